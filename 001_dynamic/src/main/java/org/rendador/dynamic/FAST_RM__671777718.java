/*
 * Runs a fixed two-instruction real-mode block. It ANDs AX with itself, computes the resulting
 * flags, and selects the next eip through the JNZ helper, which receives the zero flag and a
 * displacement of 5. All results are held in locals until the end, when the flags and then eip are
 * stored on the processor; eax is only read. The getters describe the block, with a count of 2
 * instructions and a length of 4, and expose the microcode and position tables used for display.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__671777718 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int eax;
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O16_reg0;
    
        // The single read of cpu.eax feeds both AND operands. The AND result is kept for the
        // parity and sign flags below, and the zero flag is kept for setZeroFlag. The eip passed
        // in is already advanced by 4, the block length, before the displacement is applied.
        int eip_nef_JNZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5), zflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = cpu.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))));

        // Carry and overflow are produced without operands, so they stay independent of AX.
        boolean cflag_nef_BITWISE_FLAGS_O16 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1);
        // Flag setters run only after all values are computed. This block leaves the auxiliary
        // carry flag as it was.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
        // eip is stored after the flags and overwrites the value read at entry. The returned 2
        // agrees with getX86Count.
        cpu.eip = eip_nef_JNZ_O8_eip_reg0_zflag;
        return x86Count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Index 6 holds 5, matching the displacement given to the jump helper in execute.
        int[] mcodes = new int[8];
        mcodes[0] = 6;
        mcodes[1] = 63;
        mcodes[2] = 57;
        mcodes[3] = 50;
        mcodes[4] = 2;
        mcodes[5] = 8;
        mcodes[6] = 5;
        mcodes[7] = 23;
        return mcodes;
    }

    public int[] getPositions()
    {
        // Has one entry per microcode, 8 in both arrays. The last four entries equal 4, the value
        // getX86Length returns.
        int[] positions = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        return positions;
    }

    public String getDisplayString()
    {
        // Builds toString() followed by "index: value" lines. Here the output runs from "0: 6" to
        // "7: 23".
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(microcodes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
