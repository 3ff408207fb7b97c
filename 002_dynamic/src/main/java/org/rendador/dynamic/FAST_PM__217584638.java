/*
 * Runs a fixed sequence of twelve protected-mode x86 instructions as one unit against a Processor.
 * The sequence loads two doublewords from DS at ECX+12 and ECX+8 and shifts each right
 * arithmetically by 16. The first is multiplied by the original EBX and the second by ESI, and
 * each 64-bit product is folded back to 32 bits with a 16-bit double shift. The two results are
 * then compared and a JNL is taken or not. execute keeps every result in locals and writes
 * registers, flags and EIP only at its end, or in one of three catch blocks that commit just the
 * state of the instructions finished before the faulting step and then pass the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose execute method and tables describe the same 32 bytes and 12 instructions, so
 * getX86Length, getX86Count and the local x86Count must stay in step if the sequence changes.
 */
public class FAST_PM__217584638 extends ProtectedModeTemplateBlock {
    /**
     * Returns 12 on every path, including the three fault paths, so the caller counts the whole
     * block even when a fault stops it part-way. Processor state is only written after the last
     * step that can throw, or inside the handler for that step.
     */
    public int execute(final Processor proc) {
        int x86Count = 12;
        Segment ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
        int ecx;
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = proc.ecx), 12);
        int firstLoad;
        try {
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,
                    address);
        } catch (ProcessorException e) {
            // fault on the first load: no instruction has completed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    ecx), 12);
            // Nothing before the first load has finished, so EIP stays at the start of the block
            // and the handler sees the faulting instruction as the first one.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // The first loaded value feeds both the main path and the second fault handler, which
        // recomputes the shift, multiply and double shift from it.
        int loadedValue = firstLoad;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 8);
        int secondLoad;
        try {
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1,
                    address1);
        } catch (ProcessorException e) {
            // fault on the second load: commit the state of the preceding instructions first
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg0;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(proc.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Carry and overflow start from the multiply helpers and are then passed through the
            // double-shift helper. Parity, zero and sign start from the processor's current flags,
            // go through the shift-by-16 helper and then the double-shift helper. The auxiliary
            // carry flag is left as it is.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 8);
            proc.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            proc.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            proc.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            proc.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            proc.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            proc.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            proc.eax = eax_nef_STORE0_EAX_reg01;
            // EIP moves forward 12 bytes, past the four completed instructions; this matches the
            // position value 12 that ends the fourth group in getPositions.
            proc.eip += 12;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // These locals keep intermediate results so that both the jump fault handler and the final
        // commit can reuse them without recomputing them.
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_LOAD0_EBX_ebx;
        int eax_nef_STORE0_EAX_reg0;
        int reg0_nef_LOAD0_EBX_ebx1;
        int eax_nef_STORE0_EAX_reg01;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int edx_nef_IMULA_O32_edx_reg0_eax1;
        int eax_nef_STORE0_EAX_reg02;
        // Second half of the sequence. secondLoad goes into EBX and is shifted right by 16, EAX is
        // taken from ESI, and the product EBX*ESI gives a low half and a high half (EDX). SHRD by
        // 16 then joins them into newEax. The EDX passed into this multiply is the one from the
        // first multiply (original EBX times the shifted first load), and
        // edx_nef_IMULA_O32_edx_reg0_eax1 holds the EDX that gets committed.
        int newEax = eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondLoad)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(proc.edx,
                reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx),
                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))), reg0_nef_LOAD0_EBX_ebx,
                eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
        int edi_nef_STORE0_EDI_reg0;
        // newEdi is the double-shift result of the first product, routed through EAX and then EDI,
        // so EDI ends up holding the first folded product while EAX is reused for the second.
        int newEdi = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                eax_nef_STORE0_EAX_reg01)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
        Segment cs = proc.cs;
        // The address after the block, EIP plus the 32-byte length, is the fall-through target of
        // the jump and the base for its displacement.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                32);
        // The 8-bit jump displacement is 7, measured from the address after the block.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg0_nef_LOAD0_EAX_eax;
        int reg1_nef_LOAD1_EDI_edi;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // The subtraction EAX minus EDI is only used for flags; its result is never stored, so EAX
        // keeps newEax. reg2_nef_SUB_reg0 keeps the minuend for the carry and auxiliary-carry
        // helpers below.
        boolean overflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                reg1_nef_LOAD1_EDI_edi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                reg1_nef_LOAD1_EDI_edi,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        boolean sign = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // JNL jumps when sign equals overflow, that is, when newEax is not less than newEdi as
            // signed values. Otherwise execution falls through to the address after the block.
            // This is the last call that can throw, so all commits wait until after it.
            eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflow, sign);
        } catch (ProcessorException e) {
            // fault on the conditional jump: commit everything computed before it
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EDI_edi);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDI_edi, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.edi = edi_nef_STORE0_EDI_reg0;
            proc.ebx = ebx_nef_STORE0_EBX_reg0;
            proc.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            proc.eax = eax_nef_STORE0_EAX_reg02;
            // EIP moves forward 30 bytes, past all instructions except the final 2-byte jump,
            // matching the last position group of 32.
            proc.eip += 30;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        // The remaining subtraction flags are computed only once the jump has succeeded. Overflow
        // and sign were needed earlier as inputs to the jump.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EDI_edi);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EDI_edi, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP comes from the jump helper rather than from adding a length, because it is either
        // the fall-through address or the displaced target.
        proc.eip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        proc.edi = newEdi;
        // EBX holds the shifted second load, not the original EBX, which was only needed as the
        // first multiplier.
        proc.ebx = ebx_nef_STORE0_EBX_reg0;
        proc.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
        proc.eax = newEax;
        return x86Count;
    }

    /**
     * Total byte length of the instruction sequence, equal to the last entry in getPositions and
     * to the length passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Number of x86 instructions in the block, the same value execute returns on every path.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Table of microcode values for the block, with 56 entries, one for each entry in
     * getPositions; a fresh array is built on each call.
     */
    public int[] getMicrocodes() {
        return new int[] { 14, 308, 3, 12, 169, 155, 0, 152, 26, 16, 360, 155, 646, 199, 355, 152, 217, 300, 16, 374, 155, 210, 14, 308, 3, 8, 169, 200, 0, 152, 206, 199, 26, 16, 360, 200, 646, 204, 155, 199, 355, 152, 217, 300, 16, 374, 155, 210, 152, 223, 16, 167, 2, 8, 7, 149 };
    }

    /**
     * For each microcode, the byte offset at which its instruction ends. The values never
     * decrease, fall into twelve groups (one per instruction), and the last group is 32, equal to
     * getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 8, 8, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 17, 17, 20, 20, 20, 20, 20, 20, 22, 22, 24, 24, 28, 28, 28, 28, 28, 28, 28, 30, 30, 30, 30, 32, 32, 32, 32 };
    }

}
