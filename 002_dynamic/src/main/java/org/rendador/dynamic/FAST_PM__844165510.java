/*
 * Runs one 8-byte indirect jump: it builds an address from the constant 1700148 and EAX, reads a
 * dword through the CS segment at that address, and makes the value the new EIP. EIP is the only
 * state this block changes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__844165510 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg_0, seg_1;
        int addr_0, addr_1;

        seg_0 = cpu.cs;
        // seg_1 is the segment the table read goes through, while the raw cs in seg_0 is what the
        // jump helper checks the target against.
        seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(seg_0);

        addr_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1700148);
        addr_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr_0, cpu.eax);

        try {
            addr_1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(seg_0,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_1, addr_0));
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1700148), cpu.eax);
            // Being a single instruction, any fault leaves EIP at the block start with nothing
            // committed.
            cpu.eip += 0; cpu.handleProtectedModeException(e); return 1;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP is assigned only after the read and the target check both succeed.
        cpu.eip = addr_1;

        return 1;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int [] {2, 76, 76, 229, -3788, 327, 169, 345, 0};
    }

    public int[] getPositions() {
        // All nine microcodes belong to the one instruction, so each maps to its end offset, 8.
        return new int [] {8, 8, 8, 8, 8, 8, 8, 8, 8};
    }
}
