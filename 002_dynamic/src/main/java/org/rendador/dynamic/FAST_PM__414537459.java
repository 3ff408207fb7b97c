/*
 * Runs three protected-mode instructions spanning ten bytes as one step. It loads a doubleword
 * through DS from the fixed offset 2093052 into a pending EBP, passes that value as both operands
 * to the AND helper to get a zero flag, and lets the JZ helper choose the next EIP. EBP, the flags
 * and EIP reach the Processor only after the calls that can fault have returned, and each catch
 * block writes back just what the instructions before the faulting one produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__414537459	extends ProtectedModeTemplateBlock
{
	public int getX86Length()
	{
		return 10;
	}

	public int getX86Count()
	{
		return 3;
	}

	public int[] getMicrocodes()
	{
		return new int[] {0xe, 0xe5, -4100, 0xa9, 0x101, 0, 0xf1, 0x10f, 0x39, 0xbf, 2, 8, 13, 0x2d};
	}

	public int[] getPositions()
	{
		// Instructions end at byte offsets 6, 8 and 10; the catch blocks use these to decide how
		// far EIP is advanced before a fault is handed on.
		return new int[] {6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
	}

	public int execute(Processor cpu)
	{
		int count = 3;
int reg0;
boolean oflag, sflag, zflag, pflag, cflag;
Segment work0;
int addr0;

		work0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093052);
try
{
		reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(work0, addr0);
}
catch (ProcessorException e)
{
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093052);
// A fault here comes from the first instruction, so nothing is committed and EIP stays at the
// block start before the handler runs.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return count; // can't continue
}
int ebp;

// The loaded value lives in a local EBP, and the AND step reads it back from that local because
// cpu.ebp has not been written yet.
ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
		work0 = cpu.cs;
int reg0_eip;

		// The jump is based on EIP plus the full 10-byte block length, with 13 as the immediate
		// operand.
		reg0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
int reg0_imm;

		reg0_imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
int reg1;

		reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
		reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);

zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
 reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1));

int addr0_jz;
try
{
		addr0_jz = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(work0, reg0_eip, reg0_imm, zflag);
}
catch (ProcessorException e)
{
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		cpu.ebp = ebp;
		// EIP moves to offset 8, the start of the jump, after EBP and the second instruction's
		// flags are committed, so the handler sees the state from just before the jump.
		cpu.eip += 8;
cpu.handleProtectedModeException(e);
return count; // can't continue
}
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		cpu.eip = addr0_jz;
		cpu.ebp = ebp;
		return count;
	}
}
