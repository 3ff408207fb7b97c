/*
 * Emulates a single 5-byte protected-mode relative JMP: the target is the address after the
 * instruction plus 18083, worked out by the jump helper with CS, and it becomes the new eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_865640 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int executedCount = 1;
        Segment cs = cpu.cs;
        // The offset is added to eip + 5, the end of the instruction, not to its start.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18083);
        int jumpTarget;
    try {
        jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, jumpOffset);
    } catch (ProcessorException e) {
        // On a fault eip stays on the JMP itself and the processor handles the exception; the
        // method still returns 1.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return executedCount;
    }
        cpu.eip = jumpTarget;
        return executedCount;
    }
    
    public int getX86Length() { return 5; }
    public int getX86Count() { return 1; }

    public int[] getMicrocodes()
    {
    // Four microcodes, all at position 5 in getPositions, since the block holds one instruction.
    return new int[] { 2, 255, 18083, 430 };
    }

    public int[] getPositions()
    {
    return new int[] { 5, 5, 5, 5 };
    }
    public String getDisplayString()
    {
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    int[] microcodes = getMicrocodes();
    for (int i = 0; i < microcodes.length; i++) {
        sb.append(i).append(": ").append((microcodes[i])).append('\n');
    }

    return sb.toString();
    }
    

}
