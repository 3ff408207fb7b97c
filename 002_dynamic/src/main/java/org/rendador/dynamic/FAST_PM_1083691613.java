/*
 * Runs a two-step block: it stores edi as a dword at ds:[eax+54], then reads a dword from
 * ss:[esp], writes the block-end eip onto the stack and takes the loaded dword as the new eip
 * within cs. Each step sits in its own try block with its own eip adjustment before the fault is
 * passed to the processor. eip and esp are written back only after both steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1083691613 extends ProtectedModeTemplateBlock
{
    public int execute (Processor processor)
    {
        int blockLength = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds (processor.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax (0, processor.eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (addr0, 54);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi (processor.edi);
        try
        {
            // A fault here comes before anything in the block is committed, so the catch leaves
            // eip at the block start by adding 0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0 (seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax (0, processor.eax);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (addr0, 54);
            processor.eip += 0;
            processor.handleProtectedModeException (e);
            return blockLength;
        }

        Segment seg0a = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss (processor.ss);
        Segment seg2a = processor.ss;
        int addrSX0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
        // esp is captured once, so the load address, the stack write and the new esp all start
        // from the same value.
        int esp = processor.esp;
        int addr0a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp (addrSX0, esp);
        int newEsp;
        int eip;
        try
        {
            int reg0a = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 (seg0a, addr0a);
            // The value written is processor.eip plus the whole 6-byte length, the address just
            // past this block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip (seg2a, esp, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (processor.eip, 6));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp (seg2a, esp);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0 (processor.cs, reg0a);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET (), esp);
            // By this point the first store has reached memory, so eip is advanced 3 bytes to the
            // second step, the offset getPositions gives its microcodes. processor.esp is still
            // untouched because newEsp is only stored after the try succeeds.
            processor.eip += 3;
            processor.handleProtectedModeException (e);
            return blockLength;
        }

        addrSX0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
        // eip and esp are committed together only on the success path.
        processor.eip = eip;
        processor.esp = newEsp;
        return blockLength;
    }

    public int getX86Length ()
    {
        return 6;
    }

    public int getX86Count ()
    {
        return 2;
    }

    public int[] getMicrocodes ()
    {
        return new int[]
        {
                208, 14, 307, 3, 54, 161, 0, 2, 5, 311, 169, 351, 0
        };
    }

    /**
     * The offsets 3 and 6 match the second step's fault adjustment and the block length.
     */
    public int[] getPositions ()
    {
        return new int[]
        {
                3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6
        };
    }
}
