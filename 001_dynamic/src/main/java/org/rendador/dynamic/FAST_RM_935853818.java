/*
 * Compares AL with the immediate 9 and takes a byte-offset jump of 16 when the zero flag is clear.
 * The two instructions take four bytes and touch no memory, so execute has no fault path. Only the
 * six flags and EIP change, and the subtraction result is used for flags alone.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_935853818 extends RealModeTemplateBlock
{
	public int execute(org.rendador.emulator.processor.Processor cpu)
	{
		{
			// 4 is the combined length of both instructions, so nextEip is the fall-through
			// address after the jump.
			int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
			int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
			int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
			int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(9);
			int result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
			// The zero flag comes first because the jump needs it. With AL = 9, for example, 9 - 9
			// = 0, so the JNZ helper receives a set zero flag.
			boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
			int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zflag);
			boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
			boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
			boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
			boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
			cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setAuxiliaryCarryFlag(aflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.eip = newEip;
		}
		// Returns one count per instruction, two in all, matching getX86Count.
		return 2;
	}

	public int getX86Length() {
		return 4;
	}

	public int getX86Count() {
		return 2;
	}

	public int[] getMicrocodes() {
		return new int[] {
			34,
			26,
			9,
			16,
			44,
			2,
			8,
			16,
			23,
		};
	}

	/**
	 * The five microcodes of the compare end at byte 2 and the four of the jump at byte 4.
	 */
	public int[] getPositions() {
		return new int[] {
			2,
			2,
			2,
			2,
			2,
			4,
			4,
			4,
			4,
		};
	}

	public String getDisplayString() {
		StringBuilder mesg = new StringBuilder();
		mesg.append(this.toString()).append('\n');
		{
			int microcodes[] = getMicrocodes();
			for (int i=0; i<microcodes.length; i++)
				mesg.append(i).append(": ").append(microcodes[i]).append('\n');
		}
		return mesg.toString();
	}
}
