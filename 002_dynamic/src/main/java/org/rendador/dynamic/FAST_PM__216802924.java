/*
 * Executes a compiled two-instruction protected-mode sequence: a 32-bit compare of EBP against an
 * immediate, then a short conditional jump taken when not less. The difference and the flag inputs
 * are kept in locals. Overflow and sign are computed before the branch because its test needs
 * them. All six arithmetic flags and EIP are written to the processor only after the branch step
 * either succeeds or throws.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// cmp ebp, 0xffe20000; jnl short +0x7
public class FAST_PM__216802924 extends ProtectedModeTemplateBlock {
	//x86_length: 8
	//x86_count: 2
	//micro_length: 9
	public int execute(Processor processor) {
		// Returned on both the normal path and the fault path.
		int x86_counter = 2;
		Segment seg0 = processor.cs;
		// Address just past the 8 bytes of both instructions; the short displacement is added to
		// this, so a taken jump lands at EIP + 8 + 7 = EIP + 15.
		int addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8);
		int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
		int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
		// -1966080 is the compare's immediate 0xFFE20000 read as a signed 32-bit int.
		int reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1966080);
		int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, reg2);
		// Keeps a value derived from the original EBP, so the flag helpers see both inputs along
		// with the difference in reg3.
		int reg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
		// JNL is decided by overflow and sign being equal, so these two flags must exist before
		// the branch; the other four are computed afterwards on each path.
		boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg2, reg4);
		
		boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg3);
		try {
			addr0 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg0, addr0, reg0, oflag, sflag);
		} catch (ProcessorException pe) {
			// If the branch step throws, the compare has still finished, so its flags are
			// committed before the exception is handled.
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg4, reg2);
			
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
			
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg2, reg4);
			
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
			
			processor.setOverflowFlag(oflag);
			processor.setSignFlag(sflag);
			processor.setZeroFlag(zflag);
			processor.setAuxiliaryCarryFlag(aflag);
			processor.setParityFlag(pflag);
			processor.setCarryFlag(cflag);
			// 6 is the length of the 32-bit compare, so EIP is left on the jump instruction that
			// faulted.
			processor.eip += 6;
			processor.handleProtectedModeException(pe);
			return x86_counter;
		}
		
		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg4, reg2);
		
		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
		
		boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg2, reg4);
		
		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
		
		processor.setOverflowFlag(oflag);
		processor.setSignFlag(sflag);
		processor.setZeroFlag(zflag);
		processor.setAuxiliaryCarryFlag(aflag);
		processor.setParityFlag(pflag);
		processor.setCarryFlag(cflag);
		// addr0 now holds either the fall-through address or the branch target chosen by the jump
		// helper.
		processor.eip = addr0;
		return x86_counter;
	}
	
	public int getX86Length() { return 8; }
	public int getX86Count() { return 2; }
	public int[] getMicrocodes() { return new int[] {0xf1, 0xa8, 0x0, 0x10, 0xa7, 0x2, 0x8, 0x7, 0x95}; }
	/**
	 * Byte offset reached after each microcode: the first five belong to the 6-byte compare and
	 * the last four to the 2-byte jump ending at offset 8.
	 */
	public int[] getPositions() { return new int[] {0x6, 0x6, 0x6, 0x6, 0x6, 0x8, 0x8, 0x8, 0x8}; }
}
