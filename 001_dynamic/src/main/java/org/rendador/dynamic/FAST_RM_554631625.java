/*
 * Runs a block of three real-mode instructions. It reads the byte at CS offset 250 into AL, ORs AL
 * with itself, sets flags from the result and takes a conditional jump decided by the computed
 * zero flag. Registers and flags stay in locals until the end, so a faulting load leaves cpu
 * untouched apart from the exception handling.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_554631625 extends RealModeTemplateBlock
{
    /**
     * Returns 3 on every path, the fault path included.
     */
    public int execute(Processor cpu)
    {
        int x86Length = 8;
        int x86Count = 3;
        Segment segment;
        int address;
        int reg_0;

        segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cpu.cs);
        // The offset is the constant 250 passed through the 16-bit mask, so it does not depend on
        // any register.
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 250));
        try {
        // A fault here happens before any local is committed, so eip and eax keep their entry
        // values.
        reg_0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 250));
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg_0);
        // Both OR operands are read back from the eax that just received the loaded byte, so the
        // two inputs are equal.
        int reg_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int reg_2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        reg_0 = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg_1, reg_2);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg_0);
        boolean ifcond;
        // ifcond is used twice: as the jump condition and as the zero flag written below.
        ifcond = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg_0);
        // eip is first moved past all 8 bytes of the block, and JNZ then applies the immediate 30
        // from that point, depending on ifcond.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86Length);
        eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30), ifcond);
        boolean cflag6;
        cflag6 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag6;
        pflag6 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg_0);
        boolean sflag6;
        sflag6 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg_0);
        boolean oflag6;
        oflag6 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The auxiliary carry flag is never written, so it keeps the value it had before the
        // block.
        cpu.setOverflowFlag(oflag6);
        cpu.setSignFlag(sflag6);
        cpu.setZeroFlag(ifcond);
        cpu.setParityFlag(pflag6);
        cpu.setCarryFlag(cflag6);
        cpu.eip = eip;
        cpu.eax = eax;

        return x86Count;
    }

    public int getX86Length()
    {
        // Eight bytes, the same x86Length that execute uses to advance eip and the largest value
        // in getPositions.
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 16-entry array on each call, index-aligned with getPositions.
        int[] microcodes = new int[16];
        microcodes[0] = 76;
        microcodes[1] = 49;
        microcodes[2] = 250;
        microcodes[3] = 1;
        microcodes[4] = 22;
        microcodes[5] = 24;
        microcodes[6] = 0;
        microcodes[7] = 34;
        microcodes[8] = 73;
        microcodes[9] = 84;
        microcodes[10] = 24;
        microcodes[11] = 39;
        microcodes[12] = 2;
        microcodes[13] = 8;
        microcodes[14] = 30;
        microcodes[15] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Values never decrease and take only 4, 6 and 8. Entries 0 to 6 pair with position 4, and
        // the last four pair with 8.
        int[] positions = new int[16];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        return positions;
    }

    /**
     * Prints toString() and then one line per microcode, so the first such line reads "0: 76".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            builder.append(i).append(": ").append(mc[i]).append('\n');
        return builder.toString();
    }
}
