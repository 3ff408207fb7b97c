/*
 * Runs twelve 32-bit x86 instructions in one straight-line method against a Processor: a multiply
 * and an add on EDX, two dword loads into EBX and EAX, a dword store addressed by EBX plus four
 * times EDX, six stack pops and a return. The memory and stack accesses run in program order.
 * Register and flag results stay in locals and are written to the Processor only at the end. Each
 * call whose name carries hef sits in its own try block; its catch writes back what the earlier
 * instructions produced, moves EIP to the faulting instruction and passes the exception on. The
 * remaining methods describe the same run: 24 bytes, 12 instructions, and 48 microcode entries,
 * each paired with a byte offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so execute reads and changes only the Processor it is given, plus guest memory
 * through the store.
 */
public class FAST_PM__968979589 extends ProtectedModeTemplateBlock{
/**
 * Nothing is written to cpu registers or flags before the return instruction's stack read
 * succeeds. A fault can therefore never leave half-committed state; each catch writes exactly the
 * state it chooses.
 */
public int execute(Processor cpu)
{
// This value is returned on the normal path and from every catch block alike, and it equals
// getX86Count.
int instruction = 12;
// Each fault handler commits the registers and flags of the instructions completed before the faulting one.
Segment ds = cpu.ds;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The address is the bare displacement 2040056 with no base or index register, so it does not
// depend on any register written earlier in the run.
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040056);
int loadedEbx;
try {
// This is the third instruction, but it is the first access that can throw, so it is issued before
// the multiply and add are computed. Its result stays local because the add must still see EBX as
// it was on entry.
loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
// No cpu register has been changed yet, so the multiply is redone here from the entry EDX and ECX.
int tempInteger1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
int tempInteger2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
tempInteger1 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(tempInteger1, tempInteger2);
tempInteger1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInteger1);
// The add takes EDX from the stored multiply result, not from cpu.edx, because it follows the
// multiply in program order.
int edxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempInteger1);
int ebxLoad = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
// The add uses entry EBX because the load into EBX comes after it.
int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxLoad, ebxLoad);
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
// addOperand, together with ebxLoad and addResult, feeds the flag helpers below; the same three
// inputs are used in every later catch and on the normal path.
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040056);
// All six flags come from the add. The multiply runs before the add, so none of its flag results
// are kept.
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.edx = newEdx;
// Worked: the multiply ends at byte 3 and the add at byte 5, as getPositions shows. EIP therefore
// lands on the load that just failed.
cpu.eip += 5;
// Called only after flags, registers and EIP are written, so the exception handling sees the
// processor state as it was at the faulting instruction.
cpu.handleProtectedModeException(e);
return instruction;
}
Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The base is cpu.eax, still the entry value because EAX is written only later, plus the byte
// displacement 44.
addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr1, cpu.eax);
addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 44);
int loadedEax;
try {
loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
} catch (ProcessorException e) {
int tempInteger1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
int tempInteger2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
tempInteger1 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(tempInteger1, tempInteger2);
tempInteger1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInteger1);
int edxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempInteger1);
int ebxLoad = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxLoad, ebxLoad);
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
// The load into EBX finished before this point, so this catch commits loadedEbx along with the
// multiply and add results.
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
tempInteger1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
tempInteger1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempInteger1, cpu.eax);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInteger1, 44);
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.ebx = newEbx;
cpu.edx = newEdx;
// Worked: the third instruction ends at 11, which is 5 plus 6 bytes. EIP points at this fourth
// instruction, the load into EAX.
cpu.eip += 11;
cpu.handleProtectedModeException(e);
return instruction;
}
Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The store address uses EBX after the load (loadedEbx), not the entry EBX, matching program
// order.
int tempInteger1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr2, tempInteger1);
// On the normal path the multiply and add are computed only here, after both loads have succeeded;
// the results are still only locals.
tempInteger1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
int tempInteger2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
tempInteger1 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(tempInteger1, tempInteger2);
tempInteger1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInteger1);
int edxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempInteger1);
int ebxLoad = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxLoad, ebxLoad);
tempInteger2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
// The index is EDX after the add, scaled by 4. Worked: with EBX 0x1000 and EDX 3, the dword goes
// to offset 0x100C in DS.
addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(addr2, tempInteger2);
int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
// The value stored is EAX after the second load, so this instruction depends on both earlier
// loads.
int eaxLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
try {
// Once this succeeds, guest memory is already changed. Every later catch therefore advances EIP to
// 17 or beyond, so the store is not repeated.
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, eaxLoad);
} catch (ProcessorException e) {
// On this path the flags were never computed before the store, so this catch computes them from
// addResult, ebxLoad and addOperand.
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
int tempInteger3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
int tempInteger4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
tempInteger3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(tempInteger3, tempInteger4);
tempInteger4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(tempInteger3, tempInteger4);
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.eax = newEax;
// Worked: the load into EAX ends at byte 14, so EIP points at the store that failed.
cpu.eip += 14;
cpu.handleProtectedModeException(e);
return instruction;
}
// SS and ESP are read once. Each pop reads at the previous step's stack pointer, passed along as
// esp0 through esp6, while cpu.esp stays untouched until a commit.
Segment ss = cpu.ss;
int esp0 = cpu.esp;
int poppedEbp;
try {
// The first pop reads at the entry ESP. Its value becomes EBP only when committed.
poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
} catch (ProcessorException e) {
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.eax = newEax;
cpu.eip += 17;
cpu.handleProtectedModeException(e);
return instruction;
}
// This computes the stack pointer after the first pop. The next pop reads there, and catches from
// here on commit it as ESP.
int esp1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0);
esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp1);
int poppedEdi;
try {
poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
} catch (ProcessorException e) {
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
// The pop into EBP completed, so this catch commits it together with esp1, the stack pointer just
// past it.
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.ebp = newEbp;
cpu.esp = esp1;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.eax = newEax;
// Each pop is one byte, so from here each catch advances EIP one byte further than the previous
// one (18, 19, ... 23).
cpu.eip += 18;
cpu.handleProtectedModeException(e);
return instruction;
}
int esp2 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1);
esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp2);
int poppedEsi;
try {
poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
} catch (ProcessorException e) {
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.edi = newEdi;
cpu.ebp = newEbp;
cpu.esp = esp2;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.eax = newEax;
cpu.eip += 19;
cpu.handleProtectedModeException(e);
return instruction;
}
int esp3 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2);
esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp3);
int poppedEdx;
try {
// Catches up to this point commit addResult as EDX. After this pop succeeds, poppedEdx replaces
// it.
poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
} catch (ProcessorException e) {
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(addResult);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = esp3;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.eax = newEax;
cpu.eip += 20;
cpu.handleProtectedModeException(e);
return instruction;
}
int esp4 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3);
esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp4);
int poppedEcx;
try {
poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp4);
} catch (ProcessorException e) {
// EDX now comes from the stack, but the flags still come from the earlier add, since pops leave
// the flags unchanged.
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = esp4;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.eax = newEax;
cpu.eip += 21;
cpu.handleProtectedModeException(e);
return instruction;
}
int esp5 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp4);
esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp5);
int poppedEbx;
try {
// Catches up to this point commit loadedEbx as EBX. After this pop, poppedEbx is used instead.
poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp5);
} catch (ProcessorException e) {
int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = esp5;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = newEax;
cpu.eip += 22;
cpu.handleProtectedModeException(e);
return instruction;
}
int esp6 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp5);
esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp6);
int returnEip;
try {
// The return address is read at esp6, the stack pointer after all six pops.
returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp6);
} catch (ProcessorException e) {
// All six pops are complete here. EIP moves to 23, which is the start of the one-byte return that
// failed.
int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = esp6;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = newEax;
cpu.eip += 23;
cpu.handleProtectedModeException(e);
return instruction;
}
// Normal path: every register takes its last value in program order. EAX is the second load, EDX
// and EBX come from pops, and the flags come from the add.
int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
// ESP after the return is computed from esp6 by the return helper, not by another pop step.
int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp6);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
int addOperand = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoad);
boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxLoad, addOperand);
boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, ebxLoad, addOperand);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempBoolean5);
cpu.setSignFlag(tempBoolean4);
cpu.setZeroFlag(tempBoolean3);
cpu.setAuxiliaryCarryFlag(tempBoolean2);
cpu.setParityFlag(tempBoolean1);
cpu.setCarryFlag(tempBoolean0);
// EIP is set to the popped return address rather than advanced by the run's 24 bytes, because the
// run ends in a return.
cpu.eip = returnEip;
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = newEax;
return instruction;
}
/**
 * This equals the last value in getPositions and the offset just past the return.
 */
public int getX86Length() { return 24; }
/**
 * This matches the instruction local in execute and the twelve distinct values in getPositions.
 */
public int getX86Count() { return 12; }
/**
 * Its entries line up index by index with getPositions, so adding or removing an entry here
 * requires the same change there.
 */
public int[] getMicrocodes()
{
int microcodes[] = new int[48];
microcodes[0] = 220;
microcodes[1] = 219;
microcodes[2] = 353;
microcodes[3] = 209;
microcodes[4] = 220;
microcodes[5] = 222;
microcodes[6] = 20;
microcodes[7] = 209;
microcodes[8] = 202;
microcodes[9] = 14;
microcodes[10] = 229;
microcodes[11] = 8440;
microcodes[12] = 169;
microcodes[13] = 200;
microcodes[14] = 0;
microcodes[15] = 14;
microcodes[16] = 307;
microcodes[17] = 3;
microcodes[18] = 44;
microcodes[19] = 169;
microcodes[20] = 155;
microcodes[21] = 0;
microcodes[22] = 152;
microcodes[23] = 14;
microcodes[24] = 310;
microcodes[25] = 329;
microcodes[26] = 161;
microcodes[27] = 0;
microcodes[28] = 516;
microcodes[29] = 257;
microcodes[30] = 10;
microcodes[31] = 516;
microcodes[32] = 206;
microcodes[33] = 10;
microcodes[34] = 516;
microcodes[35] = 207;
microcodes[36] = 10;
microcodes[37] = 516;
microcodes[38] = 209;
microcodes[39] = 10;
microcodes[40] = 516;
microcodes[41] = 205;
microcodes[42] = 10;
microcodes[43] = 516;
microcodes[44] = 200;
microcodes[45] = 10;
microcodes[46] = 2;
microcodes[47] = 475;
return microcodes;
}

/**
 * The values never decrease and fall into twelve runs: 3, 5, 11, 14, 17, 18, 19, 20, 21, 22, 23
 * and 24. Each run's value equals the EIP advance the catch blocks use once that instruction has
 * completed. Worked: indices 0 to 3 hold 3, four entries for the first 3-byte instruction.
 */
public int[] getPositions()
{
int positions[] = new int[48];
positions[0] = 3;
positions[1] = 3;
positions[2] = 3;
positions[3] = 3;
positions[4] = 5;
positions[5] = 5;
positions[6] = 5;
positions[7] = 5;
positions[8] = 5;
// Indices 9 to 14 belong to the third instruction and hold 11, its end offset, which is 5 plus 6
// bytes.
positions[9] = 11;
positions[10] = 11;
positions[11] = 11;
positions[12] = 11;
positions[13] = 11;
positions[14] = 11;
// Indices 15 to 21 hold 14, the end of the load into EAX, which is also the EIP advance in the
// store's catch block.
positions[15] = 14;
positions[16] = 14;
positions[17] = 14;
positions[18] = 14;
positions[19] = 14;
positions[20] = 14;
positions[21] = 14;
// Indices 22 to 27 hold 17, the end of the store; the catch blocks for the pops start from this
// value.
positions[22] = 17;
positions[23] = 17;
positions[24] = 17;
positions[25] = 17;
positions[26] = 17;
positions[27] = 17;
// From index 28 the entries come in groups of three, one group per one-byte pop, ending at 18
// through 23.
positions[28] = 18;
positions[29] = 18;
positions[30] = 18;
positions[31] = 19;
positions[32] = 19;
positions[33] = 19;
positions[34] = 20;
positions[35] = 20;
positions[36] = 20;
positions[37] = 21;
positions[38] = 21;
positions[39] = 21;
positions[40] = 22;
positions[41] = 22;
positions[42] = 22;
positions[43] = 23;
positions[44] = 23;
positions[45] = 23;
// The last two entries hold 24, the end of the return and the value of getX86Length.
positions[46] = 24;
positions[47] = 24;
return positions;
}

}
