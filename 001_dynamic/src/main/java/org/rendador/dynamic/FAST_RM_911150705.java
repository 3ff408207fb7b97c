/*
 * Executes a five-instruction real-mode block in which the push is the only memory access, and so
 * the only step that can fault. It runs first, inside a try, before any register is touched. The
 * moves, the byte compare and the conditional jump are then computed purely from locals. All six
 * flags and EIP, ESP, EBX and EAX are written to cpu together at the end, so the processor never
 * sees a half-finished state.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Push BX, move AX into BX, move DL into AL, then compare DL with 32 and take a carry jump; ten
 * bytes in all.
 */
public class FAST_RM_911150705 extends RealModeTemplateBlock
{
	public int execute(org.rendador.emulator.processor.Processor cpu)
	{
		{
			Segment stmp_0 = cpu.ss;
			// EBX is read once and used both for the pushed value and as the base passed to the BX
			// store.
			int ebx = cpu.ebx;
			int temp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
			int temp1 = cpu.esp;
			// The write uses the old ESP in temp1. ESP itself changes only at the end, so a fault
			// here leaves the stack pointer as it was.
			try {
				RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stmp_0, temp0, temp1);
			} catch (ProcessorException pe) {
				// The push is the block's first instruction, so on a fault nothing is committed
				// and EIP stays at the block start.
				cpu.eip += 0;
				cpu.handleRealModeException(pe);
				return 5;
			}
			int eax = cpu.eax;
			int edx = cpu.edx;
			int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
					RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx));
			// The BX store reads AX from eax, captured before newEax was built. BX therefore gets
			// the AX held on entry, not the one with DL already in AL.
			int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
					RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
			int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(temp1);
			// The address past all ten bytes is the fall-through target. It is also the base the
			// jump helper receives, along with offset 15 and the carry flag.
			int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
			int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
			int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
			int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32);
			// DL minus 32 is never stored to a register; result feeds only the flag helpers.
			int result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
			boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
			int newEip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(nextEip, jumpOffset, cflag);
			boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
			// reg2 is derived from the original DL and fed to the auxiliary-carry and overflow
			// helpers alongside result and reg1.
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
			boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
			boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
			boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
			cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setAuxiliaryCarryFlag(aflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.eip = newEip;
			cpu.esp = newEsp;
			cpu.ebx = newEbx;
			cpu.eax = newEax;
		}
		return 5;
	}

	public int getX86Length() {
		return 10;
	}

	public int getX86Count() {
		return 5;
	}

	public int[] getMicrocodes() {
		return new int[] {
			25,
			4,
			6,
			15,
			110,
			24,
			110,
			26,
			32,
			16,
			44,
			2,
			8,
			15,
			72,
		};
	}

	/**
	 * Instructions end at bytes 1 (push), 3, 5, 8 (the three-byte compare) and 10 (the jump), and
	 * 10 matches getX86Length.
	 */
	public int[] getPositions() {
		return new int[] {
			1,
			1,
			3,
			3,
			5,
			5,
			8,
			8,
			8,
			8,
			8,
			10,
			10,
			10,
			10,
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
