/*
 * Runs four x86 instructions as one protected-mode block: a dword load from a fixed DS address
 * destined for EBX, a store of EAX to another fixed DS address, an AND of EBX with itself that
 * sets flags, and a conditional jump on the zero flag. Results stay in locals and reach the
 * Processor only after every step succeeds. On a fault, only the instructions that finished before
 * it are committed. The returned count of 4 matches getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1421825968 extends ProtectedModeTemplateBlock
{
	public int execute(Processor proc)
	{
		int length = 4;
		Segment ds = proc.ds;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f13fc);
		int loaded;
		try
		{
			loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		}
		catch (ProcessorException pe)
		{
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f13fc);
			proc.eip += 0;
			proc.handleProtectedModeException(pe);
			return length;
		}
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x23b444);
		// EAX is read live from proc and only stored, so no path writes EAX back.
		int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, eaxValue);
		}
		catch (ProcessorException pe)
		{
			// commit the register written before the faulting instruction
			int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x23b444);
			proc.ebx = newEbx;
			// Offset 6 is where the store begins, matching the first group of positions; only EBX
			// from the finished load is written back.
			proc.eip += 6;
			proc.handleProtectedModeException(pe);
			return length;
		}
		// EBX is committed from the load only after the store has succeeded, and both AND operands
		// come from this same value.
		int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded);
		Segment cs = proc.cs;
		// The update helper gets the block's starting EIP and 15, the whole block length that
		// getX86Length returns.
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
		int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx));
		boolean flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		int targetEip;
		try
		{
			targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, flag);
		}
		catch (ProcessorException pe)
		{
			// A fault from the jump comes after the AND has finished, so its five flags and EBX
			// are committed, and EIP is moved to the jump at offset 13.
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			proc.setOverflowFlag(overflow);
			proc.setSignFlag(sign);
			proc.setZeroFlag(flag);
			proc.setParityFlag(parity);
			proc.setCarryFlag(carry);
			proc.ebx = ebx;
			proc.eip += 13;
			proc.handleProtectedModeException(pe);
			return length;
		}
		boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		proc.setOverflowFlag(overflow);
		proc.setSignFlag(sign);
		proc.setZeroFlag(flag);
		proc.setParityFlag(parity);
		proc.setCarryFlag(carry);
		// EIP is replaced by the jump helper's result on the success path rather than incremented.
		proc.eip = targetEip;
		proc.ebx = ebx;
		return length;
	}
	/**
	 * 15 is the last entry in getPositions, the end of the jump.
	 */
	public int getX86Length() {return 15;}
	public int getX86Count() {return 4;}
	public int[] getMicrocodes()
	{
		int[] op = new int[20];

		op[0] = 0xe;
		op[1] = 0xe5;
		op[2] = 0x13fc;
		op[3] = 0xa9;
		op[4] = 0xc8;
		op[5] = 0x0;
		op[6] = 0x98;
		op[7] = 0xe;
		op[8] = 0xe5;
		op[9] = 0xffffb444;
		op[10] = 0xa1;
		op[11] = 0x0;
		op[12] = 0xc7;
		op[13] = 0xde;
		op[14] = 0x39;
		op[15] = 0xbf;
		op[16] = 0x2;
		op[17] = 0x8;
		op[18] = 0x10;
		op[19] = 0x2d;
		return op;
	}
	public int[] getPositions()
	{
		// Positions 6, 11, 13 and 15 give instruction lengths of 6, 5, 2 and 2 bytes, and every
		// microcode of one instruction shares that instruction's end offset.
		int[] pos = new int[20];

		pos[0] = 6;
		pos[1] = 6;
		pos[2] = 6;
		pos[3] = 6;
		pos[4] = 6;
		pos[5] = 6;
		pos[6] = 11;
		pos[7] = 11;
		pos[8] = 11;
		pos[9] = 11;
		pos[10] = 11;
		pos[11] = 11;
		pos[12] = 13;
		pos[13] = 13;
		pos[14] = 13;
		pos[15] = 13;
		pos[16] = 15;
		pos[17] = 15;
		pos[18] = 15;
		pos[19] = 15;
		return pos;
	}
}
