/*
 * Performs one call instruction 5 bytes long. It writes the return address EIP+5 to the stack
 * through SS and ESP, then computes the new ESP and a target EIP from CS, EIP+5 and the immediate
 * -2108. EIP and ESP are assigned only after every step inside the try has returned, so a
 * ProcessorException leaves both unchanged and EIP still at the call.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_239761 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu) {
int ret=1;
Segment ss_nef_LOAD_ID_ss=cpu.ss;
int esp_nef_LOAD_ID_esp=cpu.esp;
int eip_nef_EIP_UPDATE_eip_x86length_tmp=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,5);
try {ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_nef_LOAD_ID_ss,esp_nef_LOAD_ID_esp,eip_nef_EIP_UPDATE_eip_x86length_tmp);
int esp_nef_CALL_O32_A32_ss_esp=ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss_nef_LOAD_ID_ss,esp_nef_LOAD_ID_esp);
int reg0_nef_LOAD0_ID_immediate=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-2108);
int eip_nef_CALL_O32_A32_cs_eip_reg0=ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,eip_nef_EIP_UPDATE_eip_x86length_tmp,reg0_nef_LOAD0_ID_immediate);
// Both registers are written last, after the stack write has already completed.
cpu.eip =eip_nef_CALL_O32_A32_cs_eip_reg0;
cpu.esp =esp_nef_CALL_O32_A32_ss_esp;
} catch (ProcessorException e) {
cpu.eip+=0;cpu.handleProtectedModeException(e);return ret;}
return ret;}
public int getX86Length(){return 5;}
public int getX86Count(){return 1;}
public int[] getMicrocodes(){ return new int[] {2,255,-2108,472};}
public int[] getPositions(){ return new int[] {5,5,5,5};}
}
