/*
 * Runs a fixed run of twelve x86 instructions in protected mode as straight-line Java. It reads
 * and writes guest memory through DS at fixed addresses and keeps register results in locals until
 * the block ends. execute loads values for edx, eax (twice) and edi, stores a word through an
 * address built from eax and edx, adds eax into edi, and increments the value loaded into ebp. It
 * writes both results back to memory, then compares esi with ebp and picks the next eip for a
 * signed not-less branch. Each memory access and the branch sit in their own try; a
 * ProcessorException commits only the register and flag state of the finished steps, moves eip
 * forward by a fixed byte count and hands the exception to the processor. The getters report the
 * block's byte length, instruction count and two integer tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected-mode block of 12 x86 instructions (57 bytes).
 */
public class FAST_PM__1805032543 extends ProtectedModeTemplateBlock {
    
    /**
     * Returns 12 on every path, including after an exception has been handed to the processor, so
     * callers get the same count whether or not the block reached its end. Guest registers live in
     * locals and reach the processor fields only at the final commit or inside a catch.
     */
    public int execute(Processor processor) {
        // The mem locals hold raw loaded values, while edx, eax, edi and ebp hold what will be
        // committed, so each catch rebuilds the registers it needs from the loads they came from.
        int count = 12, memEdx, memEax, memEax2, memEdi, memEbp, address, value, edx, eax, edi, ebp;
        int esi, ebpOperand, difference, minuend, nextEip, offset, target;
        // Flags ending in 1 belong to the add-and-increment step and flags ending in 0 to the
        // final compare; any one exit path writes back at most one of the two sets.
        boolean o1, s1, z1, a1, p1, c1, o0, s0, z0, a0, p0, c0;
        Segment ds, seg, cs;
        
        // DS is read once, and every later step derives its segment from this same reference.
        ds = processor.ds;
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // First load, whose result becomes edx. Its address starts from 0, while every later step
        // starts from MEM_RESET.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
        try {
            memEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
            // Nothing has completed yet, so no register is committed and eip advances by 0 before
            // the handler runs.
            processor.eip += 0;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2228640);
        try {
            memEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address);
        } catch (ProcessorException pe) {
            // The edx load has finished, so edx is committed before the handler sees the
            // exception, and eip moves 6 bytes.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memEdx);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2228640);
            processor.edx = edx;
            processor.eip += 6;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The word store's address is built from both the eax value and edx, so it depends on both
        // earlier loads. edx is derived here because every later catch and the final commit write
        // this copy.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(address,
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax));
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memEdx);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(address, edx);
        // The immediate 32767 fits in 16 bits, matching the word-sized store below.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32767);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, address, value);
        } catch (ProcessorException pe) {
            // A failed word store commits eax and edx from their loads and moves eip 11 bytes. No
            // memory write has happened before this point, so there is nothing in memory to
            // account for.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(address,
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(address, edx);
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 11;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2228644);
        try {
            // This second load for eax replaces memEax. Its catch still commits memEax, because
            // the new value never arrived.
            memEax2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address);
        } catch (ProcessorException pe) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2228644);
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 17;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2238624);
        try {
            memEdi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address);
        } catch (ProcessorException pe) {
            // From here on, eax is committed from memEax2, the later load.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax2);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2238624);
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 22;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2065132);
        try {
            // Reads the same address as the first load, but after the word store, so memEbp
            // reflects any change that store made at that address.
            memEbp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address);
        } catch (ProcessorException pe) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax2);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memEdi);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2065132);
            processor.edi = edi;
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 28;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2238624);
        // edi += eax
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memEdi));
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memEax2);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(value, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        // The sum becomes the new edi. It is stored back to the address edi was loaded from, so
        // the memory word is updated in place; for example, memEdi 10 and memEax2 5 give 15 in
        // both edi and memory.
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, value);
        } catch (ProcessorException pe) {
            // If this store fails, the catch commits ebp already incremented, along with flags as
            // if the increment had run, and eip moves 37 bytes. Carry comes from the add because
            // an x86 increment leaves carry unchanged; the other five flags come from the
            // increment.
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            c1 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memEdi))));
            p1 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            a1 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            z1 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            s1 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            o1 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2238624);
            processor.setOverflowFlag(o1);
            processor.setSignFlag(s1);
            processor.setZeroFlag(z1);
            processor.setAuxiliaryCarryFlag(a1);
            processor.setParityFlag(p1);
            processor.setCarryFlag(c1);
            processor.edi = edi;
            processor.ebp = ebp;
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 37;
            processor.handleProtectedModeException(pe); return count;
        }
        
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2065132);
        // ebp++
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
        // The incremented ebp is written back to the address it was loaded from, so a stored 7
        // becomes 8 in both ebp and memory.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, value);
        } catch (ProcessorException pe) {
            // Same commit as the previous catch, since both arithmetic steps are done and only
            // this second store failed; eip moves 43 bytes.
            c1 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memEdi))));
            p1 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            a1 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            z1 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            s1 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            o1 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(memEbp))));
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(address, 2065132);
            processor.setOverflowFlag(o1);
            processor.setSignFlag(s1);
            processor.setZeroFlag(z1);
            processor.setAuxiliaryCarryFlag(a1);
            processor.setParityFlag(p1);
            processor.setCarryFlag(c1);
            processor.edi = edi;
            processor.ebp = ebp;
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 43;
            processor.handleProtectedModeException(pe); return count;
        }
        
        // compare esi with ebp, then jump if not less
        cs = processor.cs;
        // nextEip is the address just past all 57 bytes, which is the target when the branch is
        // not taken.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 57);
        // The signed offset -202 is relative to nextEip, so a taken branch lands 202 - 57 = 145
        // bytes before the block's first byte.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-202);
        // esi is only read and never changed, so it is committed nowhere.
        esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        ebpOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esi, ebpOperand);
        // minuend keeps esi's value from before the subtraction for the flag helpers that need
        // both operands as well as the result.
        minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esi);
        // Only overflow and sign are computed before the branch, because not-less depends only on
        // whether they are equal. Carry, parity, auxiliary and zero are computed after the branch
        // resolves.
        o0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpOperand, minuend);
        s0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // Example: esi 5 and ebp 3 give difference 2, with sign and overflow both clear, so
            // they are equal and the branch is taken. Esi 3 and ebp 5 give -2, with sign set and
            // overflow clear, so execution falls through to nextEip.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, o0, s0);
        } catch (ProcessorException pe) {
            // A failing branch still commits the full set of compare flags, since the compare
            // itself finished, and moves eip 51 bytes without using target.
            c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, ebpOperand);
            p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            a0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpOperand, minuend);
            z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(o0);
            processor.setSignFlag(s0);
            processor.setZeroFlag(z0);
            processor.setAuxiliaryCarryFlag(a0);
            processor.setParityFlag(p0);
            processor.setCarryFlag(c0);
            processor.edi = edi;
            processor.ebp = ebp;
            processor.edx = edx;
            processor.eax = eax;
            processor.eip += 51;
            processor.handleProtectedModeException(pe); return count;
        }
        
        c0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, ebpOperand);
        p0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        a0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpOperand, minuend);
        z0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(o0);
        processor.setSignFlag(s0);
        processor.setZeroFlag(z0);
        processor.setAuxiliaryCarryFlag(a0);
        processor.setParityFlag(p0);
        processor.setCarryFlag(c0);
        // eip is replaced by target rather than advanced, because target is already a full address
        // built from nextEip.
        processor.eip = target;
        // The four modified registers are committed together only here on the success path; esi
        // keeps its value.
        processor.edi = edi;
        processor.ebp = ebp;
        processor.edx = edx;
        processor.eax = eax;
        return count;
    }
    
    /**
     * Byte length of the guest code covered by this block; execute uses the same 57 to compute
     * nextEip.
     */
    public int getX86Length() {
        return 57;
    }
    
    /**
     * Instruction count, equal to the count execute returns on every path.
     */
    public int getX86Count() {
        return 12;
    }
    
    /**
     * The returned array has 66 entries, the same number as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0xe, 0xe5, 0xffff82ec, 0xa9, 0xd1, 0x0,
            0xe, 0xe5, 0x1a0, 0xa9, 0x9b, 0x0,
            0xd, 0x7fff,
            0xe, 0x133, 0x141, 0x15, 0x0,
            0xe, 0xe5, 0x1a4, 0xa9, 0x9b, 0x0,
            0xe, 0xe5, 0x28a0, 0xa9, 0xce, 0x0,
            0xe, 0xe5, 0xffff82ec, 0xa9, 0x101, 0x0,
            0xd0, 0xc0, 0x14, 0xce, 0xca, 0xf1, 0x36, 0x101, 0xaa, 0xd0,
            0xe, 0xe5, 0x28a0, 0xa1, 0x0, 0xf1,
            0xe, 0xe5, 0xffff82ec, 0xa1, 0x0, 0xcc, 0x10f, 0x10, 0xa7, 0x2, 0xff, 0xffffff36, 0x1aa
        };
    }
    
    /**
     * The values never decrease, running from 0x6 up to 0x39, which equals the 57-byte length from
     * getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            0x6, 0x6, 0x6, 0x6, 0x6, 0x6,
            0xb, 0xb, 0xb, 0xb, 0xb, 0xb,
            0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x11,
            0x16, 0x16, 0x16, 0x16, 0x16, 0x16,
            0x1c, 0x1c, 0x1c, 0x1c, 0x1c, 0x1c,
            0x22, 0x22, 0x22, 0x22, 0x22, 0x22,
            0x24, 0x24, 0x24, 0x24, 0x24,
            0x25, 0x25, 0x25, 0x25,
            0x2b, 0x2b, 0x2b, 0x2b, 0x2b, 0x2b,
            0x31, 0x31, 0x31, 0x31, 0x31, 0x31,
            0x33, 0x33, 0x33, 0x33,
            0x39, 0x39, 0x39, 0x39
        };
    }
}
