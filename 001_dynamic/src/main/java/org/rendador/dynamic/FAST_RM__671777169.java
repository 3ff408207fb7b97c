/*
 * Runs two real-mode instructions, four bytes long: AND of AX with itself, then a conditional jump
 * by 22 that is taken when the result is zero. AX is not written back, because ANDing a value with
 * itself leaves it unchanged. Only the five flags and eip are committed, after all are computed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__671777169 extends RealModeTemplateBlock {
	public int execute(Processor cpu) {
		int x86Operations = 2;

		// jz target: next instruction plus the byte displacement
		int tempLocal1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
		    cpu.eip, 4);
		// The fall-through address is eip plus 4, and the taken target adds this 22 to it.
		int tempLocal2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
		// and ax, ax
		int eaxLocal = cpu.eax;
		int tempLocal0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
		    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLocal),
		    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxLocal));
		// Zero is set only when AX is 0, since x AND x equals x.
		boolean zeroLocal = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(tempLocal0);
		// For example, at eip 0x0200, AX = 0 gives 0x021A, and any other AX gives 0x0204.
		int eipResult = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(tempLocal1,
		    tempLocal2, zeroLocal);
		boolean carryLocal = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
		boolean parityLocal = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(tempLocal0);
		boolean signLocal = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(tempLocal0);
		// ---------------------------------------
		cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
		cpu.setSignFlag(signLocal);
		cpu.setZeroFlag(zeroLocal);
		cpu.setParityFlag(parityLocal);
		cpu.setCarryFlag(carryLocal);
		cpu.eip = eipResult;
		return x86Operations;
	}

	public int getX86Length() {
		return 4;
	}

	public int getX86Count() {
		return 2;
	}

	public int[] getMicrocodes() {
		int[] microcodes = new int[] { 6, 63, 57, 50, 2, 8, 22, 45 };
		return microcodes;
	}

	public int[] getPositions() {
		// Each instruction is two bytes, ending at offsets 2 and 4, and four microcodes belong to
		// each.
		int[] positions = new int[] { 2, 2, 2, 2, 4, 4, 4, 4 };
		return positions;
	}

	public String getDisplayString() {
		StringBuilder builder = new StringBuilder();
		builder.append(toString()).append('\n');
		int[] microcodes = getMicrocodes();
		for (int i = 0; i < microcodes.length; i++)
			builder.append(i).append(": ").append(microcodes[i]).append('\n');
		return builder.toString();
	}
}
