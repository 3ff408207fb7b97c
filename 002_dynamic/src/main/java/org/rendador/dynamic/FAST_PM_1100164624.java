/*
 * Runs four emulated protected-mode instructions, ten bytes in all, in one call. It reads a
 * doubleword at DS-relative ECX+8 and another at ESI+12, puts them in EAX and EDI, subtracts EDI
 * from EAX to derive flags, and asks a greater-than jump helper for the next EIP. Registers and
 * flags reach the Processor only at the end or in a fault path. Each fault path moves EIP to the
 * start of the faulting instruction, passes the exception to the processor and returns. The
 * getters report the byte length, the instruction count and a byte position for each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1100164624 extends ProtectedModeTemplateBlock
{
 /**
  * Every path, the fault paths included, returns 4, the same value getX86Count reports.
  */
 public int execute(Processor cpu)
 {
  int value, value2;


  Segment ds = cpu.ds;
  Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  int tempEcxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 8);
  int loadedDME;
  try {loadedDME = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, tempEcxAddress);}
  catch (ProcessorException e)
  {
   tempEcxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 8);
           // Nothing has been written to the processor before this fault, so EIP stays at the
           // block start (offset 0).
           cpu.eip += 0;
   cpu.handleProtectedModeException(e);
   return 4;
  }
  value = loadedDME;

  Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  int tempEsiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 12);
  int loadedDME2;
  try {loadedDME2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, tempEsiAddress);}
  catch (ProcessorException e)
  {
   int loadedEnE;
   loadedEnE = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);

   tempEsiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 12);
           // The first load succeeded, so EAX is written before the fault is reported, and EIP
           // moves to offset 3, where the second instruction starts.
           cpu.eax = loadedEnE;
                  cpu.eip += 3;
   cpu.handleProtectedModeException(e);
   return 4;
  }
  value2 = loadedDME2;

  int loadedEnE2;
  loadedEnE2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);


  int loadedEnE3;
  loadedEnE3 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value2);

  Segment csTemp5 = cpu.cs;

  int regx86NefEipUpdateEip2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
  int value3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);


  int reg0Nef5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(loadedEnE2);


  int reg1NefEdiTemp3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(loadedEnE3);
  // The difference feeds the zero, sign and overflow helpers, the only flags the jump helper
  // takes. The other three flags wait until it returns.
  int value5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Nef5, reg1NefEdiTemp3);
  boolean aFlag, aFlag2, aFlag3, aFlag6,aFlag7,aFlag8;
  aFlag6 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(value5);
  aFlag7 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(value5);
  int reg2NefSub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Nef5);
  aFlag8 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value5, reg1NefEdiTemp3, reg2NefSub);

  try
  {
   value = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(csTemp5, regx86NefEipUpdateEip2, value3, aFlag6, aFlag7, aFlag8);
  }
  catch (ProcessorException e)
  {
   // When the jump faults, the subtraction has finished. All six flags, EDI and EAX are written,
   // and EIP is set to offset 8, where the jump starts.
   aFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2NefSub, reg1NefEdiTemp3);
   aFlag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(value5);
   aFlag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value5, reg1NefEdiTemp3, reg2NefSub);

   ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
   cpu.setOverflowFlag(aFlag8);
   cpu.setSignFlag(aFlag7);
   cpu.setZeroFlag(aFlag6);
   cpu.setAuxiliaryCarryFlag(aFlag3);
   cpu.setParityFlag(aFlag2);
   cpu.setCarryFlag(aFlag);
	  cpu.edi = loadedEnE3;
	  cpu.eax = loadedEnE2;
                    cpu.eip += 8;
   cpu.handleProtectedModeException(e);

   return 4;
  }
  // Carry, parity and auxiliary carry come from the same operands as in the fault path, so both
  // paths leave identical flags.
  aFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2NefSub, reg1NefEdiTemp3);
  aFlag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(value5);
  aFlag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(value5, reg1NefEdiTemp3, reg2NefSub);

  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  cpu.setOverflowFlag(aFlag8);
  cpu.setSignFlag(aFlag7);
  cpu.setZeroFlag(aFlag6);
  cpu.setAuxiliaryCarryFlag(aFlag3);
  cpu.setParityFlag(aFlag2);
  cpu.setCarryFlag(aFlag);

  // Only when the jump helper returns normally is EIP replaced by its result.
  cpu.eip = value;
  cpu.edi = loadedEnE3;
  cpu.eax = loadedEnE2;
  return 4;
 }
 /**
  * Length 10 equals the last entry of getPositions, and count 4 equals the number of distinct
  * positions there.
  */
 public int getX86Length() { return 10; }
 public int getX86Count() { return 4; }
 /**
  * Holds 22 entries, as many as getPositions, so each index pairs a microcode with a position.
  */
 public int[] getMicrocodes()
 {
  int microcodesArray[] = new int[22];
  microcodesArray[0] = 14;
  microcodesArray[1] = 308;
  microcodesArray[2] = 3;
  microcodesArray[3] = 8;
  microcodesArray[4] = 169;
  microcodesArray[5] = 155;
  microcodesArray[6] = 0;
  microcodesArray[7] = 14;
  microcodesArray[8] = 313;
  microcodesArray[9] = 3;
  microcodesArray[10] = 12;
  microcodesArray[11] = 169;
  microcodesArray[12] = 206;
  microcodesArray[13] = 0;
  microcodesArray[14] = 152;
  microcodesArray[15] = 223;
  microcodesArray[16] = 16;
  microcodesArray[17] = 167;
  microcodesArray[18] = 2;
  microcodesArray[19] = 8;
  microcodesArray[20] = 2;
  microcodesArray[21] = 138;
  return microcodesArray;
 }
 /**
  * Seven entries end at 3, seven at 6, four at 8 and four at 10. The fault paths add the end
  * offset of the group before the faulting instruction to EIP: 0, 3 and 8.
  */
 public int[] getPositions()
 {
  int positionsArray[]= new int[22];
  positionsArray[0] = 3;
  positionsArray[1] = 3;
  positionsArray[2] = 3;
  positionsArray[3] = 3;
  positionsArray[4] = 3;
  positionsArray[5] = 3;
  positionsArray[6] = 3;
  positionsArray[7] = 6;
  positionsArray[8] = 6;
  positionsArray[9] = 6;
  positionsArray[10] = 6;
  positionsArray[11] = 6;
  positionsArray[12] = 6;
  positionsArray[13] = 6;
  positionsArray[14] = 8;
  positionsArray[15] = 8;
  positionsArray[16] = 8;
  positionsArray[17] = 8;
  positionsArray[18] = 10;
  positionsArray[19] = 10;
  positionsArray[20] = 10;
  positionsArray[21] = 10;
  return positionsArray;
 }
}
