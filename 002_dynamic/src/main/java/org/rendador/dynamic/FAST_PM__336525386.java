/*
 * Runs three guest instructions as one compiled protected-mode block. First it loads a dword from
 * DS at an immediate address into eax. Next it loads a second dword from DS and subtracts it from
 * the eax value to get the arithmetic flags. Last it takes a conditional jump chosen from the
 * overflow and sign results. Processor state is written to cpu only at the end or inside a fault
 * handler, so each handler commits just the work finished before the fault, moves eip past those
 * instructions and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__336525386 extends ProtectedModeTemplateBlock {

/**
 * Returns extime on every path, fault paths included, so the caller gets the same value whether or
 * not the block completes.
 */
public int execute(Processor cpu) {
// Matches getX86Count.
int extime = 3;
Segment SourceSeg = cpu.ds;
Segment StartSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(SourceSeg);
int StartAddr_op1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039852);
int SourceCopyReg;
//page exception 
try {
SourceCopyReg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(StartSeg0, StartAddr_op1);
}
catch(ProcessorException pe1)
{
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039852);
// Adding zero leaves eip at the block's first instruction, because no instruction has completed
// before this load.
cpu.eip += 0;
cpu.handleProtectedModeException(pe1);return extime;
}

Segment DestSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(SourceSeg);
int StartAddr_op2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038244);
int OperandCopyReg;
//page exception 
try {
OperandCopyReg = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(DestSeg, StartAddr_op2);
}
catch(ProcessorException pe1)
{
// The first instruction finished, so its loaded value is committed to eax and eip moves past its 5
// bytes, the first value in getPositions.
int EAXStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(SourceCopyReg);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038244);
cpu.eax = EAXStore;
cpu.eip += 5;
cpu.handleProtectedModeException(pe1);return extime;
}
// eax receives the first loaded dword; the subtraction below only feeds the flags and never
// replaces it.
int EAXStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(SourceCopyReg);
Segment CodeSeg = cpu.cs;
// Fall-through address: eip plus the block length of 13 bytes, which the jump helper uses as its
// base.
int UpdateValue = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
// Jump displacement 5, passed to the jump helper in the reg0 slot.
int RegISource_op1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
int EAXCopyreg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(EAXStore);
// Stage2Copyreg is the difference of the eax value and the second operand; Stage4Copyreg comes
// from the eax value alone, and these values feed the flag helpers.
int Stage2Copyreg = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(EAXCopyreg, OperandCopyReg);
int Stage4Copyreg = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(EAXCopyreg);
// Only overflow and sign are worked out before the jump, because the jump helper takes them; the
// other four flags are computed afterwards on both the fault and normal paths.
boolean OverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Stage2Copyreg, OperandCopyReg, Stage4Copyreg);
boolean SignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(Stage2Copyreg);
int temp_eip;
try {
temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(CodeSeg, UpdateValue,
 RegISource_op1, OverflowFlag, SignFlag);
}
catch(ProcessorException pe1)
{
// A jump fault comes after the first two instructions have completed, so all six flags and eax are
// committed and eip advances 11 bytes, the second value in getPositions.
boolean CarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(Stage4Copyreg, OperandCopyReg);
boolean ParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(Stage2Copyreg);
boolean AuxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Stage2Copyreg, OperandCopyReg, Stage4Copyreg);
boolean ZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(Stage2Copyreg);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(OverflowFlag);
cpu.setSignFlag(SignFlag);
cpu.setZeroFlag(ZeroFlag);
cpu.setAuxiliaryCarryFlag(AuxCarryFlag);
cpu.setParityFlag(ParityFlag);
cpu.setCarryFlag(CarryFlag);
cpu.eax = EAXStore;
cpu.eip += 11;
cpu.handleProtectedModeException(pe1);return extime;
}

boolean CarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(Stage4Copyreg, OperandCopyReg);
boolean ParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(Stage2Copyreg);
boolean AuxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(Stage2Copyreg, OperandCopyReg, Stage4Copyreg);
boolean ZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(Stage2Copyreg);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(OverflowFlag);
cpu.setSignFlag(SignFlag);
cpu.setZeroFlag(ZeroFlag);
cpu.setAuxiliaryCarryFlag(AuxCarryFlag);
cpu.setParityFlag(ParityFlag);
cpu.setCarryFlag(CarryFlag);
// eip takes the helper's target rather than a fixed increment, so the block ends at whichever
// branch the flags chose.
cpu.eip = temp_eip;
cpu.eax = EAXStore;
return extime;

}

/**
 * Total bytes covered by the block; equals the last entry of getPositions and the offset used for
 * UpdateValue.
 */
public int getX86Length() {
    return 13;    
}

/**
 * Number of guest instructions, equal to the three distinct values in getPositions and to extime.
 */
public int getX86Count() {
    return 3;
}

public int[] getMicrocodes() {
    int[] microcodes = new int[18];
        microcodes[0] = 0xe;
        microcodes[1] = 0xe5;
        microcodes[2] = 0x202c;
        microcodes[3] = 0xa9;
        microcodes[4] = 0x9b;
        microcodes[5] = 0x0;
        microcodes[6] = 0x98;
        microcodes[7] = 0xe;
        microcodes[8] = 0xe5;
        microcodes[9] = 0x19e4;
        microcodes[10] = 0xd7;
        microcodes[11] = 0x10;
        microcodes[12] = 0xa7;
        microcodes[13] = 0x0;
        microcodes[14] = 0x2;
        microcodes[15] = 0x8;
        microcodes[16] = 0x5;
        microcodes[17] = 0x95;
    return microcodes;
}


/**
 * Byte offset reached after the instruction that owns the microcode at the same index in
 * getMicrocodes; 5, 11 and 13 are the eip advances used by the fault handlers and the block
 * length.
 */
public int[] getPositions() {
    int[] positions = new int[18];
        positions[0] = 0x5;
        positions[1] = 0x5;
        positions[2] = 0x5;
        positions[3] = 0x5;
        positions[4] = 0x5;
        positions[5] = 0x5;
        positions[6] = 0xb;
        positions[7] = 0xb;
        positions[8] = 0xb;
        positions[9] = 0xb;
        positions[10] = 0xb;
        positions[11] = 0xb;
        positions[12] = 0xb;
        positions[13] = 0xb;
        positions[14] = 0xd;
        positions[15] = 0xd;
        positions[16] = 0xd;
        positions[17] = 0xd;
    return positions;
}

}
