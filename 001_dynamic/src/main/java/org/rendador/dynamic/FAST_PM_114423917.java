/*
 * Runs a fixed block of three x86 instructions in protected mode as one unit: AH is ANDed with an
 * immediate, 4 is subtracted from EBP, and a sign-conditional jump with displacement 10966
 * follows. execute works out the new register values and the sign flag in locals first and writes
 * to the Processor only once the jump target is known, so a ProcessorException from the jump still
 * leaves the first two instructions' effects in place. The remaining methods describe the same
 * block: its byte length, its instruction count, its microcode list, the byte offset each
 * microcode belongs to, and a text dump built from that list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_114423917 extends ProtectedModeTemplateBlock
{
    public FAST_PM_114423917()
    {
    }

    /**
     * Returns 3, the number of x86 instructions completed, on both the normal path and the fault
     * path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
	int eax = cpu.eax;
	int ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
	int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
	int maskedAh = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ah, mask);
	int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, maskedAh);
	// Worked example: with EBP = 2 the SUB below gives -2, whose top bit is set, and that sign
	// flag is what the jump tests.
	int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	int decrement = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, decrement);
	int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
	Segment cs = cpu.cs;
	int eip = cpu.eip;
	// The 12 added here is the whole block length from getX86Length, so the jump is relative to
	// the address just past the block.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 12);
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10966);
	boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
	
	int jumpTarget;
	// Only the jump call may throw here, and no Processor field has been written yet, so the catch
	// can commit everything itself.
	try {
	    jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);

	} catch (ProcessorException e) {
	    // commit the register and flag updates of the instructions before the jump
	    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
		    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
	    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
	    
	    // The remaining flags are derived from the original EBP, the immediate 4 and the result,
	    // in the same way as on the normal path below.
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
	    // eip has to be moved before the handler runs, because the handler reads the faulting
	    // instruction's address from the Processor.
	    cpu.handleProtectedModeException(e);
	    return 3;
	}

	// Flags are set after the jump succeeds; the jump used only the local sign flag, so writing
	// them earlier would not change its target.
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
	
	// eip is replaced outright with the jump result instead of being advanced, since that result
	// already includes the next-instruction address.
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
     * The immediates -7, 4 and 10966 appear in this list in the same order in which execute uses
     * them.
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
	codes[14] = 10966;
	codes[15] = 422;
	
	return codes;
    }

    /**
     * Each entry is the cumulative byte offset within the block of the instruction that the
     * microcode at the same index belongs to; the values 3, 6 and 12 line up with the 6 skipped on
     * a fault and with getX86Length.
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
     * Every call to getMicrocodes builds a new array, and this dump prints one "index: value" line
     * per entry after the object's toString.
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
