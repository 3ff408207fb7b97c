/*
 * Runs a compiled block of ten real-mode x86 instructions: nine 16-bit pops from the stack
 * segment, then a 16-bit IRET. Stack words are read into locals using SS and ESP sampled once at
 * entry, and each pop derives its new ESP from the previous one, so the processor's registers stay
 * unchanged while reads can still fault. Only after all the IRET reads succeed are segments,
 * flags, EIP and the general registers written back. Each fault handler writes back exactly what
 * the earlier pops produced, moves EIP past the completed instructions and passes the exception to
 * the processor's real-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The getters report lengths, counts and tables for the same ten instructions that execute
 * emulates.
 */
public class FAST_RM_163400201 extends RealModeTemplateBlock
{  public int execute(final Processor processor) {
 // POP DI, SI, BP, BX, DX, CX, AX, ES, DS then IRET; on a fault the values popped so far are committed first
 Segment pop_ss_0 = (processor).ss;
 // From here on ESP is only a local; processor.esp is written once, either on success or in a
 // fault handler, so a faulting pop leaves the register as it was before that pop.
 int pop_esp_1 = (processor).esp;
 int store_DI_73;
 try {
  // First pop: a fault here has changed nothing, so the handler leaves EIP at the block start
  // (eip+=0) before raising the exception.
  store_DI_73 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_1);
 } catch (ProcessorException e) {
  processor.eip+=0;
  processor.handleRealModeException(e);
  return 10;
 }
 // Advances the local stack pointer past the word just read; the read and the advance are separate
 // calls, so a faulting read never moves ESP.
 int pop_esp_2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_1));
 int store_SI_72;
 try {
  store_SI_72 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_2);
 } catch (ProcessorException e) {
  // The second pop failed, so DI from the first pop is committed and ESP is set to its value after
  // that one pop. EIP moves by 1 because each POP r16 here is a one-byte instruction, so eip+=k
  // skips exactly the k completed instructions.
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esp = pop_esp_2;
  processor.eip+=1;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_2));
 int store_BP_71;
 try {
  store_BP_71 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_3);
 } catch (ProcessorException e) {
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.esp = pop_esp_3;
  processor.eip+=2;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_3));
 int store_BX_69;
 try {
  store_BX_69 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_4);
 } catch (ProcessorException e) {
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  // Same pattern with one more register: a fault on the fourth pop commits DI, SI and BP, sets ESP
  // to pop_esp_4 (three pops past the entry value) and adds 3 to EIP.
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_4;
  processor.eip+=3;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_4));
 int store_DX_68;
 try {
  store_DX_68 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_5);
 } catch (ProcessorException e) {
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_5;
  processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
  processor.eip+=4;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_5));
 int store_CX_67;
 try {
  store_CX_67 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_6);
 } catch (ProcessorException e) {
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_6;
  processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
  processor.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, store_DX_68);
  processor.eip+=5;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_7 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_6));
 int store_AX_66;
 try {
  store_AX_66 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_7);
 } catch (ProcessorException e) {
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_7;
  processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
  processor.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, store_DX_68);
  processor.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, store_CX_67);
  processor.eip+=6;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_8 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_7));
 Segment store_ES_74;
 try {
  // ES is built from the popped word and the current ES object. If either the read or this
  // conversion throws, ES keeps its old value and only the seven general registers are committed.
  store_ES_74 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_8), (processor).es);
 } catch (ProcessorException e) {
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_8;
  processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
  processor.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, store_DX_68);
  processor.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, store_CX_67);
  processor.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, store_AX_66);
  processor.eip+=7;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_9 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_8));
 Segment store_DS_77;
 try {
  store_DS_77 = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(pop_ss_0, pop_esp_9), (processor).ds);
 } catch (ProcessorException e) {
  // This is the first handler that also commits a segment: ES, loaded by the previous instruction,
  // is written along with the general registers.
  processor.es = store_ES_74;
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_9;
  processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
  processor.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, store_DX_68);
  processor.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, store_CX_67);
  processor.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, store_AX_66);
  processor.eip+=8;
  processor.handleRealModeException(e);
  return 10;
 }
 int pop_esp_10 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pop_esp_9));
 int iret_eip_52;
 Segment store_CS_75;
 int iret_flags_53;
 // The three IRET reads share one try block, all taken relative to pop_esp_10. If any of them
 // throws, none of CS, EIP or FLAGS is applied, and EIP moves only past the nine pops.
 try {
  iret_eip_52 = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(pop_ss_0, pop_esp_10);
  // CS is derived from the current CS and the stack word, in the same way as ES and DS above.
  store_CS_75 = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp((processor).cs, pop_ss_0, pop_esp_10);
  iret_flags_53 = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(pop_ss_0, pop_esp_10);
 } catch (ProcessorException e) {
  processor.ds = store_DS_77;
  processor.es = store_ES_74;
  processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
  processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
  processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
  processor.esp = pop_esp_10;
  processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
  processor.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, store_DX_68);
  processor.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, store_CX_67);
  processor.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, store_AX_66);
  processor.eip+=9;
  processor.handleRealModeException(e);
  return 10;
 }
 // The post-IRET ESP is computed from pop_esp_10 alone. Nothing from here to the return is inside
 // a try block; this tail commits the block's results.
 int iret_esp_54 = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(pop_esp_10);
 // Each flag is extracted separately from the popped FLAGS word, and IOPL comes out as an int
 // rather than a boolean.
 boolean store_CFLAG_55 = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_PFLAG_56 = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_AFLAG_57 = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_ZFLAG_58 = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_SFLAG_59 = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_TFLAG_60 = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_IFLAG_61 = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_OFLAG_62 = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_DFLAG_63 = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 boolean store_NTFLAG_64 = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(iret_flags_53);
 int store_IOPL_65 = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(iret_flags_53);
 processor.ds = store_DS_77;
 processor.es = store_ES_74;
 processor.cs = store_CS_75;
 processor.eflagsIOPrivilegeLevel = store_IOPL_65;
 processor.eflagsNestedTask = store_NTFLAG_64;
 processor.eflagsDirection = store_DFLAG_63;
 // Overflow, sign, zero, auxiliary, parity and carry go through setter calls. Direction, trap,
 // nested task, IOPL and interrupt enable are plain field assignments.
 processor.setOverflowFlag(store_OFLAG_62);
 processor.eflagsInterruptEnable = store_IFLAG_61;
 // The popped IF value is written to both the current and the pending interrupt-enable fields.
 processor.eflagsInterruptEnableSoon = store_IFLAG_61;
 processor.eflagsTrap = store_TFLAG_60;
 processor.setSignFlag(store_SFLAG_59);
 processor.setZeroFlag(store_ZFLAG_58);
 processor.setAuxiliaryCarryFlag(store_AFLAG_57);
 processor.setParityFlag(store_PFLAG_56);
 processor.setCarryFlag(store_CFLAG_55);
 // EIP is replaced outright by the popped value instead of being advanced, because IRET transfers
 // control.
 processor.eip = iret_eip_52;
 // Each store passes the register's current 32-bit value along with the popped word, so the result
 // can depend on the register's existing contents.
 processor.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, store_DI_73);
 processor.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, store_SI_72);
 processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(processor.ebp, store_BP_71);
 processor.esp = iret_esp_54;
 processor.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, store_BX_69);
 processor.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, store_DX_68);
 processor.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, store_CX_67);
 processor.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, store_AX_66);
 // Every path through execute returns 10, the same count that getX86Count reports.
 return 10;
}  public int getX86Length() { return 10; }
  public int getX86Count() { return 10; }
  /**
   * Thirty microcode entries, three per instruction, in the order used by getPositions. The first
   * nine triples each begin with 11 and end with 10, one per pop, and the last triple belongs to
   * the IRET.
   */
  public int[] getMicrocodes() { return new int[] {11, 47, 10, 11, 40, 10, 11, 17, 10, 11, 15, 10, 11, 42, 10, 11, 29, 10, 11, 12, 10, 11, 55, 10, 11, 37, 10, 2, 106, 118}; }
  /**
   * Each position from 1 to 10 appears three times, tying each microcode triple to its instruction
   * in order.
   */
  public int[] getPositions() { return new int[] {1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10}; }
}
