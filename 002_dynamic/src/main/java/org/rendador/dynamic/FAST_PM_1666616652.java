/*
 * Runs one fixed run of 17 protected-mode x86 instructions, spanning 64 bytes, as a single Java
 * method against a Processor. Three stack pushes write memory straight away, while every register
 * result is held in locals and written to the cpu only when the method leaves. Each memory read
 * and the final conditional branch sit in their own try block, so a ProcessorException can be
 * caught at the exact instruction that raised it. The catch rebuilds every register value produced
 * by the earlier instructions, stores those values and the flags, then hands the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same run as data, as a byte length, an instruction count and two parallel 88-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Template block for one fixed instruction run; it holds no fields, so every call to execute works
 * only on the Processor passed in.
 */
public class FAST_PM_1666616652 extends ProtectedModeTemplateBlock {

// On a fault, each catch block commits the state reached so far and advances eip to the faulting instruction.
public int execute(Processor cpu) {
// Returned unchanged on every exit path, including each fault path, so callers always see 17
// however far execution got.
int instruction_count = 17;
Segment stackSeg;
// Read once and shared by all three pushes and by every later recomputation of the stack pointer,
// including those in the catch blocks.
stackSeg = cpu.ss;
int ebxValue;
ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
int startEsp;
// cpu.esp itself is not written until an exit path; later pushes chain from this local, so a fault
// partway through can set esp to exactly the pushes that completed.
startEsp = cpu.esp;
try {
// The push writes memory at once. Nothing ran before it, so its catch commits no registers and
// leaves eip where it was.
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSeg, ebxValue, startEsp);
}
catch(ProcessorException e) {
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return instruction_count;
}
int ecxValue;
ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
int espPush1;
// Stack pointer after the first push, derived from startEsp. It is both the address of the second
// push and the value committed if that push faults.
espPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, startEsp);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSeg, ecxValue, espPush1);
}
catch(ProcessorException e) {
// Only the first push finished, so esp moves past that one store. The second value was never
// written.
cpu.esp = espPush1;
cpu.eip += 1;
cpu.handleProtectedModeException(e);
return instruction_count;
}
int esiValue;
esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
int espPush2;
// Each push derives its address from the previous push's result, giving the chain startEsp,
// espPush1, espPush2.
espPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush1);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(stackSeg, esiValue, espPush2);
}
catch(ProcessorException e) {
cpu.esp = espPush2;
cpu.eip += 2;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment dataSeg;
// Read once; each memory step below derives its own segment from this value through
// seg0_nef_LOAD_SEG_DS_ds.
dataSeg = cpu.ds;
Segment seg1;
seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int addr1;
addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056408);
int ecxLoaded;
try {
// First memory read in the run. The instruction before it copies eax into ebx and has no memory
// access, so that copy appears only as the ebx value committed on fault or exit.
ecxLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
}
catch(ProcessorException e) {
int newEbx;
// eax is still the value on entry here, so ebx is committed straight from cpu.eax.
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
int newEsp;
// The third push completed before this read, so esp is moved one push past espPush2.
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056408);
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.eip += 5;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg2;
seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int eax;
int eaxStored;
int addr2;
// The inner chain turns an address computed from the entry eax into a register value without
// reading memory, and keeps it as eaxStored. The outer chain adds ecxLoaded and eaxStored to form
// the read address. The side assignment to eax keeps the entry eax so that ebx can still be built
// from it later.
addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoaded)), eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), eax = cpu.eax))));
int andMask;
try {
// Loaded into the second operand slot because it is ANDed into edx. edx itself is not changed
// here; every later step recomputes the AND from cpu.edx and this value.
andMask = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
}
catch(ProcessorException e) {
int newEcx;
newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoaded);
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoaded)), eaxStored);
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.ecx = newEcx;
// eax was overwritten by the address-derived value before this read, so the fault path commits
// eaxStored and not the entry eax.
cpu.eax = eaxStored;
cpu.eip += 18;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg3;
seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int addr3;
addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056436);
int esiLoaded;
try {
esiLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
}
catch(ProcessorException e) {
int newEcx;
newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoaded);
int newEdx;
// The AND into edx has completed by this point. It is rebuilt from the untouched cpu.edx and
// andMask, because no local holds the result.
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
boolean Vcf;
boolean Vpf;
boolean Vzf;
boolean Vsf;
boolean Vof;
// Carry and overflow take no operand, while parity, zero and sign are each computed from a fresh
// copy of the AND result.
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056436);
// Flags are written only on exit paths, so the flag state seen by the exception handler matches
// the last flag-setting instruction that completed.
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = eaxStored;
cpu.eip += 21;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg4;
seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int addr4;
// The read address adds esiLoaded, the value just read from the fixed address, to eaxStored.
addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded)), eaxStored);
int edxLoaded;
try {
edxLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
}
catch(ProcessorException e) {
int newEcx;
// ecx is derived from the AND result through the ADDR_2EDX address step, with no memory access. It
// is kept because the instruction producing it precedes this read.
newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask)))));
int newEdx;
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
int newEsi;
newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded);
boolean Vcf;
boolean Vpf;
boolean Vzf;
boolean Vsf;
boolean Vof;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded)), eaxStored);
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = eaxStored;
cpu.eip += 34;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg5;
seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int addr5;
addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056400);
int esiLoaded2;
try {
esiLoaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
}
catch(ProcessorException e) {
int newEcx;
newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask)))));
int newEdx;
// edx now holds edxLoaded, which replaces the AND result. The flags below still come from the AND,
// the last instruction here that sets flags.
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoaded);
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
int newEsi;
newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded);
boolean Vcf;
boolean Vpf;
boolean Vzf;
boolean Vsf;
boolean Vof;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
// Repeats the flag rebuild from the AND of cpu.edx and andMask. Every fault path after that AND
// commits the same flags.
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056400);
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = eaxStored;
cpu.eip += 37;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg6;
seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int addr6;
// The base is now esiLoaded2, read from the second fixed address, while the index is still
// eaxStored.
addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded2)), eaxStored);
int esiLoaded3;
try {
esiLoaded3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6, addr6);
}
catch(ProcessorException e) {
int newEcx;
newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask)))));
int newEdx;
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoaded);
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
int newEsi;
newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded2);
boolean Vcf;
boolean Vpf;
boolean Vzf;
boolean Vsf;
boolean Vof;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded2)), eaxStored);
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eax = eaxStored;
cpu.eip += 43;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg7;
seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int ecxStored;
int addr7;
// Builds ecxStored from the AND result through the ADDR_2EDX step inline, then forms the read
// address from ecxStored plus edxLoaded. On success ecxStored is reused for the next address and
// for the final ecx.
addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask)))))), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoaded));
int wordLoaded;
try {
// A 16-bit read. Its value reaches edx only through the sign extension further down.
wordLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7, addr7);
}
catch(ProcessorException e) {
int newEdx;
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoaded);
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
int newEsi;
newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded3);
boolean Vcf;
boolean Vpf;
boolean Vzf;
boolean Vsf;
boolean Vof;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoaded));
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = ecxStored;
cpu.eax = eaxStored;
cpu.eip += 46;
cpu.handleProtectedModeException(e);
return instruction_count;
}
Segment seg8;
seg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
int esiStored;
int addr8;
// Reads from ecxStored plus esiStored, the value of the esi-based read. The assignment to
// esiStored also sets the esi that is committed on every path from here on.
addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored), esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoaded3));
int wordLoaded2;
try {
wordLoaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg8, addr8);
}
catch(ProcessorException e) {
int newEdx;
// The word read above has completed, so edx holds its 32-bit sign extension. For example 0x8000
// becomes 0xFFFF8000 and 0x7FFF stays 0x00007FFF.
newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordLoaded));
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
boolean Vcf;
boolean Vpf;
boolean Vzf;
boolean Vsf;
boolean Vof;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), andMask));
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored), esiStored);
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esi = esiStored;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = ecxStored;
cpu.eax = eaxStored;
cpu.eip += 50;
cpu.handleProtectedModeException(e);
return instruction_count;
}
int ecxFinal;
// Writes wordLoaded2 into the low 16 bits of ecxStored, then ANDs with 65535 to clear the upper
// half. For example, ecxStored 0x00120000 with word 0x0034 gives 0x00120034, which masks to
// 0x00000034.
ecxFinal = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxStored, wordLoaded2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
int edxFinal;
edxFinal = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordLoaded));
int ebxFinal;
ebxFinal = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int espFinal;
// Same value as the esp committed by every fault path after the third push.
espFinal = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
Segment codeSeg;
codeSeg = cpu.cs;
int nextEip;
// Address just past the whole 64-byte run, matching getX86Length. This is the fall-through target
// for the branch.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 64);
int jumpOffset;
// Relative displacement passed to the conditional branch below. It applies only when the flags
// select the jump.
jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
int testResult;
boolean Vzf;
boolean Vsf;
boolean Vof;
// ANDing edxFinal with itself yields edxFinal, so the flags reflect its own value. For example,
// edx = -2 gives a nonzero, negative result, while edx = 0 sets zero.
testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxFinal), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxFinal));
Vzf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
Vsf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
Vof = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
int branchEip;
try {
// The branch step receives the code segment and may throw, so it gets its own catch. That catch
// commits all registers with eip advanced to the branch instruction's own offset.
branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(codeSeg, nextEip, jumpOffset, Vzf, Vsf, Vof);
}
catch(ProcessorException e) {
int newEcx;
newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxStored, wordLoaded2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)));
int newEbx;
newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
int newEsp;
newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(stackSeg, espPush2);
boolean Vcf;
boolean Vpf;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
// Carry and parity are not inputs to the branch, so they are computed only after it.
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
cpu.esi = esiStored;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = edxFinal;
cpu.ecx = newEcx;
cpu.eax = eaxStored;
cpu.eip += 62;
cpu.handleProtectedModeException(e);
return instruction_count;
}
boolean Vcf;
boolean Vpf;
Vcf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
Vpf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(Vof);
cpu.setSignFlag(Vsf);
cpu.setZeroFlag(Vzf);
cpu.setParityFlag(Vpf);
cpu.setCarryFlag(Vcf);
// Unlike the fault paths, which add an offset, this path assigns branchEip outright, because the
// branch step already worked out the absolute next eip.
cpu.eip = branchEip;
cpu.esi = esiStored;
cpu.esp = espFinal;
cpu.ebx = ebxFinal;
cpu.edx = edxFinal;
cpu.ecx = ecxFinal;
cpu.eax = eaxStored;
// Memory writes happened during the pushes. Registers and flags reach the cpu only in the
// assignments just above.
return instruction_count;
}

/**
 * Byte length of the run. It equals the length passed to the eip update in execute and the last
 * entry of getPositions.
 */
public int getX86Length() {
return 64;
}

/**
 * Number of x86 instructions in the run. It equals instruction_count in execute and the number of
 * distinct values in getPositions.
 */
public int getX86Count() {
return 17;
}

/**
 * Returns a new 88-entry array on each call. Index i here lines up with index i of getPositions.
 */
public int[] getMicrocodes() {
int[] ucodes = new int[88];
ucodes[0] = 199;
ucodes[1] = 514;
ucodes[2] = 203;
ucodes[3] = 514;
ucodes[4] = 204;
ucodes[5] = 514;
ucodes[6] = 152;
ucodes[7] = 200;
ucodes[8] = 14;
ucodes[9] = 229;
ucodes[10] = 24792;
ucodes[11] = 169;
ucodes[12] = 205;
ucodes[13] = 0;
ucodes[14] = 14;
ucodes[15] = 229;
ucodes[16] = 0;
ucodes[17] = 327;
ucodes[18] = 79;
ucodes[19] = 155;
ucodes[20] = 0;
ucodes[21] = 220;
ucodes[22] = 14;
ucodes[23] = 308;
ucodes[24] = 307;
ucodes[25] = 215;
ucodes[26] = 57;
ucodes[27] = 209;
ucodes[28] = 191;
ucodes[29] = 0;
ucodes[30] = 14;
ucodes[31] = 229;
ucodes[32] = 24820;
ucodes[33] = 169;
ucodes[34] = 207;
ucodes[35] = 0;
ucodes[36] = 14;
ucodes[37] = 229;
ucodes[38] = 0;
ucodes[39] = 321;
ucodes[40] = 79;
ucodes[41] = 205;
ucodes[42] = 0;
ucodes[43] = 14;
ucodes[44] = 313;
ucodes[45] = 307;
ucodes[46] = 169;
ucodes[47] = 209;
ucodes[48] = 0;
ucodes[49] = 14;
ucodes[50] = 229;
ucodes[51] = 24784;
ucodes[52] = 169;
ucodes[53] = 207;
ucodes[54] = 0;
ucodes[55] = 14;
ucodes[56] = 313;
ucodes[57] = 307;
ucodes[58] = 169;
ucodes[59] = 207;
ucodes[60] = 0;
ucodes[61] = 14;
ucodes[62] = 308;
ucodes[63] = 309;
ucodes[64] = 9;
ucodes[65] = 530;
ucodes[66] = 209;
ucodes[67] = 0;
ucodes[68] = 14;
ucodes[69] = 308;
ucodes[70] = 313;
ucodes[71] = 9;
ucodes[72] = 29;
ucodes[73] = 0;
ucodes[74] = 203;
ucodes[75] = 168;
ucodes[76] = -1;
ucodes[77] = 57;
ucodes[78] = 205;
ucodes[79] = 191;
ucodes[80] = 220;
ucodes[81] = 217;
ucodes[82] = 57;
ucodes[83] = 191;
ucodes[84] = 2;
ucodes[85] = 8;
ucodes[86] = 14;
ucodes[87] = 156;
return ucodes;
}

public int[] getPositions() {
// Entries never decrease and take 17 distinct values from 1 to 64, matching getX86Count and
// getX86Length. Each catch in execute adds the value just before the faulting step's group: the
// andMask read faults at +18, and the entries after the 18 group read 21.
int[] positions = new int[88];
positions[0] = 1;
positions[1] = 1;
positions[2] = 2;
positions[3] = 2;
positions[4] = 3;
positions[5] = 3;
positions[6] = 5;
positions[7] = 5;
positions[8] = 11;
positions[9] = 11;
positions[10] = 11;
positions[11] = 11;
positions[12] = 11;
positions[13] = 11;
positions[14] = 18;
positions[15] = 18;
positions[16] = 18;
positions[17] = 18;
positions[18] = 18;
positions[19] = 18;
positions[20] = 18;
positions[21] = 21;
positions[22] = 21;
positions[23] = 21;
positions[24] = 21;
positions[25] = 21;
positions[26] = 21;
positions[27] = 21;
positions[28] = 21;
positions[29] = 21;
positions[30] = 27;
positions[31] = 27;
positions[32] = 27;
positions[33] = 27;
positions[34] = 27;
positions[35] = 27;
positions[36] = 34;
positions[37] = 34;
positions[38] = 34;
positions[39] = 34;
positions[40] = 34;
positions[41] = 34;
positions[42] = 34;
positions[43] = 37;
positions[44] = 37;
positions[45] = 37;
positions[46] = 37;
positions[47] = 37;
positions[48] = 37;
positions[49] = 43;
positions[50] = 43;
positions[51] = 43;
positions[52] = 43;
positions[53] = 43;
positions[54] = 43;
positions[55] = 46;
positions[56] = 46;
positions[57] = 46;
positions[58] = 46;
positions[59] = 46;
positions[60] = 46;
positions[61] = 50;
positions[62] = 50;
positions[63] = 50;
positions[64] = 50;
positions[65] = 50;
positions[66] = 50;
positions[67] = 50;
positions[68] = 54;
positions[69] = 54;
positions[70] = 54;
positions[71] = 54;
positions[72] = 54;
positions[73] = 54;
positions[74] = 60;
positions[75] = 60;
positions[76] = 60;
positions[77] = 60;
positions[78] = 60;
positions[79] = 60;
positions[80] = 62;
positions[81] = 62;
positions[82] = 62;
positions[83] = 62;
positions[84] = 64;
positions[85] = 64;
positions[86] = 64;
positions[87] = 64;
return positions;
}

}
