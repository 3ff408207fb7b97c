/*
 * Runs a fixed two-instruction protected-mode sequence as one compiled block: ESI is ANDed with
 * itself to produce flags, then a conditional jump on the zero flag picks the next EIP. execute
 * keeps every result in locals and writes flags and EIP to the Processor only after the jump
 * helper returns, or inside the catch before the fault is passed on. The four getters report the
 * block's shape, and their constants must stay in step with the numbers hard-coded in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1742408835 extends ProtectedModeTemplateBlock
{
  /**
   * Returns 2 on both the normal and the fault path, the same value getX86Count reports.
   */
  public int execute(Processor cpu)
  {
    int tempInt;
    Segment cs;
    int cpuEIP;
    int immb;
    int nextEIP;
    cs = cpu.cs;
    cpuEIP = cpu.eip;
    // The jump helper is given this end-of-block EIP (entry EIP plus 8, matching getX86Length)
    // together with the displacement -186 loaded next.
    cpuEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuEIP, 8);
    immb = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-186);
    tempInt = cpu.esi;
    boolean zeroflag;
    // Both operands are the same ESI value, so ZF ends up set only when ESI is zero: ESI=0 gives
    // ZF set, and ESI=5 gives ZF clear.
    tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(tempInt), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(tempInt));
    zeroflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
    
    boolean oflaginternal;
    boolean pflaginternal;
    boolean sflaginternal;
    boolean cflaginternal;
    
    try
    {
      // This can throw before anything has been written to cpu, so the catch must commit the flags
      // itself.
      nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, cpuEIP, immb, zeroflag);
    }
    catch (ProcessorException pe)
    {
      // commit the state reached before the faulting instruction
      cflaginternal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      pflaginternal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
      sflaginternal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
      oflaginternal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      cpu.setOverflowFlag(oflaginternal);
      cpu.setSignFlag(sflaginternal);
      cpu.setZeroFlag(zeroflag);
      cpu.setParityFlag(pflaginternal);
      cpu.setCarryFlag(cflaginternal);
      // 2 is the position recorded for the first four microcodes in getPositions, which is where
      // the flag-setting instruction ends, so the reported EIP is that of the jump.
      cpu.eip += 2;
      // Called last so that the handler sees the flags and EIP already committed.
      cpu.handleProtectedModeException(pe);
      return 2;
    }
    cflaginternal = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    pflaginternal = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
    sflaginternal = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt);
    oflaginternal = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    cpu.setOverflowFlag(oflaginternal);
    cpu.setSignFlag(sflaginternal);
    cpu.setZeroFlag(zeroflag);
    cpu.setParityFlag(pflaginternal);
    cpu.setCarryFlag(cflaginternal);
    // Assigned, not added, because nextEIP was derived from the end-of-block EIP.
    cpu.eip = nextEIP;
    return 2;
  }
  
  public int getX86Length()
  {
    return 8;
  }
  
  public int getX86Count()
  {
    return 2;
  }
  
  public int[] getMicrocodes()
  {
    int[] result = new int[8];
    result[0] = 204;
    result[1] = 272;
    result[2] = 57;
    result[3] = 191;
    result[4] = 2;
    result[5] = 255;
    result[6] = -186;
    result[7] = 418;
    return result;
  }
  
  public int[] getPositions()
  {
    // One entry per microcode index in getMicrocodes, holding the byte offset where the owning
    // instruction ends; the last entry equals getX86Length (8).
    int[] result = new int[8];
    result[0] = 2;
    result[1] = 2;
    result[2] = 2;
    result[3] = 2;
    result[4] = 8;
    result[5] = 8;
    result[6] = 8;
    result[7] = 8;
    return result;
  }
}
