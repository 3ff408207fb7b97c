/*
 * Runs two x86 instructions spanning five bytes: it sets AX to 4, then takes an unconditional
 * short jump of 3 from the end of the block. The new eax is held in a local and written only after
 * the jump succeeds. If the jump throws ProcessorException, AX is still set, eip is moved to the
 * jump's offset 3, and handleProtectedModeException takes over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1221687746 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Count = 2;
        int regInt0 = processor.eax;
        int regInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4);
        // Only the low 16 bits of eax are replaced; the upper half comes from the original value.
        regInt0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(regInt0, regInt1);
        Segment regSegment0 = processor.cs;
        // eip plus 5 is the end of the block, and the jump displacement of 3 is applied relative
        // to it.
        int regInt2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int regInt3;
        try {
            regInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
            int regInt4 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(regSegment0, regInt2, regInt3);
            processor.eip = regInt4;
        } catch (ProcessorException pe) {
            // jmp can only cause exception
            processor.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, regInt1);
            processor.eip += 3;    // eip of the faulting instruction
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        processor.eax = regInt0;
        return x86Count;
    }

    public int getX86Length() {
        return 5;
    }
    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
            13,
            4,
            12,
            2,
            8,
            3,
            70,
        };
    }

    /**
     * The first three entries sit at 3, the offset the handler adds to eip. The last four sit at
     * 5, equal to getX86Length.
     */
    public int[] getPositions() {
        return new int[]{
            3,
            3,
            3,
            5,
            5,
            5,
            5,
        };
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
