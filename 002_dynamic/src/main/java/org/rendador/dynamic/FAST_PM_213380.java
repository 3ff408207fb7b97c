/*
 * Runs a single 5-byte instruction block through the CALL helpers. The EIP past the block is
 * written to the SS stack at ESP, then a new ESP and a target EIP are computed from that address
 * and the immediate -2959. EIP and ESP are assigned together only after all three helper calls
 * succeed. A ProcessorException from any of them leaves both registers untouched and is passed to
 * handleProtectedModeException. Both paths return 1.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_213380
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int nextBlock = 1;
        Segment seg0 = cpu.ss;
        int addr0 = cpu.esp;
        int addr00 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        try {
            // All three helpers sit in one try block, so a fault while computing the stack pointer
            // or the target is handled just like a failed write.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, addr00);
            int addr000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, addr0);
            Segment seg00 = cpu.cs;
            int addr0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(seg00, addr00, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2959));
            cpu.eip = addr0000;
            cpu.esp = addr000;
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            // The only instruction faulted, so EIP stays at offset 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        return nextBlock;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        int[] micro = new int[4];
        micro[0] = 2;
        micro[1] = 255;
        micro[2] = -2959;
        micro[3] = 472;
        return micro;
    }

    public int[] getPositions()
    {
        // All four microcodes map to offset 5, the single instruction that getX86Count and
        // getX86Length describe.
        int[] positions = new int[4];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        return positions;
    }

}
