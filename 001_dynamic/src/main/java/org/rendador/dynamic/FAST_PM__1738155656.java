/*
 * Runs a fixed sequence of ten x86 instructions in protected mode as one Java method. It reads a
 * byte at a DS offset, ORs it with 1 in DL and writes it back, then reads a second byte into DL,
 * sets AL and DH, clears AH and ECX, compares DL with 3 and branches with JA. Register values are
 * kept in locals and copied to cpu only at the end or in a catch block. When a fault occurs, cpu
 * reflects the instructions before the faulting one, and eip is moved forward to it, before
 * handleProtectedModeException runs. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same block: 38 bytes, 10 instructions, and 49 microcode words, each paired with a
 * byte offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A self-contained block whose instruction addresses, immediates and lengths are fixed in code, so
 * execute and the descriptor methods must stay consistent with each other.
 */
public class FAST_PM__1738155656
    extends ProtectedModeTemplateBlock
{


    /**
     * Every exit returns executeCount, including the paths that end in
     * handleProtectedModeException, so callers always see 10.
     */
    public int execute(Processor cpu)
    {
        // Matches getX86Count, the number of x86 instructions this block stands for.
        int executeCount = 10;
        // DS is read once, so every memory access in the block uses the segment held at entry.
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first memory operand uses 2678972 as its offset within DS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678972);
        int firstByte;
        try {
            // The load can fault, and nothing has been changed in cpu at that point.
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678972);
            // The faulting instruction is the first one in the block, so eip stays at the block
            // start and no register is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return executeCount;
        }

        // DL = byte, then DL |= 1 and store it back to the same address
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is rebuilt with the same offset 2678972, so the store goes back to the byte
        // that was just read.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678972);
        // Puts the loaded byte in the low byte of a copy of edx. The next line replaces that byte
        // with itself ORed with 1, so a byte of 0x40 becomes DL 0x41.
        int edxLoaded = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(cpu.edx, firstByte);
        int edxOred = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxLoaded,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxLoaded),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        // The value stored to memory is read back out of the updated edx copy rather than from the
        // OR result directly.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxOred);
        try {
            // The store can fault after the load has succeeded, so the handler below has to commit
            // the earlier register effects itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, addr1, storeValue);
        } catch (ProcessorException pe) {
            // AL takes the low byte of the immediate -1, and AH is XORed with itself, which always
            // gives zero.
            int eaxLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-1));
            int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLow,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
            // Carry and overflow come from calls with no operands. Parity, zero and sign are
            // computed from the 8-bit XOR result of AH with AH.
            boolean flg4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flg3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
            boolean flg2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
            boolean flg1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
            boolean flg0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678972);
            cpu.setOverflowFlag(flg0);
            cpu.setSignFlag(flg1);
            cpu.setZeroFlag(flg2);
            cpu.setParityFlag(flg3);
            cpu.setCarryFlag(flg4);
            // DL keeps the ORed value even though that value never reached memory.
            cpu.edx = edxOred;
            cpu.eax = eaxFinal;
            // Advances eip 13 bytes, to the start of the store. This matches the position table,
            // where the store's entries end at offset 19 and the group before it ends at 13.
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return executeCount;
        }

        // The second load comes only after the store has succeeded. It reads DS at offset 1889567.
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889567);
        int secondByte;
        try {
            // A fault here happens after memory was already changed by the store above, and the
            // store is not undone.
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
        } catch (ProcessorException pe) {
            int eaxLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-1));
            int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLow,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
            // The handler commits more than the previous one does: ECX is XORed with itself to
            // give zero, and DH is set to 1 on top of the ORed DL.
            int ecx = cpu.ecx;
            int ecxCleared = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            int edxHigh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxOred,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1));
            // Flags here come from the 32-bit XOR of ECX with ECX, so zero, parity and sign follow
            // a zero result.
            boolean flg4 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flg3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean flg2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean flg1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean flg0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889567);
            cpu.setOverflowFlag(flg0);
            cpu.setSignFlag(flg1);
            cpu.setZeroFlag(flg2);
            cpu.setParityFlag(flg3);
            cpu.setCarryFlag(flg4);
            cpu.edx = edxHigh;
            cpu.ecx = ecxCleared;
            cpu.eax = eaxFinal;
            // 23 is the offset of the faulting load, matching the position entries that end at 29
            // after the group ending at 23.
            cpu.eip += 23;
            cpu.handleProtectedModeException(pe);
            return executeCount;
        }

        // On the normal path, the same AL, AH and ECX results as in the handlers are computed
        // again, this time as values to commit at the end.
        int eaxLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-1));
        int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLow,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
        int ecx = cpu.ecx;
        int ecxCleared = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
        // DH is set to 1 first, then DL is overwritten with the second byte. Registers therefore
        // no longer hold the ORed first byte, which survives only in memory.
        int edxFinal = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxOred,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1)), secondByte);

        // compare DL with 3 and take the JA branch
        Segment cs = cpu.cs;
        // nextEip is the fall-through address, 38 bytes past the block's eip, which equals
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
        // 174 is the displacement JA uses when the branch is taken.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(174);
        int dl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFinal);
        int compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        // The compare is a subtraction whose result is used only for flags. Carry and zero are
        // computed before the jump because JA depends on them.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dl, compareValue);
        boolean flg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean flg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int newEip;
        try {
            // JA is taken when both carry and zero are clear. DL 5 gives difference 2, so the
            // branch is taken. DL 3 sets zero and DL 2 sets carry, so both of those fall through
            // to nextEip.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JA_O32_cs_eip_reg0_cflag_zflag(cs, nextEip, jumpOffset, flg0, flg1);
        } catch (ProcessorException pe) {
            int eaxAgain = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxLow,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxLow),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxLow)));
            int ecxAgain = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean flg2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            // subtrahend is derived from dl and, together with difference and compareValue, feeds
            // the auxiliary-carry and overflow flags.
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dl);
            boolean flg3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, subtrahend);
            boolean flg4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean flg5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // All six flags from the compare are committed before the fault is handed off, so the
            // handler sees flags as they stood after the compare.
            cpu.setOverflowFlag(flg5);
            cpu.setSignFlag(flg4);
            cpu.setZeroFlag(flg1);
            cpu.setAuxiliaryCarryFlag(flg3);
            cpu.setParityFlag(flg2);
            cpu.setCarryFlag(flg0);
            cpu.edx = edxFinal;
            cpu.ecx = ecxAgain;
            cpu.eax = eaxAgain;
            // 32 is where the jump instruction begins, matching the final position entries at 38
            // and the group before them at 32.
            cpu.eip += 32;
            cpu.handleProtectedModeException(pe);
            return executeCount;
        }
        // The remaining compare flags are computed only after the jump has succeeded, because the
        // handler above computes its own copy.
        boolean flg2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dl);
        boolean flg3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, subtrahend);
        boolean flg4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean flg5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flg5);
        cpu.setSignFlag(flg4);
        cpu.setZeroFlag(flg1);
        cpu.setAuxiliaryCarryFlag(flg3);
        cpu.setParityFlag(flg2);
        cpu.setCarryFlag(flg0);
        // cpu.eip is written only here, after every instruction that could fault has completed.
        cpu.eip = newEip;
        cpu.edx = edxFinal;
        cpu.ecx = ecxCleared;
        cpu.eax = eaxFinal;
        return executeCount;
    }
    
    /**
     * The block's x86 byte length, which must match both the 38 added to eip in execute and the
     * last position entry.
     */
    public int getX86Length()
    {
        return 38;
    }

    public int getX86Count()
    {
        return 10;
    }

    public int[] getMicrocodes()
    {
    // Holds 49 words, read index by index alongside getPositions. The offsets 2678972 and 1889567
    // and the displacement 174 appear here as they do in execute.
    int[] ret = new int[49];
    ret[0] = 14;
    ret[1] = 229;
    ret[2] = 2678972;
    ret[3] = 22;
    ret[4] = 115;
    ret[5] = 0;
    ret[6] = 8;
    ret[7] = -1;
    ret[8] = 24;
    ret[9] = 110;
    ret[10] = 26;
    ret[11] = 1;
    ret[12] = 84;
    ret[13] = 115;
    ret[14] = 39;
    ret[15] = 46;
    ret[16] = 68;
    ret[17] = 41;
    ret[18] = 60;
    ret[19] = 39;
    ret[20] = 110;
    ret[21] = 14;
    ret[22] = 229;
    ret[23] = 2678972;
    ret[24] = 66;
    ret[25] = 0;
    ret[26] = 8;
    ret[27] = 1;
    ret[28] = 174;
    ret[29] = 203;
    ret[30] = 219;
    ret[31] = 41;
    ret[32] = 205;
    ret[33] = 191;
    ret[34] = 14;
    ret[35] = 229;
    ret[36] = 1889567;
    ret[37] = 22;
    ret[38] = 115;
    ret[39] = 0;
    ret[40] = 110;
    ret[41] = 26;
    ret[42] = 3;
    ret[43] = 16;
    ret[44] = 44;
    ret[45] = 2;
    ret[46] = 255;
    ret[47] = 174;
    ret[48] = 420;
    return ret;
    }
    
    public int[] getPositions()
    {
    // The array runs parallel to getMicrocodes, with the same 49 entries. Each value is the byte
    // offset within the block at which that microcode's instruction ends, and the values never
    // decrease, from 6 up to 38.
    int[] ret = new int[49];
    ret[0] = 6;
    ret[1] = 6;
    ret[2] = 6;
    ret[3] = 6;
    ret[4] = 6;
    ret[5] = 6;
    ret[6] = 8;
    ret[7] = 8;
    ret[8] = 8;
    ret[9] = 11;
    ret[10] = 11;
    ret[11] = 11;
    ret[12] = 11;
    ret[13] = 11;
    ret[14] = 11;
    ret[15] = 13;
    ret[16] = 13;
    ret[17] = 13;
    ret[18] = 13;
    ret[19] = 13;
    ret[20] = 19;
    ret[21] = 19;
    ret[22] = 19;
    ret[23] = 19;
    ret[24] = 19;
    ret[25] = 19;
    ret[26] = 21;
    ret[27] = 21;
    ret[28] = 21;
    ret[29] = 23;
    ret[30] = 23;
    ret[31] = 23;
    ret[32] = 23;
    ret[33] = 23;
    ret[34] = 29;
    ret[35] = 29;
    ret[36] = 29;
    ret[37] = 29;
    ret[38] = 29;
    ret[39] = 29;
    ret[40] = 32;
    ret[41] = 32;
    ret[42] = 32;
    ret[43] = 32;
    ret[44] = 32;
    ret[45] = 38;
    ret[46] = 38;
    ret[47] = 38;
    ret[48] = 38;
    return ret;
    }
    
    public String getDisplayString()
    {
        // Builds toString() followed by one "index: value" line for each microcode word.
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++) {
        sb.append(i); sb.append(": "); sb.append(micro[i]); sb.append('\n');
        }
        return sb.toString();
    }
    
}
