/*
 * Runs a fixed two-instruction, four-byte run of guest code in protected mode as one step. It
 * reads EDI, passes it as both operands to the AND helper to get a zero flag, and hands that flag
 * to the JNZ helper to choose the next EIP. Flags are held in locals and copied into the Processor
 * only at the end, so a fault in the jump applies just the first instruction's flag updates.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__414522210	extends ProtectedModeTemplateBlock
{
	public int getX86Length()
	{
		return 4;
	}

	public int getX86Count()
	{
		return 2;
	}

	public int[] getMicrocodes()
	{
		return new int[] {0xd0, 0xdf, 0x39, 0xbf, 0x02, 8, 0x34, 0x17};
	}

	public int[] getPositions()
	{
		// Each entry is the byte offset where the matching microcode's instruction ends: the first
		// four belong to the instruction ending at offset 2, the last four to the one ending at 4.
		return new int[] {2, 2, 2, 2, 4, 4, 4, 4};
	}

	public int execute(Processor cpu)
	{
		int count = 2;
int reg0;
boolean oflag, sflag, zflag, pflag, cflag;
Segment work0;

		work0 = cpu.cs;
int reg0_eip;

		// The JNZ helper receives EIP already moved past all 4 bytes of the block, along with the
		// immediate 52 loaded next.
		reg0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
int reg0_imm;

		reg0_imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
int reg1;

		reg1 = cpu.edi;
		reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg1);
		reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(reg1);

zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
 reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1));

int addr0_jnz;
try
{
		addr0_jnz = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(work0, reg0_eip, reg0_imm, zflag);
}
catch (ProcessorException e)
{
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		// Moves EIP to offset 2, the start of the jump, after the first instruction's flags are
		// committed, so the exception handler sees the faulting instruction with the state just
		// before it.
		cpu.eip += 2;
cpu.handleProtectedModeException(e);
return count; // can't continue
}
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);

oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		// EIP is replaced outright by the helper's result rather than advanced, because the block
		// length was already added when reg0_eip was computed.
		cpu.eip = addr0_jnz;
		return count;
	}
}
