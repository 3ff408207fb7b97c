/*
 * Runs, as one compiled protected-mode block, a nine-byte pair of x86 instructions: a three-byte
 * step that combines EBP with the immediate 8 and sets the arithmetic flags, then a six-byte jump
 * whose target depends on the sign flag of that result. execute computes everything into locals
 * and writes processor state only after the jump target is known. The getters describe the same
 * block to the compiler: byte length, instruction count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1823830121 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int count = 2;
        int ebp, immediate, difference, newEbp;
        // Keeps the loaded EBP, the immediate and their difference for the flag helpers later;
        // newEbp is prepared but not yet written to processor.ebp.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0((difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)), (immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))));
        Segment cs = processor.cs;
        // Address after the whole block, from processor.eip and the length 9; the jump computation
        // receives it with the offset 28881.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28881);
        int targetEip;
        boolean signFlag;
        // Only the sign flag is needed before the jump, because the jump computation takes it as
        // input.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // This call can throw ProcessorException, which is why no register or flag has been
            // written above.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException pe) {
            // the jump faulted: commit the subtraction and raise the exception at the jump
            int exceptionEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2;
            boolean parityFlag, carryFlag, auxiliaryCarryFlag, zeroFlag;
            // reg2 comes from the EBP value read at the start and feeds the carry, auxiliary-carry
            // and overflow results with immediate and difference.
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp)), immediate);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.ebp = exceptionEbp;
            // Adding 3, the first instruction's length, leaves eip at the jump, so eip 0x1000
            // becomes 0x1003.
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            // Both paths return 2, matching getX86Count.
            return count;
        }
        int reg2;
        boolean zeroFlag, auxiliaryCarryFlag, parityFlag, carryFlag;
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp)), immediate);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // eip and ebp are committed last, after all flags.
        processor.eip = targetEip;
        processor.ebp = newEbp;
        return count;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Built anew on each call; entry 8 repeats the offset 28881 that execute loads.
        int[] codes = new int[10];
        codes[0] = 241;
        codes[1] = 168;
        codes[2] = 8;
        codes[3] = 16;
        codes[4] = 257;
        codes[5] = 167;
        codes[6] = 2;
        codes[7] = 255;
        codes[8] = 28881;
        codes[9] = 422;
        return codes;
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes: the first six entries carry 3 and the last four carry 9, the
        // same values as the fault path's eip step and getX86Length.
        int[] positions = new int[10];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        return positions;
    }

    public String getDisplayString() {
        // Output is toString followed by one "index: value" line per microcode, for example "8:
        // 28881".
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
