/*
 * Runs a fixed sequence of real-mode instructions against a Processor. It stores AX to a word at
 * SS with a BP-relative address, loads AX with constants and pushes it twice, then pushes a return
 * address and updates EIP and ESP in CALL fashion. getPositions pairs each of the 28 entries from
 * getMicrocodes with a byte offset into the 17-byte block. Register values are worked on in locals
 * and written back only at an exit. An exit is either the normal end of execute or a catch path
 * that commits partial state, advances EIP by a fixed offset and passes the fault to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1705848847 extends RealModeTemplateBlock
	{
	/**
	 * Reports 17, which matches the last offset in getPositions and the length handed to the EIP
	 * update that forms the return address in execute.
	 */
	public int getX86Length()
		{
		return 17;
		}

	/**
	 * Reports 7, the same value that every return path of execute gives back as nextSeq.
	 */
	public int getX86Count()
		{
		return 7;
		}

	/**
	 * Offsets run non-decreasing from 3 to 17, one per microcode index, and several indexes share
	 * an offset. The catch paths in execute advance EIP by 3, 9, 13 and 14, all values found in
	 * this table.
	 */
	public int[] getPositions()
		{
		int[] list = new int[28];
		list[ 0] =3;
		list[ 1] =3;
		list[ 2] =3;
		list[ 3] =3;
		list[ 4] =3;
		list[ 5] =3;
		list[ 6] =6;
		list[ 7] =6;
		list[ 8] =6;
		list[ 9] =6;
		list[ 10] =6;
		list[ 11] =6;
		list[ 12] =6;
		list[ 13] =6;
		list[ 14] =9;
		list[ 15] =9;
		list[ 16] =9;
		list[ 17] =10;
		list[ 18] =10;
		list[ 19] =13;
		list[ 20] =13;
		list[ 21] =13;
		list[ 22] =14;
		list[ 23] =14;
		list[ 24] =17;
		list[ 25] =17;
		list[ 26] =17;
		list[ 27] =17;
		return list;
		}

	/**
	 * Builds a new 28-element array on each call, the same length as getPositions, so index i of
	 * both arrays describes one step.
	 */
	public int[] getMicrocodes()
		{
		int[] list = new int[28];
		list[ 0] =19;
		list[ 1] =27;
		list[ 2] =4;
		list[ 3] =20;
		list[ 4] =33;
		list[ 5] =35;
		list[ 6] =6;
		list[ 7] =5;
		list[ 8] =7;
		list[ 9] =3;
		list[ 10] =-6;
		list[ 11] =1;
		list[ 12] =21;
		list[ 13] =0;
		list[ 14] =13;
		list[ 15] =132;
		list[ 16] =12;
		list[ 17] =6;
		list[ 18] =4;
		list[ 19] =13;
		list[ 20] =64;
		list[ 21] =12;
		list[ 22] =6;
		list[ 23] =4;
		list[ 24] =2;
		list[ 25] =13;
		list[ 26] =14307;
		list[ 27] =28;
		return list;
		}

	/**
	 * Produces a header line from toString followed by 28 lines of the form index: value, for
	 * example "10: -6".
	 */
	public String getDisplayString()
		{
		StringBuilder sb = new StringBuilder();
		sb.append(toString()).append('\n');
		int[] list = getMicrocodes();
		for (int i = 0; i < list.length; i++)
			sb.append(i).append(": ").append(list[i]).append('\n');
		return sb.toString();
		}

	/**
	 * Returns 7 on success and on each of the four fault paths. No path rethrows: each fault path
	 * writes back its state and then passes the ProcessorException to handleRealModeException.
	 */
	public int execute(Processor p)
		{
		int nextSeq = 7;
		Segment ss = p.ss;
		Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
		// The address is formed from EBP plus the displacement -6 and then goes through the 16-bit
		// mask step. The segment comes from SS, so the store targets the stack segment.
		int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, p.ebp), -6));
		int eax = p.eax;
		int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
		try
			{
			// If this first write faults, none of the later pushes or the call has run yet.
			RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
			}
		catch (ProcessorException e)
			{
			// This path still computes SP plus 4 and its arithmetic flags. It commits them
			// together with EIP plus 3, so the Processor holds those updates before the fault
			// handler runs.
			int esp = p.esp;
			int spReg = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
			int imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
			int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spReg, imm);
			int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
			boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spReg);
			boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, p.ebp), -6));
			p.setOverflowFlag(of);
			p.setSignFlag(sf);
			p.setZeroFlag(zf);
			p.setAuxiliaryCarryFlag(af);
			p.setParityFlag(pf);
			p.setCarryFlag(cf);
			p.esp = newEsp;
			p.eip += 3;
			p.handleRealModeException(e);
			return nextSeq;
			}
		// eax1 holds EAX after AX is loaded with 132. It reaches p.eax only on an exit path.
		int eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(132));
		int pushValue0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax1);
		int esp = p.esp;
		int spReg = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
		int imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
		// sum is SP plus 4. It feeds the new stack pointer and every flag written back below, so
		// each later exit sets flags from this one addition.
		int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spReg, imm);
		int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
		try
			{
			// The push uses newEsp, the pointer after the addition, so both pushes and the call
			// build on the adjusted stack.
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue0, newEsp);
			}
		catch (ProcessorException e)
			{
			// A fault here commits the adjusted ESP, the new AX and the flags, then moves EIP by
			// 9. addr0_nef_MEM_RESET runs on this and every later exit.
			boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spReg);
			boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			p.setOverflowFlag(of);
			p.setSignFlag(sf);
			p.setZeroFlag(zf);
			p.setAuxiliaryCarryFlag(af);
			p.setParityFlag(pf);
			p.setCarryFlag(cf);
			p.esp = newEsp;
			p.eax = eax1;
			p.eip += 9;
			p.handleRealModeException(e);
			return nextSeq;
			}
		int eax2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax1, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
		int pushValue1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax2);
		// esp2 is the pointer after the first push, derived from newEsp, and the second push
		// writes at it.
		int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
		try
			{
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue1, esp2);
			}
		catch (ProcessorException e)
			{
			boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spReg);
			boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			p.setOverflowFlag(of);
			p.setSignFlag(sf);
			p.setZeroFlag(zf);
			p.setAuxiliaryCarryFlag(af);
			p.setParityFlag(pf);
			p.setCarryFlag(cf);
			p.esp = esp2;
			p.eax = eax2;
			// Offset 13 here, like 14 on the next fault path, is one of the values in
			// getPositions.
			p.eip += 13;
			p.handleRealModeException(e);
			return nextSeq;
			}
		int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
		// The return address is computed from the current EIP and the block length 17, the figure
		// getX86Length reports.
		int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 17);
		try
			{
			// This write stores returnEip at esp3. On a fault, EIP is only advanced by 14 and is
			// not set to the call target.
			RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp3, returnEip);
			}
		catch (ProcessorException e)
			{
			boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
			int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spReg);
			boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
			boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
			RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			p.setOverflowFlag(of);
			p.setSignFlag(sf);
			p.setZeroFlag(zf);
			p.setAuxiliaryCarryFlag(af);
			p.setParityFlag(pf);
			p.setCarryFlag(cf);
			p.esp = esp3;
			p.eax = eax2;
			p.eip += 14;
			p.handleRealModeException(e);
			return nextSeq;
			}
		// The final ESP and the call target are computed only after all three stack writes
		// succeed. The target is derived from returnEip and the immediate 14307.
		int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp3);
		int callEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14307));
		boolean cf = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
		boolean pf = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
		int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spReg);
		boolean af = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
		boolean zf = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
		boolean sf = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
		boolean of = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, imm, reg2);
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// On the success path, flags, EIP, ESP and EAX are written back only here, so an earlier
		// fault never leaves the call target in EIP.
		p.setOverflowFlag(of);
		p.setSignFlag(sf);
		p.setZeroFlag(zf);
		p.setAuxiliaryCarryFlag(af);
		p.setParityFlag(pf);
		p.setCarryFlag(cf);
		p.eip = callEip;
		p.esp = callEsp;
		p.eax = eax2;
		return nextSeq;
		}

	}
