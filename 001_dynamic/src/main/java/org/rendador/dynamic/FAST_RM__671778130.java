/*
 * Runs a fixed two-instruction real-mode block. It ANDs AX with itself and selects the next eip
 * through the JG helper, which needs the zero, sign and overflow flags along with a displacement
 * of -12. Those three flags are computed once inside the jump call and reused for the processor's
 * flag setters, so no flag is derived twice. Flags and then eip are stored at the end, and eax is
 * only read. The getters report 2 instructions over 4 bytes and the tables that getDisplayString
 * prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__671778130 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int eax;
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O16_reg0;
        boolean sflag_nef_BITWISE_FLAGS_O16_reg0;
        boolean oflag_nef_BITWISE_FLAGS_O16;
    
        // Argument order matters here. The AND result is assigned before the sign-flag argument is
        // evaluated, and the sign-flag argument reads that result, so reordering the arguments
        // would make it read an unassigned local and the code would not compile. The displacement
        // is negative, -12, and it is applied to the eip already advanced by 4.
        int eip_nef_JG_O8_eip_reg0_zflag_sflag_oflag = RealModeUCodeStaticMethods.eip_nef_JG_O8_eip_reg0_zflag_sflag_oflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12), zflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = cpu.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))), sflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1), oflag_nef_BITWISE_FLAGS_O16 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());

        // Carry comes from an operand-free helper. Parity reuses the stored AND result.
        boolean cflag_nef_BITWISE_FLAGS_O16 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1);
        // The overflow value here is the one already given to the jump helper, not a fresh call.
        // The auxiliary carry flag is left unchanged.
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
        // eip is written last. The returned 2 matches getX86Count.
        cpu.eip = eip_nef_JG_O8_eip_reg0_zflag_sflag_oflag;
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
        // Index 6 holds -12, the displacement used by the jump in execute.
        int[] mcodes = new int[8];
        mcodes[0] = 6;
        mcodes[1] = 63;
        mcodes[2] = 57;
        mcodes[3] = 50;
        mcodes[4] = 2;
        mcodes[5] = 8;
        mcodes[6] = -12;
        mcodes[7] = 138;
        return mcodes;
    }

    public int[] getPositions()
    {
        // Holds one entry per microcode, 8 in total. The last four equal 4, the value getX86Length
        // reports.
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
        // Emits toString() and then "index: value" lines. Negative entries print with their sign,
        // so index 6 appears as "6: -12".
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
