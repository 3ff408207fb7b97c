/*
 * Runs one fixed stretch of guest code against a Processor in protected mode. It does three memory
 * loads through the DS segment, builds register values from nested ProtectedModeUCodeStaticMethods
 * calls, then subtracts to set flags and makes a conditional jump through CS. Intermediate
 * register and flag values live only in locals and reach cpu.eax, cpu.ebx, cpu.edx, the six
 * arithmetic flags and cpu.eip at an exit point. Each call that can throw ProcessorException has
 * its own handler, which commits the values computed so far, moves eip by a fixed offset, passes
 * the exception to handleProtectedModeException and returns. The four metadata methods return
 * constants that agree with execute: 42 is the eip step and 10 is the returned count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every call to execute depends only on the Processor passed in and on the
 * static helpers; the metadata methods return the same values on every call.
 */
public class FAST_PM_895597382 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
	/**
	 * Every path returns count, which is 10, including the four exception paths, so the caller
	 * gets the same number whether the block ran to the end or stopped partway. No cpu register,
	 * flag or eip is written before an exit, so a path that returns leaves behind exactly the
	 * values its own commit lines set.
	 */
	public int execute(org.rendador.emulator.processor.Processor cpu)
	{
		// count is never changed after this line and equals the value returned by getX86Count.
		int count = 10;
		Segment ds;
		// cpu.ds is read once here, and the same Segment reference is handed to the segment helper
		// again before the second and third loads, so DS is not re-read from cpu between loads.
		Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		// The first address uses the immediate 2094372 with a base argument of 0 and no register,
		// so this load depends only on DS and that constant.
		int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
				2094372);
		// Declared outside the try so the loaded value is usable after it; Java definite
		// assignment holds because the catch block always returns.
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		// Only the load call is guarded; the segment and address helpers above run outside any
		// try.
		try {
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment,
					addr0_nef_ADDR_ID_addr0_immediate);
		} catch (ProcessorException e) {
			// Each fault handler commits the state reached before the faulting instruction
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
			// No earlier step has produced a value that needs committing, so no register or flag
			// is written and adding 0 leaves eip where the block started.
			cpu.eip += 0;
			// eip is set before this call, so the Processor's exception handling sees the adjusted
			// eip; the same order is kept in every handler below.
			cpu.handleProtectedModeException(e);
			return count;
		}
		// memoryValue is the root of every eax computation that follows: eax is derived from it by
		// the NEG, ADD and SHR helper chain, and that chain is rebuilt inline wherever eax or its
		// flags are needed.
		int memoryValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The index comes from cpu.ebx through the ADD helper with 1073741824 (2^30), then the SHR
		// helper with count 19, and is combined by the 4EBX helper with base 2076640 after
		// MEM_RESET. Taking the helpers at their names, ebx = 0 gives 0 + 1073741824 = 1073741824,
		// then 1073741824 >> 19 = 2048. cpu.ebx itself is not written here; the shifted value
		// reaches it only through a commit.
		int addr0_nef_ADDR_4EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				2076640),
				ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
		try {
			// Loads from the DS reference captured at the start, at the ebx-indexed address
			// computed above.
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment,
					addr0_nef_ADDR_4EBX_addr0_ebx);
		} catch (ProcessorException e) {
			int eax_nef_STORE0_EAX_reg0;
			// eax is rebuilt from memoryValue: NEG, then ADD 1073741824, then SHR 19. Taking the
			// helpers at their names, memoryValue = 1 gives -1, then 1073741823, then 1073741823
			// >> 19 = 2047; memoryValue = 0 gives 0, then 1073741824, then 2048.
			int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Repeats the ebx chain used for the second address, so the ebx committed here equals
			// the index value the faulting load was given.
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Carry is threaded through three helpers: the ADD flag helper, given 1073741824 and
			// the negated memoryValue, feeds the SHR flag helper for the ebx shift, whose result
			// feeds the SHR flag helper for the eax shift. Each SHR flag helper also receives the
			// shifted value and the shift count 19, so changing any step of either chain changes
			// this flag.
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Parity follows the same order as carry: it starts from the ADD result of the eax
			// chain, then takes the ebx shift result and the eax shift result, each with count 19.
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Unlike the other five flags, auxiliary carry comes only from the eax ADD step, which
			// is given its sum, the addend 1073741824 and the negated value before the add;
			// neither SHR step feeds it.
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue)))))));
			// Zero uses the same ADD, ebx SHR, eax SHR sequence as parity, so its final value is
			// decided by the last helper, which is given the eax shift result.
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Sign is built exactly like zero and parity, from the same three-step sequence and
			// the same operands.
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Overflow follows the carry pattern: the ADD flag helper gets the sum, the addend and
			// the pre-add value, then two SHR flag helpers are applied, for the ebx shift and then
			// for the eax shift.
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// The address chain for the faulting load is run again and its return value is
			// dropped, repeating the MEM_RESET and address calls the main path made before that
			// load.
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					2076640),
					ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
			// All six flags are written before the registers, and everything is committed before
			// eip moves and the exception is passed on.
			cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			// ebx gets the shifted ebx chain and eax gets the shifted eax chain, both computed in
			// this handler from cpu.ebx and memoryValue.
			cpu.ebx = ebx_nef_STORE0_EBX_reg0;
			cpu.eax = newEax;
			// eip moves 24 forward from the block start, since cpu.eip has not yet been changed by
			// this block; 24 also appears among the values in getPositions.
			cpu.eip += 24;
			cpu.handleProtectedModeException(e);
			return count;
		}
		// tableValue is the second loaded value. It becomes the committed ebx on every later path
		// and is the first operand of the final subtract.
		int tableValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
		// The DS reference captured at the start is reused, so a change to cpu.ds made by the
		// loads would not be seen here.
		Segment thirdSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Declared here but assigned inside the address expression below; this one local is later
		// committed as eax by the third-load handler, the jump handler and the normal exit.
		int eax_nef_STORE0_EAX_reg0;
		// The third address uses the same base 2076640 but is indexed by the eax chain from
		// memoryValue through the 4EAX helper instead of by ebx. With memoryValue = 1 the index
		// value would be 2047, as traced above.
		int addr0_nef_ADDR_4EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				2076640),
				eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
		// Declared outside the try for the same definite-assignment reason as the first load
		// result.
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
		try {
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thirdSegment,
					addr0_nef_ADDR_4EAX_addr0_eax);
		} catch (ProcessorException e) {
			int ebx_nef_STORE0_EBX_reg0;
			// ebx is committed as tableValue here, not as the shifted index that the second-load
			// handler commits.
			int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tableValue);
			// The flags are built exactly as in the second-load handler, from memoryValue and
			// cpu.ebx; tableValue does not enter any of them.
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Parity again follows ADD, then the ebx shift, then the eax shift, with count 19 at
			// each shift.
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Auxiliary carry again comes only from the eax ADD step.
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue)))))));
			// Zero matches the sequence used for parity and sign.
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Sign matches the zero and parity sequence.
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Overflow matches the carry pattern of ADD followed by two SHR flag steps.
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
					ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))),
					ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
			// Repeats the address helpers for the faulting load, reusing the eax index already
			// held in eax_nef_STORE0_EAX_reg0 instead of rebuilding the chain, and drops the
			// result.
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					2076640), eax_nef_STORE0_EAX_reg0);
			cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			// ebx is the second loaded value and eax is the shifted eax chain, matching what the
			// normal exit commits for these two registers.
			cpu.ebx = newEbx;
			cpu.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 31 forward from the block start, another value that appears in
			// getPositions.
			cpu.eip += 31;
			cpu.handleProtectedModeException(e);
			return count;
		}
		int edx_nef_STORE0_EDX_reg0;
		// The third loaded value becomes edx and is the second operand of the subtract below.
		int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr02);
		int ebx_nef_STORE0_EBX_reg0;
		// Same value as the ebx committed by the third-load handler; it is held in two locals, one
		// for the subtract and one for the final commit.
		int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tableValue);
		// cs is read from cpu only now, after all three loads, and is used solely by the jump
		// helper.
		Segment cs = cpu.cs;
		// Advances from the unchanged cpu.eip by 42, the length returned by getX86Length; the jump
		// helper starts from this advanced eip, not from the block start.
		int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
				42);
		// The byte immediate 9 is one of the arguments handed to the jump helper, together with
		// cs, the advanced eip and the zero flag.
		int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
		int reg0_nef_LOAD0_EBX_ebx;
		int reg1_nef_LOAD1_EDX_edx;
		int reg0_nef_SUB_reg0_reg1;
		boolean zflag_nef_SUB_O32_FLAGS_reg0;
		// Subtracts edx (third load) from ebx (tableValue) and keeps both operands and the
		// difference for the remaining flags. Only the zero flag is computed before the jump,
		// because the jump helper needs it. For example, tableValue 7 and a third load of 7 give a
		// difference of 0; 7 and 3 give 4.
		boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
				reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
		int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
		// Only the jump helper is guarded here; it takes cs and can throw ProcessorException.
		try {
			eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
					eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
		} catch (ProcessorException e) {
			int reg2_nef_SUB_reg0;
			// The carry, parity, auxiliary carry, sign and overflow flags were not computed before
			// the jump, so this handler derives them from the same subtract operands and
			// difference that the normal exit uses.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
					reg1_nef_LOAD1_EDX_edx);
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
					reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
					reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
			// The return value is dropped, and the normal exit makes the same call before its
			// commits.
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			// The handler commits ebx, edx and eax, the three registers the normal exit writes,
			// with the same values.
			cpu.ebx = ebx_nef_STORE0_EBX_reg0;
			cpu.edx = edx_nef_STORE0_EDX_reg0;
			cpu.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 40 forward from the block start, which is less than the 42 the jump helper
			// started from; 40 also appears in getPositions.
			cpu.eip += 40;
			cpu.handleProtectedModeException(e);
			return count;
		}
		int reg2_nef_SUB_reg0;
		// These flags are computed only after the jump helper returns; the zero flag computed
		// earlier is reused, not recomputed.
		boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
				reg1_nef_LOAD1_EDX_edx);
		// Parity and sign take only the difference; auxiliary carry and overflow also take the edx
		// operand and the value from the reg2 helper applied to ebx.
		boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
				reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
		boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
				reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
		// Same dropped MEM_RESET call as in the jump handler, made before the flags are committed.
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
		cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
		cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
		cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
		// eip is replaced outright by the jump helper's result instead of being incremented,
		// unlike every exception path.
		cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
		// ebx, edx and eax are committed with the same values the jump handler would commit, so
		// the two paths differ only in eip and the exception call.
		cpu.ebx = newEbx;
		cpu.edx = newEdx;
		cpu.eax = eax_nef_STORE0_EAX_reg0;
		return count;
	}

	/**
	 * Matches the 42 passed to EIP_UPDATE in execute and the last value in getPositions.
	 */
	public int getX86Length()
	{
		return 42;
	}

	/**
	 * Matches count returned by execute and the number of distinct values in getPositions: 5, 7,
	 * 13, 18, 21, 24, 31, 38, 40 and 42.
	 */
	public int getX86Count()
	{
		return 10;
	}

	/**
	 * Builds a new 56-element array on each call, so a caller that changes it does not affect
	 * later calls. It has the same length as the getPositions array, and execute does not read it.
	 */
	public int[] getMicrocodes()
	{
		int[] ret = new int[56];

		// Each entry is a literal assigned by index with no computation; indexes run from 0 to 55
		// with none skipped.
		ret[0] = 14;
		ret[1] = 229;
		ret[2] = -2780;
		ret[3] = 169;
		ret[4] = 155;
		ret[5] = 0;
		ret[6] = 152;
		ret[7] = 182;
		ret[8] = 155;
		ret[9] = 657;
		ret[10] = 199;
		ret[11] = 168;
		ret[12] = 0;
		ret[13] = 20;
		ret[14] = 200;
		ret[15] = 202;
		ret[16] = 152;
		ret[17] = 168;
		ret[18] = 0;
		ret[19] = 20;
		ret[20] = 155;
		ret[21] = 202;
		ret[22] = 199;
		ret[23] = 26;
		ret[24] = 19;
		ret[25] = 96;
		ret[26] = 200;
		ret[27] = 210;
		ret[28] = 152;
		ret[29] = 26;
		ret[30] = 19;
		ret[31] = 96;
		ret[32] = 155;
		ret[33] = 210;
		ret[34] = 14;
		ret[35] = 229;
		ret[36] = -20512;
		ret[37] = 330;
		ret[38] = 169;
		ret[39] = 200;
		ret[40] = 0;
		ret[41] = 14;
		ret[42] = 229;
		ret[43] = -20512;
		ret[44] = 327;
		ret[45] = 169;
		ret[46] = 209;
		ret[47] = 0;
		ret[48] = 199;
		ret[49] = 217;
		ret[50] = 16;
		ret[51] = 167;
		ret[52] = 2;
		ret[53] = 8;
		ret[54] = 9;
		ret[55] = 23;
		return ret;
	}

	/**
	 * Builds a new 56-element array on each call. The values never decrease, and the last one, 42,
	 * equals getX86Length. The offsets 24, 31 and 40 that execute adds to eip on exception paths
	 * are among them.
	 */
	public int[] getPositions()
	{
		int[] ret = new int[56];

		// Entries form runs of equal values with lengths 6, 4, 6, 6, 6, 6, 7, 7, 4 and 4,
		// totalling 56, one run for each of the ten distinct values.
		ret[0] = 5;
		ret[1] = 5;
		ret[2] = 5;
		ret[3] = 5;
		ret[4] = 5;
		ret[5] = 5;
		ret[6] = 7;
		ret[7] = 7;
		ret[8] = 7;
		ret[9] = 7;
		ret[10] = 13;
		ret[11] = 13;
		ret[12] = 13;
		ret[13] = 13;
		ret[14] = 13;
		ret[15] = 13;
		ret[16] = 18;
		ret[17] = 18;
		ret[18] = 18;
		ret[19] = 18;
		ret[20] = 18;
		ret[21] = 18;
		ret[22] = 21;
		ret[23] = 21;
		ret[24] = 21;
		ret[25] = 21;
		ret[26] = 21;
		ret[27] = 21;
		ret[28] = 24;
		ret[29] = 24;
		ret[30] = 24;
		ret[31] = 24;
		ret[32] = 24;
		ret[33] = 24;
		// The two runs of 7 entries, for 31 and 38, are the longest runs in the array.
		ret[34] = 31;
		ret[35] = 31;
		ret[36] = 31;
		ret[37] = 31;
		ret[38] = 31;
		ret[39] = 31;
		ret[40] = 31;
		ret[41] = 38;
		ret[42] = 38;
		ret[43] = 38;
		ret[44] = 38;
		ret[45] = 38;
		ret[46] = 38;
		ret[47] = 38;
		ret[48] = 40;
		ret[49] = 40;
		ret[50] = 40;
		ret[51] = 40;
		// The final four entries hold 42, so the array ends at the block length.
		ret[52] = 42;
		ret[53] = 42;
		ret[54] = 42;
		ret[55] = 42;
		return ret;
	}

}
