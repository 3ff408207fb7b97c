/*
 * Emulates four guest instructions in protected mode as one block: it clears bit 0 of AL, loads a
 * doubleword from DS at ESI+28 into EDX, loads a doubleword from DS at ECX+32, subtracts it from
 * EDX only to set flags, and then picks the next EIP with a JG-style conditional jump. Results are
 * held in locals and written to the Processor only at the end. Each memory load or jump that
 * throws ProcessorException goes to a handler that commits the instructions finished before it,
 * moves EIP to the faulting one and passes the exception on. getMicrocodes and getPositions
 * describe the same block as parallel 26-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every working value of a run lives in locals of execute.
 */
public class FAST_PM__589117491 extends ProtectedModeTemplateBlock  {
    /**
     * Returns 4 on every path, fault paths included, the same value getX86Count reports.
     */
    public int execute(final Processor processor) {
        Segment ds = processor.ds;
        Segment segment;
        int address;

        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is a base of 0 plus ESI plus the immediate 28, so ESI 0x1000 gives 0x101C
        // within DS.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi), 28);
        int firstValue;
        try {
            // This load may throw; nothing has been written to the Processor yet, so the handler
            // below must replay the AND on AL itself.
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException e) {
        // commit the instructions completed before the faulting one
        int eax = processor.eax;
        // AND with -2 (0xFE as a byte) clears only bit 0 of AL and keeps the upper 24 bits of EAX;
        // for example AL 0x37 becomes 0x36.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        // The carry and overflow helpers take no operands, so those two flags do not depend on the
        // value of AL.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi), 28);
        // Flags and EAX are committed before handleProtectedModeException, so the handler sees the
        // state left by the completed first instruction.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        processor.eax = newEax;
        // Adds 2, the length of the first instruction, so EIP points at the faulting load rather
        // than at the block start.
        processor.eip += 2;
        processor.handleProtectedModeException(e);
        return 4;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This address uses ECX plus the immediate 32, with the base taken from MEM_RESET instead
        // of a literal 0.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ecx), 32);
        int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment, address);
        } catch(ProcessorException e) {
        // commit the instructions completed before the faulting one
        int eax = processor.eax;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        // On a fault in the second load, the first load has completed, so its value is also
        // committed to EDX alongside the AND result.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ecx), 32);
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        processor.edx = newEdx;
        processor.eax = newEax;
        // Adds 5, the combined length of the two completed instructions, so EIP points at the
        // second load.
        processor.eip += 5;
        processor.handleProtectedModeException(e);
        return 4;
        }
        int eax = processor.eax;
        // EAX is read again here because the earlier copies were scoped to the catch blocks;
        // nothing before this writes processor.eax, so the value is unchanged.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
        Segment cs = processor.cs;
        // The fall-through EIP is the block start plus 10, the same total returned by
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        // The difference feeds only the flag helpers and is never stored in a register; for
        // example, EDX 5 and secondValue 7 give -2 (0xFFFFFFFE).
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, secondValue);
        boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The pre-subtraction EDX is kept because the overflow, carry and auxiliary helpers need
        // both operands as well as the result.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
        boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, minuend);
        int targetEip;
        try {
            // The jump receives the zero, sign and overflow results of the subtraction, together
            // with CS, and may throw; carry, parity and auxiliary are computed afterwards because
            // the jump does not use them.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, subZero, subSign, subOverflow);
        } catch(ProcessorException e) {
        // commit the instructions completed before the faulting one
        int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
        // The handler commits the full flag set of the subtraction, which replaces the flags of
        // the earlier AND.
        boolean subCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, secondValue);
        boolean subParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean subAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(subOverflow);
        processor.setSignFlag(subSign);
        processor.setZeroFlag(subZero);
        processor.setAuxiliaryCarryFlag(subAuxiliary);
        processor.setParityFlag(subParity);
        processor.setCarryFlag(subCarry);
        processor.edx = newEdx;
        processor.eax = faultEax;
        // Adds 8, the length of the three completed instructions, so EIP points at the jump.
        processor.eip += 8;
        processor.handleProtectedModeException(e);
        return 4;
        }
        // These flags are computed again on the success path because the handler's copies are out
        // of scope here.
        boolean subCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, secondValue);
        boolean subParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean subAuxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(subOverflow);
        processor.setSignFlag(subSign);
        processor.setZeroFlag(subZero);
        processor.setAuxiliaryCarryFlag(subAuxiliary);
        processor.setParityFlag(subParity);
        processor.setCarryFlag(subCarry);
        // EIP is replaced rather than advanced, because targetEip already holds either the
        // fall-through address or the jump target.
        processor.eip = targetEip;
        processor.edx = newEdx;
        processor.eax = newEax;
        return 4;
    }
    /**
     * A new array is built on each call, so callers may modify it; its 26 entries pair index by
     * index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[26];
        codes[0] = 34;
        codes[1] = 26;
        codes[2] = -2;
        codes[3] = 57;
        codes[4] = 24;
        codes[5] = 39;
        codes[6] = 14;
        codes[7] = 313;
        codes[8] = 3;
        codes[9] = 28;
        codes[10] = 169;
        codes[11] = 209;
        codes[12] = 0;
        codes[13] = 220;
        codes[14] = 14;
        codes[15] = 308;
        codes[16] = 3;
        codes[17] = 32;
        codes[18] = 215;
        codes[19] = 16;
        codes[20] = 167;
        codes[21] = 0;
        codes[22] = 2;
        codes[23] = 8;
        codes[24] = 2;
        codes[25] = 138;
        return codes;
    }

    /**
     * The entries do not decrease and take the values 2, 5, 8 and 10, the same offsets the fault
     * handlers add to EIP.
     */
    public int[] getPositions() {
        int[] positions = new int[26];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 8;
        positions[20] = 8;
        positions[21] = 8;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 10;
        positions[25] = 10;
        return positions;
    }

    /**
     * 10 bytes, matching the last position entry and the length passed to the EIP update in
     * execute.
     */
    public int getX86Length() { return 10; }
    /**
     * Counts the four instructions whose offsets appear in getPositions.
     */
    public int getX86Count() { return 4; }
}
