/*
 * Runs two x86 instructions in protected mode: a 32-bit AND of eax with itself that sets flags,
 * then a jump taken on the zero flag using immediate 296. Only flags and eip are written. A fault
 * in the jump commits the AND's flags and moves eip past the 2-byte first instruction before the
 * processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970218172 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int count = 2;
        Segment cs = processor.cs;
        // Fall-through address: eip plus the 8-byte block length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(296);
        int eax;
        int andResult;
        boolean zflag;
        // Both operands come from one read of processor.eax; the result's zero flag feeds the
        // jump.
        boolean zero = zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = processor.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        int jumpEip;
        try {
            // Runs before any flag is written, so a fault here still leaves the handler to commit
            // the AND's flags.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, immediate, zero);
        } catch (ProcessorException e) {
            // The AND completed, so its flags are set and eip moves 2 bytes to the faulting jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // Overflow and carry helpers take no operand; sign, zero and parity use the AND result.
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip becomes the jump helper's result.
        processor.eip = jumpEip;
        return count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Eight values; each index lines up with getPositions, where offsets 2 and 8 end each
        // instruction.
        int[] microcodes = new int[8];
        microcodes[0] = 152;
        microcodes[1] = 192;
        microcodes[2] = 57;
        microcodes[3] = 191;
        microcodes[4] = 2;
        microcodes[5] = 255;
        microcodes[6] = 296;
        microcodes[7] = 417;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        return positions;
    }
}
