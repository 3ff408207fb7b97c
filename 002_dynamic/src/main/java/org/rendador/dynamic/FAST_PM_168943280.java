/*
 * Runs a fixed, straight-line sequence of ten x86 instructions in protected mode as one Java
 * method. The sequence stores EDX, loads through ESI and ECX, stores EAX and AX at offsets from
 * EBX, reloads a word with sign extension, then compares EAX with -1 and jumps if equal. Register
 * values are kept in locals and copied back to the processor only at the end or when an access
 * faults. Each faulting step has its own catch, which writes back what earlier instructions
 * changed, moves EIP to the start of the faulting instruction, hands the exception to the
 * processor and returns 10. getX86Length and getX86Count report the 34 bytes and 10 instructions
 * that execute relies on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_168943280 extends ProtectedModeTemplateBlock {

    /**
     * Returns 10 on every path, normal or faulting, which matches getX86Count.
     */
    public int execute(Processor processor) {
        Segment ds0;
        Segment seg0;
        Segment cs;
        int ebx;
        int ecx;
        int addr0;
        int reg0;
        int value;
        int eax;
        int eaxWord;
        int eaxStored;
        boolean zflag;
        int reg1;
        int reg2;
        int diff;
        int eip;
        int eipNext;
        int jumpOffset;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean sflag;
        boolean oflag;
        // DS is read once and reused by every access below, because none of these instructions
        // loads a segment register.
        ds0 = processor.ds;

        // store EDX to [EBX + 0x1e]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        // EBX is cached once and reused for all four EBX-relative addresses and their catch
        // blocks; no instruction here writes EBX, so the cached value stays valid.
        ebx = processor.ebx;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 30);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 30);
            // The first instruction faulted, so no register has changed yet and EIP stays at the
            // block start (offset 0).
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 10;
        }

        // load dword from [ESI + 0x4]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr0, processor.esi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.esi), 4);
            // Offset 3 is where the second instruction begins: the 3-byte store before it has
            // completed and only this load is restarted.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 10;
        }
        // The loaded dword becomes EAX only in the local eax at the next step; processor.eax is
        // not touched until the end or a later catch.
        value = reg0;

        // store EAX to [EBX + 0x1a]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 26);
        // EAX is replaced whole by the dword just loaded, so any earlier EAX value is no longer
        // needed.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 26);
            // The load into EAX at offset 3 has already completed, so its result is written back
            // before the store at offset 6 reports its fault.
            processor.eax = eax;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 10;
        }

        // load word from [ECX + 0xa]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ECX is cached at first use and reused for the second ECX-relative load and its catch
        // block.
        ecx = processor.ecx;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 10);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 10);
            processor.eax = eax;
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return 10;
        }
        value = reg0;

        // store AX to [EBX + 0x16]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
        // Only the low 16 bits change: eaxWord is eax with its AX part replaced by the loaded
        // word, and the upper half keeps the dword loaded from [ESI + 4].
        eaxWord = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, value);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWord);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 22);
            // eaxWord, not eax, is written back, because the AX move into EAX happened before this
            // faulting store.
            processor.eax = eaxWord;
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return 10;
        }

        // load word from [ECX + 0xc]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
            // Still eaxWord: the word loaded here has not yet been merged into AX, since the load
            // itself faulted.
            processor.eax = eaxWord;
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return 10;
        }
        value = reg0;

        // store AX to [EBX + 0x18]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 24);
        // The second AX merge is computed inline instead of being kept in a local; the catch
        // blocks below recompute the same value as eaxStored for write-back.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord, value));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord, value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 24);
            processor.eax = eaxStored;
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return 10;
        }

        // sign-extending load of word from [EBX + 0x16]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // This load comes after the second AX merge, so the catch rebuilds that merged EAX
            // from eaxWord and value before writing it back.
            eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord, value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 22);
            processor.eax = eaxStored;
            processor.eip += 25;
            processor.handleProtectedModeException(e);
            return 10;
        }
        // The sign-extended word replaces all of EAX. Following the file's own comment, if the
        // word at [EBX + 0x16] is 0xFFFF the result is 0xFFFFFFFF, i.e. -1, which makes the
        // comparison below equal.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0));

        // compare EAX with -1 and jump if equal
        cs = processor.cs;
        // The base for the jump is EIP plus 34, the whole block length. The jump is the last
        // instruction, so this is also the address just after it.
        eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 34);
        // 18 is the signed byte displacement added to eipNext when the jump is taken.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        // Zero is computed before the jump because it decides the branch; the other flags are
        // derived afterwards on both paths.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        try {
            eip = ProtectedModeUCodeStaticMethods
                    .eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eipNext, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // If the jump faults, the compare has already finished, so all six of its flags are
            // still computed and set before the exception is handled.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax;
            // Offset 32 is the start of the conditional jump, which follows the compare spanning
            // offsets 29 to 32.
            processor.eip += 32;
            processor.handleProtectedModeException(e);
            return 10;
        }
        // reg2 and the remaining flags come from the same operands as diff, so carry, parity,
        // auxiliary, sign and overflow match a single 32-bit subtraction of -1 from EAX.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP is assigned outright here rather than advanced, because eip already holds either the
        // jump target or the address after the block.
        processor.eip = eip;
        // EAX is written back last; it holds the sign-extended word from offset 25, since every
        // earlier EAX value was overwritten in turn.
        processor.eax = eax;
        return 10;
    }

    public int getX86Length() {
        // 34 bytes of x86 code, the same figure execute passes when computing eipNext.
        return 34;
    }

    public int getX86Count() {
        // Ten instructions; execute returns this same count.
        return 10;
    }

    public int[] getMicrocodes() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        return new int[]{
                0xdc, 0xe, 0x136, 0x3, 0x1e, 0xa1, 0x0, 0xe, 0x139, 0x3,
                0x4, 0xa9, 0x9b, 0x0, 0x98, 0xe, 0x136, 0x3,
                0x1a, 0xa1, 0x0, 0xe, 0x134, 0x3, 0xa, 0x9,
                0xc, 0x0, 0x6, 0xe, 0x136, 0x3, 0x16, 0x15,
                0x0, 0xe, 0x134, 0x3, 0xc, 0x9, 0xc, 0x0,
                0x6, 0xe, 0x136, 0x3, 0x18, 0x15, 0x0, 0xe,
                0x136, 0x3, 0x16, 0x9, 0x212, 0x9b, 0x0, 0x98,
                0xa8, -1, 0x10, 0xa7, 0x2, 0x8, 0x12,
                0x2d};
    }

    public int[] getPositions() {
        // The values rise through 3, 6, 9, 13, 17, 21, 25, 29, 32 and 34. These are the
        // instruction boundaries that execute uses as EIP offsets, and the last one equals
        // getX86Length.
        return new int[]{
                0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x6,
                0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x9, 0x9,
                0x9, 0x9, 0x9, 0x9, 0x9, 0xd, 0xd, 0xd,
                0xd, 0xd, 0xd, 0xd, 0x11, 0x11, 0x11, 0x11,
                0x11, 0x11, 0x11, 0x15, 0x15, 0x15, 0x15, 0x15,
                0x15, 0x15, 0x19, 0x19, 0x19, 0x19, 0x19, 0x19,
                0x19, 0x1d, 0x1d, 0x1d, 0x1d, 0x1d, 0x1d, 0x1d,
                0x1d, 0x20, 0x20, 0x20, 0x20, 0x20, 0x22, 0x22,
                0x22, 0x22};
    }
}
