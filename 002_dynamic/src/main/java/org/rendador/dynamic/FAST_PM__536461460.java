/*
 * Runs a fixed block of six protected-mode x86 instructions, 22 bytes long, as one Java method
 * against a Processor. The block loads a dword from DS:[ECX+36] into EDX, then loads a word from
 * DS:[EDX+EAX] into DX. It stores that word to SS:[ESP+EAX+640], adds 2 to EAX, subtracts EBX from
 * the new EAX only to set flags, and ends with a conditional short jump. Working register values
 * stay in locals and reach the processor only at the final exit or in a fault path. A fault path
 * first commits the results of the instructions that finished and moves eip to the faulting one.
 * The getters describe the same block by byte length, instruction count and two index-paired
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__536461460 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
	// Every exit path returns this count of 6, including the paths that hand a fault to the
	// processor.
	int x86Count = 6;
	Segment ds = processor.ds;
	Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The effective address is ECX + 36, built from a zero base.
	int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx), 36);
	int loadedDword;
	try {
	    loadedDword = ProtectedModeUCodeStaticMethods
		       .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, sourceAddress);
	} catch (ProcessorException e) {
	    // Fault: recompute the address and leave eip at the faulting instruction
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
		    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx), 36);
	    // No register has been written yet, so nothing is committed before the handler runs and
	    // eip stays at the block start.
	    processor.eip += 0;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int edx;
	int eax;
	// EDX takes the loaded dword inside this address expression, and EAX is read from the
	// processor once. Both locals are reused by every later step and fault path, so all of them
	// see the same values.
	int wordAddress
	    = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
		  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
		      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		      edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword)),
		  eax = processor.eax);
	int loadedWord;
	try {
	    loadedWord = ProtectedModeUCodeStaticMethods
			   .reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
	} catch (ProcessorException e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
		    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), eax);
	    // The first instruction has finished, so its EDX result is committed and eip moves 3 bytes
	    // to the word load before the fault is handled.
	    processor.edx = edx;
	    processor.eip += 3;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
	// The store address is ESP + EAX + 640 in the stack segment, using EAX as it was before the
	// add below.
	int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
		    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.esp),
		    eax),
		640);
	// Merges the loaded word into the low 16 bits of EDX (DX), keeping the upper half of the dword
	// loaded earlier.
	int edxWithWord = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, loadedWord);
	int storedWord = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxWithWord);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0
		(stackSegment, stackAddress, storedWord);
	} catch (ProcessorException e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
		    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
			    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.esp),
			eax),
		    640);
	    // On a store fault, both loads are committed through EDX and eip advances 7 bytes to the
	    // store. EAX is left untouched because the add has not run yet.
	    processor.edx = edxWithWord;
	    processor.eip += 7;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	// EAX plus 2 is held in a local and written back only on a later exit path.
	int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
		ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
		    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	Segment cs = processor.cs;
	// This is the address just past the block: eip plus the 22-byte length. The short jump's
	// displacement is applied to it.
	int nextEip
	    = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 22);
	int displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-55);
	int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
	int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(processor.ebx);
	// Compares the new EAX with EBX by subtraction. The difference only feeds the flags and is
	// never written to a register.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
	// Only ZF, SF and OF are computed before the branch because the jump condition reads just
	// these. CF, PF and AF are derived afterwards on whichever path exits.
	boolean zeroFlag
	    = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	int originalMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
	boolean overflowFlag
	    = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
		  (difference, subtrahend, originalMinuend);
	// Under x86 jng rules the jump is taken when ZF is set or SF differs from OF, i.e. new EAX <=
	// EBX as signed values. For example, EAX 3 becomes 5; against EBX 5 the difference is 0 and ZF
	// is set, so eip becomes the block end minus 55. Otherwise eip stays at the block end.
	int jumpTarget;
	try {
	    jumpTarget
		= ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag
		      (cs, nextEip, displacement, zeroFlag, signFlag, overflowFlag);
	} catch (ProcessorException e) {
	    // If the branch faults, all six flags, EDX and EAX are committed as if the comparison had
	    // completed. eip then moves 20 bytes to the jump instruction itself.
	    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
				   (originalMinuend, subtrahend);
	    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean auxiliaryCarryFlag
		= ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
											 subtrahend,
											 originalMinuend);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    processor.setOverflowFlag(overflowFlag);
	    processor.setSignFlag(signFlag);
	    processor.setZeroFlag(zeroFlag);
	    processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
	    processor.setParityFlag(parityFlag);
	    processor.setCarryFlag(carryFlag);
	    processor.edx = edxWithWord;
	    processor.eax = newEax;
	    processor.eip += 20;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
			       (originalMinuend, subtrahend);
	boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
			       (difference, subtrahend, originalMinuend);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	processor.setOverflowFlag(overflowFlag);
	processor.setSignFlag(signFlag);
	processor.setZeroFlag(zeroFlag);
	processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
	processor.setParityFlag(parityFlag);
	processor.setCarryFlag(carryFlag);
	// On the normal exit eip is replaced with the branch result, whether the jump is taken or not,
	// rather than incremented.
	processor.eip = jumpTarget;
	processor.edx = edxWithWord;
	processor.eax = newEax;
	return x86Count;
    }

    /**
     * This matches the 22 passed to the eip update in execute.
     */
    public int getX86Length() {
	return 22;
    }

    public int getX86Count() {
	return 6;
    }

    /**
     * Each of the 35 entries pairs by index with getPositions. The immediates 36, 640, 2 and -55
     * used by execute appear inline among them.
     */
    public int[] getMicrocodes() {
	int[] microcodes = new int[35];
	microcodes[0] = 14;
	microcodes[1] = 308;
	microcodes[2] = 3;
	microcodes[3] = 36;
	microcodes[4] = 169;
	microcodes[5] = 209;
	microcodes[6] = 0;
	microcodes[7] = 14;
	microcodes[8] = 309;
	microcodes[9] = 307;
	microcodes[10] = 9;
	microcodes[11] = 42;
	microcodes[12] = 0;
	microcodes[13] = 38;
	microcodes[14] = 5;
	microcodes[15] = 311;
	microcodes[16] = 307;
	microcodes[17] = 229;
	microcodes[18] = 640;
	microcodes[19] = 21;
	microcodes[20] = 0;
	microcodes[21] = 152;
	microcodes[22] = 168;
	microcodes[23] = 2;
	microcodes[24] = 20;
	microcodes[25] = 155;
	microcodes[26] = 202;
	microcodes[27] = 152;
	microcodes[28] = 222;
	microcodes[29] = 16;
	microcodes[30] = 167;
	microcodes[31] = 2;
	microcodes[32] = 8;
	microcodes[33] = -55;
	microcodes[34] = 156;
	return microcodes;
    }

    /**
     * Values never decrease, running from 3 to 22. The fault offsets 3, 7 and 20 used in execute
     * appear here, and the last value equals getX86Length.
     */
    public int[] getPositions() {
	int[] positions = new int[35];
	positions[0] = 3;
	positions[1] = 3;
	positions[2] = 3;
	positions[3] = 3;
	positions[4] = 3;
	positions[5] = 3;
	positions[6] = 3;
	positions[7] = 7;
	positions[8] = 7;
	positions[9] = 7;
	positions[10] = 7;
	positions[11] = 7;
	positions[12] = 7;
	positions[13] = 15;
	positions[14] = 15;
	positions[15] = 15;
	positions[16] = 15;
	positions[17] = 15;
	positions[18] = 15;
	positions[19] = 15;
	positions[20] = 15;
	positions[21] = 18;
	positions[22] = 18;
	positions[23] = 18;
	positions[24] = 18;
	positions[25] = 18;
	positions[26] = 18;
	positions[27] = 20;
	positions[28] = 20;
	positions[29] = 20;
	positions[30] = 20;
	positions[31] = 22;
	positions[32] = 22;
	positions[33] = 22;
	positions[34] = 22;
	return positions;
    }
}
