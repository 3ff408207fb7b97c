/*
 * A compiled block that runs one five-byte instruction against a Processor. execute derives the
 * next instruction pointer from cpu.eip and 5 and passes it, with cs and the immediate 15583, to
 * the jump helper. Only the helper's result is then written to cpu.eip. getMicrocodes,
 * getPositions and getDisplayString describe the same block as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_788140 extends ProtectedModeTemplateBlock {

    public FAST_PM_788140() {
    }

    /**
     * Returns 1, the value getX86Count reports, on both the normal and the fault path.
     */
    public int execute(Processor cpu) {
        int reg0;
        Segment segLoc = cpu.cs;
        int eipLoc = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15583);
        try {
            eipLoc = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(segLoc, eipLoc, reg0);
        } catch( ProcessorException e ) {
            // On a ProcessorException the jump's result is never committed, so cpu.eip stays at
            // the block start when the processor handles the exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }
        // Reached only when the jump helper returned without throwing.
        cpu.eip = eipLoc;
        return 1;
    }

    public int getX86Length() { return 5; }
    public int getX86Count() { return 1; }

    public int[] getMicrocodes() {
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 255;
        microcodes[2] = 15583;
        microcodes[3] = 430;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[4];
        // Each of the four microcodes is tagged with 5, matching getX86Length.
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        return positions;
    }

    public String getDisplayString() {
        // Output is toString() followed by one "index: value" line per microcode, e.g. "2: 15583".
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
