/*
 * Runs a fixed run of seven x86 instructions in protected mode as one block. In x86 order the
 * block loads AH from DS:[ECX+106] and EDI from an absolute DS address, clears bit 5 of AH, loads
 * DL from DS:[ECX+105], stores AH back to DS:[ECX+106], tests bit 6 of DL and branches on it.
 * execute() works on local copies and writes registers, flags and EIP into the Processor only
 * after the last step that can fault. If a step faults, its catch block first commits the
 * instructions that come before it, then advances EIP by their byte count and hands the fault to
 * the processor. The length, count, microcode and position methods describe the same seven
 * instructions to the rest of the emulator.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;

public class FAST_PM__1698674081 extends ProtectedModeTemplateBlock
{
	 /**
	  * Reads and writes happen in a different order from the x86 code, so each catch block
	  * rebuilds exactly the state that the earlier x86 instructions would have left.
	  */
	 public int execute(final org.rendador.emulator.processor.Processor ___cpu)
	 {
		 // Returned on every exit, both faulting and normal, and equal to getX86Count().
		 int instructionCount = 7;
		org.rendador.emulator.processor.Segment ds0; //DS register
		org.rendador.emulator.processor.Segment seg12; //temp DS 0
		org.rendador.emulator.processor.Segment seg0; //separate address temp DS 0
		int ecx0; // Temp register ECX 0
		int addr17; //temporary address
		int reg2; //temporary loaded AL
		int addr18; //temporary address
		int reg3; //temporary loaded dword
		int addr19; //temporary address
		int reg4; //temporary loaded AL
		int eax1; //Temporary EAX 0
		int eax0; //Temporary EAX 1
		int reg11; //Temporary AH value to store
		int edi0; //Temporary EDI 0
		boolean reg8; //Temp flags
		boolean reg9; //Temp flags
		boolean reg10; //Temp flags
		boolean reg13; //Temp flags
		boolean reg14; //Temp flags
		int addr20; //temporary address
		int edx0; //Temporary EDX 0
		int eip1; //Temporary new EIP
		int reg16; //Temp reg
		org.rendador.emulator.processor.Segment cs0; //temp CS 0
		int eip2; //Temporary updated EIP
		int reg17; //Temp reg
		// DS is read once into ds0, and every later access reuses it, so all four memory accesses
		// use the DS value held at block entry.
		seg12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((ds0 = ___cpu.ds)); 
		// The effective address is ECX+106; ecx0 keeps ECX so that the later +105 and +106
		// addresses are built from the same value.
		addr17 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, (ecx0 = ___cpu.ecx)), 106); // load index
		try {
			reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg12, addr17); // load byte
		} catch (org.rendador.emulator.processor.ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx0), 106); //CX

			___cpu.eip += 0;
			// This load is the first x86 instruction, so a fault here commits nothing and leaves
			// EIP at the block start.
			___cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0); //temp DS 0
		// This address comes from the immediate alone, with no register part; it is the memory
		// operand of the EDI load.
		addr18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038232);
		try {
			reg3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr18); // load dword
		} catch (org.rendador.emulator.processor.ProcessorException e) {
			// A fault on the EDI load comes after only the AH load is done, so only AH is
			// committed and EIP moves past that 3-byte instruction.
			eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___cpu.eax, (reg2)); //temporary register 0
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038232);

			___cpu.eax = eax0;
			___cpu.eip += 3;
			___cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0); //temp DS 0
		// ECX+105 is the byte just below the one read and later written at ECX+106.
		addr19 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx0), 105); // load index
		try {
			reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr19); // load byte
		} catch (org.rendador.emulator.processor.ProcessorException e) {
			eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___cpu.eax, (reg2)); //temporary register 0
			// By this point the AH load, the EDI load and the AND on AH are done in x86 order, so
			// all three are committed together with the AND's flags, and EIP moves 12 bytes.
			eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //temporary register 1
			edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((reg3)); //temporary register 0
			// CF and OF take no operand because after a bitwise operation they don't depend on the
			// result; PF, ZF and SF are computed from the masked AH.
			reg8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
			reg9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //DERIVED FLAG
			reg10 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //DERIVED FLAG
			reg13 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //DERIVED FLAG
			reg14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx0), 105); //CX

			___cpu.setOverflowFlag(reg14); //FLAG SETTING
			___cpu.setSignFlag(reg13); //FLAG SETTING
			___cpu.setZeroFlag(reg10); //FLAG SETTING
			___cpu.setParityFlag(reg9); //FLAG SETTING
			___cpu.setCarryFlag(reg8); //FLAG SETTING
			___cpu.edi = edi0;
			___cpu.eax = eax0;
			___cpu.eip += 12;
			___cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0); //temp DS 0
		addr20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx0), 106); // load index

		eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(___cpu.eax, (reg2)); //temporary register 0
		// The low byte of -33 is 0xDF, so the AND clears only bit 5 of AH: for example, 0x61
		// becomes 0x41.
		eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //temporary register 1
		// The masked AH is the byte written back to ECX+106.
		reg11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax0);

		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr20, (reg11)); // save byte
		} catch (org.rendador.emulator.processor.ProcessorException e) {
			// A faulting store comes after the DL load, so DL is committed as well and EIP moves
			// 15 bytes; the memory byte itself is left unwritten.
			edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(___cpu.edx, (reg4)); //temporary register 0
			edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((reg3)); //temporary register 0
			reg8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
			reg9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //DERIVED FLAG
			reg10 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //DERIVED FLAG
			reg13 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-33))); //DERIVED FLAG
			reg14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx0), 106); //CX

			___cpu.setOverflowFlag(reg14); //FLAG SETTING
			___cpu.setSignFlag(reg13); //FLAG SETTING
			___cpu.setZeroFlag(reg10); //FLAG SETTING
			___cpu.setParityFlag(reg9); //FLAG SETTING
			___cpu.setCarryFlag(reg8); //FLAG SETTING
			___cpu.edi = edi0;
			___cpu.edx = edx0;
			___cpu.eax = eax0;
			___cpu.eip += 15;
			___cpu.handleProtectedModeException(e);
			return instructionCount;
		}
		// The DL and EDI values are kept in locals until the block finishes.
		edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(___cpu.edx, (reg4)); //temporary register 0
		edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((reg3)); //temporary register 0
		cs0 = ___cpu.cs; //temp CS 0
		// eip2 is the EIP just past the whole 23-byte block, which is where the branch
		// displacement is counted from.
		eip2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 23); //Temp EIP and temp x86 length

		reg17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
		// TEST DL,64: ZF is set when bit 6 of DL is clear, and reg16 keeps the masked value for PF
		// and SF.
		reg10 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0((reg16 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)))); //DERIVED FLAG

		try {
			// The branch is taken when ZF is clear: for example, DL=0x40 gives 0x40 & 64 = 64, ZF
			// is false, and the new EIP is block start + 23 + 6.
			eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs0, eip2, (reg17), reg10); //temporary EIP and Length
		} catch (org.rendador.emulator.processor.ProcessorException e) {
			// A fault at the branch commits every earlier instruction, with flags from the TEST
			// and not from the AND, and leaves EIP at the jump's offset, 21.
			edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0((reg3)); //temporary register 0
			reg8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
			reg9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0((reg16)); //DERIVED FLAG
			reg13 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0((reg16)); //DERIVED FLAG
			reg14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

			___cpu.setOverflowFlag(reg14); //FLAG SETTING
			___cpu.setSignFlag(reg13); //FLAG SETTING
			___cpu.setZeroFlag(reg10); //FLAG SETTING
			___cpu.setParityFlag(reg9); //FLAG SETTING
			___cpu.setCarryFlag(reg8); //FLAG SETTING
			___cpu.edi = edi0;
			___cpu.edx = edx0;
			___cpu.eax = eax0;
			___cpu.eip += 21;
			___cpu.handleProtectedModeException(e);
			return instructionCount;
		}

		// These flags come from the TEST and replace the flags of the AND, which the CPU never
		// sees on this path.
		reg8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
		reg9 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0((reg16)); //DERIVED FLAG
		reg13 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0((reg16)); //DERIVED FLAG
		reg14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); //DERIVED FLAG
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

		// The Processor is touched only here, once no step can fault any longer.
		___cpu.setOverflowFlag(reg14); //FLAG SETTING
		___cpu.setSignFlag(reg13); //FLAG SETTING
		___cpu.setZeroFlag(reg10); //FLAG SETTING
		___cpu.setParityFlag(reg9); //FLAG SETTING
		___cpu.setCarryFlag(reg8); //FLAG SETTING
		// EIP is replaced by the branch result, not increased, because eip1 already includes the
		// block length and any taken displacement.
		___cpu.eip = eip1;
		___cpu.edi = edi0;
		___cpu.edx = edx0;
		___cpu.eax = eax0;
		
		return instructionCount;
	 }
	 /**
	  * The byte length of the seven instructions; it matches the 23 passed when eip2 is computed
	  * and the last entry of getPositions().
	  */
	 public int getX86Length()
	 	{return 23;}
	/**
	 * The number of x86 instructions in the block, which is also the count execute() returns.
	 */
	public int getX86Count()
	 	{return 7;}
	/**
	 * There are 42 microcode words, one for each entry of getPositions() at the same index.
	 */
	public int[] getMicrocodes()
	{
		int[] x86Codes = new int[42];

x86Codes[0] = 0xe;
x86Codes[1] = 0x134;
x86Codes[2] = 0x3;
x86Codes[3] = 0x6a;
x86Codes[4] = 0x16;
x86Codes[5] = 0x3c;
x86Codes[6] = 0x0;
x86Codes[7] = 0xe;
x86Codes[8] = 0xe5;
x86Codes[9] = 0x19d8;
x86Codes[10] = 0xa9;
x86Codes[11] = 0xce;
x86Codes[12] = 0x0;
x86Codes[13] = 0x2e;
x86Codes[14] = 0x1a;
x86Codes[15] = 0xffffffdf;
x86Codes[16] = 0x39;
x86Codes[17] = 0x3c;
x86Codes[18] = 0x27;
x86Codes[19] = 0xe;
x86Codes[20] = 0x134;
x86Codes[21] = 0x3;
x86Codes[22] = 0x69;
x86Codes[23] = 0x16;
x86Codes[24] = 0x73;
x86Codes[25] = 0x0;
x86Codes[26] = 0x2e;
x86Codes[27] = 0xe;
x86Codes[28] = 0x134;
x86Codes[29] = 0x3;
x86Codes[30] = 0x6a;
x86Codes[31] = 0x42;
x86Codes[32] = 0x0;
x86Codes[33] = 0x6e;
x86Codes[34] = 0x1a;
x86Codes[35] = 0x40;
x86Codes[36] = 0x39;
x86Codes[37] = 0x27;
x86Codes[38] = 0x2;
x86Codes[39] = 0x8;
x86Codes[40] = 0x6;
x86Codes[41] = 0x17;
		return x86Codes;
	}

	/**
	 * Each entry is the byte offset, within the block, of the end of the x86 instruction that
	 * produces that microcode word. The seven runs (7, 6, 6, 7, 7, 5 and 4 entries, which add up
	 * to 42) end at 3, 9, 12, 15, 18, 21 and 23, which match the EIP steps used in the catch
	 * blocks.
	 */
	public int[] getPositions()
	{
		int[] positions = new int[42];
 		positions[0] = 3;
	positions[1] = 3;
	positions[2] = 3;
	positions[3] = 3;
	positions[4] = 3;
	positions[5] = 3;
	positions[6] = 3;
	positions[7] = 9;
	positions[8] = 9;
	positions[9] = 9;
	positions[10] = 9;
	positions[11] = 9;
	positions[12] = 9;
	positions[13] = 12;
	positions[14] = 12;
	positions[15] = 12;
	positions[16] = 12;
	positions[17] = 12;
	positions[18] = 12;
	positions[19] = 15;
	positions[20] = 15;
	positions[21] = 15;
	positions[22] = 15;
	positions[23] = 15;
	positions[24] = 15;
	positions[25] = 15;
	positions[26] = 18;
	positions[27] = 18;
	positions[28] = 18;
	positions[29] = 18;
	positions[30] = 18;
	positions[31] = 18;
	positions[32] = 18;
	positions[33] = 21;
	positions[34] = 21;
	positions[35] = 21;
	positions[36] = 21;
	positions[37] = 21;
	positions[38] = 23;
	positions[39] = 23;
	positions[40] = 23;
	positions[41] = 23;
		return positions;
	}

}
