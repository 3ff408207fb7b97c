/*
 * Runs a single 3-byte x86 CALL in 16-bit operand and address mode. It pushes the return address
 * EIP+3 at SS:ESP, then computes the new stack pointer and the target from CS, the return address
 * and the immediate 989. ESP and EIP are stored only after all three steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_102762 extends ProtectedModeTemplateBlock {
    public int execute(Processor p) {
        int nextTraceElement = 0;

        Segment t0;
        int t1;
        int t2;

        t0 = p.ss;
        t1 = p.esp;
        t2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 3);
        try {
            // Pushes the return address first, so a failing stack write leaves ESP and EIP
            // unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(t0, t1, t2);

            t1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(t0, t1);
            t2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(p.cs, t2, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(989));
        } catch(ProcessorException e) {
            // The CALL is the block's first instruction, so a fault leaves EIP at the block start.
            p.eip += 0;

            p.handleProtectedModeException(e);
            // One instruction, matching getX86Count.
            return nextTraceElement +1;
        }
        // With EIP 0x200 the pushed value is 0x203, and the target comes from that and 989.
        p.eip = t2;
        p.esp = t1;

        return nextTraceElement +1;
    }

    public int getX86Length()                                                                    { return 3; }

    public int getX86Count()                                                                     { return 1; }

    public int[] getMicrocodes()                                                                 { return new int[] {2, 13, 989, 28}; }

    public int[] getPositions()                                                                  { return new int[] {3, 3, 3, 3}; }
}
