/*
 * Runs one 16-bit near call as a protected-mode block. It writes the return address, the EIP 3
 * bytes further on, to the stack at SS:ESP, derives the new ESP, and computes the call target from
 * CS, that return address and the displacement 989. ESP and EIP change in the Processor only after
 * every step in the try has succeeded. The other methods report a 3-byte length, one instruction
 * and four microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_102762 extends ProtectedModeTemplateBlock
{

    public FAST_PM_102762 ()
    {
    }

    public int execute(Processor cpu)
    {
        int data0;
        int lcpuflags;

        lcpuflags = 1;
        /* checkSS */
        Segment seg0 = cpu.ss;

        int x86EIP;

        /* loadESP */
        int addr0 = cpu.esp;

        /* updateEIP */
        data0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        x86EIP = data0;

        int newESP;
        int newEIP;

        // On any ProcessorException, EIP is left as it was (adding 0) and ESP is not touched,
        // because newESP and newEIP are copied only after the try. A stack write that had already
        // completed remains in memory.
        try {
            /* memoryWrite */
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, addr0, data0);

            /* subESP */
            newESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(seg0, addr0);

            /* loadIW */
            data0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(989);

            /* checkCS */
            Segment seg1 = cpu.cs;

            /* call */
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(seg1, x86EIP, data0);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return lcpuflags;
        }
        cpu.eip = newEIP;
        cpu.esp = newESP;
        return lcpuflags;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 1;
    }

    /**
     * Entry 2 repeats the call displacement 989 that execute passes to the immediate load.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[4];
        microcodes[0] = 2;
        microcodes[1] = 13;
        microcodes[2] = 989;
        microcodes[3] = 28;
        return microcodes;
    }

    /**
     * All four entries carry offset 3 because the block is a single 3-byte instruction.
     */
    public int[] getPositions()
    {
        int positions[] = new int[4];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            display.append(i).append(": ").append(microcodes[i]).append('\n');

        return display.toString();
    }
}
