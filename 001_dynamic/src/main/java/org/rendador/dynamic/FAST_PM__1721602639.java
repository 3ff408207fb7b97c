/*
 * Executes a fixed run of four x86 instructions in protected mode as one block: it reads a 16-bit
 * word from DS at a constant offset, rewrites AH with an AND and an OR, compares SI against the
 * loaded word and branches on the zero flag. Work is held in local variables and written back to
 * the Processor only at the end or inside a catch block. As a result, a fault leaves the processor
 * reflecting just the instructions finished before it. The getters describe the same block: byte
 * length, instruction count, microcode stream and the byte position each microcode belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1721602639 extends ProtectedModeTemplateBlock {
    public FAST_PM__1721602639() {
        super();
    } public int execute(Processor ___cpu) {
// Returns the number of x86 instructions counted for this block; every return path sets it to 4
// first.
int ___temp0;
int ___temp1;
int ___eip;
int ___addr0;
int ___branch0;
Segment ___seg0;
int ___reg1;
int ___reg2;
int ___eaxMasked;
int ___eax;
boolean ___pflag;
boolean ___oflag;
boolean ___sflag;
boolean ___zflag;
boolean ___cflag;
boolean ___aflag;
                int x86Count = 0;
    ___seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___cpu.ds);
___addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889576);
// The memory read runs before any register is touched, so a fault here can still be reported at a
// precise instruction boundary.
try {
___reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(___seg0, ___addr0);
}
catch (ProcessorException ___pe) {

// Fault path for the word read: the AH rewrite and its flags are committed, then the exception is
// handed to the processor.
x86Count = 4;
___eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
___eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___eaxMasked, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___eaxMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
___cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
___pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___eaxMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
___zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___eaxMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
___sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___eaxMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
___oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
___addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889576);
___cpu.setOverflowFlag(___oflag);
___cpu.setSignFlag(___sflag);
___cpu.setZeroFlag(___zflag);
___cpu.setParityFlag(___pflag);
___cpu.setCarryFlag(___cflag);
___cpu.eax = ___eax;
// Six bytes is the end of the second instruction (positions entries 6), so eip points at the start
// of the instruction whose read faulted.
___cpu.eip += 6;
___cpu.handleProtectedModeException(___pe);
return x86Count;

}
x86Count = 4;
// AND with -7 clears bits 1 and 2 of AH, and the next line ORs in 2 to set bit 1; for example
// AH=0x07 gives 0x01, then 0x03.
___eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
___eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___eaxMasked, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___eaxMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
___seg0 = ___cpu.cs;
// The fall-through eip is the block start plus 15, matching getX86Length.
___eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 15);
// Loaded as the jump operand passed to the JNZ helper below.
___branch0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(37);
___reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(___cpu.esi);
// SI minus the loaded word acts as a compare: only the flags are used and cpu.esi is never
// written. The zero flag is computed first because the jump needs it.
___temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(___reg2, ___reg1);
___zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(___temp0);
// The jump helper can throw a ProcessorException, so the remaining compare flags are only computed
// after it on the normal path.
try {
___eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(___seg0, ___eip, ___branch0, ___zflag);
}
catch (ProcessorException ___pe) {

// Fault path for the jump: the compare flags and AH are committed along with the new eax.
___eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___eaxMasked, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(___eaxMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
___cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(___temp0);
___pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(___temp0);
___temp1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(___reg2);
___aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(___temp0, ___reg1, ___temp1);
___sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(___temp0);
___oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(___temp0, ___reg1, ___temp1);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
___cpu.setOverflowFlag(___oflag);
___cpu.setSignFlag(___sflag);
___cpu.setZeroFlag(___zflag);
___cpu.setAuxiliaryCarryFlag(___aflag);
___cpu.setParityFlag(___pflag);
___cpu.setCarryFlag(___cflag);
___cpu.eax = ___eax;
// Thirteen bytes is the end of the third instruction, so eip lands on the jump that faulted.
___cpu.eip += 13;
___cpu.handleProtectedModeException(___pe);
return x86Count;

}
___cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(___temp0);
___pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(___temp0);
// The second operand derived from SI feeds the auxiliary-carry and overflow helpers alongside the
// result and the loaded word.
___temp1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(___reg2);
___aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(___temp0, ___reg1, ___temp1);
___sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(___temp0);
___oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(___temp0, ___reg1, ___temp1);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
___cpu.setOverflowFlag(___oflag);
___cpu.setSignFlag(___sflag);
___cpu.setZeroFlag(___zflag);
___cpu.setAuxiliaryCarryFlag(___aflag);
___cpu.setParityFlag(___pflag);
___cpu.setCarryFlag(___cflag);
// eip takes the value returned by the jump helper, which replaces the plain fall-through.
___cpu.eip = ___eip;
___cpu.eax = ___eax;

                return x86Count;
            }
    public int getX86Length() {
        return 15;
    }
    public int getX86Count() {
        return 4;
    }
    /**
     * Twenty-four microcode entries, read in parallel with getPositions; entry 15 holds the same
     * constant used as the DS offset in execute.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[24];
        microcodes[0]= 46;
        microcodes[1]= 26;
        microcodes[2]= -7;
        microcodes[3]= 57;
        microcodes[4]= 60;
        microcodes[5]= 39;
        microcodes[6]= 46;
        microcodes[7]= 26;
        microcodes[8]= 2;
        microcodes[9]= 84;
        microcodes[10]= 60;
        microcodes[11]= 39;
        microcodes[12]= 48;
        microcodes[13]= 14;
        microcodes[14]= 229;
        microcodes[15]= 1889576;
        microcodes[16]= 52;
        microcodes[17]= 16;
        microcodes[18]= 36;
        microcodes[19]= 0;
        microcodes[20]= 2;
        microcodes[21]= 8;
        microcodes[22]= 37;
        microcodes[23]= 23;
        return microcodes;
    }
    /**
     * Each entry is the byte offset at which the instruction owning that microcode ends. The
     * values 3, 6, 13 and 15 give instruction lengths of 3, 3, 7 and 2 bytes.
     */
    public int[] getPositions() {
        int[] positions = new int[24];
        positions[0]= 3;
        positions[1]= 3;
        positions[2]= 3;
        positions[3]= 3;
        positions[4]= 3;
        positions[5]= 3;
        positions[6]= 6;
        positions[7]= 6;
        positions[8]= 6;
        positions[9]= 6;
        positions[10]= 6;
        positions[11]= 6;
        positions[12]= 13;
        positions[13]= 13;
        positions[14]= 13;
        positions[15]= 13;
        positions[16]= 13;
        positions[17]= 13;
        positions[18]= 13;
        positions[19]= 13;
        positions[20]= 15;
        positions[21]= 15;
        positions[22]= 15;
        positions[23]= 15;
        return positions;
    }
    /**
     * Lists toString() followed by one line per microcode in the form "index: value".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for(int i=0; i < microcodes.length; i++) {
            sb.append(i).append(": ");
            sb.append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }

}
