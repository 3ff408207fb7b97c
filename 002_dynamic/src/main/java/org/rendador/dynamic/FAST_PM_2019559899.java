/*
 * Runs a precompiled two-instruction protected-mode block. The first instruction sets EAX from
 * EDX. The second reads a doubleword from DS at an address formed from EDX and the byte immediate
 * 8, pushes a return EIP and takes the read value as the new EIP in CS. Results stay in locals
 * until every faulting step has passed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2019559899 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int edx;
        int edxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx = processor.edx);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(edxAddress, 8);
        int target;
        Segment ss;
        int esp;
        int newEax;
        int newEsp;
        int newEip;
        try
        {
            target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
            ss = processor.ss;
            esp = processor.esp;
            // The pushed return address is EIP plus 5, the byte length of the whole block from
            // getX86Length, so a return lands just past the block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(ss, esp, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5));
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(processor.cs, target);
        }
        catch (ProcessorException e)
        {
            // Only the second instruction can fault here, so the first one's EAX result is
            // committed and EIP moves 2 bytes, to the end of the first instruction as getPositions
            // records. Then the exception is handed to the processor.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int retryEdxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(retryEdxAddress, 8);
            processor.eax = eax;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 2;
        }
        // On success EIP, ESP and EAX are written together, and both paths return 2, matching
        // getX86Count.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.eax = newEax;
        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // There are ten entries, paired by index with getPositions, whose values 2 and 5 are the
        // ends of the two instructions.
        return new int[]
        {
            220, 155, 2, 14, 309, 3, 8, 169, 351, 0
        };
    }

    public int[] getPositions()
    {
        return new int[]
        {
            2, 2, 5, 5, 5, 5, 5, 5, 5, 5
        };
    }
}
