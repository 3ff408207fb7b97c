/*
 * Runs a two-instruction, 7-byte block in protected mode. It first writes the 32-bit EAX value to
 * DS at the fixed offset 2228584, then takes a short relative jump whose 8-bit displacement is 8.
 * Values pass through locals and the ProtectedModeUCodeStaticMethods helpers, and only the final
 * assignment gives cpu its new eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1760098140 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment internalCopy0;
        Segment internalCopy1;
        int internalCopy2;
        int internalCopy3;
        int internalCopy4;
        int internalCopy11;
        internalCopy0 = cpu.ds;
        internalCopy1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(internalCopy0);
        internalCopy2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228584);
        internalCopy3 = cpu.eax;
        internalCopy4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(internalCopy3);
        try
        {
            // The store starts at byte 0 of the block, so on failure eip is left at the block
            // start before the cpu handles the fault.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(internalCopy1, internalCopy2, internalCopy4);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228584);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        internalCopy0 = cpu.cs;
        internalCopy3 = cpu.eip;
        // The 8-byte displacement is measured from the block start advanced by the full length 7,
        // the address just past the jump.
        internalCopy11 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(internalCopy3, 7);
        internalCopy3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        try
        {
            internalCopy3 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(internalCopy0, internalCopy11, internalCopy3);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The jump begins at byte 5, matching the 5s in getPositions. A fault here reports eip
            // at the jump, after the completed store, rather than at the store.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = internalCopy3;
        // Returns 2 on every path, including after a handled fault, the same count as getX86Count.
        return 2;
    }

    public int getX86Length()
    {
        return 7;
    }
    
    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {152, 14, 229, 360, 161, 0, 2, 8, 8, 70};
    }

    public int[] getPositions()
    {
        return new int[] {5, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }
}
