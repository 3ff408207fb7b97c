/*
 * Runs ten guest instructions as one compiled protected-mode block. It pushes ebx and then ecx on
 * the SS stack and moves values between eax, ebx, ecx and edx. It then writes AL to the I/O port
 * held in DX, pops ecx and then ebx, and returns through the address at the stack top. The stack
 * pointer is carried through locals, one value per push or pop, and cpu registers are written only
 * at the end or in a fault handler. Each handler commits the register values reached so far,
 * advances eip past the finished instructions and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__338689561 extends ProtectedModeTemplateBlock {

public int execute(Processor cpu) {
// Matches getX86Count, and every path returns it.
int extime = 10;
Segment SourceSeg = cpu.ss;
int SourceCopyReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
int StorageReg = cpu.esp;
//page exception 
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(SourceSeg, SourceCopyReg, StorageReg);
}
catch(ProcessorException pe1)
{
// Nothing has completed yet, so eip stays at the first instruction.
cpu.eip += 0;
cpu.handleProtectedModeException(pe1);return extime;
}

int ECXCopyReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
// Stack pointer after the first push, computed only once that write has succeeded.
int ESPValReg = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(SourceSeg, StorageReg);
//page exception 
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(SourceSeg, ECXCopyReg, ESPValReg);
}
catch(ProcessorException pe1)
{
// First push done: its stack pointer is committed and eip advances 1 byte, the first value in
// getPositions.
cpu.esp = ESPValReg;
cpu.eip++;
cpu.handleProtectedModeException(pe1);return extime;
}

int CPLReg = cpu.getCPL();
int IOPLReg = cpu.eflagsIOPrivilegeLevel;
Segment tss = cpu.tss;
int EAXReg = cpu.eax;
// SwapReg carries the old eax value and becomes the final edx on every path that reaches here.
int SwapReg = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(EAXReg));
int PortReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(SwapReg);
// The old edx passes through the ECX store and CL load helpers and lands in the low byte of eax;
// AOutputReg is the eax value committed on every later path.
int AOutputReg = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(EAXReg,
 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx))));
// The byte to send comes from that new AL, and the port comes from the DX part of SwapReg.
int OperandCopyReg = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(AOutputReg);
IOPortHandler ioports = cpu.ioports;
try {
// CPL, IOPL and the TSS segment go to the port-write helper along with the port and byte, and the
// helper can raise a ProcessorException instead of writing.
ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(CPLReg, IOPLReg, tss, PortReg, OperandCopyReg, ioports);
}
catch(ProcessorException pe1)
{
// Eight instructions, 10 bytes, are done, so their register moves are committed and esp is
// recomputed as it stands after the second push.
int MaskSource1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
int SwapReg_op1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(EAXReg));
cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(SourceSeg, ESPValReg);
cpu.ebx = SwapReg_op1;
cpu.edx = SwapReg;
cpu.ecx = MaskSource1;
cpu.eax = AOutputReg;
cpu.eip += 10;
cpu.handleProtectedModeException(pe1);return extime;
}

// Stack pointer after both pushes, where the pops begin.
int OReg_op2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(SourceSeg, ESPValReg);
int PoppedECX;
try {
// This pop may fault before any register changes, so its result stays in a local until the end.
PoppedECX = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SourceSeg, OReg_op2);
}
catch(ProcessorException pe1)
{
int MaskSource1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
int SwapReg_op1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(EAXReg));
// The port write completed, so eip advances 11 bytes while ecx still holds the old edx.
cpu.esp = OReg_op2;
cpu.ebx = SwapReg_op1;
cpu.edx = SwapReg;
cpu.ecx = MaskSource1;
cpu.eax = AOutputReg;
cpu.eip += 11;
cpu.handleProtectedModeException(pe1);return extime;
}

// Stack pointer after the first pop.
int ESPValReg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SourceSeg, OReg_op2));
int PoppedEBX;
try {
PoppedEBX = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SourceSeg, ESPValReg1);
}
catch(ProcessorException pe1)
{
// From here ecx takes the popped value instead of the old edx, and eip advances 12.
int MaskSource1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(PoppedECX);
int SwapReg_op1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(EAXReg));
cpu.esp = ESPValReg1;
cpu.ebx = SwapReg_op1;
cpu.edx = SwapReg;
cpu.ecx = MaskSource1;
cpu.eax = AOutputReg;
cpu.eip += 12;
cpu.handleProtectedModeException(pe1);return extime;
}

int ESPValReg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SourceSeg, ESPValReg1));
int temp_eip;
try {
// The return target is read before esp or eip are touched.
temp_eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(SourceSeg, ESPValReg0);
}
catch(ProcessorException pe1)
{
// Both pops completed, so ecx and ebx take the popped values and eip advances 13 bytes, one short
// of the block length.
int MaskSource1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(PoppedECX);
int SwapReg_op1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(PoppedEBX);
cpu.esp = ESPValReg0;
cpu.ebx = SwapReg_op1;
cpu.edx = SwapReg;
cpu.ecx = MaskSource1;
cpu.eax = AOutputReg;
cpu.eip += 13;
cpu.handleProtectedModeException(pe1);return extime;
}
int MaskSource1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(PoppedECX);
int SwapReg_op1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(PoppedEBX);
// Final esp as the return leaves it; eip becomes the read target instead of a fixed increment.
int StartAddr_op1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(SourceSeg, ESPValReg0);
cpu.eip = temp_eip;
cpu.esp = StartAddr_op1;
cpu.ebx = SwapReg_op1;
cpu.edx = SwapReg;
cpu.ecx = MaskSource1;
cpu.eax = AOutputReg;
return extime;

}

/**
 * Equals the last entry of getPositions.
 */
public int getX86Length() {
    return 14;    
}

/**
 * Ten guest instructions, one per distinct value in getPositions.
 */
public int getX86Count() {
    return 10;
}

public int[] getMicrocodes() {
    int[] microcodes = new int[23];
        microcodes[0] = 0xc7;
        microcodes[1] = 0x202;
        microcodes[2] = 0xcb;
        microcodes[3] = 0x202;
        microcodes[4] = 0x98;
        microcodes[5] = 0xc8;
        microcodes[6] = 0xdc;
        microcodes[7] = 0xcd;
        microcodes[8] = 0x98;
        microcodes[9] = 0xd1;
        microcodes[10] = 0x89;
        microcodes[11] = 0x18;
        microcodes[12] = 0x26;
        microcodes[13] = 0x49;
        microcodes[14] = 0x67;
        microcodes[15] = 0x204;
        microcodes[16] = 0xcd;
        microcodes[17] = 0xa;
        microcodes[18] = 0x204;
        microcodes[19] = 0xc8;
        microcodes[20] = 0xa;
        microcodes[21] = 0x2;
        microcodes[22] = 0x1db;
    return microcodes;
}


/**
 * Byte offset reached after the instruction that owns the microcode at the same index in
 * getMicrocodes; 1, 10, 11, 12 and 13 are the eip advances used by the handlers.
 */
public int[] getPositions() {
    int[] positions = new int[23];
        positions[0] = 0x1;
        positions[1] = 0x1;
        positions[2] = 0x2;
        positions[3] = 0x2;
        positions[4] = 0x4;
        positions[5] = 0x4;
        positions[6] = 0x6;
        positions[7] = 0x6;
        positions[8] = 0x8;
        positions[9] = 0x8;
        positions[10] = 0xa;
        positions[11] = 0xa;
        positions[12] = 0xb;
        positions[13] = 0xb;
        positions[14] = 0xb;
        positions[15] = 0xc;
        positions[16] = 0xc;
        positions[17] = 0xc;
        positions[18] = 0xd;
        positions[19] = 0xd;
        positions[20] = 0xd;
        positions[21] = 0xe;
        positions[22] = 0xe;
    return positions;
}

}
