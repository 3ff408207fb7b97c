/*
 * Sets EAX to 1 and then takes a 32-bit relative jump of 457 bytes, measured from the end of the
 * 10-byte block. EAX is held in a local and written only once the jump resolves without throwing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1147733893 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        Segment seg0 = cpu.cs;
        // Base for the jump: EIP plus 10, the address just past both instructions.
        int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,10);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(457);
        int newEip;
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, eip_x86length, reg0);
        } catch (ProcessorException pe) {
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // The 5-byte load of 1 into EAX has finished, so EAX is written and EIP points at the
            // jump.
            cpu.eip += (5);
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        cpu.eip = (newEip);
        cpu.eax = eax;
        return 2;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
            255,
            1,
            155,
            2,
            255,
            457,
            430,
        };
    }

    /**
     * Seven entries matching getMicrocodes; 5 marks the end of the load and 10 the end of the
     * jump.
     */
    public int[] getPositions() {
        return new int[] {
            5,
            5,
            5,
            10,
            10,
            10,
            10,
        };
    }
}
