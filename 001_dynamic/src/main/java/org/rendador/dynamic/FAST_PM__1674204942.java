/*
 * Runs four x86 instructions spanning 15 bytes in protected mode: two updates to AH using
 * immediates -7 and 2, an update of EBP with 7 through the SUB helper, and a conditional jump on
 * the sign of that EBP result through the JNS helper. Results stay in locals and reach the cpu
 * only after the jump target is known. Only the jump call is wrapped in a try, and its catch
 * writes the first three instructions' results before passing the exception on. getMicrocodes and
 * getPositions return parallel 22-entry arrays, and getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1674204942 extends ProtectedModeTemplateBlock {

public int execute(Processor cpu) {
int x86Count = 4;

int reg0;
int reg1;
int reg2;

int eax = cpu.eax;
// eax0, the result of the first AH step, is kept apart from eax1 because the catch rebuilds the
// second AH step from it.
int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
// temp0 holds the original EBP; reg2 is later derived from it so that the carry, auxiliary and
// overflow flags can use both operands and the result.
int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0, reg1);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
Segment segment0 = cpu.cs;
// nia is derived from eip and the block length 15; disp0 (5047) is passed with it to the jump
// helper.
int nia = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
int disp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5047);
// The jump predicate is the sign flag of the EBP result, and it is reused as the committed SF on
// both exits.
boolean predicate0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
int newEIP;
try {
    newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segment0, nia, disp0, predicate0);
}
catch (ProcessorException e) {
    int eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
    int ebp0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
    boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
    boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
    boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
    boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
    boolean sflag0 = predicate0;
    boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
    cpu.setOverflowFlag(oflag0);
    cpu.setSignFlag(sflag0);
    cpu.setZeroFlag(zflag0);
    cpu.setAuxiliaryCarryFlag(aflag0);
    cpu.setParityFlag(pflag0);
    cpu.setCarryFlag(cflag0);
    cpu.ebp = ebp0;
    cpu.eax = eax2;
    cpu.eip += 9;
    cpu.handleProtectedModeException(e);
    return x86Count;
}
// reg2 and the flags are computed only once the jump call has returned, then written together with
// eip, ebp and eax.
reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean sflag0 = predicate0;
boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
cpu.setOverflowFlag(oflag0);
cpu.setSignFlag(sflag0);
cpu.setZeroFlag(zflag0);
cpu.setAuxiliaryCarryFlag(aflag0);
cpu.setParityFlag(pflag0);
cpu.setCarryFlag(cflag0);
cpu.eip = newEIP;
cpu.ebp = newEbp;
cpu.eax = eax1;
return x86Count;
}

public int getX86Length() {
    return 15;
}

public int getX86Count() {
    return 4;
}

/**
 * Builds a new array on each call; index i pairs with positions[i].
 */
public int[] getMicrocodes() {
    int[] microcodes = new int[22];
    microcodes[0] = 46;
    microcodes[1] = 26;
    microcodes[2] = -7;
    microcodes[3] = 57;
    microcodes[4] = 60;
    microcodes[5] = 39;
    microcodes[6] = 46;
    microcodes[7] = 26;
    microcodes[8] = 2;
    microcodes[9] = 84;
    microcodes[10] = 60;
    microcodes[11] = 39;
    microcodes[12] = 241;
    microcodes[13] = 168;
    microcodes[14] = 7;
    microcodes[15] = 16;
    microcodes[16] = 257;
    microcodes[17] = 167;
    microcodes[18] = 2;
    microcodes[19] = 255;
    microcodes[20] = 5047;
    microcodes[21] = 422;
    return microcodes;
}

/**
 * The runs of 3, 6, 9 and 15 form four groups to match getX86Count. 9 is the offset the catch adds
 * to eip, and 15 equals getX86Length.
 */
public int[] getPositions() {
    int[] positions = new int[22];
    positions[0] = 3;
    positions[1] = 3;
    positions[2] = 3;
    positions[3] = 3;
    positions[4] = 3;
    positions[5] = 3;
    positions[6] = 6;
    positions[7] = 6;
    positions[8] = 6;
    positions[9] = 6;
    positions[10] = 6;
    positions[11] = 6;
    positions[12] = 9;
    positions[13] = 9;
    positions[14] = 9;
    positions[15] = 9;
    positions[16] = 9;
    positions[17] = 9;
    positions[18] = 15;
    positions[19] = 15;
    positions[20] = 15;
    positions[21] = 15;
    return positions;
}

/**
 * Appends one "index: value" line for each microcode after toString, e.g. "2: -7".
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
