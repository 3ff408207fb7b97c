/*
 * Runs a fixed block of eleven protected-mode x86 instructions as straight-line Java. The block
 * pushes EBX, ECX, EDX, ESI, EDI and EBP, loads EAX and EDX as dwords from DS at immediate
 * offsets, XORs ECX with itself, and ends with a compare and conditional jump. execute keeps
 * results in locals and writes them to the Processor only at the end. If a memory access or the
 * jump throws ProcessorException, it commits only the work of finished instructions, moves eip to
 * the faulting instruction and hands the exception to the processor. getMicrocodes and
 * getPositions return copies of the two parallel arrays that describe the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1298915220 extends ProtectedModeTemplateBlock
{
/**
 * Returned by execute on every path, including each fault path.
 */
private int x86_instruction_count = 11;
/**
 * Passed to the eip update together with the entry eip, to form the eip from which the jump is
 * resolved.
 */
private int x86_instruction_length = 27;
/**
 * Holds 37 entries, the same count as micro_codes_positions; the two arrays are read as parallel,
 * index by index.
 */
private int[] micro_codes = new int[]
{
	199,
	514,
	203,
	514,
	220,
	514,
	204,
	514,
	208,
	514,
	241,
	514,
	14,
	229,
	488,
	169,
	155,
	0,
	14,
	229,
	504,
	169,
	209,
	0,
	203,
	219,
	41,
	205,
	191,
	152,
	217,
	16,
	167,
	2,
	255,
	849,
	426,
};

/**
 * Each entry is the byte offset at the end of the x86 instruction that owns that microcode. The
 * values are 1 to 6 for the six one-byte pushes, 11 and 17 for the two loads, 19 for the XOR, 21
 * for the compare and 27 for the jump. These match the eip advances in execute's fault handlers.
 */
private int[] micro_codes_positions = new int[] 
{
	1, // 0
	1, // 1
	2,
	2, // 3
	3, // 4
	3, // 5
	4, // 6
	4, // 7
	5, // 8
	5, // 9
	6, // 10
	6, // 11
	11, // 12
	11, // 13
	11, // 14
	11, // 15
	11, // 16
	11, // 17
	17, // 18
	17, // 19
	17, // 20
	17, // 21
	17, // 22
	17, // 23
	19, // 24
	19, // 25
	19, // 26
	19, // 27
	19, // 28
	21, // 29
	21, // 30
	21, // 31
	21, // 32
	27, // 33
	27, // 34
	27, // 35
	27, // 36
};
public int[] getMicrocodes()
{
// A copy is returned, so callers cannot change the block's stored microcode.
return micro_codes.clone();
}
public int[] getPositions()
{
// A copy is returned for the same reason as getMicrocodes.
return micro_codes_positions.clone();
}
public int execute(Processor cpu)
{
// ss is read once and used for all six pushes. esp lives in reg0_esp and reaches cpu only at the
// end or in a fault handler.
Segment ss = cpu.ss;
int reg1 = cpu.ebx;
int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg1);
int reg0_esp = cpu.esp;
try
{
// Each push writes first, and its esp update runs just before the next write. A fault therefore
// leaves reg0_esp reflecting only the pushes already done.
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg0_esp);
}
catch (ProcessorException pe)
{
// No instruction has finished yet, so eip and esp stay at their entry values.
cpu.eip +=0;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
int reg3 = cpu.ecx;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg3);
int esp_o32_stack = reg0_esp;
reg0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg0_esp);
}
catch (ProcessorException pe)
{
cpu.esp = reg0_esp;
// One push finished, so its esp is committed and eip moves one byte forward to the faulting push.
cpu.eip +=1;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
reg3 = cpu.edx;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg3);
esp_o32_stack = reg0_esp;
reg0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg0_esp);
}
catch (ProcessorException pe)
{
cpu.esp = reg0_esp;
cpu.eip +=2;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
reg3 = cpu.esi;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg3);
esp_o32_stack = reg0_esp;
reg0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg0_esp);
}
catch (ProcessorException pe)
{
cpu.esp = reg0_esp;
cpu.eip +=3;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
reg3 = cpu.edi;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg3);
esp_o32_stack = reg0_esp;
reg0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg0_esp);
}
catch (ProcessorException pe)
{
cpu.esp = reg0_esp;
cpu.eip +=4;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
reg3 = cpu.ebp;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg3);
esp_o32_stack = reg0_esp;
reg0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg0_esp);
}
catch (ProcessorException pe)
{
cpu.esp = reg0_esp;
cpu.eip +=5;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
Segment ds = cpu.ds;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int read_addr1 = 0;
// Immediate DS offset for the first load, combined with read_addr1 to form the address.
int addr0_id = 2228712;
int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(read_addr1, addr0_id);
try
{
reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, a0);
}
catch (ProcessorException pe)
{
// The sixth push's esp update is still pending at this point, so it is applied before committing.
// Adding 6 to eip points it at the first load.
esp_o32_stack = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, reg0_esp);
a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(read_addr1, addr0_id);
cpu.esp = esp_o32_stack;
cpu.eip +=6;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
int eax_load = reg0;
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
read_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
addr0_id = 2228728;
a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(read_addr1, addr0_id);
try
{
reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, a0);
}
catch (ProcessorException pe)
{
esp_o32_stack = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, reg0_esp);
a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(a0, addr0_id);
// The first load finished, so EAX is committed and eip advances 11 bytes to the second load.
eax_load = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_load);
cpu.esp = esp_o32_stack;
cpu.eax = eax_load;
cpu.eip +=11;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
int edx_value = reg0;
int eax_value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_load);
reg3 = cpu.ecx;
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg3);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(reg3);
// A register XORed with itself is always zero, so ecx_value ends up 0.
int result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
int ecx_value = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
edx_value = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_value);
esp_o32_stack = reg0_esp;
// On the normal path the sixth push's esp update is applied here.
reg0_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
Segment cs = cpu.cs;
int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86_instruction_length);
// Jump displacement handed to the JNL helper, which returns either the target eip or the unchanged
// fall-through eip.
int jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(849);
// compare EAX with EDX, then branch on JNL
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_value);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_value);
int source = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
int dest = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
// Only overflow and sign are needed before the jump, because JNL is taken when SF equals OF. The
// other flags are computed after it.
boolean o32 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(source, reg1, dest);
boolean s32 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(source);
try
{
eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(cs, eip, jump_offset, o32, s32);
}
catch (ProcessorException pe)
{
// A fault at the jump commits every earlier instruction, including the compare's full flag set.
// eip advances 21 bytes to point at the jump itself.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg3);
int ecx_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(reg3);
result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, ecx_reg1);
result = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
esp_o32_stack = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_o32_stack);
boolean c32 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(dest, reg1);
boolean p32 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(source);
boolean a32 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(source, reg1, dest);
boolean z32 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(source);
int addr_unused = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(o32);
cpu.setSignFlag(s32);
cpu.setZeroFlag(z32);
cpu.setAuxiliaryCarryFlag(a32);
cpu.setParityFlag(p32);
cpu.setCarryFlag(c32);
cpu.esp = esp_o32_stack;
cpu.edx = edx_value;
cpu.ecx = result;
cpu.eax = eax_value;
cpu.eip +=21;
cpu.handleProtectedModeException(pe);
return x86_instruction_count;
}
// These remaining compare flags are computed only once the jump has not thrown.
boolean c32 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(dest, reg1);
boolean p32 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(source);
boolean a32 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(source, reg1, dest);
boolean z32 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(source);
int addr_unused = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(o32);
cpu.setSignFlag(s32);
cpu.setZeroFlag(z32);
cpu.setAuxiliaryCarryFlag(a32);
cpu.setParityFlag(p32);
cpu.setCarryFlag(c32);
// The normal exit commits the jump's eip, esp after all six pushes, and EAX, ECX and EDX.
cpu.eip = eip;
cpu.esp = reg0_esp;
cpu.edx = edx_value;
cpu.ecx = ecx_value;
cpu.eax = eax_value;
return x86_instruction_count;
}
public int getX86Length() {
return x86_instruction_length;
}
public int getX86Count() {
// Always 11, the same value that execute returns.
return x86_instruction_count;
}
};
