/*
 * Runs a fixed run of five x86 instructions, 19 bytes long, as one protected-mode block: an ADD of
 * EBP into EAX, a dword load from a fixed DS address into EDI, a load into EAX from an address
 * built from the ADD's sum, an AND of EDI with itself, and a short JL. Results sit in locals, and
 * processor registers and flags are written only once no fault can interrupt. Each fault path
 * first commits exactly the instructions before the faulting one, then sets EIP to that
 * instruction and hands off the exception. The byte length, instruction count and the two parallel
 * arrays all describe this same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__766387616 extends ProtectedModeTemplateBlock
{
	/**
	 * Returns the number of x86 instructions retired, which is 5 on every exit, including both
	 * fault exits.
	 */
	public int execute(Processor vm)
	{
		int x86Count = 5;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(vm.ds);
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2024424);
		int memValue;
		try {
			// The memory load belongs to the second instruction but runs before the ADD's work, so
			// a fault here must not lose the ADD.
			memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch(ProcessorException e) {
			// complete the preceding ADD before raising the fault
			int eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax);
			int ebp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(vm.ebp);
			int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eax, ebp);
			int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2024424);
			vm.setOverflowFlag(oflag);
			vm.setSignFlag(sflag);
			vm.setZeroFlag(zflag);
			vm.setAuxiliaryCarryFlag(aflag);
			vm.setParityFlag(pflag);
			vm.setCarryFlag(cflag);
			vm.eax = newEax;
			// Only the 2-byte ADD has completed, so EIP moves to offset 2, the start of the
			// faulting load, before the exception is handled.
			vm.eip += 2;
			vm.handleProtectedModeException(e);
			return x86Count;
		}
		int loaded = memValue;
		// The address starts from the reset base plus 0, and the ADD's sum is then folded into it
		// on the next line.
		int resetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0);
		int eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax);
		int ebp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(vm.ebp);
		int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(eax, ebp);
		// The sum reaches EAX only through this address and load, so the raw ADD result is never
		// committed on the normal path.
		int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(resetAddr, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum))));
		int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loaded);
		Segment cs = vm.cs;
		// The jump target is taken relative to the end of the whole 19-byte block, which is the
		// address after the JL.
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vm.eip, 19);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(36);
		boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		// EDI ANDed with itself keeps the loaded value, so SF below is its sign bit and ZF is set
		// only when the value is zero.
		int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(newEdi));
		boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		int newEip;
		try {
			// JL takes the branch when SF and OF differ; the cs segment is passed so the new EIP
			// can be checked against it, which is why this call can fault.
			newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
		} catch(ProcessorException e) {
			int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum))));
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			vm.setOverflowFlag(oflag);
			vm.setSignFlag(sflag);
			vm.setZeroFlag(zflag);
			vm.setAuxiliaryCarryFlag(aflag);
			vm.setParityFlag(pflag);
			vm.setCarryFlag(cflag);
			vm.edi = newEdi;
			vm.eax = faultEax;
			// The first four instructions are committed, so EIP moves to offset 17, the start of
			// the JL, and EDI and EAX hold their values from before the jump.
			vm.eip += 17;
			vm.handleProtectedModeException(e);
			return x86Count;
		}
		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		// AF is still computed from the ADD's operands and sum, while ZF, SF and PF come from the
		// AND result.
		boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebp, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(eax));
		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		vm.setOverflowFlag(oflag);
		vm.setSignFlag(sflag);
		vm.setZeroFlag(zflag);
		vm.setAuxiliaryCarryFlag(aflag);
		vm.setParityFlag(pflag);
		vm.setCarryFlag(cflag);
		// On the normal path EIP becomes the branch result, either the jump target or the address
		// after the block, rather than a fixed increment.
		vm.eip = newEip;
		vm.edi = newEdi;
		vm.eax = newEax;
		return x86Count;
	}

	public int getX86Length()
	{
		// Matches the 19 passed to the EIP update and the last entry of the positions array.
		return 19;
	}

	/**
	 * Matches x86Count in execute and the five distinct offsets in the positions array.
	 */
	public int getX86Count()
	{
		return 5;
	}

	public int[] getMicrocodes()
	{
		// Holds one entry per microcode, 26 in all, indexed in step with the positions array.
		int microcodes[] = new int[26];
		microcodes[0] = 152;
		microcodes[1] = 271;
		microcodes[2] = 20;
		microcodes[3] = 155;
		microcodes[4] = 202;
		microcodes[5] = 14;
		microcodes[6] = 229;
		microcodes[7] = -7192;
		microcodes[8] = 169;
		microcodes[9] = 206;
		microcodes[10] = 0;
		microcodes[11] = 14;
		microcodes[12] = 229;
		microcodes[13] = 0;
		microcodes[14] = 327;
		microcodes[15] = 79;
		microcodes[16] = 155;
		microcodes[17] = 0;
		microcodes[18] = 208;
		microcodes[19] = 223;
		microcodes[20] = 57;
		microcodes[21] = 191;
		microcodes[22] = 2;
		microcodes[23] = 8;
		microcodes[24] = 36;
		microcodes[25] = 105;
		return microcodes;
	}

	public int[] getPositions()
	{
		// Each entry is the byte offset at which the instruction owning that microcode ends;
		// offsets 2, 8, 15, 17 and 19 mark the five instruction boundaries.
		int positions[] = new int[26];
		positions[0] = 2;
		positions[1] = 2;
		positions[2] = 2;
		positions[3] = 2;
		positions[4] = 2;
		positions[5] = 8;
		positions[6] = 8;
		positions[7] = 8;
		positions[8] = 8;
		positions[9] = 8;
		positions[10] = 8;
		positions[11] = 15;
		positions[12] = 15;
		positions[13] = 15;
		positions[14] = 15;
		positions[15] = 15;
		positions[16] = 15;
		positions[17] = 15;
		positions[18] = 17;
		positions[19] = 17;
		positions[20] = 17;
		positions[21] = 17;
		positions[22] = 19;
		positions[23] = 19;
		positions[24] = 19;
		positions[25] = 19;
		return positions;
	}
}
