/*
 * Runs two protected-mode x86 instructions as one compiled block: a dword load from DS at eax plus
 * 0x84, then a subtraction of zero from that value feeding a not-zero branch. Flags and eip reach
 * cpu_ only after the branch step returns or inside its catch. A fault in the load leaves cpu_
 * untouched, with eip at the block start. The arrays at the end describe the same 9-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_98139933 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu_) {
int count = 2;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu_.ds);
// cpu_.eax is read directly, since no earlier step in this block changes eax.
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
        cpu_.eax), 0x84);
int load0;
try {
    load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
    // A faulting step resumes at the start of the instruction that raised it
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
            cpu_.eax), 0x84);
    // No earlier instruction exists, so nothing is committed before the exception is handed over.
    cpu_.eip += 0;
    cpu_.handleProtectedModeException(e);
    return count;
}
int value = load0;

Segment cs = cpu_.cs;
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_.eip, 9);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
int operand;
int difference;
// Subtracting the immediate 0 leaves difference equal to value, so zflag is set exactly when the
// loaded dword is 0; e.g. value 0 falls through to nextEip, while value 7 takes the branch.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value,
        operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
int target;
try {
    // JNZ needs only zflag, so the other five flags are computed after this call returns or in its
    // catch.
    target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
} catch (ProcessorException e) {
    int reg2;
    // reg2 holds the original value; with a zero subtrahend, x86 SUB rules leave carry and
    // overflow clear.
    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value), operand);
    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu_.setOverflowFlag(oflag);
    cpu_.setSignFlag(sflag);
    cpu_.setZeroFlag(zflag);
    cpu_.setAuxiliaryCarryFlag(aflag);
    cpu_.setParityFlag(pflag);
    cpu_.setCarryFlag(cflag);
    // The 7-byte load completed, so its flags are committed and eip points at the branch
    // instruction.
    cpu_.eip += 7;
    cpu_.handleProtectedModeException(e);
    return count;
}

int reg2;
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value), operand);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

cpu_.setOverflowFlag(oflag);
cpu_.setSignFlag(sflag);
cpu_.setZeroFlag(zflag);
cpu_.setAuxiliaryCarryFlag(aflag);
cpu_.setParityFlag(pflag);
cpu_.setCarryFlag(cflag);

// The target is either nextEip, the block start plus 9, or the address the branch step derives
// from the 12 offset.
cpu_.eip = target;
return count;
}
public int getX86Length() {
return 9;
}
public int getX86Count() {
return 2;
}
public int[] getMicrocodes() {
return new int[] {
0x0E, 0x133, 0xE5, 0x84, 0xA9, 0xA8, 0x00, 0x10, 0xA7, 0x00, 0x02, 0x08, 0x0C, 0x17,
};
}
public int[] getPositions() {
// Holds 14 entries, one per microcode; 7 marks the end of the load and 9 the end of the branch.
return new int[] {
0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x09, 0x09, 0x09, 0x09, 
};
}
}
