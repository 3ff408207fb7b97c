/*
 * Runs a fixed real-mode sequence against a Processor: two 16-bit stack pops into BX and AX, then
 * a 16-bit return. Popped values wait in locals, and registers are written back to cpu_ only after
 * every stack read succeeds. A faulting read commits only the steps already finished, advances eip
 * past them and hands the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1579452031 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu_) {
	Segment ss = cpu_.ss;
	int esp = cpu_.esp;
	int temp0;
	int temp1;
	int linear;
	try {
	    temp0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e_) {
	    // No step has finished yet, so nothing is committed and eip stays on the first
	    // instruction.
	    cpu_.eip += 0;
	    cpu_.handleRealModeException(e_);
	    return 3;
	}
	temp1 = temp0;
	linear = (esp);
	esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(linear);
	esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
	try {
	    temp0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e_) {
	    // The first pop finished, so its ESP change and the BX value are committed and eip moves
	    // to offset 1, letting a retry resume at the second pop.
	    cpu_.esp = esp;
	    int ebx = cpu_.ebx;
	    ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, temp1);
	    cpu_.ebx = ebx;
	    cpu_.eip += 1;
	    cpu_.handleRealModeException(e_);
	    return 3;
	}
	int temp2 = temp0;
	linear = (esp);
	esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(linear);
	esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
	try {
	    temp0 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e_) {
	    cpu_.esp = esp;
	    int eax = cpu_.eax;
	    eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, temp2);
	    cpu_.eax = eax;
	    int ebx = cpu_.ebx;
	    ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, temp1);
	    cpu_.ebx = ebx;
	    cpu_.eip += 2;
	    cpu_.handleRealModeException(e_);
	    return 3;
	}
	// All reads succeeded: eip comes from the return read, and ESP gets the return's own
	// adjustment on top of both pops.
	int eip = temp0;
	int eax = cpu_.eax;
	eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, temp2);
	int ebx = cpu_.ebx;
	ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, temp1);
	esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
	cpu_.eip = eip;
	cpu_.esp = esp;
	cpu_.ebx = ebx;
	cpu_.eax = eax;
	// The value 3 matches getX86Count and is returned on success and on every fault path.
	return 3;
    }
    
    public int getX86Length() {
	return 3;
    }
    
    public int getX86Count() {
	return 3;
    }
    
    public int[] getMicrocodes() {
	return new int[]{11, 15, 10, 11, 12, 10, 2, 32};
    }
    
    public int[] getPositions() {
	// Parallel to getMicrocodes, one entry each; each value is the end offset of the owning
	// instruction, the same offsets (1, 2) the fault paths add to eip.
	return new int[]{1, 1, 1, 2, 2, 2, 3, 3};
    }
    
    public String getDisplayString() {
	// Prints toString() followed by one "index: microcode" line per entry, starting with "0: 11".
	StringBuilder result = new StringBuilder();
	result.append(toString()).append('\n');
	int[] micro = getMicrocodes();
	for (int i =0; i < micro.length; i++) {
	    result.append(i).append(": ").append(micro[i]).append('\n');
	}
	return result.toString();
    }
}
