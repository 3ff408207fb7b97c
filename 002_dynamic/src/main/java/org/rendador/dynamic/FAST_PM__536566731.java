/*
 * Runs a fixed block of three protected-mode x86 instructions, 10 bytes long, against a Processor.
 * It loads a dword from DS address 2040060 into EDI, subtracts EDI from EDX only to set flags, and
 * takes a conditional short jump on the result. EDI and the flags stay in locals until the block
 * exits. On the normal exit eip is set to the branch result; on a fault, finished work is
 * committed before the fault goes to the processor. The getters describe the same block by length,
 * count and two index-paired tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__536566731 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
	int x86Count = 3;
	Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
	// The immediate is added to a zero base, so the address uses no register.
	int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040060);
	int loadedDword;
	try {
	    loadedDword = ProtectedModeUCodeStaticMethods
		       .reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, sourceAddress);
	} catch (ProcessorException e) {
	    // Fault: recompute the address and leave eip at the faulting instruction
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040060);
	    // Nothing has been written yet, so eip stays at the block start and no register is
	    // committed.
	    processor.eip += 0;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword);
	Segment cs = processor.cs;
	// This is eip plus the 10-byte block length, the address after the jump and the base for its
	// displacement.
	int nextEip
	    = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
	int displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);
	int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
	int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
	// Compares EDX with the loaded EDI. The difference only feeds the flags and is not stored to
	// any register.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
	int originalMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
	// Only OF and SF are needed before the branch, because jnl is taken when they are equal (EDX
	// >= EDI as signed values). For example, EDX 7 and EDI 3 give a difference of 4 with SF and OF
	// clear, so eip becomes the block end plus 54.
	boolean overflowFlag
	    = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
		  (difference, subtrahend, originalMinuend);
	boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	int jumpTarget;
	try {
	    jumpTarget
		= ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag
		      (cs, nextEip, displacement, overflowFlag, signFlag);
	} catch (ProcessorException e) {
	    // If the branch faults, all comparison flags and the loaded EDI are committed, and eip
	    // moves 8 bytes to the jump itself.
	    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
				   (originalMinuend, subtrahend);
	    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean auxiliaryCarryFlag
		= ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
											 subtrahend,
											 originalMinuend);
	    boolean zeroFlag
		= ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    processor.setOverflowFlag(overflowFlag);
	    processor.setSignFlag(signFlag);
	    processor.setZeroFlag(zeroFlag);
	    processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
	    processor.setParityFlag(parityFlag);
	    processor.setCarryFlag(carryFlag);
	    processor.edi = edi;
	    processor.eip += 8;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
			       (originalMinuend, subtrahend);
	boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
			       (difference, subtrahend, originalMinuend);
	boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	processor.setOverflowFlag(overflowFlag);
	processor.setSignFlag(signFlag);
	processor.setZeroFlag(zeroFlag);
	processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
	processor.setParityFlag(parityFlag);
	processor.setCarryFlag(carryFlag);
	// On the normal exit eip is replaced with the branch result, whether the jump is taken or not.
	processor.eip = jumpTarget;
	processor.edi = edi;
	return x86Count;
    }

    /**
     * This matches the 10 used for the eip update in execute.
     */
    public int getX86Length() {
	return 10;
    }

    public int getX86Count() {
	return 3;
    }

    /**
     * The 14 entries pair by index with getPositions. The displacement 54 used by execute appears
     * among them.
     */
    public int[] getMicrocodes() {
	int[] microcodes = new int[14];
	microcodes[0] = 14;
	microcodes[1] = 229;
	microcodes[2] = 8444;
	microcodes[3] = 169;
	microcodes[4] = 206;
	microcodes[5] = 0;
	microcodes[6] = 220;
	microcodes[7] = 223;
	microcodes[8] = 16;
	microcodes[9] = 167;
	microcodes[10] = 2;
	microcodes[11] = 8;
	microcodes[12] = 54;
	microcodes[13] = 149;
	return microcodes;
    }

    /**
     * The values are 6, 8 and 10. Here 8 is the offset the branch fault path in execute adds to
     * eip, and 10 equals getX86Length.
     */
    public int[] getPositions() {
	int[] positions = new int[14];
	positions[0] = 6;
	positions[1] = 6;
	positions[2] = 6;
	positions[3] = 6;
	positions[4] = 6;
	positions[5] = 6;
	positions[6] = 8;
	positions[7] = 8;
	positions[8] = 8;
	positions[9] = 8;
	positions[10] = 10;
	positions[11] = 10;
	positions[12] = 10;
	positions[13] = 10;
	return positions;
    }
}
