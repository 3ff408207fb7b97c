/*
 * Runs six x86 instructions in protected mode as one block. It loads two 16-bit words from the
 * stack segment at BP-130 and BP-128 into AX and DX, stores them back at BP-52 and BP-50, writes
 * zero at BP-2, then takes a 16-bit relative jump. Registers are held in locals and written to the
 * processor only at the end, so the processor sees no change until the block finishes or faults.
 * Each memory access and the jump sit in their own try block. Each handler commits the registers
 * already loaded, moves eip to the start of the faulting instruction and hands the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__411139105 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 6, the number of x86 instructions in the block, on the normal path and on every
     * fault path alike.
     */
    public int execute(final Processor processor)
    {
        final int x86Count = 6;
        // On a fault, each handler commits the state reached so far before passing the exception on
        Segment ss = processor.ss;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // EBP is read once, and every address below is BP plus a displacement, masked to 16 bits
        // so it wraps within the 16-bit offset range.
        int ebp = processor.ebp;
        // Adding 65406 and masking to 16 bits is the same as BP-130; for example BP 0x0100 gives
        // 0x0100+0xFF7E = 0x1007E, which masks to 0x007E.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 65406));
        int firstWord;
        try
        {
            firstWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 65406));
            // A fault in the first instruction leaves eip at the block start, since no instruction
            // has completed yet.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -128));
        int secondWord;
        try
        {
            secondWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException pe)
        {
            // The first load completed before this fault, so its word is merged into AX and
            // committed, and eip moves to byte 4, where the second instruction starts.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, firstWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -128));
            processor.eax = eax;
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -52));
        // The first word is merged into the current EAX value here. Every later handler commits
        // this eax because the first load has already finished.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, firstWord);
        int axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, axValue);
        }
        catch (ProcessorException pe)
        {
            // By this point the second load has finished, so DX is committed with its word
            // alongside AX, and eip moves to byte 7.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, secondWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -52));
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 7;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -50));
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, secondWord);
        int dxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, dxValue);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -50));
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 10;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        // The value written to BP-2 is a literal zero word, not a register.
        int zeroWord = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, zeroWord);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 13;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment cs = processor.cs;
        // The jump is relative to the address just past the whole 21-byte block, so nextEip is eip
        // plus the block length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 21);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2391);
        int targetEip;
        try
        {
            // The jump call can throw a ProcessorException, so it has its own handler, which
            // leaves eip at byte 18, where the jump instruction starts.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEip, jumpOffset);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 18;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only on success is eip replaced outright with the jump target instead of being advanced
        // by an offset.
        processor.eip = targetEip;
        processor.edx = edx;
        processor.eax = eax;
        return x86Count;
    }


    /**
     * Byte length of the six instructions; it must match the 21 passed to EIP_UPDATE in execute
     * and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 21;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        return new int[] {5, 7, 49, -130, 1, 9, 12, 0, 5, 7, 3, 0xFFFFFF80, 1, 9, 42, 0, 6, 5, 7, 3, 0xFFFFFFCC, 1, 21, 0, 38, 5, 7, 3, 0xFFFFFFCE, 1, 21, 0, 13, 0, 5, 7, 3, 0xFFFFFFFE, 1, 21, 0, 2, 13, 0x957, 75};
    }

    /**
     * Runs parallel to getMicrocodes, with 45 entries each. Each value is the byte offset at which
     * the instruction owning that microcode ends, so the distinct values 4, 7, 10, 13, 18 and 21
     * are the same boundaries the fault handlers use.
     */
    public int[] getPositions()
    {
        return new int[] {4,4,4,4,4,4,4,4,7,7,7,7,7,7,7,7,10,10,10,10,10,10,10,10,13,13,13,13,13,13,13,13,18,18,18,18,18,18,18,18,18,21,21,21,21};
    }

}
