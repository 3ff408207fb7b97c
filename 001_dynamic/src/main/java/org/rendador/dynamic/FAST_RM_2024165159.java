/*
 * Runs four one-byte real-mode instructions in order: a pop into ES, a pop into SI, a pop into CX,
 * then a 16-bit return that pops the new eip. Each stack read uses a local esp, which is advanced
 * before the next pop, and the popped values stay in locals instead of being written at once. When
 * a pop faults, the catch block writes back every earlier result and the esp reached so far, moves
 * eip to the byte offset of the faulting instruction and passes the exception on. On success the
 * same writes happen and eip takes the popped return address.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2024165159 extends RealModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on every path.
     */
    public int execute(Processor proc)
    {
        int eip_x0, reg0_x0, reg2_x0;
        Segment es;
        int count = 4;
        Segment ss;
        int esp;

        ss = proc.ss;
        esp = proc.esp;

        try {
            // The first pop reads at the incoming esp and does not advance it, so each later step
            // advances esp before it reads.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), proc.es);
        } catch (ProcessorException e) {
            // Update instruction pointer
            proc.eip += 0;
            
            // Handle exception
            proc.handleRealModeException(e);
            // Nothing has been written yet, so eip stays at the start of the block.
            return 4;
        }

        try {
            // The assignment to esp is evaluated as an argument before the pop runs. If the pop
            // faults, esp already points past the ES word, and the catch block stores that value.
            reg0_x0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp)));
        } catch (ProcessorException e) {
            // Flush latched micro-ops
            proc.es = es;
            proc.esp = esp;

            // Update instruction pointer
            proc.eip += 1;
            
            // Handle exception
            proc.handleRealModeException(e);
            // eip += 1 leaves eip on the second instruction, the first one that did not finish.
            return count;
        }

        // reg0_x0 is reused for the next pop, so the SI value is copied to reg2_x0 first.
        reg2_x0 = reg0_x0;

        try {
            reg0_x0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp)));
        } catch (ProcessorException e) {
            // Flush latched micro-ops
            proc.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, reg2_x0);
            proc.es = es;
            proc.esp = esp;

            // Update instruction pointer
            proc.eip += 2;
            
            // Handle exception
            proc.handleRealModeException(e);
            // Two pops have completed, so ES and SI are committed and eip moves to offset 2.
            return count;
        }

        try {
            // The return reads its target after a third esp advance. The final step past that word
            // happens only after the read succeeds.
            eip_x0 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp)));
        } catch (ProcessorException e) {
            // Flush latched micro-ops
            proc.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx, reg0_x0);
            proc.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, reg2_x0);
            proc.es = es;
            proc.esp = esp;

            // Update instruction pointer
            proc.eip += 3;
            
            // Handle exception
            proc.handleRealModeException(e);
            // Three pops have completed, so CX, SI, ES and the esp after the CX pop are committed,
            // and eip points at the return at offset 3.
            return count;
        }

        // Flush latched micro-ops
        proc.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx, reg0_x0);
        // esp is advanced past the return word here, before proc.esp is written below.
        esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        proc.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, reg2_x0);
        proc.es = es;

        // Update instruction pointer
        proc.eip = eip_x0;
        proc.esp = esp;
        return 4;
    }

    public int getX86Length()
    {
        // The block is four bytes, one per instruction. getPositions tags each group of three
        // microcodes with its end offset 1, 2 or 3, and tags the last two with 4.
        return 4;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        int[] mcodes = new int[11];
        mcodes[0] = 11;
        mcodes[1] = 55;
        mcodes[2] = 10;
        mcodes[3] = 11;
        mcodes[4] = 40;
        mcodes[5] = 10;
        mcodes[6] = 11;
        mcodes[7] = 29;
        mcodes[8] = 10;
        mcodes[9] = 2;
        mcodes[10] = 32;
        return mcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[11];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 4;
        positions[10] = 4;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder r = new StringBuilder();
        r.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            r.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return r.toString();
    }
}
