/*
 * Executes a fixed sequence of six real-mode x86 instructions spanning 15 bytes as one
 * straight-line method, and reports the block's length, instruction count and microcode listing.
 * execute reads two stack words through SS at BP-4 and BP-2, then pushes a return address. It
 * computes the new AX, BX, DI, flags, ESP and eip in locals and writes them into the Processor
 * only after every memory access has succeeded. Each access has its own try block. On a fault, the
 * catch commits the registers of the instructions already finished, moves eip to the start of the
 * faulting instruction and hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_176513287 extends RealModeTemplateBlock {

    /**
     * Every path returns 6, including the three fault paths, so the count does not show how far
     * execution got.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 6;
        Segment ss;
        // SS is read from the Processor once and reused for the second load and for the stack
        // write of the call.
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // The effective address is BP-4 masked to 16 bits. For example, BP=0x0002 gives -2, which
        // the mask turns into 0xFFFE rather than a negative offset.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -4));
        int firstWord;
        try {
            firstWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException pe) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -4));
            // The first instruction has not completed, so eip is left at the block start and the
            // whole block is retried after the exception is handled.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        int secondWord;
        try {
            secondWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        }
        catch(ProcessorException pe) {
            // commit the state of the instructions already completed
            int eaxValue = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -2));
            // Only AX from the completed first load is committed. That instruction is 3 bytes
            // long, so eip += 3 lands on the second load, which is the one that faulted.
            cpu.eax = eaxValue;
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int esp = cpu.esp;
        // The return address is eip plus the full 15-byte block length, which is the byte after
        // the final call.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        try {
            // The stack write happens before any register is committed, so a fault here leaves
            // only what the catch itself chooses to commit.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, returnEip);
        }
        catch(ProcessorException pe) {
            // commit the state of the instructions already completed
            int eax0;
            int ebx0;
            // The four instructions before the call are replayed. AX takes the first word and BX
            // the second. The new AX is then taken from that BX and the new BX from that AX.
            // Finally BX is XORed with itself.
            int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    firstWord),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    secondWord)));
            int ebx1;
            int xorResult;
            int ebx2 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx0,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0)),
                    xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx1),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx1)));
            // DI receives the address BP-8 itself, not the memory at that address, so this step
            // reads nothing.
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -8))));
            // Four flags are derived from the XOR result. Carry and overflow are computed without
            // any input.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi;
            cpu.ebx = ebx2;
            cpu.eax = eax1;
            // eip moves 12 bytes, the offset where the call begins (positions 12 then 15), so only
            // the call is retried. ESP is never assigned here because the push did not complete.
            cpu.eip += 12;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int eax0;
        int ebx0;
        int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                firstWord),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                secondWord)));
        int ebx1;
        int xorResult;
        int ebx2 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx0,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0)),
                xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx1),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx1)));
        // ESP is lowered for the call only on this success path, after the stack write went
        // through.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8))));
        // The new eip is derived from the return address and the immediate word 58503, the same
        // value held in microcode slot 35.
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(58503));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        // Address state is reset before the commit, as on the call's fault path.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // All registers and flags are written together here, after the last point where a fault
        // could occur.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.esp = newEsp;
        cpu.ebx = ebx2;
        cpu.eax = eax1;
        return x86Count;
    }

    /**
     * This is the byte span of the six instructions, the same 15 that is added to eip to form the
     * return address.
     */
    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * The block's operations are stored as a flat int array with operands inline. Its 37 entries
     * line up index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[37];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -4;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 12;
        codes[7] = 0;
        codes[8] = 5;
        codes[9] = 7;
        codes[10] = 3;
        codes[11] = -2;
        codes[12] = 1;
        codes[13] = 9;
        codes[14] = 15;
        codes[15] = 0;
        codes[16] = 6;
        codes[17] = 83;
        codes[18] = 15;
        codes[19] = 86;
        codes[20] = 25;
        codes[21] = 83;
        codes[22] = 41;
        codes[23] = 15;
        codes[24] = 50;
        codes[25] = 5;
        codes[26] = 7;
        codes[27] = 3;
        codes[28] = -8;
        codes[29] = 1;
        codes[30] = 79;
        codes[31] = 47;
        codes[32] = 0;
        codes[33] = 2;
        codes[34] = 13;
        codes[35] = 58503;
        codes[36] = 28;

        return codes;
    }

    /**
     * For each microcode index, this gives the byte offset where its instruction ends: 3, 6, 7, 9,
     * 12, 15. The last equals getX86Length, and the fault paths' eip advances of 3 and 12 fall on
     * these boundaries.
     */
    public int[] getPositions()
    {
        int[] codes = new int[37];
        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 3;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 6;
        codes[15] = 6;
        codes[16] = 7;
        codes[17] = 7;
        codes[18] = 7;
        codes[19] = 7;
        codes[20] = 9;
        codes[21] = 9;
        codes[22] = 9;
        codes[23] = 9;
        codes[24] = 9;
        codes[25] = 12;
        codes[26] = 12;
        codes[27] = 12;
        codes[28] = 12;
        codes[29] = 12;
        codes[30] = 12;
        codes[31] = 12;
        codes[32] = 12;
        codes[33] = 15;
        codes[34] = 15;
        codes[35] = 15;
        codes[36] = 15;

        return codes;
    }

    /**
     * The output is one line for toString, then one "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }
}
