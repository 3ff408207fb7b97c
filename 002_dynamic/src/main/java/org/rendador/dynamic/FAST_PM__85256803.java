/*
 * Runs a fixed two-instruction, six-byte block in protected mode. It reads a doubleword through DS
 * at ECX plus 44, subtracts the immediate 0 from it, and lets a zero-flag jump with offset 13
 * choose the next EIP. Intermediate values stay in locals. Flags and EIP reach the processor only
 * once the jump step returns or faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__85256803 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // The value 2 matches getX86Count and is returned on every exit, including both fault
        // paths.
        int instructionCount = 2;
        boolean overflow; boolean sign; boolean auxillaryCarry; boolean parity; boolean zero; boolean carry; 
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx), 44);
        int memoryValue;
        try {
            memoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // rebuild the effective address before reporting the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx), 44);
            // A fault in the block's first step leaves EIP at offset 0 and writes no register or
            // flag, because nothing has been committed yet.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment cs = processor.cs;
        // The fall-through EIP is computed from the current EIP and the whole block length 6. The
        // jump helper starts from it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memoryValue, immediate);
        // Only the zero flag is derived before the jump, since that is the one flag the jump
        // helper takes. The other five are derived afterwards on whichever path runs.
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            // The subtraction finished before the jump faulted, so all six of its flags are
            // derived and committed here, before the exception is handled.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memoryValue);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            auxillaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate, reg2);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxillaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            // getPositions switches from 4 to 6 where the jump's entries begin. Adding 4 therefore
            // leaves EIP at the start of the faulting jump.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memoryValue);
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        auxillaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate, reg2);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxillaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On success, EIP is replaced by the helper's target, built from nextEip, offset 13 and
        // the zero flag, instead of being incremented.
        processor.eip = target;
        return instructionCount;
    }
    public int getX86Length()
    {
        return 6;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        // Has 14 entries, the same count as getPositions.
        return new int[] { 14, 308, 3, 44, 169, 168, 0, 16, 167, 0, 2, 8, 13, 45};
    }
    public int[] getPositions()
    {
        return new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
