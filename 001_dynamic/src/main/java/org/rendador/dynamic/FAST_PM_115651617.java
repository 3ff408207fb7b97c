/*
 * Runs one precompiled protected-mode block. It decrements EBX and writes the BX value taken from
 * the new EBX to a memory word addressed through the DS segment. It then copies the DH byte of EDX
 * into the AH and AL parts of EAX and takes a 32-bit relative jump. Register and flag values are
 * built in locals and written to the Processor only at the end, or in a catch block that commits
 * them, moves EIP on by a fixed amount and passes the fault to handleProtectedModeException. The
 * other methods describe the same block as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_115651617 extends ProtectedModeTemplateBlock {
    public FAST_PM_115651617() {
    }

    /**
     * Every path, normal or faulting, returns 5, the same value getX86Count reports.
     */
    public int execute(final Processor cpu) {
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667488);
        int ebx = cpu.ebx;
        int decremented;
        // decremented keeps the raw decrement result, and every flag helper below reads it. newEbx
        // is that value after the EBX store helper, and cpu.ebx stays untouched until a commit
        // point.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        // BX is read from newEbx rather than cpu.ebx, so the word written to memory reflects the
        // decrement.
        int bx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(newEbx);

        try {
            // This write is the first call that can throw ProcessorException, and nothing has
            // reached cpu yet, so the catch below decides what the processor sees.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, bx);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            int edx = cpu.edx;
            int dh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx);
            int eax = cpu.eax;
            // The same DH-into-AH-then-AL sequence as the normal path is replayed here, so the
            // committed EAX is built by the same calls.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, dh);
            dh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax, dh);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667488);
            // Only overflow, sign, zero, auxiliary-carry and parity are written from the
            // decrement; no path in this block sets the carry flag.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            // EIP moves forward by 5 before the handler runs, e.g. 0x1000 becomes 0x1005, rather
            // than by the full 17.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int edx = cpu.edx;
        int dh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx);
        int eax = cpu.eax;
        // The DH value read from the edx snapshot goes first to the AH store and then, reloaded
        // from the same snapshot, to the AL store, so both receive the same byte.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, dh);
        dh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(newEax, dh);
        Segment cs = cpu.cs;
        int eip = cpu.eip;
        // EIP is advanced by 17, the full block length from getX86Length, so the jump helper works
        // from the end of the block rather than its start.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 17);
        // The immediate 123 is the offset handed to the jump helper below.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(123);

        int target;
        try {
            // The jump helper can fault, and target is assigned only when it returns, so the catch
            // changes cpu.eip by a fixed step instead.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, eip, offset);
        } catch (ProcessorException e) {
            // commit the state reached before the faulting instruction
            int dhByte = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx);
            int currentEax = cpu.eax;
            int restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(currentEax, dhByte);
            dhByte = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx);
            restoredEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(restoredEax, dhByte);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.ebx = newEbx;
            cpu.eax = restoredEax;
            // A fault in the jump advances EIP by 12, e.g. 0x1000 becomes 0x100C, a larger step
            // than the 5 used when the memory write faults.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        // On success EIP is replaced by the jump target instead of being incremented. Flags are
        // committed first, then EIP, EBX and EAX.
        cpu.eip = target;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        return 5;
    }

    /**
     * Returns 17, which matches the EIP advance in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * A new 18-entry array is built on each call, so a caller that changes it does not affect
     * later results.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[]{175, 60, 199, 77, 200, 642, 175, 24, 25, 14, 229, 2667488, 21, 0, 2, 255, 123, 430};
        return microcodes;
    }

    /**
     * Has 18 entries, one per microcode index. The values never decrease and end at 17, the block
     * length.
     */
    public int[] getPositions() {
        int[] positions = new int[]{2, 2, 3, 3, 3, 3, 5, 5, 12, 12, 12, 12, 12, 12, 17, 17, 17, 17};
        return positions;
    }

    /**
     * Emits toString() followed by one line per microcode as index, colon and value, so the first
     * line after the header reads "0: 175".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();

        for (int i = 0; i < microcodes.length; ++i) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
