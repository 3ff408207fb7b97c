/*
 * Runs a compare of EDX against a 32-bit immediate followed by a JNZ, as one protected-mode block
 * of two instructions and 8 bytes. The subtraction and zero flag come first because the jump
 * helper needs the zero flag. The carry, parity, auxiliary, sign and overflow flags are derived
 * only after the jump target is known. EIP and the flags are then written to the Processor
 * together. If the jump helper throws, the compare's flags are still written before the exception
 * is passed on, so only the jump counts as not executed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__878918472 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;

        Segment seg1 = cpu.cs;
        // Fall-through address is eip plus the block length 8, handed to the jump helper together
        // with the offset 12.
        int t0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1952540);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean reg0ZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, t0, offset, reg0ZFlag);
        } catch (ProcessorException e) {
            int reg2;
            boolean reg1CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
            boolean reg0PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean reg0AFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean reg0SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2));
            cpu.setSignFlag(reg0SFlag);
            cpu.setZeroFlag(reg0ZFlag);
            cpu.setAuxiliaryCarryFlag(reg0AFlag);
            cpu.setParityFlag(reg0PFlag);
            cpu.setCarryFlag(reg1CFlag);

            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Same flag derivation as in the handler, repeated on the success path because the handler
        // returns early.
        int reg2;
        boolean reg1CFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
        boolean reg0PFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean reg0AFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean reg0SFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2));
        cpu.setSignFlag(reg0SFlag);
        cpu.setZeroFlag(reg0ZFlag);
        cpu.setAuxiliaryCarryFlag(reg0AFlag);
        cpu.setParityFlag(reg0PFlag);
        cpu.setCarryFlag(reg1CFlag);

        // No general-purpose register changes in this block; only the six flags and eip are
        // written.
        cpu.eip = jumpTarget;
        return x86Count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Nine entries, each matched to the entry at the same index in getPositions.
        int[] ret = new int[9];
        ret[0] = 220;
        ret[1] = 168;
        ret[2] = -13540;
        ret[3] = 16;
        ret[4] = 167;
        ret[5] = 2;
        ret[6] = 8;
        ret[7] = 12;
        ret[8] = 23;
        return ret;
    }

    public int[] getPositions()
    {
        // Five microcodes end at offset 6 and four at 8. The 6 is the eip step used on a jump
        // fault, and the 8 equals getX86Length.
        int[] ret = new int[9];
        ret[0] = 6;
        ret[1] = 6;
        ret[2] = 6;
        ret[3] = 6;
        ret[4] = 6;
        ret[5] = 8;
        ret[6] = 8;
        ret[7] = 8;
        ret[8] = 8;
        return ret;
    }

}
