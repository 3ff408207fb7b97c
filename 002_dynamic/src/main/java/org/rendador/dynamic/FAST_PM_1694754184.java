/*
 * Runs a compare of EDX with 100 followed by a short jump-if-less, as one five-byte block of two
 * instructions. The difference feeds only the flags, and EDX is never written. Overflow and sign
 * are computed first because the jump helper needs them. The other four flags are derived after
 * the jump, and both exit paths commit all six.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1694754184 extends ProtectedModeTemplateBlock
{

  public int execute(Processor cpu)
  {
    int nextEIP = 2;
    int tempreg0, tempreg1,tempreg2;
    Segment segtemp0 = cpu.cs;
    int eipTemp;
    int eipValue = cpu.eip;
    // eipTemp is the address just past the five-byte block, and it is the base passed to the jump
    // helper along with the offset 22.
    eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( eipValue , 5);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 22 );
    // tempreg2 holds EDX, tempreg1 holds 100, and tempreg0 holds their difference. For example,
    // EDX = 50 gives -50, with sign set and overflow clear, which is the signed less-than case.
    tempreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( tempreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx( cpu.edx ), tempreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 100 ) );
    // tempreg2 becomes a value derived from the original EDX operand, which the carry, auxiliary
    // and overflow helpers use with the result.
    tempreg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( tempreg2 );
    boolean oflagTemp = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( tempreg0, tempreg1, tempreg2 );
    boolean sflagTemp = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( tempreg0 );
    int jumpTarget;

    try {
   	  jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag( segtemp0,  eipTemp,  jumpOffset,  oflagTemp,  sflagTemp );

    } catch (ProcessorException e) {
      boolean cflagTemp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( tempreg2, tempreg1 );
      boolean pflagTemp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( tempreg0 );
      boolean aflagTemp = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( tempreg0, tempreg1, tempreg2 );
      boolean zflagTemp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( tempreg0 );
      cpu.setOverflowFlag( oflagTemp );
      cpu.setSignFlag( sflagTemp );
      cpu.setZeroFlag( zflagTemp );
      cpu.setAuxiliaryCarryFlag( aflagTemp );
      cpu.setParityFlag( pflagTemp );
      cpu.setCarryFlag( cflagTemp );
      // The compare had finished when the jump faulted, so EIP moves past its three bytes only and
      // lands on the jump.
      cpu.eip += 3;
      cpu.handleProtectedModeException(e);
      return nextEIP;
    }

    boolean cflagTemp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( tempreg2, tempreg1 );
    boolean pflagTemp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( tempreg0 );
    boolean aflagTemp = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( tempreg0, tempreg1, tempreg2 );
    boolean zflagTemp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( tempreg0 );
    cpu.setOverflowFlag( oflagTemp );
    cpu.setSignFlag( sflagTemp );
    cpu.setZeroFlag( zflagTemp );
    cpu.setAuxiliaryCarryFlag( aflagTemp );
    cpu.setParityFlag( pflagTemp );
    cpu.setCarryFlag( cflagTemp );
    // The helper chose jumpTarget from eipTemp, the offset and the two flags.
    cpu.eip = jumpTarget;
    return nextEIP;
  }

  public int getX86Length()
  {
    return 5;
  }
  
  public int getX86Count()
  {
    return 2;
  }

  public int[] getMicrocodes()
  {
    // The first five entries belong to the compare and the last four to the jump, matching
    // positions 3 and 5.
    int[] microcodes = new int[9];
    microcodes[0]=220;
    microcodes[1]=168;
    microcodes[2]=100;
    microcodes[3]=16;
    microcodes[4]=167;
    microcodes[5]=2;
    microcodes[6]=8;
    microcodes[7]=22;
    microcodes[8]=105;
    return microcodes;
  }
 
  public int[] getPositions()
  {
   int[] positions = new int[9];
   positions[0]=3;
   positions[1]=3;
   positions[2]=3;
   positions[3]=3;
   positions[4]=3;
   positions[5]=5;
   positions[6]=5;
   positions[7]=5;
   positions[8]=5;
   return positions ;
  }

}
