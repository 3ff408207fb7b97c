/*
 * Runs four protected-mode instructions spanning ten bytes as one step. Two doubleword loads
 * through DS, from ECX plus 4 and ESI plus 8, fill a pending EAX and EBX. The SUB helpers then
 * compare the two values to derive the flags, and the JNL helper uses the overflow and sign flags
 * to pick the next EIP. Register and flag results stay in locals until every call that can fault
 * has returned. Each catch block commits only the work of the instructions before the faulting one
 * and moves EIP to the faulting instruction's start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__41668642	extends ProtectedModeTemplateBlock
{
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
		return new int[] {0xe, 0x134, 3, 4, 0xa9, 0x9b, 0, 0xe, 0x139, 3, 8, 0xa9, 200, 0, 0x98, 0xde, 0x10, 0xa7, 2, 8, 4, 0x95};
	}

	public int[] getPositions()
	{
		// Instructions end at offsets 3, 6, 8 and 10, which match the EIP advances in the catch
		// blocks: 0 for a fault in the first load, 3 for the second, 8 for the jump.
		return new int[] {3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
	}

	public int execute(Processor cpu)
	{
		int count = 4;
int reg0;
boolean oflag, sflag, zflag, aflag, pflag, cflag;
Segment work0;
Segment ds;
int addr0;

		// DS is read once into a local and reused, so both loads go through the same segment
		// value.
		ds = cpu.ds;
		work0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
try
{
		reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(work0, addr0);
}
catch (ProcessorException e)
{
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
// A fault in the first instruction means nothing has been produced yet, so EIP stays at the block
// start.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return count; // can't continue
}
		work0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 8);
int reg1;
try
{
reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(work0, addr0);
}
catch (ProcessorException e)
{
int temp;

// The first load succeeded, so its value goes to EAX and EIP moves to offset 3, the second load,
// before the handler runs; EBX is left unchanged because its own load is the one that failed.
temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 8);
cpu.eax = temp;
cpu.eip += 3;
cpu.handleProtectedModeException(e);
return count; // can't continue
}
int eax, ebx;

eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg1);
		work0 = cpu.cs;
int reg0_eip;

		reg0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
int reg0_imm;

		reg0_imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
int reg2;

		// reg2 starts as a copy of EAX so the flag helpers still have the first operand after reg0
		// is overwritten by the difference.
		reg2 = reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
		reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);

// The difference in reg0 feeds only the flag helpers; EAX later receives the loaded value rather
// than the difference, so this step changes flags alone. Overflow and sign are computed before the
// jump because JNL needs them, while the other four flags are derived after it.
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
 reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1), reg1,
 reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2));

sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

int addr0_jnl;
try
{
		addr0_jnl = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(work0, reg0_eip, reg0_imm, oflag, sflag);
}
catch (ProcessorException e)
{
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setAuxiliaryCarryFlag(aflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		cpu.ebx = ebx;
		cpu.eax = eax;
		// Offset 8 is the start of the jump, so the handler sees both loads and all six of the
		// compare's flags already applied.
		cpu.eip += 8;
cpu.handleProtectedModeException(e);
return count; // can't continue
}
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setAuxiliaryCarryFlag(aflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		// On success, EIP takes the JNL helper's result directly, since the 10-byte block length
		// is already in reg0_eip.
		cpu.eip = addr0_jnl;
		cpu.ebx = ebx;
		cpu.eax = eax;
		return count;
	}
}
