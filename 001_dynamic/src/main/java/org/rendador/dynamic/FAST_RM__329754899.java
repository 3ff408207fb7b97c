/*
 * Runs a precompiled real-mode block of eight x86 instructions against a Processor in one call.
 * The block pushes a word read from memory through a BP-relative address, then SI, DS, a
 * BP-relative address placed in DX, and AX after loading it with 12, and finally makes a call.
 * Each memory write sits in its own try block, so a fault stops the block part way. When that
 * happens, every register result of the instructions before the faulting one is written back and
 * eip is moved to where the faulting instruction starts. The other methods describe the block: its
 * byte length, its instruction count, and a microcode table with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__329754899
        extends RealModeTemplateBlock {

    public FAST_RM__329754899() {
    }

    /**
     * Works on local copies of esp, edx and eax and stores them into the processor only on return,
     * so a fault never leaves a half-finished instruction in the registers. Every path returns 8,
     * the same as getX86Count, including the paths that end in a fault.
     */
    public int execute(Processor processor) {
        int count = 8;
        Segment ss = processor.ss;
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = processor.ebp;
        // Takes the sum of ebp and 10 and masks it, which keeps the effective address in the
        // 16-bit range that real mode uses.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 10));
        int esp = processor.esp;
        try
        {
            // The first instruction changes no register before this write, so its fault handler
            // has nothing to write back.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, address), esp);
        }
        catch(ProcessorException processorexception)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 10));
            // A fault in the first instruction leaves eip at the start of the block, so the
            // exception handler sees the faulting instruction as the current one.
            processor.eip += 0;
            processor.handleRealModeException(processorexception);
            return count;
        }
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(processor.esi);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, si, esp1);
        }
        catch(ProcessorException processorexception1)
        {
            // Each later handler follows the same steps: reset the address helper state, write
            // back the registers changed so far, move eip to the start of the faulting
            // instruction, then pass the exception on.
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = esp1;
            // Adds 3 because the first instruction takes bytes 0 to 2 of the block, matching the
            // first position value in getPositions.
            processor.eip += 3;
            processor.handleRealModeException(processorexception1);
            return count;
        }
        Segment ds = processor.ds;
        int esp2;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1));
        }
        catch(ProcessorException processorexception2)
        {
            // In the x86 order, the DX address load comes before the DS push even though execute
            // computes it later. A fault in the DS push must therefore compute and commit the new
            // edx here, or DX would lose an update that the instruction stream had already made.
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22))));
            int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = pushedEsp;
            processor.edx = edx;
            // Adds 7 because the DS push begins at byte 7: the first push covers 0 to 2, the SI
            // push covers 3, and the DX load covers 4 to 6.
            processor.eip += 7;
            processor.handleRealModeException(processorexception2);
            return count;
        }
        // Repeats the calculation the fault handler above performs, this time on the normal path
        // after the DS push has succeeded. DX receives the masked address ebp minus 22 itself, not
        // the memory contents at that address.
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22))));
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dx, esp3);
        }
        catch(ProcessorException processorexception3)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = esp3;
            processor.edx = edx;
            processor.eip += 8;
            processor.handleRealModeException(processorexception3);
            return count;
        }
        // Puts the immediate 12 into the low word of eax, and the AX value that follows is taken
        // from this new eax.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(12));
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp4);
        }
        catch(ProcessorException processorexception4)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = esp4;
            processor.edx = edx;
            processor.eax = eax;
            // Adds 12 because the AX load covers bytes 9 to 11, so the AX push begins at 12.
            processor.eip += 12;
            processor.handleRealModeException(processorexception4);
            return count;
        }
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
        // The return address is the first byte after the block, eip plus 16, the same figure
        // getX86Length returns.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp5, nextEip);
        }
        catch(ProcessorException processorexception5)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.esp = esp5;
            processor.edx = edx;
            processor.eax = eax;
            // Adds 13 because only the call is left, in bytes 13 to 15; the return-address write
            // was the step that failed.
            processor.eip += 13;
            processor.handleRealModeException(processorexception5);
            return count;
        }
        int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp5);
        // The call target is worked out from the return address and the immediate 37096, not from
        // the eip at the start of the block.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(nextEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(37096));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = targetEip;
        processor.esp = callEsp;
        processor.edx = edx;
        processor.eax = eax;
        return count;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 8;
    }

    /**
     * Returns a new array on every call, so a caller can change it without affecting this block.
     * The array has 31 entries and lines up index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int codes[] = new int[31];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = 10;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 4;
        codes[7] = 0;
        codes[8] = 48;
        codes[9] = 4;
        codes[10] = 5;
        codes[11] = 7;
        codes[12] = 3;
        codes[13] = -22;
        codes[14] = 1;
        codes[15] = 79;
        codes[16] = 42;
        codes[17] = 0;
        codes[18] = 51;
        codes[19] = 4;
        codes[20] = 38;
        codes[21] = 4;
        codes[22] = 13;
        codes[23] = 12;
        codes[24] = 12;
        codes[25] = 6;
        codes[26] = 4;
        codes[27] = 2;
        codes[28] = 13;
        codes[29] = 37096;
        codes[30] = 28;
        return codes;
    }

    /**
     * Gives the block byte offset for each microcode entry. The values never decrease, run from 3
     * up to 16 (the block length), and each distinct value marks the end of one of the eight
     * instructions.
     */
    public int[] getPositions()
    {
        int positions[] = new int[31];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        positions[18] = 8;
        positions[19] = 8;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 16;
        positions[28] = 16;
        positions[29] = 16;
        positions[30] = 16;
        return positions;
    }

    /**
     * Prints toString on the first line, then one line of the form "index: code" for each
     * microcode entry.
     */
    public String getDisplayString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(toString()).append('\n');
        int codes[] = getMicrocodes();
        for(int i = 0; i < codes.length; i++)
            stringbuilder.append(i).append(": ").append(codes[i]).append('\n');

        return stringbuilder.toString();
    }
}
