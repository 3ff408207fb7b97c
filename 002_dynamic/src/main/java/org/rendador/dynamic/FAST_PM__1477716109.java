/*
 * Runs a fixed three-instruction, thirteen-byte run of guest code. It stores the dword from ebx
 * through ds at an address built from eax plus 70, then loads a byte through ds from ebx plus 104.
 * The loaded byte is combined with 16 through the AND helper, and the resulting zero flag and
 * offset 109 go to a jump-if-not-zero helper. Each of the three steps that can raise a
 * ProcessorException has its own catch, which moves eip forward by 0, 3 or 7 bytes to match how
 * far the run got and then hands the exception to the processor. The metadata methods report the
 * same count 3 and length 13 that execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1477716109 extends ProtectedModeTemplateBlock {

    public FAST_PM__1477716109() {
    }

    /**
     * The steps must stay in this order: the store completes before the load is tried, and the
     * load before the jump. A fault in a later step therefore leaves the earlier memory write in
     * place, and eip has already been moved past it.
     */
    public int execute(final Processor cpu) {
        final int instructionCount = 3;
        final Segment ds = cpu.ds;
        final Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 70);
        // ebx is read once, and the same value feeds both the stored dword and the load address,
        // so both steps see one register value.
        final int ebx = cpu.ebx;
        final int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 70);
            // A fault on the store leaves eip unchanged at the start of the run, so no part of the
            // run counts as done.
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // DS is loaded again for the second access, and this address starts from the MEM_RESET
        // helper's value rather than from the 0 used for the store address.
        final Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 104);
        final int loadedByte;
        try {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment, loadAddress);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 104);
            // By the time the load fails, the store has already been written, so eip moves 3 bytes
            // past it, matching the first seven entries of getPositions.
            cpu.eip += 3;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        final Segment cs = cpu.cs;
        final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        final int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(109);
        final int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16));
        // Only the zero flag is needed before the jump; carry, parity, sign and overflow are
        // derived after it resolves.
        final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        final int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException ex) {
            // The test has completed, so its flags are committed before the fault is raised
            final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // 7 is the value getPositions gives for entries 7 to 16, so eip ends 6 bytes short of
            // the 13-byte end when the handler runs.
            cpu.eip += 7;
            cpu.handleProtectedModeException(ex);
            return instructionCount;
        }
        // Carry and overflow come from helpers that take no arguments, so they do not depend on
        // the masked value, and no auxiliary-carry setter is called in this block.
        final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the jump helper's result, which was computed from nextEip, itself derived from
        // cpu.eip and the length 13.
        cpu.eip = jumpTarget;
        return instructionCount;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Builds a new 21-entry array on each call, the same length as the getPositions array.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[21];
        microcodes[0] = 199;
        microcodes[1] = 14;
        microcodes[2] = 307;
        microcodes[3] = 3;
        microcodes[4] = 70;
        microcodes[5] = 161;
        microcodes[6] = 0;
        microcodes[7] = 14;
        microcodes[8] = 310;
        microcodes[9] = 3;
        microcodes[10] = 104;
        microcodes[11] = 22;
        microcodes[12] = 26;
        microcodes[13] = 16;
        microcodes[14] = 57;
        microcodes[15] = 39;
        microcodes[16] = 0;
        microcodes[17] = 2;
        microcodes[18] = 255;
        microcodes[19] = 109;
        microcodes[20] = 418;
        return microcodes;
    }

    /**
     * The array holds three runs of values: 3 for seven entries, 7 for ten and 13 for four. The
     * values 3 and 7 are the eip advances used by the load and jump fault paths, and 13 equals
     * getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[21];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        return positions;
    }
}
