/*
 * Executes a single three-byte call as a compiled block. It writes the return EIP to the SS stack,
 * updates ESP, and computes the target EIP from CS and the word immediate 499. The new EIP and ESP
 * stay in locals and are stored into cpu only after all three steps succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_87572
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        int reg0, esp;
        int instructionCount = 1;

        seg0 = cpu.ss;
        esp = cpu.esp;
        // reg0 starts as the EIP-update result for length 3, the same as getX86Length. That value
        // is written to the stack before reg0 is reused for the target.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,3);
        try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0,esp,reg0);
                esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(seg0,esp);
                reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs,reg0,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(499));
            }
        catch (ProcessorException e)
            { 
/*EX*/
               cpu.eip += 0;
               // With eip += 0 and the local esp and reg0 discarded, cpu keeps its original EIP
               // and ESP when the stack write or target computation throws.
               cpu.handleProtectedModeException(e);
/*END*/
                return instructionCount;
            }
/*SET REGISTERS*/
        cpu.eip = reg0;
        cpu.esp = esp;
/*END*/
        return instructionCount;
    }

    public int getX86Length() { return 3; }
    public int getX86Count() { return 1; }
    public int[] getMicrocodes()
    {
       // The 499 at index 2 is the same immediate passed to the call helper in execute.
       int[] microcodes = new int[4];
       microcodes[0] = 2;
       microcodes[1] = 13;
       microcodes[2] = 499;
       microcodes[3] = 28;
       return microcodes;
    }

    public int[] getPositions()
    {
       int[] positions = new int[4];
       positions[0] = 3;
       positions[1] = 3;
       positions[2] = 3;
       positions[3] = 3;
       return positions;
    }

}
