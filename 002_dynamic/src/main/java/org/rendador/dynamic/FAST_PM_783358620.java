/*
 * Runs four x86 instructions against the stack segment in protected mode: three 32-bit pops into
 * ESI, EDX and ECX, then a near return that pops EIP. A local offset carries ESP through the steps
 * and is written back only at the end or when a step faults.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_783358620 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        Segment segment;
        int offset, value;

// Each step reads the slot with the call that may throw, then derives the next offset. A fault
// here needs no esp write, because offset still equals cpu.esp.
segment  = cpu.ss; offset  = cpu.esp; try {value  = reg0_hef_POP_O32_A32_ss_esp(segment, offset);}catch(ProcessorException e){cpu.eip += 0;cpu.handleProtectedModeException(e);return 4;}offset = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, offset)); cpu.esi = esi_nef_STORE0_ESI_reg0(value);
// On a fault the earlier pops stay done: esp takes the advanced offset, and eip moves past them,
// one byte per completed pop.
try {value  = reg0_hef_POP_O32_A32_ss_esp(segment, offset);}catch(ProcessorException e){cpu.esp = offset;cpu.eip += 1;cpu.handleProtectedModeException(e);return 4;}offset = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, offset)); cpu.edx = edx_nef_STORE0_EDX_reg0(value);
try {value  = reg0_hef_POP_O32_A32_ss_esp(segment, offset);}catch(ProcessorException e){cpu.esp = offset;cpu.eip += 2;cpu.handleProtectedModeException(e);return 4;}offset = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, offset)); cpu.ecx = ecx_nef_STORE0_ECX_reg0(value);
// The popped value replaces eip outright, so no sequential eip advance is applied.
try {value  = eip_hef_RET_O32_A32_ss_esp(segment, offset);}catch(ProcessorException e){cpu.esp = offset;cpu.eip += 3;cpu.handleProtectedModeException(e);return 4;}offset = esp_nef_RET_O32_A32_ss_esp(segment, offset);cpu.eip   = value;
        cpu.esp = offset;

        return 4;
    }

    public int getX86Length()
    {
        return 4;
    }
    
    public int getX86Count()
    {
        return 4;
    }

    // Microcode sequence this block was compiled from
    public int[] getMicrocodes()
    {
        return new int[] {516, 207, 10, 516, 209, 10, 516, 205, 10, 2, 475};
    }

    // x86 instruction position of each microcode
    public int[] getPositions()
    {
        return new int[] {1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4};
    }
}
