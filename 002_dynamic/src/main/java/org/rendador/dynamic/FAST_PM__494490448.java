/*
 * Runs three protected-mode x86 instructions as one 15-byte block: eax is set to 965, edx to 3,
 * and a 32-bit near call with operand 52829 pushes the return address on ss and jumps. All results
 * stay in locals until every step has succeeded. A fault writes eax and edx as the two finished
 * moves and leaves eip at the call.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__494490448 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int number_of_instructions = 3;

        Segment temp_seg_Segment = cpu.ss;
        int temp_esp_int = cpu.esp;
        // The byte after the block, eip plus 15, is the return address the call pushes and the
        // base passed in for the call target.
        int temp_eip_int = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int temp_eax_int;
        int temp_edx_int;
        int temp_new_esp_int;
        int temp_new_eip_int;
        // The stack write comes first, so if it faults esp has not been changed, and eax and edx
        // are still only locals at that point.
        try
        {
            // push the return address, set eax and edx, then call
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(temp_seg_Segment, temp_esp_int, temp_eip_int);
            temp_eax_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            temp_edx_int = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3));
            temp_new_esp_int = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(temp_seg_Segment, temp_esp_int);
            temp_new_eip_int = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, temp_eip_int, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(52829));
        }
        catch (ProcessorException e)
        {
            // The two moves cannot fault, so the handler recomputes their values and writes them,
            // then moves eip 10 bytes past them to the start of the call.
            int temp_reg0_int = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3));
            cpu.eax = temp_reg0_int;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return number_of_instructions;
        }

        // Written only after the push and target calculation both succeeded, so a fault never
        // leaves esp or eip half-updated.
        cpu.eip = temp_new_eip_int;
        cpu.esp = temp_new_esp_int;
        cpu.edx = temp_edx_int;
        cpu.eax = temp_eax_int;


        return number_of_instructions;
    }


    public int getX86Length()
    {
        return 15;
    }


    public int getX86Count()
    {
        return 3;
    }


    public int[] getMicrocodes()
    {
        return new int[] {
            255,
            965,
            155,
            255,
            3,
            209,
            2,
            255,
            -12707,
            472
        };
    }


    /**
     * Same length as getMicrocodes, 10 entries; 5, 10 and 15 are the end offsets of the two moves
     * and the call.
     */
    public int[] getPositions()
    {
        return new int[] {
            5,
            5,
            5,
            10,
            10,
            10,
            15,
            15,
            15,
            15
        };
    }
}
