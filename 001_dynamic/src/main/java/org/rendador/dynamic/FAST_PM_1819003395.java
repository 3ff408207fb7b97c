/*
 * Runs one fixed block of three guest instructions, seven bytes long, against a protected-mode
 * Processor. First it adds 8 to BX, then it reads a byte from DS at the BX-based address and
 * subtracts AL from it, keeping only the flags, and last it takes a LOOPNZ step on CX with
 * displacement -7. execute copies the registers it needs into locals and computes into
 * temporaries. It writes flags and registers back to the cpu only at the end or inside an
 * exception path. The microcode and position tables describe the same block to the code-block
 * framework.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1819003395 extends ProtectedModeTemplateBlock
{
	public FAST_PM_1819003395()
	{
		super();
	}

	/**
	 * Returns inst, 3, on every path, including after an exception has been passed to
	 * handleProtectedModeException.
	 */
	public int execute(Processor cpu)
	{
		int inst = 3;
		Segment cpu_cs = cpu.cs;
		Segment cpu_ds = cpu.ds;
		int cpu_ecx = cpu.ecx;
		int cpu_eip = cpu.eip;
		int cpu_ebx = cpu.ebx;
		int cpu_eax = cpu.eax;
		boolean tmp_zflag;
		boolean tmp_sflag;
		boolean tmp_pflag;
		boolean tmp_oflag;
		boolean tmp_aflag;
		boolean tmp_cflag;
		int tmp_reg0;
		int tmp_reg1;
		int tmp_reg2;
		int tmp_ecx;
		int tmp_eip;
		int tmp_ebx;
		Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(cpu_ds);
		int addr0 = 0;
		// The new BX value lives only in tmp_ebx until a commit point writes it to cpu.ebx.
		tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_ebx = ebx_nef_STORE0_BX_ebx_reg0(cpu_ebx, tmp_reg0);
		// The address starts from 0 and is built from the updated BX, not the original one.
		addr0 = addr0_nef_ADDR_BX_addr0_ebx(addr0, tmp_ebx);
		addr0 = addr0_nef_ADDR_MASK16_addr0(addr0);
		int reg0;
		try
		{
			// This read is the first step that can throw, so the add above must be committed by
			// hand in the catch.
			reg0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
		}
		catch(ProcessorException e)
		{
			// The add's six flags are rebuilt here from the original cpu_ebx, because they are
			// only computed in the normal path after all three instructions.
			tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_cflag = cflag_nef_ADD_O16_FLAGS_reg0(tmp_reg0);
			tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_pflag = pflag_nef_ADD_O16_FLAGS_reg0(tmp_reg0);
			tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg2 = reg2_nef_ADD_reg0(reg0_nef_LOAD0_BX_ebx(cpu_ebx));tmp_aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
			tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_zflag = zflag_nef_ADD_O16_FLAGS_reg0(tmp_reg0);
			tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_sflag = sflag_nef_ADD_O16_FLAGS_reg0(tmp_reg0);
			tmp_reg0 = reg0_nef_LOAD0_BX_ebx(cpu_ebx);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg0 = reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);tmp_reg1 = reg1_nef_LOAD1_IW_immediate(8);tmp_reg2 = reg2_nef_ADD_reg0(reg0_nef_LOAD0_BX_ebx(cpu_ebx));tmp_oflag = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
			addr0 = addr0_nef_ADDR_BX_addr0_ebx(0, tmp_ebx);
			addr0 = addr0_nef_ADDR_MASK16_addr0(addr0);
			cpu.setOverflowFlag(tmp_oflag);
			cpu.setSignFlag(tmp_sflag);
			cpu.setZeroFlag(tmp_zflag);
			cpu.setAuxiliaryCarryFlag(tmp_aflag);
			cpu.setParityFlag(tmp_pflag);
			cpu.setCarryFlag(tmp_cflag);
			cpu.ebx = tmp_ebx;
			// Advancing eip by 3 moves past only the first instruction, so the fault is reported
			// with the add retired and the read not done.
			cpu.eip += 3;
			cpu.handleProtectedModeException(e);
			return inst;
		}
		// The subtraction result is used only for flags. tmp_eip is set to the end of the block
		// (cpu_eip + 7) before -7 is loaded as the branch displacement.
		tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_ecx = ecx_nef_LOOPNZ_CX_ecx(cpu_ecx);tmp_zflag = zflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);tmp_eip = eip_nef_EIP_UPDATE_eip_x86length(cpu_eip, 7);tmp_reg0 = reg0_nef_LOAD0_IB_immediate(-7);
		try
		{
			// The branch helper receives CS and can throw ProcessorException.
			tmp_eip = eip_nef_LOOPNZ_CX_cs_eip_reg0_ecx_zflag(cpu_cs, tmp_eip, tmp_reg0, cpu_ecx, tmp_zflag);
		}
		catch(ProcessorException e)
		{
			// Commits the subtraction flags and the new BX and advances eip by 5, past two
			// instructions. cpu.ecx is left unchanged on this path.
			tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_cflag = cflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);
			tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_pflag = pflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);
			tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg2 = reg2_nef_SUB_reg0(reg0);tmp_aflag = aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
			tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_sflag = sflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);
			tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg2 = reg2_nef_SUB_reg0(reg0);tmp_oflag = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
			addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(tmp_oflag);
			cpu.setSignFlag(tmp_sflag);
			cpu.setZeroFlag(tmp_zflag);
			cpu.setAuxiliaryCarryFlag(tmp_aflag);
			cpu.setParityFlag(tmp_pflag);
			cpu.setCarryFlag(tmp_cflag);
			cpu.ebx = tmp_ebx;
			cpu.eip += 5;
			cpu.handleProtectedModeException(e);
			return inst;
		}
		// The zero flag was already computed before the branch, so only the remaining five flags
		// are computed here.
		tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_cflag = cflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);
		tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_pflag = pflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);
		tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg2 = reg2_nef_SUB_reg0(reg0);tmp_aflag = aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
		tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_sflag = sflag_nef_SUB_O8_FLAGS_reg0(tmp_reg0);
		tmp_reg0 = reg0_nef_SUB_reg0_reg1(reg0, tmp_reg1);tmp_reg1 = reg1_nef_LOAD1_AL_eax(cpu_eax);tmp_reg2 = reg2_nef_SUB_reg0(reg0);tmp_oflag = oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
		addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(tmp_oflag);
		cpu.setSignFlag(tmp_sflag);
		cpu.setZeroFlag(tmp_zflag);
		cpu.setAuxiliaryCarryFlag(tmp_aflag);
		cpu.setParityFlag(tmp_pflag);
		cpu.setCarryFlag(tmp_cflag);
		// eip, ebx and ecx reach the cpu only here, after every step that can throw has succeeded.
		cpu.eip = tmp_eip;
		cpu.ebx = tmp_ebx;
		cpu.ecx = tmp_ecx;
		return inst;
	}

	/**
	 * Matches the 7 passed to the eip update in execute.
	 */
	public int getX86Length()
	{
		return 7;
	}

	/**
	 * Matches inst in execute.
	 */
	public int getX86Count()
	{
		return 3;
	}

	/**
	 * Holds 18 entries, paired index by index with the 18 entries of getPositions.
	 */
	public int[] getMicrocodes()
	{
		int[] mcodes = new int[18];
		mcodes[0] = 25;
		mcodes[1] = 27;
		mcodes[2] = 8;
		mcodes[3] = 20;
		mcodes[4] = 15;
		mcodes[5] = 35;
		mcodes[6] = 14;
		mcodes[7] = 18;
		mcodes[8] = 1;
		mcodes[9] = 22;
		mcodes[10] = 73;
		mcodes[11] = 16;
		mcodes[12] = 44;
		mcodes[13] = 0;
		mcodes[14] = 2;
		mcodes[15] = 8;
		mcodes[16] = -7;
		mcodes[17] = 512;
		return mcodes;
	}

	/**
	 * Each entry is 3, 5 or 7: the eip advances used in the two exception paths and the full block
	 * length.
	 */
	public int[] getPositions()
	{
		int[] pos = new int[18];
		pos[0] = 3;
		pos[1] = 3;
		pos[2] = 3;
		pos[3] = 3;
		pos[4] = 3;
		pos[5] = 3;
		pos[6] = 5;
		pos[7] = 5;
		pos[8] = 5;
		pos[9] = 5;
		pos[10] = 5;
		pos[11] = 5;
		pos[12] = 5;
		pos[13] = 5;
		pos[14] = 7;
		pos[15] = 7;
		pos[16] = 7;
		pos[17] = 7;
		return pos;
	}

	/**
	 * Lists toString followed by each microcode index and value, one per line.
	 */
	public String getDisplayString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(toString()).append('\n');
		int[] mcodes = getMicrocodes();
		for (int i = 0 ; i < mcodes.length ; i++)
		    builder.append(i).append(": ").append(mcodes[i]).append('\n');
		return builder.toString();
	}
}
