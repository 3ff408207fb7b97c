/*
 * Runs a four-instruction real-mode block: it copies CX into AX, pops a word into ES, pops a word
 * into SI, and jumps by 2267 past the block end. The two pops run first, since they are the only
 * steps inside a try. Register results stay in locals and reach cpu only at the end. Each catch
 * commits just the instructions before the fault, including the AX copy, and sets eip to the start
 * of the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__723078024 extends RealModeTemplateBlock
{
    public FAST_RM__723078024()
    {
    }

    public int execute(Processor cpu)
    {
        Segment seg_ss = cpu.ss;
	int orig_esp = cpu.esp;
	int reg0;
	Segment seg1;
	int reg1;
	try {
	    reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg_ss, orig_esp);
	    seg1 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, cpu.es);
	} catch (ProcessorException e) {
	    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
	    cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
	    cpu.eip += 2;
	    cpu.handleRealModeException(e);
	    return 4;
	}
	int reg2;
	int reg3;
	int reg4;
	int reg5;
	// reg2 is SP after the first pop. It is both the address for the second pop and the ESP
	// committed if that pop fails.
	reg2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(orig_esp));
	try {
	    reg1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg_ss, reg2);
	} catch (ProcessorException e) {
	    reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
	    reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
	    cpu.es = seg1;
	    cpu.esp = reg2;
	    cpu.eax = reg0;
	    cpu.eip += 3;
	    cpu.handleRealModeException(e);
	    return 4;
	}
	// The remaining steps sit outside any try, so their results are computed into locals and
	// stored together below.
	reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
	reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
	reg3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg2));
	reg1 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, reg1);
	// The target is eip plus the 7-byte block length, then plus 2267; for example, eip 0x0100
	// gives 0x0107 and then 0x09E2.
	reg5 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, this.getX86Length());
	reg4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2267);
	reg5 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(reg5, reg4);
	cpu.es = seg1;
	cpu.eip = reg5;
	cpu.esi = reg1;
	cpu.esp = reg3;
	cpu.eax = reg0;
        return 4;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes()
    {
        int[]  microcodes = new int[] {
	    0x001e, 0x000c, 0x000b, 0x0037, 0x000a, 0x000b, 0x0028, 0x000a,
	    0x0002, 0x000d, 0x08db, 0x004b };
	return microcodes;
    }

    public int[] getPositions()
    {
	int[]  microcodes = new int[] {
	    0x0002, 0x0002, 0x0003, 0x0003, 0x0003, 0x0004, 0x0004, 0x0004,
	    0x0007, 0x0007, 0x0007, 0x0007 };
	return microcodes;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(uCodes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
