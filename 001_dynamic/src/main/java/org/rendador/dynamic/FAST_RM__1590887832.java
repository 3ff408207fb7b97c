/*
 * Runs a seven-byte, six-instruction real-mode block: pops into DI and SI, copies BP into SP, pops
 * into BP, applies the interrupt-enable result of iflag_nef_STI, then performs a 16-bit return.
 * Popped values are held in temps, and registers are written to cpu_ only at the end. Each stack
 * read that can fault has a catch that commits just the steps before it. That catch also moves eip
 * to that instruction's offset before calling handleRealModeException. Every path returns 6,
 * matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1590887832 extends RealModeTemplateBlock {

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
	    cpu_.eip += 0;
	    cpu_.handleRealModeException(e_);
	    return 6;
	}
	temp1 = temp0;
	linear = (esp);
	esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(linear);
	esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
	try {
	    temp0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e_) {
	    cpu_.esp = esp;
	    int edi = cpu_.edi;
	    edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, temp1);
	    cpu_.edi = edi;
	    cpu_.eip += 1;
	    cpu_.handleRealModeException(e_);
	    return 6;
	}
	int temp2 = temp0;
	linear = (esp);
	esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(linear);
	esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
	int ebp = cpu_.ebp;
	// SP takes BP's value here, so the third and later pops read from the new stack position; this
	// copy must precede them.
	temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
	esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, temp0);
	try {
	    temp0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e_) {
	    // ESP is committed as already set from BP. eip += 4 covers the two one-byte pops and the
	    // two-byte copy, matching positions 1, 2 and 4.
	    cpu_.esp = esp;
	    int esi = cpu_.esi;
	    esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, temp2);
	    cpu_.esi = esi;
	    int edi = cpu_.edi;
	    edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, temp1);
	    cpu_.edi = edi;
	    cpu_.eip += 4;
	    cpu_.handleRealModeException(e_);
	    return 6;
	}
	int temp4 = temp0;
	linear = (esp);
	esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(linear);
	esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
	try {
	    temp0 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
	} catch (ProcessorException e_) {
	    cpu_.esp = esp;
	    // ebp still holds the value read before the copy, so STORE0_BP merges the popped temp4
	    // into it.
	    ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, temp4);
	    cpu_.ebp = ebp;
	    int esi = cpu_.esi;
	    esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, temp2);
	    cpu_.esi = esi;
	    int edi = cpu_.edi;
	    edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, temp1);
	    cpu_.edi = edi;
	    // The interrupt-enable change comes before the return, so it is committed even when the
	    // return read faults; both flag fields get the same value.
	    cpu_.eflagsInterruptEnableSoon = cpu_.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_STI();
	    cpu_.eip += 6;
	    cpu_.handleRealModeException(e_);
	    return 6;
	}
	int eip = temp0;
	// The success path makes the same writes as the last fault path, plus eip from the return read
	// and the return's ESP adjustment.
	esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
	ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, temp4);
	int esi = cpu_.esi;
	esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, temp2);
	int edi = cpu_.edi;
	edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, temp1);
	cpu_.eflagsInterruptEnableSoon = cpu_.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_STI();
	cpu_.eip = eip;
	cpu_.edi = edi;
	cpu_.esi = esi;
	cpu_.ebp = ebp;
	cpu_.esp = esp;
	return 6;
    }
    
    public int getX86Length() {
	// Seven bytes for six instructions, because one instruction, the BP-to-SP copy, spans two
	// bytes.
	return 7;
    }
    
    public int getX86Count() {
	return 6;
    }
    
    public int[] getMicrocodes() {
	return new int[]{11, 47, 10, 11, 40, 10, 31, 33, 11, 17, 10, 101, 2, 32};
    }
    
    public int[] getPositions() {
	// These are end offsets per microcode. Offset 3 is absent because the copy ends at 4, and the
	// last value, 7, equals getX86Length.
	return new int[]{1, 1, 1, 2, 2, 2, 4, 4, 5, 5, 5, 6, 7, 7};
    }
    
    public String getDisplayString() {
	StringBuilder result = new StringBuilder();
	result.append(toString()).append('\n');
	int[] micro = getMicrocodes();
	for (int i =0; i < micro.length; i++) {
	    result.append(i).append(": ").append(micro[i]).append('\n');
	}
	return result.toString();
    }
}
