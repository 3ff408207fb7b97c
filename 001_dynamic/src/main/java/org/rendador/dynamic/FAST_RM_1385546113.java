/*
 * Runs a two-instruction real-mode block: a move of SI from esi into AX of eax, followed by a
 * call. execute computes the new eip, esp and eax in locals and commits them only after the call's
 * stack write succeeds. If that write throws, only the move is committed, and eip is moved to the
 * start of the call before the fault is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1385546113 extends RealModeTemplateBlock {

    public FAST_RM_1385546113() {
    }

    /**
     * Returns 2 on both paths, matching getX86Count.
     */
    public int execute(Processor cpu) {
        {
            Segment ss = cpu.ss;
            int esp = cpu.esp;
            // 5 is the block length from getX86Length, so the return address written to the stack
            // points past the block. The call target is later derived from this same value.
            int eip_nef_EIP_UPDATE_eip_x86length = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);

            try {
                RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, eip_nef_EIP_UPDATE_eip_x86length);

            } catch (ProcessorException __e) {
                // the preceding register move still takes effect before the fault is raised
                cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
                // 2 is where the first entries of getPositions end, so handleRealModeException
                // sees eip at the call.
                cpu.eip += 2;
                cpu.handleRealModeException(__e);
                return 2;
            }

            // Computed again on the success path with the same helpers the catch uses, so both
            // exits commit the same eax.
            int eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            int esp_nef_CALL_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
            cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_nef_EIP_UPDATE_eip_x86length, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(6210));
            cpu.esp = esp_nef_CALL_O16_A16_esp;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            return 2;
        }
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Six entries, parallel to getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] { 48, 12, 2, 13, 6210, 28, };
    }

    /**
     * The last position, 5, equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 2, 2, 5, 5, 5, 5, };
    }

    public String getDisplayString() {
        StringBuilder the_string = new StringBuilder();
        the_string.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            the_string.append(i).append(": ").append(codes[i]).append('\n');
        return the_string.toString();
    }
}
