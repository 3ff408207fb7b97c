/*
 * Runs a fixed two-instruction real-mode block. It XORs the CH part of ecx with itself, writes the
 * result back into CH, and passes the updated ecx to the JCXZ helper with a displacement of 6 to
 * pick the next eip. Unlike the other blocks, this one writes a register: cpu.ecx is stored after
 * eip. 8-bit bitwise flags are derived from the XOR result. The getters report 2 instructions over
 * 4 bytes and the tables that getDisplayString lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__699290566 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int ecx;
        int reg0_nef_XOR_reg0_reg1;
        // ecx is read once. Both XOR operands come from that snapshot, and the result is merged
        // back into it, so the returned value is the whole new ecx.
        int ecx_nef_STORE0_CH_ecx_reg0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx = cpu.ecx, reg0_nef_XOR_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx)));
    
        // The jump test takes the updated ecx rather than cpu.ecx, which has not been written yet.
        // This means the branch sees the value after the XOR. eip is advanced by 4 before the
        // displacement is applied.
        int eip_nef_JCXZ_eip_reg0_ecx = RealModeUCodeStaticMethods.eip_nef_JCXZ_eip_reg0_ecx(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6), ecx_nef_STORE0_CH_ecx_reg0);

        // Carry and overflow come from operand-free helpers. Parity, zero and sign all reuse the
        // single XOR result.
        boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1);
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_XOR_reg0_reg1);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip and ecx are both committed only after the flags are set. The returned 2 matches
        // getX86Count.
        cpu.eip = eip_nef_JCXZ_eip_reg0_ecx;
        cpu.ecx = ecx_nef_STORE0_CH_ecx_reg0;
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
        // Index 7 holds 6, the displacement passed to the jump helper in execute.
        int[] mcodes = new int[9];
        mcodes[0] = 146;
        mcodes[1] = 145;
        mcodes[2] = 41;
        mcodes[3] = 144;
        mcodes[4] = 39;
        mcodes[5] = 2;
        mcodes[6] = 8;
        mcodes[7] = 6;
        mcodes[8] = 89;
        return mcodes;
    }

    public int[] getPositions()
    {
        // Has 9 entries, one per microcode. The first five are 2 and the last four are 4, the
        // length getX86Length reports.
        int[] positions = new int[9];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        return positions;
    }

    public String getDisplayString()
    {
        // Prints toString() and then "index: value" lines, from "0: 146" to "8: 89".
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
