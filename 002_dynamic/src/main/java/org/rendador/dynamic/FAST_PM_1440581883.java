/*
 * Runs three x86 instructions in protected mode: two 32-bit pops from SS:ESP into ESI and ECX,
 * then a return that loads eip from the stack. The stack pointer advances in locals, and cpu.esp,
 * cpu.esi and cpu.ecx are written only when the block exits. A fault in the second pop or in the
 * return therefore commits just the results of the earlier pops and points eip at the faulting
 * instruction. The metadata methods describe 3 bytes, 3 instructions and 8 index-aligned
 * microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1440581883 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1440581883()
    {
    }

    public int execute(Processor cpu)
    {
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        Segment s0 = null;
        int offset0 = 0;
        int x86count = 3;
        s0 = cpu.ss;
        // offset0 tracks the running stack top, while cpu.esp itself stays unchanged until an exit
        // commits it.
        offset0 = cpu.esp;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(s0, offset0);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Each pop takes two steps: the hef call reads the value and may fault, and only after it
        // succeeds is the new stack pointer computed into reg1.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(s0, offset0);
        reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        offset0 = reg1;
        try
        {
            reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(s0, offset0);
        }
        catch (ProcessorException e)
        {
            // The first pop has completed, so its ESI value and stack pointer are committed and
            // eip moves past its one byte.
            cpu.esp = reg1;
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(s0, offset0);
        reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        offset0 = reg1;
        try
        {
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(s0, offset0);
        }
        catch (ProcessorException e)
        {
            reg2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg2);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            cpu.esp = reg1;
            cpu.ecx = reg2;
            // Two one-byte pops are complete, so eip advances 2 to the return instruction.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        reg2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg2);
        // The return's own stack adjustment is applied to reg1 only after eip has been loaded
        // without a fault.
        reg1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(s0, reg1);
        reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
        cpu.esi = reg0;
        cpu.esp = reg1;
        cpu.ecx = reg2;
        return x86count;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[8];
        microcodes[0] = 516;
        microcodes[1] = 207;
        microcodes[2] = 10;
        microcodes[3] = 516;
        microcodes[4] = 205;
        microcodes[5] = 10;
        microcodes[6] = 2;
        microcodes[7] = 475;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The three one-byte instructions end at offsets 1, 2 and 3, which match the eip advances
        // in execute's handlers.
        int[] positions = new int[8];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 3;
        positions[7] = 3;
        return positions;
    }
}
