/*
 * Executes a single 5-byte jump: it computes the address after the instruction, passes that and
 * the immediate 19866 to the jump helper, and stores the result in EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Relative 32-bit jump by 19866 after a 5-byte instruction
@SuppressWarnings("unused")
public class FAST_PM_920913 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 1, the instruction count from getX86Count, both after the jump and after a fault.
     */
    public int execute(Processor cpu)
    {
        int var_reg0;
        Segment var_cs;
        int var_eip;

        var_cs = cpu.cs;
        // The fall-through EIP is the current EIP plus the 5-byte length that getX86Length
        // reports.
        int var_nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        var_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19866);
        try
        {
            var_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(var_cs, var_nextEip, var_reg0);
        }
        catch (ProcessorException e)
        {
            // The jump is the only instruction, so on a fault EIP stays at its start and the
            // handler receives the fault with nothing else written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }
        // EIP is the only processor state this block writes.
        cpu.eip = var_eip;
        return 1;

    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 1;
    }

    /**
     * Entry 2 is the 19866 immediate used in execute; all four positions are 5 because every
     * microcode belongs to the one instruction.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[4];
        codes[0] = 2;
        codes[1] = 255;
        codes[2] = 19866;
        codes[3] = 430;
        return codes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[4];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        return positions;
    }

    /**
     * A toString line followed by one "index: code" line per microcode, such as "2: 19866".
     */
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(toString())
                .append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            str.append(i)
                    .append(": ")
                    .append(codes[i])
                    .append('\n');
        return str.toString();
    }

}
