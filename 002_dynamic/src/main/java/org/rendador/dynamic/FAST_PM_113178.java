/*
 * Emulates one 3-byte protected-mode near call with 16-bit operand and address size. It pushes the
 * address of the following instruction, then moves eip to a target computed from cs, that return
 * address and the immediate 1325. The new esp and eip are kept in locals and written to the
 * processor only after every step succeeds, so a faulting stack write leaves both registers
 * unchanged.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_113178
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_113178()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int ret_addr=1;
        Segment ss;
        int esp, reg0;
        ss = cpu.ss;
        int nextLinear;
        esp = cpu.esp;

        nextLinear = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, nextLinear);      //(throws) CALL_O16_A16_ss_esp_eip
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, esp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1325);
            nextLinear = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, nextLinear, reg0);
        } catch (ProcessorException e)
        {
            // The call is the block's only instruction, so on a fault eip stays at its start and
            // no register is committed before the handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        cpu.eip = nextLinear;
        cpu.esp = esp;

        return ret_addr;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return new int[]{2,13,1325,28};
    }

    public int[] getPositions()
    {
        return new int[]{3,3,3,3};
    }
}
