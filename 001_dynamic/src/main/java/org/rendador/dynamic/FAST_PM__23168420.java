/*
 * Runs a three-instruction, eight-byte protected-mode x86 sequence as one compiled block: a 16-bit
 * left shift of AX by one, an exchange of AX and BX, then an indirect jump through a word read
 * from the code segment at BX plus a constant. execute works on local copies of EAX, EBX and the
 * flags. It writes them back to the Processor only at the end, or when the code in its try block
 * throws, so a fault leaves the CPU as if the first two instructions had completed. The other
 * methods report the block's byte length, instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__23168420 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, the instruction count, on both the normal and the fault path. Only the word read,
     * the AX store and the jump sit inside the try; everything before it works on locals.
     */
    public int execute(Processor _cpu) {
        int _instructionCount = 3;
        Segment cs;
        // CS is kept twice: as cs for the jump, and as codeSegment for the table read.
        Segment codeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs = _cpu.cs);
        int ebx;
        int eax;
        int shiftSource;
        int shiftCount;
        int shifted;
        int eaxAfterShift;
        int ebxAfterExchange;
        // SHL AX,1; XCHG AX,BX; then compute the BX-relative jump table address
        int jumpTableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,
                ebxAfterExchange = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = _cpu.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterShift = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax = _cpu.eax,
                shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(shiftSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)))))),
                18263));
        int eaxAfterExchange;
        int jumpTarget;
        try {
            int jumpTableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(codeSegment,
                    jumpTableAddress);
            // New AX is the original BX, while new BX, computed earlier as ebxAfterExchange, is
            // the shifted AX.
            eaxAfterExchange = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxAfterShift,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(cs,
                    jumpTableEntry);
        } catch (ProcessorException e) {
            // On a fault the shift and exchange are committed in full: AX takes the old BX, BX
            // takes the shifted AX, and the five shift flags are set before the handler runs.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxAfterShift,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            int faultShiftCount;
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cpu.getCarryFlag(),
                    shifted,
                    faultShiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_cpu.getParityFlag(),
                    shifted, faultShiftCount);
            boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_cpu.getZeroFlag(),
                    shifted, faultShiftCount);
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_cpu.getSignFlag(),
                    shifted, faultShiftCount);
            boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shiftSource), faultShiftCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,
                    ebxAfterExchange), 18263));
            _cpu.setOverflowFlag(faultOverflow);
            _cpu.setSignFlag(faultSign);
            _cpu.setZeroFlag(faultZero);
            _cpu.setParityFlag(faultParity);
            _cpu.setCarryFlag(faultCarry);
            _cpu.ebx = ebxAfterExchange;
            _cpu.eax = faultEax;
            // EIP advances past the 2-byte SHL and the 1-byte XCHG, so it points at the jump when
            // the handler runs.
            _cpu.eip += 3;
            _cpu.handleProtectedModeException(e);
            return _instructionCount;
        }
        int flagShiftCount;
        // Flags come from the shift result, not from the exchanged registers, because XCHG and JMP
        // leave the x86 flags unchanged. The overflow flag is computed from the pre-shift AX
        // through reg2_nef_SHL_reg0.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cpu.getCarryFlag(),
                shifted,
                flagShiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_cpu.getParityFlag(),
                shifted, flagShiftCount);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_cpu.getZeroFlag(),
                shifted, flagShiftCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_cpu.getSignFlag(),
                shifted, flagShiftCount);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_cpu.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(shiftSource), flagShiftCount);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _cpu.setOverflowFlag(overflow);
        _cpu.setSignFlag(sign);
        _cpu.setZeroFlag(zero);
        _cpu.setParityFlag(parity);
        _cpu.setCarryFlag(carry);
        // EIP is set to the absolute target read from the table rather than advanced by 8, so the
        // block's own length does not affect the next address.
        _cpu.eip = jumpTarget;
        _cpu.ebx = ebxAfterExchange;
        _cpu.eax = eaxAfterExchange;
        return _instructionCount;
    }

    public int getX86Length() {
        // 8 bytes: the 2-byte SHL, the 1-byte XCHG and the 5-byte jump, matching the last offset
        // in getPositions.
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Parallel to getPositions: both arrays hold 19 entries, and entry i here belongs to the
     * instruction that ends at byte offset positions[i].
     */
    public int[] getMicrocodes() {
        return new int[] {
            6, 26, 1, 80, 12, 82, 6, 83, 15, 86, 2, 76, 18, 49, 18263, 1, 9, 93, 0 };
    }

    public int[] getPositions() {
        // Six entries end at offset 2, four at 3 and nine at 8, one group per instruction in
        // order.
        return new int[] {
            2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
    }

    public String getDisplayString() {
        // Lists each microcode by index and value after the block's toString(); for example, the
        // first such line reads "0: 6".
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
