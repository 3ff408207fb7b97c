/*
 * Runs one three-byte call as a compiled block: the return offset goes onto the stack through SS
 * and ESP, the new ESP and target EIP are derived from CS, that offset and the immediate 1297, and
 * both registers are set only once every step has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_112310 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int op1;
        int op0;
        int code_offset;
        Segment r;
        int dest_eip;
        int new_esp;
        Segment cs;

        r = cpu.ss;
        op0 = cpu.esp;
        // The offset just past this instruction is both the value pushed and the base the target
        // is computed from.
        op1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(r, op0, op1);
            new_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(r, op0);
            cs = cpu.cs;
            code_offset = op1;
            op1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1297);
            dest_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, code_offset, op1);
        } catch (ProcessorException e) {
            // Nothing has been committed to the processor yet, so EIP stays on this instruction
            // before the fault is raised.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }
        cpu.eip = dest_eip;
        cpu.esp = new_esp;
        
        return 1;
    }
    public int getX86Length() { return 3; }
    
    public int getX86Count() { return 1; }

    public int[] getMicrocodes() {
        return new int[]{2,13,1297,28};
    }
    
    public int[] getPositions() {
        return new int[]{3,3,3,3};
    }
}
