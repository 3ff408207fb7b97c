/*
 * Runs a single 3-byte jump, with an immediate word offset of 45, on a Processor, and reports its
 * length, instruction count and microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_73545 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        /*jmp by 45*/
        Segment cs = cpu.cs;
        // nextEip is the address just past this 3-byte instruction, and the jump helper works from
        // it together with cs and the offset.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(45);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEip, offset);
        }
        catch ( ProcessorException e ) {
            // Nothing has been stored yet, so eip stays on the jump and the fault is raised
            // against it.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }
        cpu.eip = newEip;
        return 1;
    }
    public int getX86Length() {
        return 3;
    }
    public int getX86Count() {
        return 1;
    }
    public int[] getMicrocodes() {
        return new int[] { 2, 13, 45, 75 };
    }
    public int[] getPositions() {
        // Every entry is 3 because all four microcodes come from the one 3-byte instruction.
        return new int[] { 3, 3, 3, 3 };
    }
    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');

        return result.toString();
    }
}
