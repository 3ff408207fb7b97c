/*
 * Runs a fixed, straight-line sequence of eight emulated protected-mode instructions against a
 * Processor, spanning 39 bytes. In order, it subtracts 2 from a word in DS memory, reloads that
 * word into BX, and derives EDI from EBX by a right shift of 13. It then loads a dword through
 * EDI, stores CL at EDI+EBX, loads a byte and makes a conditional jump on its low bit. Register
 * and flag results are kept in locals and written to the processor only at the end or when a step
 * throws, so each fault sees the state as of the faulting instruction. The other methods report
 * the block's length, instruction count, microcode array and per-microcode byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block of translated x86 code in protected mode. It holds no fields, so all state lives in
 * the Processor passed to execute.
 */
public class FAST_PM__619940362
  extends ProtectedModeTemplateBlock
{
	/**
	 * Executes the whole block and returns 8 on every path, including fault exits. That is the
	 * same count getX86Count reports.
	 */
	public int execute(Processor processor)
	{
		// Returned unchanged on every path, so a fault in the middle still reports all eight
		// instructions.
		int executeCount = 8;

		// On a fault each stage commits the flags and registers of the instructions
		// already completed, advances eip to the faulting instruction and hands over.
		Segment ds = processor.ds;
		// The DS segment is re-fetched for each memory step from the same captured reference.
		// Every access in this block is DS-relative.
		Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Absolute word address: offset 0 plus the immediate 2678958.
		int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
		int originalWord;
		int subtrahend;
		int difference;
		try
		{
			// The read-modify-write: read the word, subtract the immediate 2 and store the result
			// back. Example: a word 5 becomes 3.
			originalWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
			subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2);
			difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(originalWord, subtrahend);
			// The memory store is the only side effect made before later steps run. It is not
			// undone if a later stage faults.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment, wordAddress, difference);
		}
		catch (ProcessorException e)
		{
			// Nothing has completed yet, so eip stays at the start of the block and no flags or
			// registers are written.
			processor.eip += 0;
			processor.handleProtectedModeException(e);
			// Every fault path hands the exception to the processor before returning, leaving eip
			// at the faulting instruction's offset.
			return executeCount;
		}

		// Reads back the same address just written, so loadedWord is the difference stored by the
		// previous step.
		Segment reloadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int reloadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				2678958);
		int loadedWord;
		try
		{
			// This word feeds BX in the next stage.
			loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(reloadSegment, reloadAddress);
		}
		catch (ProcessorException e)
		{
			// Only the subtraction has finished, so its six flags are the only state to commit.
			// EBX and EDI are still untouched.
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
			// Auxiliary carry and overflow need the operands as well as the result: the
			// difference, the subtrahend and a value derived from the original word.
			boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					2678958);
			// Flags are written only here, not after the subtraction itself. On the normal path
			// they are written once, at the end.
			processor.setOverflowFlag(overflow);
			processor.setSignFlag(sign);
			processor.setZeroFlag(zero);
			processor.setAuxiliaryCarryFlag(auxiliaryCarry);
			processor.setParityFlag(parity);
			processor.setCarryFlag(carry);
			// 8 is the byte offset of the reload instruction within the block, and it matches the
			// first group of values in getPositions.
			processor.eip += 8;
			processor.handleProtectedModeException(e);
			return executeCount;
		}

		// Stage three merges the reloaded word into EBX, copies EBX into EDI and shifts EDI right
		// by 13. It then forms the address 1890448 plus the shifted EDI scaled by four, by the
		// helper names.
		Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int newEbx;
		// newEbx is captured mid-expression so later stages and fault handlers can commit it
		// without recomputing it. Example: if newEbx is 16384, EDI becomes 16384 >> 13 = 2 and the
		// address is 1890448 + 8.
		int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				1890448),
				ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx,
				loadedWord)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
		int loadedDword;
		try
		{
			// A fault here comes after the BX load and the shift have logically completed, so
			// their results must be committed.
			loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment, dwordAddress);
		}
		catch (ProcessorException e)
		{
			// The shifted EDI is rebuilt from newEbx for the commit, because no local holds it yet
			// on this path.
			int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			// The shift's flag helpers take the subtraction's flag as one input, together with the
			// pre-shift value and the count 13. The committed flag can therefore depend on both
			// instructions.
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			// Auxiliary carry still comes from the subtraction; no step up to here recomputes it.
			boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord)),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					1890448),
					ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
			processor.setOverflowFlag(overflow);
			processor.setSignFlag(sign);
			processor.setZeroFlag(zero);
			processor.setAuxiliaryCarryFlag(auxiliaryCarry);
			processor.setParityFlag(parity);
			processor.setCarryFlag(carry);
			// Both registers are committed before eip moves, matching the state after the shift
			// instruction.
			processor.edi = newEdi;
			processor.ebx = newEbx;
			// 20 is the offset of the dword-load instruction, the fourth distinct value in
			// getPositions.
			processor.eip += 20;
			processor.handleProtectedModeException(e);
			return executeCount;
		}

		// Stage four loads the fetched dword into EDI, then stores CL at the address EDI + EBX.
		Segment byteStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int newEdi;
		// newEdi is assigned inside the address expression. From here on it holds the loaded
		// dword, not the shifted EBX.
		int byteStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword)),
				newEbx);
		// Only the low byte of ECX is written to memory.
		int clValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(processor.ecx);
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(byteStoreSegment, byteStoreAddress, clValue);
		}
		catch (ProcessorException e)
		{
			// The flags are unchanged from the shift stage, since loading EDI and storing a byte
			// touch no flags. The expressions are the same as in the stage above.
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord)),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					newEdi), newEbx);
			processor.setOverflowFlag(overflow);
			processor.setSignFlag(sign);
			processor.setZeroFlag(zero);
			processor.setAuxiliaryCarryFlag(auxiliaryCarry);
			processor.setParityFlag(parity);
			processor.setCarryFlag(carry);
			processor.edi = newEdi;
			processor.ebx = newEbx;
			// 27 is the offset of the byte-store instruction. EDI committed here is the loaded
			// dword.
			processor.eip += 27;
			processor.handleProtectedModeException(e);
			return executeCount;
		}

		// Stage five reads a single byte from the absolute address 1889858. The byte's low bit
		// decides the branch.
		Segment byteLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int byteLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				1889858);
		int loadedByte;
		try
		{
			// On success the stage touches no processor state. It only captures the byte for the
			// test.
			loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteLoadSegment, byteLoadAddress);
		}
		catch (ProcessorException e)
		{
			// The flags committed are the same shift-derived set as stage four, because the byte
			// load does not alter them.
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
			boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord)),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					1889858);
			processor.setOverflowFlag(overflow);
			processor.setSignFlag(sign);
			processor.setZeroFlag(zero);
			processor.setAuxiliaryCarryFlag(auxiliaryCarry);
			processor.setParityFlag(parity);
			processor.setCarryFlag(carry);
			processor.edi = newEdi;
			processor.ebx = newEbx;
			// 30 is the offset of the byte-load instruction.
			processor.eip += 30;
			processor.handleProtectedModeException(e);
			return executeCount;
		}

		// Stage six tests the byte against 1 and takes the jump if the result is zero.
		Segment cs = processor.cs;
		// nextEip is the address just past the block, eip + 39, and the relative jump is measured
		// from it.
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 39);
		// Signed 8-bit displacement 29. Example: by the helper name, with eip 0x1000 a taken jump
		// goes to 0x1027 + 29 = 0x1044, otherwise to 0x1027.
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
		// Masking with 1 keeps only bit 0, so zeroResult is true exactly when the loaded byte is
		// even.
		int maskedByte = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedByte,
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
		boolean zeroResult = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
		int jumpTarget;
		try
		{
			// The jump helper may throw while computing the target with cs, for example on a limit
			// check. The fault path then commits the test's flags.
			jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroResult);
		}
		catch (ProcessorException e)
		{
			// From here, carry, overflow, parity, sign and zero come from the byte AND, replacing
			// the shift-derived values.
			boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
			boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
			// Auxiliary carry is the one flag still taken from the subtraction, because the
			// bitwise helpers provide no auxiliary carry value.
			boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
					subtrahend,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
			boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
			boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.setOverflowFlag(overflow);
			processor.setSignFlag(sign);
			processor.setZeroFlag(zeroResult);
			processor.setAuxiliaryCarryFlag(auxiliaryCarry);
			processor.setParityFlag(parity);
			processor.setCarryFlag(carry);
			processor.edi = newEdi;
			processor.ebx = newEbx;
			// 37 is the offset of the jump instruction, its two bytes ending at 39, the block
			// length.
			processor.eip += 37;
			processor.handleProtectedModeException(e);
			return executeCount;
		}

		// On the normal path the six flags are derived the same way as in the jump fault handler,
		// then committed once.
		boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
		boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
		boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
				subtrahend,
				ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(originalWord));
		boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedByte);
		boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
		// Called as the final microcode step, with its result unused.
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		processor.setOverflowFlag(overflow);
		processor.setSignFlag(sign);
		processor.setZeroFlag(zeroResult);
		processor.setAuxiliaryCarryFlag(auxiliaryCarry);
		processor.setParityFlag(parity);
		processor.setCarryFlag(carry);
		// eip is replaced, not advanced, because jumpTarget already covers both the taken and
		// fall-through cases.
		processor.eip = jumpTarget;
		processor.edi = newEdi;
		processor.ebx = newEbx;
		// Registers are committed only here on the normal path, after every fault-prone step has
		// passed.
		return executeCount;
	}

	/**
	 * Byte length of the block. It matches the 39 passed to the eip update in execute and the last
	 * value in getPositions.
	 */
	public int getX86Length()
	{
	  return 39;
	}

	/**
	 * Number of x86 instructions covered, equal to the count execute returns.
	 */
	public int getX86Count()
	{
	  return 8;
	}

	/**
	 * Returns a new 50-entry array on each call. It includes the immediates execute uses: 2678958
	 * twice, 1890448 and 1889858.
	 */
	public int[] getMicrocodes()
	{
	  // Same length as the array from getPositions, so entries line up by index.
	  int[] codes = new int[50];
	  codes[0] = 14;
	  codes[1] = 229;
	  codes[2] = 2678958;
	  codes[3] = 9;
	  codes[4] = 27;
	  codes[5] = 2;
	  codes[6] = 16;
	  codes[7] = 21;
	  codes[8] = 36;
	  codes[9] = 0;
	  codes[10] = 14;
	  codes[11] = 229;
	  codes[12] = 2678958;
	  codes[13] = 9;
	  codes[14] = 15;
	  codes[15] = 0;
	  codes[16] = 199;
	  codes[17] = 206;
	  codes[18] = 208;
	  codes[19] = 26;
	  codes[20] = 13;
	  codes[21] = 96;
	  codes[22] = 206;
	  codes[23] = 210;
	  codes[24] = 14;
	  codes[25] = 229;
	  codes[26] = 1890448;
	  codes[27] = 334;
	  codes[28] = 169;
	  codes[29] = 206;
	  codes[30] = 0;
	  codes[31] = 137;
	  codes[32] = 14;
	  codes[33] = 314;
	  codes[34] = 310;
	  codes[35] = 66;
	  codes[36] = 0;
	  codes[37] = 14;
	  codes[38] = 229;
	  codes[39] = 1889858;
	  codes[40] = 22;
	  codes[41] = 26;
	  codes[42] = 1;
	  codes[43] = 57;
	  codes[44] = 39;
	  codes[45] = 0;
	  codes[46] = 2;
	  codes[47] = 8;
	  codes[48] = 29;
	  codes[49] = 45;
	  return codes;
	}

	/**
	 * Gives, for each microcode index, the byte offset of the instruction it belongs to, in
	 * non-decreasing order. Offsets 8, 20, 27, 30 and 37 match the eip advances in execute's fault
	 * handlers; 15 and 17 have no handler of their own.
	 */
	public int[] getPositions()
	{
	  // Example: entries 24 to 30 all hold 27, so those seven microcodes belong to the byte store.
	  int[] codes = new int[50];
	  codes[0] = 8;
	  codes[1] = 8;
	  codes[2] = 8;
	  codes[3] = 8;
	  codes[4] = 8;
	  codes[5] = 8;
	  codes[6] = 8;
	  codes[7] = 8;
	  codes[8] = 8;
	  codes[9] = 8;
	  codes[10] = 15;
	  codes[11] = 15;
	  codes[12] = 15;
	  codes[13] = 15;
	  codes[14] = 15;
	  codes[15] = 15;
	  codes[16] = 17;
	  codes[17] = 17;
	  codes[18] = 20;
	  codes[19] = 20;
	  codes[20] = 20;
	  codes[21] = 20;
	  codes[22] = 20;
	  codes[23] = 20;
	  codes[24] = 27;
	  codes[25] = 27;
	  codes[26] = 27;
	  codes[27] = 27;
	  codes[28] = 27;
	  codes[29] = 27;
	  codes[30] = 27;
	  codes[31] = 30;
	  codes[32] = 30;
	  codes[33] = 30;
	  codes[34] = 30;
	  codes[35] = 30;
	  codes[36] = 30;
	  codes[37] = 37;
	  codes[38] = 37;
	  codes[39] = 37;
	  codes[40] = 37;
	  codes[41] = 37;
	  codes[42] = 37;
	  codes[43] = 37;
	  codes[44] = 37;
	  codes[45] = 37;
	  codes[46] = 39;
	  codes[47] = 39;
	  codes[48] = 39;
	  codes[49] = 39;
	  return codes;
	}

	/**
	 * Builds a readable dump: the object's toString, then one line per microcode as index and
	 * value.
	 */
	public String getDisplayString()
	{
	  StringBuilder builder = new StringBuilder();
	  builder.append(this.toString());
	  builder.append('\n');
	  int[] microcodes = getMicrocodes();
	  // Example output lines: "0: 14", then "1: 229", up to index 49.
	  for (int i = 0; i < microcodes.length; i++)
	  {
	    builder.append(i);
	    builder.append(": ");
	    builder.append(microcodes[i]);
	    builder.append('\n');
	  }
	  return builder.toString();
	}

}
