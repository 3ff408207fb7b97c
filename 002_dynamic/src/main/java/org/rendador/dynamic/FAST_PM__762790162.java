/*
 * Runs a fixed run of 48 bytes and 12 x86 protected-mode instructions against a Processor in one
 * Java method. The instructions are a shift of EDX left by 4, eight DS-relative dword loads into
 * EBX, ECX, ESI, EDX, EBX, ECX, ESI and EDI, two register moves, and a CALL. Register results live
 * in locals and are written to the Processor only when execute leaves. A load that throws
 * ProcessorException goes to a catch block that commits exactly the instructions finished before
 * it, moves EIP to the faulting instruction and passes the exception on. getMicrocodes and
 * getPositions describe the same block as two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so one instance can run the block any number of times; all working state is
 * local to execute.
 */
public class FAST_PM__762790162 extends ProtectedModeTemplateBlock {

	public FAST_PM__762790162() {
		super();
	}

	/**
	 * Byte length of the whole block; execute adds the same 48 to EIP to form the CALL's return
	 * address.
	 */
	public int getX86Length() {
		return 48;
	}

	/**
	 * Instruction count: one SHL, eight loads, two moves and one CALL make 12, and execute returns
	 * this number on every path.
	 */
	public int getX86Count() {
		return 12;
	}

	/**
	 * Keeps every intermediate value in a local and writes only the registers each exit needs, so
	 * the order of the try blocks below must match the order of the x86 instructions. The SHL
	 * flags are rebuilt from edxOrig, shifted and shiftCount at every exit, normal or faulting.
	 */
	public int execute(Processor cpu) {
		Segment ds;
		// DS is read from the processor once here; every later load passes this same Segment back
		// through the load-segment step.
		Segment dsSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		// In the nested call below, edxOrig and shiftCount are kept for the carry and overflow
		// flags, and shifted for parity, zero and sign. newEdx is the value later committed as
		// EDX. addr0 is newEdx plus 1938420, so an EDX of 2 becomes 32 and the first load reads DS
		// offset 1938452.
		int edxOrig;
		int shiftCount;
		int shifted;
		int newEdx;
		// SHL EDX, 4; the shift flags are only written back when the block is left
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
				newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(edxOrig = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
				shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
				1938420);
		int ebxLoad1;
		// A fault here means only the SHL has finished, so the catch below commits just EDX and
		// the flags.
		try {
			ebxLoad1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg, addr0);
		} catch (ProcessorException e) {
			// Each catch follows one pattern: it recomputes the SHL flags and writes back the
			// registers of the finished instructions. It then advances EIP by the byte offset
			// where the faulting instruction starts, hands the exception to the processor and
			// returns 12.
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, newEdx), 1938420);
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.edx = newEdx;
			// The SHL is 3 bytes long, so offset 3 is the start of the faulting EBX load.
			cpu.eip += 3;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// MEM_RESET starts a fresh address instead of reusing addr0. The result is newEdx plus
		// 1938424, the dword 4 bytes after the first load, and it still uses the shifted EDX.
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx), 1938424);
		int ecxLoad1;
		try {
			ecxLoad1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg1, addr1);
		} catch (ProcessorException e) {
			// The EBX load finished, so its value is committed here along with EDX; ECX keeps its
			// old value because its load is the one that faulted.
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad1);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx), 1938424);
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.ebx = ebxValue;
			cpu.edx = newEdx;
			// The first load spans offsets 3 to 8, so 9 is where the faulting ECX load begins.
			cpu.eip += 9;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 1938428 is 8 bytes past the first load, so the three loads so far read
		// consecutive dwords at EDX*16 + 1938420.
		int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx), 1938428);
		int esiLoad1;
		try {
			esiLoad1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg2, addr2);
		} catch (ProcessorException e) {
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad1);
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad1);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx), 1938428);
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.ebx = ebxValue;
			cpu.edx = newEdx;
			cpu.ecx = ecxValue;
			// Offset 15 is the start of the faulting ESI load, after two 6-byte loads that follow
			// the 3-byte SHL.
			cpu.eip += 15;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int eax;
		// EAX is read once here and reused as the base of all four scaled loads. The index is the
		// EBX just loaded, scaled by 4, so EAX 4096 and EBX 3 address DS offset 4108.
		int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				eax = cpu.eax), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad1));
		int ebxLoad2;
		try {
			ebxLoad2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg3, addr3);
		} catch (ProcessorException e) {
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad1);
			// EBX still holds the first loaded value here, because the load that would replace it
			// is the one that faulted.
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad1);
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad1);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad1));
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.esi = esiValue;
			cpu.ebx = ebxValue;
			cpu.edx = newEdx;
			cpu.ecx = ecxValue;
			// The three 6-byte loads end at offset 21, where this shorter scaled load begins.
			cpu.eip += 21;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// This load still indexes with newEdx, since EDX is not reloaded until this instruction.
		// Offset 1938432 is the fourth consecutive dword, 12 bytes past the first.
		int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx), 1938432);
		int edxLoad;
		try {
			edxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg4, addr4);
		} catch (ProcessorException e) {
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad1);
			// From here on the committed EBX is the second, scaled load's result, not the first.
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad2);
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad1);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx), 1938432);
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.esi = esiValue;
			cpu.ebx = ebxValue;
			cpu.edx = newEdx;
			cpu.ecx = ecxValue;
			// The scaled EBX load is 3 bytes long, so the EDX load that faulted starts at 24.
			cpu.eip += 24;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The index is the ECX loaded from the second dword, scaled by 4, on the EAX read earlier.
		int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				eax), ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad1));
		int ecxLoad2;
		try {
			ecxLoad2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg5, addr5);
		} catch (ProcessorException e) {
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad1);
			// EDX is now the loaded dword, no longer the shifted value, because the EDX load at
			// offset 24 finished.
			int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad);
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad2);
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad1);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad1));
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.esi = esiValue;
			cpu.ebx = ebxValue;
			cpu.edx = edxValue;
			cpu.ecx = ecxValue;
			// The EDX load took 6 bytes from 24, so the faulting scaled ECX load starts at 30.
			cpu.eip += 30;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Indexes by the ESI loaded from the third dword, scaled by 4, on the same EAX.
		int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				eax), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad1));
		int esiLoad2;
		try {
			esiLoad2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg6, addr6);
		} catch (ProcessorException e) {
			// ECX is now the scaled result, while ESI keeps its first loaded value since its
			// replacement faulted.
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad2);
			int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad);
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad2);
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad1);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad1));
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.esi = esiValue;
			cpu.ebx = ebxValue;
			cpu.edx = edxValue;
			cpu.ecx = ecxValue;
			// Offset 33 is where this 3-byte scaled ESI load starts.
			cpu.eip += 33;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		Segment dsSeg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Uses the EDX loaded at offset 24 as the index, scaled by 4, and the result goes into EDI
		// rather than back into EDX.
		int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				eax), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad));
		int ediLoad;
		try {
			ediLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg7, addr7);
		} catch (ProcessorException e) {
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad2);
			int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad);
			int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad2);
			// EDI is not written in this catch, since the load into it is the one that faulted.
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad2);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad));
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.esi = esiValue;
			cpu.ebx = ebxValue;
			cpu.edx = edxValue;
			cpu.ecx = ecxValue;
			// The last scaled load starts at 36; after it, offsets 39 and 41 hold the two register
			// moves, which cannot fault.
			cpu.eip += 36;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		// SS and ESP are read only now because only the CALL uses the stack.
		Segment ss = cpu.ss;
		int esp = cpu.esp;
		// The return address is the EIP past all 48 bytes. For example, EIP 4096 gives 4144, which
		// is pushed and also used as the base for the CALL target.
		int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 48);
		int ebxFinal;
		int eaxFinal;
		int ecxFinal;
		int edxFinal;
		int espFinal;
		int esiFinal;
		int ediFinal;
		int eipFinal;
		try {
			// The stack write comes first in the try, so if it throws, none of the final values
			// assigned below are set, and ESP and EIP stay untouched.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
			// This is the move at offset 39: EAX takes the second EBX load, and EBX is committed
			// with the same value.
			eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxFinal = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad2)));
			ecxFinal = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad2);
			// This is the move at offset 41: EDX takes the second ECX load, overwriting the loaded
			// EDX that only served as the EDI index.
			edxFinal = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxFinal));
			// The new stack pointer is computed only after the push above succeeded.
			espFinal = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
			esiFinal = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad2);
			ediFinal = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
			// The CALL target comes from CS, the return address and the immediate 7209, and it
			// becomes the block's exit EIP.
			eipFinal = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7209));
		} catch (ProcessorException e) {
			// Both moves finished before the CALL, so EAX and EDX get their moved values here; ESP
			// is not written because the CALL did not complete.
			int ebxValue;
			int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxLoad2)));
			int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxLoad2);
			int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxValue));
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiLoad2);
			int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediLoad);
			int shiftSource;
			int shiftCountCopy;
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
					shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(overflow);
			cpu.setSignFlag(sign);
			cpu.setZeroFlag(zero);
			cpu.setParityFlag(parity);
			cpu.setCarryFlag(carry);
			cpu.edi = ediValue;
			cpu.esi = esiValue;
			cpu.ebx = ebxValue;
			cpu.edx = edxValue;
			cpu.ecx = ecxValue;
			cpu.eax = eaxValue;
			// Offset 43 is the start of the 5-byte CALL, which ends at 48, the block length.
			cpu.eip += 43;
			cpu.handleProtectedModeException(e);
			return 12;
		}
		// On the normal exit the same SHL flag computation runs once, then every changed register
		// is written.
		int shiftSource;
		int shiftCountCopy;
		boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
				shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxOrig),
				shiftCountCopy = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount));
		boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shifted, shiftCountCopy);
		boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, shiftCountCopy);
		boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, shiftCountCopy);
		boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCountCopy);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(overflow);
		cpu.setSignFlag(sign);
		cpu.setZeroFlag(zero);
		cpu.setParityFlag(parity);
		cpu.setCarryFlag(carry);
		// EIP is replaced by the CALL target rather than incremented, so execution continues at
		// the called code.
		cpu.eip = eipFinal;
		cpu.edi = ediFinal;
		cpu.esi = esiFinal;
		cpu.esp = espFinal;
		cpu.ebx = ebxFinal;
		cpu.edx = edxFinal;
		cpu.ecx = ecxFinal;
		cpu.eax = eaxFinal;
		// Returns the instruction count, the same value as every faulting path.
		return 12;
	}

	/**
	 * Describes the block as a flat int array for the surrounding framework; it holds 67 entries,
	 * one for each entry of getPositions.
	 */
	public int[] getMicrocodes() {
		return new int[] {
			 220,
			 26,
			 4,
			 80,
			 209,
			 216,
			 14,
			 309,
			 229,
			 -27660,
			 169,
			 200,
			 0,
			 14,
			 309,
			 229,
			 -27656,
			 169,
			 205,
			 0,
			 14,
			 309,
			 229,
			 -27652,
			 169,
			 207,
			 0,
			 14,
			 307,
			 330,
			 169,
			 200,
			 0,
			 14,
			 309,
			 229,
			 -27648,
			 169,
			 209,
			 0,
			 14,
			 307,
			 328,
			 169,
			 205,
			 0,
			 14,
			 307,
			 333,
			 169,
			 207,
			 0,
			 14,
			 307,
			 329,
			 169,
			 206,
			 0,
			 199,
			 155,
			 203,
			 209,
			 2,
			 255,
			 7209,
			 472
		}
		;
	}

	/**
	 * Gives, for each getMicrocodes entry, the byte offset where its instruction ends. Values
	 * never decrease, end at 48, and include the offsets 3 through 43 that the fault paths in
	 * execute add to EIP.
	 */
	public int[] getPositions() {
		return new int[] {
			 3,
			 3,
			 3,
			 3,
			 3,
			 3,
			 9,
			 9,
			 9,
			 9,
			 9,
			 9,
			 9,
			 15,
			 15,
			 15,
			 15,
			 15,
			 15,
			 15,
			 21,
			 21,
			 21,
			 21,
			 21,
			 21,
			 21,
			 24,
			 24,
			 24,
			 24,
			 24,
			 24,
			 30,
			 30,
			 30,
			 30,
			 30,
			 30,
			 30,
			 33,
			 33,
			 33,
			 33,
			 33,
			 33,
			 36,
			 36,
			 36,
			 36,
			 36,
			 36,
			 39,
			 39,
			 39,
			 39,
			 39,
			 39,
			 41,
			 41,
			 43,
			 43,
			 48,
			 48,
			 48,
			 48
		}
		;
	}

}
