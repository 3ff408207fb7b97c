/*
 * Runs a fixed run of four x86 instructions against the Processor state. It loads a dword from DS
 * at ebx+82, then loads a dword from DS at that value plus ebp and keeps it as the pending edx. It
 * reads a byte at that edx+16, ANDs it with 4, and takes a conditional jump of 82 relative to eip
 * advanced by 12. Register and flag results stay in locals and are written to cpu only at the end
 * or when a step throws ProcessorException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1336036273 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu) {
		Segment ds;
		Segment seg0;
		int addr0;
		int reg0;
		Segment seg1;
		int addr1;
		int reg1;
		Segment seg2;
		int reg2;
		int reg3;
		int reg4;

		ds = cpu.ds;
		seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 82);
		try {
			reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch (ProcessorException e) {
			addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 82);
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return 4;
		}
		seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0)), cpu.ebp);
		try {
			reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
		} catch (ProcessorException e) {
			reg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
			addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0)), cpu.ebp);
			cpu.edx = reg2;
			cpu.eip += 3;
			cpu.handleProtectedModeException(e);
			return 4;
		}
		seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		reg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1);
		addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg2), 16);
		try {
			reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr1);
		} catch (ProcessorException e) {
			addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg2), 16);
			cpu.edx = reg2;
			cpu.eip += 6;
			cpu.handleProtectedModeException(e);
			return 4;
		}
		seg0 = cpu.cs;
		// 12 is the byte length of the whole block, so the jump is taken relative to the address
		// just past the last instruction.
		reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
		reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(82);
		// Only bit 2 of the byte survives. For example, a byte of 0x06 gives 4 and clears
		// zeroFlag, while 0x03 gives 0 and sets it.
		reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4));
		boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg4);
		try {
			reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, reg0, reg3, zeroFlag);
		} catch (ProcessorException e) {
			boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
			boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg4);
			boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg4);
			boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
			addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(o);
			cpu.setSignFlag(s);
			cpu.setZeroFlag(zeroFlag);
			cpu.setParityFlag(p);
			cpu.setCarryFlag(c);
			cpu.edx = reg2;
			cpu.eip += 10;
			cpu.handleProtectedModeException(e);
			return 4;
		}
		boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
		boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg4);
		boolean s = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg4);
		boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(o);
		cpu.setSignFlag(s);
		cpu.setZeroFlag(zeroFlag);
		cpu.setParityFlag(p);
		cpu.setCarryFlag(c);
		// eip is replaced by the jump result rather than incremented, whether or not the branch
		// was taken.
		cpu.eip = reg0;
		cpu.edx = reg2;
		return 4;
	}

	/**
	 * Matches the length used for the eip update in execute and the final entry of getPositions.
	 */
	public int getX86Length() {
		return 12;
	}

	public int getX86Count() {
		return 4;
	}

	public int[] getMicrocodes() {
		return new int[]
		 { 14, 310, 3, 82, 169, 209, 0, 14, 309, 312, 169, 209, 0, 14, 309, 3, 16, 22, 26, 4, 57, 39, 0, 2, 8, 82, 45, };
	}

	/**
	 * Holds one entry per getMicrocodes entry, 27 in each. Each entry is the byte offset where
	 * that instruction ends (3, 6, 10, 12), and each fault handler advances eip to the preceding
	 * offset.
	 */
	public int[] getPositions() {
		return new int[]
		 { 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, };
	}
}
