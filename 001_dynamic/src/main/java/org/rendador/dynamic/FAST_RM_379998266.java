/*
 * Runs a single 5-byte real-mode far jump: the immediate 2495 goes through
 * cs_hef_JUMP_FAR_O16_reg1_cs to become the new code segment, and 10427 becomes the new eip.
 * cpu.cs and cpu.eip are assigned only after the segment step succeeds. If that step throws, eip
 * is left in place and the exception goes to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_379998266 extends RealModeTemplateBlock
{
    /**
     * Returns codeptr (1) on both the jump path and the exception path.
     */
    public int execute(Processor cpu)
    { // start at position 0
        int codeptr = 1;
        int selector = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2495);
        Segment reg0 = cpu.cs;
        Segment reg1;
        try {
            reg1 = RealModeUCodeStaticMethods.cs_hef_JUMP_FAR_O16_reg1_cs(selector, reg0);
        } catch (ProcessorException e) {
            // The jump is the block's first and only instruction, so its offset, and the
            // increment, is 0.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return codeptr;
        }

        int wordToWrite = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(10427);
        wordToWrite = RealModeUCodeStaticMethods.eip_nef_JUMP_FAR_O16_reg0(wordToWrite);
        cpu.cs = reg1;
        // eip is replaced by the target offset rather than advanced by the 5-byte length.
        cpu.eip = wordToWrite;
        return codeptr;
    }

    public int getX86Length() { return 5; }

    public int getX86Count() { return 1; }

    public int[] getMicrocodes()
    {
        // The two jump immediates, 10427 and 2495, appear in this list.
        return new int[] { 2, 13, 10427, 27, 2495, 142 };
    }

    public int[] getPositions()
    {
        // All six microcodes sit in the one instruction, ending at offset 5 as getX86Length
        // reports.
        return new int[] { 5, 5, 5, 5, 5, 5 };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
        {
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }

        return sb.toString();
    }

}
