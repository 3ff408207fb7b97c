/*
 * Runs six protected-mode instructions as one block: five 32-bit pops from the SS stack into EBP,
 * EDI, ESI, ECX and EBX, then a 32-bit return that takes EIP from the stack. execute keeps the
 * running stack pointer in a local so each pop reads where the previous one stopped. Each register
 * is committed before the next step starts.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1692752682 extends ProtectedModeTemplateBlock
{

  public int execute(Processor cpu)
  {
    int nextEIP = 6;
    int tempreg0, tempreg1;
    Segment segtemp0 = cpu.ss;
    int eipTemp = 0;
    // stackValue mirrors ESP between steps. Each store also writes it to cpu.esp, so a later fault
    // sees the stack as popped so far.
    int stackValue = cpu.esp;
    int targetValue = 0;

    // eipTemp counts the instructions completed before a fault
    try {
      eipTemp +=0;
      // The popped value and the new stack pointer are both computed before any write, so a fault
      // while reading leaves this pop's register and ESP unchanged.
      tempreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      tempreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0( tempreg0 );
      cpu.esp = stackValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( tempreg1 );
      eipTemp +=1;
      tempreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      tempreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( tempreg0 );
      cpu.esp = stackValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( tempreg1 );
      eipTemp +=1;
      tempreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      tempreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( tempreg0 );
      cpu.esp = stackValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( tempreg1 );
      eipTemp +=1;
      tempreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      tempreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0( tempreg0 );
      cpu.esp = stackValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( tempreg1 );
      eipTemp +=1;
      tempreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      tempreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp( segtemp0,  stackValue );
      cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( tempreg0 );
      cpu.esp = stackValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( tempreg1 );
      eipTemp +=1;
      // EIP and ESP are written only after both return helpers have succeeded.
      targetValue = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp( segtemp0,  stackValue );
      stackValue = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp( segtemp0,  stackValue );
      cpu.eip = targetValue;
      cpu.esp = stackValue;

    } catch (ProcessorException e) {
      // All six instructions are one byte long (length 6, count 6), so the count of finished
      // instructions is also the byte distance to the failing one. For example, a fault in the
      // third pop adds 2, which leaves EIP on that pop.
      cpu.eip += eipTemp;
      cpu.handleProtectedModeException(e);
    }

    // The same value is returned with or without an exception, and it equals getX86Count.
    return nextEIP;
  }

  public int getX86Length()
  {
    return 6;
  }
  
  public int getX86Count()
  {
    return 6;
  }

  public int[] getMicrocodes()
  {
    // Three entries per pop and two for the return; this array must match getPositions in length
    // and order.
    int[] microcodes = new int[17];
    microcodes[0]=516;
    microcodes[1]=257;
    microcodes[2]=10;
    microcodes[3]=516;
    microcodes[4]=206;
    microcodes[5]=10;
    microcodes[6]=516;
    microcodes[7]=207;
    microcodes[8]=10;
    microcodes[9]=516;
    microcodes[10]=205;
    microcodes[11]=10;
    microcodes[12]=516;
    microcodes[13]=200;
    microcodes[14]=10;
    microcodes[15]=2;
    microcodes[16]=475;
    return microcodes;
  }
 
  public int[] getPositions()
  {
   // Each entry goes with the microcode at the same index, and the values step from 1 to 6, one
   // per instruction.
   int[] positions = new int[17];
   positions[0]=1;
   positions[1]=1;
   positions[2]=1;
   positions[3]=2;
   positions[4]=2;
   positions[5]=2;
   positions[6]=3;
   positions[7]=3;
   positions[8]=3;
   positions[9]=4;
   positions[10]=4;
   positions[11]=4;
   positions[12]=5;
   positions[13]=5;
   positions[14]=5;
   positions[15]=6;
   positions[16]=6;
   return positions ;
  }

}
