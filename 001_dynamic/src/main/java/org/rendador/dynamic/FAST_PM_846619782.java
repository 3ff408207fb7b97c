/*
 * Runs a fixed three-instruction protected-mode sequence in one call: it loads a value through DS,
 * puts an immediate in AX and the loaded value in DX, then makes a 16-bit jump through CS using
 * EIP advanced by 8 and an immediate of 0. Results are held in locals and reach the Processor only
 * at an exit, so each exit commits just the steps finished before it. The getters describe the
 * same block: 8 bytes, 3 instructions and a byte offset for each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_846619782
        extends ProtectedModeTemplateBlock
{
    public int execute(Processor processorVal)
    {
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4;
        Segment tempSeg0;

        int nextYieldPoint;

        tempSeg0 = processorVal.ds;

        try
        {
            // This load is the first step that can throw; if it does, nothing it read is kept.
            tempInt0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(tempSeg0);
        }
        catch (ProcessorException except)
        {
            // AX is still set from the immediate and EIP moves by 3, the first offset in
            // getPositions, before the exception goes to the processor.
            processorVal.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processorVal.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x1a40));
            processorVal.eip += 3;
            processorVal.handleProtectedModeException(except);
            return 3;
        }

        // register results are only written back once the jump has succeeded
        tempInt1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processorVal.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x1a40));
        tempInt2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processorVal.edx, tempInt0);
        tempSeg0 = processorVal.cs;
        // The fall-through address uses the block's full 8-byte length, the same value
        // getX86Length reports.
        tempInt3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processorVal.eip, 8);
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000);
        try
        {
            nextYieldPoint = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(tempSeg0, tempInt3, tempInt4);
        }
        catch (ProcessorException except)
        {
            // Both register moves come before the jump, so they are committed here; EIP moves by
            // 5, the last offset before the jump's entries in getPositions.
            processorVal.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processorVal.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x1a40));
            processorVal.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processorVal.edx, tempInt0);
            processorVal.eip += 5;
            processorVal.handleProtectedModeException(except);
            return 3;
        }


        processorVal.eip = nextYieldPoint;
        processorVal.edx = tempInt2;
        processorVal.eax = tempInt1;
        // Every path returns 3, the same count getX86Count gives.
        return 3;
    }

    public int getX86Length()
    { return 8; }

    public int getX86Count()
    { return 3; }

    public int[] getMicrocodes()
    { return new int[]{13, 0x1a40, 12, 51, 42, 2, 13, 0, 75}; }

    /**
     * Each entry pairs with the microcode at the same index in getMicrocodes; both arrays hold 9
     * entries.
     */
    public int[] getPositions()
    { return new int[]{3, 3, 3, 5, 5, 8, 8, 8, 8}; }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append(toString() + '\n');

        int[] microcodes = getMicrocodes();

        // Writes one line per microcode after the header, so the first line is "0: 13".
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i + ": " + microcodes[i] + "\n");

        return builder.toString();
    }
}
