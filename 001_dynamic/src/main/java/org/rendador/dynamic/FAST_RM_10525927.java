/*
 * Runs two real-mode instructions in one call: it pops a 16-bit word into AX, then returns by
 * loading eip from the stack. esp, eax and eip are worked on in locals and written to the
 * Processor at the end, or on a ProcessorException only as far as the completed step allows, with
 * cpu.eip advanced to the failing instruction before handleRealModeException is called.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_10525927 extends RealModeTemplateBlock
{

    public int execute(Processor cpu)
    {
	int x86Count = 2;
	Segment ss = cpu.ss;
	int data = 0x0;
	int esp = 0x0;
	int eip = 0x0;
	int eax = 0x0;

	esp = cpu.esp;
	try {
	    data = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e) {
	    // Nothing has changed yet when the pop faults, so eip stays at the block start and only
	    // the exception handler runs.
	    cpu.eip += 0;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
	try {
	    // The return address is read at the esp left by the pop, before esp is raised past it at
	    // the end.
	    eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e) {
	    // The pop has completed, so AX gets the popped word and cpu.esp its post-pop value before
	    // the handler runs at offset 1.
	    eax = cpu.eax;
	    eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, data);
	    cpu.esp = esp;
	    cpu.eax = eax;
	    cpu.eip += 1;
	    cpu.handleRealModeException(e);
	    return x86Count;
	}
	eax = cpu.eax;
	eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, data);
	esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
	cpu.eip = eip;
	cpu.esp = esp;
	cpu.eax = eax;

        return x86Count;
    }

    public int getX86Length()
    {
        return 2;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
	    0xb, 0xc, 0xa, 0x2, 0x20, 
        };
    }

    public int[] getPositions()
    {
        return new int[] {
	    0x1, 0x1, 0x1, 0x2, 0x2, 
        };
    }


    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] µcodes = getMicrocodes();
        for (int i = 0; i < µcodes.length; i++){
            builder.append(i).append(": ").append(µcodes[i]).append('\n');
        }
        return builder.toString();
    }

}
