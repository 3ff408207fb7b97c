/*
 * Runs a single 2-byte JA instruction in protected mode with the 8-bit displacement 6. The carry
 * and zero flags are read from the CPU and passed to the helper, which chooses between the next
 * address and the target. A fault leaves EIP at the instruction start and goes to the CPU's
 * handler. Otherwise the chosen EIP is stored. The flags are only read, never changed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_67554 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment vcs;

        vcs = cpu.cs;
        int veip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        int vreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
                
        // JA jumps only when CF and ZF are both clear. If either is set, the helper should return
        // veip as given, the address after the instruction.
        boolean vcf = cpu.getCarryFlag();
        boolean vzf = cpu.getZeroFlag();
        try {
            veip = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(vcs, veip, vreg0, vcf, vzf);
        } catch (ProcessorException e) {
            // Nothing has been stored yet, so EIP stays on the JA and the instruction can run
            // again once the exception is handled.
            cpu.eip  += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }

        cpu.eip = veip;
        return 1;
    }
    
    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[] {2, 8, 6, 98};
    }

    /**
     * All four microcodes belong to the one instruction, which ends at byte offset 2.
     */
    public int[] getPositions() {
        return new int[] {2, 2, 2, 2};
    }

    public String getDisplayString() {
        StringBuilder out = new StringBuilder();
        out.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            out.append(i).append(": ").append(uCodes[i]).append('\n');
        }
        return out.toString();
    }
}
