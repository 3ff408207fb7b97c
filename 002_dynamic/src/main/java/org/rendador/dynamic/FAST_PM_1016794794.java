/*
 * Runs a precompiled block of five protected-mode instructions. It loads a dword from a fixed DS
 * offset into EAX, ORs the byte at EAX+24 with 2, loads EDX from EDX+4, stores EDX at EAX+32, and
 * takes a relative jump measured from the end of the block. Results stay in locals and reach the
 * Processor only at the end or inside a catch. So each ProcessorException handler commits exactly
 * the state produced by the instructions before the one that failed, then sets EIP to that
 * instruction's start and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1016794794 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Equals getX86Count (5) and is returned on every path.
        int r = 5;
        Segment ds = processor.ds;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                0, 2056360);
        int loaded;
        try { loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                seg2, addr1); }
        catch (ProcessorException pe2) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    0, 2056360);
            // The first load fails before any state changes, so EIP stays at the block start.
            processor.eip += 0x0;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        int r0 = loaded;
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                ds);
        int eax;
        // The local eax holds the value just loaded, and Processor.eax is untouched until a catch
        // or the end commits it. The value returned by MEM_RESET is the starting address to which
        // EAX, and then 24, are added.
        int base1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0));
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                base1, 24);
        int orResult;
        // This is a read-modify-write of the byte at DS:EAX+24: the byte is read, ORed with 2 and
        // written back. The OR result is kept in orResult because every later path derives flags
        // from it. If the read or the write throws, orResult is never used.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(
                seg4, addr2, orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                seg4, addr2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                2))); }
        catch (ProcessorException pe2) {
            // The first instruction (bytes 0 to 4) has completed, so its EAX result is committed.
            // EIP is set to byte 5, where the OR instruction starts.
            processor.eax = eax;
            processor.eip += 0x5;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                ds);
        int base2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                processor.edx);
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                base2, 4);
        int loaded2;
        try { loaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                seg5, addr3); }
        catch (ProcessorException pe2) {
            // From this point on, every exit also commits the flags of the completed OR, taking
            // parity, zero and sign from orResult. The carry and overflow helpers take no operand.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    processor.edx), 4);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax;
            // The EDX load is the third instruction and starts at byte 9, the end offset that
            // getPositions records for the OR's microcodes.
            processor.eip += 0x9;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        int r02 = loaded2;
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                ds);
        int base3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                base3, 32);
        // The loaded value goes into the local edx and is then reread as the value to store. The
        // store therefore writes exactly the dword just fetched from EDX+4, while Processor.edx is
        // committed only in the catches below and at the end.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r02);
        int r03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(
                seg6, addr4, r03); }
        catch (ProcessorException pe2) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 32);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = edx;
            processor.eax = eax;
            // The store at EAX+32 is the fourth instruction and starts at byte 0xc. EAX and EDX
            // from the earlier instructions are both committed before the handler runs.
            processor.eip += 0xc;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        Segment cs = processor.cs;
        // eip1 is derived from EIP and the block length 17 (0x11, as in getX86Length), so the jump
        // displacement of 29 is measured from the byte after the block.
        int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                processor.eip, 17);
        int r04 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int target;
        // Computing the target can itself throw, so it runs before any register is written.
        try { target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(
                cs, eip1, r04); }
        catch (ProcessorException pe2) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                    orResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = edx;
            processor.eax = eax;
            // For example, with the block at EIP 0x1000, EIP becomes 0x100F, the start of the
            // jump, and the results of all four earlier instructions are committed.
            processor.eip += 0xf;
            processor.handleProtectedModeException(pe2);
            return r;
        }
        // Success path: the flags of the OR are committed together with EIP, EDX and EAX. No other
        // instruction in the block sets flags here.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                orResult);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                orResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                orResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = target;
        processor.edx = edx;
        processor.eax = eax;
        return r;
    }

    public int getX86Length() {
        return 0x11;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[35];
        codes[0] = 0xe;
        codes[1] = 0xe5;
        codes[2] = 0x60a8;
        codes[3] = 0xa9;
        codes[4] = 0x9b;
        codes[5] = 0x0;
        codes[6] = 0xe;
        codes[7] = 0x133;
        codes[8] = 0x3;
        codes[9] = 0x18;
        codes[10] = 0x16;
        codes[11] = 0x1a;
        codes[12] = 0x2;
        codes[13] = 0x54;
        codes[14] = 0x42;
        codes[15] = 0x27;
        codes[16] = 0x0;
        codes[17] = 0xe;
        codes[18] = 0x135;
        codes[19] = 0x3;
        codes[20] = 0x4;
        codes[21] = 0xa9;
        codes[22] = 0xd1;
        codes[23] = 0x0;
        codes[24] = 0xdc;
        codes[25] = 0xe;
        codes[26] = 0x133;
        codes[27] = 0x3;
        codes[28] = 0x20;
        codes[29] = 0xa1;
        codes[30] = 0x0;
        codes[31] = 0x2;
        codes[32] = 0x8;
        codes[33] = 0x1d;
        codes[34] = 0x46;
        return codes;
    }

    /**
     * Parallel to getMicrocodes: 35 entries give the byte offset reached after each word's
     * instruction, stepping through 5, 9, 0xc, 0xf and 0x11. The catch blocks move EIP to these
     * same boundaries.
     */
    public int[] getPositions() {
        int[] positions = new int[35];
        positions[0] = 0x5;
        positions[1] = 0x5;
        positions[2] = 0x5;
        positions[3] = 0x5;
        positions[4] = 0x5;
        positions[5] = 0x5;
        positions[6] = 0x9;
        positions[7] = 0x9;
        positions[8] = 0x9;
        positions[9] = 0x9;
        positions[10] = 0x9;
        positions[11] = 0x9;
        positions[12] = 0x9;
        positions[13] = 0x9;
        positions[14] = 0x9;
        positions[15] = 0x9;
        positions[16] = 0x9;
        positions[17] = 0xc;
        positions[18] = 0xc;
        positions[19] = 0xc;
        positions[20] = 0xc;
        positions[21] = 0xc;
        positions[22] = 0xc;
        positions[23] = 0xc;
        positions[24] = 0xf;
        positions[25] = 0xf;
        positions[26] = 0xf;
        positions[27] = 0xf;
        positions[28] = 0xf;
        positions[29] = 0xf;
        positions[30] = 0xf;
        positions[31] = 0x11;
        positions[32] = 0x11;
        positions[33] = 0x11;
        positions[34] = 0x11;
        return positions;
    }
}
