/*
 * Executes a fixed run of two real-mode x86 instructions as one Java method. One instruction loads
 * a value addressed from EBP minus 16 into EDI. The other is a 16-bit call that writes a return
 * address at SS:ESP and moves EIP to a new target. execute works on local copies of the registers
 * and writes EIP, EDI and ESP back only after the memory write succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__594773577 extends RealModeTemplateBlock
{
    public FAST_RM__594773577()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment tempseg0 = cpu.ss;
        int tempreg1 = cpu.esp;
        // The return address is the EIP just past all 6 bytes of the block, so it must exist
        // before the write that stores it.
        int tempreg2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        try
        {
            // This is the only step that can throw, so it runs before any register is written, and
            // on a fault the Processor still holds its entry state.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(tempseg0, tempreg1, tempreg2);
        }
        catch (ProcessorException e)
        {
            // fault: commit the instructions before the faulting one, then raise
            int tempreg4 = cpu.edi;
            // cpu.ebp is read directly because nothing has been committed yet, so it still holds
            // the block's starting value.
            tempreg4 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tempreg4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp), -16))));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = tempreg4;
            // Only the first 3 bytes, the instruction that completed, are skipped, so the fault is
            // reported at the call instruction.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int tempreg0 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(tempreg1);
        int tempreg4 = cpu.edi;
        tempreg4 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tempreg4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp), -16))));
        int tempreg3 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempreg2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(58430));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP, EDI and ESP are committed together here and nowhere earlier on the success path.
        cpu.eip = tempreg3;
        cpu.edi = tempreg4;
        cpu.esp = tempreg0;
        return x86Count;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {5,7,3,-16,1,79,47,0,2,13,58430,28};
    }

    public int[] getPositions()
    {
        // This runs parallel to getMicrocodes, one entry per microcode; 3 and 6 are the same byte
        // counts execute uses for the fault advance and the full length.
        return new int[] {3,3,3,3,3,3,3,3,6,6,6,6};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
