/*
 * Runs one compiled protected-mode block of four x86 instructions against a Processor. The block
 * reads a word through DS at immediate address 1889962 and copies edi into eax. It then subtracts
 * 7 from the sign-extended word to form ebp, and jumps to 11924 when the result's sign is clear.
 * Results stay in locals and are written to cpu only at the end, unless a catch commits them
 * first. getMicrocodes and getPositions return parallel 19-entry tables, which getDisplayString
 * prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_914949723 extends ProtectedModeTemplateBlock
{
/**
 * Every path, both fault paths included, returns 4, the same count as getX86Count.
 */
public int execute(Processor cpu)
{
int eip_x86Count = 4;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
int reg0;
try {
// The memory read is the first call that can throw; its catch leaves registers, flags and eip as
// they were before handing the fault to the processor.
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
// Reads inside out: the sign-extended word is stored as ebp, reloaded as ebpLoaded, reduced by
// reg1 = 7 to give difference, and difference becomes the final ebp; by the helper names, a word
// of 3 gives -4, sign set.
int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0))), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
Segment cs = cpu.cs;
// The fall-through address comes from cpu.eip and the whole block's length of 18.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11924);
// Only the sign flag is computed before the jump because the jump tests it; the other five flags
// follow from the same difference, reg1 and reg2.
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int newEip;
try {
// Takes cs and may throw; otherwise gives target 11924 or nextEip according to sflag.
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
// 12 matches the position group just before the jump's entries in getPositions.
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
// Flags, eip, ebp and eax are written only once every throwing call has returned.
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
// Entry 2 repeats the read address and entry 17 the jump target used in execute.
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
codes[17] = 11924;
codes[18] = 422;
return codes;
}

public int[] getPositions() {
// One position per microcode, non-decreasing in groups 7, 9, 12, 18; the last equals getX86Length.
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
 * Output is toString() and then one "index: value" line per microcode, 20 lines for 19 entries.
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
