/*
 * Runs one 3-byte 16-bit near CALL in protected mode. It writes the return address (EIP + 3) to SS
 * at the current ESP, then computes the new ESP and the call target from CS, the return address
 * and the immediate 1257. ESP and EIP are stored only after every step succeeds. A fault leaves
 * both unchanged so the CALL starts over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_111070 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Progress variables
        int x86Executed = 1;

        Segment seg0;
        int reg0;
        int reg1;
        int eip2;

        // Segments
        seg0 = cpu.ss;

        // Registers
        reg0 = cpu.esp;
        // The return address is the EIP just past this 3-byte instruction.
        eip2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3/*x86Length*/);
        int reg3 = eip2;
        try {
            // The stack write comes first. If it faults, ESP and EIP have not been touched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, reg0, reg3);
            // reg1 is assigned only inside the try, but the catch always returns, so it is set
            // when read below.
            reg1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(seg0, reg0);
            Segment seg4;
            seg4 = cpu.cs;
            Segment seg5 = seg4;
            // reg0 now holds the return address, which is the base the target helper works from.
            reg0 = reg3;
            int reg6;
            reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1257/*reg0_immediate*/);
            reg6 = reg3;
            // Takes CS, the return address and displacement 1257, and gives the new EIP.
            eip2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(seg5, reg0, reg6);
        }
        catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }
        // The new ESP and EIP are committed together, only after the whole CALL has succeeded.
        reg0 = reg1;
        cpu.esp = reg0;
        cpu.eip = eip2;
        return x86Executed;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] { 2, 13, 1257, 28 };
    }

    public int[] getPositions() {
        return new int[] { 3, 3, 3, 3 };
    }

    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        return result.toString();
    }
}
