/*
 * Runs a fixed stretch of guest x86 code, 79 bytes and 26 instructions by its own counts, as one
 * straight-line method over a protected-mode Processor. execute copies the registers it needs into
 * locals. It builds each address, load, arithmetic step and store from
 * ProtectedModeUCodeStaticMethods helpers, and writes registers, flags and eip back to cpu only at
 * an exit. Every memory access and the closing conditional jump sit in their own try block, whose
 * handler rebuilds state up to the faulting instruction before passing the exception on.
 * getMicrocodes and getPositions return parallel 138-entry arrays, the second giving a byte offset
 * in the block for each entry of the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so each call to execute depends only on the Processor passed in and on
 * guest memory reached through the helpers.
 */
public class FAST_PM__709278803 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 26 on every exit, whether the run completes or a ProcessorException is handed to
     * cpu.handleProtectedModeException partway through. The guest registers ecx, ebp, esp, edx,
     * esi and the segments are read from cpu, never eax, ebx or edi. Those three are overwritten
     * before any read, so their entry values never matter.
     */
    public int execute(Processor cpu)
    {
        // Segment locals hold the DS, SS and CS objects read once from cpu; seg is reassigned
        // before each access to whichever of DS or SS that access uses.
        Segment ds;
        Segment ss;
        Segment cs;
        Segment seg;
        int addr;
        int espAddr;
        // ecx is read once and both [ecx] loads use this copy; the block never writes ecx, so the
        // two reads see the same address.
        int eecx;
        int eesp;
        // ebp takes two values in this block: eebp comes from the first [ecx] load and eebp2 from
        // the second. Handlers before the second load commit eebp, and those after it commit
        // eebp2.
        int eebp;
        int eebp2;
        int eeax;
        int eedx;
        int eedi;
        // eebx is only assigned inside the read-modify-write try near the end. The handlers before
        // that point build their own ebx value instead.
        int eebx;
        int ebxOperand;
        int eaxOperand;
        int ebxEaxSum;
        int ebxSum;
        int ebxMul;
        int eaxMul;
        int mulEax;
        int edxMul;
        int shrdResult;
        int eaxShrd;
        int edxOperand;
        int eaxShrdOperand;
        int edxEaxSum;
        int edxSum;
        int edxMul2;
        int eaxShrd2;
        int eaxShrd2Operand;
        // memSum is the value written back to [ebp+76]. It also feeds the final auxiliary-carry
        // computation, so it must stay in scope after that try block.
        int memSum;
        int eedxDh;
        int eipNext;
        int jumpOffset;
        int andResult;
        boolean zeroFlag;
        int newEip;
        // r0, r1 and r2 are scratch operand slots reused by every helper chain; their value
        // between steps carries no meaning beyond the current chain.
        int r0;
        int r1;
        int r2;
        // l0 through l9 hold the results of the memory loads in the order they are performed;
        // later steps and handlers read them instead of reloading.
        int l0;
        int l1;
        int l2;
        int l3;
        int l4;
        int l5;
        int l6;
        int l7;
        int l8;
        int l9;

            // On a fault, every path below commits the registers and flags of the
            // instructions completed so far and advances eip to the faulting one.
            ds = cpu.ds;
            // DS is the segment for the first load, which reads a dword at ecx with no
            // displacement.
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            eecx = cpu.ecx;
            // The address is built from a zero base plus ecx, so it equals ecx exactly; for
            // example ecx = 0x2000 reads DS:0x2000.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, eecx);

            try {
                // The dword loaded here becomes the new ebp for everything that follows until the
                // second [ecx] load replaces it.
                l0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, eecx);

                // The very first instruction faulted, so eip is left at the block start and no
                // register or flag is committed before the exception is handled.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                // Even with nothing completed, this exit returns the same 26 as the normal path,
                // matching getX86Count.
                return 26;
            }




            ss = cpu.ss;
            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // ebp must be set from l0 before the address is formed, because the [ebp+32] access
            // uses the new ebp, not the one cpu held on entry.
            eebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(l0);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr, eebp);
            // The byte immediate 32 is added to ebp, so with ebp = 0x8000 the SS address is
            // 0x8020.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 32);

            try {
                l1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eebp), 32);

                // The [ecx] load into ebp completed before this fault, so ebp is committed and eip
                // moves to offset 2, where the second instruction starts.
                cpu.ebp = eebp;
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // This DS access has no base or index register, only a fixed 32-bit displacement, so
            // its address is the same on every run.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 1938820);

            try {
                l2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                // eax receives l1 only in this handler; the main path sets eax from l1 later. The
                // handler recomputes it so the committed state shows the completed load into eax.
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(l1);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938820);

                cpu.ebp = eebp;
                cpu.eax = eaxNew;
                // Loads into ebp and eax are done, so both are committed and eip points at offset
                // 5.
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            // esp is read once and never written by this block. SS:[esp] serves as a slot: the
            // value stored below is read back into l5 further on.
            eesp = cpu.esp;
            espAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            espAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(espAddr, eesp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 0);
            // eax takes l1, is shifted right by 19 and then scaled by four into an address that is
            // copied back into eax. For l1 = 0x00280000: 0x00280000 >> 19 = 5, and 5 * 4 = 20, so
            // eeax is 20.
            r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(l1);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0);
            r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(r0, r1);
            r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr, r0);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr);
            eeax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eeax);

            try {
                // This store to SS:[esp] runs before the main path computes the ebx addition and
                // the edi value, although those instructions come earlier in the block.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, espAddr, r0);
            } catch (ProcessorException e) {
                // The handler recomputes the ebx addition and the edi value, which the main path
                // has not yet done. The state it commits then matches every instruction before
                // offset 29.
                r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l2);
                int ebxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r0);
                int eaxLoad = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eeax);
                int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebxLoad, eaxLoad);
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(sum);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebxLoad);
                int edxIn = cpu.edx;
                // edi is the sign-extended low byte of the entry edx shifted left by 11. For dl =
                // 0x05 it is 5 << 11 = 10240; for dl = 0xFF it is -1 << 11 = 0xFFFFF800.
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxIn);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(11);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(r0, r1);
                int ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);

                // Flags come from the 32-bit ebx + eax addition. The carry and overflow helpers
                // get eax and the ebx operand, and the others get the sum.
                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxLoad, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxLoad, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxLoad, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eesp);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = ediNew;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                cpu.eax = eeax;
                // The faulting store is the instruction at offset 29. Offsets 29, 34 and later
                // match entries in getPositions.
                cpu.eip += 29;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l2);
            // ebx = l2 + eax. For l2 = 0x1000 and eeax = 20, ebxSum is 0x1014 and the next load
            // reads DS:0x1014.
            ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r0);
            eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eeax);
            ebxEaxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebxOperand, eaxOperand);
            ebxSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxEaxSum);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr, ebxSum);

            try {
                // l3 becomes ebx and is the first factor of every multiply that follows.
                l3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                int edxIn = cpu.edx;
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxIn);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(11);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(r0, r1);
                int ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                // eax takes the value of edi here, a copy the main path also performs before each
                // multiply.
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediNew);
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxEaxSum);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebxOperand);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ebxEaxSum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebxEaxSum, eaxOperand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ebxEaxSum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ebxEaxSum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebxEaxSum, eaxOperand, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxEaxSum));

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = ediNew;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                cpu.eax = eaxNew;
                // Completed so far are the ebx addition, the edi computation and the copy into
                // eax, so all three are committed with the addition's flags.
                cpu.eip += 34;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr, eebp);
            // SS:[ebp+72] is read here and, after the multiply-add, written back with the new edx
            // value.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 72);

            try {
                l4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l3);
                int ebxFactor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r0);
                int edxIn = cpu.edx;
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxIn);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(11);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(r0, r1);
                int ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediNew);
                int eaxFactor = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                // A signed 32 by 32 multiply of ebx by eax gives a 64-bit product, low half in
                // mulLow and high half in mulHigh. The old edx is passed in but the high half
                // replaces it.
                int mulLow = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                int mulHigh = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxIn, ebxFactor, eaxFactor);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(mulLow);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(mulHigh);
                r2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16);
                // The double shift right by 16 moves edx's low 16 bits into eax's top, keeping
                // bits 16 to 47 of the product. For ebx = 0x10000 and eax = 0x30000 the product is
                // 0x300000000, so mulHigh = 3, mulLow = 0, and eax becomes 0x30000.
                int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(r0, r1, r2);
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(shifted);
                int shiftSrc = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(r0);
                int shiftReg = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(r2);
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l3);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebxOperand);

                // CF and OF start from the multiply and are then passed, with the shift source and
                // count, through the shift helpers. PF, ZF and SF start from the earlier addition
                // and are likewise passed through the shift helpers.
                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cf, shiftSrc, shiftReg);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ebxEaxSum);
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pf, shifted, shiftReg);
                // AF is not touched by the multiply or shift helpers here, so it keeps the value
                // computed from the ebx addition.
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ebxEaxSum, eaxOperand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ebxEaxSum);
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zf, shifted, shiftReg);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ebxEaxSum);
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sf, shifted, shiftReg);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(of, shiftSrc, shiftReg);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eebp), 72);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = ediNew;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                // edx holds the product's high half because the faulting load into edx comes after
                // the multiply.
                cpu.edx = mulHigh;
                cpu.eax = eaxNew;
                cpu.eip += 42;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The address is esp with no displacement, the same slot written earlier, so l5 is
            // normally the scaled value stored from eax.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr, eesp);

            try {
                l5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l3);
                int ebxFactor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r0);
                int edxIn = cpu.edx;
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxIn);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(11);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(r0, r1);
                int ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediNew);
                int eaxFactor = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                int mulLow = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                int mulHigh = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxIn, ebxFactor, eaxFactor);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(mulLow);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(mulHigh);
                r2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16);
                int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(r0, r1, r2);
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(shifted);
                r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(l4);
                int edxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r0);
                int eaxAdd = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxNew);
                // edx = l4 + shifted eax: with l4 = 0x100 and eax = 0x30000 from the earlier
                // example, edx becomes 0x30100.
                int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxLoad, eaxAdd);
                int edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum);
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l3);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxAdd, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxAdd, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxAdd, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eesp);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = ediNew;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                cpu.edx = edxNew;
                cpu.eax = eaxNew;
                // The addition into edx is complete, so its flags replace the multiply and shift
                // flags in what is committed.
                cpu.eip += 47;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr, eebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 72);
            // From here the main path redoes the multiply sequence for real: edx takes l4, ebx
            // takes l3, and eax takes the edi value before the multiply.
            r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(l4);
            edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(r0);
            r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l3);
            ebxMul = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r0);
            // cpu.edx is still the entry value here, because nothing in the block writes cpu.edx
            // before an exit. The sign-extended DL therefore comes from the edx the block started
            // with.
            eedx = cpu.edx;
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(eedx);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(r0);
            r0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(r0);
            r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(11);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(r0, r1);
            eedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(r0);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eedi);
            eaxMul = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
            mulEax = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxMul, eaxMul);
            // The high half from this multiply is dropped once the addition below overwrites edx,
            // and only the shifted low part reaches eax.
            edxMul = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(eedx, ebxMul, eaxMul);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(mulEax);
            r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxMul);
            r2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16);
            shrdResult = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(r0, r1, r2);
            eaxShrd = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(shrdResult);
            eaxShrdOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShrd);
            // The sum of l4 and the shifted product becomes edx and is then stored back to the
            // same SS:[ebp+72] it was loaded from.
            edxEaxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxOperand, eaxShrdOperand);
            edxSum = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxEaxSum);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxSum);

            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, r0);
            } catch (ProcessorException e) {
                // ebx takes l5, the value read back from the esp slot, because that load
                // instruction finished before this store faulted.
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l5);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxShrdOperand, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eebp), 72);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = eedi;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                cpu.edx = edxSum;
                cpu.eax = eaxShrd;
                // Flags committed here are still those of the edx addition; the store itself
                // changes none.
                cpu.eip += 50;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l5);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr, r0);
            // The address is ebx (l5) plus a fixed 32-bit displacement. For l5 = 20 it reads DS at
            // the displacement plus 20.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 1882756);

            try {
                l6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                // eax is again set from edi, a copy that precedes this load in the block, so the
                // handler commits it.
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eedi);
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l5);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxShrdOperand, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l5)), 1882756);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = eedi;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                cpu.edx = edxSum;
                cpu.eax = eaxNew;
                // The load at offset 55 faulted after the eax copy, so eax holds the edi value
                // rather than the shifted product.
                cpu.eip += 55;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Same address as the very first load, built from the captured ecx; the loaded dword
            // replaces ebp again.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr, eecx);

            try {
                l7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eedi);
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                // ebx is l6 here because the indexed load just before completed.
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l6);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxShrdOperand, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eecx);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = eedi;
                cpu.ebp = eebp;
                cpu.ebx = ebxNew;
                cpu.edx = edxSum;
                cpu.eax = eaxNew;
                // The instruction at offset 61 is the second [ecx] load, so ebp is still eebp in
                // this state.
                cpu.eip += 61;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // eebp2 is kept apart from eebp so that handlers before this point still commit the
            // earlier ebp.
            eebp2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(l7);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr, eebp2);
            // SS:[ebp+76] uses the new ebp; for eebp2 = 0x9000 the address is 0x904C.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 76);

            try {
                // The load, third multiply and store sit in one try, so a fault in the load or the
                // store reaches the same handler with eip at offset 69. This suits an
                // add-to-memory instruction whose read and write belong together.
                l8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
                eebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l6);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(eebx);
                r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eedi);
                r1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r1);
                r2 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(r0, r1);
                // The incoming edx for this multiply is edxSum, the edx after the earlier
                // addition, but its result is the product's high half.
                edxMul2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxSum, r0, r1);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r2);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxMul2);
                r2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(r0, r1, r2);
                eaxShrd2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                eaxShrd2Operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShrd2);
                // memSum = l8 + shifted eax; for l8 = 5 and eax = 0x30000 the value written to
                // [ebp+76] is 0x30005.
                memSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(l8, eaxShrd2Operand);
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, memSum);
            } catch (ProcessorException e) {
                int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(l6);
                int ebxFactor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxNew);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(eedi);
                int eaxFactor = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
                int mulLow = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                int mulHigh = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edxSum, ebxFactor, eaxFactor);
                r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(mulLow);
                r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(mulHigh);
                r2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16);
                int shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(r0, r1, r2);
                int eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(shifted);
                int shiftSrc = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(r0);
                int shiftReg = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(r2);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxOperand);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cf, shiftSrc, shiftReg);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pf, shifted, shiftReg);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(edxEaxSum, eaxShrdOperand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zf, shifted, shiftReg);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(edxEaxSum);
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sf, shifted, shiftReg);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(ebxFactor, eaxFactor);
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(of, shiftSrc, shiftReg);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = eedi;
                // ebp is committed as eebp2 because the second [ecx] load is complete when the add
                // to memory faults.
                cpu.ebp = eebp2;
                cpu.ebx = ebxNew;
                cpu.edx = mulHigh;
                cpu.eax = eaxNew;
                // Offset 69 is the start of the add to [ebp+76]; the multiply and shift before it
                // are committed with their flags.
                cpu.eip += 69;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // esi is read directly from cpu, as the block never writes it; the byte read is at esi
            // + 1.
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addr, cpu.esi);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 1);

            try {
                // Only a single byte is read; l9 later replaces DH of edx.
                l9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr);
            } catch (ProcessorException e) {
                // The add to memory is done, so flags come from that addition using l8 and the
                // shifted eax. The committed edx is the high half of the last multiply.
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(l8);

                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxShrd2Operand, addend);
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(memSum);
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(memSum, eaxShrd2Operand, addend);
                boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(memSum);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(memSum);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(memSum, eaxShrd2Operand, addend);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 1);

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = eedi;
                cpu.ebp = eebp2;
                cpu.ebx = eebx;
                cpu.edx = edxMul2;
                cpu.eax = eaxShrd2;
                // Offset 72 is the start of the byte load into DH.
                cpu.eip += 72;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            // Only bits 8 to 15 of edx change. With edx = 0x12345678 and l9 = 0x9A the result is
            // 0x12349A78.
            eedxDh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edxMul2, l9);
            cs = cpu.cs;
            // The fall-through eip is the block start plus 79, the same length getX86Length
            // reports.
            eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 79);
            jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(86);
            r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(eedxDh);
            r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(eedxDh);
            // DH is tested against itself, so the result is zero exactly when the loaded byte is
            // zero, and that alone decides zeroFlag.
            andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0, r1);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);

            try {
                // A short jz adds its signed 8-bit displacement, here 86, to the fall-through
                // address when zeroFlag is set. For a block at 0x1000 the targets are 0x104F and
                // 0x10A5, and the CS passed in lets the helper raise a fault.
                newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eipNext, jumpOffset, zeroFlag);
            } catch (ProcessorException e) {
                // CF and OF come from helpers with no inputs, so they are the same on every run.
                // PF and SF come from the DH test result.
                boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
                int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(l8);
                // AF is recomputed from the add to [ebp+76], not from the test.
                boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(memSum, eaxShrd2Operand, addend);
                boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
                boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zeroFlag);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.edi = eedi;
                cpu.ebp = eebp2;
                cpu.ebx = eebx;
                cpu.edx = eedxDh;
                cpu.eax = eaxShrd2;
                // The jump is the last instruction, from offset 77 to 79. A fault there commits
                // the DH load and the test flags.
                cpu.eip += 77;
                cpu.handleProtectedModeException(e);
                return 26;
            }




            // The normal exit computes the same flags as the jump handler. They are committed only
            // here, after the jump helper returns without a fault.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            int addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(l8);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(memSum, eaxShrd2Operand, addend);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // eip is assigned the absolute target here, while every fault exit adds an offset to
            // the eip held on entry.
            cpu.eip = newEip;
            cpu.edi = eedi;
            cpu.ebp = eebp2;
            cpu.ebx = eebx;
            cpu.edx = eedxDh;
            cpu.eax = eaxShrd2;
            // Reaching this line means all 26 instructions completed, with edx holding the
            // multiply's high half with DH replaced.
            return 26;
    }

    /**
     * 79 is the byte length used for the fall-through eip in execute and the largest value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 79;
    }

    /**
     * 26 is both the value every exit of execute returns and the number of distinct offsets in
     * getPositions.
     */
    public int getX86Count()
    {
        return 26;
    }

    /**
     * The values are returned as listed and not interpreted in this class. Index i here pairs with
     * index i of getPositions, and both arrays have 138 entries.
     */
    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller may change it without affecting later
        // calls.
        int[] microcodesArray = new int[138];
        microcodesArray[0] = 14;
        microcodesArray[1] = 308;
        microcodesArray[2] = 169;
        microcodesArray[3] = 257;
        microcodesArray[4] = 0;
        microcodesArray[5] = 5;
        microcodesArray[6] = 312;
        microcodesArray[7] = 3;
        microcodesArray[8] = 32;
        microcodesArray[9] = 169;
        microcodesArray[10] = 155;
        microcodesArray[11] = 0;
        microcodesArray[12] = 14;
        microcodesArray[13] = 229;
        microcodesArray[14] = -27260;
        microcodesArray[15] = 169;
        microcodesArray[16] = 200;
        microcodesArray[17] = 0;
        microcodesArray[18] = 152;
        microcodesArray[19] = 26;
        microcodesArray[20] = 19;
        microcodesArray[21] = 96;
        microcodesArray[22] = 155;
        microcodesArray[23] = 210;
        microcodesArray[24] = 110;
        microcodesArray[25] = 529;
        microcodesArray[26] = 206;
        microcodesArray[27] = 14;
        microcodesArray[28] = 229;
        microcodesArray[29] = 0;
        microcodesArray[30] = 327;
        microcodesArray[31] = 79;
        microcodesArray[32] = 155;
        microcodesArray[33] = 0;
        microcodesArray[34] = 208;
        microcodesArray[35] = 26;
        microcodesArray[36] = 11;
        microcodesArray[37] = 80;
        microcodesArray[38] = 206;
        microcodesArray[39] = 216;
        microcodesArray[40] = 199;
        microcodesArray[41] = 192;
        microcodesArray[42] = 20;
        microcodesArray[43] = 200;
        microcodesArray[44] = 202;
        microcodesArray[45] = 152;
        microcodesArray[46] = 5;
        microcodesArray[47] = 311;
        microcodesArray[48] = 161;
        microcodesArray[49] = 0;
        microcodesArray[50] = 208;
        microcodesArray[51] = 155;
        microcodesArray[52] = 14;
        microcodesArray[53] = 310;
        microcodesArray[54] = 169;
        microcodesArray[55] = 200;
        microcodesArray[56] = 0;
        microcodesArray[57] = 199;
        microcodesArray[58] = 355;
        microcodesArray[59] = 152;
        microcodesArray[60] = 217;
        microcodesArray[61] = 300;
        microcodesArray[62] = 16;
        microcodesArray[63] = 374;
        microcodesArray[64] = 155;
        microcodesArray[65] = 210;
        microcodesArray[66] = 5;
        microcodesArray[67] = 312;
        microcodesArray[68] = 3;
        microcodesArray[69] = 72;
        microcodesArray[70] = 169;
        microcodesArray[71] = 209;
        microcodesArray[72] = 0;
        microcodesArray[73] = 220;
        microcodesArray[74] = 192;
        microcodesArray[75] = 20;
        microcodesArray[76] = 209;
        microcodesArray[77] = 202;
        microcodesArray[78] = 5;
        microcodesArray[79] = 311;
        microcodesArray[80] = 169;
        microcodesArray[81] = 200;
        microcodesArray[82] = 0;
        microcodesArray[83] = 220;
        microcodesArray[84] = 5;
        microcodesArray[85] = 312;
        microcodesArray[86] = 3;
        microcodesArray[87] = 72;
        microcodesArray[88] = 161;
        microcodesArray[89] = 0;
        microcodesArray[90] = 208;
        microcodesArray[91] = 155;
        microcodesArray[92] = 14;
        microcodesArray[93] = 310;
        microcodesArray[94] = 229;
        microcodesArray[95] = -17788;
        microcodesArray[96] = 169;
        microcodesArray[97] = 200;
        microcodesArray[98] = 0;
        microcodesArray[99] = 14;
        microcodesArray[100] = 308;
        microcodesArray[101] = 169;
        microcodesArray[102] = 257;
        microcodesArray[103] = 0;
        microcodesArray[104] = 199;
        microcodesArray[105] = 355;
        microcodesArray[106] = 152;
        microcodesArray[107] = 217;
        microcodesArray[108] = 300;
        microcodesArray[109] = 16;
        microcodesArray[110] = 374;
        microcodesArray[111] = 155;
        microcodesArray[112] = 210;
        microcodesArray[113] = 5;
        microcodesArray[114] = 312;
        microcodesArray[115] = 3;
        microcodesArray[116] = 76;
        microcodesArray[117] = 169;
        microcodesArray[118] = 192;
        microcodesArray[119] = 20;
        microcodesArray[120] = 161;
        microcodesArray[121] = 202;
        microcodesArray[122] = 0;
        microcodesArray[123] = 14;
        microcodesArray[124] = 313;
        microcodesArray[125] = 3;
        microcodesArray[126] = 1;
        microcodesArray[127] = 22;
        microcodesArray[128] = 174;
        microcodesArray[129] = 0;
        microcodesArray[130] = 175;
        microcodesArray[131] = 176;
        microcodesArray[132] = 57;
        microcodesArray[133] = 39;
        microcodesArray[134] = 2;
        microcodesArray[135] = 8;
        microcodesArray[136] = 86;
        microcodesArray[137] = 45;
        return microcodesArray;
    }

    /**
     * Offsets never decrease and run from 2 to 79 in 26 distinct values, one per instruction.
     * Every nonzero eip advance in execute's fault handlers is one of them, for example 29, 47 and
     * 77.
     */
    public int[] getPositions()
    {
        // Built anew on each call and sized to match getMicrocodes, which the pairing by index
        // requires.
        int[] positionsArray = new int[138];
        positionsArray[0] = 2;
        positionsArray[1] = 2;
        positionsArray[2] = 2;
        positionsArray[3] = 2;
        positionsArray[4] = 2;
        positionsArray[5] = 5;
        positionsArray[6] = 5;
        positionsArray[7] = 5;
        positionsArray[8] = 5;
        positionsArray[9] = 5;
        positionsArray[10] = 5;
        positionsArray[11] = 5;
        positionsArray[12] = 11;
        positionsArray[13] = 11;
        positionsArray[14] = 11;
        positionsArray[15] = 11;
        positionsArray[16] = 11;
        positionsArray[17] = 11;
        positionsArray[18] = 14;
        positionsArray[19] = 14;
        positionsArray[20] = 14;
        positionsArray[21] = 14;
        positionsArray[22] = 14;
        positionsArray[23] = 14;
        positionsArray[24] = 17;
        positionsArray[25] = 17;
        positionsArray[26] = 17;
        positionsArray[27] = 24;
        positionsArray[28] = 24;
        positionsArray[29] = 24;
        positionsArray[30] = 24;
        positionsArray[31] = 24;
        positionsArray[32] = 24;
        positionsArray[33] = 24;
        positionsArray[34] = 27;
        positionsArray[35] = 27;
        positionsArray[36] = 27;
        positionsArray[37] = 27;
        positionsArray[38] = 27;
        positionsArray[39] = 27;
        positionsArray[40] = 29;
        positionsArray[41] = 29;
        positionsArray[42] = 29;
        positionsArray[43] = 29;
        positionsArray[44] = 29;
        positionsArray[45] = 32;
        positionsArray[46] = 32;
        positionsArray[47] = 32;
        positionsArray[48] = 32;
        positionsArray[49] = 32;
        positionsArray[50] = 34;
        positionsArray[51] = 34;
        positionsArray[52] = 36;
        positionsArray[53] = 36;
        positionsArray[54] = 36;
        positionsArray[55] = 36;
        positionsArray[56] = 36;
        positionsArray[57] = 38;
        positionsArray[58] = 38;
        positionsArray[59] = 42;
        positionsArray[60] = 42;
        positionsArray[61] = 42;
        positionsArray[62] = 42;
        positionsArray[63] = 42;
        positionsArray[64] = 42;
        positionsArray[65] = 42;
        positionsArray[66] = 45;
        positionsArray[67] = 45;
        positionsArray[68] = 45;
        positionsArray[69] = 45;
        positionsArray[70] = 45;
        positionsArray[71] = 45;
        positionsArray[72] = 45;
        positionsArray[73] = 47;
        positionsArray[74] = 47;
        positionsArray[75] = 47;
        positionsArray[76] = 47;
        positionsArray[77] = 47;
        positionsArray[78] = 50;
        positionsArray[79] = 50;
        positionsArray[80] = 50;
        positionsArray[81] = 50;
        positionsArray[82] = 50;
        positionsArray[83] = 53;
        positionsArray[84] = 53;
        positionsArray[85] = 53;
        positionsArray[86] = 53;
        positionsArray[87] = 53;
        positionsArray[88] = 53;
        positionsArray[89] = 53;
        positionsArray[90] = 55;
        positionsArray[91] = 55;
        positionsArray[92] = 61;
        positionsArray[93] = 61;
        positionsArray[94] = 61;
        positionsArray[95] = 61;
        positionsArray[96] = 61;
        positionsArray[97] = 61;
        positionsArray[98] = 61;
        positionsArray[99] = 63;
        positionsArray[100] = 63;
        positionsArray[101] = 63;
        positionsArray[102] = 63;
        positionsArray[103] = 63;
        positionsArray[104] = 65;
        positionsArray[105] = 65;
        positionsArray[106] = 69;
        positionsArray[107] = 69;
        positionsArray[108] = 69;
        positionsArray[109] = 69;
        positionsArray[110] = 69;
        positionsArray[111] = 69;
        positionsArray[112] = 69;
        positionsArray[113] = 72;
        positionsArray[114] = 72;
        positionsArray[115] = 72;
        positionsArray[116] = 72;
        positionsArray[117] = 72;
        positionsArray[118] = 72;
        positionsArray[119] = 72;
        positionsArray[120] = 72;
        positionsArray[121] = 72;
        positionsArray[122] = 72;
        positionsArray[123] = 75;
        positionsArray[124] = 75;
        positionsArray[125] = 75;
        positionsArray[126] = 75;
        positionsArray[127] = 75;
        positionsArray[128] = 75;
        positionsArray[129] = 75;
        positionsArray[130] = 77;
        positionsArray[131] = 77;
        positionsArray[132] = 77;
        positionsArray[133] = 77;
        positionsArray[134] = 79;
        positionsArray[135] = 79;
        positionsArray[136] = 79;
        positionsArray[137] = 79;
        return positionsArray;
    }
}
