/*
 * Runs a two-instruction, ten-byte protected-mode block. It writes a value derived from eip and
 * the block length to memory at ss:esp, loads a constant into eax, and then computes new esp and
 * eip values. Registers are held in locals and written to cpu only after every step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_968827271 extends ProtectedModeTemplateBlock {

    public int execute(final Processor cpu) {
        int x86c = 2;

        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        seg0 = cpu.ss;
        addr0 = cpu.esp;
        // Computed before the try because both the memory write and the eip helper need it.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, reg0);
            reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(975));
            int reg2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, addr0);
            int reg3 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51161));

        // Writing eip, esp and eax only after the last helper returns means a fault inside the try
        // leaves none of them partly updated.
        cpu.eip = reg3;
        cpu.esp = reg2;
        cpu.eax = reg1;

            return x86c;
        }
        catch (ProcessorException e)
        {
            // The eax load belongs to the first instruction, which ends at byte 5. It is kept, and
            // eip stops at that boundary before the exception is handled.
            reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(975));
            cpu.eax = reg1;

            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86c;
        }
    }

    public int getX86Length()
        { return 10; }

    public int getX86Count()
        { return 2; }

    public int[] getMicrocodes()
        { return new int[] {255,975,155,2,255,-14375,472}; }

    /**
     * Parallel to getMicrocodes, with 7 entries each: entry i is the byte offset, 5 or 10, reached
     * once microcode i has run.
     */
    public int[] getPositions()
        { return new int[] {5,5,5,10,10,10,10}; }

}
