/*
 * Runs a fixed run of eight guest instructions in protected mode as one block: it adds 16 to ESP,
 * pops six 32-bit values into EBP, EDI, ESI, EDX, ECX and EBX in that order, then does a return
 * that loads EIP from the stack. Register values stay in locals and are written to the Processor
 * only at an exit, which is either the normal end or a catch after a pop or the return faults.
 * Every exit sets the same six flags from the add's operands and result, commits the pops that
 * finished, and moves eip. The length, count, microcode and position methods all describe the same
 * ten-byte sequence.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call to execute works only from the Processor state passed in.
 */
public class FAST_PM__776678539 extends ProtectedModeTemplateBlock
{
/**
 * Returns 8 on every path. On a fault it does not throw; it hands the exception to the cpu and
 * then returns.
 */
public int execute(Processor cpu)
{
int espValue, immediate, sum, stackPointer, adjusted;
int popEbp, popEdi, popEsi, popEdx, popEcx, popEbx, returnAddress;
boolean carry, parity, auxCarry, zero, sign;
Segment segment;
int cycleCount = 8;
// SS is read once, and every pop and the return use this segment.
segment = cpu.ss;
espValue = reg0_nef_LOAD0_ESP_esp(cpu.esp);
// The add runs up front, but its flags are kept only as raw operands and result. Flag values are
// derived at whichever exit is taken.
immediate = reg1_nef_LOAD1_ID_immediate(16);
sum = reg0_nef_ADD_reg0_reg1(espValue, immediate);
// stackPointer now holds the post-add value. A fault on the first pop therefore leaves ESP moved
// by 16 with no register popped, for example ESP 0x1000 becomes 0x1010.
stackPointer = esp_nef_STORE0_ESP_reg0(sum);
// On a fault, the registers popped so far are committed before the exception is raised.
try {
popEbp = reg0_hef_POP_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
// adjusted is recomputed from the original ESP in each exit path. It feeds the carry,
// auxiliary-carry and overflow calculations along with the sum and the immediate.
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.esp = stackPointer;
// Three bytes cover only the add, so eip names the first pop, which is the instruction that
// faulted.
cpu.eip += 3;
cpu.handleProtectedModeException(e);
return cycleCount;
}
// The value read into popEbp is kept, and a second pop helper gives the stack pointer past it. The
// next pop reads from that new pointer.
stackPointer = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, stackPointer));
try {
popEdi = reg0_hef_POP_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.ebp = newEbp;
cpu.esp = stackPointer;
// Each later handler adds one more byte to eip for each pop already completed. A fault here has
// the add and one pop behind it, so eip moves 3 + 1 = 4.
cpu.eip += 4;
cpu.handleProtectedModeException(e);
return cycleCount;
}
stackPointer = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, stackPointer));
try {
popEsi = reg0_hef_POP_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
int newEdi = edi_nef_STORE0_EDI_reg0(popEdi);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edi = newEdi;
cpu.ebp = newEbp;
cpu.esp = stackPointer;
// For a fault on the third pop, EBP and EDI are written, ESP holds the value after two pops, and
// eip moves 3 + 2 = 5.
cpu.eip += 5;
cpu.handleProtectedModeException(e);
return cycleCount;
}
stackPointer = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, stackPointer));
try {
popEdx = reg0_hef_POP_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
int newEsi = esi_nef_STORE0_ESI_reg0(popEsi);
int newEdi = edi_nef_STORE0_EDI_reg0(popEdi);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = stackPointer;
cpu.eip += 6;
cpu.handleProtectedModeException(e);
return cycleCount;
}
stackPointer = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, stackPointer));
try {
popEcx = reg0_hef_POP_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
int newEdx = edx_nef_STORE0_EDX_reg0(popEdx);
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
int newEsi = esi_nef_STORE0_ESI_reg0(popEsi);
int newEdi = edi_nef_STORE0_EDI_reg0(popEdi);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = stackPointer;
cpu.edx = newEdx;
cpu.eip += 7;
cpu.handleProtectedModeException(e);
return cycleCount;
}
stackPointer = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, stackPointer));
try {
popEbx = reg0_hef_POP_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
int newEcx = ecx_nef_STORE0_ECX_reg0(popEcx);
int newEdx = edx_nef_STORE0_EDX_reg0(popEdx);
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
int newEsi = esi_nef_STORE0_ESI_reg0(popEsi);
int newEdi = edi_nef_STORE0_EDI_reg0(popEdi);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = stackPointer;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eip += 8;
cpu.handleProtectedModeException(e);
return cycleCount;
}
stackPointer = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segment, stackPointer));
try {
// The return reads the new eip. If it faults, all six popped registers are committed and eip moves
// 9, which lands on the return itself.
returnAddress = eip_hef_RET_O32_A32_ss_esp(segment, stackPointer);
} catch (ProcessorException e) {
int newEcx = ecx_nef_STORE0_ECX_reg0(popEcx);
int newEdx = edx_nef_STORE0_EDX_reg0(popEdx);
int newEbx = ebx_nef_STORE0_EBX_reg0(popEbx);
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
int newEsi = esi_nef_STORE0_ESI_reg0(popEsi);
int newEdi = edi_nef_STORE0_EDI_reg0(popEdi);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = stackPointer;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
cpu.eip += 9;
cpu.handleProtectedModeException(e);
return cycleCount;
}
int newEcx = ecx_nef_STORE0_ECX_reg0(popEcx);
int newEdx = edx_nef_STORE0_EDX_reg0(popEdx);
int newEbx = ebx_nef_STORE0_EBX_reg0(popEbx);
// The final ESP comes from the return helper applied to the stack pointer after the six pops, not
// from stackPointer itself.
int newEsp = esp_nef_RET_O32_A32_ss_esp(segment, stackPointer);
int newEbp = ebp_nef_STORE0_EBP_reg0(popEbp);
int newEsi = esi_nef_STORE0_ESI_reg0(popEsi);
int newEdi = edi_nef_STORE0_EDI_reg0(popEdi);
adjusted = reg2_nef_ADD_reg0(espValue);
carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, adjusted);
parity = pflag_nef_ADD_O32_FLAGS_reg0(sum);
auxCarry = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted);
zero = zflag_nef_ADD_O32_FLAGS_reg0(sum);
sign = sflag_nef_ADD_O32_FLAGS_reg0(sum);
cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, adjusted));
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
// On success, eip is replaced outright by the return address instead of being advanced.
cpu.eip = returnAddress;
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.ebp = newEbp;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.edx = newEdx;
cpu.ecx = newEcx;
return cycleCount;
}
/**
 * The block is ten bytes long: the positions array ends at 10, and the fault handlers advance eip
 * by 3 to 9 within this span.
 */
public int getX86Length()
{ return 10; }
/**
 * Eight instructions: one add, six pops and one return.
 */
public int getX86Count()
{ return 8; }
public int[] getMicrocodes()
{
// Listed in execution order. Entry i pairs with entry i of getPositions, and both arrays hold 26
// values.
return new int[]
{
240, 168, 16, 20, 256, 202, 516, 257, 10, 516, 206, 10, 
516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 
2, 475
};
}
/**
 * Each value matches the guest instruction its microcode belongs to: 3 for the add, 4 through 9
 * for the pops and 10 for the return. These line up with the eip steps used by the fault handlers.
 */
public int[] getPositions()
{ return new int[]{3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10};
}
}
