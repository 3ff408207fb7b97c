/*
 * Runs an 11-byte block of six instructions. It pushes ECX, ESI, EDI and EBP onto the SS stack,
 * copies EAX into ECX, and then makes a relative call with displacement -219. Each push writes at
 * the current ESP before the decremented ESP is derived for the next step. When a fault occurs,
 * only the ESP, ECX and EIP changes from completed instructions are committed, and EIP advances by
 * the byte length of those instructions. On success, EIP, ESP and ECX are written back at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1336909045 extends ProtectedModeTemplateBlock
{
 @Override
 public int execute(Processor cpu) {
  int x86Count = 6;
  Segment s0 = cpu.ss;
  int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
  int esp = cpu.esp;
  try {
   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, reg0, esp);
  } catch (ProcessorException pe0) {
   cpu.eip += 0;
   cpu.handleProtectedModeException(pe0);
   return x86Count;
  }
  int reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
  // The new ESP is derived only after the previous write has succeeded. A fault during the next
  // write therefore commits exactly the pushes that completed.
  int esp_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, esp);
  try {
   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, reg0_0, esp_0);
  } catch (ProcessorException pe0) {
   // One push has completed, so the committed ESP reflects it and EIP moves past that 1-byte
   // instruction.
   cpu.esp = esp_0;
   cpu.eip += 1;
   cpu.handleProtectedModeException(pe0);
   return x86Count;
  }
  int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
  int esp_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, esp_0);
  try {
   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, reg0_1, esp_1);
  } catch (ProcessorException pe0) {
   cpu.esp = esp_1;
   cpu.eip += 2;
   cpu.handleProtectedModeException(pe0);
   return x86Count;
  }
  int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
  int esp_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, esp_1);
  try {
   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(s0, reg0_2, esp_2);
  } catch (ProcessorException pe0) {
   cpu.esp = esp_2;
   cpu.eip += 3;
   cpu.handleProtectedModeException(pe0);
   return x86Count;
  }
  int esp_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(s0, esp_2);
  // The return address is the end of the block, 11 bytes in, and it is both the value pushed by
  // the call and the base of the call target.
  int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
  int eip_0;
  int esp_4;
  int ecx;
  try {
   ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(s0, esp_3, eip);
   int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
   ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_3);
   esp_4 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(s0, esp_3);
   Segment s0_0 = cpu.cs;
   int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-219);
   eip_0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(s0_0, eip, reg0_4);
  } catch (ProcessorException pe0) {
   int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
   int ecx_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_3);
   cpu.esp = esp_3;
   cpu.ecx = ecx_0;
   cpu.eip += 6;
   cpu.handleProtectedModeException(pe0);
   return x86Count;
  }
  cpu.eip = eip_0;
  cpu.esp = esp_4;
  cpu.ecx = ecx;
  return x86Count;
 }
 public int getX86Length() {
  return 11;
 }
 public int getX86Count() {
  return 6;
 }
 @Override
 public int[] getMicrocodes() {
  int [] ret = new int[14];
  ret[0] = 203;
  ret[1] = 514;
  ret[2] = 204;
  ret[3] = 514;
  ret[4] = 208;
  ret[5] = 514;
  ret[6] = 241;
  ret[7] = 514;
  ret[8] = 152;
  ret[9] = 205;
  ret[10] = 2;
  ret[11] = 255;
  ret[12] = -219;
  ret[13] = 472;
  return ret;
 }

 /**
  * Positions 1 to 4 pair with the four 1-byte pushes. Position 6 pairs with the 2-byte register
  * copy, and position 11 pairs with the call.
  */
 @Override
 public int[] getPositions() {
  int [] ret = new int[14];
  ret[0] = 1;
  ret[1] = 1;
  ret[2] = 2;
  ret[3] = 2;
  ret[4] = 3;
  ret[5] = 3;
  ret[6] = 4;
  ret[7] = 4;
  ret[8] = 6;
  ret[9] = 6;
  ret[10] = 11;
  ret[11] = 11;
  ret[12] = 11;
  ret[13] = 11;
  return ret;
 }
}
