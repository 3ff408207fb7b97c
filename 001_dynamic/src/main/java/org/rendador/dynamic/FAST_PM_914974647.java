/*
 * Executes a four-instruction protected-mode block on a Processor. The block loads a word through
 * DS at 1889962, copies edi into eax, subtracts 7 from the sign-extended word into ebp, and takes
 * a jump to 12728 only if that difference's sign is clear. All new register and flag values are
 * kept in locals until every throwing call has finished. Each fault path commits just what
 * precedes the faulting instruction. Parallel microcode and position tables of 19 entries describe
 * the same steps, and getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_914974647 extends ProtectedModeTemplateBlock
{
/**
 * Whichever path runs, the result is 4, matching getX86Count.
 */
public int execute(Processor cpu)
{
int eip_x86Count = 4;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
int reg0;
try {
// A fault here comes before anything has been written to cpu, so the catch adds nothing to eip and
// commits nothing.
reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
// Fault in the first instruction: nothing has been committed yet
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return eip_x86Count;
}
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
int ebpLoaded;
int reg1;
int difference;
// Evaluated from the innermost call out: the word is sign-extended and stored as ebp, read back as
// ebpLoaded, reg1 = 7 is subtracted to make difference, and difference is the final ebp; following
// the helper names, a word of 10 gives 3, sign clear.
int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0))), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
Segment cs = cpu.cs;
// nextEip is built from cpu.eip and the full 18-byte block length.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12728);
// sflag is needed before the jump, which decides on it; the remaining flags are derived after it
// from difference, reg1 and reg2.
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int newEip;
try {
// Can throw given cs; on success chooses 12728 or nextEip by sflag.
newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sflag);
} catch (ProcessorException e) {
// Fault in the jump: commit the preceding instructions, then point eip at the jump
int eaxRestore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
int ebpRestore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
int reg2;
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebp = ebpRestore;
cpu.eax = eaxRestore;
// The 12 equals the position group that precedes the jump's entries in getPositions.
cpu.eip += 12;
cpu.handleProtectedModeException(e);
return eip_x86Count;
}
int reg2;
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded), reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
// State reaches cpu only from here on, in the order flags, eip, ebp, eax.
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip = newEip;
cpu.ebp = ebp;
cpu.eax = eax;
return eip_x86Count;
}
public int getX86Length() {return 18;}
public int getX86Count() {return 4;}

public int[] getMicrocodes() {
// Entry 2 carries the same read address and entry 17 the same jump target as execute.
int[] codes = new int[19];
codes[0] = 14;
codes[1] = 229;
codes[2] = (int)1889962L;
codes[3] = 9;
codes[4] = 530;
codes[5] = 257;
codes[6] = 0;
codes[7] = 208;
codes[8] = 155;
codes[9] = 241;
codes[10] = 168;
codes[11] = 7;
codes[12] = 16;
codes[13] = 257;
codes[14] = 167;
codes[15] = 2;
codes[16] = 255;
codes[17] = 12728;
codes[18] = 422;
return codes;
}

public int[] getPositions() {
// Each index pairs with a microcode; values rise through 7, 9, 12, 18, ending at getX86Length.
int[] codes = new int[19];
codes[0] = 7;
codes[1] = 7;
codes[2] = 7;
codes[3] = 7;
codes[4] = 7;
codes[5] = 7;
codes[6] = 7;
codes[7] = 9;
codes[8] = 9;
codes[9] = 12;
codes[10] = 12;
codes[11] = 12;
codes[12] = 12;
codes[13] = 12;
codes[14] = 12;
codes[15] = 18;
codes[16] = 18;
codes[17] = 18;
codes[18] = 18;
return codes;
}

/**
 * Builds toString() plus an "index: value" line for each of the 19 microcodes.
 */
public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for(int i=0; i<codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
}
}
