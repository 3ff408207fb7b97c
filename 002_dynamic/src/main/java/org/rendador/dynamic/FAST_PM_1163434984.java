/*
 * Runs a fixed run of four x86 instructions in protected mode. It loads a dword into EAX from a
 * fixed DS offset and another into EDX, reads the dword at EDX + 4*EAX, compares it with zero and
 * takes a conditional jump on the zero flag. Results stay in locals until the end. Each fault
 * handler first writes back only the state of the instructions that finished, sets eip to the
 * faulting instruction, and passes the exception to the processor. Every path returns 4, matching
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1163434984 extends ProtectedModeTemplateBlock {
	public int execute(Processor processor) {
		Segment ds = processor.ds;
		// Each load takes its segment from the same DS value read once above, so all three reads
		// use one segment snapshot.
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		
		// load dword from memory for EAX
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2036568);
		int ins1r0;
		try {
			ins1r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1,addr1);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2036568);
			// Nothing has completed yet, so no register is written and eip stays at the block
			// start.
			processor.eip += 0;
			processor.handleProtectedModeException(e);
			return 4;
		}

		Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		
		// load dword from memory for EDX
		int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1932152);
		int ins2r0;
		try {
			ins2r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2,addr2);
		} catch (ProcessorException e) {
			// The EAX load finished, so its value is written back and eip moves 5 bytes to the EDX
			// load that faulted.
			int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ins1r0);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1932152);
			processor.eax = eax;
			processor.eip += 5;
			processor.handleProtectedModeException(e);
			return 4;
		}

		Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		
		// load dword at [EDX + 4*EAX]
		int edx;
		int eax;
		// The STORE calls set the edx and eax locals that every later exit writes back. For
		// example, EDX 0x1000 and EAX 3 give address 0x100C.
		int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ins2r0)),eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ins1r0));
		int ins3r0;
		try {
			ins3r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3,addr3);
		} catch (ProcessorException e) {
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx),eax);
			processor.edx = edx;
			processor.eax = eax;
			// Both loads finished, so both registers are written back and eip points 11 bytes in,
			// at the indexed load.
			processor.eip += 11;
			processor.handleProtectedModeException(e);
			return 4;
		}

		Segment cs = processor.cs;
		
		int jumpDestination;
		int instructionAddress;
		int ins4r0;
		
		// JZ 
		instructionAddress = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 17);
		ins4r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
		
		// compare loaded dword with zero
		int r0;
		int r1;
		// _b1 is the zero flag of the loaded value minus 0. It both decides the jump and is
		// written back as ZF.
		boolean _b1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ins3r0,r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
		try {
			// Working out the destination can throw, so the remaining compare flags are computed
			// only after this call, or inside the handler.
			jumpDestination = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,instructionAddress,ins4r0,_b1);
		} catch (ProcessorException e) {
			int r2;
			// The compare counts as completed, so all six flags are set from it and eip is left at
			// offset 15, the start of the jump.
			boolean _flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ins3r0),r1);
			boolean _flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0);
			boolean _flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0,r1,r2);
			boolean _flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0);
			boolean _flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0,r1,r2);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.setOverflowFlag(_flag4);
			processor.setSignFlag(_flag3);
			processor.setZeroFlag(_b1);
			processor.setAuxiliaryCarryFlag(_flag2);
			processor.setParityFlag(_flag1);
			processor.setCarryFlag(_flag0);
			processor.edx = edx;
			processor.eax = eax;
			processor.eip += 15;
			processor.handleProtectedModeException(e);
			return 4;
		}
		int r2;
		// These flags come from the same subtraction inputs, r0, r1 and r2, as the handler's
		// copies, so both exits leave identical flag state.
		boolean _flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ins3r0),r1);
		boolean _flag6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0);
		boolean _flag7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0,r1,r2);
		boolean _flag8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0);
		boolean _flag9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0,r1,r2);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		processor.setOverflowFlag(_flag9);
		processor.setSignFlag(_flag8);
		processor.setZeroFlag(_b1);
		processor.setAuxiliaryCarryFlag(_flag7);
		processor.setParityFlag(_flag6);
		processor.setCarryFlag(_flag5);
		// eip is replaced by the jump's result instead of being incremented.
		processor.eip = jumpDestination;
		processor.edx = edx;
		processor.eax = eax;

	return 4;
	}
	
	/**
	 * The 17 bytes and 4 instructions agree with the offset added to eip before the jump and with
	 * the value execute returns.
	 */
	public int getX86Length() { return 17; }
	public int getX86Count() { return 4; }
	public int[] getMicrocodes() {
		// This array runs parallel to getPositions: the entry at each index here pairs with the
		// position at the same index.
		int[] ret = new int[25];
		ret[0] = 14;
		ret[1] = 229;
		ret[2] = 4952;
		ret[3] = 169;
		ret[4] = 155;
		ret[5] = 0;
		ret[6] = 14;
		ret[7] = 229;
		ret[8] = 31608;
		ret[9] = 169;
		ret[10] = 209;
		ret[11] = 0;
		ret[12] = 14;
		ret[13] = 309;
		ret[14] = 327;
		ret[15] = 169;
		ret[16] = 168;
		ret[17] = 0;
		ret[18] = 16;
		ret[19] = 167;
		ret[20] = 0;
		ret[21] = 2;
		ret[22] = 8;
		ret[23] = 15;
		ret[24] = 45;

		return ret;
	}
	
	public int[] getPositions() {
		int[] ret = new int[25];
		// The positions 5, 11, 15 and 17 are the offsets execute commits to eip on a fault, plus
		// the block length, so each entry is tagged with its instruction's end offset.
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
		ret[12] = 15;
		ret[13] = 15;
		ret[14] = 15;
		ret[15] = 15;
		ret[16] = 15;
		ret[17] = 15;
		ret[18] = 15;
		ret[19] = 15;
		ret[20] = 15;
		ret[21] = 17;
		ret[22] = 17;
		ret[23] = 17;
		ret[24] = 17;

		return ret;
	}
	
}
