/*
 * Runs a block of one 32-bit jump. The eip, advanced by the block length 5, and the immediate 2171
 * go to the jump helper, and its result replaces cpu.eip. If the helper throws ProcessorException,
 * eip is left unchanged and the exception goes to handleProtectedModeException. Both paths return
 * 1, matching getX86Count. The microcode and position tables each have four entries, all at
 * position 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_372368
        extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int micro_count = 1;

        Segment n1964_cs = cpu.cs;
        int n2904_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,5);
        int n2814_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2171);
	
        int n1924_eip;
        try {
            n1924_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(n1964_cs,n2904_eip,n2814_reg0);
        } catch (ProcessorException e) {
            // Nothing has completed, so adding 0 keeps eip at the jump's start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return micro_count;
        }
        
        cpu.eip = n1924_eip;
        return micro_count;
    }

    public int getX86Length() { return 5; }

    public int getX86Count() { return 1; }

    public int[] getMicrocodes() {
        int[] x = new int[4];

        x[0] = 2; x[1] = 255; x[2] = 2171;
        x[3] = 430;

        return x;
    }

    public int[] getPositions() {
        int[] x = new int[4];

        x[0] = 5; x[1] = 5; x[2] = 5;
        x[3] = 5;

        return x;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The output is toString() followed by four "index: value" lines, the first being "0: 2".
        sb.append(toString()).append('\n');
        int[] x = getMicrocodes();
        for (int i = 0; i < x.length; i++)
            sb.append(i).append(": ").append(x[i]).append('\n');
        return sb.toString();
    }
}
