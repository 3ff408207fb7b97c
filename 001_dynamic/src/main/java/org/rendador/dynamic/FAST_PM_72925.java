/*
 * Runs one three-byte protected-mode jump whose 16-bit immediate operand is 25; the O16 jump
 * helper turns the segment, the offset past the instruction and that operand into the new EIP. A
 * ProcessorException leaves EIP on the jump and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_72925 extends ProtectedModeTemplateBlock
{
    public FAST_PM_72925()
    {
    }

    public int execute(Processor processor)
    {
        int x86Count = 1;

        int reg0;
        Segment arg0;
        int arg1;
        int arg2;
        arg0 = processor.cs;
        arg1 = 3;
        arg2 = processor.eip;
        // The literal 3 in arg1 is replaced here by the EIP that follows this 3-byte instruction.
        arg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(arg2, arg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(25);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(arg0, arg1, reg0);
        } catch (ProcessorException pe) {
            // EIP is not moved because the jump is the block's only instruction and did not
            // complete.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        processor.eip = reg0;
        return x86Count;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            2, 13, 25, 75
        });
    }

    public int[] getPositions()
    {
        return (new int[] {
            3, 3, 3, 3
        });
    }

    /**
     * Output is toString followed by "0: 2", "1: 13", "2: 25" and "3: 75".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int ucodes[] = getMicrocodes();
        for(int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');

        return sb.toString();
    }
}
