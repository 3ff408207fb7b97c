/*
 * Runs four x86 instructions as one block. It reads a byte from ds at offset 2678993, masks it
 * with 64 in the low part of eax and then masks eax with 255. The JNZ helper then picks the next
 * eip from the zero flag of the result. Values stay in locals until an exit writes eax, eip and
 * the flags back to the cpu. Either fault path sets eip to the start of the faulting instruction
 * and hands the exception to handleProtectedModeException. There are no pushes, so esp is never
 * read or written.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1411578135 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Equals getX86Count and is returned on every path, including after a fault.
        int ret = 4;
        Segment seg0;
        int reg0;
        int reg1;
        int reg2;
        int addr0;
        int eax;
        boolean bflag0;
        seg0 = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2678993);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            reg1 = 2678993;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, reg1);
            // ret - 4 is 0: the load is the first instruction, so eip stays put and no register
            // has been committed.
            cpu.eip += ret - 4;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        // The byte is masked with 64 through the AL helpers, then the full eax with 255; the final
        // reg0 is both the new eax and the input to every flag helper.
        eax = cpu.eax;
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        seg0 = cpu.cs;
        reg1 = cpu.eip;
        reg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1, 14);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        bflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, reg1, reg2, bflag0);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            boolean bflag4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean bflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean bflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean bflag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(bflag3);
            cpu.setSignFlag(bflag2);
            cpu.setZeroFlag(bflag0);
            cpu.setParityFlag(bflag1);
            cpu.setCarryFlag(bflag4);
            cpu.eax = eax;
            // 12 is where the last instruction starts (it ends at 14 per getPositions); eax and
            // the flags are committed before the handler runs.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return ret;
        }


        // Flags are derived only once the jump helper returns; bflag0 is reused, so the stored
        // zero flag matches the one the jump tested.
        boolean bflag4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean bflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean bflag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean bflag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(bflag3);
        cpu.setSignFlag(bflag2);
        cpu.setZeroFlag(bflag0);
        cpu.setParityFlag(bflag1);
        cpu.setCarryFlag(bflag4);
        // eip is replaced by the helper's result rather than incremented.
        cpu.eip = reg1;
        cpu.eax = eax;
        return ret;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Holds 22 entries, one per entry of getPositions.
        return new int[]{14, 229, 2678993, 22, 24, 0, 34, 26, 64, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 8, 6, 23};
    }

    public int[] getPositions()
    {
        // The end offsets 5, 7, 12 and 14 give four instructions starting at 0, 5, 7 and 12,
        // matching getX86Count and getX86Length.
        return new int[]{5, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14};
    }

    public String getDisplayString()
    {
        // Writes toString, then one "index: value" line per microcode, for example "0: 14".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
