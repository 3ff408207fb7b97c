/*
 * Runs a fixed block of four instructions and 18 bytes. It stores AL as a byte at a DS address
 * based on EBX, loads a dword from a fixed DS address into EAX, and uses the new EAX with a second
 * immediate to address another dword. It then subtracts 0 from that dword for the flags and takes
 * a conditional jump on the zero flag. Each faultable step has its own try block. A fault commits
 * only the results of instructions that finished, moves EIP past them and passes the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2147337005
extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
{
int x86count = 4;
Segment ds = cpu.ds;
Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 6);
int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment, addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_AL_eax);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 6);
// EIP does not move here because the faulting store belongs to the first instruction, whose
// microcodes all have position 3. No instruction has finished yet.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return x86count;
}
Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// This address comes from MEM_RESET and the immediate only, with no base register added.
int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036612);
int loadedDword0;
try {
loadedDword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, addr0_nef_ADDR_ID_addr0_immediate);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036612);
// The 3-byte store has finished, so EIP moves by 3. EAX is not written because the loaded value
// never arrived.
cpu.eip += 3;
cpu.handleProtectedModeException(e);
return x86count;
}
Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int eax_nef_STORE0_EAX_reg0;
// EAX is assigned inside the address expression because the address of the next load is built from
// the new EAX value together with the immediate.
int addr0_nef_ADDR_4EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792), eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedDword0));
int loadedDword1;
try {
loadedDword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, addr0_nef_ADDR_4EAX_addr0_eax);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792), eax_nef_STORE0_EAX_reg0);
// The second instruction has finished by now, so EAX keeps the first loaded dword and EIP moves by
// 8, past the 3-byte and 5-byte instructions.
cpu.eax = eax_nef_STORE0_EAX_reg0;
cpu.eip += 8;
cpu.handleProtectedModeException(e);
return x86count;
}
Segment cs = cpu.cs;
// The jump is based on EIP plus 18, the address after the whole block, and 34 is the immediate
// operand passed to the jump step.
int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
int reg1_nef_LOAD1_ID_immediate;
int reg0_nef_SUB_reg0_reg1;
// The difference, loadedDword1 minus 0, only feeds the flags and no register receives it. The zero
// flag is computed first because the branch needs it. The other five flags wait until the jump has
// resolved or faulted.
boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedDword1, reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
try {
eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
} catch (ProcessorException e) {
// A fault in the jump still commits the subtraction. All six flags and EAX are written, and EIP
// moves by 16, the end of the third instruction, so only the jump is left unfinished.
int reg2_nef_SUB_reg0;
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedDword1), reg1_nef_LOAD1_ID_immediate);
boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
cpu.eax = eax_nef_STORE0_EAX_reg0;
cpu.eip += 16;
cpu.handleProtectedModeException(e);
return x86count;
}
int reg2_nef_SUB_reg0;
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedDword1), reg1_nef_LOAD1_ID_immediate);
boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
// On success the same six flags are set, and EIP takes whatever address the jump step returned.
cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
cpu.eax = eax_nef_STORE0_EAX_reg0;
return x86count;
}
public int getX86Length(){return 18;}
public int getX86Count(){return 4;}
public int[] getMicrocodes(){ return new int[] {34,14,310,3,6,66,0,14,229,4996,169,155,0,14,229,2176,327,169,168,0,16,167,0,2,8,34,23};}
/**
 * Each position is the byte offset reached when the instruction owning the matching microcode
 * finishes. The offsets are 3, 8, 16 and 18, so the instruction lengths are 3, 5, 8 and 2, which
 * add up to the 18 returned by getX86Length.
 */
public int[] getPositions(){ return new int[] {3,3,3,3,3,3,3,8,8,8,8,8,8,16,16,16,16,16,16,16,16,16,16,18,18,18,18};}
}
