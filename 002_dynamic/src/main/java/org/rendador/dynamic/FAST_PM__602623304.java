/*
 * Runs a fixed sequence of 15 x86 instructions in protected mode as one Java method, as a
 * ProtectedModeTemplateBlock. execute reads and writes dwords, and one byte, at fixed DS offsets
 * and at addresses taken from eax. It keeps register and flag results in locals and copies them
 * into the Processor only when it finishes or when a memory access or the final branch throws
 * ProcessorException. Each fault path commits the registers and flags of the instructions that
 * completed before the faulting one, moves eip to that instruction's start and hands the exception
 * to the processor. getMicrocodes and getPositions are parallel 83-entry tables whose positions
 * end at getX86Length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

/**
 * Declares no fields of its own; execute holds every intermediate value in locals and writes cpu
 * registers only at its commit points.
 */
public class FAST_PM__602623304 extends ProtectedModeTemplateBlock {
    /**
     * Returns 15 on every path, faulting or not, which is the same value as getX86Count; a fault
     * goes to handleProtectedModeException instead of being rethrown.
     */
    public int execute(Processor cpu) {
        // On a fault, registers and flags are written back and eip is advanced by the faulting instruction's offset
        Segment ds = cpu.ds;
        Segment seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr, bits;
        // The dword at DS:0x1D9580 ends up in tempEcx; cpu.ecx is not written here, only later at
        // a commit point.
        addr = addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1D9580);
        try {
            bits = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1D9580);
            // The faulting access is the block's first instruction, at offset 0, so eip keeps its
            // value and no register has changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // tempEcx holds the value that a later handler commits as ecx, and it is also the input to
        // the increment further down.
        int tempEcx = bits;
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19D8);
        // ebx is read straight from cpu because nothing in this block assigns it.
        bits = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, bits);
        } catch (ProcessorException e) {
            // Only the first load has completed, so ecx is the only register committed. eip moves
            // to offset 6, the start of this store; for a block starting at eip 0x1000 that gives
            // 0x1006.
            cpu.ecx = ecx_nef_STORE0_ECX_reg0(tempEcx);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19D8);
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        // cpu.eax still holds its value from block entry here, because eax has not been committed
        // yet.
        addr = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), cpu.eax);
        try {
            bits = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            cpu.ecx = ecx_nef_STORE0_ECX_reg0(tempEcx);
            addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), cpu.eax);
            // The load from [eax] is the third instruction and starts at offset 12. At this point
            // only the first load's ecx value is committed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // tempEax is the dword just loaded. It is committed as eax and also serves as the pointer
        // for the two loads after the next store.
        int tempEax = bits;
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19F4);
        int edx = cpu.edx;
        // The XOR helper receives the same edx value as both operands. The result is stored to
        // DS:0x1F19F4 but is not written to cpu.edx until a commit point.
        bits = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_EDX_edx(edx))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, bits);
        } catch (ProcessorException e) {
            // A fault on this store comes after the eax load, the edx XOR and the ecx increment.
            // The handler therefore recomputes the increment itself, because the main path only
            // computes it after this store. It then commits all three registers plus flags and
            // moves eip to offset 17.
            int eax = eax_nef_STORE0_EAX_reg0(tempEax);
            int incremented = reg0_nef_INC_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(tempEcx)));
            int ecx = ecx_nef_STORE0_ECX_reg0(incremented);
            bits = edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_EDX_edx(edx)));
            // CF comes from the 32-bit bitwise helper, while PF, AF, ZF, SF and OF come from the
            // incremented value. The same split repeats in every handler up to the final test.
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19F4);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = bits;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1D9580);
        // newEcx is both written back to DS:0x1D9580, the address the first instruction read, and
        // committed as ecx. That makes the block a read, update and write-back of the same dword.
        int incremented = reg0_nef_INC_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(tempEcx)));
        int newEcx = ecx_nef_STORE0_ECX_reg0(incremented);
        bits = reg0_nef_LOAD0_ECX_ecx(newEcx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, bits);
        } catch (ProcessorException e) {
            // Nothing in the block after the increment changes ecx, so this handler and every
            // later one commit newEcx unchanged.
            int eax = eax_nef_STORE0_EAX_reg0(tempEax);
            bits = edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_EDX_edx(edx)));
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1D9580);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = bits;
            cpu.ecx = newEcx;
            cpu.eax = eax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        int pointer;
        // pointer is the eax value loaded from [eax]; this read uses it as the address, and the
        // next read uses it plus the byte immediate 4.
        addr = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), pointer = eax_nef_STORE0_EAX_reg0(tempEax));
        try {
            bits = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // The load into edx did not complete, so edx is committed as the XOR result, and eax
            // is committed as pointer. eip moves to offset 29.
            bits = edx_nef_STORE0_EDX_reg0(reg0_nef_XOR_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx), reg1_nef_LOAD1_EDX_edx(edx)));
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), pointer);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = bits;
            cpu.ecx = newEcx;
            cpu.eax = pointer;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // loadedEdx is the dword at the pointer address; the next load's handler commits it as
        // edx.
        int loadedEdx = bits;
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        // Here the base comes from pointer rather than cpu.eax, because cpu.eax has not been
        // updated to the loaded pointer yet.
        addr = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), pointer), 4);
        try {
            bits = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // The load into edx completed but the load into eax did not, so edx is now loadedEdx
            // and eax stays pointer. eip moves to offset 31.
            bits = edx_nef_STORE0_EDX_reg0(loadedEdx);
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), pointer), 4);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = bits;
            cpu.ecx = newEcx;
            cpu.eax = pointer;
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // loadedEax is the dword four bytes past pointer; it replaces pointer as the eax value
        // from here on.
        int loadedEax = bits;
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19E4);
        // newEdx is written to DS:0x1F19E4 now and again to DS:0x1F19F0 later, and it is the edx
        // value committed on every path after this.
        int newEdx = edx_nef_STORE0_EDX_reg0(loadedEdx);
        bits = reg0_nef_LOAD0_EDX_edx(newEdx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, bits);
        } catch (ProcessorException e) {
            // Both loads from pointer have completed, so eax is now committed as loadedEax instead
            // of pointer. eip moves to offset 34.
            bits = eax_nef_STORE0_EAX_reg0(loadedEax);
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19E4);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = bits;
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F1A00);
        // newEax goes to DS:0x1F1A00 here. It is the base into which the byte loaded next is
        // merged.
        int newEax = eax_nef_STORE0_EAX_reg0(loadedEax);
        bits = reg0_nef_LOAD0_EAX_eax(newEax);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, bits);
        } catch (ProcessorException e) {
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F1A00);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19E1);
        try {
            // Only a byte is read here; it is not committed directly but merged into eax through
            // the AH store helper.
            bits = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19E1);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // highByte is not committed until it has been combined with newEax. The handler at this
        // load still commits newEax as read, since the byte never arrived.
        int highByte = bits;
        seg = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19F0);
        bits = reg0_nef_LOAD0_EDX_edx(newEdx);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, bits);
        } catch (ProcessorException e) {
            // The byte load completed before this store faulted, so eax is committed with highByte
            // already merged. eip moves to offset 51.
            bits = eax_nef_STORE0_AH_eax_reg0(newEax, highByte);
            boolean cf = cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zf = zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean of = oflag_nef_INC_O32_FLAGS_reg0(incremented);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 0x1F19F0);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = bits;
            cpu.eip += 51;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // finalEax is the eax value tested by the branch and committed on both remaining paths.
        int finalEax = eax_nef_STORE0_AH_eax_reg0(newEax, highByte);
        Segment cs = cpu.cs;
        // nextEip is computed from the current cpu.eip and the block length 0x42, the same value
        // getX86Length returns.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x42);
        // The immediate 0xF6 is passed to the branch helper as its operand, together with nextEip.
        int offset = reg0_nef_LOAD0_ID_immediate(0xF6);
        // masked is the AH part of finalEax combined with the immediate 0x10 through the AND
        // helper. ZF, PF and SF are taken from masked, so the branch decision depends only on the
        // result of that mask.
        int masked = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AH_eax(finalEax), reg1_nef_LOAD1_IB_immediate(0x10));
        boolean zf = zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        int newEip;
        try {
            // The branch helper picks the next eip from nextEip, offset and zf, and it can throw.
            // That is why it has its own try, whose handler commits registers before eip changes.
            newEip = eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, offset, zf);
        } catch (ProcessorException e) {
            // After the test, CF, PF, SF and OF come from the 8-bit bitwise helpers, but AF is
            // still taken from the increment, as on the success path. eip moves to offset 0x3C,
            // that is 60.
            boolean cf = cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sf = sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean of = oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = finalEax;
            cpu.eip += 0x3C;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // These flags match the branch handler's set exactly, so a fault in the branch and a
        // normal exit leave the same flag state.
        boolean cf = cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean af = aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean sf = sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean of = oflag_nef_BITWISE_FLAGS_O8();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // On success, eip is replaced outright by the branch helper's result rather than advanced.
        // The three changed registers are committed with it, and ebx and the segment registers are
        // left untouched.
        cpu.eip = newEip;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = finalEax;
        return 15;
    }

    /**
     * This is the byte length of the 15 instructions, 66. It equals the last entry of getPositions
     * and the length used for nextEip in execute.
     */
    public int getX86Length() {
        return 0x42;
    }

    /**
     * This is the instruction count, 15. It equals execute's return value and the number of
     * distinct values in getPositions.
     */
    public int getX86Count() {
        return 0x0F;
    }

    /**
     * Builds a new array on each call. Its 83 entries line up index for index with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
            /*    0 */ 0x0e,
            /*    1 */ 0xe5,
            /*    2 */ -0x6a80,
            /*    3 */ 0xa9,
            /*    4 */ 0xcd,
            /*    5 */ 0x0,
            /*    6 */ 0xc7,
            /*    7 */ 0x0e,
            /*    8 */ 0xe5,
            /*    9 */ 0x19d8,
            /*   10 */ 0xa1,
            /*   11 */ 0x0,
            /*   12 */ 0x0e,
            /*   13 */ 0x133,
            /*   14 */ 0xa9,
            /*   15 */ 0x9b,
            /*   16 */ 0x0,
            /*   17 */ 0xdc,
            /*   18 */ 0xd9,
            /*   19 */ 0x29,
            /*   20 */ 0xd1,
            /*   21 */ 0xbf,
            /*   22 */ 0xcb,
            /*   23 */ 0x36,
            /*   24 */ 0xcd,
            /*   25 */ 0xaa,
            /*   26 */ 0xdc,
            /*   27 */ 0x0e,
            /*   28 */ 0xe5,
            /*   29 */ 0x19f4,
            /*   30 */ 0xa1,
            /*   31 */ 0x0,
            /*   32 */ 0xcb,
            /*   33 */ 0x0e,
            /*   34 */ 0xe5,
            /*   35 */ -0x6a80,
            /*   36 */ 0xa1,
            /*   37 */ 0x0,
            /*   38 */ 0x0e,
            /*   39 */ 0x133,
            /*   40 */ 0xa9,
            /*   41 */ 0xd1,
            /*   42 */ 0x0,
            /*   43 */ 0x0e,
            /*   44 */ 0x133,
            /*   45 */ 0x3,
            /*   46 */ 0x4,
            /*   47 */ 0xa9,
            /*   48 */ 0x9b,
            /*   49 */ 0x0,
            /*   50 */ 0xdc,
            /*   51 */ 0x0e,
            /*   52 */ 0xe5,
            /*   53 */ 0x19e4,
            /*   54 */ 0xa1,
            /*   55 */ 0x0,
            /*   56 */ 0x98,
            /*   57 */ 0x0e,
            /*   58 */ 0xe5,
            /*   59 */ 0x1a00,
            /*   60 */ 0xa1,
            /*   61 */ 0x0,
            /*   62 */ 0x0e,
            /*   63 */ 0xe5,
            /*   64 */ 0x19e1,
            /*   65 */ 0x16,
            /*   66 */ 0x3c,
            /*   67 */ 0x0,
            /*   68 */ 0xdc,
            /*   69 */ 0x0e,
            /*   70 */ 0xe5,
            /*   71 */ 0x19f0,
            /*   72 */ 0xa1,
            /*   73 */ 0x0,
            /*   74 */ 0x2e,
            /*   75 */ 0x1a,
            /*   76 */ 0x10,
            /*   77 */ 0x39,
            /*   78 */ 0x27,
            /*   79 */ 0x2,
            /*   80 */ 0xff,
            /*   81 */ 0xf6,
            /*   82 */ 0x1a2
        };
    }

    /**
     * Entries never decrease and take 15 distinct values: 6, 12, 14, 16, 17, 23, 29, 31, 34, 40,
     * 45, 51, 57, 60 and 66. Each handler in execute advances eip by the value just before its
     * instruction's value in this run. For example, the store whose entries read 23 faults with
     * eip advanced by 17.
     */
    public int[] getPositions() {
        return new int[]{
            /*         6 */ 0x6,
            /*         6 */ 0x6,
            /*         6 */ 0x6,
            /*         6 */ 0x6,
            /*         6 */ 0x6,
            /*         6 */ 0x6,
            /*        12 */ 0xc,
            /*        12 */ 0xc,
            /*        12 */ 0xc,
            /*        12 */ 0xc,
            /*        12 */ 0xc,
            /*        12 */ 0xc,
            /*        14 */ 0xe,
            /*        14 */ 0xe,
            /*        14 */ 0xe,
            /*        14 */ 0xe,
            /*        14 */ 0xe,
            /*        16 */ 0x10,
            /*        16 */ 0x10,
            /*        16 */ 0x10,
            /*        16 */ 0x10,
            /*        16 */ 0x10,
            /*        17 */ 0x11,
            /*        17 */ 0x11,
            /*        17 */ 0x11,
            /*        17 */ 0x11,
            /*        23 */ 0x17,
            /*        23 */ 0x17,
            /*        23 */ 0x17,
            /*        23 */ 0x17,
            /*        23 */ 0x17,
            /*        23 */ 0x17,
            /*        29 */ 0x1d,
            /*        29 */ 0x1d,
            /*        29 */ 0x1d,
            /*        29 */ 0x1d,
            /*        29 */ 0x1d,
            /*        29 */ 0x1d,
            /*        31 */ 0x1f,
            /*        31 */ 0x1f,
            /*        31 */ 0x1f,
            /*        31 */ 0x1f,
            /*        31 */ 0x1f,
            /*        34 */ 0x22,
            /*        34 */ 0x22,
            /*        34 */ 0x22,
            /*        34 */ 0x22,
            /*        34 */ 0x22,
            /*        34 */ 0x22,
            /*        34 */ 0x22,
            /*        40 */ 0x28,
            /*        40 */ 0x28,
            /*        40 */ 0x28,
            /*        40 */ 0x28,
            /*        40 */ 0x28,
            /*        40 */ 0x28,
            /*        45 */ 0x2d,
            /*        45 */ 0x2d,
            /*        45 */ 0x2d,
            /*        45 */ 0x2d,
            /*        45 */ 0x2d,
            /*        45 */ 0x2d,
            /*        51 */ 0x33,
            /*        51 */ 0x33,
            /*        51 */ 0x33,
            /*        51 */ 0x33,
            /*        51 */ 0x33,
            /*        51 */ 0x33,
            /*        57 */ 0x39,
            /*        57 */ 0x39,
            /*        57 */ 0x39,
            /*        57 */ 0x39,
            /*        57 */ 0x39,
            /*        57 */ 0x39,
            /*        60 */ 0x3c,
            /*        60 */ 0x3c,
            /*        60 */ 0x3c,
            /*        60 */ 0x3c,
            /*        60 */ 0x3c,
            /*        66 */ 0x42,
            /*        66 */ 0x42,
            /*        66 */ 0x42,
            /*        66 */ 0x42
        };
    }
}
