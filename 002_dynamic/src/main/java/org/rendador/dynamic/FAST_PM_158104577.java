/*
 * Runs a fixed, pre-translated run of eight guest instructions against the emulated Processor: an
 * ADD of 1284 to ESP, six stack pops whose values go to EBP, EDI, ESI, EDX, ECX and EBX, and a
 * return that loads EIP from the stack. execute keeps every intermediate value in locals and
 * writes registers and flags to cpu only at an exit. If a stack read faults part-way, the guest is
 * left as it was just before the faulting instruction. The length, count, microcode and position
 * accessors describe the same sequence, and the microcode and position arrays match entry for
 * entry.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no state of its own; all guest state is read from and written to the Processor handed to
 * execute.
 */
public class FAST_PM_158104577 extends ProtectedModeTemplateBlock {

/**
 * Returns the instruction count on every exit, whether the block finished or a fault was passed to
 * handleProtectedModeException.
 */
public int execute(Processor cpu) {
    Segment segmentSS = cpu.ss;

    // Stays 8 on every path, including the fault paths, matching getX86Count.
    int instructionCounter = 8;

    int r0, r1, r2, r3, r4, r5, r6, r7, r8, r9;
    int esp;
    boolean cflag, pflag, aflag, zflag, sflag, oflag;

    // Worked example: with cpu.esp = 0x1000, r1 is 1284 (0x504), and r0 becomes 0x1504 after the
    // add, which becomes the local esp.
    r0 = reg0_nef_LOAD0_ESP_esp(cpu.esp);
    r1 = reg1_nef_LOAD1_ID_immediate(1284);
    // r2 keeps an operand of the ADD so that the carry, auxiliary and overflow flags can be
    // derived later from r0, r1 and r2 without re-running the add.
    r2 = reg2_nef_ADD_reg0(r0);
    r0 = reg0_nef_ADD_reg0_reg1(r0, r1);

    // From here on esp lives only in this local; cpu.esp is not touched until an exit path writes
    // it.
    esp = esp_nef_STORE0_ESP_reg0(r0);
    try {
        // This read can throw; the local esp has not yet been advanced past this slot, so a fault
        // leaves esp pointing at the value being popped.
        r3 = reg0_hef_POP_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        // Flags from the earlier ADD are computed only at exit, so every catch block and the
        // normal exit repeat the same six-flag calculation.
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.esp = esp;
        // Six is the byte length of the ADD, so eip ends on the faulting pop and that pop runs
        // again once the exception has been handled.
        cpu.eip += 6;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    // The stack pointer advances only after the preceding read succeeded, which keeps esp and the
    // already popped values consistent if the next read faults.
    esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segmentSS, esp));
    try {
        r4 = reg0_hef_POP_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        // Only registers filled by pops that already completed are written; r4 and later are not
        // yet set on this path.
        int ebp = ebp_nef_STORE0_EBP_reg0(r3);
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.ebp = ebp;
        cpu.esp = esp;
        // Each earlier pop adds one byte to the offset, so seven means the ADD plus one completed
        // pop.
        cpu.eip += 7;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segmentSS, esp));
    try {
        r5 = reg0_hef_POP_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        int ebp = ebp_nef_STORE0_EBP_reg0(r3);
        int edi = edi_nef_STORE0_EDI_reg0(r4);
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.edi = edi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        // Eight places eip on the third pop after two pops have completed.
        cpu.eip += 8;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segmentSS, esp));
    try {
        r6 = reg0_hef_POP_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        int ebp = ebp_nef_STORE0_EBP_reg0(r3);
        int esi = esi_nef_STORE0_ESI_reg0(r5);
        int edi = edi_nef_STORE0_EDI_reg0(r4);
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.eip += 9;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segmentSS, esp));
    try {
        r7 = reg0_hef_POP_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        // EDX is now committed too, because r6 was read by the pop that just completed.
        int edx = edx_nef_STORE0_EDX_reg0(r6);
        int ebp = ebp_nef_STORE0_EBP_reg0(r3);
        int esi = esi_nef_STORE0_ESI_reg0(r5);
        int edi = edi_nef_STORE0_EDI_reg0(r4);
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.edx = edx;
        cpu.eip += 10;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segmentSS, esp));
    try {
        r8 = reg0_hef_POP_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        int ecx = ecx_nef_STORE0_ECX_reg0(r7);
        int edx = edx_nef_STORE0_EDX_reg0(r6);
        int ebp = ebp_nef_STORE0_EBP_reg0(r3);
        int esi = esi_nef_STORE0_ESI_reg0(r5);
        int edi = edi_nef_STORE0_EDI_reg0(r4);
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.edx = edx;
        cpu.ecx = ecx;
        // Eleven covers the ADD and five completed pops, leaving eip on the sixth pop.
        cpu.eip += 11;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    esp = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(segmentSS, esp));
    try {
        // The final read takes the return address that the code stores into EIP, from the slot
        // just above the six popped values.
        r9 = eip_hef_RET_O32_A32_ss_esp(segmentSS, esp);
    }
    catch (ProcessorException e) {
        int ecx = ecx_nef_STORE0_ECX_reg0(r7);
        int edx = edx_nef_STORE0_EDX_reg0(r6);
        int ebx = ebx_nef_STORE0_EBX_reg0(r8);
        int ebp = ebp_nef_STORE0_EBP_reg0(r3);
        int esi = esi_nef_STORE0_ESI_reg0(r5);
        int edi = edi_nef_STORE0_EDI_reg0(r4);
        cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
        pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
        aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
        sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
        oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        // Twelve leaves eip on the return instruction itself, after the ADD and all six pops.
        cpu.eip += 12;

        cpu.handleProtectedModeException(e);
        return instructionCounter;
    }

    int ecx = ecx_nef_STORE0_ECX_reg0(r7);
    int edx = edx_nef_STORE0_EDX_reg0(r6);
    int ebx = ebx_nef_STORE0_EBX_reg0(r8);
    // The stack pointer after the return is derived from esp separately, because r9 holds only the
    // new instruction address.
    int retEsp = esp_nef_RET_O32_A32_ss_esp(segmentSS, esp);
    int ebp = ebp_nef_STORE0_EBP_reg0(r3);
    int esi = esi_nef_STORE0_ESI_reg0(r5);
    int edi = edi_nef_STORE0_EDI_reg0(r4);
    cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(r1, r2);
    pflag = pflag_nef_ADD_O32_FLAGS_reg0(r0);
    aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
    zflag = zflag_nef_ADD_O32_FLAGS_reg0(r0);
    sflag = sflag_nef_ADD_O32_FLAGS_reg0(r0);
    oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(r0, r1, r2);
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);

    // On success eip is replaced outright by the popped address rather than advanced by an offset,
    // as the fault paths do.
    cpu.eip = r9;
    cpu.edi = edi;
    cpu.esi = esi;
    cpu.ebp = ebp;
    cpu.esp = retEsp;
    cpu.ebx = ebx;
    cpu.edx = edx;
    cpu.ecx = ecx;

    return instructionCounter;

}

public int getX86Length() {
    // Thirteen bytes: six for the ADD, one for each of the six pops and one for the return.
    return 13;
}

public int getX86Count() {
    // Eight instructions: the ADD, six pops and the return.
    return 8;
}

/**
 * The 26 codes pair one to one with the 26 entries of getPositions.
 */
public int[] getMicrocodes() {
    return new int[] {
    	0x000000f0,
	0x000000a8,
	0x00000504,
	0x00000014,
	0x00000100,
	0x000000ca,
	0x00000204,
	0x00000101,
	0x0000000a,
	0x00000204,
	0x000000ce,
	0x0000000a,
	0x00000204,
	0x000000cf,
	0x0000000a,
	0x00000204,
	0x000000d1,
	0x0000000a,
	0x00000204,
	0x000000cd,
	0x0000000a,
	0x00000204,
	0x000000c8,
	0x0000000a,
	0x00000002,
	0x000001db,

    };
}

/**
 * Each entry is the guest byte offset at the end of the instruction its microcode belongs to: six
 * codes end at 6 (the ADD), three at each pop from 7 to 12, and two at 13 (the return).
 */
public int[] getPositions() {
    return new int[] {6, 6, 6, 6, 6, 6,
		 7, 7, 7,
		 8, 8, 8,
		 9, 9, 9,
		 10, 10, 10,
		 11, 11, 11,
		 12, 12, 12,
		 13, 13,
		 };
}

}
