/*
 * Runs a fixed sequence of eleven x86 protected-mode instructions, 35 bytes long, as one
 * straight-line call to execute, built entirely from ProtectedModeUCodeStaticMethods helpers.
 * Register values are read from the Processor into locals and threaded through nested helper
 * calls. They are written back to cpu registers and flags only at the end, so a block that stops
 * partway leaves no partial writes. Each memory load and the closing conditional jump sits in its
 * own try. On ProcessorException the catch recomputes and commits the state reached before the
 * faulting instruction, moves eip to that instruction's start, and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as parallel
 * arrays, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so an instance can be executed repeatedly; every value lives in locals
 * of execute.
 */
public class FAST_PM__688347318 extends ProtectedModeTemplateBlock {

    public FAST_PM__688347318() {
    }

    /**
     * Returns 11, the value of getX86Count, on every path, with or without a fault. The helper
     * names and getPositions show this order: copy ESI to EDI, shift EDI right by 13, load a dword
     * into EDI, load a byte at DS:[EDI+ESI] into BL, AND it into AL, increment SI, LAHF, AND AH
     * with -60, OR AH with 16, subtract 7 from EBP, and JNS on the sign of that subtraction.
     */
    public int execute(Processor cpu) {
Segment ds;
// DS is captured once in ds, and the second load reuses the same segment object.
Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
int esi;
// Builds the table address as 1890416 plus four times (ESI shifted right by 13). For ESI = 16384
// the shift gives 2, so the address is 1890416 + 8 = 1890424. The shifted EDI is not kept here;
// each fault path recomputes it from the saved esi.
int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
try {
// The dword read may fault, and its result becomes the new EDI below.
reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_4EDI_addr0_edi);
} catch (ProcessorException e) {
// EDI as it stood after the shift, the last value it held before the faulting load.
int edi_nef_STORE0_EDI_reg0_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// The SHR by 13 is the last completed instruction that set flags. Its flags are therefore rebuilt
// from the old flag values, the pre-shift operand and the count.
boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
// Flags and EDI are committed before the handler runs, so it sees the state at the start of the
// faulting instruction.
cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
cpu.edi = edi_nef_STORE0_EDI_reg0_1;
// 5 is the byte offset where the dword load begins, because the shift ends at 5 in getPositions.
// eip therefore points at the faulting instruction.
cpu.eip += 5;
cpu.handleProtectedModeException(e);
return 11;
}
// Derived from the same DS captured at the start of the block.
Segment seg0_nef_LOAD_SEG_DS_ds_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int edi_nef_STORE0_EDI_reg0_2;
// Address for the byte load is the reset address plus the loaded dword, now EDI, plus ESI. For EDI
// = 100 and ESI = 16384 the byte comes from DS:16484. edi_nef_STORE0_EDI_reg0_2 keeps the loaded
// dword for both later commits.
int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0_2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), esi);
int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
try {
// Byte read at DS:[EDI+ESI]; it may fault.
reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_1, addr0_nef_ADDR_ESI_addr0_esi);
} catch (ProcessorException e) {
// The dword load sets no flags, so the flags to restore are still those of the SHR, rebuilt the
// same way as in the first fault path.
boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0_2), esi);
cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
// EDI takes the loaded dword, because that load completed before this fault.
cpu.edi = edi_nef_STORE0_EDI_reg0_2;
// 12 is where the byte load begins, after the 7-byte dword load that ends at 12.
cpu.eip += 12;
cpu.handleProtectedModeException(e);
return 11;
}
int eax;
int ebx_nef_STORE0_BL_ebx_reg0;
int reg0_nef_AND_reg0_reg1;
int reg0_nef_INC_reg0;
int eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag;
int eax_nef_STORE0_AH_eax_reg0_1;
// One nested expression carries AL, BL, SI and AH through five instructions. The loaded byte
// replaces BL in EBX, and AL becomes AL AND BL. LAHF builds AH from flag inputs: carry from the
// byte-AND flag helper, parity, zero and sign from the AND result, and auxiliary carry from the
// 16-bit SI increment. AH is then ANDed with -60, and that result is ORed with 16. The
// intermediates are kept in named locals for the later commits.
int eax_nef_STORE0_AH_eax_reg0_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
        eax_nef_STORE0_AH_eax_reg0_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
                eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(
                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax = cpu.eax,
                                reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)))),
                        ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                        ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1),
                        ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1),
                        ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1)),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60))),
        ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AH_eax_reg0_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
int reg0_nef_LOAD0_EBP_ebp;
int reg1_nef_LOAD1_ID_immediate;
int reg0_nef_SUB_reg0_reg1;
// Computes EBP minus 7 and keeps the difference and both operands for the SUB flag helpers. For
// EBP = 5 the result is -2, so the sign input to JNS is set.
int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
// Only the low 16 bits of ESI take the incremented SI; the upper half comes from the saved esi.
int esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0);
Segment cs = cpu.cs;
// eip is advanced past all 35 bytes of the block, giving the base for the relative jump.
int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 35);
// The JNS displacement. Under x86 JNS rules, a start eip of 1000 gives 1035 when not taken and
// 1035 + 2644 = 3679 when taken.
int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2644);
boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
int eip_nef_JNS_O32_cs_eip_reg0_sflag;
try {
// The jump takes cs and can raise ProcessorException, so it is evaluated before any register is
// written back.
eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, sflag_nef_SUB_O32_FLAGS_reg0);
} catch (ProcessorException e) {
// Every instruction before the jump completed, so all of their results are committed: EAX after
// the OR, EBP, ESI, EBX, EDI and the SUB flags.
int eax_nef_STORE0_AH_eax_reg0_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AH_eax_reg0_1, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AH_eax_reg0_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
int ebp_nef_STORE0_EBP_reg0_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
int esi_nef_STORE0_SI_esi_reg0_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0);
int reg2_nef_SUB_reg0;
// SUB flags are derived from the result, the immediate 7 and reg2, the EBP value before the
// subtraction.
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp), reg1_nef_LOAD1_ID_immediate);
boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
// Unlike the SHR fault paths, this path also writes the auxiliary carry flag, because the SUB
// result supplies it.
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
cpu.edi = edi_nef_STORE0_EDI_reg0_2;
cpu.esi = esi_nef_STORE0_SI_esi_reg0_1;
cpu.ebp = ebp_nef_STORE0_EBP_reg0_1;
cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
cpu.eax = eax_nef_STORE0_AH_eax_reg0_3;
// 29 is where the jump begins, since the SUB ends at 29.
cpu.eip += 29;
cpu.handleProtectedModeException(e);
return 11;
}
int reg2_nef_SUB_reg0;
// On the normal path the same SUB flags are committed. Then eip takes the jump result, and EDI,
// ESI, EBP, EBX and EAX are written.
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp), reg1_nef_LOAD1_ID_immediate);
boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
// eip is replaced rather than incremented, because the jump helper already received the 35-byte
// update.
cpu.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
cpu.edi = edi_nef_STORE0_EDI_reg0_2;
cpu.esi = esi_nef_STORE0_SI_esi_reg0;
cpu.ebp = ebp_nef_STORE0_EBP_reg0;
cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
cpu.eax = eax_nef_STORE0_AH_eax_reg0_2;
return 11;
    }

    /**
     * The count of x86 code bytes covered; it equals the length passed to the eip update and the
     * last entry of getPositions.
     */
    public int getX86Length() {
        return 35;
    }

    /**
     * The instruction count, equal to the value that execute returns on every path.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * The microcode stream behind the block has 53 entries, with immediates inline, e.g. 13,
     * 1890416, -60, 16, 7 and 2644. A new array is built on each call.
     */
    public int[] getMicrocodes() {
        return new int[] {
            204,
            206,
            208,
            26,
            13,
            96,
            206,
            210,
            14,
            229,
            1890416,
            334,
            169,
            206,
            0,
            14,
            314,
            313,
            22,
            81,
            0,
            48,
            54,
            40,
            56,
            34,
            154,
            57,
            24,
            39,
            173,
            46,
            26,
            -60,
            57,
            60,
            39,
            46,
            26,
            16,
            84,
            60,
            39,
            241,
            168,
            7,
            16,
            257,
            167,
            2,
            255,
            2644,
            422
        };
    }

    /**
     * Parallel to getMicrocodes, with one entry for each of its 53 entries. Each value is a byte
     * offset within the block, rising through 2, 5, 12, 15, 17, 19, 20, 23, 26, 29 and 35, the
     * same offsets execute uses for eip.
     */
    public int[] getPositions() {
        return new int[] {
            2,
            2,
            5,
            5,
            5,
            5,
            5,
            5,
            12,
            12,
            12,
            12,
            12,
            12,
            12,
            15,
            15,
            15,
            15,
            15,
            15,
            17,
            17,
            17,
            17,
            19,
            19,
            19,
            19,
            19,
            20,
            23,
            23,
            23,
            23,
            23,
            23,
            26,
            26,
            26,
            26,
            26,
            26,
            29,
            29,
            29,
            29,
            29,
            29,
            35,
            35,
            35,
            35
        };
    }

    /**
     * Prints toString() followed by one "index: value" line per microcode, taken from a fresh
     * getMicrocodes array.
     */
    public String getDisplayString() {

        StringBuilder out = new StringBuilder();
        out.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++) {
            out.append(i).append(": ").append(ops[i]).append('\n');
        }
        return out.toString();
    }
}
