/*
 * Runs a fixed 22-byte run of five x86 instructions against a Processor in one call: it reads a
 * byte at a DS offset into DL, increments it, writes it back, compares it with a second DS byte
 * and branches on inequality. All intermediate values live in locals, and the CPU's edx, flags and
 * eip are written only at the end or inside a catch. Each memory access or jump sits in its own
 * try. Its catch commits the state of the instructions already finished, points eip at the
 * faulting instruction and hands the exception to the processor. The length, count, microcode and
 * position getters describe the same block as metadata.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call of execute works only from its Processor argument and the
 * constants below.
 */
public class FAST_PM_2026908590 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the number of x86 instructions the block accounts for, which is 5 on every path,
     * including each fault path after handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        // Must agree with getX86Count.
        int x86Count = 5;
        // DS is read once, and all three memory accesses use this same segment object.
        Segment ds = cpu.ds;

        // mov DL, [DS: 0x001cd650]
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001cd650);
        int loadedByte;
        try {
        loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment, loadAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001cd650);
            // Nothing has been committed yet, so edx, flags and eip stay as they were, and adding
            // zero leaves eip at the block's first byte, where the faulting load starts.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
            
        }
        int storedValue = loadedByte;

        // inc DL, then mov [DS: 0x001cd650], DL
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001cd650);
        // Merges the loaded byte into the low byte of a local copy of cpu.edx. The register itself
        // is updated only once the store succeeds or a later catch commits it, so a fault on the
        // first load leaves edx untouched.
        int edxLoaded = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, storedValue);
        // Reads DL back out, increments it and merges it again, so only the low byte changes; for
        // example, with a loaded byte of 0x7F, edx 0x1234567F becomes 0x12345680.
        int edxIncremented = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxLoaded, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
        int incrementedDL = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxIncremented);
        try {
        // If this write faults, the increment has already finished, so the catch below commits its
        // result and flags.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, incrementedDL);
        } catch (ProcessorException e) {
            // The increment's flags are recomputed from edxLoaded rather than reused, and carry is
            // left out because x86 INC does not change CF.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001cd650);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.edx = edxIncremented;
            // 8 is the byte offset where the store, the third instruction, begins, matching the
            // positions table where the increment ends at 8.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
            
        }

        // load the comparison byte from [DS: 0x001cd6b3]
        Segment compareSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int compareAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001cd6b3);
        int compareLoaded;
        try {
        compareLoaded = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(compareSegment, compareAddress);
        } catch (ProcessorException e) {
            // Commits the same state as the store catch, because the store and the increment
            // before it both completed before this read faulted.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001cd6b3);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.edx = edxIncremented;
            // 14 is where the compare instruction whose memory read faulted begins.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
            
        }
        int compareByte = compareLoaded;

        // cmp DL with the loaded byte, then relative jump if not equal
        Segment cs = cpu.cs;
        // nextEIP is the address just past the whole 22-byte block, the base to which the 8-bit
        // relative offset applies.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int currentDL = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxIncremented);
        // The difference only feeds the flags and is never written back, as with CMP, so edx keeps
        // the incremented value. For example, DL 0x05 against a compare byte of 0x05 gives 0, so
        // zero is true, the branch is not taken and eip ends at eip plus 22.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(currentDL, compareByte);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int targetEIP;
        try {
        // The jump helper receives cs and can throw ProcessorException, so eip is assigned only
        // after it returns normally.
        targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEIP, jumpOffset, zero);
        } catch (ProcessorException e) {
            // Every compare flag, carry included, is committed here because the compare completed,
            // and eip is moved to 20, where the jump begins.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(currentDL);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, subtrahend);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxIncremented;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
            
        }
        // On success, the same flags are computed in the same order as in the catch above.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(currentDL);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, subtrahend);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the jump result rather than advanced by an offset, since that result
        // already covers both the taken and the fall-through case.
        cpu.eip = targetEIP;
        cpu.edx = edxIncremented;
        return x86Count;
    }

    /**
     * Byte length of the five instructions, the same 22 that execute adds when computing nextEIP.
     */
    public int getX86Length()
    {
        return 22;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Builds a new 28-entry array on each call, and each index lines up with the same index in
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[28];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 1889872;
        codes[3] = 22;
        codes[4] = 115;
        codes[5] = 0;
        codes[6] = 110;
        codes[7] = 54;
        codes[8] = 115;
        codes[9] = 151;
        codes[10] = 110;
        codes[11] = 14;
        codes[12] = 229;
        codes[13] = 1889872;
        codes[14] = 66;
        codes[15] = 0;
        codes[16] = 110;
        codes[17] = 14;
        codes[18] = 229;
        codes[19] = 1889971;
        codes[20] = 88;
        codes[21] = 16;
        codes[22] = 44;
        codes[23] = 0;
        codes[24] = 2;
        codes[25] = 8;
        codes[26] = 8;
        codes[27] = 23;
        return codes;
    }

    /**
     * Each entry is the byte offset within the block where the instruction owning that microcode
     * ends: 6, 8, 14, 20 and 22 for the five instructions, the offsets the catch blocks use to
     * place eip.
     */
    public int[] getPositions()
    {
        int[] pos = new int[28];
        pos[0] = 6;
        pos[1] = 6;
        pos[2] = 6;
        pos[3] = 6;
        pos[4] = 6;
        pos[5] = 6;
        pos[6] = 8;
        pos[7] = 8;
        pos[8] = 8;
        pos[9] = 8;
        pos[10] = 14;
        pos[11] = 14;
        pos[12] = 14;
        pos[13] = 14;
        pos[14] = 14;
        pos[15] = 14;
        pos[16] = 20;
        pos[17] = 20;
        pos[18] = 20;
        pos[19] = 20;
        pos[20] = 20;
        pos[21] = 20;
        pos[22] = 20;
        pos[23] = 20;
        pos[24] = 22;
        pos[25] = 22;
        pos[26] = 22;
        pos[27] = 22;
        return pos;
    }

    /**
     * Produces toString followed by one "index: value" line per microcode, such as "0: 14" for the
     * first entry.
     */
    public String getDisplayString()
    {
        StringBuilder disp = new StringBuilder();

        disp.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++)
        disp.append(i).append(": ").append(codes[i]).append('\n');

        return disp.toString();
    }
}
