/*
 * Runs a fixed sequence of seven guest x86 instructions, 29 bytes long, as one precompiled
 * protected-mode block, with each microcode step done by a call to
 * ProtectedModeUCodeStaticMethods. execute keeps pending register and flag values in locals. It
 * writes them to the Processor only at the end, or inside the catch for whichever memory access or
 * jump throws. Each catch commits the state reached before the faulting instruction, moves eip to
 * that instruction's offset, and passes the exception to handleProtectedModeException. The getters
 * report the same length and count that execute uses, plus parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so the result of execute depends only on the Processor passed in and on
 * guest memory.
 */
public class FAST_PM__733844005 extends ProtectedModeTemplateBlock {
    public int execute(Processor u_processor) {
        // Returned on every path, faults included, and equal to getX86Count, so callers get the
        // full count even when a fault stops the block early.
        int x86Count = 7;
        Segment u_ds;
        // DS is read from the processor once; every later segment load reuses u_ds rather than
        // reading u_processor.ds again.
        Segment u_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(u_ds = u_processor.ds);
        // The address 1889895 is both read here and written with the flipped AL further down.
        int u_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889895);
        int u_firstByte;
        try {
            u_firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(u_seg0, u_addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889895);
            // A fault on the first access commits nothing: registers and flags are untouched and
            // eip stays at the block start, offset 0.
            u_processor.eip += 0;
            u_processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment u_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(u_ds);
        int u_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889936);
        // CH is set to 16 only in the local copy of ecx; u_processor.ecx changes only when a
        // commit point is reached.
        int u_ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(u_processor.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16));
        // CH is read back from the pending ecx value, so the byte stored below is 16.
        int u_chValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(u_ecxStored);
        try {
            // If this store to 1889936 faults, the catch still commits the XOR on AL and its
            // flags, because in guest order that XOR comes before this store even though it is
            // computed afterwards here.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(u_seg1, u_addr1, u_chValue);
        } catch (ProcessorException e) {
            // AL = loaded byte, then AL ^= 0x80
            int u_eaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(u_processor.eax, u_firstByte);
            int u_eaxXored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(u_eaxLoaded, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            // CF and OF come from calls that take no arguments, while PF, ZF and SF are recomputed
            // from the XOR result; the later catches repeat this pattern while the XOR is still
            // the last flag-setting instruction.
            boolean u_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean u_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889936);
            u_processor.setOverflowFlag(u_of);
            u_processor.setSignFlag(u_sf);
            u_processor.setZeroFlag(u_zf);
            u_processor.setParityFlag(u_pf);
            u_processor.setCarryFlag(u_cf);
            u_processor.ecx = u_ecxStored;
            u_processor.eax = u_eaxXored;
            // Offset 9 is where the faulting store starts; the catches below use 15, 20 and 27 the
            // same way, and each value appears in getPositions.
            u_processor.eip += 9;
            u_processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment u_seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(u_ds);
        int u_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889895);
        // AL = loaded byte, then AL ^= 0x80
        int u_eaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(u_processor.eax, u_firstByte);
        // Example: a loaded byte of 0x05 becomes 0x85 in AL after the XOR with -128.
        int u_eaxXored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(u_eaxLoaded, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
        int u_alValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxXored);
        try {
            // Writes the flipped byte back to the same address read at the start, so in memory
            // this toggles the top bit of that byte.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(u_seg2, u_addr2, u_alValue);
        } catch (ProcessorException e) {
            // These flags are still the XOR's, since no later instruction that sets flags has
            // completed.
            boolean u_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean u_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889895);
            u_processor.setOverflowFlag(u_of);
            u_processor.setSignFlag(u_sf);
            u_processor.setZeroFlag(u_zf);
            u_processor.setParityFlag(u_pf);
            u_processor.setCarryFlag(u_cf);
            u_processor.ecx = u_ecxStored;
            u_processor.eax = u_eaxXored;
            // eip becomes 15, the start of the faulting AL store; ecx and eax are committed
            // because the CH load and the XOR both come before it.
            u_processor.eip += 15;
            u_processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment u_seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(u_ds);
        // The third address, 1889225, is read only for the compare with zero that decides the
        // jump.
        int u_addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889225);
        int u_secondByte;
        try {
            u_secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(u_seg3, u_addr3);
        } catch (ProcessorException e) {
            // The compare has not run yet, so the committed flags remain those of the XOR, not of
            // the subtraction.
            boolean u_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean u_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(u_eaxLoaded), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
            boolean u_of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889225);
            u_processor.setOverflowFlag(u_of);
            u_processor.setSignFlag(u_sf);
            u_processor.setZeroFlag(u_zf);
            u_processor.setParityFlag(u_pf);
            u_processor.setCarryFlag(u_cf);
            u_processor.ecx = u_ecxStored;
            u_processor.eax = u_eaxXored;
            u_processor.eip += 20;
            u_processor.handleProtectedModeException(e);
            return x86Count;
        }

        // compare the byte with 0 and jump if zero
        Segment u_cs = u_processor.cs;
        // The fall-through address is the block start plus the full length 29; nothing has been
        // committed yet, so u_processor.eip still holds the block start.
        int u_nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(u_processor.eip, 29);
        // 23 is the jump offset; the same value sits at index 38 of getMicrocodes.
        int u_jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        int u_subtrahend;
        int u_difference;
        // The compare with 0 is a SUB whose difference equals the loaded byte. Only ZF is needed
        // before the jump, and the other SUB flags are derived afterwards. Example: a byte of 0
        // gives a difference of 0.
        boolean u_subZf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(u_difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u_secondByte, u_subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0)));
        int u_jumpEip;
        try {
            // The jump step receives cs, the fall-through eip, the offset and ZF, and returns the
            // new eip; it can throw, so the compare flags are settled in both the catch and the
            // success path.
            u_jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(u_cs, u_nextEip, u_jumpOffset, u_subZf);
        } catch (ProcessorException e) {
            // A faulting jump still commits the full compare flags, including AF, which only the
            // subtraction sets, because the compare instruction completed.
            boolean u_subCf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(u_difference);
            boolean u_subPf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(u_difference);
            int u_minuend;
            boolean u_subAf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(u_difference, u_subtrahend, u_minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u_secondByte));
            boolean u_subSf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(u_difference);
            boolean u_subOf = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(u_difference, u_subtrahend, u_minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            u_processor.setOverflowFlag(u_subOf);
            u_processor.setSignFlag(u_subSf);
            u_processor.setZeroFlag(u_subZf);
            u_processor.setAuxiliaryCarryFlag(u_subAf);
            u_processor.setParityFlag(u_subPf);
            u_processor.setCarryFlag(u_subCf);
            u_processor.ecx = u_ecxStored;
            u_processor.eax = u_eaxXored;
            // 27 is the offset of the jump instruction, the last of the seven.
            u_processor.eip += 27;
            u_processor.handleProtectedModeException(e);
            return x86Count;
        }
        // These are the same flag computations as in the catch above; they come after the jump
        // call because the jump needs only ZF.
        boolean u_subCf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(u_difference);
        boolean u_subPf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(u_difference);
        int u_minuend;
        boolean u_subAf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(u_difference, u_subtrahend, u_minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u_secondByte));
        boolean u_subSf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(u_difference);
        boolean u_subOf = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(u_difference, u_subtrahend, u_minuend);
        // The result is discarded here, as in the catch above.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        u_processor.setOverflowFlag(u_subOf);
        u_processor.setSignFlag(u_subSf);
        u_processor.setZeroFlag(u_subZf);
        u_processor.setAuxiliaryCarryFlag(u_subAf);
        u_processor.setParityFlag(u_subPf);
        u_processor.setCarryFlag(u_subCf);
        // eip is replaced by the jump result rather than incremented, unlike the fault paths,
        // which add an offset to the block start.
        u_processor.eip = u_jumpEip;
        u_processor.ecx = u_ecxStored;
        u_processor.eax = u_eaxXored;
        return x86Count;
    }
    /**
     * Matches the 29 passed to EIP_UPDATE in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 29;
    }
    /**
     * Matches the x86Count local that execute returns on every path.
     */
    public int getX86Count() {
        return 7;
    }
    /**
     * Forty entries, one per microcode step, in the same order as the steps in execute. Immediates
     * that execute uses appear inline among them: the addresses 1889895, 1889936 and 1889225, 16
     * at index 7, -128 at index 11, and 23 at index 38.
     */
    public int[] getMicrocodes() {
        int[] retval = new int[40];
        retval[0] = 14;
        retval[1] = 229;
        retval[2] = 1889895;
        retval[3] = 22;
        retval[4] = 24;
        retval[5] = 0;
        retval[6] = 8;
        retval[7] = 16;
        retval[8] = 144;
        retval[9] = 34;
        retval[10] = 26;
        retval[11] = -128;
        retval[12] = 41;
        retval[13] = 24;
        retval[14] = 39;
        retval[15] = 146;
        retval[16] = 14;
        retval[17] = 229;
        retval[18] = 1889936;
        retval[19] = 66;
        retval[20] = 0;
        retval[21] = 34;
        retval[22] = 14;
        retval[23] = 229;
        retval[24] = 1889895;
        retval[25] = 66;
        retval[26] = 0;
        retval[27] = 14;
        retval[28] = 229;
        retval[29] = 1889225;
        retval[30] = 22;
        retval[31] = 26;
        retval[32] = 0;
        retval[33] = 16;
        retval[34] = 44;
        retval[35] = 0;
        retval[36] = 2;
        retval[37] = 8;
        retval[38] = 23;
        retval[39] = 45;
        return retval;
    }
    /**
     * Parallel to getMicrocodes and of the same length, 40. The entries never decrease and run
     * from 5 to 29, with seven distinct values, matching getX86Count. The values 9, 15, 20 and 27
     * are the eip offsets the catch blocks in execute commit.
     */
    public int[] getPositions() {
        int[] retval = new int[40];
        retval[0] = 5;
        retval[1] = 5;
        retval[2] = 5;
        retval[3] = 5;
        retval[4] = 5;
        retval[5] = 5;
        retval[6] = 7;
        retval[7] = 7;
        retval[8] = 7;
        retval[9] = 9;
        retval[10] = 9;
        retval[11] = 9;
        retval[12] = 9;
        retval[13] = 9;
        retval[14] = 9;
        retval[15] = 15;
        retval[16] = 15;
        retval[17] = 15;
        retval[18] = 15;
        retval[19] = 15;
        retval[20] = 15;
        retval[21] = 20;
        retval[22] = 20;
        retval[23] = 20;
        retval[24] = 20;
        retval[25] = 20;
        retval[26] = 20;
        retval[27] = 27;
        retval[28] = 27;
        retval[29] = 27;
        retval[30] = 27;
        retval[31] = 27;
        retval[32] = 27;
        retval[33] = 27;
        retval[34] = 27;
        retval[35] = 27;
        retval[36] = 29;
        retval[37] = 29;
        retval[38] = 29;
        retval[39] = 29;
        return retval;
    }
    /**
     * Builds a dump of toString followed by one "index: value" line per microcode entry.
     */
    public String getDisplayString() {
        StringBuilder retval = new StringBuilder();
        retval.append(this.toString()).append('\n');
        final int[] data = getMicrocodes();
        // Iterates the fresh array that getMicrocodes returns, so the dump always has 40 numbered
        // lines after the header.
        for (int i = 0; i < data.length; i++)
            retval.append(i).append(": ").append(data[i]).append('\n');
        return retval.toString();
    }
}
