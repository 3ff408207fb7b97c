/*
 * Sets EAX to 1 and then takes a 32-bit relative jump of 128 bytes, counted from the end of the
 * 10-byte block. The EAX value waits in a local until the jump has been resolved.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1147744092 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        Segment seg0 = cpu.cs;
        // The jump target is worked out from EIP plus 10, the first byte after the block.
        int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,10);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(128);
        int newEip;
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0, eip_x86length, reg0);
        } catch (ProcessorException pe) {
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // After a fault the first 5-byte instruction counts as done, so EAX gets 1 and EIP is
            // left at the start of the jump.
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
            128,
            430,
        };
    }

    /**
     * Seven entries, one per microcode: three end at byte 5 with the load, four at byte 10 with
     * the jump.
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
