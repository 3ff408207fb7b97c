/*
 * Runs a fixed three-instruction sequence directly on the processor: a doubleword load into EBX, a
 * 32-bit subtraction that only produces flags, and a conditional relative jump. Results stay in
 * locals and are written to cpu only after the jump resolves, so a fault at either risky step
 * leaves the cpu registers as they were before that step. The length and count getters match the
 * constants execute uses for EIP and its return value. getMicrocodes and getPositions are parallel
 * arrays of 15 entries, with positions rising through 6, 12 and 14, the block length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled block of three x86 instructions: load EBX from memory, compare it
// with 1048576 and jump if greater.
public class FAST_PM__797216294 extends ProtectedModeTemplateBlock {

    public int execute (final Processor cpu) {
        Segment seg0;
        int addr0;
        int reg0;
        int eip;
        int ebx;
        int jumpOffset;
        int reg1;
        int diff;
        boolean zf;
        boolean sf;
        int reg2;
        boolean of;
        boolean cf;
        boolean pf;
        boolean af;
        // Segment and address come only from DS and an immediate offset, so the memory read is the
        // first step that can fault.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038300);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038300);
            // On a faulting load nothing has been committed, and EIP stays at the block start, the
            // faulting instruction. The return still reports 3.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        // EBX is kept local here; cpu.ebx is written only on the jump-fault path or at the end.
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        seg0 = cpu.cs;
        // Adds the whole block length of 14, so the jump offset is taken relative to the byte
        // after the last instruction.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1048576);
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only zero, sign and overflow are computed before the jump because the greater-than test
        // reads just those. For EBX equal to 1048576 the difference is 0, zero is set and the jump
        // is not taken.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, eip, jumpOffset, zf, sf, of);
        } catch (ProcessorException pe) {
            // Carry, parity and auxiliary flags are derived only after the jump outcome is known,
            // on both paths.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebx = ebx;
            // The load and compare completed, so their results are committed. EIP moves 12 bytes,
            // past the first two 6-byte instructions, onto the faulting jump.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP is overwritten with the jump result, whether or not the jump is taken, rather than
        // incremented.
        cpu.eip = eip;
        cpu.ebx = ebx;
        return 3;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {
            14, 229, 6684, 169, 200, 0, 199, 168, 0, 16, 167, 2, 8, 16, 138
        };
    }

    public int[] getPositions() {
        return new int[] {
            6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 14, 14, 14, 14
        };
    }
}
