/*
 * Executes one two-byte "jump if not less" instruction with an 8-bit displacement in protected
 * mode. The overflow and sign flags are captured and handed to the static helper, which returns
 * the EIP to continue at. On success that value goes to cpu.eip, and on a ProcessorException the
 * CPU's protected-mode handler runs instead. The getters report one instruction of two bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_68442 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int blockLength = 1;
        Segment seg = cpu.cs;
        int origEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        boolean instructionArg0;
        boolean instructionArg1;
        // Only OF and SF are passed because JNL branches when they are equal, and the zero flag
        // plays no part.
        instructionArg0 = cpu.getOverflowFlag();
        instructionArg1 = cpu.getSignFlag();
        try {
            origEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg, origEIP, offset,
                    instructionArg0, instructionArg1);
        } catch (ProcessorException e) {
            // Adding zero leaves eip at the start of this jump, so a fault is reported against the
            // jump itself.
            int instructionTotal = 0;
            cpu.eip += instructionTotal;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        cpu.eip = origEIP;
        return blockLength;
    }
    public int getX86Length() {
        return 2;
    }
    public int getX86Count() {
        return 1;
    }
    public int[] getMicrocodes() {
        int[] microcodes = {2, 8, 33, 149};
        return microcodes;
    }
    public int[] getPositions() {
        int[] positions = {2, 2, 2, 2};
        return positions;
    }
}
