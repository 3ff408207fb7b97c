/*
 * Executes a fixed run of three guest instructions, six bytes long, against a Processor in
 * protected mode. It reads a doubleword from the DS segment at EDX and a second doubleword at EBX,
 * then puts the first value into EDX. It subtracts the second value from EDX only to set the
 * arithmetic flags, and chooses the next EIP through a conditional jump on the zero flag. Every
 * memory read or jump that can throw runs before any register is written, so each catch block
 * commits only the work of the instructions before the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_622509761 extends ProtectedModeTemplateBlock {

    /**
     * Returns count, 3, on the normal path and on every fault path alike; results stay in locals
     * and reach proc only at the end or inside a catch.
     */
    public int execute(Processor proc) {
        int count = 3;
        Segment ds;
        // The DS segment is kept in ds so the second read, at EBX, uses the same segment.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, proc.edx);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // A fault in the first read leaves every register as it was, and EIP is advanced by 0
            // because the faulting instruction starts the block.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, proc.edx);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return count;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                proc.ebx);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    proc.ebx);
            // The first instruction is complete, so its EDX result is committed and EIP moves past
            // its 2 bytes before the exception is handled.
            proc.edx = newEdx;
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return count;
        }
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        Segment cs = proc.cs;
        // The fall-through address is the old EIP plus the whole block length of 6, because the
        // branch is the last instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        int loadedEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        // The difference feeds only the flag calls; EDX keeps newEdx, so the subtraction acts as a
        // compare.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEdx, reg1);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // The jump call takes cs, the fall-through EIP, the displacement 1 and the zero flag;
            // it can throw, so it runs before any flag reaches proc.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, immediate, zero);
        } catch (ProcessorException e) {
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEdx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    reg1, reg2);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // On a jump fault the compare has finished, so its six flags and EDX are stored and
            // EIP points at the jump, 4 bytes in.
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(auxiliaryCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edx = newEdx;
            proc.eip += 4;
            proc.handleProtectedModeException(e);
            return count;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEdx);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                reg1, reg2);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflow);
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setAuxiliaryCarryFlag(auxiliaryCarry);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // No step that can throw is left, so the branch target and EDX are written to proc.
        proc.eip = targetEip;
        proc.edx = newEdx;
        return count;
    }

    /**
     * Must agree with the 6 that execute adds when it computes the fall-through EIP.
     */
    public int getX86Length() {
        return 6;
    }

    /**
     * Matches count in execute.
     */
    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 309, 169, 209, 0, 220, 14, 310, 215, 16, 167, 0, 2, 8, 1, 23};
    }

    /**
     * This array runs parallel to getMicrocodes, with one entry per microcode; each value is the
     * byte offset where its guest instruction ends (2, 4 or 6), matching the fault offsets 0, 2
     * and 4 used in execute.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
