/*
 * Runs three x86 instructions as one protected-mode block: a dword load from DS at a fixed
 * displacement into EAX, a word store of BX to DS at an address built from another displacement
 * and that new EAX, and a short relative jump. Register and EIP changes stay in locals and reach
 * the cpu only when the block ends or an instruction faults. Each fault path moves EIP to the
 * start of the faulting instruction, commits what the earlier instructions produced, passes the
 * exception to the cpu and returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1515360488 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Reported as 3 on every exit, faulting ones included.
        int x86Count = 3;
        Segment ds;
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2228712);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment,
                    loadAddress);
        } catch (ProcessorException e)
        {
            // fault in the first instruction: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEax;
        // The store address depends on the freshly loaded value, so the new EAX is computed here
        // but not yet written to cpu.eax; a fault in the load leaves EAX untouched.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        2184224),
                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue));
        int bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment,
                    storeAddress, bxValue);
        } catch (ProcessorException e)
        {
            // fault in the second instruction: commit EAX from the first
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            2184224),
                    newEax);
            cpu.eax = newEax;
            // 5 is the first instruction's length, matching the first six entries of getPositions,
            // so EIP names the store as the faulting instruction.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cs = cpu.cs;
        // 15 is the whole block's length, so the jump offset is applied to the address after the
        // jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                15);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = newEax;
            // 13 is where the jump begins; both earlier instructions finished, so EAX is committed
            // before the exception is handled.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = jumpTarget;
        cpu.eax = newEax;
        return x86Count;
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
        return new int[] {14,229,488,169,155,0,25,14,229,21536,319,21,0,2,8,33,70};
    }

    public int[] getPositions()
    {
        // Each entry is the block offset where its instruction ends: 5 for the load, 13 for the
        // store, 15 for the jump, one per microcode value.
        return new int[] {5,5,5,5,5,5,13,13,13,13,13,13,13,15,15,15,15};
    }
}
