/*
 * Runs a fixed four-instruction, ten-byte block in protected mode. It reads doublewords through DS
 * at ECX plus 12 and ECX plus 16 and stages them as EAX and EDX. It then subtracts EDX from EAX,
 * and a jump using the zero, sign and overflow flags with offset 5 chooses the next EIP. Each
 * fault path commits the registers and flags of the steps already finished. It moves EIP to where
 * the faulting instruction starts, at offset 0, 3 or 8, matching the boundaries in getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__853194053 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int instructionCount = 4;
        boolean overflow; boolean sign; boolean auxillaryCarry; boolean parity; boolean zero; boolean carry; 
        // DS and ECX are read once into locals, so both loads and every fault path use the same
        // values.
        Segment ds = processor.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = processor.ecx;
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 12);
        int firstValue;
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // rebuild the effective address before reporting the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 12);
            // A fault in the first load commits nothing and leaves EIP at the block start.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address starts from whatever MEM_RESET returns instead of a literal 0, then
        // adds ECX and 16. The fault path below rebuilds it the same way.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 16);
        int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, address2);
        } catch (ProcessorException e) {
            // the first instruction completed, so commit its store to EAX
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 16);
            processor.eax = storedEax;
            // The first instruction's positions end at 3, so EIP now points at the faulting second
            // load. EDX is not written because that load never finished.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // Both loaded values stay in locals and are written to the processor only at the end or on
        // the jump fault path. An earlier fault therefore never exposes a half-updated EDX.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondValue);
        Segment cs = processor.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // The subtraction reads the staged locals, not processor.eax and processor.edx, which
        // still hold their old values here.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(storedEdx);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Zero, sign and overflow are derived before the jump because its helper needs all three.
        // Carry, parity and auxiliary carry wait until after it, on both paths.
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zero, sign, overflow);
        } catch (ProcessorException e) {
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            auxillaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxillaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = storedEdx;
            processor.eax = storedEax;
            // Positions change from 8 to 10 where the jump's entries begin, so the fault is
            // reported at the jump. Both loads and all six compare flags are committed by then.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        auxillaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxillaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // EIP takes the helper's target, built from nextEip (block length 10), offset 5 and the
        // three flags.
        processor.eip = target;
        processor.edx = storedEdx;
        processor.eax = storedEax;
        return instructionCount;
    }
    public int getX86Length()
    {
        return 10;
    }
    public int getX86Count()
    {
        return 4;
    }
    public int[] getMicrocodes()
    {
        // Has 22 entries, the same count as getPositions.
        return new int[] { 14, 308, 3, 12, 169, 155, 0, 14, 308, 3, 16, 169, 209, 0, 152, 217, 16, 167, 2, 8, 5, 156 };
    }
    public int[] getPositions()
    {
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10 };
    }
}
