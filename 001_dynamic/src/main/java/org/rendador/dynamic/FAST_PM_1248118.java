/*
 * Performs one 32-bit near jump: the address after the 5-byte instruction, CS and the immediate
 * 30421 give the new EIP, which is written to cpu only if the jump computation succeeds.
 */
package org.rendador.dynamic;

public class FAST_PM_1248118 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
        int execCounter = 1;
        org.rendador.emulator.processor.Segment t0 = cpu.cs;
        int t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(30421);
        try {
            // On success t1 becomes the jump target; a ProcessorException skips the commit below.
            t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(t0, t1, t2);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Adding 0 leaves EIP at the start of the jump when the exception is handled, so
            // nothing of this block counts as done.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        cpu.eip = t1;
        return execCounter;
    }

    public int getX86Length() {
        return 5;
    }
    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        // Four microcodes, all mapped to offset 5 by getPositions because the block holds one
        // instruction.
        return new int[] {2, 255, 30421, 430};
    }

    public int[] getPositions() {
        return new int[] {5, 5, 5, 5};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
