/*
 * Runs a fixed block of three x86 instructions in protected mode: an AND of AH with an immediate,
 * a subtraction of 4 from EBP, and a sign-conditional jump whose displacement is 11036. execute
 * keeps all new values in locals until the jump target has been computed, and only then copies
 * flags, EBP, EAX and EIP into the Processor. If the jump throws, the first two instructions are
 * committed, eip is pointed at the jump, and the exception goes to the Processor's handler. The
 * descriptor methods report the block's 12-byte length, its three instructions, its sixteen
 * microcodes and the byte offset each microcode belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_114426087 extends ProtectedModeTemplateBlock
{
    public FAST_PM_114426087()
    {
    }

    /**
     * Both exits return 3, the instruction count, even after a fault has been handed to the
     * Processor.
     */
    public int execute(Processor cpu)
    {
	int eax = cpu.eax;
	int ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
	int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
	int maskedAh = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ah, mask);
	int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, maskedAh);
	// Worked example: if EBP is 0x1000, the result is 0xFFC; its top bit is clear, so the sign
	// flag passed to the jump is false.
	int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	int decrement = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, decrement);
	int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
	Segment cs = cpu.cs;
	int eip = cpu.eip;
	// The offset 12 is the full block length, so the jump displacement is measured from the end of
	// the block.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 12);
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11036);
	boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);

	int jumpTarget;
	try {
	    // The jump call is the only step that can throw, and it runs before any Processor state
	    // has been modified.
	    jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);

	} catch (ProcessorException e) {
	    // commit the register and flag updates of the instructions before the jump
	    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
		    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
	    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);

	    int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, decrement);
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
	    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, decrement, subOperand);
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, decrement, subOperand);
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(signFlag);
	    cpu.setZeroFlag(zero);
	    cpu.setAuxiliaryCarryFlag(auxCarry);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.ebp = newEbp;
	    cpu.eax = newEax;

	    // set eip
	    cpu.eip += 6; // skip the two completed instructions so eip points at the faulting jump
	    cpu.handleProtectedModeException(e);
	    return 3;
	}

	// Carry, parity, auxiliary carry, zero and overflow all come from the SUB's inputs and result
	// and do not depend on the jump.
	int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
	boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, decrement);
	boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
	boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, decrement, subOperand);
	boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
	boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, decrement, subOperand);
	cpu.setOverflowFlag(overflow);
	cpu.setSignFlag(signFlag);
	cpu.setZeroFlag(zero);
	cpu.setAuxiliaryCarryFlag(auxCarry);
	cpu.setParityFlag(parity);
	cpu.setCarryFlag(carry);

	// The jump result is an absolute eip value, so it is assigned directly.
	cpu.eip = jumpTarget;
	cpu.ebp = newEbp;
	cpu.eax = newEax;

	return 3;
    }

    public int getX86Length()
    {
	return 12;
    }

    public int getX86Count()
    {
	return 3;
    }

    /**
     * The entry 11036 at index 14 is the same displacement that execute loads for the jump.
     */
    public int[] getMicrocodes()
    {
	int[] codes = new int[16];

	codes[0] = 46;
	codes[1] = 26;
	codes[2] = -7;
	codes[3] = 57;
	codes[4] = 60;
	codes[5] = 39;
	codes[6] = 241;
	codes[7] = 168;
	codes[8] = 4;
	codes[9] = 16;
	codes[10] = 257;
	codes[11] = 167;
	codes[12] = 2;
	codes[13] = 255;
	codes[14] = 11036;
	codes[15] = 422;

	return codes;
    }

    /**
     * Entries map the microcode at each index to its instruction's cumulative end offset: indices
     * 0–5 to 3, 6–11 to 6, and 12–15 to 12.
     */
    public int[] getPositions()
    {
	int[] positions = new int[16];

	positions[0] = 3;
	positions[1] = 3;
	positions[2] = 3;
	positions[3] = 3;
	positions[4] = 3;
	positions[5] = 3;
	positions[6] = 6;
	positions[7] = 6;
	positions[8] = 6;
	positions[9] = 6;
	positions[10] = 6;
	positions[11] = 6;
	positions[12] = 12;
	positions[13] = 12;
	positions[14] = 12;
	positions[15] = 12;

	return positions;
    }

    /**
     * Rebuilds the microcode array on each call and lists it one entry per line, under the
     * object's toString.
     */
    public String getDisplayString()
    {
	StringBuilder builder = new StringBuilder();
	builder.append(this.toString()).append('\n');
	int[] uCodes = this.getMicrocodes();

	for (int i = 0; i < uCodes.length; i++)
	    builder.append(i).append(": ").append(uCodes[i]).append('\n');

	return builder.toString();
    }
}
