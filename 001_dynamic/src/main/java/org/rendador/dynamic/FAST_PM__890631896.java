/*
 * Executes a two-instruction protected-mode block: EBP minus 0xB, the flags of that subtraction,
 * then a branch on the sign flag with 0x4F5D as its target. Helpers in
 * ProtectedModeUCodeStaticMethods compute every value, and the cpu is written either after the
 * branch succeeds or in the ProcessorException path. The other methods report length 9, count 2,
 * the microcodes and their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__890631896 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86count = 2;
        int reg0, reg1, reg2;
        int ebpValue, newEbp, nextEip, target;
        boolean flag;
        // reg1 keeps the immediate 0xB and ebpValue keeps the original EBP, because both are
        // needed again for the carry, auxiliary and overflow flags. For example, EBP 0x20 leaves
        // reg0 at 0x15.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xB)));
        Segment segment = cpu.cs;
        // nextEip starts as eip + 9, the address after both instructions.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x4F5D);
        // The sign flag comes from reg0 alone and is passed to the branch helper.
        flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // The sign flag decides between target and nextEip; a thrown ProcessorException skips
            // the normal commit below.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment, nextEip, target, flag);
        } catch (ProcessorException e) {
            // This recomputes the same value as newEbp, so EBP ends as EBP minus 0xB even on a
            // fault.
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
            // Advancing by 3 leaves EIP at the start of the branch instruction before the
            // exception handler runs, and x86count is still returned.
            cpu.eip += 0x3;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // reg2 is derived from the original EBP and feeds the carry, auxiliary and overflow
        // helpers together with reg0 and reg1.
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
        cpu.eip = nextEip;
        // EBP is stored only here and in the catch path, so both exits leave the same EBP.
        cpu.ebp = newEbp;
        return x86count;
    }

    public int getX86Length() {
        return 0x9;
    }

    public int getX86Count() {
        return 0x2;
    }

    public int[] getMicrocodes() {
        // 0xB and 0x4F5D here are the operands that execute loads.
        return new int[]{0xF1, 0xA8, 0xB, 0x10, 0x101, 0xA7, 0x2, 0xFF, 0x4F5D, 0x1A6};
    }

    public int[] getPositions() {
        // There is one position per microcode: 3 after the subtraction and 9 after the branch.
        return new int[]{0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x9, 0x9, 0x9, 0x9};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        // Appends one "index: value" line per microcode.
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
