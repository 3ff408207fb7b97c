/*
 * Runs a fixed run of eleven real-mode instructions as one Java method, keeping register values in
 * locals and writing them to the Processor only at the end or when a step throws. execute pushes
 * BP, AX and DX through the stack helpers, sets BP from the stack pointer left by the first push,
 * reads a word at BP plus 4 into DX and a byte at BP plus 6 into AL, sends AL to the port in DX,
 * then pops DX, AX and BP and loads EIP through the RET helper. Each step that can throw
 * ProcessorException has its own catch, which commits the registers reached before that step,
 * moves EIP by that step's byte offset and passes the exception to handleRealModeException. The
 * other methods return constants describing the same block, and the offsets in getPositions are
 * the amounts the catch blocks add to EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1632329854 extends RealModeTemplateBlock
{
    /**
     * The class declares no fields, so execute depends only on the Processor passed to it.
     */
    public FAST_RM__1632329854()
    {
    }

    // On a fault, the registers updated so far are written back and EIP is
    // advanced to the faulting instruction before the exception is handled.
    public int execute(Processor processor)
    {
        // Every return in execute yields this same 11, whether the block completed or faulted; it
        // equals getX86Count.
        int exitIndex = 11;
        // Registers are read once into locals, and the processor fields stay untouched until a
        // catch or the final writes.
        Segment varSS = processor.ss;
        int tempEbp = processor.ebp;
        int bpValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(tempEbp);
        int tempESP = processor.esp;
        try
        {
            // The write helper takes the stack pointer from before the push, and the new pointer
            // is computed separately afterwards (esp1 here, then esp2), so a failed write leaves
            // ESP unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(varSS, bpValue, tempESP);
        }
        catch (ProcessorException e)
        {
            // Adding 0 leaves EIP at the block start, because the first instruction faulted and no
            // register has been committed yet.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        int tempEAX = processor.eax;
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempEAX);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempESP);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(varSS, axValue, esp1);
        }
        catch (ProcessorException e)
        {
            // BP is committed here because the instruction between the two pushes had already set
            // it; the 3 added to EIP equals positions[2].
            processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(tempEbp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            processor.esp = esp1;
            processor.eip += 3;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        int tempEDX = processor.edx;
        int dxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tempEDX);
        int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(varSS, dxValue, esp2);
        }
        catch (ProcessorException e)
        {
            processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(tempEbp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
            processor.esp = esp2;
            processor.eip += 4;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        Segment wordSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(varSS);
        // BP is derived from esp1, the stack pointer after only the first push, and not from the
        // current esp2; both catch blocks above use the same expression.
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(tempEbp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp1));
        // The word's address is built from newEbp with immediate 4; the byte read below uses 6,
        // two bytes further on.
        int wordAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), 4));
        int wordValue;
        try
        {
            wordValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        }
        catch (ProcessorException e)
        {
            // All three pushes had completed, so the committed ESP is one push past esp2, and EIP
            // moves by 5.
            int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), 4));
            processor.ebp = newEbp;
            processor.esp = esp3;
            processor.eip += 5;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        Segment byteSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(varSS);
        int byteAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), 6));
        int byteValue;
        try
        {
            byteValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (ProcessorException e)
        {
            // DX was already loaded by the preceding instruction, so it is committed with the
            // pushed stack state and EIP moves by 8.
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tempEDX, wordValue);
            int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), 6));
            processor.ebp = newEbp;
            processor.esp = esp3;
            processor.edx = newEdx;
            processor.eip += 8;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        // DX and AL change only after both reads succeed, so the port number is the word just
        // loaded and the value sent is the loaded byte.
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tempEDX, wordValue);
        int portValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(newEdx);
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tempEAX, byteValue);
        int alValue = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(newEax);
        IOPortHandler ioports = processor.ioports;
        try
        {
            RealModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_reg0_reg1_ioports(portValue, alValue, ioports);
        }
        catch (ProcessorException e)
        {
            // On a port-write fault, both loaded registers are committed along with the stack, and
            // EIP moves by 11.
            int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = newEbp;
            processor.esp = esp3;
            processor.edx = newEdx;
            processor.eax = newEax;
            processor.eip += 11;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        // esp3 is the stack pointer after the DX push, and the pops start from it.
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        int poppedDx;
        try
        {
            // As with the pushes, the pop helper reads at the current pointer and the advanced
            // pointer is computed afterwards (esp4, esp5, esp6).
            poppedDx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(varSS, esp3);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = newEbp;
            processor.esp = esp3;
            processor.edx = newEdx;
            processor.eax = newEax;
            processor.eip += 12;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        int esp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp3));
        int poppedAx;
        try
        {
            poppedAx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(varSS, esp4);
        }
        catch (ProcessorException e)
        {
            // DX was restored by the completed pop, so it takes the popped value while AX keeps
            // the byte-loaded value, with ESP at esp4.
            int restoredEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(newEdx, poppedDx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = newEbp;
            processor.esp = esp4;
            processor.edx = restoredEdx;
            processor.eax = newEax;
            processor.eip += 13;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        int esp5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp4));
        int poppedBp;
        try
        {
            poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(varSS, esp5);
        }
        catch (ProcessorException e)
        {
            // On a BP-pop fault, both earlier pops are committed and EIP moves by 14.
            int restoredEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax, poppedAx);
            int restoredEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(newEdx, poppedDx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = newEbp;
            processor.esp = esp5;
            processor.edx = restoredEdx;
            processor.eax = restoredEax;
            processor.eip += 14;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        int esp6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp5));
        int localEip;
        try
        {
            // The return address is read at esp6, and a fault here commits all three pops and
            // moves EIP by 15.
            localEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(varSS, esp6);
        }
        catch (ProcessorException e)
        {
            int restoredEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax, poppedAx);
            int restoredEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(newEdx, poppedDx);
            int restoredEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newEbp, poppedBp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = restoredEbp;
            processor.esp = esp6;
            processor.edx = restoredEdx;
            processor.eax = restoredEax;
            processor.eip += 15;
            processor.handleRealModeException(e);
            return exitIndex;
        }

        // The success path commits the restored registers and the stack pointer left after the
        // return.
        int restoredEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax, poppedAx);
        int restoredEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(newEdx, poppedDx);
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp6);
        int restoredEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(newEbp, poppedBp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Unlike the catch blocks, which add an offset, EIP is replaced outright by the value read
        // from the stack.
        processor.eip = localEip;
        processor.ebp = restoredEbp;
        processor.esp = finalEsp;
        processor.edx = restoredEdx;
        processor.eax = restoredEax;
        return exitIndex;
    }

    public int getX86Length()
    {
        // 16 equals positions[37], the last byte offset in the block.
        return 16;
    }

    public int getX86Count()
    {
        // 11 equals both exitIndex and the number of distinct offsets in getPositions (1, 3, 4, 5,
        // 8, 11, 12, 13, 14, 15, 16).
        return 11;
    }

    public int[] getMicrocodes()
    {
        // A fresh array of 38 entries is built on each call; getPositions returns an array of the
        // same length, so index i lines up in both.
        int[] microcodes = new int[38];
        microcodes[0] = 31;
        microcodes[1] = 4;
        microcodes[2] = 19;
        microcodes[3] = 17;
        microcodes[4] = 6;
        microcodes[5] = 4;
        microcodes[6] = 38;
        microcodes[7] = 4;
        microcodes[8] = 5;
        microcodes[9] = 7;
        microcodes[10] = 3;
        microcodes[11] = 4;
        microcodes[12] = 1;
        microcodes[13] = 9;
        microcodes[14] = 42;
        microcodes[15] = 0;
        microcodes[16] = 5;
        microcodes[17] = 7;
        microcodes[18] = 3;
        microcodes[19] = 6;
        microcodes[20] = 1;
        microcodes[21] = 22;
        microcodes[22] = 24;
        microcodes[23] = 0;
        microcodes[24] = 38;
        microcodes[25] = 73;
        microcodes[26] = 103;
        microcodes[27] = 11;
        microcodes[28] = 42;
        microcodes[29] = 10;
        microcodes[30] = 11;
        microcodes[31] = 12;
        microcodes[32] = 10;
        microcodes[33] = 11;
        microcodes[34] = 17;
        microcodes[35] = 10;
        microcodes[36] = 2;
        microcodes[37] = 32;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Offsets never decrease; 3, 4, 5, 8 and 11 to 15 are the amounts execute adds to EIP in
        // its catch blocks, and the final 16 matches getX86Length.
        int[] positions = new int[38];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 11;
        positions[23] = 11;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        positions[30] = 14;
        positions[31] = 14;
        positions[32] = 14;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 16;
        positions[37] = 16;
        return positions;
    }

    public String getDisplayString()
    {
        // The output is the object's toString on one line, then one line per microcode as index,
        // colon and value, for example "0: 31", which gives 39 lines in all.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        {
            int i;
            for(i = 0; i < microcodes.length; ++i)
            {
                builder.append(i).append(": ").append(microcodes[i]).append('\n');
            }
        }

        return builder.toString();
    }
}
