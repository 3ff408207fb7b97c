/*
 * Runs one 5-byte x86 call instruction in protected mode. It pushes the address of the following
 * instruction through SS:ESP, computes the lowered stack pointer, and derives the target from a
 * relative offset of -46562. The new ESP and EIP are held in locals and written to cpu only after
 * all three helpers return.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1138313 extends ProtectedModeTemplateBlock {
    
    public int execute(Processor cpu) {
        int instructionCount = 1;
        
        int oldEsp, nextEip, newEsp, newEip;
        Segment stackSegment;
        
        stackSegment = cpu.ss;
        oldEsp = cpu.esp;
        // The return address is eip plus 5, the first byte after this instruction, and it is also
        // the base for the relative target.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        try {
            // Push the return address, then jump to the call target
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, oldEsp, nextEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(stackSegment, oldEsp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-46562));
        } catch (ProcessorException  pe0) {
            // On a fault, eip stays at the call and cpu.esp is not changed before the exception is
            // handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return instructionCount;
        }
        cpu.eip = newEip;
        cpu.esp = newEsp;
        return instructionCount;
    }
    
    public int getX86Length() {
        return 5;
    }
    
    public int getX86Count() {
        return 1;
    }
    
    public int[] getMicrocodes() {
        return new int[] {
            2, 255, -46562, 472
        };
    }
    
    /**
     * All four microcodes belong to the single instruction, which ends at byte 5.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5
        };
    }
    
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++) {
            sb.append(i).append(": ").append(ops[i]).append('\n');
        }
        return sb.toString();
    }
}
