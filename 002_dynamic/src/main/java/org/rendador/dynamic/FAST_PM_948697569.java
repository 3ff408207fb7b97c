/*
 * Runs a fixed run of nine x86 instructions in protected mode as one Java method, against the
 * registers and memory reached through the Processor. In order they zero EAX by XOR-ing it with
 * itself, store ECX as a dword at DS offset 1940944, pop six stack values into EBP, EDI, ESI, EDX,
 * ECX and EBX, and return through a popped EIP. Results are held in locals and written to the
 * Processor only at the end, or in a catch block when a memory or stack access throws. Each catch
 * commits just the effects of the instructions before the faulting one, moves EIP to that
 * instruction's offset, and then hands the exception to the Processor. The three getters describe
 * the same 15-byte run: its instruction count, its microcodes and the byte offset each microcode
 * ends at.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The values from execute, getX86Count, getX86Length and the last getPositions entry depend on
 * each other (9 instructions, 15 bytes), so a change to one must be matched in the others.
 */
public class FAST_PM_948697569 extends ProtectedModeTemplateBlock {
	/**
	 * Returns 9 on every path, including each fault path, which equals getX86Count. Register
	 * values travel between steps as locals; the Processor fields are not written until a commit
	 * point is reached.
	 */
	public int execute(Processor cpu) {
		// s32_2 to s32_5 and b_0 to b_4 are recomputed inside each catch block and again at the
		// end, because the XOR's result and flags must be committed on every exit.
		int s32_0;
		int s32_1;
		int s32_2;
		int s32_3;
		int s32_4;
		int s32_5;
		int s32_6;
		int s32_7;
		int s32_8;
		int s32_9;
		int s32_10;
		int s32_11;
		int s32_12;
		int s32_13;
		int s32_14;
		int s32_15;
		int s32_16;
		int s32_17;
		int s32_18;
		int s32_19;
		int s32_20;
		int s32_21;
		int s32_22;
		int s32_23;
		int s32_24;
		int s32_25;
		int s32_26;
		boolean b_0;
		boolean b_1;
		boolean b_2;
		boolean b_3;
		boolean b_4;
		Segment seg_0, seg_1;
		// Sets up the dword store: the DS segment, the constant offset 1940944 and the value of
		// ECX.
		seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
		s32_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940944);
		s32_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
		try {
			// The store is the first step that can throw. No Processor field has been written yet,
			// so a fault here leaves the machine as it was apart from what the catch commits.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg_0, s32_0, s32_1);
		} catch (ProcessorException pe) {
			// XOR of EAX with itself always yields zero. The XOR ends at byte 2, before the store,
			// so its result and flags count as done and are committed here.
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940944);
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.eax = s32_5;
			// 2 is the offset where the faulting store starts, so the exception handler sees EIP
			// pointing at it.
			cpu.eip += 2;
			// Called only after registers and flags are committed, so the handler works on state
			// matching the instruction boundary.
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		// The stack segment and ESP are read once. Later pops work from the local chain s32_6,
		// s32_8 and onward rather than from cpu.esp, which stays unchanged until a commit.
		seg_1 = cpu.ss;
		s32_6 = cpu.esp;
		try {
			// First pop, whose value is destined for EBP. The read can throw before any stack
			// pointer update exists, so on fault ESP keeps its original value.
			s32_7 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_1, s32_6);
		} catch (ProcessorException pe) {
			// The XOR and the store (ending at byte 8) are complete but no pop is, so only EAX and
			// the flags are committed, and EIP moves by 8 to the first pop.
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.eax = s32_5;
			cpu.eip += 8;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		// The new stack pointer is computed from the same segment and old pointer only after the
		// read above succeeded, so a fault never leaves a half-moved ESP.
		s32_8 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_1, s32_6));
		try {
			// Second pop, for EDI, reads from the stack pointer left by the first pop.
			s32_9 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_1, s32_8);
		} catch (ProcessorException pe) {
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			// The first pop has completed here, so EBP gets its value and ESP takes s32_8, the
			// pointer after one pop. EIP advances by 9 to this pop at byte 9.
			s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.ebp = s32_20;
			cpu.esp = s32_8;
			cpu.eax = s32_5;
			cpu.eip += 9;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		s32_10 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_1, s32_8));
		try {
			// Third pop, for ESI. Each later catch adds one more completed register and one more
			// byte to EIP: 10, 11, 12, 13, 14.
			s32_11 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_1, s32_10);
		} catch (ProcessorException pe) {
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			// EBP and EDI are done. ESP is s32_10, the pointer after two pops, and EIP ends at 10.
			s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
			s32_21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(s32_9);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.edi = s32_21;
			cpu.ebp = s32_20;
			cpu.esp = s32_10;
			cpu.eax = s32_5;
			cpu.eip += 10;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		s32_12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_1, s32_10));
		try {
			// Fourth pop, for EDX.
			s32_13 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_1, s32_12);
		} catch (ProcessorException pe) {
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
			// Three pops are done (EBP, EDI, ESI), with ESP from s32_12 and EIP at offset 11.
			s32_22 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(s32_11);
			s32_21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(s32_9);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.edi = s32_21;
			cpu.esi = s32_22;
			cpu.ebp = s32_20;
			cpu.esp = s32_12;
			cpu.eax = s32_5;
			cpu.eip += 11;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		s32_14 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_1, s32_12));
		try {
			// Fifth pop, for ECX. It overwrites the ECX value that was stored to memory earlier.
			s32_15 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_1, s32_14);
		} catch (ProcessorException pe) {
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			// Four pops are done, adding EDX. ESP is s32_14 and EIP sits at 12.
			s32_23 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(s32_13);
			s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
			s32_22 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(s32_11);
			s32_21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(s32_9);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.edi = s32_21;
			cpu.esi = s32_22;
			cpu.ebp = s32_20;
			cpu.esp = s32_14;
			cpu.edx = s32_23;
			cpu.eax = s32_5;
			cpu.eip += 12;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		s32_16 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_1, s32_14));
		try {
			// Sixth pop, for EBX, the last register pop before the return.
			s32_17 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_1, s32_16);
		} catch (ProcessorException pe) {
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			// Five pops are done, so ECX now takes its popped value s32_15, not the original ECX.
			// EIP sits at 13.
			s32_24 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(s32_15);
			s32_23 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(s32_13);
			s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
			s32_22 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(s32_11);
			s32_21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(s32_9);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.edi = s32_21;
			cpu.esi = s32_22;
			cpu.ebp = s32_20;
			cpu.esp = s32_16;
			cpu.edx = s32_23;
			cpu.ecx = s32_24;
			cpu.eax = s32_5;
			cpu.eip += 13;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		s32_18 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_1, s32_16));
		try {
			// Reads the return address from the stack. It can throw like a pop, and EIP is not
			// replaced until this succeeds.
			s32_19 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg_1, s32_18);
		} catch (ProcessorException pe) {
			s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
			s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
			s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
			s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
			s32_24 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(s32_15);
			s32_23 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(s32_13);
			// All six pops are done, so each popped register, including EBX, is committed with ESP
			// s32_18, and EIP is moved to 14, the start of the return.
			s32_25 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(s32_17);
			s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
			s32_22 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(s32_11);
			s32_21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(s32_9);
			b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
			b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(b_4);
			cpu.setSignFlag(b_3);
			cpu.setZeroFlag(b_2);
			cpu.setParityFlag(b_1);
			cpu.setCarryFlag(b_0);
			cpu.edi = s32_21;
			cpu.esi = s32_22;
			cpu.ebp = s32_20;
			cpu.esp = s32_18;
			cpu.ebx = s32_25;
			cpu.edx = s32_23;
			cpu.ecx = s32_24;
			cpu.eax = s32_5;
			cpu.eip += 14;
			cpu.handleProtectedModeException(pe);
			return 9;
		}
		// Normal exit: every instruction succeeded, so all results are committed together.
		s32_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
		s32_3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
		s32_4 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(s32_2, s32_3);
		s32_5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(s32_4);
		s32_24 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(s32_15);
		s32_23 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(s32_13);
		s32_25 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(s32_17);
		// The stack pointer after the return is computed separately from the address read at
		// s32_19, from the same segment and pointer s32_18.
		s32_26 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg_1, s32_18);
		s32_20 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(s32_7);
		s32_22 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(s32_11);
		s32_21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(s32_9);
		b_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		b_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
		b_2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
		b_3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(s32_4);
		b_4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(b_4);
		cpu.setSignFlag(b_3);
		cpu.setZeroFlag(b_2);
		cpu.setParityFlag(b_1);
		cpu.setCarryFlag(b_0);
		// EIP is set to the popped return address outright rather than advanced by 15, because the
		// return transfers control.
		cpu.eip = s32_19;
		cpu.edi = s32_21;
		cpu.esi = s32_22;
		cpu.ebp = s32_20;
		cpu.esp = s32_26;
		cpu.ebx = s32_25;
		cpu.edx = s32_23;
		cpu.ecx = s32_24;
		cpu.eax = s32_5;
		return 9;
	}
	
	/**
	 * Total byte length of the run, equal to the last getPositions value.
	 */
	public int getX86Length() {
		return 15;
	}
	/**
	 * Count of instructions, equal to the number of distinct values in getPositions (2, 8, 9 to
	 * 15) and to the value execute returns.
	 */
	public int getX86Count() {
		return 9;
	}
	/**
	 * One entry per microcode in run order, 31 in all. Index i pairs with index i of getPositions,
	 * so both arrays must keep the same length and order.
	 */
	public int[] getMicrocodes() {
		int[] ret = new int[31];
		ret[0] = 152;
		ret[1] = 192;
		ret[2] = 41;
		ret[3] = 155;
		ret[4] = 191;
		ret[5] = 203;
		ret[6] = 14;
		ret[7] = 229;
		ret[8] = -25136;
		ret[9] = 161;
		ret[10] = 0;
		ret[11] = 516;
		ret[12] = 257;
		ret[13] = 10;
		ret[14] = 516;
		ret[15] = 206;
		ret[16] = 10;
		ret[17] = 516;
		ret[18] = 207;
		ret[19] = 10;
		ret[20] = 516;
		ret[21] = 209;
		ret[22] = 10;
		ret[23] = 516;
		ret[24] = 205;
		ret[25] = 10;
		ret[26] = 516;
		ret[27] = 200;
		ret[28] = 10;
		ret[29] = 2;
		ret[30] = 475;
		return ret;
	}
	/**
	 * For each microcode, the byte offset where its instruction ends. The array runs 5 entries at
	 * 2 for the XOR, 6 at 8 for the store, 3 each at 9 to 14 for the six pops, and 2 at 15 for the
	 * return. The EIP advances in execute's catch blocks equal the offset before the faulting
	 * instruction, for example 8 for the first pop.
	 */
	public int[] getPositions() {
		int[] ret = new int[31];
		ret[0] = 2;
		ret[1] = 2;
		ret[2] = 2;
		ret[3] = 2;
		ret[4] = 2;
		ret[5] = 8;
		ret[6] = 8;
		ret[7] = 8;
		ret[8] = 8;
		ret[9] = 8;
		ret[10] = 8;
		ret[11] = 9;
		ret[12] = 9;
		ret[13] = 9;
		ret[14] = 10;
		ret[15] = 10;
		ret[16] = 10;
		ret[17] = 11;
		ret[18] = 11;
		ret[19] = 11;
		ret[20] = 12;
		ret[21] = 12;
		ret[22] = 12;
		ret[23] = 13;
		ret[24] = 13;
		ret[25] = 13;
		ret[26] = 14;
		ret[27] = 14;
		ret[28] = 14;
		ret[29] = 15;
		ret[30] = 15;
		return ret;
	}

}
