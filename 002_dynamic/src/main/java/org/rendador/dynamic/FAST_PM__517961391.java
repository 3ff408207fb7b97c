/*
 * Runs a fixed block of guest x86 code against the emulated Processor in protected mode. The block
 * covers 19 instructions over 47 bytes. execute reads five dwords through DS, at ECX, at the
 * loaded ESI, at ECX+12, at ESI+4 and at ECX+8. It combines them with the caller's EAX and EDX
 * through two multiply-and-double-shift chains, subtracts one result from the other and ends with
 * a conditional branch that uses the overflow and sign flags of that subtraction. All results are
 * held in locals and written to the processor only at the end, or on a fault path when a read or
 * the branch throws ProcessorException. getMicrocodes and getPositions describe the same block as
 * two parallel 87-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Fixed-content block: the length, the instruction count and both tables are constants, and
 * execute works only from processor state read on entry and from memory.
 */
public class FAST_PM__517961391 extends ProtectedModeTemplateBlock {
    /**
     * Returns 19 on every exit, normal or faulting, which equals getX86Count. Registers are
     * committed only after each step that can fault has passed, so a fault leaves the processor
     * exactly as the catch block writes it.
     */
    public int execute(Processor processor) {
        // Constant result shared by all return statements below.
        int cc = 19;
        Segment ds;
        // ds and ecx are read from the processor once here. Later address and segment steps reuse
        // these locals, so writes the block makes through its own locals never change them.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int ecx;
        // First address is ECX alone, with a base of 0.
        int addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = processor.ecx);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // First read: a dword at DS:[ECX]. If it faults, nothing has been computed yet, so the
            // catch block commits no registers.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ECX_addr0_ecx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            processor.eip += 0;
            // eip is advanced by 0, so the exception is raised with eip still at the start of the
            // block.
            processor.handleProtectedModeException(e);
            return cc;
        }
        // The value read at DS:[ECX] becomes ESI and also the base of the next two addresses.
        int firstDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_ESI_reg0;
        // The address is rebuilt from MEM_RESET and the new ESI value, so the second read goes to
        // DS:[firstDword].
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstDword));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // Fault on the second read: EBX already holds the caller's EAX by this point. It is
            // rebuilt here from processor.eax, because the main path never stores that
            // intermediate value.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0);
            // Only the registers changed before the faulting instruction are written, ESI and EBX
            // here, and eip moves past the 4 bytes already done.
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return cc;
        }
        // The value at DS:[ESI] is later stored into EDI and subtracted from the caller's EAX.
        int secondDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third address is ECX+12, with the immediate added after ECX.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // Fault on the third read: EDI now also holds secondDword in addition to the ESI and
            // EBX state from the previous fault path.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 12);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            // With 6 bytes completed, a fault restarts at the read from ECX+12.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return cc;
        }
        // thirdDword is later shifted by 16 through the SAR helper before the first multiply.
        int thirdDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fourth address is ESI+4, using the ESI value loaded from DS:[ECX] rather than the
        // processor's ESI.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            // Fault on the fourth read: EAX holds the unshifted thirdDword at this point, because
            // the shift comes after the ESI+4 read.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdDword);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_ESI_reg0), 4);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves past 9 completed bytes.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return cc;
        }
        // fourthDword becomes EBP and is subtracted from the caller's EDX to form ESI and EAX for
        // the second multiply.
        int fourthDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fifth address is ECX+8. Its dword is shifted by 16 and becomes the second multiply's
        // EBX operand.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate2);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg0;
            int edx;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            // Fault on the fifth read: first replays the whole first chain. EBX becomes EAX minus
            // secondDword, EAX becomes thirdDword shifted by 16, and the IMULA helpers give the
            // low part in EAX and the high part in EDX. SHRD then combines that EAX and EDX by 16
            // into the new EAX.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword))))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdDword)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx = processor.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // EBX as it stands after the first chain: the caller's EAX minus secondDword.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword))));
            int ebp_nef_STORE0_EBP_reg0;
            // EBP takes fourthDword here as well, so it matches the register state the main path
            // would leave at this point.
            int ebpValue = ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(fourthDword);
            // ESI is taken from edx, which holds processor.edx as read on entry, not from the
            // multiply's EDX result.
            int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int edi_nef_STORE0_EDI_reg0;
            // EDI gets the same SHRD result as EAX. It is rebuilt from the same inputs instead of
            // reusing the EAX local.
            int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            // The flags on this path are those of the SHRD step, so the helpers get the IMULA
            // carry/overflow, the SHRD operands and the count 16. Parity, zero and sign are passed
            // the SUB result and the SHRD result, and aux is taken from the SUB.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword)))),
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
            // All six arithmetic flags are set before the registers. None of these setters reads
            // the register fields written after them.
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.edi = ediValue;
            processor.esi = esi_nef_STORE0_ESI_reg01;
            processor.ebp = ebpValue;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // eip moves past 27 completed bytes, the point of the read from ECX+8.
            processor.eip += 27;
            processor.handleProtectedModeException(e);
            return cc;
        }
        // The main path begins here. All reads have succeeded, and the declarations collect the
        // intermediate values that the final branch and its fault path commit.
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_LOAD0_EBX_ebx;
        int edx;
        int ebp_nef_STORE0_EBP_reg0;
        int esi_nef_STORE0_ESI_reg01;
        int eax_nef_STORE0_EAX_reg0;
        int reg0_nef_LOAD0_EBX_ebx1;
        int eax_nef_STORE0_EAX_reg01;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int edx_nef_IMULA_O32_edx_reg0_eax1;
        int eax_nef_STORE0_EAX_reg02;
        // Second chain. EBX = fifth dword shifted by 16, ESI = EAX = caller's EDX minus
        // fourthDword, EBP = fourthDword. The multiply's high part comes from a nested IMULA: the
        // inner call is the first chain's multiply ((EAX − secondDword) by thirdDword shifted 16),
        // and its EDX result is the input to the outer call with the new EBX and EAX. SHRD by 16
        // of the outer low part with that EDX gives the final EAX.
        int eaxValue = eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr04)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = processor.edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(fourthDword)))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx,
                reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondDword))))),
                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdDword)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)))), reg0_nef_LOAD0_EBX_ebx,
                eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
        int edi_nef_STORE0_EDI_reg0;
        // EDI is the first chain's SHRD result, computed from the inner multiply
        // (reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01 and the inner EDX). This is the value
        // the final subtraction compares against.
        int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                eax_nef_STORE0_EAX_reg01)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
        // cs is passed to the branch helper, which may raise ProcessorException.
        Segment cs = processor.cs;
        // The branch helper is given eip already advanced over the whole 47-byte block. The 8-bit
        // displacement is measured from this value.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                47);
        // Branch displacement 7, passed to the jump helper with the new eip.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int reg0_nef_LOAD0_EAX_eax;
        int reg1_nef_LOAD1_EDI_edi;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // Compare step: SUB of the final EAX minus EDI. Its result, its second operand and the
        // value kept by reg2_nef_SUB_reg0 are also used for the carry, parity, aux and zero flags
        // below.
        boolean overflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                reg1_nef_LOAD1_EDI_edi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                reg1_nef_LOAD1_EDI_edi,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // Overflow and sign are the only flags computed before the branch, because the jump helper
        // takes exactly these two.
        boolean sign = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // Returns the new absolute eip, taken or not, and may throw for the target check
            // against cs.
            eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, overflow, sign);
        } catch (ProcessorException e) {
            // Fault at the branch: the remaining four SUB flags are computed here as well, so the
            // flag state is complete before the exception is handled.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EDI_edi);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDI_edi, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg01;
            processor.ebp = ebp_nef_STORE0_EBP_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            processor.eax = eax_nef_STORE0_EAX_reg02;
            // eip is advanced to offset 45, where the branch starts, and not by 47. The handler
            // therefore sees the branch as the faulting instruction with all earlier results
            // committed. For example, an entry eip of 0x1000 is stored as 0x102D.
            processor.eip += 45;
            processor.handleProtectedModeException(e);
            return cc;
        }
        // Normal completion: the rest of the SUB flags, computed only after the branch helper has
        // returned.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EDI_edi);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EDI_edi, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // Called for its effect on the shared address state; its return value is not used here.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is assigned, not incremented, because the branch helper already returns the final
        // address. The registers follow in the same order as the fault path above.
        processor.eip = eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag;
        processor.edi = ediValue;
        processor.esi = esi_nef_STORE0_ESI_reg01;
        processor.ebp = ebp_nef_STORE0_EBP_reg0;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
        processor.eax = eaxValue;
        // 19 is returned whether or not the branch is taken.
        return cc;
    }

    /**
     * The same 47 that execute passes to the eip update before the branch.
     */
    public int getX86Length() {
        return 47;
    }

    /**
     * Matches cc in execute, the value returned on every exit.
     */
    public int getX86Count() {
        return 19;
    }

    /**
     * One entry per step of the block, in execution order. Index i pairs with index i of
     * getPositions, and both arrays have 87 entries. A new array is built on every call.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[87];
        codes[0] = 14;
        codes[1] = 308;
        codes[2] = 169;
        codes[3] = 207;
        codes[4] = 0;
        codes[5] = 152;
        codes[6] = 200;
        codes[7] = 14;
        codes[8] = 313;
        codes[9] = 169;
        codes[10] = 206;
        codes[11] = 0;
        codes[12] = 14;
        codes[13] = 308;
        codes[14] = 3;
        codes[15] = 12;
        codes[16] = 169;
        codes[17] = 155;
        codes[18] = 0;
        codes[19] = 14;
        codes[20] = 313;
        codes[21] = 3;
        codes[22] = 4;
        codes[23] = 169;
        codes[24] = 257;
        codes[25] = 0;
        codes[26] = 152;
        codes[27] = 26;
        codes[28] = 16;
        codes[29] = 360;
        codes[30] = 155;
        codes[31] = 646;
        codes[32] = 199;
        codes[33] = 223;
        codes[34] = 16;
        codes[35] = 200;
        codes[36] = 167;
        codes[37] = 220;
        codes[38] = 207;
        codes[39] = 199;
        codes[40] = 355;
        codes[41] = 152;
        codes[42] = 217;
        codes[43] = 300;
        codes[44] = 16;
        codes[45] = 374;
        codes[46] = 155;
        codes[47] = 210;
        codes[48] = 152;
        codes[49] = 206;
        codes[50] = 14;
        codes[51] = 308;
        codes[52] = 3;
        codes[53] = 8;
        codes[54] = 169;
        codes[55] = 200;
        codes[56] = 0;
        codes[57] = 204;
        codes[58] = 271;
        codes[59] = 16;
        codes[60] = 207;
        codes[61] = 167;
        codes[62] = 199;
        codes[63] = 26;
        codes[64] = 16;
        codes[65] = 360;
        codes[66] = 200;
        codes[67] = 646;
        codes[68] = 204;
        codes[69] = 155;
        codes[70] = 199;
        codes[71] = 355;
        codes[72] = 152;
        codes[73] = 217;
        codes[74] = 300;
        codes[75] = 16;
        codes[76] = 374;
        codes[77] = 155;
        codes[78] = 210;
        codes[79] = 152;
        codes[80] = 223;
        codes[81] = 16;
        codes[82] = 167;
        codes[83] = 2;
        codes[84] = 8;
        codes[85] = 7;
        codes[86] = 149;
        return codes;
    }

    /**
     * Nondecreasing values from 2 to 47 that pair entry by entry with getMicrocodes. The last
     * value equals getX86Length. The fault paths advance eip by 0, 4, 6, 9, 27 and 45, and each of
     * these except 0 also appears here.
     */
    public int[] getPositions() {
        int[] codes = new int[87];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 2;
        codes[5] = 4;
        codes[6] = 4;
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 9;
        codes[13] = 9;
        codes[14] = 9;
        codes[15] = 9;
        codes[16] = 9;
        codes[17] = 9;
        codes[18] = 9;
        codes[19] = 12;
        codes[20] = 12;
        codes[21] = 12;
        codes[22] = 12;
        codes[23] = 12;
        codes[24] = 12;
        codes[25] = 12;
        codes[26] = 15;
        codes[27] = 15;
        codes[28] = 15;
        codes[29] = 15;
        codes[30] = 15;
        codes[31] = 15;
        codes[32] = 17;
        codes[33] = 17;
        codes[34] = 17;
        codes[35] = 17;
        codes[36] = 17;
        codes[37] = 19;
        codes[38] = 19;
        codes[39] = 21;
        codes[40] = 21;
        codes[41] = 25;
        codes[42] = 25;
        codes[43] = 25;
        codes[44] = 25;
        codes[45] = 25;
        codes[46] = 25;
        codes[47] = 25;
        codes[48] = 27;
        codes[49] = 27;
        codes[50] = 30;
        codes[51] = 30;
        codes[52] = 30;
        codes[53] = 30;
        codes[54] = 30;
        codes[55] = 30;
        codes[56] = 30;
        codes[57] = 32;
        codes[58] = 32;
        codes[59] = 32;
        codes[60] = 32;
        codes[61] = 32;
        codes[62] = 35;
        codes[63] = 35;
        codes[64] = 35;
        codes[65] = 35;
        codes[66] = 35;
        codes[67] = 35;
        codes[68] = 37;
        codes[69] = 37;
        codes[70] = 39;
        codes[71] = 39;
        codes[72] = 43;
        codes[73] = 43;
        codes[74] = 43;
        codes[75] = 43;
        codes[76] = 43;
        codes[77] = 43;
        codes[78] = 43;
        codes[79] = 45;
        codes[80] = 45;
        codes[81] = 45;
        codes[82] = 45;
        codes[83] = 47;
        codes[84] = 47;
        codes[85] = 47;
        codes[86] = 47;
        return codes;
    }
}
