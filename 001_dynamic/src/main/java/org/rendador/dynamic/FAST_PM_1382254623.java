/*
 * Runs a fixed run of seven x86 instructions, 26 bytes long, against a Processor in protected
 * mode, as one straight-line method built from the static micro-operation helpers. The
 * instructions, in order, update SI and EDI, load a dword from DS at an address based on EDI and
 * make it the new EDI, store BH to DS at EDI plus ESI, read a byte from DS at a fixed address and
 * test its low bit, then take a short conditional jump. Register and flag results stay in locals
 * and reach the cpu only at the end, or in the handler of whichever memory access or jump throws.
 * The getter methods describe the same block as a microcode list with matching byte positions.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Overrides the template block with one hard-wired instruction run; each memory access or jump
 * sits in its own try block so that a fault can be reported at the right instruction boundary.
 */
public class FAST_PM_1382254623 extends ProtectedModeTemplateBlock {
	/**
	 * Returns the block's instruction count on every path, including the four fault paths, which
	 * hand the exception to handleProtectedModeException before returning.
	 */
	public int execute(Processor cpu) {
		int x86Count = 7;
		Segment ds;
		// DS is read once and kept in ds, so the later byte store and byte load use the same
		// segment even though they reload it through the helper.
		Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		int esi;
		int reg0_nef_INC_reg0;
		int esi_nef_STORE0_SI_esi_reg0;
		// Computes the dword load address in one nested chain: SI is read from esi, incremented
		// and stored back, ESI is copied into EDI, and EDI is shifted right by the immediate 13
		// and combined with the base 1890448. The intermediate SI and INC values are kept in
		// locals because the flag helpers further down need them.
		int addr0_nef_ADDR_4EDI_addr0_edi = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0,
				1890448),
				edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = esi_nef_STORE0_SI_esi_reg0(esi = cpu.esi,
				reg0_nef_INC_reg0 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)))))),
				reg1_nef_LOAD1_IB_immediate(13))));
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		// Nothing has been written to the cpu yet, so a fault here leaves its registers and flags
		// as they were on entry until the handler commits.
		try {
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
					addr0_nef_ADDR_4EDI_addr0_edi);
		}
		catch(ProcessorException e) {
			// commit the state reached before the faulting instruction, then raise the fault
			int edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)));
			// The SHR flag helpers receive the INC results or the cpu's current carry as earlier
			// flag values, so each flag ends up as the two instructions leave it; AF comes only
			// from the INC helper.
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0,
					1890448),
					edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13))));
			cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
			cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.esi = esi_nef_STORE0_SI_esi_reg0;
			// Moves eip by 7 bytes, the end of the last instruction that finished, so eip points
			// at the start of the faulting load; the positions array lists 7 just before the 14
			// for this load.
			cpu.eip += 7;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		// The loaded dword becomes the new EDI; the SHR result in EDI is not used after this
		// point.
		int loadedDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		Segment seg1 = seg0_nef_LOAD_SEG_DS_ds(ds);
		int edi_nef_STORE0_EDI_reg0;
		// The address is rebuilt from a fresh MEM_RESET, then the new EDI, then ESI, so the store
		// goes to DS at EDI plus ESI.
		int addr0_nef_ADDR_ESI_addr0_esi = addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(),
				edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(loadedDword)),
				esi_nef_STORE0_SI_esi_reg0);
		// Only the BH byte of ebx is taken as the value to store.
		int reg0_nef_LOAD0_BH_ebx = reg0_nef_LOAD0_BH_ebx(cpu.ebx);
		try {
			memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1,
					addr0_nef_ADDR_ESI_addr0_esi, reg0_nef_LOAD0_BH_ebx);
		}
		catch(ProcessorException e) {
			// The handler recomputes the same SHR and INC flags as the first handler; the later
			// instructions have not changed any flag yet.
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(),
					edi_nef_STORE0_EDI_reg0), esi_nef_STORE0_SI_esi_reg0);
			cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
			cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.esi = esi_nef_STORE0_SI_esi_reg0;
			// Moves eip by 14 bytes, the start of the byte store, and commits the new EDI that the
			// dword load already produced.
			cpu.eip += 14;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg2 = seg0_nef_LOAD_SEG_DS_ds(ds);
		// The byte to test is read from the fixed address 1889858 in DS, with no register
		// involved.
		int addr0_nef_ADDR_ID_addr0_immediate = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(),
				1889858);
		int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
		try {
			reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2,
					addr0_nef_ADDR_ID_addr0_immediate);
		}
		catch(ProcessorException e) {
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
					reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
					reg1_nef_LOAD1_IB_immediate(13)),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
					reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
					reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
			addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(),
					1889858);
			cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
			cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.esi = esi_nef_STORE0_SI_esi_reg0;
			// Moves eip by 17 bytes, the start of the byte load; EDI, ESI and the older flags are
			// committed just as on the previous fault path.
			cpu.eip += 17;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
		Segment cs = cpu.cs;
		// Gives the jump helper an eip that is already past all 26 bytes of the block, so the
		// displacement 29 is applied from the end of the block.
		int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
				26);
		int reg0_nef_LOAD0_IB_immediate = reg0_nef_LOAD0_IB_immediate(29);
		int reg0_nef_AND_reg0_reg1;
		boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
		// Masks the loaded byte with 1, so the zero flag is set when the low bit is clear, and
		// that flag alone decides the jump.
		boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0 = zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = reg0_nef_AND_reg0_reg1(loadedByte,
				reg1_nef_LOAD1_IB_immediate(1)));
		int eip_nef_JZ_O8_cs_eip_reg0_zflag;
		try {
			eip_nef_JZ_O8_cs_eip_reg0_zflag = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
					eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
		}
		catch(ProcessorException e) {
			// From here on the flags come from the 8-bit AND, with CF and OF from helpers that
			// take no argument; AF still comes from the earlier INC because the AND does not
			// compute it.
			boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
			boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
			boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
			boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
			boolean oflag_nef_BITWISE_FLAGS_O8 = oflag_nef_BITWISE_FLAGS_O8();
			addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
			cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
			cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
			cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
			cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.esi = esi_nef_STORE0_SI_esi_reg0;
			// Moves eip by 24 bytes, the start of the jump, so a fault while taking it is reported
			// at that instruction.
			cpu.eip += 24;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		// Flags are committed only after the jump helper returns, so the fault path and the normal
		// path set the same flag values.
		boolean cflag_nef_BITWISE_FLAGS_O8 = cflag_nef_BITWISE_FLAGS_O8();
		boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
		boolean aflag_nef_INC_O16_FLAGS_reg0 = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
		boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
		boolean oflag_nef_BITWISE_FLAGS_O8 = oflag_nef_BITWISE_FLAGS_O8();
		addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
		cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
		cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
		cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
		cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
		cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
		// The jump helper returns the next eip for both outcomes, so eip is replaced here, not
		// increased.
		cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
		cpu.edi = edi_nef_STORE0_EDI_reg0;
		cpu.esi = esi_nef_STORE0_SI_esi_reg0;
		return x86Count;
	}
	/**
	 * The 26 bytes match the last entry of getPositions and the displacement base passed to the
	 * jump helper.
	 */
	public int getX86Length() {
		return 26;
	}
	/**
	 * Seven instructions, matching x86Count in execute and the seven distinct offsets 2, 4, 7, 14,
	 * 17, 24 and 26 in getPositions.
	 */
	public int getX86Count() {
		return 7;
	}
	/**
	 * Lists the block's micro-operations in execution order, with immediate operands written
	 * inline after their opcodes, such as 13, 1890448, 1889858, 26, 1 and 29, which are the same
	 * constants execute passes to the helpers.
	 */
	public int[] getMicrocodes() {
		return new int[] {
			48, 54, 40, 56, 204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890448, 334,
			169, 206, 0, 65, 14, 314, 313, 66, 0, 14, 229, 1889858, 22, 26, 1, 57,
			39, 0, 2, 8, 29, 45
		};
	}
	/**
	 * Runs parallel to getMicrocodes, 38 entries each, and gives for each microcode the end offset
	 * of the instruction it belongs to; changing one array means changing the other at the same
	 * index.
	 */
	public int[] getPositions() {
		return new int[] {
			2, 2, 2, 2, 4, 4, 7, 7, 7, 7, 7, 7, 14, 14, 14, 14,
			14, 14, 14, 17, 17, 17, 17, 17, 17, 24, 24, 24, 24, 24, 24, 24,
			24, 24, 26, 26, 26, 26
		};
	}
	/**
	 * Builds a debug listing: the object's toString on the first line, then one "index: microcode"
	 * line per entry.
	 */
	public String getDisplayString() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.toString()).append('\n');
		int[] microcodes = getMicrocodes();
		for (int i = 0; i < microcodes.length; i++)
			builder.append(i).append(": ").append(microcodes[i]).append('\n');
		return builder.toString();
	}
}
