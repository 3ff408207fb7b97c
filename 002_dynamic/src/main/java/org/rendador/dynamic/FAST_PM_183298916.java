/*
 * Runs a fixed run of seven x86 instructions, nineteen bytes long, in protected mode as one block
 * by chaining microcode helper calls. It reads a dword through edx twice, clears one bit of a byte
 * addressed from that value, loads a second byte into cl, sets ebx to edx plus 8, then tests the
 * top bit of cl and takes a short conditional jump on it. Register and flag results stay in locals
 * and reach the processor only at the end or in a fault handler, while the byte store goes to
 * memory at once. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * block to its caller.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields; all state lives in the Processor passed to execute.
 */
public class FAST_PM_183298916 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on the normal path and on every fault path. Each try covers one instruction that
     * can throw; its catch commits what the earlier instructions produced, advances eip to the
     * start of the failing instruction and hands the exception to the processor.
     */
    public int execute(Processor processor) {

        // ds is read once and reused for every memory access, since no instruction in the block
        // changes it.
        Segment ds = processor.ds;
        Segment seg0;
        int addr0;
        int firstDword;
        int firstByte;
        int secondDword;
        int secondByte;
        int eaxValue;
        int ecxValue;
        int ebxValue;
        int maskedCl;
        int nextEip;
        int jumpTarget;
        int immediate;
        Segment cs;
        boolean cflag;
        boolean pflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;

        // load dword from [edx]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // edx is also read once; nothing in the block writes it, so the same value serves both
        // dword loads and the ebx computation.
        int edx = processor.edx;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
        try {
            firstDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            // A fault in the first instruction leaves eip at the block start and no register
            // changed, so nothing is committed.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // clear bit 4 of the byte at [eax + 105]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the just-loaded dword plus 105; eax is only held in firstDword here and
        // is not yet written to the processor.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), 105);
        try {
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
            // The mask -17 is 0xEF as a byte, so only bit 4 (value 16) is cleared, e.g. 0x3F
            // becomes 0x2F. The store reaches memory at once, so later fault paths cannot undo it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(
                    seg0, addr0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
        } catch(ProcessorException e) {
            processor.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
            // Offset 2 is where the second instruction begins; the first instruction's result, the
            // loaded dword, is committed to eax first.
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // reload dword from [edx]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
        try {
            secondDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            // The AND finished before this fault, so its flags are rebuilt here from the same
            // masked byte and committed along with eax.
            eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eaxValue;
            // 6 is the start offset of the reload, the position value that follows the AND's
            // microcodes.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // load byte at [eax + 104]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // eax now takes the reloaded dword, which can differ from the first one if the byte
        // written by the AND lies inside the dword at [edx].
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondDword);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue), 104);
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(firstByte,
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                    -17)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue), 104);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eaxValue;
            // Offset 8 is where the byte load begins; eax carries the reloaded dword and the flags
            // still come from the AND.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // store the byte into cl
        ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx, secondByte);
        // ebx = edx + 8
        ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 8)));
        // test the top bit of cl and jump if zero
        cs = processor.cs;
        // The jump is resolved against the block end: nextEip is the current eip advanced by 19
        // bytes, the block's full length.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 19);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
        // Masking cl with -128 (0x80 as a byte) keeps only bit 7, so cl 0x85 gives 0x80 and zflag
        // false, while cl 0x05 gives 0 and zflag true; maskedCl is kept for the parity and sign
        // flags.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                    maskedCl = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxValue),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                -128)));
        // Only the jump helper can throw here; the cl store and the ebx computation touch no
        // memory, so they need no try.
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(
                cs, nextEip, immediate, zflag);
        } catch(ProcessorException e) {
            // On a jump fault every earlier instruction, the test included, has finished, so ebx,
            // ecx, eax and the test's flags are all committed before eip moves to offset 17, the
            // jump's start.
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 8)));
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedCl);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedCl);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebxOnFault;
            processor.ecx = ecxValue;
            processor.eax = eaxValue;
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return 7;
        }
        // These flags come from the test, not the AND, since the test ran last; they are written
        // only after the jump helper returns without throwing.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedCl);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedCl);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is assigned rather than incremented, because jumpTarget is derived from nextEip,
        // which already started from the current eip.
        processor.eip = jumpTarget;
        processor.ebx = ebxValue;
        processor.ecx = ecxValue;
        processor.eax = eaxValue;
        // Returns 7 here too, the same value getX86Count reports.
        return 7;
    }

    public int getX86Length() {
        // 19 bytes, equal to the last entry of getPositions and to the length used for nextEip.
        return 19;
    }

    public int getX86Count() {
        // Seven instructions, matching the seven distinct offsets in getPositions.
        return 7;
    }

    public int[] getMicrocodes() {
        // 44 microcodes in instruction order; each entry pairs by index with getPositions, so the
        // two arrays must keep the same length.
        return new int[] {
            14, 309, 169, 155, 0, 14, 307, 3, 105, 22, 26, -17, 57, 66, 39, 0,
            14, 309, 169, 155, 0, 14, 307, 3, 104, 22, 94, 0,
            14, 309, 3, 8, 79, 200, 0, 137, 26, -128, 57, 39, 2, 8, 19, 45,
        };
    }

    public int[] getPositions() {
        // Entry i is the byte offset in the block reached once microcode i has run; the values
        // rise through 2, 6, 8, 11, 14, 17 and 19, marking where each instruction ends, so any
        // microcode can be traced to its instruction.
        return new int[] {
            2, 2, 2, 2, 2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 
                    11, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 19, 19, 19, 19, 
        };
    }
}
