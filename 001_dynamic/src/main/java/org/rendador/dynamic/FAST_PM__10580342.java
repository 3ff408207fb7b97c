/*
 * Runs a fixed sequence of five x86 instructions spanning 19 bytes against a Processor in
 * protected mode, as one precompiled block. execute works out each step into locals through
 * ProtectedModeUCodeStaticMethods and writes registers, flags and EIP to the cpu only at the end.
 * A fault therefore leaves the cpu unchanged except for what its catch handler commits. Each of
 * the three catch blocks commits the results of the instructions already finished, advances EIP to
 * the faulting one and hands the exception to the cpu. The remaining methods describe the block:
 * its byte length, instruction count, microcode list with per-entry byte positions, and a text
 * dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__10580342 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, the same count getX86Count reports, whether the block completes or
     * a fault is handed off.
     */
    public int execute(Processor cpu)
    {
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The immediate 1889962 also appears as entry 2 of getMicrocodes.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int loadedWord;
        try {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            // The address is computed again and its result discarded. EIP grows by 0 because the
            // first instruction faulted, so nothing has completed and no register is written.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment stackSegment = cpu.ss;
        int stackPointer = cpu.esp;
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, stackPointer);
        } catch (ProcessorException e) {
            // The pop faulted, so only the earlier work is committed: EAX takes EDI's value and
            // EBP the sign-extended loaded word. EIP then moves 9 bytes, one of the offsets listed
            // in getPositions.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
        // The new ESP comes from a second call on the same segment and pointer, separate from the
        // popped value. Neither is stored in the cpu yet.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, stackPointer));
        // Passing through the EBP store and load leaves the sign-extended word as the operand for
        // subtracting 23.
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)));
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(23);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subtrahend);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment codeSegment = cpu.cs;
        // 19 is the whole block's length, so nextEip points just past the block. The jump offset
        // 21916 and the sign flag are passed with it to the JNS helper.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21916);
        // Only the sign flag is needed before the jump, so the other subtraction flags are
        // computed after the target is resolved.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSegment, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException e) {
            // When resolving the jump faults, the pop and subtraction have completed. Their
            // registers and all six flags are committed, and EIP moves 13 bytes before the
            // exception is handled.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, stackPointer));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.eax = faultEax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and registers are written only once every step has succeeded. EIP takes the jump
        // helper's result directly instead of being incremented.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        return 5;
    }

    /**
     * Matches the 19 passed to the EIP update in execute.
     */
    public int getX86Length()
    { return 19; }
    public int getX86Count()
    { return 5; }

    /**
     * Has 22 entries. The immediates used in execute (1889962, 23 and 21916) appear among them in
     * that order.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[22];
        ret[0] = 14;
        ret[1] = 229;
        ret[2] = 1889962;
        ret[3] = 9;
        ret[4] = 530;
        ret[5] = 257;
        ret[6] = 0;
        ret[7] = 208;
        ret[8] = 155;
        ret[9] = 516;
        ret[10] = 155;
        ret[11] = 10;
        ret[12] = 241;
        ret[13] = 168;
        ret[14] = 23;
        ret[15] = 16;
        ret[16] = 257;
        ret[17] = 167;
        ret[18] = 2;
        ret[19] = 255;
        ret[20] = 21916;
        ret[21] = 422;
        return ret;
    }

    /**
     * Holds one entry per microcode, parallel to getMicrocodes. Values never decrease, running
     * from 7 up to 19, the block length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[22];
        ret[0] = 7;
        ret[1] = 7;
        ret[2] = 7;
        ret[3] = 7;
        ret[4] = 7;
        ret[5] = 7;
        ret[6] = 7;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 10;
        ret[10] = 10;
        ret[11] = 10;
        ret[12] = 13;
        ret[13] = 13;
        ret[14] = 13;
        ret[15] = 13;
        ret[16] = 13;
        ret[17] = 13;
        ret[18] = 19;
        ret[19] = 19;
        ret[20] = 19;
        ret[21] = 19;
        return ret;
    }

    /**
     * Builds the object's toString on one line, followed by one "index: value" line per microcode.
     * For example, the first line after the header reads 0: 14.
     */
    public String getDisplayString()
    {
        StringBuilder dump = new StringBuilder();
        dump.append(this.toString()).append('\n');
        int[] codeSequence = getMicrocodes();
        for (int j = 0; j < codeSequence.length; j++)
            dump.append(j).append(": ").append(codeSequence[j]).append('\n');
        return dump.toString();
    }

}
