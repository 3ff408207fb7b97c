/*
 * Runs a fixed four-step real-mode sequence as one compiled block: three stack pops into AX, ES
 * and DS, then a return that takes the new instruction pointer from the stack. Each step works on
 * local copies of the registers and commits to the Processor only at the end or in a fault
 * handler. If a pop faults, the handler commits only the steps already finished and advances eip
 * by their count before the exception goes to the processor. The metadata methods describe the
 * same four steps.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1982764359 extends RealModeTemplateBlock
{
    /**
     * Loads SS and ESP once and threads the stack pointer through locals, so a fault part way
     * through never leaves a half-updated ESP in the Processor.
     */
    public int execute(Processor cpu)
    {
        Segment r0_ss = cpu.ss;
        int r0_esp = cpu.esp;
        int r0_eax;
        try
        {
            // A fault here means nothing has completed, so no register is written and eip moves by
            // zero.
            r0_eax = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(r0_ss, r0_esp);
        }
        catch (ProcessorException _ex)
        {
            cpu.eip += 0;
            cpu.handleRealModeException(_ex);
            return 4;
        }
        // The stack pointer advance happens only after the read succeeded, and it stays in a local
        // until the whole block or a fault handler commits it.
        int r1_esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(r0_esp);
        r1_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r1_esp);
        Segment r0_es;
        try
        {
            // ES is built from the popped value and the current cpu.es, but only written back to
            // the Processor later.
            r0_es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(r0_ss, r1_esp), cpu.es);
        }
        catch (ProcessorException _ex)
        {
            // One step (the AX pop) has finished, so AX and ESP are committed and eip moves past
            // exactly one instruction before the fault is handled.
            r0_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r0_eax);
            cpu.esp = r1_esp;
            cpu.eax = r0_eax;
            cpu.eip += 1;
            cpu.handleRealModeException(_ex);
            return 4;
        }
        r1_esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(r1_esp);
        r1_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r1_esp);
        Segment r0_ds;
        try
        {
            r0_ds = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(r0_ss, r1_esp), cpu.ds);
        }
        catch (ProcessorException _ex)
        {
            // Two steps are done here, so ES is committed as well and eip moves by two.
            r0_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r0_eax);
            cpu.es = r0_es;
            cpu.esp = r1_esp;
            cpu.eax = r0_eax;
            cpu.eip += 2;
            cpu.handleRealModeException(_ex);
            return 4;
        }
        r1_esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(r1_esp);
        r1_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(r1_esp);
        int r0_eip;
        try
        {
            // The return reads the new eip from the stack at the ESP left by the three pops.
            r0_eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(r0_ss, r1_esp);
        }
        catch (ProcessorException _ex)
        {
            r0_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r0_eax);
            cpu.ds = r0_ds;
            cpu.es = r0_es;
            cpu.esp = r1_esp;
            cpu.eax = r0_eax;
            cpu.eip += 3;
            cpu.handleRealModeException(_ex);
            return 4;
        }
        // Success path: the return's own stack adjustment is applied, then every register is
        // written, with eip replaced by the popped target rather than advanced.
        r0_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, r0_eax);
        r1_esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(r1_esp);
        cpu.ds = r0_ds;
        cpu.es = r0_es;
        cpu.eip = r0_eip;
        cpu.esp = r1_esp;
        cpu.eax = r0_eax;
        return 4;
    }

    public int getX86Length()
    {
        // Four one-byte steps, matching the last value in getPositions.
        return 4;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: entry i here belongs to the step whose end offset is entry i
        // there.
        return (new int[] {
            11, 12, 10, 11, 55, 10, 11, 37,
            10, 2, 32
        });
    }

    public int[] getPositions()
    {
        return (new int[] {
            1, 1, 1, 2, 2, 2, 3, 3,
            3, 4, 4
        });
    }

    /**
     * Lists each microcode by index under the block's toString text, for debugging output.
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');

        return buffer.toString();
    }
}
