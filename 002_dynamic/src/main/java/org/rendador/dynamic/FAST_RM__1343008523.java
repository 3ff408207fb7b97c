/*
 * Loads a word from ES at SI plus 53 into AX, then makes a near call that pushes the address 7
 * bytes past the block start and jumps relative to it by the immediate 59952. As in the other
 * blocks, the AX result, the new esp and the new eip are kept in locals and written last. A fault
 * in the memory read commits nothing, while a fault in the stack write commits only AX.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1343008523 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int output = 2;
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        // The offset is SI plus the byte immediate 53, passed through the 16-bit mask helper, then
        // read through ES.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), 53));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr0);
        }
        catch (ProcessorException processorException)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi), 53));
            // The first instruction faulted, so nothing is committed and eip stays at the block
            // start; the load runs again after handling.
            cpu.eip += 0;
            cpu.handleRealModeException(processorException);
            return output;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // Adding the whole 7-byte length gives the address of the instruction after the call,
        // which serves as both the pushed return address and the base of the jump.
        int currentEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        try
        {
            // The return address is written at ss:esp before esp changes. If the write throws, AX
            // is committed and eip moves 4 bytes to the call.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, currentEip);
        }
        catch (ProcessorException processorException)
        {
            int resultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = resultEax;
            cpu.eip += 4;
            cpu.handleRealModeException(processorException);
            return output;
        }
        int resultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
        int resultEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        // The target comes from currentEip and the immediate 59952, not from the start of the
        // block.
        int resultEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(currentEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(59952));
        // Called on both paths that get past the memory load, after the last memory access in the
        // block.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = resultEip;
        cpu.esp = resultEsp;
        cpu.eax = resultEax;
        return output;
    }

    public int[] getMicrocodes()
    {
        return new int[] {59, 43, 3, 53, 1, 9, 12, 0, 2, 13, -5584, 28};
    }


    public int[] getPositions()
    {
        return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 7};
    }

    public int getX86Length()
    {
        // Matches the final value 7 in getPositions and the step passed to
        // eip_nef_EIP_UPDATE_eip_x86length.
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }
}
