/*
 * Emulates one 5-byte near CALL with a 32-bit relative displacement. The address of the next
 * instruction is pushed on the SS stack at ESP, and the new EIP is computed from it and the
 * immediate displacement. EIP and ESP are written only after the push, the ESP update and the
 * target computation all succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

//CALL O32 rel32 : * : 
public class FAST_PM__875929 extends ProtectedModeTemplateBlock
{
    public int getX86Length() { return 5; }

    public int getX86Count() { return 1; }

    public int[] getMicrocodes() { return new int[] {2, 255, 27438, 472}; }

    public int[] getPositions() { return new int[] {5, 5, 5, 5}; }

    public int execute(Processor cpu)
    {
        int x86count = 1;

        Segment seg0 = cpu.ss;
        int reg0 = cpu.esp;
        // return address pushed by the call
        int reg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int reg2;
        int reg3;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, reg0, reg1);
            reg2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, reg0);
            reg3 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-38098));
        } catch (ProcessorException e) {
            // Nothing has been committed, so EIP stays on the CALL and ESP keeps its old value
            // when the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        cpu.eip = reg3;
        cpu.esp = reg2;
        return x86count;
    }
}
