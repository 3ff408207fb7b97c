/*
 * Runs a fixed sequence of eleven real-mode x86 instructions, 23 bytes long, directly against a
 * Processor. AX is loaded with immediates or with stack bytes addressed off BP, AH is cleared with
 * an XOR, AX is pushed four times, and a near call ends the run. execute keeps every register
 * change in locals and writes eax, esp, eip and the flags to the Processor only at the end or
 * inside a fault handler. That way each ProcessorException leaves the state as of the last
 * completed instruction before handleRealModeException runs. The other overrides describe the same
 * block, with microcode i belonging to the instruction that ends at byte offset positions[i].
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends RealModeTemplateBlock so the emulator can run this block through execute and ask it for
 * its byte length, instruction count and microcode listing through the other overrides.
 */
public class FAST_RM_1387371765 extends RealModeTemplateBlock
{
    /**
     * Returns 11 on every path, the same count getX86Count reports; a fault is handed to
     * handleRealModeException instead of being thrown to the caller.
     */
    @Override
    public int execute(Processor p)
    {
        Segment ss;
        // SS is read once and reused for every push, for the CALL's return-address write and for
        // both BP-based loads, since BP-relative addresses default to the stack segment in real
        // mode.
        Segment stackSegment = ss = p.ss;
        int eaxWord0;
        // AX takes the immediate 2 while the upper half of eax keeps its value; eaxWord0 is kept
        // because every later step and every fault handler builds on it.
        int pushValue0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWord0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2)));
        int esp;
        // esp is read once; each later push derives its stack pointer from the previous local
        // value, and p.esp is written only when state is committed.
        int startEsp = esp = p.esp;
        try
        {
            // A fault here means the first push did not complete, so its handler leaves p.esp
            // untouched and advances eip by 3, past only the first instruction.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stackSegment, pushValue0, startEsp);
        }

        catch (ProcessorException e)
        {
            // On a fault, commit the state reached before the faulting instruction
            p.eax = eaxWord0;
            p.eip += 3;
            p.handleRealModeException(e);
            return 11;
        }

        Segment loadSegment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp;
        // Reads the byte at SS:[BP+12]; the BP-plus-displacement sum is masked to a 16-bit offset,
        // so with BP at 0xFFF8 the sum 0x10004 becomes 0x0004.
        int address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = p.ebp), 12));
        int loadedByte0;
        try
        {
            loadedByte0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment0, address0);
        }

        catch (ProcessorException e)
        {
            // The first push already succeeded, so the committed esp is the value after one push
            // and eip advances by 4 to the start of the faulting load; no flags are written
            // because no flag-setting instruction has run yet.
            int espPush1;
            int newEsp = espPush1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), 12));
            p.esp = newEsp;
            p.eax = eaxWord0;
            p.eip += 4;
            p.handleRealModeException(e);
            return 11;
        }

        int eaxLow0;
        int eaxHigh0;
        // AL takes the loaded byte and AH is XORed with itself, which makes it zero, so the pushed
        // word is the byte zero-extended: a byte 0x7F gives AX 0x007F. This XOR result is not
        // kept, so the handlers below recompute it from eaxLow0.
        int pushValue1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxHigh0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLow0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWord0,
                loadedByte0),
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0))));
        int espPush1;
        // The write helper receives the stack pointer from before the push, and espPushN holds the
        // value after N pushes: the first write used startEsp, this second one uses espPush1, and
        // a fault here commits espPush1.
        int pushEsp1 = espPush1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue1, pushEsp1);
        }

        catch (ProcessorException e)
        {
            // The XOR has completed, so its flags are committed with the fault. Carry and overflow
            // come from helpers that take no operand, and parity, zero and sign come from the
            // recomputed XOR result.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.esp = espPush1;
            p.eax = eaxHigh0;
            p.eip += 9;
            p.handleRealModeException(e);
            return 11;
        }

        int eaxWord1;
        // AX is overwritten with 255 starting from eaxHigh0, so the upper half of eax still
        // carries through unchanged.
        int pushValue2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWord1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxHigh0,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(255)));
        int espPush2;
        int pushEsp2 = espPush2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPush1);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue2, pushEsp2);
        }

        catch (ProcessorException e)
        {
            // MOV does not change flags, so the flags committed on this fault still come from the
            // first XOR, recomputed from eaxLow0.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.esp = espPush2;
            p.eax = eaxWord1;
            p.eip += 13;
            p.handleRealModeException(e);
            return 11;
        }

        Segment loadSegment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads the byte at SS:[BP+18]; unlike the first load, the base value comes from what
        // addr0_nef_MEM_RESET returns rather than from a literal 0.
        int address1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 18));
        int loadedByte1;
        try
        {
            loadedByte1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment1, address1);
        }

        catch (ProcessorException e)
        {
            int espPush3;
            // Three pushes have completed by now, so the committed esp is the value after the
            // third push and eip advances by 14 to the start of the second load.
            int newEsp = espPush3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPush2);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow0)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 18));
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.esp = newEsp;
            p.eax = eaxWord1;
            p.eip += 14;
            p.handleRealModeException(e);
            return 11;
        }

        int eaxLow1;
        int xorResult;
        int eaxHigh1;
        // Uses the same zero-extension as before, but this time the XOR result is kept in
        // xorResult, so every later flag computation uses it directly.
        int pushValue3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxHigh1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLow1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWord1,
                loadedByte1),
                xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow1),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow1))));
        int espPush3;
        int pushEsp3 = espPush3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPush2);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue3, pushEsp3);
        }

        catch (ProcessorException e)
        {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.esp = espPush3;
            p.eax = eaxHigh1;
            p.eip += 19;
            p.handleRealModeException(e);
            return 11;
        }

        int espPush4;
        // The CALL writes its return address using espPush4, the stack pointer after four pushes.
        // returnEip is p.eip plus 23, the byte just past this block, which matches getX86Length.
        int callEsp = espPush4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPush3);
        int returnEip;
        int callReturnEip = returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 23);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callEsp, callReturnEip);
        }

        catch (ProcessorException e)
        {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.esp = espPush4;
            p.eax = eaxHigh1;
            p.eip += 20;
            p.handleRealModeException(e);
            return 11;
        }

        // On success esp moves one more slot for the return address, and eip becomes the call
        // target computed from returnEip and the immediate 9799.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espPush4);
        int finalEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(9799));
        // Flags from the second XOR are committed only here, because the first XOR's flags were
        // superseded before any successful path could expose them.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        // eip, esp and eax are written only after every helper has returned, so a successful run
        // commits all of its state together.
        p.eip = finalEip;
        p.esp = finalEsp;
        p.eax = eaxHigh1;
        return 11;
    }

    /**
     * Byte length of the block; 23 equals the offset used for the return address in execute and
     * the last entry of getPositions.
     */
    @Override
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Instruction count of the block, matching the value that every path of execute returns.
     */
    @Override
    public int getX86Count()
    {
        return 11;
    }

    /**
     * Builds a new 44-entry array on each call, one entry per microcode, aligned index for index
     * with getPositions.
     */
    @Override
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[44];
        microcodes[0] = 13;
        microcodes[1] = 2;
        microcodes[2] = 12;
        microcodes[3] = 6;
        microcodes[4] = 4;
        microcodes[5] = 5;
        microcodes[6] = 7;
        microcodes[7] = 3;
        microcodes[8] = 12;
        microcodes[9] = 1;
        microcodes[10] = 22;
        microcodes[11] = 24;
        microcodes[12] = 0;
        microcodes[13] = 46;
        microcodes[14] = 68;
        microcodes[15] = 41;
        microcodes[16] = 60;
        microcodes[17] = 39;
        microcodes[18] = 6;
        microcodes[19] = 4;
        microcodes[20] = 13;
        microcodes[21] = 255;
        microcodes[22] = 12;
        microcodes[23] = 6;
        microcodes[24] = 4;
        microcodes[25] = 5;
        microcodes[26] = 7;
        microcodes[27] = 3;
        microcodes[28] = 18;
        microcodes[29] = 1;
        microcodes[30] = 22;
        microcodes[31] = 24;
        microcodes[32] = 0;
        microcodes[33] = 46;
        microcodes[34] = 68;
        microcodes[35] = 41;
        microcodes[36] = 60;
        microcodes[37] = 39;
        microcodes[38] = 6;
        microcodes[39] = 4;
        microcodes[40] = 2;
        microcodes[41] = 13;
        microcodes[42] = 9799;
        microcodes[43] = 28;
        return microcodes;
    }

    /**
     * Entry i is the byte offset at which the instruction owning microcode i ends. The offsets
     * never decrease and run from 3 to 23. The fault handlers in execute advance eip by the offset
     * of the last completed instruction, such as 9 for a fault in the second push.
     */
    @Override
    public int[] getPositions()
    {
        int[] positions = new int[44];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;
        positions[28] = 17;
        positions[29] = 17;
        positions[30] = 17;
        positions[31] = 17;
        positions[32] = 17;
        positions[33] = 19;
        positions[34] = 19;
        positions[35] = 19;
        positions[36] = 19;
        positions[37] = 19;
        positions[38] = 20;
        positions[39] = 20;
        positions[40] = 23;
        positions[41] = 23;
        positions[42] = 23;
        positions[43] = 23;
        return positions;
    }

    /**
     * Builds a header from toString, then one line per microcode giving its index, a colon and its
     * value, so the first entry prints as 0: 13.
     */
    @Override
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
        {
            builder.append(i).append(": ").append(mc[i]).append('\n');
        }
        return builder.toString();
    }
}
