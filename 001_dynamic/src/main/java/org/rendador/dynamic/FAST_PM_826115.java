/*
 * Runs a translated single 5-byte x86 jump in protected mode. It computes the address after the
 * instruction and loads the 32-bit immediate 16808. It then passes both, with cs, to the jump
 * helper, which yields the new eip. eip is written only after that helper returns. On a
 * ProcessorException eip is left unchanged and the exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_826115
    extends ProtectedModeTemplateBlock
{

  public int execute(Processor cpu)
  {
    // Returned to the caller; it matches the one instruction that getX86Count reports.
    int tmpTranslationIndex = 1;
    
    int temp1;
    int temp2;
    int temp3;
  
    
    try {
        Segment tempC = cpu.cs;
        temp1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16808);
        temp3 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(tempC, temp1, temp2);
        
        cpu.eip = temp3;
    } catch(ProcessorException e) {
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
    }
    
    return tmpTranslationIndex;
  }
  
    public int getX86Length()
    {
        return 5;
    }
    
    public int getX86Count()
    {
        return 1;
    }
  
    public int[] getMicrocodes()
    {
        // Pairs index by index with getPositions, whose four entries are all 5, the end of the
        // single instruction.
        return new int[] {2, 255, 16808, 430,};
    }
  
    public int[] getPositions()
    {
        return new int[] {5, 5, 5, 5,};
    }
    
    public String getDisplayString()
    {
        StringBuilder temp = new StringBuilder();
        temp.append(toString());
        temp.append('\n');
        int[] mcode = getMicrocodes();
        for (int i = 0; i < mcode.length; i++) {
            temp.append(i);
            temp.append(": ");
            temp.append(mcode[i]);
            temp.append('\n');
        }
        return temp.toString();
    }
}
