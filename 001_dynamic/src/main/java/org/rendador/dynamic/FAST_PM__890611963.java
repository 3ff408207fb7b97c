/*
 * Runs a fixed two-instruction protected-mode block on a Processor: it subtracts 0xB from EBP,
 * derives the arithmetic flags from the result, then takes a sign-conditioned branch with 0x51E0
 * as its target. All values go through ProtectedModeUCodeStaticMethods helpers and reach the cpu
 * only at the end, or in the catch path if the branch throws. The getters describe the same block
 * as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__890611963 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86count = 2;
        int reg0, reg1, reg2;
        int ebpValue, newEbp, nextEip, target;
        boolean flag;
        // EBP is read once into ebpValue. reg0 is EBP minus 0xB, so 0x10 gives 0x5 and 0x5 gives
        // 0xFFFFFFFA. newEbp holds that value until the branch has run.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xB)));
        Segment segment = cpu.cs;
        // The fall-through address is eip plus the whole 9-byte block.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x51E0);
        // Only the sign flag is needed before the branch; the other flags are computed later from
        // reg0, reg1 and reg2.
        flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // If this throws ProcessorException, nextEip is dropped and the catch path commits the
            // state instead.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment, nextEip, target, flag);
        } catch (ProcessorException e) {
            int storedEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            boolean Cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), reg1);
            boolean Pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean Aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean Zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
            cpu.setSignFlag(flag);
            cpu.setZeroFlag(Zflag);
            cpu.setAuxiliaryCarryFlag(Aflag);
            cpu.setParityFlag(Pflag);
            cpu.setCarryFlag(Cflag);
            cpu.ebp = storedEbp;
            // The subtraction is complete, so EBP and the flags are committed and EIP moves past
            // only the first 3 bytes, matching position 0x3 of the first six microcodes.
            cpu.eip += 0x3;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        boolean Cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), reg1);
        boolean Pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean Aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean Zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
        cpu.setSignFlag(flag);
        cpu.setZeroFlag(Zflag);
        cpu.setAuxiliaryCarryFlag(Aflag);
        cpu.setParityFlag(Pflag);
        cpu.setCarryFlag(Cflag);
        // EIP is written only after every flag is set, using the branch result.
        cpu.eip = nextEip;
        cpu.ebp = newEbp;
        return x86count;
    }

    public int getX86Length() {
        return 0x9;
    }

    public int getX86Count() {
        return 0x2;
    }

    /**
     * Ten entries; 0xB and 0x51E0 are the operands that execute loads.
     */
    public int[] getMicrocodes() {
        return new int[]{0xF1, 0xA8, 0xB, 0x10, 0x101, 0xA7, 0x2, 0xFF, 0x51E0, 0x1A6};
    }

    /**
     * One offset per microcode, in the same order: the first six end at 3 and the last four at 9.
     */
    public int[] getPositions() {
        return new int[]{0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x9, 0x9, 0x9, 0x9};
    }

    /**
     * Prints each microcode index with its value in decimal, below toString().
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
