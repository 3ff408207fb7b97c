/*
 * Runs four real-mode instructions against the processor state. It reads a byte from the stack
 * segment at BP-10 into AL, ANDs AL with 0x80, sets flags from AL ANDed with itself, and picks the
 * next EIP with a zero-flag jump. Every register and flag is written back only after the single
 * memory read has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__922315616 extends RealModeTemplateBlock {

	public int execute(Processor cpu) {
		int count = 4;
		Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
		// The offset is BP plus the sign-extended byte -10, cut to 16 bits, so BP=0x0004 gives
		// 0xFFFA rather than a negative address.
		int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -10));
		int memByte;
		try {
			memByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
		}
		catch (ProcessorException e) {
			RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -10));
			// On a failed read no register or flag has been touched yet, so EIP stays at the
			// block's start and the processor's real-mode handler takes the fault; the block still
			// returns its instruction count.
			cpu.eip = cpu.eip + 0;
			cpu.handleRealModeException(e);
			return count;
		}
		int loadedEax;
		// store the loaded byte into AL, then mask AL with the immediate
		int maskedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, memByte), RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
		int testResult;
		boolean z7;
		// EIP first moves past the whole 9-byte block, then the JNZ step adds the byte offset 4
		// when the zero flag from AL AND AL is clear; for example a loaded byte 0x85 masks to
		// 0x80, the test is non-zero and the jump is taken.
		int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4), z7 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(maskedEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(maskedEax))));

		// The carry and overflow helpers take no operand because after AND they do not depend on
		// the result.
		boolean c7 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
		boolean p7 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
		boolean s7 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
		boolean o7 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// Flags, then EIP and EAX, are committed only after the last call that can throw.
		cpu.setOverflowFlag(o7);
		cpu.setSignFlag(s7);
		cpu.setZeroFlag(z7);
		cpu.setParityFlag(p7);
		cpu.setCarryFlag(c7);

		cpu.eip = nextEip;
		cpu.eax = maskedEax;
		
		return count;
	}

	/**
	 * Both values must agree with execute: 9 is the byte length added to EIP and 4 is the count it
	 * returns.
	 */
	public int getX86Length() { return 9; }
	public int getX86Count() { return 4; }
    /**
     * Each microcode pairs with the getPositions entry at the same index; both arrays hold 22
     * entries.
     */
    public int[] getMicrocodes() {
        return(new int[]{
        5, 7, 3, -10, 1, 
        22, 24, 0, 34, 26, 
        -128, 57, 24, 39, 34, 
        73, 57, 39, 2, 8, 
        4, 23, 
        });
    }
    /**
     * Positions are byte offsets within the block and end at 9, the value of getX86Length.
     */
    public int[] getPositions() {
        return(new int[]{
        3, 3, 3, 3, 3, 
        3, 3, 3, 5, 5, 
        5, 5, 5, 5, 7, 
        7, 7, 7, 9, 9, 
        9, 9, 
        });
    }
	/**
	 * Lists the block's toString text, then one "index: microcode" line per entry.
	 */
	public String getDisplayString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.toString()).append('\n');
		int[] ucode = getMicrocodes();
		for (int i = 0; i < ucode.length; i++)
			sb.append(i).append(": ").append(ucode[i]).append('\n');
		return sb.toString();
	}
}
