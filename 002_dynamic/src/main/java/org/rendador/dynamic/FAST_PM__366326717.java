/*
 * Runs three guest instructions as one block: a dword read from a fixed DS offset into EDX, a
 * dword read at EDX+EAX that is compared against zero only for its flags, and a short jump taken
 * when the zero flag is clear. Results stay in locals until every step that can throw has passed,
 * and only then are EDX, the six flags and EIP written to cpu. When a read or the jump throws
 * ProcessorException, the catch block commits only what completed instructions produced, points
 * EIP at the faulting instruction and hands the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__366326717 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu) {
		int temp1;
		boolean temp0, temp2, temp3, temp5, temp7, temp20;
		int temp4;
		int temp6;
		int temp8;
		Segment temp9;
		Segment temp10;
		int temp11;
		int temp12;
		Segment temp13;
		int temp14;
		int temp15;
		int temp16;
		Segment temp17;
		int temp18;
		int temp19;
		// temp10 keeps the DS segment so that the second read reuses it rather than reading cpu.ds
		// again.
		temp9 = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(
						temp10 = cpu.ds);
		temp11 = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_ID_addr0_immediate(0,
						2056424);
		try {
			temp1 = ProtectedModeUCodeStaticMethods
					.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
							temp9, temp11);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_ID_addr0_immediate(0,
							2056424);
			cpu.eip = cpu.eip + 0;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		temp13 = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(temp10);
		// The address sums EDX and EAX, using the freshly loaded temp1 as EDX because cpu.edx is
		// not written until the block commits.
		temp15 = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_EAX_addr0_eax(
						ProtectedModeUCodeStaticMethods
								.addr0_nef_ADDR_EDX_addr0_edx(
										ProtectedModeUCodeStaticMethods
												.addr0_nef_MEM_RESET(),
										temp12 = ProtectedModeUCodeStaticMethods
												.edx_nef_STORE0_EDX_reg0(temp1)),
						cpu.eax);
		try {
			temp16 = ProtectedModeUCodeStaticMethods
					.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
							temp13, temp15);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_EAX_addr0_eax(
							ProtectedModeUCodeStaticMethods
									.addr0_nef_ADDR_EDX_addr0_edx(
											ProtectedModeUCodeStaticMethods
													.addr0_nef_MEM_RESET(),
											temp12),
							cpu.eax);
			// The first instruction completed, so its EDX value is kept and EIP moves 6 bytes in,
			// to where the second instruction starts.
			cpu.edx = temp12;
			cpu.eip = cpu.eip + 6;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		temp17 = cpu.cs;
		// temp18 is EIP past all 12 bytes, so with displacement 7 a taken branch lands at eip+19
		// and a not-taken one at eip+12.
		temp18 = ProtectedModeUCodeStaticMethods
				.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
		temp19 = ProtectedModeUCodeStaticMethods
				.reg0_nef_LOAD0_IB_immediate(7);
		// The difference temp4 only feeds flag calculations and is never stored to a register; the
		// zero flag is computed first because the jump needs it.
		temp3 = ProtectedModeUCodeStaticMethods
				.zflag_nef_SUB_O32_FLAGS_reg0(temp4 = ProtectedModeUCodeStaticMethods
						.reg0_nef_SUB_reg0_reg1(
								temp16,
								temp8 = ProtectedModeUCodeStaticMethods
										.reg1_nef_LOAD1_ID_immediate(0)));
		try {
			temp14 = ProtectedModeUCodeStaticMethods
					.eip_nef_JNZ_O8_cs_eip_reg0_zflag(temp17,
							temp18, temp19, temp3);
		} catch (ProcessorException e) {
			// The comparison finished before the jump threw, so its flags are still committed, and
			// EIP is set to offset 10, where the jump begins.
			temp2 = ProtectedModeUCodeStaticMethods
					.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
							temp6 = ProtectedModeUCodeStaticMethods
									.reg2_nef_SUB_reg0(temp16),
							temp8);
			temp7 = ProtectedModeUCodeStaticMethods
					.pflag_nef_SUB_O32_FLAGS_reg0(temp4);
			temp0 = ProtectedModeUCodeStaticMethods
					.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp4,
							temp8, temp6);
			temp5 = ProtectedModeUCodeStaticMethods
					.sflag_nef_SUB_O32_FLAGS_reg0(temp4);
			temp20 = ProtectedModeUCodeStaticMethods
					.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
							temp4, temp8, temp6);
			ProtectedModeUCodeStaticMethods
					.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(temp20);
			cpu.setSignFlag(temp5);
			cpu.setZeroFlag(temp3);
			cpu.setAuxiliaryCarryFlag(temp0);
			cpu.setParityFlag(temp7);
			cpu.setCarryFlag(temp2);
			cpu.edx = temp12;
			cpu.eip = cpu.eip + 10;
			cpu.handleProtectedModeException(e);
			return 3;
		}
		temp2 = ProtectedModeUCodeStaticMethods
				.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
						temp6 = ProtectedModeUCodeStaticMethods
								.reg2_nef_SUB_reg0(temp16),
						temp8);
		temp7 = ProtectedModeUCodeStaticMethods
				.pflag_nef_SUB_O32_FLAGS_reg0(temp4);
		temp0 = ProtectedModeUCodeStaticMethods
				.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp4,
						temp8, temp6);
		temp5 = ProtectedModeUCodeStaticMethods
				.sflag_nef_SUB_O32_FLAGS_reg0(temp4);
		temp20 = ProtectedModeUCodeStaticMethods
				.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
						temp4, temp8, temp6);
		ProtectedModeUCodeStaticMethods
				.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(temp20);
		cpu.setSignFlag(temp5);
		cpu.setZeroFlag(temp3);
		cpu.setAuxiliaryCarryFlag(temp0);
		cpu.setParityFlag(temp7);
		cpu.setCarryFlag(temp2);
		cpu.eip = temp14;
		cpu.edx = temp12;
		// Returns 3, the same instruction count that getX86Count reports.
		return 3;
	}

	public int getX86Length() {
		return 12;
	}

	public int getX86Count() {
		return 3;
	}

	public int[] getMicrocodes() {
		int[] ret = new int[19];
		ret[0] = 14;
		ret[1] = 229;
		ret[2] = 24808;
		ret[3] = 169;
		ret[4] = 209;
		ret[5] = 0;
		ret[6] = 14;
		ret[7] = 309;
		ret[8] = 307;
		ret[9] = 169;
		ret[10] = 168;
		ret[11] = 0;
		ret[12] = 16;
		ret[13] = 167;
		ret[14] = 0;
		ret[15] = 2;
		ret[16] = 8;
		ret[17] = 7;
		ret[18] = 23;
		return ret;
	}

	/**
	 * Entry i is the byte offset where the instruction owning microcode i ends: 6, 10 or 12. The
	 * offsets 0, 6 and 10 are the EIP values execute stores when the first, second or third
	 * instruction faults.
	 */
	public int[] getPositions() {
		int[] ret = new int[19];
		ret[0] = 6;
		ret[1] = 6;
		ret[2] = 6;
		ret[3] = 6;
		ret[4] = 6;
		ret[5] = 6;
		ret[6] = 10;
		ret[7] = 10;
		ret[8] = 10;
		ret[9] = 10;
		ret[10] = 10;
		ret[11] = 10;
		ret[12] = 10;
		ret[13] = 10;
		ret[14] = 10;
		ret[15] = 12;
		ret[16] = 12;
		ret[17] = 12;
		ret[18] = 12;
		return ret;
	}
}
