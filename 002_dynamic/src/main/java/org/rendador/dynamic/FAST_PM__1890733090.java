/*
 * Runs two x86 instructions in protected mode: a dword store of the immediate 1 to a fixed DS
 * address, then an unconditional short jump. Each fault handler moves EIP to the faulting
 * instruction before calling handleProtectedModeException, and every path returns 2, the count
 * getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1890733090 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228724);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        
        try {
        // A fault on the store leaves all state unchanged, so EIP stays at the block start.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0
            (dataSegment, storeAddress, storeValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228724);
        cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        
        Segment codeSegment = cpu.cs;
        // The jump target is EIP + 12 + 8, measured from just past the block. A fault here moves
        // EIP to offset 10, where the jump starts after the 10-byte store.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        
        int jumpTarget;
        try {
        jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0
            (codeSegment, nextEip, jumpOffset);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = jumpTarget;
        return 2;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Holds 11 values, paired one to one with the 11 entries of getPositions.
        return new int[] {255, 1, 14, 229, 500, 161, 0, 2, 8, 8, 70};
    }

    public int[] getPositions()
    {
        return new int[] {10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12};
    }
}
