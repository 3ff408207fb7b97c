/*
 * Runs a compiled block of three x86 instructions in protected mode. It loads a doubleword from DS
 * at a fixed address into EBX, then subtracts a doubleword read from DS at EDX without storing the
 * difference. From that subtraction it derives the six arithmetic flags and takes a short jump
 * chosen by the overflow and sign flags. Each stage runs only after the one before it succeeds. A
 * fault commits only what earlier instructions finished, sets EIP to the faulting instruction's
 * offset and passes the exception to the processor, and the count of three is returned on every
 * path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2092023453 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * These entries pair index for index with getPositions, and both arrays hold seventeen
     * entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 229, -2744, 169, 200, 0, 199, 14, 309, 215, 16, 167, 0, 2, 8, 14, 149};
    }

    /**
     * Each entry gives the offset reached after the matching microcode: the first instruction ends
     * at 6, the second at 8 and the jump at 10.
     */
    public int[] getPositions()
    {
        return new int[] {6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10};
    }

    public int execute(Processor params) {
        int count = 3;
        Segment ds = params.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is an absolute immediate, with no register added to it.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094408);
        int value;
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094408);
            // No instruction has finished yet, so EIP stays on the first one.
            params.eip += 0;
            params.handleProtectedModeException(pe);
            return count;
        }
        Segment operandSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // MEM_RESET supplies the base to which EDX is added, so the second address is EDX alone
        // within DS.
        int operandAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), params.edx);
        int operand;
        try {
            operand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(operandSegment, operandAddress);
        } catch (ProcessorException pe) {
            // The first instruction has completed, so EBX must hold the loaded value before the
            // fault is handled, and EIP then points at the second instruction at offset 6.
            int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), params.edx);
            params.ebx = storedEbx;
            params.eip += 6;
            params.handleProtectedModeException(pe);
            return count;
        }
        int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value);
        Segment cs = params.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(params.eip, 10);
        // The offset of 14 is taken relative to nextEip, which is EIP plus 10, the end of the
        // block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int loadedEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEbx, operand);
        // reg2 keeps the value the subtraction started from, which the overflow, carry and
        // auxiliary-carry helpers need alongside the difference and the subtrahend.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEbx);
        // Only overflow and sign are computed before the jump, since the branch tests just these
        // two. For example, EBX 5 and an operand of 7 give a difference of -2 with sign set and
        // overflow clear; the two flags differ, so the jump is not taken.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflowFlag, signFlag);
        } catch (ProcessorException pe) {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            params.setOverflowFlag(overflowFlag);
            params.setSignFlag(signFlag);
            params.setZeroFlag(zeroFlag);
            params.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            params.setParityFlag(parityFlag);
            params.setCarryFlag(carryFlag);
            params.ebx = storedEbx;
            // Both earlier instructions are complete, so the flags and EBX are committed and EIP
            // points at the jump at offset 8.
            params.eip += 8;
            params.handleProtectedModeException(pe);
            return count;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        params.setOverflowFlag(overflowFlag);
        params.setSignFlag(signFlag);
        params.setZeroFlag(zeroFlag);
        params.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        params.setParityFlag(parityFlag);
        params.setCarryFlag(carryFlag);
        // EIP and EBX are written together only here, after the jump target has been computed
        // without a fault.
        params.eip = targetEip;
        params.ebx = storedEbx;
        return count;
    }

}
