/*
 * Runs one fixed stretch of guest x86 code, 20 instructions over 58 bytes, in protected mode
 * against a Processor. Each register load, arithmetic step, flag computation, address calculation
 * and memory access goes through a static helper in ProtectedModeUCodeStaticMethods. execute keeps
 * guest registers and flags in Java locals and writes them to the Processor only at the very end,
 * or inside the catch of the memory access or branch that throws a ProcessorException. Each catch
 * writes back what the instructions before the failing one produced, moves eip to the failing
 * instruction and hands the exception to handleProtectedModeException. The other three methods
 * describe the same 58 bytes: their length, their instruction count and two parallel per-microcode
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Adds no fields to ProtectedModeTemplateBlock, so all working state lives in execute's locals and
 * in the Processor passed in. The four methods must describe the same code: execute steps eip by
 * 58 and returns 20, and getX86Length and getX86Count return those same numbers.
 */
public class FAST_PM_858610443 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count on every path, whether the whole block completed or a catch handed off an
     * exception. On success the new eip comes from the conditional jump helper at the end rather
     * than an increment. Guest memory is changed only by the two MOVSD copies and the stack store,
     * and each of those happens before the next step runs. Registers and flags are changed only by
     * the write-back sequences, so a fault leaves the Processor holding exactly the state after
     * the last instruction that completed.
     */
    public int execute(Processor _cpu)
    {
        // Number of guest instructions in the block, returned unchanged from every exit; it equals
        // getX86Count.
        int x86Count = 20;
        Segment ss;
        // ss is read once and reused for every stack access in the block, so all three stack
        // accesses go through the same segment object.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = _cpu.ss);
        int esp;
        // Address of the stack slot at esp plus 8. The helper is given 0 as the base and esp is
        // added to it; for example, esp 0x1000 gives 0x1008. esp is captured once here and never
        // written back, because none of the instructions in the block change it.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = _cpu.esp), 8);
        // First dword read from ss:[esp+8]. It is later added to ecx, and it feeds ecx's value in
        // every catch block after this one.
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        // The first memory access that can fault. Nothing has been written to the Processor yet
        // when it runs, so its catch must rebuild the effects of all earlier instructions from
        // scratch.
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        }
        catch (ProcessorException e) {
            // Commits the five instructions before the first load: esi becomes 12, eax becomes
            // ebx, and edx becomes ebx shifted arithmetically right by 31, that is, its sign. Then
            // edx:eax is divided signed by esi. For ebx = 30 this gives eax = 2 and edx = 6. For
            // ebx = -30, edx is first all ones, and truncating division gives eax = -2 and edx =
            // -6. Because edx only sign-extends eax and the divisor is 12, the quotient always
            // fits in 32 bits.
            int ebx;
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = _cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // Remainder half of the same division. It is recomputed from the same inputs rather
            // than shared with the quotient, and it always lies between -11 and 11.
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // esi ends up holding the immediate 12, the divisor, because no later committed
            // instruction touches esi on this path.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            // Each SAR flag helper gets the Processor's current value of that flag along with the
            // shifted operand and the count of 31, so the result can depend on the old flag as
            // well as on the shift.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(_cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(_cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(_cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(_cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // The overflow helper sees only the shift count and the current overflow flag, not the
            // shifted value.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(_cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 8);
            // Flags are written first and registers after them. Both must be in place before the
            // exception handler runs, because the handler sees the Processor as the guest state at
            // the faulting instruction.
            _cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            _cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            _cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            _cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            _cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            _cpu.esi = esi_nef_STORE0_ESI_reg0;
            _cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            _cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Moves eip onto the faulting load, 14 bytes into the block. 14 also appears in
            // getPositions, and the instructions in those bytes have already been committed above.
            _cpu.eip += 14;
            // The block gives the fault to the Processor and stops. The instruction count returned
            // on the next line is the same value the success path returns.
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Second read of the same slot, ss:[esp+8], this time into reg0. The base comes from the
        // reset helper instead of the literal 0, but the address is the same because esp has not
        // changed.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        }
        catch (ProcessorException e) {
            // Commits everything up to the second load: the division results from before, plus ecx
            // increased by the first loaded dword, ebp incremented, and edi set to the address ecx
            // + 8.
            int ebx;
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = _cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // New ecx is the old ecx plus the first dword from the stack; for example, ecx 0x100
            // and a loaded 0x20 give 0x120. Addition wraps at 32 bits.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // ebp is loaded live from the Processor and incremented by one. This is safe here
            // because no path has written ebp back yet.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            // edi receives the computed address itself, the updated ecx plus 8, and no memory is
            // read. Continuing the example, 0x120 gives edi 0x128.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0))), 8)));
            // Carry comes from the ADD into ecx, while parity, adjust, zero, sign and overflow
            // come from the INC of ebp. INC leaves carry untouched on x86, so the last carry
            // producer is the ADD.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_hef_LOAD1_MEM_DWORD_seg0_addr0,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx)));
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            _cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            _cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            _cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            _cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            _cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            _cpu.edi = edi_nef_STORE0_EDI_reg0;
            _cpu.esi = esi_nef_STORE0_ESI_reg0;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 22 is the offset of the second stack load within the block and appears in
            // getPositions.
            _cpu.eip += 22;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // es is the destination segment of both MOVSD copies and is read once.
        Segment es = _cpu.es;
        // Same value the previous catch computed: updated ecx plus 8. It becomes the MOVSD
        // destination offset.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                reg1_hef_LOAD1_MEM_DWORD_seg0_addr0))), 8)));
        Segment ds;
        // ds is read once and reused for both MOVSD sources and the two later data loads.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = _cpu.ds);
        int ebx;
        int edx_nef_IDIV_O32_reg0_eax_edx;
        // esi is the address edx * 8 + 2032968, where edx is the division remainder; the
        // remainder's range of -11 to 11 limits esi to within 88 of that constant. For ebx = 30
        // the remainder is 6, giving 2032968 + 48 = 2033016. The remainder computation also
        // assigns ebx from the Processor, and later steps reuse that ebx.
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2032968),
                edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = _cpu.ebx)),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
        // First MOVSD copy: a dword from ds:esi to es:edi. Either the read or the write can raise
        // ProcessorException. If it fails, neither edi nor esi has been advanced yet.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi_nef_STORE0_EDI_reg0, segment3, esi_nef_STORE0_ESI_reg0);
        }
        catch (ProcessorException e) {
            // Commits up to the first copy. eax is the second stack dword plus 8, so a loaded 0x40
            // gives 0x48. ebx and ebp are each incremented, and ecx gets the same sum as before.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            // All six flags here come from the ADD of 8 to eax. That is the most recent
            // flag-setting instruction before the copy, and it overrides the flags the increments
            // produced.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // edi and esi are the pre-copy values because the failing MOVSD never completed. edx
            // keeps the division remainder.
            _cpu.edi = edi_nef_STORE0_EDI_reg0;
            _cpu.esi = esi_nef_STORE0_ESI_reg0;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            _cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 37 is the offset of the first MOVSD and appears in getPositions.
            _cpu.eip += 37;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean eflagsDirection;
        // Advances edi past the first copy according to the direction flag. With the flag clear,
        // x86 MOVSD moves forward 4 bytes, so 0x128 becomes 0x12C; with it set, it moves back 4.
        // The flag is read once and reused for every later advance.
        int edi_nef_MOVSD_A32_dflag_edi = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection = _cpu.eflagsDirection,
                edi_nef_STORE0_EDI_reg0);
        // ds is reloaded through the segment helper for the second copy. It is the same ds value
        // captured earlier.
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // esi advances by the same rule and the same direction as edi, keeping source and
        // destination in step.
        int esi_nef_MOVSD_A32_dflag_esi = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                esi_nef_STORE0_ESI_reg0);
        // Second MOVSD from the advanced pair. Together with the first, it copies two consecutive
        // dwords.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi_nef_MOVSD_A32_dflag_edi, segment4, esi_nef_MOVSD_A32_dflag_esi);
        }
        catch (ProcessorException e) {
            // Commits up to the second copy. It uses the same register and flag values as the
            // first copy's catch, except that edi and esi now carry the first copy's advance.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            _cpu.edi = edi_nef_MOVSD_A32_dflag_edi;
            _cpu.esi = esi_nef_MOVSD_A32_dflag_esi;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            _cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 38 is one byte past the first MOVSD and appears in getPositions.
            _cpu.eip += 38;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Third use of ss:[esp+8]. The sum computed below is stored back into the slot it was
        // loaded from.
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int eax_nef_STORE0_EAX_reg0;
        // eax and the value to store are both the second stack dword plus 8. The net effect is
        // that the stack slot grows by 8, for example from 0x40 to 0x48.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))));
        // The store can fault; if it does, the slot keeps its old value.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EAX_eax);
        }
        catch (ProcessorException e) {
            // Commits up to the store. Both copies have completed, so edi and esi are advanced a
            // second time from the values after the first copy.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            int edi_nef_MOVSD_A32_dflag_edi1 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    edi_nef_MOVSD_A32_dflag_edi);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            _cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            _cpu.edi = edi_nef_MOVSD_A32_dflag_edi1;
            _cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            _cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 39 is the offset of the store and appears in getPositions.
            _cpu.eip += 39;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute ds-relative address taken directly from the immediate, with no register
        // involved.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2033516);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // A dword read from that fixed location. On success it becomes the new ecx, replacing the
        // sum built from the stack dword.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException e) {
            // Commits up to the fixed-address load. ecx still holds the earlier sum at this point,
            // because the load that replaces it has not happened.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_cpu.ecx),
                    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            int edi_nef_MOVSD_A32_dflag_edi1 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    edi_nef_MOVSD_A32_dflag_edi);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2033516);
            _cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            _cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            _cpu.edi = edi_nef_MOVSD_A32_dflag_edi1;
            _cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            _cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 43 is the offset of this load and appears in getPositions.
            _cpu.eip += 43;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx_nef_STORE0_ECX_reg0;
        // ecx becomes the dword just loaded, and the byte address is that ecx plus 7; for example,
        // 0x500 gives 0x507.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)), 7);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            // Reads one byte from ds:[ecx+7]. This is the last memory access in the block.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment7,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        }
        catch (ProcessorException e) {
            // Commits up to the byte load. edx is XORed with itself, which makes it zero, and
            // carry, overflow, parity, zero and sign are taken from that XOR.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
            int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            int edi_nef_MOVSD_A32_dflag_edi1 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    edi_nef_MOVSD_A32_dflag_edi);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx)));
            // Adjust comes from the earlier ADD to eax, not from the XOR, while the other five
            // flags follow the XOR.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx_nef_STORE0_ECX_reg0), 7);
            _cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            _cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            _cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            _cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            _cpu.edi = edi_nef_MOVSD_A32_dflag_edi1;
            _cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            _cpu.edx = edx_nef_STORE0_EDX_reg0;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 51 is the offset of the byte load and appears in getPositions. ecx in this
            // write-back is the value from the fixed-address load.
            _cpu.eip += 51;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // edx is cleared by the XOR, then its low byte is replaced with the loaded byte. The
        // resulting edx holds just that byte in its low eight bits.
        int edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IDIV_O32_reg0_eax_edx))),
                reg0_hef_LOAD0_MEM_BYTE_seg0_addr0);
        // Final ebx and ebp are each one more than on entry. ebp is read live from the Processor
        // because nothing has written it yet.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(_cpu.ebp)));
        // Final esi and edi are each advanced twice by the direction flag, once per MOVSD; with
        // the flag clear that is 8 bytes past where they started.
        int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                esi_nef_MOVSD_A32_dflag_esi);
        int edi_nef_MOVSD_A32_dflag_edi1 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                edi_nef_MOVSD_A32_dflag_edi);
        // cs is handed to the branch helper below, which can raise ProcessorException.
        Segment cs = _cpu.cs;
        // eip plus the block length of 58 gives the address of the instruction after the block;
        // for example, 0x2000 becomes 0x203A.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_cpu.eip,
                58);
        // Signed 8-bit jump displacement of -58, which exactly cancels the 58-byte step above.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-58);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_EDX_edx;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        // Compares ebp with edx by computing ebp - edx for flags only; ebp itself is written back
        // unchanged. For example, ebp 5 and edx 9 give -4, so sign is set and overflow is clear.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0),
                reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_DL_edx_reg0)),
                reg1_nef_LOAD1_EDX_edx,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp));
        // Sign and overflow are computed before the branch because the jump needs them to decide.
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        // Jump-if-less: taken when sign differs from overflow, as in the 5 versus 9 example. A
        // taken jump adds -58 to 0x203A and gives 0x2000, the block's own start, so the block
        // repeats. An untaken jump leaves eip at 0x203A.
        try {
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0);
        }
        catch (ProcessorException e) {
            // Commits every register result of the block and all flags of the compare, but leaves
            // eip for the increment below, because the jump did not complete.
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
            int esi_nef_MOVSD_A32_dflag_esi2 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            int edi_nef_MOVSD_A32_dflag_edi2 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    edi_nef_MOVSD_A32_dflag_edi);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EDX_edx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            _cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            _cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            _cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            _cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            _cpu.edi = edi_nef_MOVSD_A32_dflag_edi2;
            _cpu.esi = esi_nef_MOVSD_A32_dflag_esi2;
            _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            _cpu.ebx = ebx_nef_STORE0_EBX_reg01;
            _cpu.edx = edx_nef_STORE0_DL_edx_reg0;
            _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            _cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 56 is the offset of the jump and appears in getPositions; it lies two bytes before
            // the block's 58-byte end.
            _cpu.eip += 56;
            _cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The remaining compare flags are computed only after the branch succeeds, since the jump
        // does not read them.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EDX_edx);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Success path: flags come from the compare, and eip comes from the branch helper instead
        // of an increment.
        _cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        _cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        _cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        _cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        _cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        _cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        _cpu.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        // The register write-back uses the fully advanced edi and esi and the edx holding the
        // loaded byte.
        _cpu.edi = edi_nef_MOVSD_A32_dflag_edi1;
        _cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
        _cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        _cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        _cpu.edx = edx_nef_STORE0_DL_edx_reg0;
        _cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        _cpu.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }

    /**
     * Byte length of the block. It must match the 58 that execute adds to eip and the last value
     * in getPositions.
     */
    public int getX86Length()
    {
        return 58;
    }

    /**
     * Instruction count. It must match the x86Count that execute returns.
     */
    public int getX86Count()
    {
        return 20;
    }

    /**
     * Builds a new 97-element array on every call, so a caller can change it without affecting
     * later calls. It pairs index by index with getPositions, which has the same length.
     */
    public int[] getMicrocodes()
    {
        // The length of 97 must match the array built in getPositions.
        int[] microcodes = new int[97];
        microcodes[0] = 255;
        microcodes[1] = 12;
        microcodes[2] = 207;
        microcodes[3] = 199;
        microcodes[4] = 209;
        microcodes[5] = 199;
        microcodes[6] = 155;
        microcodes[7] = 220;
        microcodes[8] = 26;
        microcodes[9] = 31;
        microcodes[10] = 360;
        microcodes[11] = 209;
        microcodes[12] = 646;
        microcodes[13] = 204;
        microcodes[14] = 358;
        microcodes[15] = 203;
        microcodes[16] = 5;
        microcodes[17] = 311;
        microcodes[18] = 3;
        microcodes[19] = 8;
        microcodes[20] = 215;
        microcodes[21] = 20;
        microcodes[22] = 205;
        microcodes[23] = 202;
        microcodes[24] = 0;
        microcodes[25] = 241;
        microcodes[26] = 54;
        microcodes[27] = 257;
        microcodes[28] = 170;
        microcodes[29] = 14;
        microcodes[30] = 308;
        microcodes[31] = 3;
        microcodes[32] = 8;
        microcodes[33] = 79;
        microcodes[34] = 206;
        microcodes[35] = 0;
        microcodes[36] = 5;
        microcodes[37] = 311;
        microcodes[38] = 3;
        microcodes[39] = 8;
        microcodes[40] = 169;
        microcodes[41] = 155;
        microcodes[42] = 0;
        microcodes[43] = 14;
        microcodes[44] = 229;
        microcodes[45] = 1352;
        microcodes[46] = 337;
        microcodes[47] = 79;
        microcodes[48] = 207;
        microcodes[49] = 0;
        microcodes[50] = 199;
        microcodes[51] = 54;
        microcodes[52] = 200;
        microcodes[53] = 170;
        microcodes[54] = 152;
        microcodes[55] = 168;
        microcodes[56] = 8;
        microcodes[57] = 20;
        microcodes[58] = 155;
        microcodes[59] = 202;
        microcodes[60] = 14;
        microcodes[61] = 573;
        microcodes[62] = 14;
        microcodes[63] = 573;
        microcodes[64] = 152;
        microcodes[65] = 5;
        microcodes[66] = 311;
        microcodes[67] = 3;
        microcodes[68] = 8;
        microcodes[69] = 161;
        microcodes[70] = 0;
        microcodes[71] = 14;
        microcodes[72] = 229;
        microcodes[73] = 1900;
        microcodes[74] = 169;
        microcodes[75] = 205;
        microcodes[76] = 0;
        microcodes[77] = 220;
        microcodes[78] = 217;
        microcodes[79] = 41;
        microcodes[80] = 209;
        microcodes[81] = 191;
        microcodes[82] = 14;
        microcodes[83] = 308;
        microcodes[84] = 3;
        microcodes[85] = 7;
        microcodes[86] = 22;
        microcodes[87] = 115;
        microcodes[88] = 0;
        microcodes[89] = 241;
        microcodes[90] = 217;
        microcodes[91] = 16;
        microcodes[92] = 167;
        microcodes[93] = 2;
        microcodes[94] = 8;
        microcodes[95] = -58;
        microcodes[96] = 105;
        return microcodes;
    }

    /**
     * Builds a new 97-element array on every call. Its values never decrease, running from 5 to
     * 58, and the last equals getX86Length. Every eip offset used in execute's catch blocks (14,
     * 22, 37, 38, 39, 43, 51 and 56) appears among these values.
     */
    public int[] getPositions()
    {
        // Same length as the microcode array, so the two tables can be read with one index.
        int[] positions = new int[97];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 9;
        positions[6] = 9;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        positions[34] = 22;
        positions[35] = 22;
        positions[36] = 26;
        positions[37] = 26;
        positions[38] = 26;
        positions[39] = 26;
        positions[40] = 26;
        positions[41] = 26;
        positions[42] = 26;
        positions[43] = 33;
        positions[44] = 33;
        positions[45] = 33;
        positions[46] = 33;
        positions[47] = 33;
        positions[48] = 33;
        positions[49] = 33;
        positions[50] = 34;
        positions[51] = 34;
        positions[52] = 34;
        positions[53] = 34;
        positions[54] = 37;
        positions[55] = 37;
        positions[56] = 37;
        positions[57] = 37;
        positions[58] = 37;
        positions[59] = 37;
        positions[60] = 38;
        positions[61] = 38;
        positions[62] = 39;
        positions[63] = 39;
        positions[64] = 43;
        positions[65] = 43;
        positions[66] = 43;
        positions[67] = 43;
        positions[68] = 43;
        positions[69] = 43;
        positions[70] = 43;
        positions[71] = 49;
        positions[72] = 49;
        positions[73] = 49;
        positions[74] = 49;
        positions[75] = 49;
        positions[76] = 49;
        positions[77] = 51;
        positions[78] = 51;
        positions[79] = 51;
        positions[80] = 51;
        positions[81] = 51;
        positions[82] = 54;
        positions[83] = 54;
        positions[84] = 54;
        positions[85] = 54;
        positions[86] = 54;
        positions[87] = 54;
        positions[88] = 54;
        positions[89] = 56;
        positions[90] = 56;
        positions[91] = 56;
        positions[92] = 56;
        // The last four entries reach 58, the full block length.
        positions[93] = 58;
        positions[94] = 58;
        positions[95] = 58;
        positions[96] = 58;
        return positions;
    }
}
