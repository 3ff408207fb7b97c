/*
 * Runs five x86 instructions as one precompiled protected-mode block: it clears ebx, clears edx,
 * sets ebp to 4, compares the dword at ds:(ebx + 2036440) with zero, and takes a conditional jump
 * on the result. All results are kept in locals and written to the Processor only after the last
 * helper that can throw ProcessorException has returned. Each catch commits just the instructions
 * that finished before the fault. It then moves eip to the start of the faulting instruction and
 * hands the exception to the processor. getPositions maps each microcode from getMicrocodes to the
 * byte offset where its instruction ends, and the catch blocks use these offsets to advance eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__33327230 extends ProtectedModeTemplateBlock {
    
    public int execute(Processor cpu) {
	// Returned on every path, including the fault paths, so the caller always counts all five
	// instructions.
	int x86Count = 5;

	Segment seg0;
	int register0;
	int register1;
	int physicalAddress0;

	// The ds segment is resolved once up front and reused for the memory read below.
	seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

	// ebx = ebx ^ ebx, written back to the processor at the end of the block
	int ebx = cpu.ebx;
	int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));

	// The address starts at 0, then adds the cleared ebx and the immediate; since newEbx is ebx
	// XOR ebx, i.e. 0, the address works out to 2036440.
	physicalAddress0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, newEbx);
	physicalAddress0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(physicalAddress0, 2036440);

	try {
	    // This is the first helper that can throw, and it runs before any cpu register is written,
	    // so a fault here sees the processor unchanged except for what the catch commits.
	    register0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, physicalAddress0);
	}
	catch (ProcessorException e) {
	    // The three instructions ahead of the load have already completed, so the catch commits
	    // their edx and ebp results along with the ebx computed above.
	    int edx = cpu.edx;
	    int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));

	    // The flags come from the edx XOR, the last flag-setting instruction before the fault;
	    // carry and overflow take fixed values from the bitwise-flag helpers.
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, newEbx), 2036440);

	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.ebp = newEbp;
	    cpu.ebx = newEbx;
	    cpu.edx = newEdx;

	    // 9 is the end offset of the third instruction in getPositions, so eip points at the start
	    // of the faulting compare.
	    cpu.eip += 9;

	    cpu.handleProtectedModeException(e);

	    return x86Count;
	}

	// edx = edx ^ edx, ebp = 4
	int edx = cpu.edx;
	int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));

	Segment cs = cpu.cs;
	// The fall-through address is the current eip plus the block's full length of 22 bytes.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(106);

	// compare the loaded dword with zero
	register1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
	// Subtracting the immediate 0 leaves the loaded dword unchanged, so the zero flag is set
	// exactly when that dword is 0.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(register0, register1);
	boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

	int newEip;
	try {
	    // The conditional jump receives the fall-through address, the offset 106 and the zero
	    // flag, and can throw a ProcessorException of its own.
	    newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
	}
	catch (ProcessorException e) {
	    // By this point the compare has completed, so its full SUB flag set is committed together
	    // with the earlier register results.
	    int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
	    int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4));

	    int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, register1);
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, subtrahend);
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, subtrahend);

	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.ebp = faultEbp;
	    cpu.ebx = newEbx;
	    cpu.edx = faultEdx;

	    // 16 is the end offset of the compare in getPositions, so eip points at the jump that
	    // faulted.
	    cpu.eip += 16;

	    cpu.handleProtectedModeException(e);

	    return x86Count;
	}

	// The flags are derived only after the jump succeeds; on this path they are computed once and
	// then committed.
	int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0);
	boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, register1);
	boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, subtrahend);
	boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, subtrahend);

	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	cpu.setOverflowFlag(overflow);
	cpu.setSignFlag(sign);
	cpu.setZeroFlag(zero);
	cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
	cpu.setParityFlag(parity);
	cpu.setCarryFlag(carry);

	// eip takes the jump helper's result rather than being incremented, because that result
	// already covers both the taken and the fall-through case.
	cpu.eip = newEip;
	cpu.ebp = newEbp;
	cpu.ebx = newEbx;
	cpu.edx = newEdx;

	return x86Count;
    }

    /**
     * Matches the last entry of getPositions, the end of the fifth instruction.
     */
    public int getX86Length() { return 22; }

    public int getX86Count() { return 5; }

    public int[] getMicrocodes() {
	// There are 27 codes, one for each entry in getPositions.
	return new int[] {
	    199, 222, 41, 200, 191, 220, 217, 41, 209, 191,
	    255, 4, 257, 14, 310, 229, 4824, 169, 168, 0,
	    16, 167, 0, 2, 255, 106, 417
	};
    }

    public int[] getPositions() {
	return new int[] {
	    2, 2, 2, 2, 2,
	    4, 4, 4, 4, 4,
	    9, 9, 9,
	    16, 16, 16, 16, 16, 16, 16, 16, 16, 16,
	    22, 22, 22, 22
	};
    }
}
