/*
 * Runs a two-byte block: a one-byte POP into SI followed by a one-byte RET, both using 16-bit
 * stack addressing on SS. Each stack read is guarded on its own, so a fault leaves the processor
 * exactly as far as the completed instructions. A POP fault commits nothing; a RET fault commits
 * the POP's SI and SP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_11360075 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int reg0, reg1;
        Segment seg0 = cpu.ss;
        int esp = cpu.esp;
        int return_count = 2;

        // pop into SI
        try {
        // Adding zero to EIP below keeps the fault on the POP, since nothing has completed yet.
        reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0; // adjust for the instructions already attempted
            cpu.handleRealModeException(e);
            return return_count;
        }
        // reg1 is SP after the pop, and the return address is read from there.
        reg1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));

        // ret
        int eip;
        try {
        eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(seg0, reg1);
        } catch (ProcessorException e) {
            // the pop has completed, so commit it before raising the fault
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg0);
            cpu.esp = reg1;
            // EIP steps over the one-byte POP, so the fault is reported at the RET.
            cpu.eip++;
            cpu.handleRealModeException(e);
            return return_count;
        }
        // SP after the return address is removed as well.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(reg1);
        // SI is built from the popped word only after the RET read has succeeded.
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg0);

        cpu.eip = eip;
        cpu.esi = esi;
        cpu.esp = newEsp;
        return return_count;
    }

    public int[] getMicrocodes()
    {
        int[] microCodes = 
            new int[] {11, 40, 10, 2, 32};
            return microCodes;
    }

    public int[] getPositions()
    {
        // One entry per microcode; the last equals the two-byte block length.
        int[] positions = 
            new int[] {1, 1, 1, 2, 2};
            return positions;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int getX86Length()
    {
        return 2;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        s.append(this.toString()).append('\n');
        int[] microCodes = getMicrocodes();
        for (int i = 0; i < microCodes.length; i++) {
            s.append(i).append(": ").append(microCodes[i]).append('\n');
        }
        return s.toString();
    }

}
