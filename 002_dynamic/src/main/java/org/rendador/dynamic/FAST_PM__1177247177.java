/*
 * Runs a fixed run of 14 x86 instructions, 52 bytes long, against a Processor in protected mode as
 * one block. The execute method reads register values from cpu and computes each result through
 * ProtectedModeUCodeStaticMethods helpers, keeping them in locals. It writes registers, flags and
 * EIP back to cpu only at its normal exit. A DS load, a DS store, an SS store and the closing
 * conditional jump can each throw ProcessorException. Each has its own catch that rebuilds only
 * the state of the instructions finished before it, commits that state, advances EIP and hands the
 * exception to the processor. getMicrocodes and getPositions return two parallel 69-entry tables,
 * and getX86Length and getX86Count report the block size and instruction count that execute also
 * relies on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; execute keeps every intermediate value in locals, so calls do not share
 * state through the instance. The numbers 52 and 14 used inside execute must stay in step with
 * getX86Length and getX86Count.
 */
public class FAST_PM__1177247177 extends ProtectedModeTemplateBlock
{
	/**
	 * Returns 14, the instruction count, on every path, including the four exception paths after
	 * handleProtectedModeException has run; the return value alone does not show whether the block
	 * finished or stopped early.
	 */
	public int execute(Processor cpu)
	{
		Segment ds;
		// DS is captured in ds here and reused for the second DS-relative access, so both accesses
		// use the same segment object and cpu.ds is read only once.
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		// The address of the first load is the displacement 2033516 alone, with no base or index
		// register added, so it does not depend on any register value.
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
		int loaded;
		try {
			// First point that can throw. The dword loaded here later becomes ECX after adding 8
			// and then EDX, and that sum is what gets written at SS:ESP. If this load throws, only
			// the EDX and EBX work that precedes it in instruction order has happened, and that is
			// all the catch commits.
			loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch (ProcessorException e) {
			// Commit the state of the instructions completed before the faulting load
			int esi;
			// EDX is rebuilt as ESI minus ECX: ESI is first copied into EDX, then ECX is
			// subtracted. For example, ESI = 10 and ECX = 6 commit EDX = 4. No cpu field has been
			// assigned yet, so cpu.esi and cpu.ecx still hold their block-entry values.
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
			// EBX is multiplied by 96 through the 32-bit signed multiply helper; EBX = 3 commits
			// 288. The later add of 2033064 is not applied on this path because that instruction
			// comes after the load.
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(96)));
			// All six flag values below come from the same ESI-minus-ECX subtraction. The carry,
			// auxiliary and overflow helpers also receive the first operand (reg2) and the
			// subtrahend ECX (reg1), because those flags depend on the inputs and not only on the
			// difference.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx));
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx),
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx),
					ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
			// Flags are committed first, then EBX and EDX. EIP is advanced by 7, one of the
			// boundary values in getPositions, and only after that is the exception handed over.
			// handleProtectedModeException is called last, so it runs with every committed value
			// already in place.
			cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			cpu.ebx = ebx_nef_STORE0_EBX_reg0;
			cpu.edx = edx_nef_STORE0_EDX_reg0;
			cpu.eip += 7;
			cpu.handleProtectedModeException(e);
			return 14;
		}

		// Reuses the DS segment captured at block entry instead of reading cpu.ds again.
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int eax;
		// The store address is EAX plus 2032768, starting from a reset address accumulator. EAX =
		// 16 gives 2032784. The captured eax is reused later as the final ECX value.
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				eax = cpu.eax), 2032768);
		int edi;
		int edi_nef_STORE0_EDI_reg0;
		// XORing EDI with itself yields 0 for every EDI value, so the dword stored below is 0.
		// edi_nef_STORE0_EDI_reg0 holds that zero for each later exit that commits EDI.
		int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi = cpu.edi),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi))));
		try {
			// Second point that can throw. In instruction order, the add of 8, the EDX scaling and
			// the ECX add all come before this store, even though the Java code computes the ECX
			// sum only after it. That is why the catch rebuilds ECX and EDX as well as EDI and
			// EBX.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg0_nef_LOAD0_EDI_edi);
		} catch (ProcessorException e) {
			int esi;
			int edx_nef_STORE0_EDX_reg0;
			// ECX is rebuilt as loaded + 8 + EDX. EDX is first recomputed as ESI minus ECX, then
			// passed through the 8*EDX address form with zero displacement. For example, loaded =
			// 100, ESI = 10 and ECX = 6 give EDX = 8*4 = 32 and ECX = 108 + 32 = 140.
			// edx_nef_STORE0_EDX_reg0 is assigned inside this expression so the flag lines below
			// can reuse it.
			int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					0),
					ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)))))))));
			// EBX is only the product with 96 here, because the add of 2033064 follows this store
			// in instruction order.
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(96)));
			// The flags now come from the ADD of EDX to loaded + 8. They replace the SUB flags of
			// the first instruction group, which this path does not commit.
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					eax), 2032768);
			cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			// Four registers are committed here, against two on the first exception path, because
			// the load, the additions, the scaling and the XOR had all completed.
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.ebx = ebx_nef_STORE0_EBX_reg0;
			cpu.edx = edx_nef_STORE0_EDX_reg0;
			cpu.ecx = ecx_nef_STORE0_ECX_reg0;
			// EIP advances by 27, another boundary value in getPositions; the first exception path
			// used 7.
			cpu.eip += 27;
			cpu.handleProtectedModeException(e);
			return 14;
		}

		// The third access targets the stack segment at ESP with no displacement. cpu.esp is never
		// assigned in this block, so ESP is unchanged.
		Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
		int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				cpu.esp);
		int esi;
		int edx_nef_STORE0_EDX_reg0;
		// This is the dword written at SS:ESP: loaded + 8 + 8*(ESI - ECX), the same ECX sum the
		// second catch rebuilds, e.g. 140 with the numbers used there. It also assigns
		// edx_nef_STORE0_EDX_reg0, which the third catch, the jump catch and the normal exit all
		// commit. The esi captured here feeds the final comparison.
		int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				0),
				ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx))))))))));
		try {
			// Third point that can throw. Its catch commits the same registers and flags as the
			// previous one but uses a larger EIP offset.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, reg0_nef_LOAD0_ECX_ecx);
		} catch (ProcessorException e) {
			// ECX repeats the add chain using the EDX already computed for the stored dword,
			// instead of rebuilding EDX from ESI and ECX again.
			int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(96)));
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
					ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded)),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					cpu.esp);
			cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.ebx = ebx_nef_STORE0_EBX_reg0;
			cpu.edx = edx_nef_STORE0_EDX_reg0;
			cpu.ecx = ecx_nef_STORE0_ECX_reg0;
			// EIP advances by 33, the boundary that follows the run of 27 in getPositions.
			cpu.eip += 33;
			cpu.handleProtectedModeException(e);
			return 14;
		}

		// ECX is overwritten with EAX from block entry. The loaded-and-added ECX value therefore
		// survives only in the dword written at SS:ESP and on the exception paths that exit before
		// this point.
		int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
		// EBX becomes EBX*96 + 2033064; for example, EBX = 3 gives 288 + 2033064 = 2033352.
		int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(96)))),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)));
		Segment cs = cpu.cs;
		// The fall-through EIP is built from the current EIP and the block length 52, which must
		// match getX86Length.
		int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 52);
		// -471 is the jump immediate; the same value sits at index 67 of getMicrocodes.
		int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-471);
		int reg0_nef_LOAD0_EBP_ebp;
		int reg1_nef_LOAD1_ESI_esi;
		int reg0_nef_SUB_reg0_reg1;
		// EBP minus ESI is computed only for its flags. The difference is never stored, and
		// cpu.ebp is never assigned in this block.
		boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
				reg1_nef_LOAD1_ESI_esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
		boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		int reg2_nef_SUB_reg0;
		// The overflow helper receives the difference, the ESI subtrahend and the EBP operand, in
		// the same argument order as the earlier SUB flag calls.
		boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
				reg1_nef_LOAD1_ESI_esi,
				reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp));
		int newEIP;
		try {
			// Decides the jump-if-not-greater from ZF, SF and OF of EBP minus ESI. By x86 rules
			// the branch is taken when ZF is set or SF differs from OF. EBP = 3, ESI = 7 gives -4
			// with SF = 1 and OF = 0, so it is taken. EBP = 7, ESI = 3 gives 4 with ZF = 0 and SF
			// = OF = 0, so it falls through.
			newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(cs,
					eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zflag_nef_SUB_O32_FLAGS_reg0,
					sflag_nef_SUB_O32_FLAGS_reg0, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		} catch (ProcessorException e) {
			// Before the jump every other instruction has completed. The registers committed here
			// therefore equal those of the normal exit, apart from EIP.
			int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(96)))),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2033064)));
			// Carry, parity and auxiliary flags are computed only on this path and after the jump
			// succeeds, because the jump helper needs only ZF, SF and OF.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
					reg1_nef_LOAD1_ESI_esi);
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
					reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			cpu.edi = edi_nef_STORE0_EDI_reg0;
			cpu.ebx = ebxOnFault;
			cpu.edx = edx_nef_STORE0_EDX_reg0;
			cpu.ecx = ecxOnFault;
			// EIP advances by 46, the boundary just before the final run of 52 in getPositions, so
			// the jump itself is left to the processor's exception handling.
			cpu.eip += 46;
			cpu.handleProtectedModeException(e);
			return 14;
		}

		// The three remaining SUB flags are computed once the jump helper has returned. Together
		// with the three passed to the jump, they make up the six flags committed below.
		boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
				reg1_nef_LOAD1_ESI_esi);
		boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
				reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
		cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
		cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
		cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
		// EIP takes the jump helper's result, whether the branch is taken or falls through. It is
		// assigned only here, after the last try block.
		cpu.eip = newEIP;
		cpu.edi = edi_nef_STORE0_EDI_reg0;
		cpu.ebx = ebx_nef_STORE0_EBX_reg0;
		cpu.edx = edx_nef_STORE0_EDX_reg0;
		cpu.ecx = ecx_nef_STORE0_ECX_reg0;
		// Same count as getX86Count.
		return 14;
	}

	/**
	 * Length in bytes of the x86 code covered by this block. execute uses the same 52 for the
	 * fall-through EIP, and the last value in getPositions equals it.
	 */
	public int getX86Length()
	{
		return 52;
	}

	/**
	 * Number of x86 instructions in the block. execute returns this same 14 on the normal path and
	 * on every exception path.
	 */
	public int getX86Count()
	{
		return 14;
	}

	/**
	 * Builds a new 69-entry array on each call, so changing a returned array does not affect later
	 * calls. Index i pairs with index i of getPositions. Some entries match immediates used in
	 * execute: 96 at index 2, 8 at index 27 and -471 at index 67.
	 */
	public int[] getMicrocodes()
	{
		// The length must equal the positions array length, because the two tables are read
		// pairwise by index.
		int[] microcodes = new int[69];

		microcodes[0] = 199;
		microcodes[1] = 168;
		microcodes[2] = 96;
		microcodes[3] = 353;
		microcodes[4] = 200;

		microcodes[5] = 204;
		microcodes[6] = 209;
		microcodes[7] = 220;
		microcodes[8] = 219;
		microcodes[9] = 16;
		microcodes[10] = 209;
		microcodes[11] = 167;
		microcodes[12] = 14;
		microcodes[13] = 229;
		microcodes[14] = 1900;

		microcodes[15] = 169;
		microcodes[16] = 205;
		microcodes[17] = 0;
		microcodes[18] = 14;
		microcodes[19] = 229;
		microcodes[20] = 0;

		microcodes[21] = 337;
		microcodes[22] = 79;
		microcodes[23] = 209;
		microcodes[24] = 0;
		microcodes[25] = 203;
		microcodes[26] = 168;
		microcodes[27] = 8;
		microcodes[28] = 20;
		microcodes[29] = 205;
		microcodes[30] = 202;
		microcodes[31] = 208;
		microcodes[32] = 223;
		microcodes[33] = 41;
		microcodes[34] = 206;
		microcodes[35] = 191;
		microcodes[36] = 203;
		microcodes[37] = 217;
		microcodes[38] = 20;
		microcodes[39] = 205;
		microcodes[40] = 202;
		microcodes[41] = 208;
		microcodes[42] = 14;
		microcodes[43] = 307;
		microcodes[44] = 229;
		microcodes[45] = 1152;
		microcodes[46] = 161;
		microcodes[47] = 0;
		microcodes[48] = 203;
		microcodes[49] = 5;
		microcodes[50] = 311;
		microcodes[51] = 161;
		microcodes[52] = 0;
		microcodes[53] = 199;
		microcodes[54] = 168;
		microcodes[55] = 1448;
		microcodes[56] = 20;
		microcodes[57] = 200;
		microcodes[58] = 202;
		microcodes[59] = 152;
		microcodes[60] = 205;
		microcodes[61] = 241;
		microcodes[62] = 272;
		microcodes[63] = 16;
		microcodes[64] = 167;
		microcodes[65] = 2;
		microcodes[66] = 255;
		microcodes[67] = -471;
		microcodes[68] = 427;
		return microcodes;
	}

	/**
	 * Builds a new 69-entry array of block offsets, paired by index with getMicrocodes. The values
	 * never decrease and form 14 runs: 3, 5, 7, 13, 20, 23, 25, 27, 33, 36, 42, 44, 46 and 52.
	 * That is one run per instruction counted by getX86Count, and the last value equals
	 * getX86Length. The EIP offsets used on execute's exception paths (7, 27, 33 and 46) each
	 * appear among these values.
	 */
	public int[] getPositions()
	{
		int[] positions = new int[69];
		positions[0] = 3;
		positions[1] = 3;
		positions[2] = 3;
		positions[3] = 3;
		positions[4] = 3;

		positions[5] = 5;
		positions[6] = 5;
		positions[7] = 7;
		positions[8] = 7;
		positions[9] = 7;
		positions[10] = 7;
		positions[11] = 7;
		positions[12] = 13;
		positions[13] = 13;
		positions[14] = 13;

		positions[15] = 13;
		positions[16] = 13;
		positions[17] = 13;
		positions[18] = 20;
		positions[19] = 20;
		positions[20] = 20;

		positions[21] = 20;
		positions[22] = 20;
		positions[23] = 20;
		positions[24] = 20;
		positions[25] = 23;
		positions[26] = 23;
		positions[27] = 23;
		positions[28] = 23;
		positions[29] = 23;
		positions[30] = 23;
		positions[31] = 25;
		positions[32] = 25;
		positions[33] = 25;
		positions[34] = 25;
		positions[35] = 25;
		positions[36] = 27;
		positions[37] = 27;
		positions[38] = 27;
		positions[39] = 27;
		positions[40] = 27;
		positions[41] = 33;
		positions[42] = 33;
		positions[43] = 33;
		positions[44] = 33;
		positions[45] = 33;
		positions[46] = 33;
		positions[47] = 33;
		positions[48] = 36;
		positions[49] = 36;
		positions[50] = 36;
		positions[51] = 36;
		positions[52] = 36;
		positions[53] = 42;
		positions[54] = 42;
		positions[55] = 42;
		positions[56] = 42;
		positions[57] = 42;
		positions[58] = 42;
		positions[59] = 44;
		positions[60] = 44;
		positions[61] = 46;
		positions[62] = 46;
		positions[63] = 46;
		positions[64] = 46;
		// The final run at 52 covers indices 65 to 68, which include the -471 jump immediate at
		// index 67.
		positions[65] = 52;
		positions[66] = 52;
		positions[67] = 52;
		positions[68] = 52;
		return positions;
	}
}
