/*
 * Runs a fixed sequence of x86 operations against a Processor. EDX is shifted right by 13 into
 * EDI, and EDI is reloaded from a dword table at 1890448 indexed by EDI*4. The CH byte is then
 * stored at EDI+EDX, and a byte at 1889858 is tested against 1, with a zero result taking a
 * conditional jump. Register and flag results stay in locals and reach cpu only at the end, or
 * when a memory access or the jump throws ProcessorException. Each handler commits the state
 * reached so far, advances EIP to the faulting step and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1563261810 extends ProtectedModeTemplateBlock {

	/**
	 * Returns 6 on every path, fault paths included, so the caller gets the same count whether or
	 * not the block finished.
	 */
	public int execute(Processor cpu) {
		int length = 6;

		Segment ds = cpu.ds;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// EDX is read once, and the same value feeds both the shift and the later EDI+EDX store
		// address.
		int edx = cpu.edx;

		// EDI = EDX >> 13, then address [EDI*4 + 1890448]
		int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890448);
		// EDI is first set to EDX. That pre-shift value is kept as shrValue because the SHR flag
		// helpers in the handlers take it. For example, EDX = 16384 gives shiftedEdi = 16384 >> 13
		// = 2, so addr0 = 2*4 + 1890448 = 1890456.
		int shrValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
				ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
						ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
		int shrCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
		int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
				ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount));
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableAddr, shiftedEdi);

		int loaded;
		try {
			loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch (ProcessorException pe) {
			// SHR flags are computed only on fault paths; on success they are replaced by the TEST
			// flags and never reach cpu.
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrValue),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrValue),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
					ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890448), shiftedEdi);

			cpu.setOverflowFlag(oflag);
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			// EDI gets the shift result here because the table load that would have replaced it
			// did not complete.
			cpu.edi = shiftedEdi;

			// The offsets the handlers add to EIP (5, 12, 15, 22) are values that also appear in
			// getPositions.
			cpu.eip += 5;

			// Flags, EDI and EIP are written before the exception is handed on, so the handler
			// runs on the committed state.
			cpu.handleProtectedModeException(pe);
			return length;
		}

		// store CH at [EDI + EDX] with the freshly loaded EDI
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int resetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// From here on, EDI is the value loaded from the table, not the shifted EDX.
		int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded);
		// The store address is EDI + EDX added to a reset base. For example, a loaded EDI of 4096
		// and EDX of 16384 give 20480 in DS.
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
				ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(resetAddr, edi), edx);
		int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, addr1, reg0);
		} catch (ProcessorException pe) {
			// These SHR flags use the same shrValue and shrCount as the first handler, so a fault
			// at any later step leaves the flags as the shift set them.
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrValue),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrValue),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
					ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
							ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), edx);

			cpu.setOverflowFlag(oflag);
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.edi = edi;

			cpu.eip += 12;

			cpu.handleProtectedModeException(pe);
			return length;
		}

		Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The test byte is read from the fixed address 1889858 in DS and does not depend on EDI or
		// EDX.
		int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
				ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
		int testByte;
		try {
			testByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
		} catch (ProcessorException pe) {
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrValue),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrValue, shrCount),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrValue),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shrCount));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
					ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);

			cpu.setOverflowFlag(oflag);
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.edi = edi;

			cpu.eip += 15;

			cpu.handleProtectedModeException(pe);
			return length;
		}

		// TEST byte, 1 followed by JZ
		Segment cs = cpu.cs;
		// EIP is advanced past the whole 24-byte run before the jump, so the displacement of 29 is
		// applied from the end of the block.
		int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
		int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testByte,
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
		// Only bit 0 of the byte decides the branch. A byte of 6 ANDs to 0, sets ZF and takes the
		// jump; 7 ANDs to 1 and falls through.
		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
		try {
			// The jump helper takes CS and can throw, so it gets its own handler, which commits
			// the TEST flags instead of the SHR flags.
			eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zflag);
		} catch (ProcessorException pe) {
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

			cpu.setOverflowFlag(oflag);
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.edi = edi;

			// cpu.eip is moved by 22 rather than set to the local eip, so the pending jump target
			// is not applied.
			cpu.eip += 22;

			cpu.handleProtectedModeException(pe);
			return length;
		}

		// Carry and overflow come from helpers that take no operand; only parity, sign and zero
		// depend on andResult.
		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
		boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
		boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		// Only the success path stores the jump result into cpu.eip, after all five flags are set.
		cpu.eip = eip;
		cpu.edi = edi;

		return length;
	}

	/**
	 * Matches the 24 passed to the EIP update in execute.
	 */
	public int getX86Length() {
		return 24;
	}

	/**
	 * The same value that execute returns as its length.
	 */
	public int getX86Count() {
		return 6;
	}

	/**
	 * A new array is built on each call, so changing a returned array does not affect later calls.
	 * Entry i pairs with entry i of getPositions.
	 */
	public int[] getMicrocodes() {
		return new int[]
				{
		220,
		206,
		208,
		26,
		13,
		96,
		206,
		210,
		14,
		229,
		1890448,
		334,
		169,
		206,
		0,
		146,
		14,
		314,
		309,
		66,
		0,
		14,
		229,
		1889858,
		22,
		26,
		1,
		57,
		39,
		0,
		2,
		8,
		29,
		45
				  };
	}

	/**
	 * Parallel to getMicrocodes, and both arrays hold 34 entries. The values never decrease,
	 * running from 2 to 24 through 2, 5, 12, 15, 22 and 24.
	 */
	public int[] getPositions() {
		return new int[]
				{
		2,
		2,
		5,
		5,
		5,
		5,
		5,
		5,
		12,
		12,
		12,
		12,
		12,
		12,
		12,
		15,
		15,
		15,
		15,
		15,
		15,
		22,
		22,
		22,
		22,
		22,
		22,
		22,
		22,
		22,
		24,
		24,
		24,
		24
				  };
	}

	/**
	 * Writes toString() on the first line, then one "index: value" line per microcode, starting
	 * with "0: 220". getMicrocodes is called once, so the loop reads a single array.
	 */
	public String getDisplayString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.toString()).append('\n');
		int[] in = this.getMicrocodes();
		for (int i = 0; i < in.length; i++) {
			sb.append(i).append(": ").append(in[i]).append('\n');
		}
		return sb.toString();
	}
}
