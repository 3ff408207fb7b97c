/*
 * Runs a 16-bit compare of DX against 4095 and then a short conditional jump, as one precompiled
 * block of two instructions spanning six bytes. execute computes every result into locals and
 * writes the six arithmetic flags and EIP to the processor only at the end, so nothing is
 * half-applied. The microcode and position tables describe the same block and have one entry per
 * microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1124068729 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int reg0, reg1, reg2;
        // Returned to the caller as the number of instructions run; it matches getX86Count.
        int return_count = 2;

        // EIP first moves past the whole six-byte block, so the jump offset below is relative to
        // the end of the block.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int offset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
        // dx - 4095, result only used for the flags
        int operand = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4095);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand, reg1);
        boolean ZF = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
        // jnz
        eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, offset, ZF);
        boolean CF = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        boolean PF = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        // reg2 keeps the original operand, which the auxiliary-carry and overflow rules compare
        // against the result and the subtrahend.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand);
        boolean AF = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean SF = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        boolean OF = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        cpu.eip = eip;
        return return_count;
    }
    public int[] getMicrocodes()
    {
        int[] microCodes = 
            new int[] {38, 27, 4095, 16, 36, 2, 8, 34, 23};
            return microCodes;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the microcode at the same index, and the last one equals
        // getX86Length.
        int[] positions = 
            new int[] {4, 4,  4, 4, 4, 6, 6, 6, 6};
            return positions;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int getX86Length()
    {
        return 6;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        // The output is toString on its own line, then one "index: code" line per microcode.
        s.append(this.toString()).append('\n');
        int[] microCodes = getMicrocodes();
        for (int i = 0; i < microCodes.length; i++) {
            s.append(i).append(": ").append(microCodes[i]).append('\n');
        }
        return s.toString();
    }

}
