/*
 * Executes one 5-byte protected-mode jump: the helper receives CS, the address just past the
 * instruction and the offset 33849, and its result becomes EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1354386 extends ProtectedModeTemplateBlock {

    public FAST_PM_1354386() {
        super();
    }

    public int execute(Processor cpu) {
        int x86Count = 1;
        Segment cs = cpu.cs;
        // The offset is applied to the EIP after this 5-byte instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(33849);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e) {
            // Nothing has been committed when the jump throws, so EIP stays at the jump itself and
            // only the exception is handed on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        cpu.eip = targetEip;
        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * The four microcodes include the jump offset 33849, and getPositions places every one of them
     * at byte 5.
     */
    public int[] getMicrocodes() {
        int[] positions = new int[4];
        positions[0] = 2;
        positions[1] = 255;
        positions[2] = 33849;
        positions[3] = 430;
        return positions;
    }

    /**
     * All entries equal the block length of 5 because the block holds a single instruction.
     */
    public int[] getPositions() {
        int[] positions = new int[4];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        int[] array = null;

        builder.append(this.toString());
        builder.append('\n');
        array = getMicrocodes();
        // Output is toString followed by one "index: value" line per microcode.
        for(int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
        return builder.toString();
    }
}
