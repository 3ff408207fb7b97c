/*
 * Runs a single 2-byte jump instruction in protected mode with the 8-bit immediate 0. EIP is moved
 * past the instruction and the helper computes the target in CS from that value. A fault leaves
 * EIP unchanged and goes to the CPU's protected-mode handler. Success stores the computed EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_67340 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment vcs;

        vcs = cpu.cs;
        // EIP is moved to the end of the 2-byte instruction before the jump, so the displacement
        // counts from the next instruction.
        int veip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int vreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);
        
        try {
            // A displacement of 0 still goes through the helper, so any check it makes on CS can
            // still raise an exception.
            veip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(vcs, veip, vreg0);
        } catch (ProcessorException e) {
            cpu.eip  += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }

        cpu.eip = veip;
        return 1;
    }
    
    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] {2, 8, 0, 70};
    }

    /**
     * Each microcode sits at byte offset 2, the end of the only instruction.
     */
    public int[] getPositions() {
        return new int[] {2, 2, 2, 2};
    }

    public String getDisplayString() {
        StringBuilder out = new StringBuilder();
        out.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            out.append(i).append(": ").append(uCodes[i]).append('\n');
        }
        return out.toString();
    }
}
