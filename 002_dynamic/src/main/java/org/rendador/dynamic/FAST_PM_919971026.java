/*
 * Runs four x86 instructions over 10 bytes. ESP is lowered by 4 with subtraction flags, EBX is
 * stored at the new SS:ESP, and EAX is ANDed with itself. A conditional jump then picks the next
 * EIP from the resulting OF and SF. Values stay in locals until an exit, and flags are derived
 * only on the path that commits them, so the normal exit never computes the subtraction flags that
 * the AND replaces. A fault in the store or the jump commits the state of the finished
 * instructions, moves EIP onto the faulting instruction and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_919971026 extends ProtectedModeTemplateBlock {

	public int execute(Processor cpu)
	{
		// The same on every exit, matching getX86Count.
		int count = 4;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
		int reg0_esp;
		int reg1;
		int reg0_sub;
		int esp;
		// The new ESP is computed first because it is the store address; for example, ESP 0x1000
		// minus 4 gives 0x0FFC. The operands and the result are kept so the flags can be rebuilt
		// on any exit.
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
				esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp),
				reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))));
		int reg0_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0_ebx);
		}
		catch(ProcessorException pe)
		{
			// If the store faults, the subtraction has finished. Its six flags and the new ESP are
			// committed, and EIP advances 3 bytes onto the store.
			boolean cf_sub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esp),
					reg1);
			boolean pf_sub = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
			boolean af_sub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esp));
			boolean zf_sub = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
			boolean sf_sub = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);
			boolean of_sub = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esp));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
			cpu.setOverflowFlag(of_sub);
			cpu.setSignFlag(sf_sub);
			cpu.setZeroFlag(zf_sub);
			cpu.setAuxiliaryCarryFlag(af_sub);
			cpu.setParityFlag(pf_sub);
			cpu.setCarryFlag(cf_sub);
			cpu.esp = esp;
			cpu.eip += 3;
			cpu.handleProtectedModeException(pe);
			return count;
		}
		Segment cs = cpu.cs;
		int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
		// Jump displacement 56, applied from the EIP after the 10-byte block.
		int reg0_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(56);
		boolean of_bitwise = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		int eax;
		int reg0_and;
		// EAX ANDed with itself equals EAX, so SF follows bit 31. For example, EAX = 0x80000000
		// sets SF and EAX = 1 clears it.
		boolean sf_bitwise = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
		int eip_jump;
		// conditional jump on the overflow and sign flags of the AND
		try
		{
			// Under the x86 JL rule the branch is taken when SF differs from OF.
			eip_jump = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, reg0_offset,
					of_bitwise, sf_bitwise);
		}
		catch(ProcessorException pe)
		{
			boolean cf_bitwise = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pf_bitwise = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
			// AF keeps the value from the subtraction, because no AF is derived for the AND here.
			boolean af_sub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1,
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esp));
			boolean zf_bitwise = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(of_bitwise);
			cpu.setSignFlag(sf_bitwise);
			cpu.setZeroFlag(zf_bitwise);
			cpu.setAuxiliaryCarryFlag(af_sub);
			cpu.setParityFlag(pf_bitwise);
			cpu.setCarryFlag(cf_bitwise);
			cpu.esp = esp;
			// EIP advances 8 bytes, past the subtraction, the store and the AND, onto the jump.
			cpu.eip += 8;
			cpu.handleProtectedModeException(pe);
			return count;
		}
		// On the normal exit the AND's flags replace the subtraction's, apart from AF, and EIP
		// then takes the jump result.
		boolean cf_bitwise = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean pf_bitwise = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
		boolean af_sub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1,
				ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esp));
		boolean zf_bitwise = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_and);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(of_bitwise);
		cpu.setSignFlag(sf_bitwise);
		cpu.setZeroFlag(zf_bitwise);
		cpu.setAuxiliaryCarryFlag(af_sub);
		cpu.setParityFlag(pf_bitwise);
		cpu.setCarryFlag(cf_bitwise);
		cpu.eip = eip_jump;
		cpu.esp = esp;
		return count;
	}

	public int getX86Length()
	{
		return 10;
	}
	
	public int getX86Count()
	{
		return 4;
	}
	
	public int[] getMicrocodes()
	{
		int[] ops = {0xF0, 0xA8, 4, 0x10, 0x100, 0xA7, 0xC7, 5, 0x137, 0xA1, 0, 0x98, 0xC0, 0x39, 0xBF, 2, 8, 0x38, 0x69, };
		return ops;
	}
	public int[] getPositions()
	{
		int[] positions = {3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10, };
		return positions;
	}
}
