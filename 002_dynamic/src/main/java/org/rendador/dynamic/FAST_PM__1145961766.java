/*
 * Compares EBX with EDX by subtraction and takes a short conditional jump of 12 bytes when the
 * result is non-zero. The difference only feeds the flags, so EBX keeps its value. Only the zero
 * flag is computed before the jump, because the branch needs it; the other five flags are derived
 * afterwards from result, reg1 and reg2. The fault path and the normal path both set all six
 * flags, since the subtraction has finished before the jump is tried.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1145961766 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment seg0 = cpu.cs;
        // The jump is resolved from EIP plus the whole 4-byte block, the address just past the
        // jump.
        int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,4);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        int newEip;
        try {
        // The only call in the block that can throw, so it is the only one wrapped.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip_x86length, immediate, zflag);
        } catch (ProcessorException pe) {
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result,reg1,reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result,reg1,reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // 2 is the length of the compare, so EIP lands on the jump that faulted while the
            // flags reflect the finished compare.
            cpu.eip += (2);
            cpu.handleProtectedModeException(pe);
            // Returns 2, the instruction count, on both paths.
            return 2;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result,reg1,reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result,reg1,reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = (newEip);
        return 2;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Eight entries, paired one-to-one with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            199,
            217,
            16,
            167,
            2,
            8,
            12,
            23,
        };
    }

    /**
     * The first four entries read 2, the end of the compare; the last four read 4, the end of the
     * jump and the block length.
     */
    public int[] getPositions() {
        return new int[] {
            2,
            2,
            2,
            2,
            4,
            4,
            4,
            4,
        };
    }
}
