/*
 * Runs a fixed run of three x86 instructions, eleven bytes in all, against a Processor in
 * protected mode: EDI is copied into EAX, 11 is subtracted from EBP, and a conditional jump on the
 * sign of that difference picks the next EIP. execute works every result into locals first and
 * writes the processor only after the jump step has returned. If the jump faults, the catch block
 * commits the first two instructions before passing the exception on. The length, count, microcode
 * and position getters describe the same three instructions as fixed data, and getDisplayString
 * prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_833722350 extends ProtectedModeTemplateBlock {
    public int execute(final Processor processor) {
        // Both the normal path and the fault path return this count of 3.
        int count = 3;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        // With EBP 20 this difference is 9; the same value feeds every flag below and becomes the
        // new EBP.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = processor.cs;
        // The jump is measured from the address after all eleven bytes, so EIP 100 gives 111.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5442);
        // The sign of the difference is the branch condition, and the same value is later written
        // as the sign flag.
        boolean condition = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // Only this step can throw here, and nothing has been written to processor yet, so the
            // catch must commit the earlier results itself.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, condition);
        } catch (ProcessorException e) {
            // commit the first two instructions before handing the fault over
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The flag work repeats the normal path below, so a fault leaves EFLAGS as if the
            // subtraction had finished.
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand));
            processor.setSignFlag(condition);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebp = faultEbp;
            processor.eax = faultEax;
            // Adding 5 moves EIP past the first two instructions, matching position 5 in
            // getPositions, so the exception is raised at the jump.
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return count;
        }
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand));
        processor.setSignFlag(condition);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // EIP takes the jump result rather than a fixed step, and it is written together with EBP
        // and EAX only once every value is known.
        processor.eip = targetEip;
        processor.ebp = newEbp;
        processor.eax = newEax;
        return count;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {

        // Each entry is paired by index with the same entry of getPositions, so both arrays must
        // stay 12 long.
        int[] microcodes = new int[12];

        microcodes[0] = 208;
        microcodes[1] = 155;
        microcodes[2] = 241;
        microcodes[3] = 168;
        microcodes[4] = 11;
        microcodes[5] = 16;
        microcodes[6] = 257;
        microcodes[7] = 167;
        microcodes[8] = 2;
        microcodes[9] = 255;
        microcodes[10] = 5442;
        microcodes[11] = 422;
        return microcodes;
    }

    public int[] getPositions() {

        // The values step through 2, 5 and 11, the byte offsets reached once each instruction has
        // run; the last equals getX86Length.
        int[] x86Positions = new int[12];

        x86Positions[0] = 2;
        x86Positions[1] = 2;
        x86Positions[2] = 5;
        x86Positions[3] = 5;
        x86Positions[4] = 5;
        x86Positions[5] = 5;
        x86Positions[6] = 5;
        x86Positions[7] = 5;
        x86Positions[8] = 11;
        x86Positions[9] = 11;
        x86Positions[10] = 11;
        x86Positions[11] = 11;
        return x86Positions;
    }

    public String getDisplayString() {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Adds one line per microcode, such as "0: 208", after the toString line.
        for (int i=0; i < microcodes.length; i++) {
            display.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return display.toString();
    }
}
