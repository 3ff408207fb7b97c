/*
 * Loads the dword at DS:ECX+4, tests it against zero, and branches with a short offset of 5.
 * Faults are handled so that EIP and the flags reflect only instructions that completed. The
 * length, count, microcode and position getters restate this sequence and must stay in step with
 * execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1221646745 extends ProtectedModeTemplateBlock {
    /**
     * Every exit returns 2, the value getX86Count reports.
     */
    public int execute(Processor processor) {
        int address, value;
        Segment segment;
        segment = processor.ds;
        // The segment used for the load is the one returned by this helper.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
        address = 0;
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(address, processor.ecx);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 4);
        try {
            // A fault on the load leaves EIP unchanged and the flags untouched, because nothing
            // has been committed at this point.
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
        // nextEip comes from the current EIP and the 6-byte block length. It is the base the jump
        // helper is given with offset 5.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // Compare the loaded dword with zero and branch if it is not zero
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, immediate);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try {
            // The zero flag from the compare decides the branch here. If the jump faults, the
            // compare's flags are still stored and EIP moves 4 bytes forward, so the fault is
            // reported at the jump rather than at the compare.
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
        // These flags come from the loaded value, the zero immediate and their difference. They
        // are computed only after the branch succeeds, or in the fault handler above.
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
        // EIP takes the target chosen by the jump helper only after all flags have been written.
        processor.eip = target;
        return 2;

    }

    /**
     * Agrees with the length used for nextEip and with the final position value 6 in getPositions.
     */
    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Entries pair with getPositions by index. Entry 12 is 5, the same offset execute loads for
     * the jump, and the two must be edited together.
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
        ret[12] = 5;
        ret[13] = 23;
        return ret;
    }

    /**
     * Ten entries at 4 match the EIP advance used when the jump faults. Four entries at 6 match
     * the full block length.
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
