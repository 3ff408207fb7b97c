/*
 * Runs a single 5-byte protected-mode jump as a compiled block. It passes EIP advanced by 5 and
 * the immediate 30792 to the jump helper, and the helper's result replaces EIP. If the helper
 * throws a ProcessorException, EIP stays at the block start and the exception goes to the
 * protected-mode handler. Either way the block reports one instruction done, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1259619 extends ProtectedModeTemplateBlock {

    
    public  int execute(Processor cpu) {
        
        int ITERATION_COUNT = 1;

        Segment segment0 = cpu.cs;
        int helper0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int helper1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(30792);
        int new_eip;
        try {
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(segment0, helper0, helper1);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ITERATION_COUNT;
        }
        
        cpu.eip = new_eip;
        return ITERATION_COUNT;
    }

    public  int getX86Length() {
        return 5;
    }

    public  int getX86Count() {
        return 1;
    }

    public  int[] getMicrocodes() {
        // The four microcodes all pair with position 5 in getPositions, the end of the only
        // instruction.
        int[] microcodes = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 255;
        microcodes[2] = 30792;
        microcodes[3] = 430;
        return microcodes;
    }

    public  int[] getPositions() {
        int[] positions = new int[4];
        positions[0] = 5;
        
        positions[1] = 5;
        
        positions[2] = 5;
        
        positions[3] = 5;
        return positions;
    }

    public  String getDisplayString() {
        // Prints toString, then one index-and-value line per microcode, such as "2: 30792".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        final int[] microcodes = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
