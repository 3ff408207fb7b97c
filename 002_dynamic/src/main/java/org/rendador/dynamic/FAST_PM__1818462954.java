/*
 * Runs a fixed block of five protected-mode x86 instructions, 35 bytes long, as straight-line Java
 * over the processor state. It loads a dword from DS into a local eax and a word into a local edx.
 * It stores that word, then the immediate 65535, at two DS addresses offset through eax, and
 * finishes with a jump. eax and edx stay in locals and reach the processor only at the end or
 * inside a fault handler, so a fault leaves the state as it was after the last completed
 * instruction. getMicrocodes and getPositions describe the same block as two parallel 31-entry
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1818462954 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count, 5, on every path, whether the block completes or a fault is
     * handed to the processor.
     */
    public int execute(Processor processor)
    {
        Segment ds = processor.ds;
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
        int dword;

        try
        {
            // If this first load faults, nothing has changed yet. The handler adds 0 to eip,
            // leaving it at the block start, and commits no registers.
            dword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment, dwordAddress);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
            processor.eip += 0;
            processor.handleProtectedModeException(e);

            return 5;
        }

        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(wordAddress, 2065156);
        int word;

        try
        {
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        }
        catch (ProcessorException e)
        {
            // The first instruction has finished, so its eax result is committed. eip moves 5
            // bytes, to the start of the faulting second instruction, before the exception is
            // handled.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword);
            int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 2065156);
            processor.eax = eax;
            processor.eip += 5;
            processor.handleProtectedModeException(e);

            return 5;
        }

        Segment firstStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int firstStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        firstStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(firstStoreAddress, 2184224);
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword);
        firstStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(firstStoreAddress, eax);
        // The loaded word is merged into the current edx, and dx is read back from the merged
        // value, so the stored word is what the register holds.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, word);

        int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(firstStoreSegment, firstStoreAddress, dx);
        }
        catch (ProcessorException e)
        {
            int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 2184224);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(resetAddress, eax);
            processor.edx = edx;
            processor.eax = eax;
            // The offsets 12, 20 and 30 in the handlers are the start bytes of the faulting
            // instruction. For example, a fault in this store comes after instructions of 5 and 7
            // bytes, so eip advances 12 and the eax and edx results of those two are committed.
            processor.eip += 12;
            processor.handleProtectedModeException(e);

            return 5;
        }

        Segment secondStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        secondStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(secondStoreAddress, 2184864);
        secondStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(secondStoreAddress, eax);

        // The second store writes the immediate 65535 as a word at a different base offset,
        // indexed through the same eax. A fault here resumes at byte 20.
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535);

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(secondStoreSegment, secondStoreAddress, immediate);
        }
        catch (ProcessorException e)
        {
            int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 2184864);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(resetAddress, eax);
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 20;
            processor.handleProtectedModeException(e);

            return 5;
        }

        Segment cs = processor.cs;
        // The next eip is computed past all 35 bytes of the block. The jump helper combines it
        // with cs and the immediate 352 to produce the new eip. A fault leaves eip at byte 30, the
        // start of the jump itself.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 35);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(352);

        try
        {
            processor.eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, target);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 30;
            processor.handleProtectedModeException(e);

            return 5;
        }

        // On success, eip already holds the jump result, so only eax and edx are still to be
        // written back.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.edx = edx;
        processor.eax = eax;

        return 5;
    }

    /**
     * Matches the value execute returns and the five distinct offsets in getPositions.
     */
    public    int getX86Count() {
        return 5;
    }

    /**
     * The sum of the five instruction lengths, 5+7+8+10+5. It is also the last value in
     * getPositions.
     */
    public    int getX86Length() { return 35;}

    /**
     * Each entry lines up by index with getPositions, and a new array is built on each call.
     */
    public    int[] getMicrocodes() {
        int[] microcodes = new int[31];

        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 488;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = -31996;
        microcodes[9] = 9;
        microcodes[10] = 42;
        microcodes[11] = 0;
        microcodes[12] = 38;
        microcodes[13] = 14;
        microcodes[14] = 229;
        microcodes[15] = 21536;
        microcodes[16] = 319;
        microcodes[17] = 21;
        microcodes[18] = 0;
        microcodes[19] = 13;
        microcodes[20] = -1;
        microcodes[21] = 14;
        microcodes[22] = 229;
        microcodes[23] = 22176;
        microcodes[24] = 319;
        microcodes[25] = 21;
        microcodes[26] = 0;
        microcodes[27] = 2;
        microcodes[28] = 255;
        microcodes[29] = 352;
        microcodes[30] = 430;

        return microcodes;
    }

    /**
     * Maps each microcode index to the byte offset at the end of its instruction: indices 0-5 end
     * at 5, 6-11 at 12, 12-18 at 20, 19-26 at 30, and 27-30 at 35. These are the offsets that
     * execute's handlers add to eip when the following instruction faults.
     */
    public    int[] getPositions() {
        int[] positions = new int[31];

        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 20;
        positions[13] = 20;
        positions[14] = 20;
        positions[15] = 20;
        positions[16] = 20;
        positions[17] = 20;
        positions[18] = 20;
        positions[19] = 30;
        positions[20] = 30;
        positions[21] = 30;
        positions[22] = 30;
        positions[23] = 30;
        positions[24] = 30;
        positions[25] = 30;
        positions[26] = 30;
        positions[27] = 35;
        positions[28] = 35;
        positions[29] = 35;
        positions[30] = 35;

        return positions;
    }
}
