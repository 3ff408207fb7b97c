/*
 * Runs a fixed stretch of five x86 instructions, 15 bytes of code, as one protected-mode block:
 * clear edx, load the byte at the stack top into dl, use edx plus a constant displacement to fetch
 * a table byte into dl, compare dl with the byte at [eax], and branch if they differ. execute does
 * each memory read before writing anything back, so each read has its own try. A fault commits the
 * instructions that finished before it, moves eip to the faulting instruction and passes the
 * exception to the processor. getMicrocodes and getPositions describe the same block as 28
 * microcodes and their byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_493863007 extends ProtectedModeTemplateBlock {

    /**
     * Every exit, normal or faulting, returns the same count of 5, so the caller is told the whole
     * block ran even when a fault cut it short.
     */
    public int execute(Processor cpu) {
        // Matches getX86Count; kept local so each return below uses the same value.
        int x86Count = 5;

            // read a byte from the top of the stack
            Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
            // Offset 0 from esp reads the top byte without popping; esp is never written in this
            // method.
            int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            int stackByte;
            try {
                // Nothing has been written to cpu yet when this can throw, so the catch below
                // builds all committed state itself.
                stackByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(stackSegment, stackAddress);
            } catch (ProcessorException e) {
                int edx;
                // The 2-byte xor edx,edx that precedes the stack load is committed here: a value
                // XORed with itself is always 0, so edx becomes 0 and the flags below are those of
                // a 32-bit zero result.
                int clearedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.edx = clearedEdx;
                // Advancing by 2 skips only the xor, so the handler sees eip at the stack load
                // that faulted, matching the first run of 2 in getPositions.
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // clear edx, put the stack byte in dl and use it to index the table
            Segment ds;
            // ds is kept so the later [eax] read reuses the same segment value instead of reading
            // cpu.ds again.
            Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
            int edx;
            int edxWithDl;
            // Evaluated inside out: edx is cleared, stackByte is stored into its low byte, and the
            // resulting edx plus the displacement 2342064 forms the table address. edxWithDl is
            // captured on the way because it is the edx value the rest of the block commits.
            int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edxWithDl = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), stackByte)), 2342064);
            int tableByte;
            try {
                // If this read faults, the xor and the load into dl have both finished and are
                // committed below.
                tableByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, tableAddress);
            } catch (ProcessorException e) {
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edxWithDl), 2342064);
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                // edx holds the stack byte in dl with its upper bits cleared; the table byte has
                // not arrived, so it is not stored.
                cpu.edx = edxWithDl;
                // Offset 5 lands on the table load, past the 2-byte xor and the 3-byte stack load.
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // read the byte to compare against from [eax]
            Segment compareSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            // The compare operand comes from ds:[eax]; eax is only read, never written.
            int eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax);
            int compareByte;
            try {
                compareByte = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(compareSegment, eaxAddress);
            } catch (ProcessorException e) {
                // The table load succeeded, so its byte now replaces dl before edx is committed.
                int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxWithDl, tableByte);
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax);
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.edx = storedEdx;
                // Offset 11 lands on the compare, the fourth instruction, whose memory operand
                // faulted.
                cpu.eip += 11;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // compare dl with the byte and branch if they differ
            int finalEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxWithDl, tableByte);
            Segment cs = cpu.cs;
            // Next-instruction eip for the whole 15-byte block, the base the branch helper
            // receives.
            int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
            // The branch's 8-bit immediate operand, 3.
            int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
            int dl;
            int difference;
            // The compare is dl minus compareByte; only the flags come from it, the difference is
            // not stored in dl, so finalEdx stays the committed edx. zflag is computed outside the
            // try because both the branch and both exits need it.
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(dl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(finalEdx), compareByte));
            int newEip;
            try {
                // The branch receives cs, the next eip, the offset and zflag; its result replaces
                // eip only on the normal path.
                newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
            } catch (ProcessorException e) {
                // When the branch faults the compare has finished, so its full 8-bit SUB flag set
                // is committed, including the auxiliary carry the xor paths leave alone.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
                int original;
                // reg2 is derived from the original dl so the auxiliary carry and overflow helpers
                // can see both operands and the difference.
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dl));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, original);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.edx = finalEdx;
                // Offset 13 lands on the branch, past the 2-byte compare.
                cpu.eip += 13;
                cpu.handleProtectedModeException(e);
                return x86Count;
            }
            // Same flag derivation as the fault path above, done only after the branch has
            // succeeded so no flags are written if it throws.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int original;
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(dl));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareByte, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // eip is assigned from the branch result rather than incremented, covering both the
            // taken and not-taken case.
            cpu.eip = newEip;
            cpu.edx = finalEdx;

        return x86Count;
    }

    /**
     * Equals the last offset in getPositions and the length passed when computing the next eip.
     */
    public int getX86Length() { return 15; }

    /**
     * Equals the count returned by execute.
     */
    public int getX86Count() { return 5; }

    /**
     * Both this array and the one from getPositions have 28 entries, entry i of one going with
     * entry i of the other.
     */
    public int [] getMicrocodes() {
        int [] microcodes = new int [28];
        microcodes[0] = 220;
        microcodes[1] = 217;
        microcodes[2] = 41;
        microcodes[3] = 209;
        microcodes[4] = 191;
        microcodes[5] = 5;
        microcodes[6] = 311;
        microcodes[7] = 22;
        microcodes[8] = 115;
        microcodes[9] = 0;
        microcodes[10] = 14;
        microcodes[11] = 309;
        microcodes[12] = 229;
        microcodes[13] = -17232;
        microcodes[14] = 22;
        microcodes[15] = 115;
        microcodes[16] = 0;
        microcodes[17] = 110;
        microcodes[18] = 14;
        microcodes[19] = 307;
        microcodes[20] = 88;
        microcodes[21] = 16;
        microcodes[22] = 44;
        microcodes[23] = 0;
        microcodes[24] = 2;
        microcodes[25] = 8;
        microcodes[26] = 3;
        microcodes[27] = 23;
        return microcodes;
    }

    /**
     * The offsets form runs of 5, 5, 7, 7 and 4 entries at 2, 5, 11, 13 and 15: the first four are
     * the eip advances the fault paths in execute use, the last is the block length.
     */
    public int[] getPositions() {
        int[] positions = new int[28];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 15;
        positions[25] = 15;
        positions[26] = 15;
        positions[27] = 15;
        return positions;
    }
}
