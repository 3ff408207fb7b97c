/*
 * Runs a fixed block of two x86 instructions in protected mode. The first subtracts 1 from a byte
 * read through DS at the 16-bit masked offset 3582, keeping only the flags. The second is a
 * 16-bit-operand jump to 52 taken when the result is non-zero, and otherwise to the address after
 * the block's 9 bytes. Flags and eip are written to the Processor only after both the memory read
 * and the jump succeed. A fault in either one commits only the instructions finished before it,
 * then hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1281366732 extends ProtectedModeTemplateBlock {

    public  int execute(Processor cpu) {
        int x86Count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds); // LOAD_SEG_DS_ds
        // The offset is the word immediate 3582 added to a zero base, then masked to 16 bits.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3582));
        int value;

        try {
            // If the byte read faults, nothing has been committed. eip is left unchanged (+0), so
            // the fault is reported at the first instruction.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0); // reg0_hef_LOAD0_MEM_BYTE_seg0_addr0
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3582));
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment cs = cpu.cs; // LOAD_SEG_CS_cs
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(52); // IMM_TO_REG0
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // The difference is used only for flags and is never stored to a register. Worked example:
        // a byte of 1 gives 0, so zero is set and the JNZ falls through to eip + 9. A byte of 5
        // gives 4, so zero is clear and control goes to 52.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, immediate); // reg0_nef_SUB_reg0_reg1
        // Zero is computed before the jump because the jump reads it. It is then committed
        // unchanged on both later paths.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int newEip;

        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O16_cs_eip_reg0_zflag(cs, nextEip, target, zero); // eip_nef_JNZ_O16_cs_eip_reg0_zflag
        } catch (ProcessorException e) {
            // commit the compare before the faulting jump
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            // The memory reset runs before the flags are written, on both the fault path and the
            // normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // 5 is the byte length of the compare. It is also the first offset in getPositions, so
            // eip points at the faulting jump.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Only the flags and eip change in this block. No general register is written.
        cpu.eip = newEip;
        return x86Count;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * A new 14-entry array is built on each call. Its entries pair one-to-one with the 14 entries
     * of getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = {
            14, 49, 3582, 1, 22, 26, 1, 16, 44, 0, 2, 13, 52, 136,
        };
        return temp;
    }

    /**
     * The offsets 5 and 9 match the eip advance in the jump-fault path and the value of
     * getX86Length.
     */
    public int[] getPositions() {
        int[] temp = {
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 9, 9, 9, 9,
        };
        return temp;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // One line holds toString. Then each microcode gets a line of the form "index: value".
        builder.append(toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++) {
            builder.append(i).append(": ").append(code[i]).append('\n');
        }
        return builder.toString();
    }
}
