/*
 * Runs a single 5-byte jump instruction in protected mode. It moves EIP past the instruction,
 * loads the 32-bit immediate 11873 and has the static microcode helpers compute the jump target in
 * CS from the updated EIP. If the jump raises a processor exception, the CPU's handler gets it
 * with EIP still at the instruction start. Otherwise the new EIP is stored.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_673130 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment vcs;

        vcs = cpu.cs;
        // The jump works from the address of the next instruction, so EIP is first moved past all
        // 5 bytes.
        int veip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int vreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11873);
        
        try {
            veip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(vcs, veip, vreg0);
        } catch (ProcessorException e) {
            cpu.eip  += 0;
            cpu.handleProtectedModeException(e);
            // Returns 1 even on a fault, matching getX86Count.
            return 1;
        }

        cpu.eip = veip;
        return 1;
    }
    
    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * Each microcode value pairs with the entry at the same index in getPositions, here all at
     * byte offset 5.
     */
    public int[] getMicrocodes() {
        return new int[] {2, 255, 11873, 430};
    }

    public int[] getPositions() {
        return new int[] {5, 5, 5, 5};
    }

    /**
     * Prints toString, then one "index: value" line per microcode, for example "2: 11873".
     */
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
