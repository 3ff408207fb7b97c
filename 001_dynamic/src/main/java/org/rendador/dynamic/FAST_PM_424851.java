/*
 * Emulates a single 5-byte relative near jump in protected mode. execute takes the address after
 * the jump from cpu.eip and passes it, with the immediate offset and CS, to the jump helper. It
 * stores the resulting EIP only if no ProcessorException is thrown. The other methods return fixed
 * data for this one-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_424851  extends ProtectedModeTemplateBlock {

    public FAST_PM_424851 () {
    }

    public int execute(Processor cpu) {
        int blockResult = 1;

        // relative near jump by 3864
        Segment cs = cpu.cs;
        // The jump target is based on the address following this 5-byte instruction, not on
        // cpu.eip itself.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3864);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException e) {
            // On a fault EIP stays at the jump itself (offset 0) while the processor handles the
            // exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return blockResult;
        }

        cpu.eip = newEip;

        return blockResult;
    }

    public int getX86Length () {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] result = new int[4];
    /* 0000 */  result[0] = 2;
    /* 0001 */  result[1] = 255;
    /* 0002 */  result[2] = 3864;
    /* 0003 */  result[3] = 430;
        return result;
    }

    public int[] getPositions() {
        // All four entries are 5, which is the end of the single instruction and the value of
        // getX86Length.
        int[] result = new int[4];
    /* 0000 */  result[0] = 5;
    /* 0001 */  result[1] = 5;
    /* 0002 */  result[2] = 5;
    /* 0003 */  result[3] = 5;
        return result;
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++) {
            buffer.append(i).append(": ").append(mc[i]).append('\n');
        }
        return buffer.toString();
    }
}
