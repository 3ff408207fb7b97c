/*
 * Emulates two fixed protected-mode x86 instructions covering 9 bytes: EBP minus 5, then a
 * JNS-style jump decided by the sign of the result, with target immediate 5648. execute computes
 * everything into locals and commits EIP, EBP and flags only once the jump step has returned. When
 * the jump step throws ProcessorException, the catch path keeps the subtract's effects, steps EIP
 * 3 bytes forward and hands the fault to the processor. The other methods return fixed metadata
 * and a dump of the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1536953243 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // The pre-subtract EBP stays in reg0; the carry, auxiliary and overflow flags are computed
        // from it later.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The result is held back in epTemp, so a fault in the jump step cannot leave EBP
        // half-updated by the normal path.
        int epTemp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // addr is the EIP just past all 9 bytes, given to the jump step as its fall-through
        // address.
        int addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5648);
        // The sign flag is computed early because the jump step needs it; for example, EBP 10
        // gives difference 5, whose sign bit is clear.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int eipTemp;
        try {
            eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, addr, target, sflag);
        } catch (ProcessorException e) {
            // The SUB has completed; commit its results and step past it before handling the fault
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // reg2 comes from the original operand reg0 and is used only in the carry, auxiliary
            // and overflow computations.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));

            cpu.setSignFlag(sflag);

            cpu.setZeroFlag(zflag);

            cpu.setAuxiliaryCarryFlag(aflag);

            cpu.setParityFlag(pflag);

            cpu.setCarryFlag(cflag);
            cpu.ebp = faultEbp;
            // Advancing by 3, the position value of the first six microcodes, leaves EIP after the
            // subtract at the jump that faulted.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            // Both paths report 2, the value also returned by getX86Count.
            return 2;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);

        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));

        cpu.setSignFlag(sflag);

        cpu.setZeroFlag(zflag);

        cpu.setAuxiliaryCarryFlag(aflag);

        cpu.setParityFlag(pflag);

        cpu.setCarryFlag(cflag);
        // The jump step's result, not addr, becomes EIP; EIP and EBP are stored last, after all
        // flags.
        cpu.eip = eipTemp;
        cpu.ebp = epTemp;

        return 2;
    }

    public int getX86Length() {
        // Byte length of the two instructions, also passed when computing addr in execute.
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
            241, 168, 5, 16, 257, 167, 2, 255, 5648, 422, 
        };
    }

    public int[] getPositions() {
        // Same length as getMicrocodes; its values 3 and 9 match the EIP step on the fault path
        // and getX86Length.
        return new int[]{
            3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 
        };
    }

    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        // Produces toString() and then one "index: value" line per microcode, such as "8: 5648".
        result.append(toString()).append('\n');
        int[] uc = getMicrocodes();
        for (int i = 0; i < uc.length; i++) {
            result.append(i).append(": ").append(uc[i]).append('\n');
        }

        return result.toString();
    }
}
