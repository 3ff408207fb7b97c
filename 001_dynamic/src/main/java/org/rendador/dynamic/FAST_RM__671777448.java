/*
 * Runs a fixed two-instruction real-mode sequence as one block. It ANDs the AX value from eax with
 * itself, derives the flags from that result, and picks the next eip through the JZ helper, using
 * the zero flag and an 8-bit displacement of 13. Every value is first computed into a local;
 * processor flags and eip are written only at the end, and eax itself is never written. The
 * getters report the block's instruction count, its byte length, and the microcode and position
 * tables that getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__671777448 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        int eax;
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O16_reg0;
    
        // eax is read once into a local, so both AND operands use the same value. The AND result
        // and the zero flag are assigned inside the call so the flag steps below can reuse them.
        // Arguments are evaluated left to right, so cpu.eip is read first and advanced by 4, the
        // same length getX86Length returns.
        int eip_nef_JZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13), zflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = cpu.eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))));

        // Carry and overflow come from helpers that take no operands, so they never depend on the
        // value in AX.
        boolean cflag_nef_BITWISE_FLAGS_O16 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef_AND_reg0_reg1);
        // Flags are set only after every value has been derived, so no helper above sees a partly
        // updated processor. The auxiliary carry flag is left untouched by this block.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
        // eip is written last and replaces the value read at the start. The returned 2 matches
        // getX86Count.
        cpu.eip = eip_nef_JZ_O8_eip_reg0_zflag;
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
        // Index 6 holds 13, the same displacement passed to the jump helper in execute.
        int[] mcodes = new int[8];
        mcodes[0] = 6;
        mcodes[1] = 63;
        mcodes[2] = 57;
        mcodes[3] = 50;
        mcodes[4] = 2;
        mcodes[5] = 8;
        mcodes[6] = 13;
        mcodes[7] = 45;
        return mcodes;
    }

    public int[] getPositions()
    {
        // Holds one entry per microcode, 8 in both arrays. The values step from 2 up to 4, and 4
        // equals getX86Length.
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
        // Prints toString() and then one line per microcode as index, colon and value. For
        // example, the first line reads "0: 6" and the last reads "7: 45".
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
