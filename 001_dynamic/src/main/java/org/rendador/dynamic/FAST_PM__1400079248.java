/*
 * Runs a fixed straight-line block of ten x86 steps in protected mode against a Processor. It
 * reports a length of 47 and a count of 10. execute copies the registers it needs into locals and
 * runs every step through ProtectedModeUCodeStaticMethods helpers. It writes registers, flags and
 * eip back to cpu only at the end or inside a catch. Each memory access, and the final jump, sits
 * in its own try. On a ProcessorException, the catch commits the values produced by the steps that
 * completed, advances eip to the failing step's offset and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions return two parallel tables, and
 * getDisplayString prints the first with indices.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all per-run state lives in execute's locals and on the Processor passed
 * in, and one instance holds nothing between calls.
 */
public class FAST_PM__1400079248 extends ProtectedModeTemplateBlock {

    /**
     * Block length in bytes: execute adds this same 47 to eip to get the fall-through address, and
     * 47 is also the last value in getPositions.
     */
    public int getX86Length()
    {
        return 47;
    }

    /**
     * execute returns this same 10 on every path, including each fault path, so the count does not
     * depend on whether the block ran to the end.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * ecx and esp are read once below, and every later value is derived from these snapshots,
     * never re-read from cpu. Memory writes take effect as each step runs, so a later fault leaves
     * earlier pushes and stores in place. Register and flag writes to cpu wait for the final
     * commit or a catch, so the faulting step never leaves a half-updated register behind.
     */
    public int execute(Processor cpu) {
	Segment ss = cpu.ss;
	int ecx = cpu.ecx;
	// The pushed value comes from the entry ecx. esp itself is not moved here; the post-push esp
	// is computed separately by the PUSH esp helper, from the same entry snapshot, wherever it is
	// committed.
	int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
	int esp = cpu.esp;
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
	} catch(ProcessorException pe) {
	// Nothing has completed yet, so no register is committed and eip is left at the block start
	// before the handler runs.
	cpu.eip +=0;
	cpu.handleProtectedModeException(pe);
	return 10;
	}
	// ds is captured once, and every data access below derives its segment from it through the
	// LOAD_SEG helper.
	Segment ds = cpu.ds;
	Segment cxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The word read at this fixed displacement becomes cxValue, which every later commit merges
	// into ecx.
	int cxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
	int loadedCx;
	try {
	    loadedCx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(cxSegment, cxAddress);
	} catch(ProcessorException pe) {
	    // Only the push has completed, so only the post-push esp is committed, and eip moves on by
	    // 1 to where the failing load starts.
	    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
                cpu.esp = faultEsp;
	cpu.eip +=1;
            cpu.handleProtectedModeException(pe);
	    return 10;
	}
	int cxValue = loadedCx;
	// The word at 2678958 is read, combined with the immediate 2 by the SUB helper and written
	// back inside one try. subOperand, subImmediate and subResult are all kept because every later
	// flag computation needs them.
	Segment subSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int subAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
	int subOperand;
	int subImmediate;
	int subResult;
	try {
	    subOperand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(subSegment, subAddress);
	    // The assignments inside the arguments capture the immediate and the result for later flag
	    // use. If the store throws, the catch below still does not read them.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(subSegment, subAddress, subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subOperand, subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
	} catch(ProcessorException pe) {
	    // The push and the cx load have completed. ecx gets cxValue through the STORE0_CX helper,
	    // esp is recomputed from the entry snapshot, and eip moves to offset 8. No flag is set,
	    // because the failing step is the one that would produce them.
	    int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue);
                cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    cpu.ecx = faultEcx;
            cpu.eip +=8;
	    cpu.handleProtectedModeException(pe);
	    return 10;
	}
	// Reads back the word the previous step just stored, at the same displacement in the same
	// segment.
	Segment bxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int bxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
	int loadedBx;
	try {
	    loadedBx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(bxSegment, bxAddress);
	} catch(ProcessorException pe) {
	    int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue);
	    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    // The subtraction completed, so all six flags come from that step. Auxiliary and overflow
	    // also need the original operand, passed through the reg2 SUB helper, besides the result
	    // and the immediate.
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
                // Flags and registers are written before the handler is called. The handler
                // therefore sees the state as of the failing step, and nothing it sets is
                // overwritten afterwards. Every catch below keeps this order.
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliary);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.esp = faultEsp;
	    cpu.ecx = faultEcx;
	cpu.eip += 16;
	    cpu.handleProtectedModeException(pe);
	    return 10;
	}
	int bxValue = loadedBx;
	Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// newEbx is the entry ebx with bxValue merged in by the STORE0_BX helper. It is assigned
	// inside the address expression and reused by every later step and handler.
	int newEbx;
	// table lookup at 1890448 + 4 * ((ebx with BX replaced) >>> 13)
	int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bxValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	int tableValue;
	try {
	    // A failure here comes after the shift has been computed, so the shifted index must be
	    // committed, not the table entry.
	    tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
	} catch(ProcessorException pe) {
	    int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue);
	    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    // faultEdi repeats the address computation's inner chain from newEbx, because the shifted
	    // index and not the table entry is edi's value at this point.
	    int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Each SHR flag helper receives the matching flag from the SUB step as well as the shift
	    // operands, so that step's flag can carry through the shift. Auxiliary alone is taken
	    // straight from the SUB step, here and in every later flag set.
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliary);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = faultEdi;
	    cpu.esp = faultEsp;
	    cpu.ebx = newEbx;
	    cpu.ecx = faultEcx;
	// Offset 28 is where the failing table load starts. edi and the flags already reflect the
	// shift that precedes it.
	cpu.eip += 28;
	    cpu.handleProtectedModeException(pe);
	    return 10;
	}
	Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int newEdi;
	// The byte address is the table entry plus newEbx. The entry is kept as newEdi, which is what
	// every later commit writes to edi.
	int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue)), newEbx);
	int newEcx;
	// newEcx is ecx with cxValue merged in, and the stored byte is taken from newEcx through the
	// LOAD0_CL helper, not from the entry ecx.
	int clValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxValue));
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(byteSegment, byteAddress, clValue);
	} catch(ProcessorException pe) {
	    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi), newEbx);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliary);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
	    cpu.esp = faultEsp;
	    cpu.ebx = newEbx;
	    cpu.ecx = newEcx;
	// A fault on the byte store commits newEdi, the table entry, instead of the shifted index,
	// because the step that replaced edi has completed. eip moves to offset 35.
	cpu.eip += 35;
	    cpu.handleProtectedModeException(pe);
	    return 10;
	}
	Segment testSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// A single byte at this fixed displacement is tested below. Nothing computed by the earlier
	// steps feeds into its address.
	int testAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
	int loadedTestByte;
	try {
	    loadedTestByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(testSegment, testAddress);
	} catch(ProcessorException pe) {
	    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxiliary);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
	    cpu.esp = faultEsp;
	    cpu.ebx = newEbx;
	    cpu.ecx = newEcx;
	// The same state is committed as for the store fault, because the completed byte store changes
	// no register. Only eip differs, at offset 38.
	cpu.eip += 38;
	    cpu.handleProtectedModeException(pe);
	    return 10;
	}
	int testByte = loadedTestByte;
	// The post-push esp for the success path is computed only now; each handler above recomputes
	// it the same way from the entry snapshot.
	int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	Segment cs = cpu.cs;
	// The fall-through address is eip plus 47, matching getX86Length. The jump helper receives it
	// along with the offset 29 and zeroFlag.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 47);
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
	int andResult;
	// The tested byte goes through the AND helper with 1, and zeroFlag is derived from andResult.
	// For example, a byte of 6 gives andResult 0 and a byte of 7 gives 1.
	boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
	int targetEip;
	try {
	    // The jump helper also takes cs and can raise a ProcessorException, so it has its own try.
	    // On success, its result replaces eip outright instead of advancing it.
	    targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
	} catch(ProcessorException pe) {
	    int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	    // On a jump fault, the flags come from the AND step. Carry and overflow come from the
	    // argument-free BITWISE helpers, parity and sign from andResult, and zeroFlag is reused as
	    // computed; auxiliary is still the SUB step's value.
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zeroFlag);
                cpu.setAuxiliaryCarryFlag(auxiliary);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.edi = newEdi;
	    cpu.esp = faultEsp;
	    cpu.ebx = newEbx;
	    cpu.ecx = newEcx;
	// Offset 45 is where the jump starts, two bytes before the block ends at 47.
	cpu.eip += 45;
	    cpu.handleProtectedModeException(pe);
	    return 10;
	}
	// The success path repeats the jump handler's flag derivation exactly. It then commits every
	// register and flag at once.
	boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
	boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
	boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
	boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the helper's result instead of being advanced by +=, so whether the jump is
        // taken is decided entirely inside eip_nef_JZ_O8_cs_eip_reg0_zflag.
        cpu.eip = targetEip;
	cpu.edi = newEdi;
	cpu.esp = newEsp;
	cpu.ebx = newEbx;
	cpu.ecx = newEcx;
	// Returns 10, as each fault path does, matching getX86Count.
	return 10;
    }

    public int[] getMicrocodes()
    {
        // The array initializer runs on every call, so each call returns a new array. Its 58
        // entries pair index by index with the 58 in getPositions.
        int[] microcodes = {203, 514, 14, 229, 2678976, 9, 29, 0x0, 14, 229, 2678958, 9, 27, 0x2, 16, 21, 36, 0x0, 14, 229, 2678958, 9, 15, 0x0, 199, 206, 208, 0x1a, 13, 96, 206, 210, 14, 229, 1890448, 334, 169, 206, 0x0, 137, 14, 314, 310, 66, 0x0, 14, 229, 1889858, 22, 26, 0x1, 57, 39, 0x0, 0x2, 0x8, 29, 45};
	return microcodes;
    }

    public int[] getPositions()
    {
        // Values never decrease and take only the offsets 1, 8, 16, 23, 25, 28, 35, 38, 45 and 47.
        // Most of these match the eip advances used by execute's fault handlers, and the last
        // equals getX86Length.
        int[] positions = {1, 1, 8, 8, 8, 8, 8, 8, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 23, 23, 23, 23, 23, 23, 25, 25, 28, 28, 28, 28, 28, 28, 35, 35, 35, 35, 35, 35, 35, 38, 38, 38, 38, 38, 38, 45, 45, 45, 45, 45, 45, 45, 45, 45, 47, 47, 47, 47};
	return positions;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // The header line comes from toString, so its text depends on whatever the class hierarchy
        // supplies for it.
        sb.append(toString()).append('\n');
        int[] raw = getMicrocodes();
        // Writes one "index: value" line per microcode. For example, the line after the header
        // reads "0: 203" and the final line reads "57: 45".
        for (int i = 0; i < raw.length; i++)
            sb.append(i).append(": ").append(raw[i]).append('\n');
        return sb.toString();
    }

}
