/*
 * Runs a fixed block of four x86 instructions spanning 13 bytes in protected mode: an OR into AH,
 * a stack pop into ECX, a subtraction from EBP, and a jump conditioned on the subtraction's sign
 * flag. execute keeps every result in locals and writes registers and flags to the processor only
 * at the end. When a step faults, execute commits just the instructions that finished before it,
 * moves EIP to the faulting instruction and passes the exception to the processor. The length,
 * count, microcode and position accessors describe this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_12789594 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
public int execute(Processor cpu) {
boolean nef_x_c, nef_x_o, nef_x_s, nef_x_z, nef_x_p, nef_y_c, nef_y_o, nef_y_s, nef_y_z, nef_y_a, nef_y_p;
int nef_u_r0, nef_u_r1, nef_u_r2, nef_u;
int nef_eax, nef_ecx, nef_esp, nef_ebp, nef_eip;
// Returned on every path, including both fault paths, so the caller always gets 4.
int x86Count = 4;
// SS and ESP are read once here, so the value read at the pop and the new ESP computed later both
// use the same stack position.
Segment seg_ss; int addr_ss;
{seg_ss = cpu.ss;addr_ss = cpu.esp;}
// Read the value popped into ECX; on a fault only the preceding OR AH has completed
try {
// The stack read runs before any other state change, so a fault here leaves ECX and ESP unchanged.
nef_u = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_ss, addr_ss);
}catch (ProcessorException e) {
// The main-path locals are not filled yet, so the handler recomputes the OR from cpu.eax. It
// commits the OR's flags here because no later instruction ran to overwrite them.
nef_u_r0 = cpu.eax;
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(nef_u_r0);
nef_u_r1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68);
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(nef_u_r0, nef_u_r1);
nef_x_c = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
nef_x_p = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(nef_u_r0);
nef_x_z = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(nef_u_r0);
nef_x_s = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(nef_u_r0);
nef_x_o = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
cpu.setOverflowFlag(nef_x_o);
cpu.setSignFlag(nef_x_s);
cpu.setZeroFlag(nef_x_z);
cpu.setParityFlag(nef_x_p);
cpu.setCarryFlag(nef_x_c);
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, nef_u_r0);
cpu.eax = nef_u_r0;
// Adding 3, the OR's length from getPositions, points EIP at the pop before the exception is
// handed over.
cpu.eip += 3;cpu.handleProtectedModeException(e);
return x86Count;
}
// OR AH with the immediate
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
nef_u_r1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68);
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(nef_u_r0, nef_u_r1);
// The AH result stays in nef_eax until the final commit. The OR's flags are never computed on this
// path because the subtraction later sets each of the same flags, plus the auxiliary carry flag.
nef_eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, nef_u_r0);
// Popped value goes to ECX and the stack pointer advances
nef_ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(nef_u);
// This uses the same SS/ESP snapshot as the read at the top, so ECX and the new ESP describe one
// pop.
nef_esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_ss, addr_ss));
// Subtract the immediate from EBP
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
nef_u_r1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
// reg2 is derived from the old EBP before reg0 is overwritten on the next line. The carry,
// overflow and auxiliary flag helpers need it alongside the result and the immediate.
nef_u_r2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(nef_u_r0);
nef_u_r0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(nef_u_r0, nef_u_r1);
nef_ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(nef_u_r0);
// Conditional jump on the sign of the subtraction result
nef_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
// nef_u is reused for the jump displacement, because the popped value was already copied into
// nef_ecx above.
nef_u = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28988);
// Only the sign flag is computed before the jump, because the branch decision needs it. The other
// flags wait until the jump has either finished or faulted.
nef_y_s = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(nef_u_r0);
try {
// Returns either the fall-through EIP (old EIP plus 13) or the jump target, and may throw
// ProcessorException.
nef_eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cpu.cs, nef_eip, nef_u, nef_y_s);
}catch (ProcessorException e) {
// A fault in the jump means the OR, pop and subtraction all completed, so their flags and all four
// registers are committed. EIP then advances by 7 (3 + 1 + 3 bytes) to point at the jump.
nef_y_c = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(nef_u_r2, nef_u_r1);
nef_y_o = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(nef_u_r0, nef_u_r1, nef_u_r2);
nef_y_z = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(nef_u_r0);
nef_y_a = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(nef_u_r0, nef_u_r1, nef_u_r2);
nef_y_p = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(nef_u_r0);
cpu.setOverflowFlag(nef_y_o);
cpu.setSignFlag(nef_y_s);
cpu.setZeroFlag(nef_y_z);
cpu.setAuxiliaryCarryFlag(nef_y_a);
cpu.setParityFlag(nef_y_p);
cpu.setCarryFlag(nef_y_c);
cpu.ebp = nef_ebp;
cpu.esp = nef_esp;
cpu.ecx = nef_ecx;
cpu.eax = nef_eax;
cpu.eip += 7;cpu.handleProtectedModeException(e);
return x86Count;
}
// Flags of the subtraction, then commit all registers
nef_y_c = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(nef_u_r2, nef_u_r1);
nef_y_o = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(nef_u_r0, nef_u_r1, nef_u_r2);
nef_y_z = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(nef_u_r0);
nef_y_a = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(nef_u_r0, nef_u_r1, nef_u_r2);
nef_y_p = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(nef_u_r0);
cpu.setOverflowFlag(nef_y_o);
cpu.setSignFlag(nef_y_s);
cpu.setZeroFlag(nef_y_z);
cpu.setAuxiliaryCarryFlag(nef_y_a);
cpu.setParityFlag(nef_y_p);
cpu.setCarryFlag(nef_y_c);
cpu.eax = nef_eax;
cpu.ecx = nef_ecx;
cpu.esp = nef_esp;
cpu.ebp = nef_ebp;
// EIP is written last, with either the fall-through address or the jump target chosen at the jump
// above.
cpu.eip = nef_eip;
return x86Count;
}
/**
 * The 13 bytes match the last entry of getPositions, where the jump ends.
 */
public int getX86Length() {
return 13;
}
public int getX86Count() {
return 4;
}
public int[] getMicrocodes() {
    // Holds 19 microcode entries. execute does not read this array; it runs its own fixed sequence
    // of calls.
    int[] ret = new int[19];
    ret[0] = 0x0000002e;
    ret[1] = 0x0000001a;
    ret[2] = 0x00000044;
    ret[3] = 0x00000054;
    ret[4] = 0x0000003c;
    ret[5] = 0x00000027;
    ret[6] = 0x00000204;
    ret[7] = 0x000000cd;
    ret[8] = 0x0000000a;
    ret[9] = 0x000000f1;
    ret[10] = 0x000000a8;
    ret[11] = 0x00000014;
    ret[12] = 0x00000010;
    ret[13] = 0x00000101;
    ret[14] = 0x000000a7;
    ret[15] = 0x00000002;
    ret[16] = 0x000000ff;
    ret[17] = 0x0000713c;
    ret[18] = 0x000001a6;
    return ret;
    }
public int[] getPositions() {
    // Runs parallel to getMicrocodes: entry i is the byte offset where the instruction owning
    // microcode i ends. There are six entries at 3, three at 4, six at 7 and four at 13.
    int[] ret = new int[19];
    ret[0] = 0x000003;
    ret[1] = 0x000003;
    ret[2] = 0x000003;
    ret[3] = 0x000003;
    ret[4] = 0x000003;
    ret[5] = 0x000003;
    ret[6] = 0x000004;
    ret[7] = 0x000004;
    ret[8] = 0x000004;
    ret[9] = 0x000007;
    ret[10] = 0x000007;
    ret[11] = 0x000007;
    ret[12] = 0x000007;
    ret[13] = 0x000007;
    ret[14] = 0x000007;
    ret[15] = 0x00000d;
    ret[16] = 0x00000d;
    ret[17] = 0x00000d;
    ret[18] = 0x00000d;
    return ret;
    }
/**
 * Starts with toString, then adds one line per microcode giving its index and decimal value, each
 * line ended by "\n".
 */
public String getDisplayString() {
StringBuilder strBuf = new StringBuilder();
strBuf.append(toString()).append('\n');
String lineSeparator = "\n";
int[] values = getMicrocodes();
for (int i = 0; i < values.length; i++) {
strBuf.append(i).append(": ").append(values[i]).append(lineSeparator);
}
return strBuf.toString();
}
}
