/*
 * Executes a five-instruction protected-mode block: EAX gets 80 added, EDX takes ESI, ESI is
 * decremented, EDX is tested against itself, and a conditional jump on ZF chooses the next EIP.
 * All register and flag results are built in locals. Only once the jump helper succeeds are they
 * written to the Processor, after which EIP is replaced. If the helper throws, the catch rebuilds
 * the same results, commits them, points EIP at the jump and hands the exception to the processor.
 * The getters describe the block layout that execute hard-codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1750884681 extends ProtectedModeTemplateBlock
{
  public int execute(Processor cpu)
  {
    int tempInt;
    int immb;
    Segment cs;
    int cpuEIP;
    int nextEIP;
    int immd;
    int newEAX;
    int newEDX;
    int newESI;
    int decResult;
    int andResult;
    // cpu.eax is not written here; every register result stays in a local until the jump helper
    // returns or a fault is caught.
    tempInt = cpu.eax;
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt);
    immd = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80);
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tempInt, immd);
    newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt);
    tempInt = cpu.esi;
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(tempInt);
    // EDX receives ESI as it was before the decrement, because it is read first. For example,
    // ESI=1 makes EDX 1 while ESI becomes 0.
    newEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tempInt);
    tempInt = cpu.esi;
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(tempInt);
    decResult = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(tempInt);
    newESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(decResult);
    boolean zeroflag;
    cs = cpu.cs;
    cpuEIP = cpu.eip;
    // 10 bytes past the entry EIP is the block end, the same value getX86Length returns.
    cpuEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuEIP, 10);
    immb = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-45);
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEDX);
    immd = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEDX);
    // The test reads newEDX, not the decremented ESI. In the ESI=1 case ZF therefore stays clear
    // even though the new ESI is 0.
    andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempInt, immd);
    zeroflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    
    boolean oflaginternal;
    boolean pflaginternal;
    boolean sflaginternal;
    boolean aflaginternal;
    boolean cflaginternal;
    
    try
    {
      // A throw here leaves cpu exactly as it was at entry, so the catch has to commit every
      // earlier result itself.
      nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, cpuEIP, immb, zeroflag);
    }
    catch (ProcessorException pe)
    {
      // commit the state reached before the faulting instruction
      tempInt = cpu.eax;
      // cpu.eax still holds the entry value at this point, so repeating the add gives the same
      // value as newEAX.
      tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt);
      immd = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80);
      tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tempInt, immd);
      int faultEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt);
      int faultESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(decResult);
      cflaginternal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      pflaginternal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      // AF is the only flag taken from the decrement. SF, PF and ZF come from the test result, and
      // CF and OF come from the argument-free bitwise helpers, so the test overrides the other
      // flags DEC would produce.
      aflaginternal = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decResult);
      sflaginternal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      oflaginternal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      cpu.setOverflowFlag(oflaginternal);
      cpu.setSignFlag(sflaginternal);
      cpu.setZeroFlag(zeroflag);
      cpu.setAuxiliaryCarryFlag(aflaginternal);
      cpu.setParityFlag(pflaginternal);
      cpu.setCarryFlag(cflaginternal);
      cpu.esi = faultESI;
      cpu.edx = newEDX;
      cpu.eax = faultEAX;
      // 8 is the end offset of the microcodes just before the final group in getPositions, so the
      // handler sees EIP at the jump.
      cpu.eip += 8;
      cpu.handleProtectedModeException(pe);
      return 5;
    }
    cflaginternal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    pflaginternal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    aflaginternal = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decResult);
    sflaginternal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    oflaginternal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    cpu.setOverflowFlag(oflaginternal);
    cpu.setSignFlag(sflaginternal);
    cpu.setZeroFlag(zeroflag);
    cpu.setAuxiliaryCarryFlag(aflaginternal);
    cpu.setParityFlag(pflaginternal);
    cpu.setCarryFlag(cflaginternal);
    // The registers are written only after the flags; none of these fields is read again in
    // execute.
    cpu.eip = nextEIP;
    cpu.esi = newESI;
    cpu.edx = newEDX;
    cpu.eax = newEAX;
    // Equals getX86Count.
    return 5;
  }
  
  public int getX86Length()
  {
    return 10;
  }
  
  public int getX86Count()
  {
    return 5;
  }
  
  public int[] getMicrocodes()
  {
    // Each entry pairs with the same index in getPositions. The literals 80 and -45 here are the
    // same immediates that execute uses, so change both places together.
    int[] result = new int[20];
    result[0] = 204;
    result[1] = 209;
    result[2] = 152;
    result[3] = 168;
    result[4] = 80;
    result[5] = 20;
    result[6] = 155;
    result[7] = 202;
    result[8] = 204;
    result[9] = 77;
    result[10] = 207;
    result[11] = 642;
    result[12] = 220;
    result[13] = 217;
    result[14] = 57;
    result[15] = 191;
    result[16] = 2;
    result[17] = 8;
    result[18] = -45;
    result[19] = 23;
    return result;
  }
  
  public int[] getPositions()
  {
    // The group ends 2, 5, 6, 8 and 10 mark the five instructions counted by getX86Count. The last
    // one, 10, is also getX86Length.
    int[] result = new int[20];
    result[0] = 2;
    result[1] = 2;
    result[2] = 5;
    result[3] = 5;
    result[4] = 5;
    result[5] = 5;
    result[6] = 5;
    result[7] = 5;
    result[8] = 6;
    result[9] = 6;
    result[10] = 6;
    result[11] = 6;
    result[12] = 8;
    result[13] = 8;
    result[14] = 8;
    result[15] = 8;
    result[16] = 10;
    result[17] = 10;
    result[18] = 10;
    result[19] = 10;
    return result;
  }
}
