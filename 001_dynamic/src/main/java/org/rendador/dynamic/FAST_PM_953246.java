/*
 * Performs one protected-mode relative jump of 5 bytes, using the immediate 20909 as its
 * displacement. execute takes the address after the instruction, computed from cpu.eip and length
 * 5, and passes it with the displacement and cs to the jump helper. The helper's result becomes
 * cpu.eip only when no ProcessorException occurs, so no processor state changes on a fault. The
 * descriptor methods report the same single instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_953246 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment cs = cpu.cs;
        int nextEip,immediate,newEip;
        int branchResult=1;
        nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,5);
        immediate=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20909);

        try {
            newEip=ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,nextEip,immediate);
        } catch (ProcessorException e) {
            // Zero is added because no instruction before the jump has run, so eip stays at the
            // jump's start for the exception handler.
            cpu.eip+=0;
            cpu.handleProtectedModeException(e);
            return branchResult;
        }
        cpu.eip=newEip;
        return branchResult;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] returnArray = new int[4];
        returnArray[0] = 2;
        returnArray[1] = 255;
        // This entry must stay equal to the immediate 20909 loaded in execute.
        returnArray[2] = 20909;
        returnArray[3] = 430;
        return returnArray;
    }

    public int[] getPositions() {
        int[] returnArray = new int[4];
        returnArray[0] = 5;
        returnArray[1] = 5;
        returnArray[2] = 5;
        returnArray[3] = 5;
        return returnArray;
    }

    public String getDisplayString() {
        StringBuilder s = new StringBuilder();
        s.append(toString());
        s.append('\n');
        int[] x = getMicrocodes();
        for (int i=0; i<x.length; i++) {
            s.append(i); s.append(": "); s.append(x[i]); s.append('\n');
        }
        return s.toString();
    }
}
