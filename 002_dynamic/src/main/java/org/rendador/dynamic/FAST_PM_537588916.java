/*
 * Executes a fixed block of 28 x86 instructions, 85 bytes long, against a Processor as one
 * straight-line method. The block holds six stack pushes, an esp adjustment, loads through DS and
 * SS, subtractions, two multiply-and-shift sequences, a negate, a test of ebp against 0x40000 and
 * a closing jl. Register results stay in locals and reach the Processor only in one final commit.
 * If a ProcessorException interrupts a memory access or the jump, a catch block commits only the
 * instructions already finished. The four getters return fixed facts about the same block: its
 * length, its instruction count and two parallel 122-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields. Every register value passes between steps through locals of execute, so each
 * call starts from the Processor's live state and nothing carries over from one call to the next.
 */
public class FAST_PM_537588916 extends ProtectedModeTemplateBlock
{
	/**
	 * Each memory access, and the final jump, sits in its own try; the code between them only
	 * computes values. The catch for a step must commit exactly the effects of the steps before
	 * it. A change to how one step's result is computed must therefore also be made in every later
	 * catch and in the final commit, because each of them rebuilds that result from the loaded
	 * values instead of reading a shared local.
	 */
	public int execute(Processor processor) {
		// Equals getX86Count. It is returned unchanged on every exit, so a run stopped by a fault
		// returns the same 28 as a completed run.
		int x86Count = 28;
		// Read once. Every push and every esp-relative address below uses this Segment, so all
		// stack accesses in the block go through the same segment object.
		Segment ss = processor.ss;
		// The value the first push writes. Only that write reaches memory; processor.ebx itself is
		// not touched until a commit.
		int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
		// esp before any push. The write helper is given the esp as it stood before its own push.
		// esp_nef_PUSH_O32_A32_ss_esp turns that same value into the esp after the push. The two
		// are chained, so each push's resulting esp becomes the next push's input.
		int esp = processor.esp;
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBX_ebx, esp); // push ebx
		} catch (ProcessorException e) {
			// Nothing has completed yet, so eip stays at the block start and esp is not written.
			// The Processor still holds exactly the values it had on entry when the handler runs.
			processor.eip += 0;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		// Each later push repeats this shape: load the register, derive the esp left by the
		// previous push, then write relative to that esp.
		int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
		// esp after the push of ebx. It is both the input for the ecx write and, if that write
		// faults, the esp that gets committed.
		int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx, esp_nef_PUSH_O32_A32_ss_esp); // push ecx
		} catch (ProcessorException e) {
			// Only the ebx push finished, so esp takes the value after that push and eip advances
			// by 1, the first offset in getPositions. Catch blocks restore registers only, so the
			// ebx value already written to the stack stays in memory.
			processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
			processor.eip++;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
		// esp after two pushes, derived from the previous push's result and not from
		// processor.esp, which is still the entry value.
		int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDX_edx, esp_nef_PUSH_O32_A32_ss_esp1); // push edx
		} catch (ProcessorException e) {
			processor.esp = esp_nef_PUSH_O32_A32_ss_esp1;
			// Two pushes completed: eip advances by 2 and esp keeps the value left by the second
			// push. The same pattern gives 3 and 4 in the next two catches.
			processor.eip += 2;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
		// esp after three pushes; the esi write below is relative to it.
		int esp_nef_PUSH_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp2); // push esi
		} catch (ProcessorException e) {
			processor.esp = esp_nef_PUSH_O32_A32_ss_esp2;
			processor.eip += 3;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
		// esp after four pushes; the edi write below is relative to it.
		int esp_nef_PUSH_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp3); // push edi
		} catch (ProcessorException e) {
			processor.esp = esp_nef_PUSH_O32_A32_ss_esp3;
			processor.eip += 4;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
		// esp after five pushes. The sixth push writes relative to it. The esp after that sixth
		// push is never kept in a local; every later step rebuilds it by calling
		// esp_nef_PUSH_O32_A32_ss_esp on this value again.
		int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp4); // push ebp
		} catch (ProcessorException e) {
			// Five pushes completed, so esp is left after the fifth and eip advances by 5.
			// positions holds 5 for entries 8 and 9 and then moves to 6.
			processor.esp = esp_nef_PUSH_O32_A32_ss_esp4;
			processor.eip += 5;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		// Read once and reused for every DS-relative load below. Each loaded value stays in its
		// own local until a commit writes it to a register.
		Segment ds = processor.ds;
		Segment seg0Edx = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// 2094400 is 0x1FF540, the absolute address shown in the load comment below.
		int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
		int loadedEdx;
		try {
			// Holds the value destined for edx. It reaches processor.edx only at the final commit
			// or in a catch for a later step.
			loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Edx, addr0_nef_ADDR_ID_addr0_immediate); // [0x1FF540]
		} catch (ProcessorException e) {
			// on a fault, commit the state of the instructions completed so far
			int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			// esi takes the entry eax unchanged. The copy changes no flags, so the flags below
			// still come from the esp subtraction. eip advances to 11 rather than 9 because this
			// copy has also completed.
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
			// Carry is derived from reg2_nef_SUB_reg0 of the pre-subtraction esp together with the
			// immediate 24, not from the difference. Parity, zero and sign take the difference
			// alone. Auxiliary carry and overflow take the difference, the immediate and the reg2
			// value.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)); // sub esp, 0x18
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
			// Flags are set before the registers and eip, and all of them before the handler runs.
			// handleProtectedModeException therefore sees the state as of the start of the
			// faulting load.
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			// Only esi and esp changed among the completed instructions. The pushes changed esp
			// alone, and the other registers still hold their entry values on the Processor.
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			// 11 is where the load into edx begins. positions holds 11 for entries 18 and 19, the
			// two just before the first 17.
			processor.eip += 11;
			// Called only after the commit, so the handler acts on the Processor state at the
			// point of the faulting instruction.
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg0Ebx = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// 2094404 is 0x1FF544, four bytes above the edx source, so the two loads read adjacent
		// dwords.
		int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094404);
		int loadedEbx;
		try {
			loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Ebx, addr0_nef_ADDR_ID_addr0_immediate1); // [0x1FF544]
		} catch (ProcessorException e) {
			// The edx load completed, so its value is committed together with the esp, esi and
			// flags from the earlier instructions.
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			// esi is still built from processor.eax, which has not been written yet, so it equals
			// the entry eax.
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24));
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094404);
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			// 17 is the offset of the load at [0x1FF544]; positions holds 17 for six entries.
			processor.eip += 17;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		// Each load gets its own seg0 local, but all of them come from the one ds read earlier.
		Segment seg0Ecx = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int eax;
		// Captures processor.eax into the local eax inside the argument list. This entry value is
		// the base for both [eax+0x0C] and [eax+0x10] and the source of esi in every later step.
		// The register value that replaces eax later exists only in locals until a commit.
		int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = processor.eax), 12);
		int loadedEcx;
		try {
			loadedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Ecx, addr0_nef_ADDR_IB_addr0_immediate); // [eax+0x0C]
		} catch (ProcessorException e) {
			// Both earlier loads finished, so edx and ebx take their loaded values. ecx keeps its
			// entry value because its own load is the one that faulted.
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			// From here on esi is rebuilt from the local eax instead of processor.eax. Both hold
			// the same entry value, because nothing writes processor.eax before a commit.
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24));
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 12);
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			// 23 is the offset of the load from [eax+0x0C].
			processor.eip += 23;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg0Eax = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Uses the entry eax again, because the load into ecx does not change eax, so offsets 12
		// and 16 share one base. With eax 0x2000 the two reads go to 0x200C and 0x2010.
		int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 16);
		int loadedEax;
		try {
			loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Eax, addr0_nef_ADDR_IB_addr0_immediate1); // [eax+0x10]
		} catch (ProcessorException e) {
			// ecx is committed from its completed load. The dword meant for eax is not committed,
			// because that load is the one that faulted.
			int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24));
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 16);
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			// Committing ebx, edx and ecx here but eax from nowhere leaves processor.eax at its
			// entry value, which is what the faulting load found.
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.ecx = ecx_nef_STORE0_ECX_reg0;
			// 26 is the offset of the load at [eax+0x10].
			processor.eip += 26;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg0Ebx2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// 2093056 is 0x1FF400.
		int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093056);
		int loadedEbx2;
		try {
			loadedEbx2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Ebx2, addr0_nef_ADDR_ID_addr0_immediate2); // [0x1FF400]
		} catch (ProcessorException e) {
			// Two subtractions run between the [eax+0x10] load and this one. eax becomes loadedEax
			// minus loadedEbx, and ecx becomes loadedEcx minus loadedEdx. For example, loadedEax
			// 10 and loadedEbx 3 give eax 7.
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			int edx_nef_STORE0_EDX_reg0;
			// edx_nef_STORE0_EDX_reg0 is assigned inside the argument list of the ecx subtraction.
			// Java evaluates arguments before the enclosing call, so it already holds loadedEdx
			// when it is read at the commit below.
			int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx))));
			// ebx still holds loadedEbx, because the [0x1FF400] load that would replace it is the
			// one that faulted.
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)));
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			// All six flags are derived from the eax minus ebx subtraction. None of the flag
			// setters in this catch receives anything from the ecx subtraction.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))); // sub eax, ebx
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093056);
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.ecx = ecx_nef_STORE0_ECX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// 33 is the offset of the [0x1FF400] load; positions holds 33 for five entries.
			processor.eip += 33;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		// The store is esp-relative, so it addresses through SS, not DS.
		Segment seg0Store = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
		int esp_nef_STORE0_ESP_reg0;
		// esp_nef_STORE0_ESP_reg0 is assigned here, inside the address expression. It is the final
		// esp read by every later catch and by the commit: esp after six pushes minus 24. The
		// store target is that esp plus 8.
		int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(24)))), 8);
		// The dword to store: loadedEax minus loadedEbx. It is recomputed here because the eax
		// subtraction has no local of its own.
		int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))));
		try {
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0Store, addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EAX_eax); // mov [esp+8], eax
		} catch (ProcessorException e) {
			// The store did not complete, but the [0x1FF400] load did, so ebx is committed as
			// loadedEbx2 instead of loadedEbx.
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			int edx_nef_STORE0_EDX_reg0;
			int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx))));
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx2);
			// esi again comes from the entry eax held in the local, not from the eax subtraction.
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			// The flags are the same as in the previous catch, because the load and the store in
			// between set none.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)));
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_nef_STORE0_ESP_reg0), 8);
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.ecx = ecx_nef_STORE0_ECX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// 39 is the offset of the store to [esp+8].
			processor.eip += 39;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg0Ebx3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// 2093044 is 0x1FF3F4, twelve bytes below the [0x1FF400] source.
		int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093044);
		int loadedEbx3;
		try {
			loadedEbx3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Ebx3, addr0_nef_ADDR_ID_addr0_immediate3); // [0x1FF3F4]
		} catch (ProcessorException e) {
			// These locals are assigned inside the nested arguments of the next statement, in
			// Java's left-to-right order, and are then read by the flag and register steps below.
			// Moving an assignment after its first read inside that expression would leave an
			// unassigned local and fail to compile.
			int reg0_nef_LOAD0_EBX_ebx1;
			int edx_nef_STORE0_EDX_reg0;
			int ecx_nef_STORE0_ECX_reg0;
			int eax_nef_STORE0_EAX_reg0;
			int edx_nef_IMULA_O32_edx_reg0_eax;
			// Rebuilds three instructions that follow the store. eax takes the ecx difference. A
			// one-operand multiply by ebx (loadedEbx2) yields a new eax and edx. shrd by 16 then
			// shifts edx's low half into eax's high half. Under x86 semantics, edx 0x00000001 and
			// eax 0x23450000 give 0x00012345.
			int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx2)), eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0, reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))); // shrd eax, edx, 0x10
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx2);
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			// Carry and overflow each start from the multiply's own flag value and pass through
			// the shift helper, which also receives the pre-shift eax and the count 16.
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			// Parity, zero and sign pass the earlier eax subtraction's flag into the shift helper
			// together with the shifted result and the count. The multiply supplies no flag value
			// of its own for these three.
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			// Auxiliary carry is still the value from the eax subtraction; neither the multiply
			// nor the shift supplies one here.
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2093044);
			processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			// edx is the high half produced by the multiply, not loadedEdx, even though
			// edx_nef_STORE0_EDX_reg0 still holds loadedEdx for the ecx subtraction.
			processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
			processor.ecx = ecx_nef_STORE0_ECX_reg0;
			// eax is the shifted result eax_nef_STORE0_EAX_reg01. eax_nef_STORE0_EAX_reg0 is only
			// the multiply's input, the copy of the ecx difference.
			processor.eax = eax_nef_STORE0_EAX_reg01;
			// 51 is the offset of the [0x1FF3F4] load.
			processor.eip += 51;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg0Eax2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
		// Reads back the dword at [esp+8] using the same final esp and SS as the earlier store. No
		// memory write occurs between that store and this load.
		int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_nef_STORE0_ESP_reg0), 8);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
		try {
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0Eax2, addr0_nef_ADDR_IB_addr0_immediate3); // [esp+8]
		} catch (ProcessorException e) {
			int reg0_nef_LOAD0_EBX_ebx1;
			int edx_nef_STORE0_EDX_reg0;
			int ecx_nef_STORE0_ECX_reg0;
			int eax_nef_STORE0_EAX_reg0;
			int edx_nef_IMULA_O32_edx_reg0_eax;
			int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx2)), eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0, reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			// The [0x1FF3F4] load completed, so ebx takes loadedEbx3. ebp takes a copy of the
			// first shift result, an instruction that ran after that load and before this one.
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx3);
			int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax))));
			boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)))), ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))), ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_nef_STORE0_ESP_reg0), 8);
			processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
			processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
			processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
			processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			// edx is still the first multiply's high half. The second multiply, which would
			// replace it, comes after this faulting load.
			processor.edx = edx_nef_IMULA_O32_edx_reg0_eax;
			processor.ecx = ecx_nef_STORE0_ECX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg01;
			// 59 is the offset of the [esp+8] load.
			processor.eip += 59;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		// Declared without values and filled in during the large expression below. The final
		// commit and the jump's catch read them afterwards.
		int ebx_nef_STORE0_EBX_reg0;
		int reg0_nef_LOAD0_EBX_ebx1;
		int eax_nef_STORE0_EAX_reg0;
		int edx_nef_STORE0_EDX_reg0;
		int reg0_nef_LOAD0_EBX_ebx2;
		int ecx_nef_STORE0_ECX_reg0;
		int eax_nef_STORE0_EAX_reg01;
		int edx_nef_IMULA_O32_edx_reg0_eax;
		int edx_nef_IMULA_O32_edx_reg0_eax1;
		// Runs the second sequence. The stacked dword becomes eax and is multiplied by ebx
		// (loadedEbx3), with the first multiply's edx as the incoming edx. The result is shifted
		// right by 16 with the new edx, then negated. edx_nef_IMULA_O32_edx_reg0_eax1 is this
		// second multiply's edx and is what gets committed.
		int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx3)), eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr06))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx), reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx2)), eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)))))), reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))); // neg eax
		// ebp starts as the first shift result, and the negated second result is then subtracted
		// from it. In 32-bit arithmetic x - (-y) equals x + y. So ebp 0x100 and a second shift
		// result 0x20 give 0x100 - 0xFFFFFFE0 = 0x120.
		int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg01)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg02)));
		// Computed again for the final commit, from the same entry eax.
		int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
		Segment cs = processor.cs;
		// 85 equals getX86Length. The eip derived from it is passed to the jump helper together
		// with the immediate 657.
		int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 85);
		int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(657);
		int reg0_nef_LOAD0_EBP_ebp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0);
		// 262144 is 0x40000.
		int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(262144);
		// The difference feeds only the flags and the jl condition. ebp is committed as
		// ebp_nef_STORE0_EBP_reg0, the value before subtracting. With ebp 0x50000 the difference
		// is 0x10000, positive and without overflow.
		int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp1, reg1_nef_LOAD1_ID_immediate); // sub ebp, 0x40000
		int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp1);
		// Overflow and sign are built before the jump because the jump helper takes them as
		// arguments. The other four flags are built after it, or in the catch if it throws.
		boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
		boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		int eip_nef_JL_O32_cs_eip_reg0_oflag_sflag;
		try {
			// Under x86 jl semantics the branch is taken when sign and overflow differ. ebp
			// 0x30000 gives 0xFFFF0000, with sign set and no overflow, so it is taken. ebp 0x50000
			// leaves both clear, so it is not taken.
			eip_nef_JL_O32_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0); // jl
		} catch (ProcessorException e) {
			// The jump is the last instruction, so every earlier result is committed here,
			// including ebp, the second multiply's edx and the negated eax.
			int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.esi = esi_nef_STORE0_ESI_reg01;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.esp = esp_nef_STORE0_ESP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
			processor.ecx = ecx_nef_STORE0_ECX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg02;
			// 79 is the offset of the jl itself, the last value in positions before the closing
			// 85.
			processor.eip += 79;
			processor.handleProtectedModeException(e);
			return x86Count;
		}
		// Derived exactly as in the catch above; whether the jump helper returns or throws decides
		// which copy runs.
		boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
		boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
		boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
		processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
		processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
		processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
		// eip is taken from the jump helper's result instead of being incremented, so the helper
		// alone decides between the taken and not-taken addresses.
		processor.eip = eip_nef_JL_O32_cs_eip_reg0_oflag_sflag;
		// The final commit writes every changed register at once. Until this point a fault could
		// still have left the Processor at an earlier state.
		processor.esi = esi_nef_STORE0_ESI_reg0;
		processor.ebp = ebp_nef_STORE0_EBP_reg0;
		processor.esp = esp_nef_STORE0_ESP_reg0;
		processor.ebx = ebx_nef_STORE0_EBX_reg0;
		processor.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
		processor.ecx = ecx_nef_STORE0_ECX_reg0;
		processor.eax = eax_nef_STORE0_EAX_reg02;
		// Returns the same 28 that getX86Count reports.
		return x86Count;
	}
	
	/**
	 * Matches the 85 passed to eip_nef_EIP_UPDATE_eip_x86length and the last value in
	 * getPositions.
	 */
	public int getX86Length() { return 85; }
	/**
	 * Matches x86Count in execute. getPositions holds exactly 28 distinct values, from 1 to 85.
	 */
	public int getX86Count() { return 28; }
	/**
	 * Builds a new 122-entry array on each call, so a caller that changes one copy does not affect
	 * later calls. Its length equals that of getPositions.
	 */
	public int[] getMicrocodes() {
		int[] microcodes = new int[122];
		microcodes[0] = 199;
		microcodes[1] = 514;
		microcodes[2] = 203;
		microcodes[3] = 514;
		microcodes[4] = 220;
		microcodes[5] = 514;
		microcodes[6] = 204;
		microcodes[7] = 514;
		microcodes[8] = 208;
		microcodes[9] = 514;
		microcodes[10] = 241;
		microcodes[11] = 514;
		microcodes[12] = 240;
		microcodes[13] = 168;
		microcodes[14] = 24;
		microcodes[15] = 16;
		microcodes[16] = 256;
		microcodes[17] = 167;
		microcodes[18] = 152;
		microcodes[19] = 207;
		microcodes[20] = 14;
		microcodes[21] = 229;
		microcodes[22] = -2752;
		microcodes[23] = 169;
		microcodes[24] = 209;
		microcodes[25] = 0;
		microcodes[26] = 14;
		microcodes[27] = 229;
		microcodes[28] = -2748;
		microcodes[29] = 169;
		microcodes[30] = 200;
		microcodes[31] = 0;
		microcodes[32] = 14;
		microcodes[33] = 307;
		microcodes[34] = 3;
		microcodes[35] = 12;
		microcodes[36] = 169;
		microcodes[37] = 205;
		microcodes[38] = 0;
		microcodes[39] = 14;
		microcodes[40] = 307;
		microcodes[41] = 3;
		microcodes[42] = 16;
		microcodes[43] = 169;
		microcodes[44] = 155;
		microcodes[45] = 0;
		microcodes[46] = 203;
		microcodes[47] = 217;
		microcodes[48] = 16;
		microcodes[49] = 205;
		microcodes[50] = 167;
		microcodes[51] = 152;
		microcodes[52] = 222;
		microcodes[53] = 16;
		microcodes[54] = 155;
		microcodes[55] = 167;
		microcodes[56] = 14;
		microcodes[57] = 229;
		microcodes[58] = -4096;
		microcodes[59] = 169;
		microcodes[60] = 200;
		microcodes[61] = 0;
		microcodes[62] = 152;
		microcodes[63] = 5;
		microcodes[64] = 311;
		microcodes[65] = 3;
		microcodes[66] = 8;
		microcodes[67] = 161;
		microcodes[68] = 0;
		microcodes[69] = 203;
		microcodes[70] = 155;
		microcodes[71] = 199;
		microcodes[72] = 355;
		microcodes[73] = 152;
		microcodes[74] = 217;
		microcodes[75] = 300;
		microcodes[76] = 16;
		microcodes[77] = 374;
		microcodes[78] = 155;
		microcodes[79] = 210;
		microcodes[80] = 14;
		microcodes[81] = 229;
		microcodes[82] = -4108;
		microcodes[83] = 169;
		microcodes[84] = 200;
		microcodes[85] = 0;
		microcodes[86] = 152;
		microcodes[87] = 257;
		microcodes[88] = 5;
		microcodes[89] = 311;
		microcodes[90] = 3;
		microcodes[91] = 8;
		microcodes[92] = 169;
		microcodes[93] = 155;
		microcodes[94] = 0;
		microcodes[95] = 199;
		microcodes[96] = 355;
		microcodes[97] = 152;
		microcodes[98] = 217;
		microcodes[99] = 300;
		microcodes[100] = 16;
		microcodes[101] = 374;
		microcodes[102] = 155;
		microcodes[103] = 210;
		microcodes[104] = 152;
		microcodes[105] = 182;
		microcodes[106] = 155;
		microcodes[107] = 657;
		microcodes[108] = 241;
		microcodes[109] = 192;
		microcodes[110] = 16;
		microcodes[111] = 257;
		microcodes[112] = 167;
		microcodes[113] = 241;
		microcodes[114] = 168;
		microcodes[115] = 0;
		microcodes[116] = 16;
		microcodes[117] = 167;
		microcodes[118] = 2;
		microcodes[119] = 255;
		microcodes[120] = 657;
		microcodes[121] = 425;
		return microcodes;
	}
	/**
	 * Builds a new 122-entry array, one entry for each index of getMicrocodes. Values never
	 * decrease, run from 1 to 85, and include every nonzero amount the catch blocks in execute add
	 * to eip, such as 11, 17, 23 and 79.
	 */
	public int[] getPositions() {
		int[] positions = new int[122];
		positions[0] = 1;
		positions[1] = 1;
		positions[2] = 2;
		positions[3] = 2;
		positions[4] = 3;
		positions[5] = 3;
		positions[6] = 4;
		positions[7] = 4;
		positions[8] = 5;
		positions[9] = 5;
		positions[10] = 6;
		positions[11] = 6;
		positions[12] = 9;
		positions[13] = 9;
		positions[14] = 9;
		positions[15] = 9;
		positions[16] = 9;
		positions[17] = 9;
		positions[18] = 11;
		positions[19] = 11;
		positions[20] = 17;
		positions[21] = 17;
		positions[22] = 17;
		positions[23] = 17;
		positions[24] = 17;
		positions[25] = 17;
		positions[26] = 23;
		positions[27] = 23;
		positions[28] = 23;
		positions[29] = 23;
		positions[30] = 23;
		positions[31] = 23;
		positions[32] = 26;
		positions[33] = 26;
		positions[34] = 26;
		positions[35] = 26;
		positions[36] = 26;
		positions[37] = 26;
		positions[38] = 26;
		positions[39] = 29;
		positions[40] = 29;
		positions[41] = 29;
		positions[42] = 29;
		positions[43] = 29;
		positions[44] = 29;
		positions[45] = 29;
		positions[46] = 31;
		positions[47] = 31;
		positions[48] = 31;
		positions[49] = 31;
		positions[50] = 31;
		positions[51] = 33;
		positions[52] = 33;
		positions[53] = 33;
		positions[54] = 33;
		positions[55] = 33;
		positions[56] = 39;
		positions[57] = 39;
		positions[58] = 39;
		positions[59] = 39;
		positions[60] = 39;
		positions[61] = 39;
		positions[62] = 43;
		positions[63] = 43;
		positions[64] = 43;
		positions[65] = 43;
		positions[66] = 43;
		positions[67] = 43;
		positions[68] = 43;
		positions[69] = 45;
		positions[70] = 45;
		positions[71] = 47;
		positions[72] = 47;
		positions[73] = 51;
		positions[74] = 51;
		positions[75] = 51;
		positions[76] = 51;
		positions[77] = 51;
		positions[78] = 51;
		positions[79] = 51;
		positions[80] = 57;
		positions[81] = 57;
		positions[82] = 57;
		positions[83] = 57;
		positions[84] = 57;
		positions[85] = 57;
		positions[86] = 59;
		positions[87] = 59;
		positions[88] = 63;
		positions[89] = 63;
		positions[90] = 63;
		positions[91] = 63;
		positions[92] = 63;
		positions[93] = 63;
		positions[94] = 63;
		positions[95] = 65;
		positions[96] = 65;
		positions[97] = 69;
		positions[98] = 69;
		positions[99] = 69;
		positions[100] = 69;
		positions[101] = 69;
		positions[102] = 69;
		positions[103] = 69;
		positions[104] = 71;
		positions[105] = 71;
		positions[106] = 71;
		positions[107] = 71;
		positions[108] = 73;
		positions[109] = 73;
		positions[110] = 73;
		positions[111] = 73;
		positions[112] = 73;
		positions[113] = 79;
		positions[114] = 79;
		positions[115] = 79;
		positions[116] = 79;
		positions[117] = 79;
		// The last four entries are 85, the block's full length from getX86Length.
		positions[118] = 85;
		positions[119] = 85;
		positions[120] = 85;
		positions[121] = 85;
		return positions;
	}
}
