/*
 * Runs a fixed sequence of five x86 instructions spanning 20 bytes against a Processor in
 * protected mode: two byte loads through DS at fixed offsets, AL and EAX updates with immediates,
 * a DL update from the first loaded byte, and a conditional jump whose target comes from the JNZ
 * helper. execute keeps every result in locals and writes eax, edx, the flags and eip to the cpu
 * only at the end. Each catch writes the results of the instructions that have already finished,
 * moves eip to the start of the faulting instruction and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions return parallel 31-entry arrays for
 * the same block, and getDisplayString lists the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1672404222 extends ProtectedModeTemplateBlock {

/**
 * Returns x86Count (5) on every path, including all three catch paths; ds is read once and reused
 * for both loads.
 */
public int execute(Processor cpu) {
int x86Count = 5;

Segment ds;
Segment seg0;
int addr0;
int reg0;
int temp0;
int reg1;

ds = cpu.ds;
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667509);
// A fault on this first load comes before any result is computed, so eip stays at the block start
// (+0) and nothing else is written to the cpu.
try {
    reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0, addr0);
}
catch (ProcessorException e) {
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667509);
    cpu.eip += 0;
    cpu.handleProtectedModeException(e);
    return x86Count;
}
// temp0 keeps the first loaded byte because reg1 is reused below; it feeds the DL expression both
// in the second catch and on the normal path.
temp0 = reg1;
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Unlike the first address, this one is built on the value returned by MEM_RESET rather than a
// literal 0.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
try {
    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
}
catch (ProcessorException e) {
    // Faulting here means the DL instruction before this load has finished, so its DL result and
    // 8-bit flags are written and eip is advanced 6 bytes to the load's start. The handler runs
    // last, after these writes.
    int edx = cpu.edx;
    int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), temp0));
    boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), temp0));
    boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), temp0));
    boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), temp0));
    boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
    cpu.setOverflowFlag(oflag0);
    cpu.setSignFlag(sflag0);
    cpu.setZeroFlag(zflag0);
    cpu.setParityFlag(pflag0);
    cpu.setCarryFlag(cflag0);
    cpu.edx = newEdx;
    cpu.eip += 6;
    cpu.handleProtectedModeException(e);
    return x86Count;
}
// The loaded byte goes into AL of a local EAX copy, AL is combined with immediate 2, and then the
// whole EAX is combined with 255. Only the final reg0, stored as newEax, reaches the cpu.
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
int edx = cpu.edx;
// newEdx is the same DL-with-temp0 expression as in the second catch; it is held in a local until
// the jump target is known.
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), temp0));
Segment segment0 = cpu.cs;
// nia is derived from eip and the block length 20; disp0 (6) is passed to the jump helper along
// with it.
int nia = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
int disp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
// The jump condition is the zero flag of reg0 after the 255 step, and the same value becomes the
// committed ZF on both exits.
boolean predicate0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
int newEIP;
// This catch writes the results of the four earlier instructions (eax, edx and the 32-bit flags)
// and sets eip 18 bytes into the block, where the jump starts.
try {
    newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment0, nia, disp0, predicate0);
}
catch (ProcessorException e) {
    int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
    int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), temp0));
    boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean zflag0 = predicate0;
    boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag0);
    cpu.setSignFlag(sflag0);
    cpu.setZeroFlag(zflag0);
    cpu.setParityFlag(pflag0);
    cpu.setCarryFlag(cflag0);
    cpu.edx = edx0;
    cpu.eax = eax0;
    cpu.eip += 18;
    cpu.handleProtectedModeException(e);
    return x86Count;
}
// On the normal exit the flags, eip, edx and eax are written only here, after every wrapped call
// has returned.
boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
boolean zflag0 = predicate0;
boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag0);
cpu.setSignFlag(sflag0);
cpu.setZeroFlag(zflag0);
cpu.setParityFlag(pflag0);
cpu.setCarryFlag(cflag0);
cpu.eip = newEIP;
cpu.edx = newEdx;
cpu.eax = newEax;
return x86Count;
}

public int getX86Length() {
    return 20;
}

public int getX86Count() {
    return 5;
}

/**
 * Builds a new array on each call; entry i pairs with entry i of getPositions.
 */
public int[] getMicrocodes() {
    int[] microcodes = new int[31];
    microcodes[0] = 110;
    microcodes[1] = 14;
    microcodes[2] = 229;
    microcodes[3] = 2667509;
    microcodes[4] = 88;
    microcodes[5] = 57;
    microcodes[6] = 115;
    microcodes[7] = 39;
    microcodes[8] = 0;
    microcodes[9] = 14;
    microcodes[10] = 229;
    microcodes[11] = 2678993;
    microcodes[12] = 22;
    microcodes[13] = 24;
    microcodes[14] = 0;
    microcodes[15] = 34;
    microcodes[16] = 26;
    microcodes[17] = 2;
    microcodes[18] = 57;
    microcodes[19] = 24;
    microcodes[20] = 39;
    microcodes[21] = 152;
    microcodes[22] = 168;
    microcodes[23] = 255;
    microcodes[24] = 57;
    microcodes[25] = 155;
    microcodes[26] = 191;
    microcodes[27] = 2;
    microcodes[28] = 8;
    microcodes[29] = 6;
    microcodes[30] = 23;
    return microcodes;
}

/**
 * The values run 6, 11, 13, 18 and 20, giving five groups to match getX86Count. The last equals
 * getX86Length, and 6 and 18 are the offsets the catch blocks add to eip.
 */
public int[] getPositions() {
    int[] positions = new int[31];
    positions[0] = 6;
    positions[1] = 6;
    positions[2] = 6;
    positions[3] = 6;
    positions[4] = 6;
    positions[5] = 6;
    positions[6] = 6;
    positions[7] = 6;
    positions[8] = 6;
    positions[9] = 11;
    positions[10] = 11;
    positions[11] = 11;
    positions[12] = 11;
    positions[13] = 11;
    positions[14] = 11;
    positions[15] = 13;
    positions[16] = 13;
    positions[17] = 13;
    positions[18] = 13;
    positions[19] = 13;
    positions[20] = 13;
    positions[21] = 18;
    positions[22] = 18;
    positions[23] = 18;
    positions[24] = 18;
    positions[25] = 18;
    positions[26] = 18;
    positions[27] = 20;
    positions[28] = 20;
    positions[29] = 20;
    positions[30] = 20;
    return positions;
}

/**
 * Appends toString, then one "index: value" line for each microcode, e.g. "0: 110".
 */
public String getDisplayString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    int[] microcodes = getMicrocodes();
    for (int i = 0; i < microcodes.length; i++) {
        sb.append(i).append(": ").append(microcodes[i]).append('\n');
    }
    return sb.toString();
}
}
