/*
 * Runs one three-byte instruction on a Processor in protected mode. It passes the CS segment, an
 * eip computed from the block length, and the 16-bit immediate 55679 to the jump helper, and the
 * helper's result becomes cpu.eip. The other methods describe the block: its byte length, its
 * instruction count, the microcode list with matching positions, and a printable dump of that
 * list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1798199 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int reg0, reg1;
        Segment seg0;
        
        seg0 = cpu.cs;
        // The new eip is built in a local, so cpu.eip is written only after the jump helper
        // returns without a fault.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(55679);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(seg0, reg0, reg1);
        } catch (ProcessorException pex1) {
            // On a fault, eip stays at offset 0, which is the start of the one instruction, and
            // the Processor handles the exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pex1);
            return 1;
        }
        cpu.eip = reg0;
        return 1;
    }
    
    public int getX86Length() {
        return 3;
    }
    
    public int getX86Count() {
        return 1;
    }
    
    public int[] getMicrocodes() {
        return new int[] { 2, 13, 55679, 75 };
    }
    
    public int[] getPositions() {
        return new int[] { 3, 3, 3, 3 };
    }
    
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for ( int i = 0; i < array.length; i++ )
            builder.append(i).append(": ").append(array[i]).append('\n');
        return builder.toString();
    }
}
