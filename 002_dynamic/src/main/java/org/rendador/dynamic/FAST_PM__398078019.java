/*
 * Runs one fixed run of sixteen x86 instructions against a Processor in protected mode, and
 * reports through the getters below the run's byte length, its instruction count and two parallel
 * tables of microcodes and byte positions. execute reads ds, ecx, esi, ss and esp into locals
 * once. It performs every memory access before any register is written back, and keeps all
 * register and flag results in locals until the end. Each access has its own try. If it throws
 * ProcessorException, the catch rebuilds only the effects of the earlier instructions, advances
 * eip to the faulting instruction, hands the exception to handleProtectedModeException and
 * returns. All arithmetic goes through static helpers in ProtectedModeUCodeStaticMethods, nested
 * call inside call, so intermediate values are recomputed from the loaded words wherever they are
 * needed instead of being read back from cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own. Each execute call therefore works only from the cpu argument and
 * the memory reached through it, and the getters return constants or freshly built arrays.
 */
public class FAST_PM__398078019 extends ProtectedModeTemplateBlock {


/**
 * Runs the whole block and returns ret on both the normal path and every fault path. The structure
 * is: six dword loads, then a stack push for the call, then the computation of the final
 * registers, then one write-back. Because cpu is touched only at the end or inside a catch, a
 * fault in any load leaves cpu as if execution had stopped just before the faulting instruction.
 */
public int execute(Processor cpu) {
                // The value 16 is returned on every path and equals getX86Count; no fault path
                // lowers it.
                int ret = 16;

// load dword from ds:[ecx]
Segment ds;
// ds is read from cpu once and reused for all six loads; nothing in this method assigns cpu.ds, so
// the snapshot stays valid for the whole block.
Segment instr0_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
int ecx;
// ecx is captured once and reused for the later [ecx + 12], [ecx + 4] and [ecx + 8] addresses.
// cpu.ecx is never assigned in this method, so every address is built from the entry value. For
// example, with ecx = 0x1000 the three addresses are 0x100C, 0x1004 and 0x1008.
int instr0_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx = cpu.ecx);
int instr0_value;
try
{
// This is the first memory access. If it throws, no register result exists yet, so the catch below
// has nothing to commit before handing off.
instr0_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(instr0_segment, instr0_addr);
}
catch (ProcessorException e)
{
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
// The faulting load is the block's first instruction, so eip stays at the block's start and the
// instruction is retried from there.
cpu.eip += 0;
// The handler receives the exception only after eip has been set, so it sees the address of the
// faulting instruction. The method then returns at once without touching any other register.
cpu.handleProtectedModeException(e);
return ret;
}

// load dword from ds:[esi]
Segment instr1_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int esi;
// esi is captured once. cpu.esi is never assigned here, so the later [esi + 4] address also uses
// this entry value.
int instr1_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi = cpu.esi);
int instr1_value;
try
{
// This result goes through the reg1 helper instead of the reg0 one. instr1_value is used only as
// the second operand of the SUB helpers that follow.
instr1_value = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(instr1_segment, instr1_addr);
}
catch (ProcessorException e)
{
// commit the state of the instructions completed before the fault
int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi);
// Only eax has changed before the second load, so it is the only register committed. It holds the
// first loaded dword unchanged.
cpu.eax = eax_nef_STORE0_EAX_reg0;
// The first instruction occupies bytes 0 to 2. Advancing eip by 2 points it at the second
// instruction, whose load is the one that faulted.
cpu.eip += 2;
cpu.handleProtectedModeException(e);
return ret;
}

// load dword from ds:[ecx + 12]
Segment instr2_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The address is built in two steps: MEM_RESET starts a fresh address, ADDR_ECX adds the ecx
// snapshot, and ADDR_IB adds the byte immediate 12. For example, ecx = 0x2000 gives 0x200C.
int instr2_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
int instr2_value;
try
{
// The third load fills ebx only after the SUB has completed. That is why a fault here must commit
// both eax and the SUB flags.
instr2_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(instr2_segment, instr2_addr);
}
catch (ProcessorException e)
{
// commit the state of the instructions completed before the fault
int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value));
// The carry helper takes the pre-SUB eax, obtained through reg2_nef_SUB_reg0, together with
// instr1_value. The sign, zero and parity helpers below take only the SUB result.
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value))), instr1_value);
boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value));
// The auxiliary-carry and overflow helpers each need three values: the SUB result, the subtrahend
// instr1_value and the pre-SUB eax.
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value), instr1_value, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value))));
boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value));
boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value));
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value), instr1_value, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value))));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
// Six flags are written individually, so no other flag held by cpu is changed on this path.
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
cpu.eax = eax_nef_STORE0_EAX_reg0;
// The first two instructions occupy bytes 0 to 4, so eip now points at the third instruction, the
// one whose load faulted.
cpu.eip += 4;
cpu.handleProtectedModeException(e);
return ret;
}

// load dword from ds:[esi + 4]
Segment instr3_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Built the same way as the ecx-based addresses, but from the esi snapshot plus 4. For example,
// esi = 0x3000 gives 0x3004.
int instr3_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 4);
int instr3_value;
try
{
// The fourth load follows a group of register-only steps: the SAR by 8, IMULA, SHRD by 16 and the
// copy into ebp. If this load faults, all of that group must be replayed before eip can point
// here.
instr3_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(instr3_segment, instr3_addr);
}
catch (ProcessorException e)
{
// commit the state of the instructions completed before the fault
int imulEbx;
// imulEax and imulEdx keep the multiplier input and the high result of the IMULA step, so the ebp,
// carry and overflow computations below reuse them instead of repeating the whole chain.
int imulEax;
int imulEdx;
int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value)),
        imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, imulEbx, imulEax)),
        ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
// ebx holds the third loaded dword, because IMULA above used it as the multiplier.
int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value);
// ebp receives eax as it stands after the SHRD step. It is passed through the eax store and load
// helpers so that it matches the eax committed on this path.
int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
// Carry after the shift is computed from three inputs: the IMULA carry, the pre-shift eax through
// reg2_nef_SHRD_O32_reg0, and the count 16 through reg1_nef_SHRD_O32_reg2. The carry produced by
// IMULA is therefore an input to the final carry.
boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
// Parity is chained through three helpers. The SUB parity is fed to the SAR helper with the SAR
// result and count 8, and that output is fed to the SHR helper with the SHRD result and count 16.
// Zero and sign below use the same chain.
boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value)),
        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
// Auxiliary carry comes from the SUB alone. No SAR, IMULA or SHR helper is applied to it, so the
// committed value is the one computed for the subtraction.
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value), instr1_value, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value))));
boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value)),
        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value)),
        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
// Overflow mirrors the carry computation: the IMULA overflow, the pre-shift eax and the count 16
// feed the SHR overflow helper.
boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 4);
cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
// Four registers are committed here: ebp, ebx, edx and eax. edx receives the IMULA high result.
// ecx and esi are untouched because the block never changes them.
cpu.ebp = ebp_nef_STORE0_EBP_reg0;
cpu.ebx = ebx_nef_STORE0_EBX_reg0;
cpu.edx = imulEdx;
cpu.eax = eax_nef_STORE0_EAX_reg0;
// The completed group ends at byte 18 of the block, the offset of the faulting [esi + 4] load.
cpu.eip += 18;
cpu.handleProtectedModeException(e);
return ret;
}

// load dword from ds:[ecx + 4]
Segment instr4_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// This address is the ecx snapshot plus 4. For example, ecx = 0x1000 gives 0x1004.
int instr4_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
int instr4_value;
try
{
// instr4_value is loaded through the reg1 helper because it is used only as the subtrahend of the
// second SUB.
instr4_value = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(instr4_segment, instr4_addr);
}
catch (ProcessorException e)
{
// commit the state of the instructions completed before the fault
int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value);
int imulEbx;
int imulEax;
// The first IMULA group is replayed exactly as in the previous catch, again starting from cpu.edx.
// eax itself is committed as instr3_value, because the load into eax has completed.
int imulEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
        imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value)),
        imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
// ebx and ebp are the same as in the previous catch. The instruction that completed since then
// changed only eax.
int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value);
int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
// Every flag is rebuilt from the first group, because the completed load into eax does not replace
// any flag computed earlier.
boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value)),
        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value), instr1_value, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value))));
boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value)),
        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value)),
        ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
cpu.ebp = ebp_nef_STORE0_EBP_reg0;
cpu.ebx = ebx_nef_STORE0_EBX_reg0;
cpu.edx = imulEdx;
// eax is committed as the fourth loaded dword, not the SHRD result, because that load ran after
// the copy into ebp.
cpu.eax = eax_nef_STORE0_EAX_reg0;
// eip moves to byte 21, the offset of the faulting [ecx + 4] load.
cpu.eip += 21;
cpu.handleProtectedModeException(e);
return ret;
}

// load dword from ds:[ecx + 8]
Segment instr5_segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// This address is the ecx snapshot plus 8. For example, ecx = 0x1000 gives 0x1008.
int instr5_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
int instr5_value;
try
{
// The sixth load is the last dword read. Its value becomes ebx for the second IMULA, but only on
// the path that gets past the push below.
instr5_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(instr5_segment, instr5_addr);
}
catch (ProcessorException e)
{
// commit the state of the instructions completed before the fault
int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value));
// The second SUB has completed, but its SAR has not. So eax holds SUB(instr3_value, instr4_value),
// while ebx, ebp and edx still come from the first group.
int imulEbx;
int imulEax;
int imulEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
        imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value)),
        imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value);
int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
// Flags now come from the second SUB on all six helpers, replacing the first group's shift-based
// flags. The operands are instr3_value as the pre-SUB eax and instr4_value as the subtrahend.
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value))), instr4_value);
boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value));
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value), instr4_value, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value))));
boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value));
boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value));
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value), instr4_value, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value))));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
// ebx is still the third loaded dword, because the load meant to replace it is the one that
// faulted.
cpu.ebp = ebp_nef_STORE0_EBP_reg0;
cpu.ebx = ebx_nef_STORE0_EBX_reg0;
cpu.edx = imulEdx;
cpu.eax = eax_nef_STORE0_EAX_reg0;
// eip moves to byte 24, the offset of the faulting [ecx + 8] load.
cpu.eip += 24;
cpu.handleProtectedModeException(e);
return ret;
}

// push the return address and call the near target
Segment ss = cpu.ss;
// esp is read once. Both the push and the new stack pointer are computed from this snapshot
// together with ss.
int esp = cpu.esp;
// The return address is derived from cpu.eip and the block length 45, which equals getX86Length.
// It is therefore the address just past the block's last instruction.
int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
// These locals are declared outside the try so the final write-back can read them. Every catch
// path returns, so Java sees them as definitely assigned after the try.
int ebx_nef_STORE0_EBX_reg0;
int reg0_nef_LOAD0_EAX_eax;
int ebp_nef_STORE0_EBP_reg0;
int reg1_nef_LOAD1_EBP_ebp;
int reg0_nef_ADD_reg0_reg1;
int eax_nef_STORE0_EAX_reg0;
int edx_nef_STORE0_EDX_reg0;
int esp_nef_CALL_O32_A32_ss_esp;
int eip_nef_CALL_O32_A32_cs_eip_reg0;
try
{
// The return address is pushed before any final register is computed. If the push throws, no local
// assignment inside the try has happened, and the catch rebuilds everything itself.
ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_nef_EIP_UPDATE_eip_x86length);
int imulEbx;
int imulEax;
int prevImulEbx;
int prevImulEax;
int prevImulEdx;
// The final eax is reg0_nef_ADD_reg0_reg1 applied to two values: eax after the second SHRD, and
// ebp as first set. The second IMULA's edx helper takes prevImulEdx, the first IMULA's high
// result, because the block never committed that edx to cpu. reg0_nef_LOAD0_EAX_eax and
// reg1_nef_LOAD1_EBP_ebp are kept for the ADD flags.
eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr5_value)),
        imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(prevImulEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
        prevImulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value)),
        prevImulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))), imulEbx,
        imulEax)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
        reg1_nef_LOAD1_EBP_ebp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(prevImulEbx, prevImulEax)),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(prevImulEdx),
        ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))))));
// edx is overwritten with cpu.edi after the ADD, so the IMULA high results never reach cpu.edx on
// this path.
edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
// The new esp comes from the CALL helper applied to ss and the esp snapshot. It is assigned only
// after the push has already succeeded.
esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
// The call target is built from three inputs: cs, the return address from above, and the immediate
// -61870 passed through reg0_nef_LOAD0_ID_immediate.
eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-61870));
}
catch (ProcessorException e)
{
// commit the state of the instructions completed before the fault
int faultEbx;
int imulEbx;
int imulEax;
int prevImulEbx;
int prevImulEax;
int prevImulEdx;
int faultAddend;
int faultEbp;
int faultEbpOperand;
int faultSum;
// Repeats the try's computation with its own locals, because the try's assignments are not reached
// when the push throws. faultAddend and faultEbpOperand are the two ADD operands.
int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(faultAddend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr5_value)),
        imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr3_value)), instr4_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(prevImulEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
        prevImulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(instr2_value)),
        prevImulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(instr0_value)), instr1_value))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))), imulEbx,
        imulEax)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
        faultEbpOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(prevImulEbx, prevImulEax)),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(prevImulEdx),
        ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))))));
// edx is committed as edi, the same as on the normal path, because that instruction comes before
// the call in the block.
int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
int reg2_nef_ADD_reg0;
// The carry helper receives the ebp operand and the pre-ADD eax through reg2_nef_ADD_reg0. The
// auxiliary-carry and overflow helpers below also take faultSum.
boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(faultEbpOperand, reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(faultAddend));
boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(faultSum);
boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultEbpOperand, reg2_nef_ADD_reg0);
boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(faultSum);
boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(faultSum);
boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(faultSum, faultEbpOperand, reg2_nef_ADD_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
// esp is not committed and eip is only advanced, because the push that belongs to the call did not
// complete.
cpu.ebp = faultEbp;
cpu.ebx = faultEbx;
cpu.edx = faultEdx;
cpu.eax = faultEax;
// eip moves to byte 40, the start of the call instruction, so the call is retried once the
// exception has been handled.
cpu.eip += 40;
cpu.handleProtectedModeException(e);
return ret;
}

// commit the block's final state
int reg2_nef_ADD_reg0;
// The final flags come from the ADD. The later copy of edi into edx and the call do not replace
// them.
boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EBP_ebp, reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_EBP_ebp, reg2_nef_ADD_reg0);
boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_EBP_ebp, reg2_nef_ADD_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
// eip is assigned the call target outright, unlike the fault paths, which add an offset to the
// current eip.
cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
cpu.ebp = ebp_nef_STORE0_EBP_reg0;
// esp takes the value from the CALL helper computed after the successful push.
cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
cpu.ebx = ebx_nef_STORE0_EBX_reg0;
cpu.edx = edx_nef_STORE0_EDX_reg0;
cpu.eax = eax_nef_STORE0_EAX_reg0;
// ecx, esi and edi are never written. Every other register changed by the block has been committed
// by this point.
return ret;}


/**
 * Returns 45, the same length used for the return address in execute and the last value in
 * getPositions.
 */
public int getX86Length() { return 45;}

/**
 * Returns 16, the same value execute returns on every path.
 */
public int getX86Count() { return 16;}

/**
 * Builds a new 87-entry array on each call. Entry i is paired with entry i of getPositions, and
 * both arrays have the same length.
 */
public int[] getMicrocodes() { 
// The entries are fixed constants set one by one. Callers that rely on the index pairing with
// getPositions must keep both lengths equal.
int[] ret = new int[87];
ret[0] = 14;
ret[1] = 308;
ret[2] = 169;
ret[3] = 155;
ret[4] = 0;
ret[5] = 152;
ret[6] = 14;
ret[7] = 313;
ret[8] = 215;
ret[9] = 16;
ret[10] = 155;
ret[11] = 167;
ret[12] = 0;
ret[13] = 14;
ret[14] = 308;
ret[15] = 3;
ret[16] = 12;
ret[17] = 169;
ret[18] = 200;
ret[19] = 0;
ret[20] = 152;
ret[21] = 26;
ret[22] = 8;
ret[23] = 360;
ret[24] = 155;
ret[25] = 646;
ret[26] = 199;
ret[27] = 355;
ret[28] = 152;
ret[29] = 217;
ret[30] = 300;
ret[31] = 16;
ret[32] = 374;
ret[33] = 155;
ret[34] = 210;
ret[35] = 152;
ret[36] = 257;
ret[37] = 14;
ret[38] = 313;
ret[39] = 3;
ret[40] = 4;
ret[41] = 169;
ret[42] = 155;
ret[43] = 0;
ret[44] = 152;
ret[45] = 14;
ret[46] = 308;
ret[47] = 3;
ret[48] = 4;
ret[49] = 215;
ret[50] = 16;
ret[51] = 155;
ret[52] = 167;
ret[53] = 0;
ret[54] = 14;
ret[55] = 308;
ret[56] = 3;
ret[57] = 8;
ret[58] = 169;
ret[59] = 200;
ret[60] = 0;
ret[61] = 152;
ret[62] = 26;
ret[63] = 8;
ret[64] = 360;
ret[65] = 155;
ret[66] = 646;
ret[67] = 199;
ret[68] = 355;
ret[69] = 152;
ret[70] = 217;
ret[71] = 300;
ret[72] = 16;
ret[73] = 374;
ret[74] = 155;
ret[75] = 210;
ret[76] = 208;
ret[77] = 209;
ret[78] = 152;
ret[79] = 271;
ret[80] = 20;
ret[81] = 155;
ret[82] = 202;
ret[83] = 2;
ret[84] = 255;
ret[85] = 3666;
ret[86] = 472;
return ret;}

/**
 * Builds a new 87-entry array of byte offsets within the block, one for each microcode at the same
 * index. The values never decrease, run from 2 up to 45, and take 16 distinct values, matching
 * getX86Count.
 */
public int[] getPositions() { 
// The eip offsets used in execute's fault paths (2, 4, 18, 21, 24 and 40) each appear here as one
// of the offset values.
int[] ret = new int[87];
// The first five entries share offset 2, the same amount execute adds to eip when the second load
// faults.
ret[0] = 2;
ret[1] = 2;
ret[2] = 2;
ret[3] = 2;
ret[4] = 2;
ret[5] = 4;
ret[6] = 4;
ret[7] = 4;
ret[8] = 4;
ret[9] = 4;
ret[10] = 4;
ret[11] = 4;
ret[12] = 4;
// Offset 7 first appears here. It is one of the 16 distinct values and lies between the 4 and 18
// used by the fault paths.
ret[13] = 7;
ret[14] = 7;
ret[15] = 7;
ret[16] = 7;
ret[17] = 7;
ret[18] = 7;
ret[19] = 7;
ret[20] = 10;
ret[21] = 10;
ret[22] = 10;
ret[23] = 10;
ret[24] = 10;
ret[25] = 10;
ret[26] = 12;
ret[27] = 12;
ret[28] = 16;
ret[29] = 16;
ret[30] = 16;
ret[31] = 16;
ret[32] = 16;
ret[33] = 16;
ret[34] = 16;
// Offset 18 matches the eip increment used when the [esi + 4] load faults.
ret[35] = 18;
ret[36] = 18;
ret[37] = 21;
ret[38] = 21;
ret[39] = 21;
ret[40] = 21;
ret[41] = 21;
ret[42] = 21;
ret[43] = 21;
// Offset 24 matches the eip increment used when the [ecx + 8] load faults.
ret[44] = 24;
ret[45] = 24;
ret[46] = 24;
ret[47] = 24;
ret[48] = 24;
ret[49] = 24;
ret[50] = 24;
ret[51] = 24;
ret[52] = 24;
ret[53] = 24;
ret[54] = 27;
ret[55] = 27;
ret[56] = 27;
ret[57] = 27;
ret[58] = 27;
ret[59] = 27;
ret[60] = 27;
ret[61] = 30;
ret[62] = 30;
ret[63] = 30;
ret[64] = 30;
ret[65] = 30;
ret[66] = 30;
ret[67] = 32;
ret[68] = 32;
ret[69] = 36;
ret[70] = 36;
ret[71] = 36;
ret[72] = 36;
ret[73] = 36;
ret[74] = 36;
ret[75] = 36;
ret[76] = 38;
ret[77] = 38;
// Offset 40 matches the eip increment used when the push for the call faults.
ret[78] = 40;
ret[79] = 40;
ret[80] = 40;
ret[81] = 40;
ret[82] = 40;
// The last four entries carry 45, equal to getX86Length and to the length passed when execute
// computes the return address.
ret[83] = 45;
ret[84] = 45;
ret[85] = 45;
ret[86] = 45;
return ret;}
}
