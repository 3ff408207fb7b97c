/*
 * Runs a fixed run of protected-mode x86 code as one Java method: six 32-bit stack pushes, a dword
 * load into EDX from a fixed DS offset, an 8-byte stack reservation, a test of EDX against itself
 * and a short conditional jump. execute keeps new register values in locals and writes them to the
 * Processor only at its end, or in a catch block when a step throws ProcessorException. Each catch
 * first commits what the finished instructions changed, then moves EIP to the faulting instruction
 * and hands the exception to the cpu. getMicrocodes and getPositions return two 32-entry arrays
 * that pair up index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;

public class FAST_PM_605069776 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

	/**
	 * Returns 19, the byte length of the block; execute adds the same 19 to EIP to get the
	 * fall-through address before the jump.
	 */
	public int getX86Length()
	{
		return 19;
	}

	/**
	 * Returns 10, matching the ten instructions in the block; every exit from execute also returns
	 * 10.
	 */
	public int getX86Count()
	{
		return 10;
	}

	/**
	 * Each fault path returns early after setting EIP to the start of the instruction that failed,
	 * so the cpu can restart there with earlier effects already applied.
	 */
	public int execute(Processor cpu)
	{
		// mem0 holds SS during the pushes and CS for the jump; addr0 tracks the stack address
		// being written, then the next EIP.
		org.rendador.emulator.processor.Segment mem0;
		int reg0;
		int addr0;
		
		// push ebx, ecx, edx, esi, edi, ebp
		mem0 = cpu.ss;
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
		// The first push writes at the unchanged ESP; cpu.esp itself is not assigned until the
		// block commits or faults.
		addr0 = cpu.esp;
		try {
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, addr0);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			// Nothing has been applied yet when the first push fails, so EIP stays at the block
			// start and ESP keeps its old value.
			cpu.eip += 0;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
		// Each later push takes its stack address from the previous one through the push helper,
		// so the six writes land at successive slots.
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0);
		try {
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, addr0);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			// cpu.esp takes the address computed for this push, and EIP moves forward one byte for
			// the already finished ebx push, so the restart point is the ecx push.
			cpu.esp = addr0;
			cpu.eip += 1;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0);
		try {
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, addr0);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			cpu.esp = addr0;
			// The offset grows by one per earlier push: 2 here, then 3, 4 and 5 for the esi, edi
			// and ebp pushes.
			cpu.eip += 2;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0);
		try {
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, addr0);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			cpu.esp = addr0;
			cpu.eip += 3;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0);
		try {
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, addr0);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			cpu.esp = addr0;
			cpu.eip += 4;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0);
		try {
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(mem0, reg0, addr0);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			cpu.esp = addr0;
			cpu.eip += 5;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		// mov edx, [ds:0x23B534]; sub esp, 8
		org.rendador.emulator.processor.Segment mem1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		int addr1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0x23B534);
		try {
		// The loaded dword stays in reg0 and becomes the edx0 local only after the load succeeds.
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(mem1, addr1);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			int reg1;
			// When the load throws, this catch still applies the sub esp,8: it derives the stack
			// pointer again, subtracts 8, stores all six SUB flags and the new ESP, then advances
			// EIP by 9 before handling the exception.
			reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0));
			reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x8);
			int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
			boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
			boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
			boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0x23B534);
			cpu.setOverflowFlag(oflag);
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setAuxiliaryCarryFlag(aflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(difference);
			cpu.eip += 9;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		// edx0 holds the new EDX privately; cpu.edx is written only on the way out.
		int edx0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
		int reg1;
		// difference is the stack address after the pushes minus 8, e.g. 0x1000 becomes 0x0FF8; it
		// becomes ESP at commit.
		reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(mem0, addr0));
		reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x8);
		int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
		// test edx, edx; jz
		mem0 = cpu.cs;
		// addr0 becomes the fall-through EIP, cpu.eip plus the block length 19.
		addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,19);
		// 0x19 (25) is the 8-byte jump displacement; the jump helper gets it together with the
		// fall-through EIP and zflag and returns the next EIP.
		int displacement = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x19);
		// test edx,edx is computed as edx0 AND edx0, which equals edx0, so zflag follows whether
		// the loaded dword was zero.
		int result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx0), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0));
		boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
		try {
			// The jump helper is the only step after the load that can throw.
			addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(mem0, addr0, displacement, zflag);
		} catch (org.rendador.emulator.processor.ProcessorException pe) {
			// This catch commits the test flags, ESP and EDX, and moves EIP forward by 17 so the
			// restart point is the jz.
			boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
			// AF comes from the subtraction operands instead of the AND result, both here and on
			// the normal path.
			boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
			boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag);
			cpu.setSignFlag(sflag);
			cpu.setZeroFlag(zflag);
			cpu.setAuxiliaryCarryFlag(aflag);
			cpu.setParityFlag(pflag);
			cpu.setCarryFlag(cflag);
			cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(difference);
			cpu.edx = edx0;
			cpu.eip += 17;
			cpu.handleProtectedModeException(pe);
			return 10;
		}
		// On the normal path CF and OF come from helpers that take no arguments, and PF and SF
		// come from the AND result.
		boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
		boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
		boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
		boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setAuxiliaryCarryFlag(aflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		// EIP takes the jump helper's result, either the fall-through address or the branch
		// target.
		cpu.eip = addr0;
		cpu.esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(difference);
		cpu.edx = edx0;
		// ESP and EDX are assigned only after all flags and EIP, so no earlier step can leave them
		// half-written.
		return 10;
	}

	/**
	 * Returns the operation codes that execute was built from, with operands placed inline after
	 * some codes.
	 */
	public int[] getMicrocodes()
	{
		// A new array is built on each call, so a caller that changes it does not affect later
		// calls.
		int[] microcodes =
		{
			199, 514, 
			203, 514, 
			220, 514, 
			204, 514, 
			208, 514, 
			241, 514, 
			240, 168, 8, 16, 256, 
			167, 14, 229, -19148, 
			169, 209, 0, 
			220, 217, 
			57, 191, 2, 8, 
			25, 
			45
		};
		return microcodes;
	}

	public int[] getPositions()
	{
		// Holds one entry per microcode entry, 32 in all. The values never decrease, run from 1 to
		// 19 and end at the block length 19.
		int[] positions =
		{
			1,1,
			2,2,
			3,3,
			4,4,
			5,5,
			6,6,
			9,9,9,9,9,
			9,15,15,15,
			15,15,15,
			17,17,
			17,17,19,19,
			19,
			19
		};
		return positions;
	}

}
