/*
 * Runs a fixed run of five protected-mode x86 instructions on a Processor in one call: an ESI
 * increment, a doubleword load from DS:[EBX+78] into EAX, adding 4 to EBP, a subtraction of EAX
 * from the incremented ESI that only sets flags, and a conditional jump decided by the overflow
 * and sign flags of that subtraction. Results stay in locals and reach cpu only at the end, so
 * each catch block writes back just the instructions that finished before its fault. The getters
 * describe the same run: 11 bytes, 5 instructions, and two parallel 25-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__575004855 extends ProtectedModeTemplateBlock {
	public int execute(Processor cpu) {
		// Returned on every path, including both fault paths, and equal to getX86Count.
		int x86Count = 5;
		Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		// The effective address is EBX plus 78 within DS; for example EBX 0x2000 gives 0x204E.
		int addrtmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,cpu.ebx),78);
		int tmp;
		try {
			// Only this load touches memory; if it faults, only the increment has completed.
			tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,addrtmp);
		} catch (ProcessorException e) {
			// commit the instructions completed before the fault
			int indextmp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
			// The increment's flags are computed only on this path, because on the normal path the
			// subtraction overwrites overflow, sign, zero, auxiliary carry and parity before
			// anything reads them.
			boolean pftmp = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
			boolean aftmp = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
			boolean zftmp = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
			boolean sftmp = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
			boolean otmp = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,cpu.ebx),78);
			cpu.setOverflowFlag(otmp);
			cpu.setSignFlag(sftmp);
			cpu.setZeroFlag(zftmp);
			cpu.setAuxiliaryCarryFlag(aftmp);
			cpu.setParityFlag(pftmp);
			cpu.esi = indextmp;
			// Moves eip by 1, the first positions value, so it points at the faulting load before
			// the exception is handed to the processor.
			cpu.eip++;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		// The loaded value becomes EAX and is the subtrahend below.
		int eaxtmp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp);
		int ebptmp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
		// The increment is applied here, after the load, but only to a local, so ordering has no
		// visible effect until the commit.
		int esitmp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
		Segment cs = cpu.cs;
		// The fall-through address is eip plus the full 11-byte length.
		int nexteip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,11);
		int sourcetmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-105);
		int reg0tmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esitmp);
		int reg1tmp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxtmp);
		// Uses the incremented ESI; for example ESI 9 becomes 10, and with EAX 12 the difference
		// is -2. No register receives it; it only feeds the flags.
		int difftmp = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0tmp,reg1tmp);
		int reg2tmp = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0tmp);
		boolean otmp = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difftmp,reg1tmp,reg2tmp);
		boolean sftmp = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difftmp);
		int eiptmp;
		try {
			// The jump receives nexteip, the offset -105 and the overflow and sign flags; it is
			// the only call here that can throw.
			eiptmp = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,nexteip,sourcetmp,otmp,sftmp);
		} catch (ProcessorException e) {
			// commit the instructions completed before the fault
			int ebpfault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
			boolean cftmp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2tmp,reg1tmp);
			boolean pftmp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difftmp);
			boolean aftmp = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difftmp,reg1tmp,reg2tmp);
			boolean zftmp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difftmp);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(otmp);
			cpu.setSignFlag(sftmp);
			cpu.setZeroFlag(zftmp);
			cpu.setAuxiliaryCarryFlag(aftmp);
			cpu.setParityFlag(pftmp);
			cpu.setCarryFlag(cftmp);
			cpu.esi = esitmp;
			cpu.ebp = ebpfault;
			cpu.eax = eaxtmp;
			// Moves eip by 9, the fourth positions value, to the faulting jump; EBP, EAX, ESI and
			// all six flags from the first four instructions are committed.
			cpu.eip += 9;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		// Carry, parity, auxiliary carry and zero are computed only after the jump succeeds, since
		// the jump reads only overflow and sign.
		boolean cftmp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2tmp,reg1tmp);
		boolean pftmp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difftmp);
		boolean aftmp = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difftmp,reg1tmp,reg2tmp);
		boolean zftmp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difftmp);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(otmp);
		cpu.setSignFlag(sftmp);
		cpu.setZeroFlag(zftmp);
		cpu.setAuxiliaryCarryFlag(aftmp);
		cpu.setParityFlag(pftmp);
		cpu.setCarryFlag(cftmp);
		// All state is written together so nothing reaches cpu unless every instruction completed.
		cpu.eip = eiptmp;
		cpu.esi = esitmp;
		cpu.ebp = ebptmp;
		cpu.eax = eaxtmp;
		return x86Count;
	}

	/**
	 * Matches the last positions value and the length passed to the EIP update.
	 */
	public int getX86Length() {
		return 11;
	}

	public int getX86Count() {
		return 5;
	}

	/**
	 * Same length as getPositions; entry i pairs with positions[i].
	 */
	public int[] getMicrocodes() {
		int[] micro = new int[25];
		micro[0] = 204;
		micro[1] = 54;
		micro[2] = 207;
		micro[3] = 170;
		micro[4] = 14;
		micro[5] = 310;
		micro[6] = 3;
		micro[7] = 78;
		micro[8] = 169;
		micro[9] = 155;
		micro[10] = 0;
		micro[11] = 241;
		micro[12] = 168;
		micro[13] = 4;
		micro[14] = 20;
		micro[15] = 257;
		micro[16] = 202;
		micro[17] = 204;
		micro[18] = 192;
		micro[19] = 16;
		micro[20] = 167;
		micro[21] = 2;
		micro[22] = 8;
		micro[23] = -105;
		micro[24] = 105;

		return micro;
	}

	public int[] getPositions() {
		// Values rise in five runs (1, 4, 7, 9, 11), one per instruction, matching getX86Count;
		// the fault handlers advance eip by 1 and 9, values taken from this table.
		int[] positions = new int[25];
		positions[0] = 1;
		positions[1] = 1;
		positions[2] = 1;
		positions[3] = 1;
		positions[4] = 4;
		positions[5] = 4;
		positions[6] = 4;
		positions[7] = 4;
		positions[8] = 4;
		positions[9] = 4;
		positions[10] = 4;
		positions[11] = 7;
		positions[12] = 7;
		positions[13] = 7;
		positions[14] = 7;
		positions[15] = 7;
		positions[16] = 7;
		positions[17] = 9;
		positions[18] = 9;
		positions[19] = 9;
		positions[20] = 9;
		positions[21] = 11;
		positions[22] = 11;
		positions[23] = 11;
		positions[24] = 11;
		return positions;
	}

}
