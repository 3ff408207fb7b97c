/*
 * Emulates three real-mode instructions as one step: copy BX into AX, copy ES into DX, then a
 * call. Results stay in locals until the call's stack write succeeds. Each fault handler commits
 * only the registers of the instructions already finished, moves eip to the faulting instruction
 * and hands the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_342741266 extends RealModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment es = cpu.es;
        int esValue;
        // If reading ES faults, only the two-byte AX copy has finished, so just AX is committed
        // and eip moves 2.
        try {
            esValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
        } catch (ProcessorException e)
        {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // return address pushed by the call
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        // nextEip is eip advanced by the whole block length of 7, so the pushed address points
        // past the call.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, nextEip);
        } catch (ProcessorException e)
        {
            // A failed push leaves SP unchanged; the two moves are committed and eip advances 4 to
            // the start of the call.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
            cpu.eax = newEax;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
        // SP is lowered only after the push has written successfully, and it is derived from the
        // same SP the push used.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        // The target comes from nextEip and the immediate 15, so it is relative to the byte after
        // the call, not to the block start.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(nextEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(15));
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Eight entries, paired by index with getPositions, whose values 2, 4 and 7 are the three
        // instruction end offsets.
        int microcodes[] = new int[8];
        microcodes[0] = 25;
        microcodes[1] = 12;
        microcodes[2] = 67;
        microcodes[3] = 42;
        microcodes[4] = 2;
        microcodes[5] = 13;
        microcodes[6] = 15;
        microcodes[7] = 28;
        return microcodes;
    }

    public int[] getPositions()
    {
        int positions[] = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
