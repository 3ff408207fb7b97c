/*
 * Runs three guest instructions as one block: a dword read from a fixed DS offset into EAX, a
 * second dword read from an offset 4 bytes higher that is subtracted from EAX only to set the
 * flags, and a short jump taken when the zero flag is clear. Results stay in locals and reach cpu
 * only after every step that can throw has passed. A ProcessorException from either read or from
 * the jump makes the catch block commit what finished instructions produced, set EIP to the
 * faulting instruction's start and pass the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__367614741 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu) {
		int temp1;
		boolean temp0, temp2, temp3, temp7, temp8, temp20;
		int temp4;
		int temp5;
		int temp6;
		Segment temp9;
		Segment temp10;
		int temp11;
		Segment temp13;
		int temp14;
		int ret;
		int temp15;
		int temp16;
		Segment temp17;
		int temp18;
		int temp19;
		temp9 = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(
						temp10 = cpu.ds);
		temp11 = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_ID_addr0_immediate(0,
						2032588);
		try {
			temp1 = ProtectedModeUCodeStaticMethods
					.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
							temp9, temp11);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_ID_addr0_immediate(0,
							2032588);
			// Nothing has completed yet, so EIP stays at the block start and no register changes.
			cpu.eip = cpu.eip + 0;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		temp13 = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(temp10);
		temp15 = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_ID_addr0_immediate(
						ProtectedModeUCodeStaticMethods
								.addr0_nef_MEM_RESET(),
						2032592);
		try {
			temp16 = ProtectedModeUCodeStaticMethods
					.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(
							temp13, temp15);
		} catch (ProcessorException e) {
			// The first read completed, so EAX gets its value before EIP moves 5 bytes in, to the
			// second instruction.
			ret = ProtectedModeUCodeStaticMethods
					.eax_nef_STORE0_EAX_reg0(temp1);
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_ID_addr0_immediate(
							ProtectedModeUCodeStaticMethods
									.addr0_nef_MEM_RESET(),
							2032592);
			cpu.eax = ret;
			cpu.eip = cpu.eip + 5;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		ret = ProtectedModeUCodeStaticMethods
				.eax_nef_STORE0_EAX_reg0(temp1);
		temp17 = cpu.cs;
		temp18 = ProtectedModeUCodeStaticMethods
				.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
		temp19 = ProtectedModeUCodeStaticMethods
				.reg0_nef_LOAD0_IB_immediate(-66);
		// temp5 is EAX as just loaded rather than cpu.eax, because cpu.eax is written only at
		// commit; the difference temp4 is used only for flags.
		temp3 = ProtectedModeUCodeStaticMethods
				.zflag_nef_SUB_O32_FLAGS_reg0(temp4 = ProtectedModeUCodeStaticMethods
						.reg0_nef_SUB_reg0_reg1(
								temp5 = ProtectedModeUCodeStaticMethods
										.reg0_nef_LOAD0_EAX_eax(ret),
								temp16));
		try {
			temp14 = ProtectedModeUCodeStaticMethods
					.eip_nef_JNZ_O8_cs_eip_reg0_zflag(temp17,
							temp18, temp19, temp3);
		} catch (ProcessorException e) {
			// The comparison completed before the jump threw, so the flags and EAX are committed
			// and EIP is set to 11, the jump's offset.
			temp2 = ProtectedModeUCodeStaticMethods
					.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
							temp6 = ProtectedModeUCodeStaticMethods
									.reg2_nef_SUB_reg0(temp5),
							temp16);
			temp7 = ProtectedModeUCodeStaticMethods
					.pflag_nef_SUB_O32_FLAGS_reg0(temp4);
			temp0 = ProtectedModeUCodeStaticMethods
					.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp4,
							temp16, temp6);
			temp8 = ProtectedModeUCodeStaticMethods
					.sflag_nef_SUB_O32_FLAGS_reg0(temp4);
			temp20 = ProtectedModeUCodeStaticMethods
					.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
							temp4, temp16, temp6);
			ProtectedModeUCodeStaticMethods
					.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(temp20);
			cpu.setSignFlag(temp8);
			cpu.setZeroFlag(temp3);
			cpu.setAuxiliaryCarryFlag(temp0);
			cpu.setParityFlag(temp7);
			cpu.setCarryFlag(temp2);
			cpu.eax = ret;
			cpu.eip = cpu.eip + 11;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		temp2 = ProtectedModeUCodeStaticMethods
				.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
						temp6 = ProtectedModeUCodeStaticMethods
								.reg2_nef_SUB_reg0(temp5),
						temp16);
		temp7 = ProtectedModeUCodeStaticMethods
				.pflag_nef_SUB_O32_FLAGS_reg0(temp4);
		temp0 = ProtectedModeUCodeStaticMethods
				.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp4,
						temp16, temp6);
		temp8 = ProtectedModeUCodeStaticMethods
				.sflag_nef_SUB_O32_FLAGS_reg0(temp4);
		temp20 = ProtectedModeUCodeStaticMethods
				.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
						temp4, temp16, temp6);
		ProtectedModeUCodeStaticMethods
				.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(temp20);
		cpu.setSignFlag(temp8);
		cpu.setZeroFlag(temp3);
		cpu.setAuxiliaryCarryFlag(temp0);
		cpu.setParityFlag(temp7);
		cpu.setCarryFlag(temp2);
		// The jump result replaces EIP outright and holds either eip+13 or the branch target.
		cpu.eip = temp14;
		cpu.eax = ret;
		return 3;
	}

	public int getX86Length() {
		return 13;
	}

	public int getX86Count() {
		return 3;
	}

	public int[] getMicrocodes() {
		int[] ret = new int[18];
		ret[0] = 14;
		ret[1] = 229;
		ret[2] = 972;
		ret[3] = 169;
		ret[4] = 155;
		ret[5] = 0;
		ret[6] = 152;
		ret[7] = 14;
		ret[8] = 229;
		ret[9] = 976;
		ret[10] = 215;
		ret[11] = 16;
		ret[12] = 167;
		ret[13] = 0;
		ret[14] = 2;
		ret[15] = 8;
		ret[16] = -66;
		ret[17] = 23;
		return ret;
	}

	/**
	 * Offsets 5, 11 and 13 mark where each instruction ends. The first two are also the EIP
	 * offsets execute stores when the following instruction faults.
	 */
	public int[] getPositions() {
		int[] ret = new int[18];
		ret[0] = 5;
		ret[1] = 5;
		ret[2] = 5;
		ret[3] = 5;
		ret[4] = 5;
		ret[5] = 5;
		ret[6] = 11;
		ret[7] = 11;
		ret[8] = 11;
		ret[9] = 11;
		ret[10] = 11;
		ret[11] = 11;
		ret[12] = 11;
		ret[13] = 11;
		ret[14] = 13;
		ret[15] = 13;
		ret[16] = 13;
		ret[17] = 13;
		return ret;
	}
}
