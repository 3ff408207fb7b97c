/*
 * Runs seven x86 instructions in protected mode against a Processor. It reads a 16-bit word from
 * DS at eax plus 8, sign-extends it and shifts it left 16 into ebx, adds 4 to edx and stores ebx
 * at DS edx plus 12. It then adds 2 to eax, compares eax with ecx and branches. Results stay in
 * locals and reach proc only at the end, so each catch block chooses what to commit and how far to
 * move eip before calling handleProtectedModeException. Every path returns 7, matching
 * getX86Count.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1234630797 extends ProtectedModeTemplateBlock
{
	public int execute(Processor proc)
	{
		Segment ds;
		// ds is captured once so the later store reuses this snapshot instead of rereading
		// proc.ds.
		Segment sg4 = seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
		int eax;
		// The effective address is the eax snapshot plus 8; later steps use the snapshot, not
		// proc.eax.
		int addr1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0, eax = proc.eax), 8);
		int temp1;
		try
		{
			temp1 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(sg4, addr1);
		}
		catch (ProcessorException processorException1)
		{
			addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0, eax), 8);
			// The first read faulted before any register or flag changed, so eip stays at the
			// block start and nothing else is committed.
			proc.eip += 0;
			proc.handleProtectedModeException(processorException1);
			return 7;
		}
		int reg1_1 = temp1;
		Segment sg5 = seg0_nef_LOAD_SEG_DS_ds(ds);
		int edx;
		int addr1_1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(),
				edx = edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx(proc.edx), reg1_nef_LOAD1_ID_immediate(4)))), 12);
		int ebx;
		// The word is sign-extended and then shifted left 16; for example 0x8001 becomes
		// 0xFFFF8001 and then 0x80010000. ebx keeps the result for both the store and the final
		// commit.
		int reg07 = reg0_nef_LOAD0_EBX_ebx(ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(reg1_1))),
				reg1_nef_LOAD1_IB_immediate(16))));
		try
		{
			memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(sg5, addr1_1, reg07);
		}
		catch (ProcessorException processorException2)
		{
			// commit the register and flag state reached before the faulting store
			int temp3 = eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)));
			boolean cflag = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate(2), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax)));
			boolean pflag = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)));
			boolean aflag = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)), reg1_nef_LOAD1_ID_immediate(2), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax)));
			boolean zflag = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)));
			boolean sflag = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)));
			boolean oflag = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)), reg1_nef_LOAD1_ID_immediate(2), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax)));
			addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx), 12);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.ebx = (ebx);
			proc.edx = (edx);
			proc.eax = (temp3);
			proc.eip += 13;
			proc.handleProtectedModeException(processorException2);
			return 7;
		}
		// eax plus 2 is computed from the snapshot; proc.eax is not written until a commit.
		int temp4 = eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(2)));
		Segment sg6 = proc.cs;
		// nextEip is eip plus 20 and offset is -20, so nextEip plus offset equals the eip this
		// block started from.
		int nextEip = eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 20);
		int offset = reg0_nef_LOAD0_IB_immediate(-20);
		int loadedEax;
		int ecx;
		int diff;
		// diff is the new eax minus ecx, so zflag1 is set only when they are equal; the branch
		// step receives it along with nextEip and offset.
		boolean zflag1 = zflag_nef_SUB_O32_FLAGS_reg0(diff = reg0_nef_SUB_reg0_reg1(loadedEax = reg0_nef_LOAD0_EAX_eax(temp4),
				ecx = reg1_nef_LOAD1_ECX_ecx(proc.ecx)));
		int temp5;
		try
		{
			temp5 = eip_nef_JNZ_O8_cs_eip_reg0_zflag(sg6, nextEip, offset, zflag1);
		}
		catch (ProcessorException processorException3)
		{
			int reg2;
			boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = reg2_nef_SUB_reg0(loadedEax), ecx);
			boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(diff);
			boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, ecx, reg2);
			boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(diff);
			boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, ecx, reg2);
			addr0_nef_MEM_RESET();
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag1);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.ebx = (ebx);
			proc.edx = (edx);
			proc.eax = (temp4);
			// The branch step faulted, so the compare flags and all three updated registers are
			// committed and eip advances 18 before the handler runs.
			proc.eip += 18;
			proc.handleProtectedModeException(processorException3);
			return 7;
		}
		int reg2;
		// The remaining compare flags come from diff, ecx and reg2 and are written only after the
		// branch step returns normally.
		boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = reg2_nef_SUB_reg0(loadedEax), ecx);
		boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(diff);
		boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, ecx, reg2);
		boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(diff);
		boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, ecx, reg2);
		addr0_nef_MEM_RESET();
		proc.setOverflowFlag(oflag);
		proc.setSignFlag(sflag);
		proc.setZeroFlag(zflag1);
		proc.setAuxiliaryCarryFlag(aflag);
		proc.setParityFlag(pflag);
		proc.setCarryFlag(cflag);
		// temp5 replaces eip outright rather than being added to it.
		proc.eip = (temp5);
		proc.ebx = (ebx);
		proc.edx = (edx);
		proc.eax = (temp4);
		return 7;
	}
	public int getX86Length()
	{
		// This is the 20 also used for nextEip.
		return 20;
	}
	
	public int getX86Count()
	{
		return 7;
	}
	
	public int[] getMicrocodes()
	{
		// The array has 41 entries, the same count as getPositions.
		return new int[]
		{
			14, 307, 3, 8, 9, 530, 200, 0, 220, 168, 4, 20, 209, 202, 199, 26, 16, 80, 200, 216, 152, 168, 2, 20, 155, 202, 199, 14, 309, 3, 12, 161, 0, 152, 219, 16, 167, 2, 8, -20, 23
		};
	}
	
	public int[] getPositions()
	{
		// The values never decrease and end at 20, the value getX86Length returns; each pairs with
		// the microcode at the same index.
		return new int[]
		{
			4, 4, 4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18, 20, 20, 20, 20
		};
	}
}
