/*
 * Executes the block in two guarded stages: first a dword store through DS that can fault, then
 * the conditional jump. The store address and the new EBX are built in locals. EBX is committed to
 * cpu on every exit, while flags are committed only after the store has succeeded. Each stage's
 * catch moves EIP to the faulting instruction, commits the work done before it, and passes the
 * exception to the processor. The length, count, microcode and position getters describe the same
 * layout that execute hard-codes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Four-instruction block: set EBX to the address EDX-1 (LEA), store EBX to DS:[ECX+4], test EBX
 * against itself, then jump if not zero.
 */
public class FAST_PM_1754023445 extends ProtectedModeTemplateBlock
{
  /**
   * Returns 4 from all three exits, matching getX86Count.
   */
  public int execute(Processor cpu)
  {
    Segment segment;
    int memoryAddress;
    int tempInt;
    int newEBX;
    Segment cs;
    int cpuEIP;
    int immb;
    int nextEIP;
    segment = cpu.ds;
    segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    memoryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // The store address is formed from the entry ECX before EBX is produced, so the LEA result
    // cannot affect where the store lands.
    tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(memoryAddress, cpu.ecx);
    memoryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, 4);
    tempInt = cpu.edx;
    tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, tempInt);
    // This is address arithmetic only and reads no memory. With EDX=1 the new EBX is 0; with EDX=0
    // it is 0xFFFFFFFF.
    tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, -1);
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(tempInt);
    newEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tempInt);
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEBX);
    
    try
    {
      // If this write throws, the flags on cpu are left untouched, because the test has not run
      // yet.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, memoryAddress, tempInt);
    }
    catch (ProcessorException pe)
    {
      // commit the state reached before the faulting instruction
      memoryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      tempInt = cpu.ecx;
      tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(memoryAddress, tempInt);
      tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, 4);
      // The LEA finished before the faulting store, so its EBX result must still be committed.
      cpu.ebx = newEBX;
      // 3 bytes is the length of the LEA, so the reported EIP falls on the store that faulted.
      cpu.eip += 3;
      cpu.handleProtectedModeException(pe);
      return 4;
    }
    cs = cpu.cs;
    cpuEIP = cpu.eip;
    // The jump helper gets this end-of-block EIP (entry plus 10, matching getX86Length) together
    // with the displacement 14.
    cpuEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuEIP, 10);
    immb = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEBX);
    int immd = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEBX);
    // EBX is ANDed with itself, so ZF is set only when EDX-1 was zero, which is the EDX=1 case
    // above.
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempInt, immd);
    boolean zeroflag;
    zeroflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
    
    boolean oflaginternal;
    boolean pflaginternal;
    boolean sflaginternal;
    boolean cflaginternal;
    
    try
    {
      nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, cpuEIP, immb, zeroflag);
    }
    catch (ProcessorException pe)
    {
      // commit the state reached before the faulting instruction
      cflaginternal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      pflaginternal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
      sflaginternal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
      oflaginternal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflaginternal);
      cpu.setSignFlag(sflaginternal);
      cpu.setZeroFlag(zeroflag);
      cpu.setParityFlag(pflaginternal);
      cpu.setCarryFlag(cflaginternal);
      cpu.ebx = newEBX;
      // 8 is where the third position group ends in getPositions, which is the start of the jump.
      cpu.eip += 8;
      cpu.handleProtectedModeException(pe);
      return 4;
    }
    cflaginternal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    pflaginternal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
    sflaginternal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
    oflaginternal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflaginternal);
    cpu.setSignFlag(sflaginternal);
    cpu.setZeroFlag(zeroflag);
    cpu.setParityFlag(pflaginternal);
    cpu.setCarryFlag(cflaginternal);
    // nextEIP is absolute because it was already derived from the end-of-block EIP.
    cpu.eip = nextEIP;
    cpu.ebx = newEBX;
    return 4;
  }
  
  public int getX86Length()
  {
    return 10;
  }
  
  public int getX86Count()
  {
    return 4;
  }
  
  public int[] getMicrocodes()
  {
    // The literals -1, 4 and 14 that execute uses as immediates also appear at indexes 3, 11 and
    // 20. Keep them in step if the immediates change.
    int[] result = new int[22];
    result[0] = 14;
    result[1] = 309;
    result[2] = 3;
    result[3] = -1;
    result[4] = 79;
    result[5] = 200;
    result[6] = 0;
    result[7] = 199;
    result[8] = 14;
    result[9] = 308;
    result[10] = 3;
    result[11] = 4;
    result[12] = 161;
    result[13] = 0;
    result[14] = 199;
    result[15] = 222;
    result[16] = 57;
    result[17] = 191;
    result[18] = 2;
    result[19] = 8;
    result[20] = 14;
    result[21] = 23;
    return result;
  }
  
  public int[] getPositions()
  {
    // The group ends 3, 6, 8 and 10 mark the four instructions. The fault paths' eip += 3 and eip
    // += 8 must match the first and third of these.
    int[] result = new int[22];
    result[0] = 3;
    result[1] = 3;
    result[2] = 3;
    result[3] = 3;
    result[4] = 3;
    result[5] = 3;
    result[6] = 3;
    result[7] = 6;
    result[8] = 6;
    result[9] = 6;
    result[10] = 6;
    result[11] = 6;
    result[12] = 6;
    result[13] = 6;
    result[14] = 8;
    result[15] = 8;
    result[16] = 8;
    result[17] = 8;
    result[18] = 10;
    result[19] = 10;
    result[20] = 10;
    result[21] = 10;
    return result;
  }
}
