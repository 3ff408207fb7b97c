/*
 * Runs a fixed block of two instructions and 7 bytes in protected mode. EAX gets a value taken
 * from EDX. A call then writes the address after the block to the stack at SS:ESP and sets EIP to
 * a target built from CS, that address and an immediate. New register values stay in locals and
 * reach the processor only after every step in the try block has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2147277933
extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
{
int x86count = 2;
Segment ss = cpu.ss;
int esp = cpu.esp;
// The return address is EIP plus the block's 7 bytes, which is the byte just past both
// instructions.
int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
int eax_nef_STORE0_EAX_reg0;
int esp_nef_CALL_O32_A32_ss_esp;
int eip_nef_CALL_O32_A32_cs_eip_reg0;
try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_nef_EIP_UPDATE_eip_x86length);
eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_nef_EIP_UPDATE_eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12295));
} catch (ProcessorException e) {
// A fault in the call counts only the first instruction, 2 bytes long, as done. EAX gets its value
// and EIP moves by 2, which matches position 2 in getPositions. ESP keeps its old value.
cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
cpu.eip += 2;
cpu.handleProtectedModeException(e);
return x86count;
}
cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
cpu.eax = eax_nef_STORE0_EAX_reg0;
return x86count;
}
public int getX86Length(){return 7;}
public int getX86Count(){return 2;}
public int[] getMicrocodes(){ return new int[] {220,155,2,255,12295,472};}
public int[] getPositions(){ return new int[] {2,2,7,7,7,7};}
}
