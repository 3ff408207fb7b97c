/*
 * Runs a fixed run of eight protected-mode x86 instructions, 23 bytes long: clear EAX, load a
 * dword from DS at a fixed offset into EDI, store the cleared EAX at a second fixed DS offset,
 * clear EAX, ECX and EDX, compare EDX with EDI, and take a short jump on zero. Every result is
 * kept in locals and written to cpu only after the last step that can throw. If a
 * ProcessorException occurs, the code commits only the instructions already finished, moves eip
 * past them and passes the fault to handleProtectedModeException. The accessors report the block's
 * length and count, and return copies of its microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__784936946 extends ProtectedModeTemplateBlock {
        public int execute(Processor cpu) {
		// Returned on every exit path, including the ones that leave through a catch block.
		int x86Count = 8;
		Segment ds;
		int temp;

		// DS is read once into ds and reused for the later store, so both memory accesses use the
		// same segment value.
		Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036700);
		try { 
		// First step that can throw; at this point nothing has been written to cpu.
		temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
		} catch (ProcessorException e) {
			// Commit the state of the instructions before the faulting load
			int eax;
			// Only the leading XOR comes before the load, so its result, EAX XOR EAX = 0, and its
			// flags are committed. The carry and overflow flags come from BITWISE_FLAGS with no
			// operand, while parity, zero and sign are taken from the XOR result.
			int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036700);
			cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eax = eaxResult;
			// 2 is the first positions entry, so eip ends up at the load that faulted.
			cpu.eip += 2;
			// Registers, flags and eip are all set before the handler is called, so they are
			// already in place when it runs.
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The address is rebuilt from the MEM_RESET result plus the immediate, not derived from
		// addr0.
		int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				2339904);
		int eax;
		int eaxCleared;
		// EAX is cleared by XOR here, and it is the cleared value, not the original, that gets
		// stored; cpu.eax itself is still untouched.
		int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxCleared = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))));
		try { 
		ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg0);
		} catch (ProcessorException e) {
			// A fault on the store commits the first two instructions: EAX cleared and EDI set
			// from the loaded dword. The flags are the XOR flags, recomputed from the original
			// eax, and eip advances 8 bytes, the second positions boundary, which is the start of
			// the store.
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp);
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
					2339904);
			cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = edi;
cpu.eax = eaxCleared;
			cpu.eip += 8;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		// The fourth instruction XORs the already cleared value again, so eaxResult is 0 too.
		int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxCleared),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxCleared)));
int ecx;
int ecxResult = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
int edx;
int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
// EDI receives the dword read by the first load.
int ediResult = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp);
Segment cs = cpu.cs;
// The updated eip, 23 bytes past the block start, is the base that the 8-bit displacement 10 is
// applied to.
int tempi = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
int reg0Edx;
int reg1;
int diff;
// Only ZF is computed before the jump, because JZ needs it; the remaining SUB flags are derived
// afterwards from diff, reg1 and reg2, on both the fault path and the normal path. EDX was just
// cleared, so diff is 0 minus EDI, and ZF is set only when the loaded dword was 0. Example: loaded
// 5 gives diff -5, ZF false, so no jump is taken.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxResult),
		reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediResult)));
		int target;
		try { 
		// The jump receives cs and can throw; by this point seven instructions have completed in
		// locals.
		target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, tempi, offset, zflag);
		} catch (ProcessorException e) {
			// On a fault in the jump, all seven earlier results are committed, including the full
			// SUB flag set, and eip advances 21 bytes to the jump itself.
			int eaxAtFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxCleared),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxCleared)));
			int ecxAtFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
					ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
			int reg2;
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Edx), reg1);
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = ediResult;
cpu.edx = edxResult;
cpu.ecx = ecxAtFault;
cpu.eax = eaxAtFault;
			cpu.eip += 21;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}
		int reg2;
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Edx), reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// eip is taken entirely from the JZ result, which was computed from the updated eip tempi, so both
// the taken and the fall-through cases come from that one call.
cpu.eip = target;
cpu.edi = ediResult;
cpu.edx = edxResult;
cpu.ecx = ecxResult;
cpu.eax = eaxResult;
		return x86Count;
	}

	/**
	 * 23 matches the last positions entry and the length passed to EIP_UPDATE.
	 */
	public int getX86Length() {
		return 23;
	}

	public int getX86Count() {
		return 8;
	}

	/**
	 * clone gives each caller its own array, so the shared static table cannot be changed through
	 * the returned value.
	 */
	public int[] getMicrocodes() {
		return FAST_PM__784936946.mcodes.clone();
	}

	public int[] getPositions() {
		return FAST_PM__784936946.positions.clone();
	}

	/**
	 * Holds 40 entries, paired one-to-one with the 40 entries of positions.
	 */
	private static final int mcodes[] = {
152,
192,
41,
155,
191,
14,
229,
5084,
169,
206,
0,
152,
14,
229,
-19392,
161,
0,
203,
219,
41,
205,
191,
220,
217,
41,
209,
191,
152,
192,
41,
155,
191,
220,
223,
16,
167,
2,
8,
10,
45,
	};

	/**
	 * Non-decreasing byte offsets, one per microcode, ending at 23, the block length; 2, 8 and 21
	 * among them are the eip advances used in the catch blocks.
	 */
	private static final int positions[] = {
2,
2,
2,
2,
2,
8,
8,
8,
8,
8,
8,
13,
13,
13,
13,
13,
13,
15,
15,
15,
15,
15,
17,
17,
17,
17,
17,
19,
19,
19,
19,
19,
21,
21,
21,
21,
23,
23,
23,
23,
	};
}
