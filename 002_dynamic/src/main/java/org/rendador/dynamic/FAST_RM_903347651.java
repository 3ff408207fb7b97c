/*
 * Runs a compiled real-mode block of four instructions: it stores DX, CX and AX as words into the
 * stack segment at BP plus 8, 10 and 6, then reads a new eip from the stack at SS and esp and
 * adjusts esp. Each step reads register values from the Processor and calls the shared static
 * microcode helpers. Nothing is written back to cpu until the last lines. A fault at any step
 * advances eip to that step's instruction, hands the exception to the processor and stops the
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_903347651 extends RealModeTemplateBlock
{
    /**
     * Returns 4 on success and on every fault path, the same count getX86Count reports. cpu.eip
     * stays at the block start while the block runs, so each catch adds the starting offset of its
     * own instruction.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        Segment segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // ebp is read once here and reused by all three stores and their fault paths, since no
        // step in the block writes to it.
        int ebp = cpu.ebp;
        // The address is built as ebp plus the byte immediate and then passed through the mask
        // helper; for example, a BP of 0x1000 gives offset 0x1008 for this first store.
        int base0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        int offset0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(base0, 8);
        int address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset0);
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        try {
            // Stores run in program order, so if a later one faults, the words already written
            // stay in memory while the cpu registers are still untouched.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment0, address0, dx);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 8));
            // point eip at the faulting instruction
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 4;
        }
        Segment segment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int base1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        int offset1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(base1, 10);
        int address1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset1);
        int cx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment1, address1, cx);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 10));
            // 3 is where the first instruction ends in getPositions (entries 0 to 7 hold 3), so
            // eip lands on the second store.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 4;
        }
        Segment segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int base2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        int offset2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(base2, 6);
        int address2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offset2);
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment2, address2, ax);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));
            // 6 is the end of the second instruction in getPositions (entries 8 to 15).
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 4;
        }
        int esp = cpu.esp;
        int returnEip;
        try {
            // The return target is read before esp is recomputed, so a fault here leaves cpu.esp
            // unchanged; the catch adds 9, the end of the third store.
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 4;
        }
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip and esp are committed together only after the stack read succeeded.
        cpu.eip = returnEip;
        cpu.esp = newEsp;
        return 4;
    }

    public int getX86Length()
    {
        // 10 equals the last entry in getPositions, the end offset of the final instruction.
        return 10;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // 26 entries, one for each entry that getPositions returns at the same index.
        return new int[]
        {
            0x26,
            0x5,
            0x7,
            0x3,
            0x8,
            0x1,
            0x15,
            0x0,
            0x1e,
            0x5,
            0x7,
            0x3,
            0xa,
            0x1,
            0x15,
            0x0,
            0x6,
            0x5,
            0x7,
            0x3,
            0x6,
            0x1,
            0x15,
            0x0,
            0x2,
            0x20
        };
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset inside the block at which the instruction of the
        // same-index microcode ends. The values 3, 6, 9 and 10 mark the four instructions, and the
        // fault handlers' eip offsets 0, 3, 6 and 9 are the starts of the same instructions.
        return new int[]
        {
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            6,
            9,
            9,
            9,
            9,
            9,
            9,
            9,
            9,
            10,
            10
        };
    }
}
