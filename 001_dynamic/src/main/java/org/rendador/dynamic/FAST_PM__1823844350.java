/*
 * Emulates in protected mode a nine-byte block of two x86 instructions: a three-byte step deriving
 * a new EBP from EBP and the immediate 8 with its arithmetic flags, then a six-byte jump chosen by
 * the resulting sign flag. execute holds every value in locals until the jump target is computed,
 * so a fault leaves processor state untouched for the catch path to finish. The getters report the
 * block's length, count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1823844350 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int count = 2;
        int ebp, immediate, difference, newEbp;
        // EBP, the immediate 8 and the difference are all kept, since the flag helpers below need
        // them; processor.ebp itself is untouched here.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0((difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp)), (immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))));
        Segment cs = processor.cs;
        // Built from processor.eip and the block length 9, then passed with the offset 28422 to
        // the jump computation.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28422);
        int targetEip;
        boolean signFlag;
        // The sign flag is computed ahead of the jump because the jump computation consumes it.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // Any ProcessorException here happens before any write to the processor.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException pe) {
            // the jump faulted: commit the subtraction and raise the exception at the jump
            int exceptionEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2;
            boolean parityFlag, carryFlag, auxiliaryCarryFlag, zeroFlag;
            // reg2 is derived from the original EBP value and is shared by the carry,
            // auxiliary-carry and overflow computations.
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
            // Stepping eip by 3 skips only the first instruction, so eip 0x2000 becomes 0x2003.
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return count;
        }
        int reg2;
        boolean zeroFlag, auxiliaryCarryFlag, parityFlag, carryFlag;
        // The same flag work as the fault path, needed again because the try only guards the jump.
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
        // The new eip and ebp are written only after every flag is set.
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
        // A fresh ten-entry array per call; entry 8 equals the offset 28422 that execute loads.
        int[] codes = new int[10];
        codes[0] = 241;
        codes[1] = 168;
        codes[2] = 8;
        codes[3] = 16;
        codes[4] = 257;
        codes[5] = 167;
        codes[6] = 2;
        codes[7] = 255;
        codes[8] = 28422;
        codes[9] = 422;
        return codes;
    }

    public int[] getPositions() {
        // One entry per microcode: six entries of 3 then four of 9, the values of the fault path's
        // eip step and of getX86Length.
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
        // Produces toString and then lines such as "8: 28422", one per microcode.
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
