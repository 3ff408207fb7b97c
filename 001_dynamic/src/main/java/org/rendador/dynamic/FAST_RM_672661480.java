/*
 * Runs a fixed ten-instruction real-mode sequence against a Processor in one pass: SP gets 4
 * added, a word is loaded from the stack segment at BP-10, AL and AH are rewritten and AX pushed,
 * then a word is loaded from BP-12, incremented and pushed, and a call follows. execute keeps
 * every intermediate register and flag value in locals and writes them to proc only when it exits.
 * On a ProcessorException it commits the state reached so far, moves eip to the faulting
 * instruction and hands off to handleRealModeException. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same sequence as constants, and getDisplayString prints the
 * microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The descriptor methods agree with execute: the last position equals getX86Length, the positions
 * hold getX86Count distinct offsets, and the eip offsets used by the fault paths all appear among
 * the positions.
 */
public class FAST_RM_672661480 extends RealModeTemplateBlock
{
    /**
     * Returns dirtyIndex, 10, on every exit path, success or fault, which is the same value
     * getX86Count reports.
     */
    public int execute(Processor proc)
    {
        int dirtyIndex = 10;
        Segment ss;
        // ss is read once and reused for both loads and all three stack writes, so a segment
        // change during the block would not be seen.
        Segment loadSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc.ss);
        int ebp;
        // The address is BP plus the immediate -10, masked to 16 bits; for example BP 0x0004 gives
        // -6, which masks to 0xFFFA, so the offset wraps within the segment rather than going
        // negative.
        int firstAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = proc.ebp), -10));
        int firstWord;
        try {
            // This is the first memory access, so when it faults nothing has yet been written to
            // proc.
            firstWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment, firstAddress);
        }
        catch (ProcessorException e) {
            int faultEsp;
            // Only the preceding add of 4 to SP has completed at this point, so its new SP and the
            // 16-bit ADD flags are committed, each flag derived from the sum, the immediate 4 and
            // the old SP.
            int faultNewEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(faultEsp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(faultEsp)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -10));
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.esp = faultNewEsp;
            // eip moves by 3, the offset where the first instruction ends (positions 0 to 5), so
            // the handler sees eip at the faulting load.
            proc.eip += 3;
            proc.handleRealModeException(e);
            return dirtyIndex;
        }
        int eaxWithWord;
        int eaxAfterAlXor;
        int eaxAfterAlMove;
        int eaxAfterAhXor;
        // Builds the AX value for the first push: the loaded word goes into AX, AL is XORed with
        // itself, AL then takes AH, and AH is XORed with itself. Each stage's full EAX is kept
        // because the later fault paths commit eaxAfterAhXor and read AH from eaxAfterAlMove. For
        // a loaded word of 0x1234, AL becomes 0x00, then 0x12, AH becomes 0x00, and 0x0012 is
        // pushed.
        int firstPushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAhXor = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAlMove = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAlXor = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithWord = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, firstWord), RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithWord), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxWithWord))), RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlXor)), RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove))));
        int esp;
        // on a fault, the state reached so far is written back before the exception is handled
        instructions: {
            // newEsp is SP+4, the value the first fault path committed; proc.esp itself stays
            // untouched until an exit.
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = proc.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            try {
                // The write receives the pre-push stack pointer; the post-push value is derived
                // separately, later, from newEsp.
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, firstPushValue, newEsp);
            }
            catch (ProcessorException e) {
                // The latest flag-setting step is the XOR of AH with itself, so five flags come
                // from the 8-bit bitwise helpers, while aflag is still taken from the earlier ADD.
                boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove)));
                boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
                boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove)));
                boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove)));
                boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                proc.setOverflowFlag(oflag);
                proc.setSignFlag(sflag);
                proc.setZeroFlag(zflag);
                proc.setAuxiliaryCarryFlag(aflag);
                proc.setParityFlag(pflag);
                proc.setCarryFlag(cflag);
                proc.esp = newEsp;
                proc.eax = eaxAfterAhXor;
                // 12 is the offset where the instruction before the push ends, so eip points at
                // the push that faulted.
                proc.eip += 12;
                proc.handleRealModeException(e);
                break instructions;
            }
            Segment secondSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            // The MEM_RESET result is passed as the base where the first address used 0; the
            // effective offset is BP-12, masked to 16 bits.
            int secondAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
            int secondWord;
            try {
                secondWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSegment, secondAddress);
            }
            catch (ProcessorException e) {
                // The first push has already completed here, so the committed SP is the post-push
                // value derived from newEsp, not newEsp itself.
                int faultPushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
                boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove)));
                boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
                boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove)));
                boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAlMove), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAlMove)));
                boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
                proc.setOverflowFlag(oflag);
                proc.setSignFlag(sflag);
                proc.setZeroFlag(zflag);
                proc.setAuxiliaryCarryFlag(aflag);
                proc.setParityFlag(pflag);
                proc.setCarryFlag(cflag);
                proc.esp = faultPushedEsp;
                proc.eax = eaxAfterAhXor;
                // 13 is the offset where the first push ends, which is where the faulting second
                // load begins.
                proc.eip += 13;
                proc.handleRealModeException(e);
                break instructions;
            }
            int eaxWithSecondWord;
            int incremented;
            int eaxIncremented;
            // The second word replaces AX in eaxAfterAhXor and AX is then incremented; incremented
            // is kept on its own because it drives the INC flag helpers. A loaded 0x0041, for
            // instance, pushes 0x0042.
            int secondPushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxIncremented = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithSecondWord = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAhXor, secondWord), incremented = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithSecondWord))));
            // This derives the stack pointer after the first push; it is passed to the second push
            // and later committed if that push faults.
            int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, secondPushValue, pushedEsp);
            }
            catch (ProcessorException e) {
                // Carry still comes from the bitwise helper, because the INC helpers supply no
                // carry; the other five flags come from incremented.
                boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                proc.setOverflowFlag(oflag);
                proc.setSignFlag(sflag);
                proc.setZeroFlag(zflag);
                proc.setAuxiliaryCarryFlag(aflag);
                proc.setParityFlag(pflag);
                proc.setCarryFlag(cflag);
                proc.esp = pushedEsp;
                proc.eax = eaxIncremented;
                // 17 is the offset where the increment ends, so eip points at the second push.
                proc.eip += 17;
                proc.handleRealModeException(e);
                break instructions;
            }
            // The call writes its return address below the second pushed word, so its stack
            // pointer is derived from pushedEsp.
            int callPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushedEsp);
            // returnEip lies past all 21 bytes of the block; it is the value the call stores on
            // the stack and the base for the call target.
            int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 21);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callPushEsp, returnEip);
            }
            catch (ProcessorException e) {
                boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
                boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                proc.setOverflowFlag(oflag);
                proc.setSignFlag(sflag);
                proc.setZeroFlag(zflag);
                proc.setAuxiliaryCarryFlag(aflag);
                proc.setParityFlag(pflag);
                proc.setCarryFlag(cflag);
                proc.esp = callPushEsp;
                proc.eax = eaxIncremented;
                // 18 is the offset where the second push ends, so eip points at the call.
                proc.eip += 18;
                proc.handleRealModeException(e);
                break instructions;
            }
            int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(callPushEsp);
            // The call target is computed from returnEip and the immediate 14292 by the CALL
            // helper, rather than by advancing eip.
            int callEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14292));
            // The success path commits the same flags as the last two fault paths, since no
            // instruction after the increment sets flags.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            // On success eip is replaced by the call target rather than incremented, and esp takes
            // the value after the call's push.
            proc.eip = callEip;
            proc.esp = callEsp;
            proc.eax = eaxIncremented;
        }
        // Reached both after the success path and after any break out of instructions, when a
        // fault has already been handled.
        return dirtyIndex;
    }

    /**
     * The byte length of the whole sequence; it matches the final position and the length passed
     * when computing returnEip.
     */
    public int getX86Length()
    {
        return 21;
    }

    /**
     * Counts the instructions in the block, matching the ten distinct offsets in getPositions.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * A table of 46 entries, parallel index by index to getPositions; the values are passed
     * through as they stand.
     */
    public int[] getMicrocodes()
    {
        int[] p = new int[46];
        p[0] = 19;
        p[1] = 27;
        p[2] = 4;
        p[3] = 20;
        p[4] = 33;
        p[5] = 35;
        p[6] = 5;
        p[7] = 7;
        p[8] = 3;
        p[9] = -10;
        p[10] = 1;
        p[11] = 9;
        p[12] = 12;
        p[13] = 0;
        p[14] = 34;
        p[15] = 73;
        p[16] = 41;
        p[17] = 24;
        p[18] = 39;
        p[19] = 46;
        p[20] = 24;
        p[21] = 46;
        p[22] = 68;
        p[23] = 41;
        p[24] = 60;
        p[25] = 39;
        p[26] = 6;
        p[27] = 4;
        p[28] = 5;
        p[29] = 7;
        p[30] = 3;
        p[31] = -12;
        p[32] = 1;
        p[33] = 9;
        p[34] = 12;
        p[35] = 0;
        p[36] = 6;
        p[37] = 54;
        p[38] = 12;
        p[39] = 56;
        p[40] = 6;
        p[41] = 4;
        p[42] = 2;
        p[43] = 13;
        p[44] = 14292;
        p[45] = 28;
        return p;
    }

    /**
     * Gives for each microcode index a nondecreasing byte offset from 3 to 21; entries sharing an
     * offset share the same end point in the sequence.
     */
    public int[] getPositions()
    {
        int[] p = new int[46];
        p[0] = 3;
        p[1] = 3;
        p[2] = 3;
        p[3] = 3;
        p[4] = 3;
        p[5] = 3;
        p[6] = 6;
        p[7] = 6;
        p[8] = 6;
        p[9] = 6;
        p[10] = 6;
        p[11] = 6;
        p[12] = 6;
        p[13] = 6;
        p[14] = 8;
        p[15] = 8;
        p[16] = 8;
        p[17] = 8;
        p[18] = 8;
        p[19] = 10;
        p[20] = 10;
        p[21] = 12;
        p[22] = 12;
        p[23] = 12;
        p[24] = 12;
        p[25] = 12;
        p[26] = 13;
        p[27] = 13;
        p[28] = 16;
        p[29] = 16;
        p[30] = 16;
        p[31] = 16;
        p[32] = 16;
        p[33] = 16;
        p[34] = 16;
        p[35] = 16;
        p[36] = 17;
        p[37] = 17;
        p[38] = 17;
        p[39] = 17;
        p[40] = 18;
        p[41] = 18;
        p[42] = 21;
        p[43] = 21;
        p[44] = 21;
        p[45] = 21;
        return p;
    }

    /**
     * Prints toString and then one "index: value" line per microcode, for example "0: 19" for the
     * first entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] p = getMicrocodes();
        for (int i = 0;i < p.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(p[i]);
            sb.append('\n');
        }
        return sb.toString();
    }

}
