/*
 * Reads a 32-bit value from DS at ECX plus 4, compares it with zero, and picks the next EIP
 * through a short jump with offset 19. execute keeps every result in locals. It writes the flags
 * and EIP to the processor only once the jump target is known, so a fault leaves the state of the
 * last completed instruction. The four getters describe the same sequence with constants that must
 * agree with the literals in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1221646311 extends ProtectedModeTemplateBlock {
    /**
     * Returns 2 on every path, matching getX86Count, whether the block completes or stops on a
     * fault.
     */
    public int execute(Processor processor) {
        int address, value;
        Segment segment;
        // The memory read below uses whatever segment the load helper returns, not processor.ds
        // directly.
        segment = processor.ds;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
        address = 0;
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(address, processor.ecx);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 4);
        try {
            // If this read faults, nothing has been written to the processor yet. EIP stays at the
            // block start and the fault goes to the processor's protected-mode handler.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            address = 0;
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(address, processor.ecx);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 4);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 2;
        }
        segment = processor.cs;
        // The jump helper receives nextEip, derived from the current EIP and the block length of
        // 6, together with the offset.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
        // Compare the loaded dword with zero and branch if it is not zero
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, immediate);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try {
            // A fault here comes after the compare has finished. The handler therefore commits the
            // compare's six flags and advances EIP by 4, the position getPositions gives the
            // compare's entries, before reporting the fault.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment, nextEip, offset, zero);
        } catch (ProcessorException e) {
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 2;
        }
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        // On success all six flags are set and then EIP is replaced by the computed target.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        processor.eip = target;
        return 2;

    }

    /**
     * Must equal the length passed to the EIP update in execute: 4 bytes up to the jump plus 2
     * more.
     */
    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Fourteen entries paired by index with getPositions. Entry 12 holds 19, the same value
     * execute passes as the jump offset, so the two must change together.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[14];
        ret[0] = 14;
        ret[1] = 308;
        ret[2] = 3;
        ret[3] = 4;
        ret[4] = 169;
        ret[5] = 168;
        ret[6] = 0;
        ret[7] = 16;
        ret[8] = 167;
        ret[9] = 0;
        ret[10] = 2;
        ret[11] = 8;
        ret[12] = 19;
        ret[13] = 23;
        return ret;
    }

    /**
     * The first ten positions are 4, matching the eip += 4 used when the jump faults. The last
     * four are 6, matching getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[14];
        ret[0] = 4;
        ret[1] = 4;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 6;
        return ret;
    }

}
