/*
 * Runs two x86 instructions as one protected-mode block: a dword load from the stack segment at
 * ESP plus 4 into EDX, then a short relative jump with offset 11. The new EDX is written to the
 * cpu only after the jump target resolves, or in the jump's fault path. A fault in the load
 * therefore leaves both EDX and EIP unchanged before the exception goes to the cpu. The block
 * reports two executed instructions on every exit.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1520757510 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                        cpu.esp),
                4);
        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment,
                    loadAddress);
        } catch (ProcessorException e)
        {
            // fault in the first instruction: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                            cpu.esp),
                    4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e)
        {
            // fault in the jump: commit EDX from the first instruction
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = faultEdx;
            // 4 is where the jump starts, the load's end as the positions array shows, so EIP
            // points at the faulting jump while EDX already holds the loaded value.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = jumpTarget;
        cpu.edx = newEdx;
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
        // Eleven values, paired index for index with the eleven entries of getPositions.
        return new int[] {5,311,3,4,169,209,0,2,8,11,70};
    }

    public int[] getPositions()
    {
        // Entries of 4 belong to the load and entries of 6 to the jump, each giving the offset
        // where its instruction ends within the 6-byte block.
        return new int[] {4,4,4,4,4,4,4,6,6,6,6};
    }
}
