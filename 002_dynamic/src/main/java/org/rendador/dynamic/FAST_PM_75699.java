/*
 * Runs a single three-byte 16-bit near call. It writes the return address onto the SS stack, then
 * computes the new stack pointer and the call target, and stores ESP and EIP only after all three
 * succeed. A fault anywhere in that sequence leaves both registers as they were, so the handler
 * reports it at the block start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_75699 extends ProtectedModeTemplateBlock
{
    public FAST_PM_75699()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int we_count = 1;

        Segment esseg1_ss = cpu.ss;
        int esseg2_esp_a1 = cpu.esp;
        // Return address: current EIP plus the block length 3, used both as the value pushed and
        // as the base for the target.
        int imm_EIP_a1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        int esseg9_esp_esp_push_O16_A16_ss_esp_1_a1;
        int esseg1_cs_eip_reg0_eip_x86length_2_reg0;

        try
        {
            // Runs first, so a fault on the stack write happens before any value is computed for
            // commit.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(esseg1_ss, esseg2_esp_a1, imm_EIP_a1);

            esseg9_esp_esp_push_O16_A16_ss_esp_1_a1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(esseg1_ss, esseg2_esp_a1);
            // The helper adds displacement 116 to the return address to produce the new EIP.
            esseg1_cs_eip_reg0_eip_x86length_2_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, imm_EIP_a1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(116));
        }
        catch (ProcessorException e)
        {
            // Offset 0, because the call is the block's only instruction and nothing finished
            // before the fault.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return we_count;
        }

        // Committed only after the write and both computations succeed.
        cpu.eip = esseg1_cs_eip_reg0_eip_x86length_2_reg0;
        cpu.esp = esseg9_esp_esp_push_O16_A16_ss_esp_1_a1;
        return we_count;
    }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[4];
        microcodes[0] = 0x00000002;
        microcodes[1] = 0x0000000d;
        microcodes[2] = 0x00000074;
        microcodes[3] = 0x0000001c;
        return microcodes;
    }

    public int[] getPositions()
    {
        // All four microcode entries belong to the one instruction, which ends at byte 3.
        int[] positions = new int[4];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 1;
    }
}
