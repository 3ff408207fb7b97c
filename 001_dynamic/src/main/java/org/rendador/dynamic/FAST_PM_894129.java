/*
 * Performs a single jump: processor.eip together with the length 5 and the immediate 19002 feeds
 * JUMP_O32. Its result is the only value written back, and that happens only if the helper does
 * not throw.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_894129 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
	int x86Count = 1;
	Segment cs = processor.cs;
	int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
		5);
	int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19002);
	int eip_nef_JUMP_O32_cs_eip_reg0;
	try {
	    eip_nef_JUMP_O32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,
		    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate);
	} catch (ProcessorException e) {
	    // eip is left where the block began because no earlier step exists to commit. The fault is
	    // then handled and the count 1 returned.
	    processor.eip += 0;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	processor.eip = eip_nef_JUMP_O32_cs_eip_reg0;
	return x86Count;
    }

    public int getX86Length()
    {
	return 5;
    }

    public int getX86Count()
    {
	return 1;
    }

    public int[] getMicrocodes()
    {
	int[] codes = new int[4];

        codes[0] = 2;
	codes[1] = 255;
	// 19002 here matches the immediate loaded in execute. Every getPositions value is 5, matching
	// getX86Length, for the single step counted by getX86Count.
	codes[2] = 19002;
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

    public String getDisplayString()
    {
	StringBuilder builder = new StringBuilder();
	builder.append(toString()).append('\n');
	int[] uops = getMicrocodes();
	for ( int i = 0; i < uops.length; i++)
	    builder.append( i).append( ": ").append(uops[i]).append('\n');
	return builder.toString();
    }
}
