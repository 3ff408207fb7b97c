/*
 * Runs one protected-mode instruction: it loads a 32-bit value from the code segment, at an offset
 * the helper builds from 1749172 and eax, and jumps to the target derived from it. The load and
 * the target computation share one try block, and processor.eip is replaced only after both
 * succeed. A fault therefore leaves eip and all registers as they were before
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1480855034 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int x86Count=1;
        // Indirect jump through a table in the code segment indexed by eax.
        Segment cs = processor.cs;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        // The offset depends on processor.eax at entry. The catch block recomputes it from the
        // same inputs, and the same fault path is taken for either a failed load or a failed
        // target computation.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1749172), processor.eax);
        int target;
        try
        {
            int pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cs, pointer);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1749172), processor.eax);
            // Adding 0 keeps eip on this instruction, the only one in the block. No register was
            // computed, so none is restored.
            processor.eip+=0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = target;
        return x86Count;
    }

    public int getX86Length()
    {
        // 8 bytes. getPositions returns nine entries, all 0x8, equal to this length, and
        // getMicrocodes also returns nine entries.
        return 8;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[9];
        microcodes[0] = 0x2;
        microcodes[1] = 0x4c;
        microcodes[2] = 0x4c;
        microcodes[3] = 0xe5;
        microcodes[4] = 0xffffb0b4;
        microcodes[5] = 0x147;
        microcodes[6] = 0xa9;
        microcodes[7] = 0x159;
        microcodes[8] = 0x0;
        return microcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[9];
        positions[0] = 0x8;
        positions[1] = 0x8;
        positions[2] = 0x8;
        positions[3] = 0x8;
        positions[4] = 0x8;
        positions[5] = 0x8;
        positions[6] = 0x8;
        positions[7] = 0x8;
        positions[8] = 0x8;
        return positions;
    }
}
