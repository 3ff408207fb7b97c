/*
 * Emulates a fixed run of x86 work against a Processor in protected mode and commits the results
 * to its registers and flags. execute multiplies edx by ebx and adds the product into eax. It then
 * loads a dword from ds:0x1f2100, reads a word at that base plus twice eax and sign-extends it,
 * loads a second dword from ds:0x1f210c, doubles the word into eax, adds it into edx and ends with
 * a short jump. Results stay in locals and reach proc only at the end, so each of the four catch
 * blocks rebuilds the state reached before its failing step, commits it, advances eip and passes
 * the exception to the processor. The four other methods report fixed figures about the same
 * block, which line up with the offsets used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own; execute takes every input from its Processor argument and from
 * the two fixed addresses, and the other four methods return constants or freshly built arrays.
 */
public class FAST_PM__1964166847 extends
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

	/**
	 * No register, flag or eip field of proc is written before a catch block or the final commit,
	 * so proc.eax, proc.edx and proc.ebx still hold their entry values whenever a handler rebuilds
	 * results from them. Every exit, normal or faulting, returns 0x8, the same value getX86Count
	 * reports.
	 */
	public int execute(Processor proc) {
		// proc.ds is read once here, and all three memory loads pass this same segment through
		// seg0_nef_LOAD_SEG_DS_ds before using it.
		Segment ds;
		Segment dsSegment = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
		// The first dword load uses an address made only of the immediate 0x1f2100, with no
		// register part added.
		int tableAddress = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f2100);
		int loadedBase;
		// This load is the first step that can throw. The multiply and add that come before it in
		// the emulated code are not evaluated here: the normal path evaluates them inside the
		// index address below, and the handler evaluates them for its commit.
		try {
			loadedBase = ProtectedModeUCodeStaticMethods
					.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, tableAddress);
		} catch (ProcessorException e) {
			// commit the imul/add that precede the faulting load
			int eax = ProtectedModeUCodeStaticMethods
					.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(
									ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			// edx is committed as the 32-bit product alone. The same nested load, multiply and add
			// chain is evaluated again for each register and flag instead of being kept in a
			// local; the results match because the calls are passed values read from proc, and
			// proc is not written until the commit below.
			int edx = ProtectedModeUCodeStaticMethods
					.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_IMUL_O32_reg0_reg1(
									ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EDX_edx(proc.edx),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EBX_ebx(proc.ebx)));
			// Only the add's flags are built. The add writes all six status flags set below, so
			// any flags from the multiply before it would be replaced. cflag takes the product as
			// reg1 and the original eax, passed through reg2_nef_ADD_reg0, as reg2. Example: eax
			// 0xffffffff plus product 1 gives sum 0, the case where an x86 add reports both zero
			// and carry.
			boolean cflag = ProtectedModeUCodeStaticMethods
					.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			// pflag, zflag and sflag depend only on the sum. aflag and oflag, built next, also
			// take both operands, because on x86 those two flags depend on how the inputs combine
			// and not on the result alone.
			boolean pflag = ProtectedModeUCodeStaticMethods
					.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean aflag = ProtectedModeUCodeStaticMethods
					.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg0_nef_ADD_reg0_reg1(
											ProtectedModeUCodeStaticMethods
													.reg0_nef_LOAD0_EAX_eax(proc.eax),
											ProtectedModeUCodeStaticMethods
													.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
															.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																	.reg0_nef_IMUL_O32_reg0_reg1(
																			ProtectedModeUCodeStaticMethods
																					.reg0_nef_LOAD0_EDX_edx(proc.edx),
																			ProtectedModeUCodeStaticMethods
																					.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))),
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			boolean zflag = ProtectedModeUCodeStaticMethods
					.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean sflag = ProtectedModeUCodeStaticMethods
					.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean oflag = ProtectedModeUCodeStaticMethods
					.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg0_nef_ADD_reg0_reg1(
											ProtectedModeUCodeStaticMethods
													.reg0_nef_LOAD0_EAX_eax(proc.eax),
											ProtectedModeUCodeStaticMethods
													.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
															.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																	.reg0_nef_IMUL_O32_reg0_reg1(
																			ProtectedModeUCodeStaticMethods
																					.reg0_nef_LOAD0_EDX_edx(proc.edx),
																			ProtectedModeUCodeStaticMethods
																					.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))),
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f2100);
			// Flags and registers are written back before eip moves and before the exception is
			// handled, so the handler starts from the state after the last completed step.
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edx = edx;
			proc.eax = eax;
			// Each handler moves eip forward by the bytes already done: 0x5 here, then 0xb, 0xf
			// and 0x19 below. All four appear as values in getPositions, where 0x5 is the end of
			// the second run of entries, after the multiply and the add.
			proc.eip += 0x5;
			// Called last, after the commit and the eip update, so the processor handles the fault
			// from the updated registers and address.
			proc.handleProtectedModeException(e);
			// The faulting path returns the same 0x8 as a finished run.
			return 0x8;
		}

		// tableBase is the value edx would hold after the first load; nothing writes it to proc
		// until a commit.
		int tableBase = loadedBase;

		// The word address is tableBase plus twice eax, where eax is rebuilt as the original eax
		// plus edx times ebx. Example: eax 2, edx 3, ebx 4 gives product 12, eax 14 and address
		// tableBase + 28.
		Segment dsSegment1 = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(ds);
		// word at ds:[edx + 2 * eax]
		int indexAddress = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods
						.addr0_nef_ADDR_EDX_addr0_edx(
								ProtectedModeUCodeStaticMethods
										.addr0_nef_MEM_RESET(),
								ProtectedModeUCodeStaticMethods
										.edx_nef_STORE0_EDX_reg0(tableBase)),
						ProtectedModeUCodeStaticMethods
								.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
										.reg0_nef_ADD_reg0_reg1(
												ProtectedModeUCodeStaticMethods
														.reg0_nef_LOAD0_EAX_eax(proc.eax),
												ProtectedModeUCodeStaticMethods
														.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
																.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																		.reg0_nef_IMUL_O32_reg0_reg1(
																				ProtectedModeUCodeStaticMethods
																						.reg0_nef_LOAD0_EDX_edx(proc.edx),
																				ProtectedModeUCodeStaticMethods
																						.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))))));
		int loadedWord;
		try {
			// Reads 16 bits only. Sign extension to 32 bits happens later, in the third handler
			// and on the normal path.
			loadedWord = ProtectedModeUCodeStaticMethods
					.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSegment1, indexAddress);
		} catch (ProcessorException e) {
			// At this fault the first load has completed, so edx is committed as tableBase, while
			// eax is the sum from the add.
			int eax = ProtectedModeUCodeStaticMethods
					.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(
									ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			int edx = ProtectedModeUCodeStaticMethods
					.edx_nef_STORE0_EDX_reg0(tableBase);
			// The flags are still the add's: a plain x86 mov changes no flags, so the handler
			// rebuilds them from proc's entry values exactly as the first handler does.
			boolean cflag = ProtectedModeUCodeStaticMethods
					.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			boolean pflag = ProtectedModeUCodeStaticMethods
					.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean aflag = ProtectedModeUCodeStaticMethods
					.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg0_nef_ADD_reg0_reg1(
											ProtectedModeUCodeStaticMethods
													.reg0_nef_LOAD0_EAX_eax(proc.eax),
											ProtectedModeUCodeStaticMethods
													.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
															.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																	.reg0_nef_IMUL_O32_reg0_reg1(
																			ProtectedModeUCodeStaticMethods
																					.reg0_nef_LOAD0_EDX_edx(proc.edx),
																			ProtectedModeUCodeStaticMethods
																					.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))),
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			boolean zflag = ProtectedModeUCodeStaticMethods
					.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean sflag = ProtectedModeUCodeStaticMethods
					.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean oflag = ProtectedModeUCodeStaticMethods
					.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg0_nef_ADD_reg0_reg1(
											ProtectedModeUCodeStaticMethods
													.reg0_nef_LOAD0_EAX_eax(proc.eax),
											ProtectedModeUCodeStaticMethods
													.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
															.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																	.reg0_nef_IMUL_O32_reg0_reg1(
																			ProtectedModeUCodeStaticMethods
																					.reg0_nef_LOAD0_EDX_edx(proc.edx),
																			ProtectedModeUCodeStaticMethods
																					.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))),
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods
							.addr0_nef_ADDR_EDX_addr0_edx(
									ProtectedModeUCodeStaticMethods
											.addr0_nef_MEM_RESET(),
									ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(tableBase)),
							ProtectedModeUCodeStaticMethods
									.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_ADD_reg0_reg1(
													ProtectedModeUCodeStaticMethods
															.reg0_nef_LOAD0_EAX_eax(proc.eax),
													ProtectedModeUCodeStaticMethods
															.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
																	.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																			.reg0_nef_IMUL_O32_reg0_reg1(
																					ProtectedModeUCodeStaticMethods
																							.reg0_nef_LOAD0_EDX_edx(proc.edx),
																					ProtectedModeUCodeStaticMethods
																							.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))))));
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edx = edx;
			proc.eax = eax;
			// 0xb bytes covers the multiply, the add and the first load, so eip lands on the word
			// read.
			proc.eip += 0xb;
			proc.handleProtectedModeException(e);
			return 0x8;
		}

		// wordValue holds the raw 16-bit result. It feeds both the third handler and the doubling
		// step.
		int wordValue = loadedWord;

		Segment dsSegment2 = ProtectedModeUCodeStaticMethods
				.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The second absolute address starts from addr0_nef_MEM_RESET() and adds only the
		// immediate 0x1f210c.
		int secondAddress = ProtectedModeUCodeStaticMethods
				.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods
						.addr0_nef_MEM_RESET(), 0x1f210c);
		int loadedSecond;
		try {
			loadedSecond = ProtectedModeUCodeStaticMethods
					.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment2, secondAddress);
		} catch (ProcessorException e) {
			// The word read has completed, so eax is committed as the sign-extended word, not yet
			// doubled, and edx is still tableBase. Example: word 0xfffe becomes 0xfffffffe, and
			// word 0x7fff stays 0x00007fff.
			int eax = ProtectedModeUCodeStaticMethods
					.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
			int edx = ProtectedModeUCodeStaticMethods
					.edx_nef_STORE0_EDX_reg0(tableBase);
			// Neither the load nor the sign-extending move in between sets flags, so the committed
			// flags are again those of the first add, rebuilt from proc's entry values.
			boolean cflag = ProtectedModeUCodeStaticMethods
					.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			boolean pflag = ProtectedModeUCodeStaticMethods
					.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean aflag = ProtectedModeUCodeStaticMethods
					.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg0_nef_ADD_reg0_reg1(
											ProtectedModeUCodeStaticMethods
													.reg0_nef_LOAD0_EAX_eax(proc.eax),
											ProtectedModeUCodeStaticMethods
													.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
															.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																	.reg0_nef_IMUL_O32_reg0_reg1(
																			ProtectedModeUCodeStaticMethods
																					.reg0_nef_LOAD0_EDX_edx(proc.edx),
																			ProtectedModeUCodeStaticMethods
																					.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))),
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			boolean zflag = ProtectedModeUCodeStaticMethods
					.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean sflag = ProtectedModeUCodeStaticMethods
					.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods
							.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods
									.reg0_nef_LOAD0_EAX_eax(proc.eax),
									ProtectedModeUCodeStaticMethods
											.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
													.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
															.reg0_nef_IMUL_O32_reg0_reg1(
																	ProtectedModeUCodeStaticMethods
																			.reg0_nef_LOAD0_EDX_edx(proc.edx),
																	ProtectedModeUCodeStaticMethods
																			.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))));
			boolean oflag = ProtectedModeUCodeStaticMethods
					.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
							ProtectedModeUCodeStaticMethods
									.reg0_nef_ADD_reg0_reg1(
											ProtectedModeUCodeStaticMethods
													.reg0_nef_LOAD0_EAX_eax(proc.eax),
											ProtectedModeUCodeStaticMethods
													.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
															.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
																	.reg0_nef_IMUL_O32_reg0_reg1(
																			ProtectedModeUCodeStaticMethods
																					.reg0_nef_LOAD0_EDX_edx(proc.edx),
																			ProtectedModeUCodeStaticMethods
																					.reg1_nef_LOAD1_EBX_ebx(proc.ebx))))),
							ProtectedModeUCodeStaticMethods
									.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods
											.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods
													.reg0_nef_IMUL_O32_reg0_reg1(
															ProtectedModeUCodeStaticMethods
																	.reg0_nef_LOAD0_EDX_edx(proc.edx),
															ProtectedModeUCodeStaticMethods
																	.reg1_nef_LOAD1_EBX_ebx(proc.ebx)))),
							ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods
											.reg0_nef_LOAD0_EAX_eax(proc.eax)));
			ProtectedModeUCodeStaticMethods
					.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods
							.addr0_nef_MEM_RESET(), 0x1f210c);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edx = edx;
			proc.eax = eax;
			// 0xf bytes places eip at the start of the second dword load.
			proc.eip += 0xf;
			proc.handleProtectedModeException(e);
			return 0x8;
		}

		// secondBase is the value edx holds after the second load, before the doubled word is
		// added to it.
		int secondBase = loadedSecond;

		// eax = sign-extended word doubled; edx = second dword + eax
		int extended;
		// extended is assigned inside the first operand and reused as the second, so the sign
		// extension runs once and both inputs to the add are equal. Example: word 0x0003 gives
		// extended 3 and doubled 6; word 0xfffe gives -2 and doubled -4 (0xfffffffc).
		int doubled = ProtectedModeUCodeStaticMethods
				.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
						.reg0_nef_ADD_reg0_reg1(
								ProtectedModeUCodeStaticMethods
										.reg0_nef_LOAD0_EAX_eax(extended = ProtectedModeUCodeStaticMethods
												.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods
														.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue))),
								ProtectedModeUCodeStaticMethods
										.reg1_nef_LOAD1_EAX_eax(extended)));
		// The two operands and the sum are captured during the add, so the flag calls on both
		// paths below can reuse them without repeating the add.
		int edxOperand;
		int eaxOperand;
		int sum;
		// edxResult is secondBase plus doubled with 32-bit wraparound. Example: secondBase 0x2000
		// with doubled -4 gives 0x1ffc.
		int edxResult = ProtectedModeUCodeStaticMethods
				.edx_nef_STORE0_EDX_reg0(sum = ProtectedModeUCodeStaticMethods
						.reg0_nef_ADD_reg0_reg1(
								edxOperand = ProtectedModeUCodeStaticMethods
										.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods
												.edx_nef_STORE0_EDX_reg0(secondBase)),
								eaxOperand = ProtectedModeUCodeStaticMethods
										.reg1_nef_LOAD1_EAX_eax(doubled)));
		// cs is read from proc and passed straight to the jump; unlike ds it does not go through a
		// LOAD_SEG call.
		Segment cs = proc.cs;
		// nextEip comes from the entry eip and 0x1b, the same length getX86Length returns. The
		// 8-bit jump offset is applied from there, not from the start of the block.
		int nextEip = ProtectedModeUCodeStaticMethods
				.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 0x1b);
		// 0x23 is the immediate offset handed to the jump.
		int jumpOffset = ProtectedModeUCodeStaticMethods
				.reg0_nef_LOAD0_IB_immediate(0x23);
		int jumpTarget;
		try {
			// The jump is the last step that can throw. It runs before any flag or register is
			// committed, so on failure proc is written only by the handler below.
			jumpTarget = ProtectedModeUCodeStaticMethods
					.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
		} catch (ProcessorException e) {
			// Everything up to the second add is done, so edx gets sum and eax gets doubled. The
			// flags come from the add of eax into edx, which replaces those of the doubling add
			// before it, so the doubling add's flags are never computed.
			int edx = ProtectedModeUCodeStaticMethods
					.edx_nef_STORE0_EDX_reg0(sum);
			int addend;
			// reg1 is the second operand (eaxOperand) and reg2 is the first (edxOperand) passed
			// through reg2_nef_ADD_reg0. The earlier handlers order the inputs of the first add
			// the same way.
			boolean cflag = ProtectedModeUCodeStaticMethods
					.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
							addend = ProtectedModeUCodeStaticMethods
									.reg2_nef_ADD_reg0(edxOperand));
			boolean pflag = ProtectedModeUCodeStaticMethods
					.pflag_nef_ADD_O32_FLAGS_reg0(sum);
			boolean aflag = ProtectedModeUCodeStaticMethods
					.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, addend);
			boolean zflag = ProtectedModeUCodeStaticMethods
					.zflag_nef_ADD_O32_FLAGS_reg0(sum);
			boolean sflag = ProtectedModeUCodeStaticMethods
					.sflag_nef_ADD_O32_FLAGS_reg0(sum);
			boolean oflag = ProtectedModeUCodeStaticMethods
					.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, addend);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edx = edx;
			proc.eax = doubled;
			// 0x19 bytes leaves eip at the jump.
			proc.eip += 0x19;
			proc.handleProtectedModeException(e);
			return 0x8;
		}

		int addend;
		// The normal path builds the same flag set as the last handler, from the captured operands
		// and sum.
		boolean cflag = ProtectedModeUCodeStaticMethods
				.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand,
						addend = ProtectedModeUCodeStaticMethods
								.reg2_nef_ADD_reg0(edxOperand));
		boolean pflag = ProtectedModeUCodeStaticMethods
				.pflag_nef_ADD_O32_FLAGS_reg0(sum);
		boolean aflag = ProtectedModeUCodeStaticMethods
				.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, addend);
		boolean zflag = ProtectedModeUCodeStaticMethods
				.zflag_nef_ADD_O32_FLAGS_reg0(sum);
		boolean sflag = ProtectedModeUCodeStaticMethods
				.sflag_nef_ADD_O32_FLAGS_reg0(sum);
		boolean oflag = ProtectedModeUCodeStaticMethods
				.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, addend);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		proc.setOverflowFlag(oflag);
		proc.setSignFlag(sflag);
		proc.setZeroFlag(zflag);
		proc.setAuxiliaryCarryFlag(aflag);
		proc.setParityFlag(pflag);
		proc.setCarryFlag(cflag);
		// Unlike the handlers, which add an increment, the normal path gives eip the absolute
		// target computed by the jump.
		proc.eip = jumpTarget;
		proc.edx = edxResult;
		proc.eax = doubled;
		// Returns 0x8, matching the faulting paths and getX86Count.
		return 0x8;
	}

	/**
	 * Byte length of the emulated code. The same 0x1b is passed to
	 * eip_nef_EIP_UPDATE_eip_x86length in execute and is the largest value in getPositions.
	 */
	public int getX86Length() {
		return 0x1b;
	}

	/**
	 * Equals the number of distinct values in getPositions (0x3, 0x5, 0xb, 0xf, 0x15, 0x17, 0x19,
	 * 0x1b) and the value execute returns on every path.
	 */
	public int getX86Count() {
		return 0x8;
	}

	/**
	 * Builds a new array on each call, so a caller that changes the returned table does not affect
	 * later calls. The table has 0x2a entries, the same length as getPositions, so the two can be
	 * read index by index.
	 */
	public int[] getMicrocodes() {
		int[] codes = new int[0x2a];

		codes[0x0] = 0xdc;
		codes[0x1] = 0xde;
		codes[0x2] = 0x161;
		codes[0x3] = 0xd1;
		codes[0x4] = 0x98;
		codes[0x5] = 0xd9;
		codes[0x6] = 0x14;
		codes[0x7] = 0x9b;
		codes[0x8] = 0xca;
		codes[0x9] = 0xe;
		codes[0xa] = 0xe5;
		codes[0xb] = 0x2100;
		codes[0xc] = 0xa9;
		codes[0xd] = 0xd1;
		codes[0xe] = 0x0;
		codes[0xf] = 0xe;
		codes[0x10] = 0x135;
		codes[0x11] = 0x13f;
		codes[0x12] = 0x9;
		codes[0x13] = 0x212;
		codes[0x14] = 0x9b;
		codes[0x15] = 0x0;
		codes[0x16] = 0xe;
		codes[0x17] = 0xe5;
		codes[0x18] = 0x210c;
		codes[0x19] = 0xa9;
		codes[0x1a] = 0xd1;
		codes[0x1b] = 0x0;
		codes[0x1c] = 0x98;
		codes[0x1d] = 0xc0;
		codes[0x1e] = 0x14;
		codes[0x1f] = 0x9b;
		codes[0x20] = 0xca;
		codes[0x21] = 0xdc;
		codes[0x22] = 0xc0;
		codes[0x23] = 0x14;
		codes[0x24] = 0xd1;
		codes[0x25] = 0xca;
		codes[0x26] = 0x2;
		codes[0x27] = 0x8;
		codes[0x28] = 0x23;
		codes[0x29] = 0x46;

		return codes;
	}

	/**
	 * Also built new on each call, with 0x2a entries. Values never decrease along the array and
	 * rise from 0x3 to 0x1b in eight runs. Every eip advance used by the handlers in execute (0x5,
	 * 0xb, 0xf, 0x19) is one of these values.
	 */
	public int[] getPositions() {
		int[] positions = new int[0x2a];

		positions[0x0] = 0x3;
		positions[0x1] = 0x3;
		positions[0x2] = 0x3;
		positions[0x3] = 0x3;
		positions[0x4] = 0x5;
		positions[0x5] = 0x5;
		positions[0x6] = 0x5;
		positions[0x7] = 0x5;
		positions[0x8] = 0x5;
		positions[0x9] = 0xb;
		positions[0xa] = 0xb;
		positions[0xb] = 0xb;
		positions[0xc] = 0xb;
		positions[0xd] = 0xb;
		positions[0xe] = 0xb;
		positions[0xf] = 0xf;
		positions[0x10] = 0xf;
		positions[0x11] = 0xf;
		positions[0x12] = 0xf;
		positions[0x13] = 0xf;
		positions[0x14] = 0xf;
		positions[0x15] = 0xf;
		positions[0x16] = 0x15;
		positions[0x17] = 0x15;
		positions[0x18] = 0x15;
		positions[0x19] = 0x15;
		positions[0x1a] = 0x15;
		positions[0x1b] = 0x15;
		positions[0x1c] = 0x17;
		positions[0x1d] = 0x17;
		positions[0x1e] = 0x17;
		positions[0x1f] = 0x17;
		positions[0x20] = 0x17;
		positions[0x21] = 0x19;
		positions[0x22] = 0x19;
		positions[0x23] = 0x19;
		positions[0x24] = 0x19;
		positions[0x25] = 0x19;
		// The last run holds 0x1b, equal to getX86Length, so the final entries end at the full
		// length of the block.
		positions[0x26] = 0x1b;
		positions[0x27] = 0x1b;
		positions[0x28] = 0x1b;
		positions[0x29] = 0x1b;

		return positions;
	}

}
