/*
 * Executes a byte-sized bitwise test against memory followed by a conditional near jump, entirely
 * on the given processor. The loaded byte and the AND result live only in locals: no general
 * register is written, and the visible changes are five flags and EIP. A load fault leaves cpu
 * untouched, while a jump fault first commits the flags from the completed test. The microcode and
 * position arrays are parallel, with positions reaching 4 after the test and 6 at the block end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled block of two x86 instructions: test the byte at [esi+105] against 68
// and jump if not zero.
public class FAST_PM__803577436 extends ProtectedModeTemplateBlock {

    public int execute (final Processor cpu) {
        Segment seg0;
        int addr0;
        int reg0;
        int eip;
        int jumpOffset;
        int reg1;
        boolean zf;
        boolean cf;
        boolean pf;
        boolean sf;
        boolean of;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is ESI plus 105, so the byte read depends on ESI at entry.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 105);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 105);
            // On a load fault, EIP stays at the block start, which is the test instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        seg0 = cpu.cs;
        // EIP advances by the full block length of 6, so the jump offset of 28 counts from the end
        // of the block.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68);
        // The AND result feeds only flag calculation. With a byte of 69, 69 & 68 = 68, so zero is
        // clear and the jump is taken.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, jumpOffset, zf);
        } catch (ProcessorException pe) {
            // Carry and overflow come from calls with no operand, unlike parity and sign; the
            // auxiliary flag is not set anywhere in this block.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // EIP moves 4 bytes, the length of the completed test, to point at the faulting jump.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // Only flags and EIP are committed on success, since the test writes no register.
        cpu.eip = eip;
        return 2;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
            14, 313, 3, 105, 22, 26, 68, 57, 39, 0, 2, 8, 28, 23
        };
    }

    public int[] getPositions() {
        return new int[] {
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6
        };
    }
}
