/*
 * Runs one fixed run of x86 code in protected mode: a chain of dword loads through DS and one
 * dword store through SS, two subtract-and-set sequences, and a final conditional jump. Values
 * pass between steps in locals, and the real registers and flags are written only at the end. Each
 * memory access or the jump sits in its own try block. If one throws, its catch block recomputes
 * only the results of the steps that had already finished and writes them to cpu. It then moves
 * eip to the start of the step that failed, calls handleProtectedModeException, and returns the
 * same count as the normal path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block whose three describing methods return values that must agree with execute:
 * getX86Length matches the 47 added to eip on success, and getX86Count matches the 15 that execute
 * returns.
 */
public class FAST_PM__2139571210 extends ProtectedModeTemplateBlock
{
	/**
	 * Returns 15, the value of getX86Count, on every path, including the paths that end in an
	 * exception, so callers cannot tell success from a fault by the return value. The cpu
	 * registers and flags change only in the final commit or in one catch block.
	 */
	public int execute(Processor cpu)
	{
		// These are declared without values and filled in by the try blocks. Because every catch
		// block returns, Java's definite-assignment rules guarantee that each one is set before
		// later code reads it. temp1 is assigned only inside catch blocks.
		int temp1;
		int temp2;
		int temp3;
		int temp4;
		int temp5;
		int temp6;
		int temp7;
		int temp8;
		int temp9;
		// DS is read once here, and the same Segment reference is used for all six DS loads below.
		Segment ds = cpu.ds;
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
		try
		{
			temp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr);
		}
		catch (ProcessorException __pe)
		{
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
			// An offset of 0 because nothing has finished yet, so eip stays at the start of the
			// block and no other register or flag is touched.
			cpu.eip+=0;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// ESI is cached before any register is changed. Both ESI-based addresses, at offsets 0 and
		// 4, use the entry value, even though ESI is overwritten at the end.
		int esi = cpu.esi;
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi);
		try
		{
			// temp4 becomes the first EAX value, eax0. It is also the left operand of the first
			// subtraction.
			temp4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
		}
		catch (ProcessorException __pe)
		{
			// Only the EDX step has completed at this point, so only EDX is written before eip
			// advances by 2 to the failing step.
			temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi);
			cpu.edx = temp1;
			cpu.eip+=2;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The address is the new EDX (temp3) plus 4. For example, if temp3 loaded as 0x1000, the
		// read is at 0x1004 in DS. This is pointer chasing from the value just loaded, not from
		// the old EDX.
		int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3)), 4);
		try
		{
			// temp5 is the right operand of the first subtraction and feeds the overflow and
			// auxiliary flag calls as well.
			temp5 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
		}
		catch (ProcessorException __pe)
		{
			// Two steps have completed, so this path writes EAX from temp4 and EDX from temp3,
			// then advances eip by 4.
			temp6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp4);
			temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3)), 4);
			cpu.edx = temp1;
			cpu.eax = temp6;
			cpu.eip+=4;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		// The only SS access in the block. ESP is read straight from cpu and is never written by
		// this block, so the store leaves the stack pointer unchanged.
		Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
		int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
		int eax0;
		int reg0;
		int sub0;
		// SETG result masked into AL, then written to the stack
		int stackValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp4), ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0), temp5)), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF))));
		try
		{
			// A fault here is the first one after flag-changing work has finished, so from this
			// catch block onward all six flags are written along with the registers.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, stackValue);
		}
		catch (ProcessorException __pe)
		{
			temp6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3);
			// Carry and overflow come from the no-argument BITWISE_FLAGS_O32 calls, while parity,
			// zero and sign are taken from the masked EAX value. The auxiliary flag comes from the
			// subtraction's operands instead.
			boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean _af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
			// The flags and registers are committed before handleProtectedModeException runs, so
			// the handler sees the state as it stood at the start of the failing step.
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(_af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);
			cpu.edx = temp1;
			cpu.eax = temp6;
			// 15 is the byte offset of the failing step from the block start. It matches the 15
			// entries in getPositions.
			cpu.eip+=15;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// ECX is cached like ESI. Both the offset-0 and the offset-8 loads use the value from
		// block entry, and ECX is never written back.
		int ecx = cpu.ecx;
		int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
		try
		{
			temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
		}
		catch (ProcessorException __pe)
		{
			// Same rebuild as the stack-store catch block. The only difference is an eip advance
			// of 18.
			temp6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3);
			boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean _af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(_af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);
			cpu.edx = temp1;
			cpu.eax = temp6;
			cpu.eip+=18;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 4);
		try
		{
			temp7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
		}
		catch (ProcessorException __pe)
		{
			// Here EAX comes from temp2, the ECX load that has just finished, not from the masked
			// result. The flags are still the ones from the first subtract-and-set sequence.
			temp6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp2);
			temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3);
			boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean _af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 4);
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(_af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);
			cpu.edx = temp1;
			cpu.eax = temp6;
			// 20 is the offset of the ESI+4 load, which is the sixth memory access in the block.
			cpu.eip+=20;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int eax1;
		int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp2)), 4);
		try
		{
			temp8 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg6, addr6);
		}
		catch (ProcessorException __pe)
		{
			// EDX is now temp7, the ESI+4 value, rather than temp3, because that load finished
			// before this one failed.
			temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp7);
			boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean _af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
			boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub0), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub0, temp5, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax1), 4);
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(_af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);
			cpu.edx = temp1;
			// EAX is eax1, the raw loaded value, because the second set-and-mask step has not run
			// yet.
			cpu.eax = eax1;
			cpu.eip+=23;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
		try
		{
			temp9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg7, addr7);
		}
		catch (ProcessorException __pe)
		{
			int edx1;
			int reg1;
			int sub1;
			int reg2;
			// Runs the second sequence in full: EDX is set to temp7, temp8 is subtracted from it
			// into sub1, and the resulting 0 or 1 goes into eax1 and is masked with 0xFF. edx1 is
			// declared in this block and also again after it, because the success path needs its
			// own copy.
			temp6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp7)), temp8)), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean _af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2);
			boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2)) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
			boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
			cpu.setOverflowFlag(of);
			cpu.setSignFlag(sf);
			cpu.setZeroFlag(zf);
			cpu.setAuxiliaryCarryFlag(_af);
			cpu.setParityFlag(pf);
			cpu.setCarryFlag(cf);
			// EDX and EAX both reflect the second sequence, which finished before the ECX+8 load
			// faulted at offset 34.
			cpu.edx = edx1;
			cpu.eax = temp6;
			cpu.eip+=34;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		int edx1;
		int reg1;
		int sub1;
		int reg2;
		// The final EAX: 1 or 0 from comparing temp7 against temp8, masked to the low byte. It
		// overwrites the eax1 value loaded earlier.
		int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp7)), temp8)), ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub1), ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xFF)));
		// EBX receives a copy of the final masked EAX.
		int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
		// ESI becomes temp9, the ECX+8 dword. The sign flag and parity/zero flags below are taken
		// from this new value.
		int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp9);
		Segment cs = cpu.cs;
		// newEIP is the address just past the 47 bytes, matching getX86Length. The jump call
		// receives it as its fall-through address.
		int newEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 47);
		// 161 is passed to the jump as its third argument and is not used anywhere else in the
		// block.
		int reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(161);
		boolean of1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		int reg23;
		// reg23 is newEsi ANDed with itself, which equals newEsi. Sign, parity and zero are all
		// derived from it, so they reflect only the new ESI, not EAX.
		boolean sf1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg23 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi)));
		int eip;
		try
		{
			// conditional jump on the flags of TEST ESI,ESI
			eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(cs, newEIP, reg20, of1, sf1);
		}
		catch (ProcessorException __pe)
		{
			// On a fault in the jump, every register result is already known, so EBX, ESI, EDX and
			// EAX are committed along with the flags, and eip advances by 41.
			int ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean __cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean __pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg23);
			// The auxiliary flag still comes from the second subtraction (sub1, temp8, reg2),
			// while the other flags come from reg23 or from the no-argument calls.
			boolean __af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2);
			boolean __zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg23);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(of1);
			cpu.setSignFlag(sf1);
			cpu.setZeroFlag(__zf);
			cpu.setAuxiliaryCarryFlag(__af);
			cpu.setParityFlag(__pf);
			cpu.setCarryFlag(__cf);
			cpu.esi = newEsi;
			cpu.ebx = ebx1;
			cpu.edx = edx1;
			cpu.eax = eax;
			cpu.eip+=41;
			cpu.handleProtectedModeException(__pe);
			return 15;
		}
		// The flags are computed only after the jump succeeds, so a fault in the jump leaves them
		// to the catch block above.
		boolean _cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean _pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg23);
		boolean _af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub1, temp8, reg2);
		boolean _zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg23);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// The same commit order as the catch blocks: flags first, then eip, then the general
		// registers.
		cpu.setOverflowFlag(of1);
		cpu.setSignFlag(sf1);
		cpu.setZeroFlag(_zf);
		cpu.setAuxiliaryCarryFlag(_af);
		cpu.setParityFlag(_pf);
		cpu.setCarryFlag(_cf);
		// Here eip is assigned outright rather than increased, because the jump call has already
		// produced the absolute target or the fall-through address.
		cpu.eip = eip;
		cpu.esi = newEsi;
		cpu.ebx = ebx;
		cpu.edx = edx1;
		cpu.eax = eax;
		return 15;
	}
	/**
	 * 47 must match the length passed to eip_nef_EIP_UPDATE_eip_x86length in execute and the last
	 * entry of getPositions.
	 */
	public int getX86Length()
	{
		return 47;
	}
	/**
	 * Must equal the value execute returns on every path.
	 */
	public int getX86Count()
	{
		return 15;
	}
	/**
	 * A fixed table returned as a new array on each call. It has 78 entries, and each one pairs
	 * with the entry at the same index in getPositions.
	 */
	public int[] getMicrocodes()
	{
		return new int[] {14,309,169,209,0,14,313,169,155,0,152,14,309,3,4,215,16,167,0,445,24,152,168,255,57,155,191,152,5,311,161,0,14,308,169,155,0,14,313,3,4,169,209,0,220,14,307,3,4,215,16,167,0,445,24,152,168,255,57,155,191,14,308,3,8,169,207,0,152,200,204,272,57,191,2,255,161,426,};
	}
	/**
	 * Also 78 entries, never decreasing, running from 2 to 47. The last value equals getX86Length,
	 * and the values include the nonzero offsets that the catch blocks add to eip.
	 */
	public int[] getPositions()
	{
		return new int[] {2,2,2,2,2,4,4,4,4,4,7,7,7,7,7,7,7,7,7,10,10,15,15,15,15,15,15,18,18,18,18,18,20,20,20,20,20,23,23,23,23,23,23,23,26,26,26,26,26,26,26,26,26,29,29,34,34,34,34,34,34,37,37,37,37,37,37,37,39,39,41,41,41,41,47,47,47,47,};
	}
}
