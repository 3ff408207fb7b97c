/*
 * Runs one straight-line block of 16-bit real-mode x86 code, 43 bytes long, as a single Java
 * method that works on local copies of the registers. In order, the block pushes eleven words,
 * copies SP into BP, clears DX and CX, and loads words from fixed DS offsets into SI and AX. It
 * then stores and reloads a stack word into ES, loads a word through ES:SI, compares AX with a
 * stack word, and ends in a conditional short jump. The cpu fields are written only at the end, or
 * inside a fault handler, so a memory fault never leaves half-updated state. Each handler commits
 * what earlier instructions produced, advances eip to the faulting instruction's byte offset, and
 * hands the exception to the processor. The getters give the same block's byte length, count and a
 * parallel microcode/position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A RealModeTemplateBlock whose execute method and four getters describe the same code, with 43
 * bytes, a count of 22 and 94 microcode/position pairs.
 */
public class FAST_RM_1874285340 extends RealModeTemplateBlock {
	
    /**
     * Reads the registers it needs from cpu once, chains the static micro-op helpers on those
     * locals, and writes results back only at the end. Each memory access sits in its own try
     * block. Its catch rebuilds exactly the register and flag values that earlier instructions
     * would have produced, sets eip to the start of the faulting instruction, calls
     * handleRealModeException and returns. The return value is 22 on every path, faulting or not.
     */
    public int execute(Processor cpu) {
	// The same value that getX86Count returns. It is returned unchanged whether the block finishes
	// or faults part-way.
	int cpuCycles = 22;
	Segment ss = cpu.ss;
	int ecx = cpu.ecx;
	int cx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
	int esp0 = cpu.esp;
	try {
	    // The push write is given SP as it was before this push, and the decremented SP is
	    // computed separately in the next step. Because this is the block's first instruction, at
	    // offset 0, the handler below has nothing to commit.
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, cx, esp0);
	} catch (ProcessorException e) {
	    cpu.eip += 0;
	    // Nothing has been written to cpu yet, so the exception sees every register exactly as it
	    // was on entry.
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int esi = cpu.esi;
	int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
	// esp1 is SP after the first push, and it is the pre-push SP for the second push. Each later
	// espN follows the same pattern: it holds SP after N pushes.
	int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, si, esp1);
	} catch (ProcessorException e) {
	    // Only SP changed before offset 1, so it is the only register committed before the fault
	    // is raised.
	    cpu.esp = esp1;
	    cpu.eip += 1;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
	int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, di, esp2);
	} catch (ProcessorException e) {
	    cpu.esp = esp2;
	    cpu.eip += 2;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	Segment es = cpu.es;
	int esp3;
	try {
	    // esp3 is assigned inside the argument list so the same expression can feed the write.
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
				esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2));
	} catch (ProcessorException e) {
	    // Java's definite-assignment rules do not count esp3 as assigned inside this catch, so the
	    // handler recomputes the same value from esp2.
	    cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
	    cpu.eip += 3;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int ebp = cpu.ebp;
	int bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
	// SP after the push of BP at offset 4, and the pre-push SP for the next write.
	int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bp, esp4);
	} catch (ProcessorException e) {
	    cpu.esp = esp4;
	    cpu.eip += 4;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int eax = cpu.eax;
	// First of three pushes of AX, at offsets 7, 8 and 9. Between offsets 5 and 7 sits the
	// two-byte copy of SP into BP, which has no memory access and therefore no try block.
	int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
	int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp5);
	} catch (ProcessorException e) {
	    // The SP-to-BP copy completed before offset 7, so this handler commits BP as the SP left
	    // after the five pushes (esp5). Every later handler repeats this commit. For example, if
	    // SP is 0x0100 on entry, BP becomes 0x00F6.
	    cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp5));
	    cpu.esp = esp5;
	    cpu.eip += 7;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	// eax is never modified before this point, so reloading AX from it yields the same word that
	// the previous push wrote.
	int ax1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
	int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax1, esp6);
	} catch (ProcessorException e) {
	    cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp5));
	    cpu.esp = esp6;
	    cpu.eip += 8;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int ax2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
	int esp7 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp6);
	try {
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax2, esp7);
	} catch (ProcessorException e) {
	    cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp5));
	    cpu.esp = esp7;
	    cpu.eip += 9;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int edx = cpu.edx;
	int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
	int esp8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp7);
	try {
	    // Pushes DX at offset 10. In the SP example above, it lands at BP-8 (0x00EE), which is the
	    // slot the final compare reads back.
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dx, esp8);
	} catch (ProcessorException e) {
	    cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp5));
	    cpu.esp = esp8;
	    cpu.eip += 10;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	int ebx = cpu.ebx;
	int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
	int esp9 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp8);
	try {
	    // The last push, of BX, at offset 11. Its resulting SP (esp10) is computed later and
	    // committed by every following handler.
	    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bx, esp9);
	} catch (ProcessorException e) {
	    cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp5));
	    cpu.esp = esp9;
	    cpu.eip += 11;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	// From here on each handler commits the register state reached before the faulting instruction
	Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	int newEbp;
	// BP-4 as a 16-bit stack offset, built from the freshly copied BP. The result passes through
	// the 16-bit mask helper, so a small BP wraps around, for example BP=0x0002 gives 0xFFFE.
	int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
				newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp5))), -4));
	// DX XOR DX, so the new DX value is zero for any input. This instruction sits at offset 12 and
	// precedes the clearing of CX.
	int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				 RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
	int dx1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(newEdx);
	try {
	    // Stores the cleared DX at SS:[BP-4], the instruction at offset 16. The handler below
	    // shows that a two-byte XOR of CX with itself at offset 14 has already run by then.
	    RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, dx1);
	} catch (ProcessorException e) {
	    // CX XOR CX from offset 14 is committed here because it completes before the store at
	    // offset 16. This and every later handler also recompute the cleared CX.
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    // SP after the push of BX. All eleven pushes are complete at this point, so esp10 is the
	    // committed SP from here on.
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
            // The flags come from the XOR of CX, the last flag-writing instruction before the
            // fault point. Carry and overflow come from helpers that take no operand. The
            // auxiliary carry flag is not written on this path.
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), -4));
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    // 16 is the byte offset of the faulting store, so eip names that instruction rather than
	    // the next one.
	    cpu.eip += 16;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	Segment ds = cpu.ds;
	Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The DS offset 109 comes from an immediate word starting from a reset address. This is the
	// source of the load at offset 19.
	int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 109));
	int value1;
	try {
	    // value1 is the word that later becomes SI and, through SI, BX.
	    value1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
	} catch (ProcessorException e) {
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 109));
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    // Faults on the load at offset 19 commit nothing new beyond what the store handler
	    // committed, since this load has no effect until it completes.
	    cpu.eip += 19;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	Segment seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// DS offset 111, read by the instruction at offset 23. Its value becomes AX.
	int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 111));
	int value2;
	try {
	    value2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, addr2);
	} catch (ProcessorException e) {
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
	    // The load at offset 19 completed, so SI now holds value1 in this handler and in every
	    // later one.
	    int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, value1);
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 111));
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    cpu.eip += 23;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	Segment seg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2));
	// AX takes value2, the word read from DS:111.
	int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, value2);
	int ax3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
	try {
	    // Stores AX at SS:[BP-2], the instruction at offset 28. Before it, at offset 26, BX
	    // receives a copy of SI, which the handler below commits.
	    RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg3, addr3, ax3);
	} catch (ProcessorException e) {
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    int newEsi;
	    // BX is set from the SI computed out of value1, so after offset 26, BX equals SI.
	    int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(
				   newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, value1)));
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2));
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.ebx = newEbx;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip += 28;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	Segment seg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	// The same SS:[BP-2] address as the store above, so ES is loaded from the word just written
	// from AX.
	int addr4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2));
	Segment newEs;
	try {
	    // The 'hef' helpers in this block are the ones that can throw. Here the throw can come
	    // from the memory read or from the ES store helper. A fault at offset 31 leaves ES
	    // unchanged.
	    newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg4, addr4), es);
	} catch (ProcessorException e) {
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    int newEsi;
	    int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(
				   newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, value1)));
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2));
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.ebx = newEbx;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip += 31;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	// Uses the ES just loaded, so the word written at offset 28 becomes the segment for the read
	// at offset 34.
	Segment seg5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
	int newEsi;
	// SI+8 under the 16-bit mask. For example, SI=0xFFFC wraps to offset 0x0004. newEsi is
	// assigned here because the normal path has not materialised SI before this point.
	int addr5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
				newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, value1)), 8));
	int value3;
	try {
	    // value3 is the word at ES:[SI+8]. It replaces AX once this read succeeds.
	    value3 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg5, addr5);
	} catch (ProcessorException e) {
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newEsi));
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 8));
	    // The ES load at offset 31 succeeded, so this and later paths commit the new ES.
	    cpu.es = newEs;
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.ebx = newEbx;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip += 34;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	Segment seg6 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	// SS:[BP-8] is the stack slot that received the DX push at offset 10, and it is the second
	// operand of the compare.
	int addr6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -8));
	int value4;
	try {
	    // The compare operand is loaded through the reg1 helper because AX fills the first
	    // operand.
	    value4 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg6, addr6);
	} catch (ProcessorException e) {
	    // The AX load at offset 34 finished, so this handler commits AX as value3, not value2.
	    int loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax, value3);
	    int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	    int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newEsi));
	    int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
            boolean c = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean p = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean z = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean s = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            boolean o = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
				RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -8));
	    cpu.es = newEs;
	    cpu.setOverflowFlag(o);
	    cpu.setSignFlag(s);
	    cpu.setZeroFlag(z);
	    cpu.setParityFlag(p);
	    cpu.setCarryFlag(c);
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp10;
	    cpu.ebx = newEbx;
	    cpu.edx = newEdx;
	    cpu.ecx = newEcx;
	    cpu.eax = loadedEax;
	    cpu.eip += 38;
	    cpu.handleRealModeException(e);
	    return cpuCycles;
	}
	// From here on nothing can throw, so the final values are computed without a try block.
	int loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(newEax, value3);
	int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
				   RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
	int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newEsi));
	int esp10 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp9);
	// compare AX with the loaded word and take the short jump when they differ
	int ax4;
	int difference;
	boolean zflag;
	// Starts from eip plus the full block length of 43 and adds the 8-bit displacement 49 when the
	// zero flag is clear. For example, with eip 0x100, the fall-through target is 0x12B and the
	// taken target is 0x15C.
	int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
	    RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 43),
	    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(49),
	    zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
		ax4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(loadedEax), value4)));
	// Carry, parity, sign and zero are derived from the 16-bit difference alone. Auxiliary carry
	// and overflow also take the subtrahend and the value from the reg2 helper.
	boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
	boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
	int reg2;
	boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, value4,
				reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax4));
	boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
	boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, value4, reg2);
	RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// The commit happens only after every flag and register has been computed. Unlike the
	// handlers, which add an offset to eip, this path assigns eip outright to the jump result.
	cpu.es = newEs;
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	cpu.eip = nextEip;
	cpu.esi = newEsi;
	cpu.ebp = newEbp;
	cpu.esp = esp10;
	cpu.ebx = newEbx;
	cpu.edx = newEdx;
	cpu.ecx = newEcx;
	cpu.eax = loadedEax;
	return cpuCycles;
    }
    
    /**
     * The byte length of the x86 code this block covers. execute adds the same 43 to eip before
     * applying the jump.
     */
    public int getX86Length() {
	return 43;
    }
    
    /**
     * Equals the cpuCycles value that execute returns on every path.
     */
    public int getX86Count() {
	return 22;
    }
    
    /**
     * A table of 94 microcode values, parallel index-for-index to getPositions. getDisplayString
     * prints it. Its length must stay equal to the positions table.
     */
    public int[] getMicrocodes() {
	int[] microcodes = new int[94];
	microcodes[0] = 30;
	microcodes[1] = 4;
	microcodes[2] = 48;
	microcodes[3] = 4;
	microcodes[4] = 53;
	microcodes[5] = 4;
	microcodes[6] = 67;
	microcodes[7] = 4;
	microcodes[8] = 31;
	microcodes[9] = 4;
	microcodes[10] = 19;
	microcodes[11] = 17;
	microcodes[12] = 6;
	microcodes[13] = 4;
	microcodes[14] = 6;
	microcodes[15] = 4;
	microcodes[16] = 6;
	microcodes[17] = 4;
	microcodes[18] = 38;
	microcodes[19] = 4;
	microcodes[20] = 25;
	microcodes[21] = 4;
	microcodes[22] = 38;
	microcodes[23] = 108;
	microcodes[24] = 41;
	microcodes[25] = 42;
	microcodes[26] = 50;
	microcodes[27] = 30;
	microcodes[28] = 61;
	microcodes[29] = 41;
	microcodes[30] = 29;
	microcodes[31] = 50;
	microcodes[32] = 38;
	microcodes[33] = 5;
	microcodes[34] = 7;
	microcodes[35] = 3;
	microcodes[36] = -4;
	microcodes[37] = 1;
	microcodes[38] = 21;
	microcodes[39] = 0;
	microcodes[40] = 14;
	microcodes[41] = 49;
	microcodes[42] = 109;
	microcodes[43] = 1;
	microcodes[44] = 9;
	microcodes[45] = 40;
	microcodes[46] = 0;
	microcodes[47] = 14;
	microcodes[48] = 49;
	microcodes[49] = 111;
	microcodes[50] = 1;
	microcodes[51] = 9;
	microcodes[52] = 12;
	microcodes[53] = 0;
	microcodes[54] = 48;
	microcodes[55] = 15;
	microcodes[56] = 6;
	microcodes[57] = 5;
	microcodes[58] = 7;
	microcodes[59] = 3;
	microcodes[60] = -2;
	microcodes[61] = 1;
	microcodes[62] = 21;
	microcodes[63] = 0;
	microcodes[64] = 5;
	microcodes[65] = 7;
	microcodes[66] = 3;
	microcodes[67] = -2;
	microcodes[68] = 1;
	microcodes[69] = 9;
	microcodes[70] = 55;
	microcodes[71] = 0;
	microcodes[72] = 59;
	microcodes[73] = 43;
	microcodes[74] = 3;
	microcodes[75] = 8;
	microcodes[76] = 1;
	microcodes[77] = 9;
	microcodes[78] = 12;
	microcodes[79] = 0;
	microcodes[80] = 6;
	microcodes[81] = 5;
	microcodes[82] = 7;
	microcodes[83] = 3;
	microcodes[84] = -8;
	microcodes[85] = 1;
	microcodes[86] = 52;
	microcodes[87] = 16;
	microcodes[88] = 36;
	microcodes[89] = 0;
	microcodes[90] = 2;
	microcodes[91] = 8;
	microcodes[92] = 49;
	microcodes[93] = 23;
	return microcodes;
    }
    
    /**
     * Byte offsets paired with each microcode entry. They never decrease, run from 1 up to 43 (the
     * value of getX86Length), and include each nonzero offset that a fault handler in execute adds
     * to eip.
     */
    public int[] getPositions() {
	int[] positions = new int[94];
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
	positions[10] = 7;
	positions[11] = 7;
	positions[12] = 8;
	positions[13] = 8;
	positions[14] = 9;
	positions[15] = 9;
	positions[16] = 10;
	positions[17] = 10;
	positions[18] = 11;
	positions[19] = 11;
	positions[20] = 12;
	positions[21] = 12;
	positions[22] = 14;
	positions[23] = 14;
	positions[24] = 14;
	positions[25] = 14;
	positions[26] = 14;
	positions[27] = 16;
	positions[28] = 16;
	positions[29] = 16;
	positions[30] = 16;
	positions[31] = 16;
	positions[32] = 19;
	positions[33] = 19;
	positions[34] = 19;
	positions[35] = 19;
	positions[36] = 19;
	positions[37] = 19;
	positions[38] = 19;
	positions[39] = 19;
	positions[40] = 23;
	positions[41] = 23;
	positions[42] = 23;
	positions[43] = 23;
	positions[44] = 23;
	positions[45] = 23;
	positions[46] = 23;
	positions[47] = 26;
	positions[48] = 26;
	positions[49] = 26;
	positions[50] = 26;
	positions[51] = 26;
	positions[52] = 26;
	positions[53] = 26;
	positions[54] = 28;
	positions[55] = 28;
	positions[56] = 31;
	positions[57] = 31;
	positions[58] = 31;
	positions[59] = 31;
	positions[60] = 31;
	positions[61] = 31;
	positions[62] = 31;
	positions[63] = 31;
	positions[64] = 34;
	positions[65] = 34;
	positions[66] = 34;
	positions[67] = 34;
	positions[68] = 34;
	positions[69] = 34;
	positions[70] = 34;
	positions[71] = 34;
	positions[72] = 38;
	positions[73] = 38;
	positions[74] = 38;
	positions[75] = 38;
	positions[76] = 38;
	positions[77] = 38;
	positions[78] = 38;
	positions[79] = 38;
	positions[80] = 41;
	positions[81] = 41;
	positions[82] = 41;
	positions[83] = 41;
	positions[84] = 41;
	positions[85] = 41;
	positions[86] = 41;
	positions[87] = 41;
	positions[88] = 41;
	positions[89] = 41;
	positions[90] = 43;
	positions[91] = 43;
	positions[92] = 43;
	positions[93] = 43;
	return positions;
    }
    
    /**
     * Builds the block's toString text followed by one line per microcode, as index, colon and
     * value. For example, the first line after the header reads "0: 30".
     */
    public String getDisplayString() {
	StringBuilder builder = new StringBuilder();
	builder.append(this.toString());
	builder.append('\n');
	// Fetches a freshly built array on each call, so printing depends only on getMicrocodes.
	int[] microcodes = getMicrocodes();
	for (int i = 0; i < microcodes.length; i++) {
	    builder.append(i);
	    builder.append(": ");
	    builder.append(microcodes[i]);
	    builder.append('\n');
	}
	return builder.toString();
    }
}
