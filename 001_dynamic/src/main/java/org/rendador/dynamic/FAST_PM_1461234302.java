/*
 * Runs six instructions spanning 18 bytes. It puts the DS selector into the low word of EAX, loads
 * SS from that value through the LDTR and GDTR, and reads the word at DS:2672 into DI. It also
 * copies ESI into ESP, subtracts 3 from DI, and takes a 16-bit conditional jump of offset 34 using
 * the carry and zero flags. Results stay in locals and reach the processor only at the end. Each
 * try guards a step that can throw ProcessorException. Its catch commits the results of the
 * earlier steps and advances EIP by that step's position (0, 2, 7 or 14) before calling the
 * handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1461234302 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int tempEIP;
        int x86Count = 6;
        // DS is read once and used both for the selector load and as the segment of the memory
        // read.
        final Segment DS = cpu.ds;

        //Microcode: 51 12 6 141 204 256 14 49 2672 1 9 47 0 53 27 3 16 36 2 13 34 214 
        int r2;
        try
        {
            r2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(DS);
        }
        catch(ProcessorException e)
        {
            // Nothing has been committed at this first fault point, so EIP stays at the block's
            // start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        final Segment LDTR = cpu.ldtr;
        final Segment GDTR = cpu.gdtr;
        // r0 is the updated EAX. Every later catch and the normal path assign it to cpu.eax, so
        // this step survives any later fault.
        int r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r2);
        int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(r0);
        Segment r4;
        try
        {
            // The new SS is held in r4 and written to cpu.ss only after the memory read at DS:2672
            // succeeds.
            r4 = ProtectedModeUCodeStaticMethods.ss_hef_STORE0_SS_cpu_ldtr_gdtr_reg0(cpu, LDTR, GDTR, r1);
        }
        catch(ProcessorException e)
        {
            cpu.eax = r0;
            // Adding 2 points EIP at the instruction that starts at position 2 in getPositions,
            // with the EAX change already committed.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(DS);
        // The address is the immediate 2672 on a base of 0, masked to 16 bits. 2672 is below
        // 65536, so it passes the mask unchanged.
        int r1_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2672);
        int r1_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(r1_2);
        int r0_2;
        try
        {
            r0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, r1_3);
        }
        catch(ProcessorException e)
        {
            // newESP is computed only after the load succeeds, so this path derives ESP from ESI
            // itself before committing SS, ESP and EAX.
            int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int r1_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 2672);
            int r1_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(r1_4);
            cpu.ss = r4;
            cpu.esp = esp0;
            cpu.eax = r0;
            // An offset of 7 leaves EIP at the instruction whose memory read faulted.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int newESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
        int newEDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, r0_2);
        final Segment CS = cpu.cs;
        // The jump helper takes the block end (EIP + 18), the offset 34, and the carry and zero
        // flags of the 16-bit subtraction.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(34);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEDI);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(3);
        // diff = DI - 3, where DI already holds the word just loaded. For example, DI 5 gives 2
        // and DI 3 gives 0.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        try
        {
            tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_JA_O16_cs_eip_reg0_cflag_zflag(CS, nextEIP, offset, flag1, flag0);
        }
        catch(ProcessorException e)
        {
            // This path recomputes ESP from ESI because newESP is a normal-path local.
            int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            // MEM_RESET runs on both paths before the processor state is committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ss = r4;
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag0);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.edi = newEDI;
            cpu.esp = esp1;
            cpu.eax = r0;
            // 14 is the position of the final instruction, so the handler sees the jump's address
            // with DI, ESP, EAX, SS and all flags already committed.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = r4;
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag0);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        // The normal path commits the jump result together with DI, ESP and EAX. SS and the flags
        // were set just above.
        cpu.eip = tempEIP;
        cpu.edi = newEDI;
        cpu.esp = newESP;
        cpu.eax = r0;
        return x86Count;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        return new int[] {51, 12, 6, 141, 204, 256, 14, 49, 2672, 1, 9, 47, 0, 53, 27, 3, 16, 36, 2, 13, 34, 214};
    }

    public int[] getPositions()
    {
        // The entries rise to 18, the block length. The catch blocks' EIP offsets of 2, 7 and 14
        // are taken from this list.
        return new int[] {2, 2, 4, 4, 7, 7, 11, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 18, 18, 18, 18};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucode = getMicrocodes();
        // Lists every microcode word under its index, starting with "0: 51".
        for (int i = 0; i < ucode.length; i++)
            builder.append(i).append(": ").append(ucode[i]).append('\n');

        return builder.toString();
    }
}
