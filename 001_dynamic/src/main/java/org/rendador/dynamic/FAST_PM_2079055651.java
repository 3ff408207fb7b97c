/*
 * Runs a fixed run of six guest instructions against the emulated processor in one call to
 * execute. It reads one word through DS, pops a value from SS:ESP, then updates EAX, ECX, BX, ESP,
 * EBP and the arithmetic flags before a conditional jump picks the next EIP. Every result is held
 * in locals first and written to the Processor only at the end. So a ProcessorException from the
 * memory read, the pop or the jump leaves register state matching just the instructions that
 * finished before it. The other methods describe the block itself: its byte length, instruction
 * count, microcode array with per-entry positions, and a debug listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2079055651 extends ProtectedModeTemplateBlock
{
    public FAST_PM_2079055651()
    {}

    /**
     * Returns 6 on every path, the same count getX86Count reports, whether the block completes or
     * faults. A fault reaches the caller through handleProtectedModeException, not as a thrown
     * exception.
     */
    public int execute(Processor cpu)
    {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int tReg0;
        try {
            tReg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // Nothing has completed when the first read faults, so EIP stays at the block start
            // (offset 0) and no register or flag is written.
            cpu.eip = cpu.eip +  0;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        // The throwing pop and the later ESP update both use this same SS and ESP snapshot, taken
        // before any register is written.
        Segment seg1 = cpu.ss;
        int esp = cpu.esp;

        int tReg1;
        try {
            tReg1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, esp);
        } catch (ProcessorException pe) {
            // commit the instructions completed before the faulting pop
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebx = cpu.ebx;
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tReg0));
            // Each flag helper recomputes the same decrement from the unchanged ebx, so all five
            // describe one DEC result; the carry flag is not set in this path.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ebp = ebp;
            cpu.ebx = newEbx;
            cpu.eax = eax;
            // Advancing 11 bytes leaves EIP at the pop, so the handler sees the faulting
            // instruction's address; 11 is one of the offsets in getPositions.
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 6;
        }

        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tReg1);
        int ebx = cpu.ebx;
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, esp));

        // EBP is loaded with the sign-extended word and then read back as the minuend, so the
        // difference is that word minus the immediate 20.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(tReg0)));
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        Segment cs = cpu.cs;
        // The fall-through EIP is the block start plus its full 21-byte length, the value
        // getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(40193);
        // Only the sign flag is needed to decide the jump; the remaining subtraction flags are
        // computed after the jump succeeds.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sflag);
        } catch (ProcessorException e) {
            // commit the instructions completed before the faulting jump
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tReg1);
            int ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, esp));
            int ebp1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp1;
            cpu.esp = esp1;
            cpu.ebx = ebx1;
            cpu.ecx = ecx1;
            cpu.eax = eax1;
            // 15 bytes puts EIP at the jump, the last instruction, with everything before it
            // committed, including all six flags from the subtraction.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        // The decrement's flags are not computed on this path because the subtraction sets the
        // same five flags again, plus carry, and those are what get written.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // register writes are deferred until the whole block has succeeded
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is whichever address the jump helper returned, the fall-through nextEip or the
        // target 40193, chosen from sflag.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.ecx = ecx;
        cpu.eax = eax;

        return 6;
    }

    public int getX86Length()
    {
        // Must agree with the 21 passed to the EIP update in execute and with the last value in
        // getPositions.
        return 21;
    }

    public int getX86Count()
    {
        // Matches the value execute returns on every path.
        return 6;
    }

    public int[] getMicrocodes()
    {
        // The array holds 26 entries, one for each entry of getPositions, and includes the
        // immediates execute uses directly, such as 1889962, 20 and 40193.
        return new int[]{
                     14, 229, 1889962, 9, 530, 257, 0, 208, 155, 25, 77, 15, 78, 516, 205, 10, 241, 168, 20, 16, 257, 167, 2, 255, 40193,
                     422
                 };
    }

    public int[] getPositions()
    {
        // Offsets never decrease and pair one-to-one with the microcode entries; they take six
        // distinct values for the six instructions, and the last equals getX86Length.
        return new int[]{
                     7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 11, 11, 11, 12, 12, 12, 15, 15, 15, 15, 15, 15, 21, 21, 21, 21
                 };
    }

    public String getDisplayString()
    {
        // An empty microcode array would give only the toString header line; otherwise each entry
        // gets its own line with its index and value.
        int[] code = getMicrocodes();

        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        for (int i = 0; i < code.length; i++)
            sb.append(i).append(": ").append(code[i]).append('\n');
        return sb.toString();
    }
}
