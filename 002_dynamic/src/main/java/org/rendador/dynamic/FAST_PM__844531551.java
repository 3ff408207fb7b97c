/*
 * Emulates one fixed run of 20 x86 instructions, 72 bytes long, as a single protected-mode block.
 * getMicrocodes and getPositions return parallel 105-entry arrays that pair each microcode with
 * the byte offset that ends its instruction. execute reads seven dwords from DS at fixed
 * addresses, subtracts pairs and shifts them right by 23, stores one result at SS:esp+4, then
 * compares edx with eax and takes a JG. Values stay in locals until the end, so each fault handler
 * commits only the finished instructions' registers and flags and advances eip by their length.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so every piece of emulated state is read from and written back to the Processor
 * passed to execute.
 */
public class FAST_PM__844531551 extends ProtectedModeTemplateBlock
{
    public FAST_PM__844531551() {}

    /**
     * The 72 equals the last entry of getPositions and the length that execute passes to the eip
     * update before the jump.
     */
    public int getX86Length() {
	return 72;
    }

    /**
     * The 20 equals the number of distinct values in getPositions, and execute returns this same
     * count on every path, including each fault path.
     */
    public int getX86Count() {
	return 20;
    }

    /**
     * Builds a new array on every call, so a caller may change it without affecting later calls.
     * Index i pairs with index i of getPositions, so both arrays must keep length 105 and the same
     * order.
     */
    public int[] getMicrocodes() {
	int[] mc = new int[105];

	// Entries 0 to 35 form six runs of six, each ending in 0. They map to positions 5, 11, 17, 23,
	// 29 and 35, the six loads that execute performs first.
	mc[0] = 14;
	mc[1] = 229;
	mc[2] = 6536;
	mc[3] = 169;
	mc[4] = 155;
	mc[5] = 0;
	mc[6] = 14;
	mc[7] = 229;
	mc[8] = 8452;
	mc[9] = 169;
	mc[10] = 209;
	mc[11] = 0;
	mc[12] = 14;
	mc[13] = 229;
	mc[14] = 8452;
	mc[15] = 169;
	mc[16] = 200;
	mc[17] = 0;
	mc[18] = 14;
	mc[19] = 229;
	mc[20] = 6532;
	mc[21] = 169;
	mc[22] = 257;
	mc[23] = 0;
	mc[24] = 14;
	mc[25] = 229;
	mc[26] = 8456;
	mc[27] = 169;
	mc[28] = 205;
	mc[29] = 0;
	mc[30] = 14;
	mc[31] = 229;
	mc[32] = 6528;
	mc[33] = 169;
	mc[34] = 206;
	mc[35] = 0;
	// From here the runs differ in length per instruction. Inserting or removing an entry shifts
	// every later pairing unless getPositions is changed the same way.
	mc[36] = 152;
	mc[37] = 217;
	mc[38] = 16;
	mc[39] = 155;
	mc[40] = 167;
	mc[41] = 241;
	mc[42] = 219;
	mc[43] = 16;
	mc[44] = 257;
	mc[45] = 167;
	mc[46] = 208;
	mc[47] = 219;
	mc[48] = 16;
	mc[49] = 206;
	mc[50] = 167;
	mc[51] = 152;
	mc[52] = 209;
	mc[53] = 241;
	mc[54] = 26;
	mc[55] = 23;
	mc[56] = 360;
	mc[57] = 257;
	mc[58] = 646;
	mc[59] = 14;
	mc[60] = 229;
	mc[61] = 6540;
	mc[62] = 169;
	mc[63] = 155;
	mc[64] = 0;
	mc[65] = 208;
	mc[66] = 26;
	mc[67] = 23;
	mc[68] = 360;
	mc[69] = 206;
	mc[70] = 646;
	mc[71] = 152;
	mc[72] = 222;
	mc[73] = 16;
	mc[74] = 155;
	mc[75] = 167;
	mc[76] = 220;
	mc[77] = 26;
	mc[78] = 23;
	mc[79] = 360;
	mc[80] = 209;
	mc[81] = 646;
	mc[82] = 152;
	mc[83] = 26;
	mc[84] = 23;
	mc[85] = 360;
	mc[86] = 155;
	mc[87] = 646;
	mc[88] = 220;
	mc[89] = 207;
	mc[90] = 152;
	mc[91] = 5;
	mc[92] = 311;
	mc[93] = 3;
	mc[94] = 4;
	mc[95] = 161;
	mc[96] = 0;
	mc[97] = 220;
	mc[98] = 192;
	mc[99] = 16;
	mc[100] = 167;
	mc[101] = 2;
	mc[102] = 8;
	mc[103] = 38;
	mc[104] = 138;

	return mc;
    }

    /**
     * Each entry is the byte offset just past the instruction its microcode belongs to. The values
     * never decrease, take 20 distinct values and end at 72. For example, indices 0 to 5 map to 5,
     * which matches the second load's fault handler advancing eip by 5.
     */
    public int[] getPositions() {
	int[]positions = new int[105];

	positions[0] = 5;
	positions[1] = 5;
	positions[2] = 5;
	positions[3] = 5;
	positions[4] = 5;
	positions[5] = 5;
	positions[6] = 11;
	positions[7] = 11;
	positions[8] = 11;
	positions[9] = 11;
	positions[10] = 11;
	positions[11] = 11;
	positions[12] = 17;
	positions[13] = 17;
	positions[14] = 17;
	positions[15] = 17;
	positions[16] = 17;
	positions[17] = 17;
	positions[18] = 23;
	positions[19] = 23;
	positions[20] = 23;
	positions[21] = 23;
	positions[22] = 23;
	positions[23] = 23;
	positions[24] = 29;
	positions[25] = 29;
	positions[26] = 29;
	positions[27] = 29;
	positions[28] = 29;
	positions[29] = 29;
	positions[30] = 35;
	positions[31] = 35;
	positions[32] = 35;
	positions[33] = 35;
	positions[34] = 35;
	positions[35] = 35;
	// Entries 36 to 52 step by two bytes (37, 39, 41, 43), so these instructions are shorter than
	// the six-byte loads before them.
	positions[36] = 37;
	positions[37] = 37;
	positions[38] = 37;
	positions[39] = 37;
	positions[40] = 37;
	positions[41] = 39;
	positions[42] = 39;
	positions[43] = 39;
	positions[44] = 39;
	positions[45] = 39;
	positions[46] = 41;
	positions[47] = 41;
	positions[48] = 41;
	positions[49] = 41;
	positions[50] = 41;
	positions[51] = 43;
	positions[52] = 43;
	positions[53] = 46;
	positions[54] = 46;
	positions[55] = 46;
	positions[56] = 46;
	positions[57] = 46;
	positions[58] = 46;
	positions[59] = 51;
	positions[60] = 51;
	positions[61] = 51;
	positions[62] = 51;
	positions[63] = 51;
	positions[64] = 51;
	positions[65] = 54;
	positions[66] = 54;
	positions[67] = 54;
	positions[68] = 54;
	positions[69] = 54;
	positions[70] = 54;
	positions[71] = 56;
	positions[72] = 56;
	positions[73] = 56;
	positions[74] = 56;
	positions[75] = 56;
	positions[76] = 59;
	positions[77] = 59;
	positions[78] = 59;
	positions[79] = 59;
	positions[80] = 59;
	positions[81] = 59;
	positions[82] = 62;
	positions[83] = 62;
	positions[84] = 62;
	positions[85] = 62;
	positions[86] = 62;
	positions[87] = 62;
	positions[88] = 64;
	positions[89] = 64;
	positions[90] = 68;
	positions[91] = 68;
	positions[92] = 68;
	positions[93] = 68;
	positions[94] = 68;
	positions[95] = 68;
	positions[96] = 68;
	positions[97] = 70;
	positions[98] = 70;
	positions[99] = 70;
	positions[100] = 70;
	// The last four entries belong to the jump, which ends the block at 72. It starts at 70, the
	// amount execute adds to eip when the jump itself faults.
	positions[101] = 72;
	positions[102] = 72;
	positions[103] = 72;
	positions[104] = 72;

	return positions;
    }

    /**
     * Nothing is written to processor until either a catch block or the final commit. Because of
     * that, a fault leaves only the state of instructions that finished. Every return yields
     * x86Count.
     */
    public int execute(Processor processor)
    {
	Segment ds;
	Segment seg0;
	Segment cs;

	// reg0, reg1 and reg2 are used only by the closing compare, where they carry its operands to
	// the flag helpers.
	int reg0, reg1, reg2;
	int mem_addr;
	int x86Count = 20;

	// Each loaded value stays in its own local rather than going into processor. This lets every
	// later handler rebuild the committed registers from the inputs alone.
	int eaxIn, edxIn, ebxIn, ebpIn, ecxIn, ediIn, eaxIn2;

	// On a fault, registers written by the instructions already completed are committed before handling it
	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
	// This first address passes a literal 0 as its base, while every later one starts from
	// addr0_nef_MEM_RESET().
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(0, 2038152);

	try {
	    eaxIn = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    // Each handler re-runs the faulting address helper and discards its result before it
	    // commits any state.
	    addr0_nef_ADDR_ID_addr0_immediate(0, 2038152);
	    // Adds 0 to eip because the very first instruction faulted, so no register or flag has
	    // been committed yet.
	    processor.eip += 0;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	// The edx load and the following ebx load use the same immediate address, so both registers
	// start from the same memory dword.
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040068);

	try {
	    edxIn = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    int eax = eax_nef_STORE0_EAX_reg0(eaxIn);
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040068);
	    processor.eax = eax;
	    // Adds 5 because only the first instruction, which covers bytes 0 to 5 in getPositions,
	    // finished before this fault.
	    processor.eip += 5;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040068);

	try {
	    ebxIn = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    int eax = eax_nef_STORE0_EAX_reg0(eaxIn);
	    int edx = edx_nef_STORE0_EDX_reg0(edxIn);
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040068);
	    processor.edx = edx;
	    processor.eax = eax;
	    processor.eip += 11;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038148);

	try {
	    ebpIn = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    int eax = eax_nef_STORE0_EAX_reg0(eaxIn);
	    int edx = edx_nef_STORE0_EDX_reg0(edxIn);
	    int ebx = ebx_nef_STORE0_EBX_reg0(ebxIn);
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038148);
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.eax = eax;
	    // Each handler's eip step is the previous position in getPositions: 0, 5, 11, 17, 23, 29.
	    // It also commits one more loaded register than the handler before it.
	    processor.eip += 17;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040072);

	try {
	    ecxIn = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    int eax = eax_nef_STORE0_EAX_reg0(eaxIn);
	    int edx = edx_nef_STORE0_EDX_reg0(edxIn);
	    int ebx = ebx_nef_STORE0_EBX_reg0(ebxIn);
	    int ebp = ebp_nef_STORE0_EBP_reg0(ebpIn);
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2040072);
	    processor.ebp = ebp;
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.eax = eax;
	    processor.eip += 23;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038144);

	try {
	    ediIn = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    // ecx is committed only from this handler on, because ecxIn is loaded in the step just
	    // before it.
	    int eax = eax_nef_STORE0_EAX_reg0(eaxIn);
	    int ecx = ecx_nef_STORE0_ECX_reg0(ecxIn);
	    int edx = edx_nef_STORE0_EDX_reg0(edxIn);
	    int ebx = ebx_nef_STORE0_EBX_reg0(ebxIn);
	    int ebp = ebp_nef_STORE0_EBP_reg0(ebpIn);
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038144);
	    processor.ebp = ebp;
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.ecx = ecx;
	    processor.eax = eax;
	    processor.eip += 29;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	mem_addr = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038156);

	try {
	    eaxIn2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, mem_addr);
	} catch (ProcessorException pe) {
	    // Replays the arithmetic between offsets 35 and 46 from the raw inputs. eax becomes eaxIn
	    // minus edxIn and edx copies it. ebp becomes (ebpIn minus ecx) shifted by 23, while edi is
	    // ediIn minus ecx with no shift yet.
	    int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))));
	    int ecx = ecx_nef_STORE0_ECX_reg0(ecxIn);
	    int edx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))))));
	    int ebx = ebx_nef_STORE0_EBX_reg0(ebxIn);
	    int ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));
	    int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx)));
	    // Each flag is built by feeding the flags of the edi subtraction into the SAR flag helper
	    // for the ebp shift. The later shift's helper therefore decides the final value, with the
	    // earlier result as its input.
	    boolean cflag = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn))), reg1_nef_LOAD1_ECX_ecx(ecx)), reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx))))), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean pflag = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx)), reg1_nef_LOAD1_ECX_ecx(ecx), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn))));
	    boolean zflag = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean sflag = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean oflag = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx)), reg1_nef_LOAD1_ECX_ecx(ecx), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)))), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038156);
	    processor.setOverflowFlag(oflag);
	    processor.setSignFlag(sflag);
	    processor.setZeroFlag(zflag);
	    processor.setAuxiliaryCarryFlag(aflag);
	    processor.setParityFlag(pflag);
	    processor.setCarryFlag(cflag);
	    processor.edi = edi;
	    processor.ebp = ebp;
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.ecx = ecx;
	    processor.eax = eax;
	    // 46 is the offset after the ebp shift, so every instruction up to it has been committed
	    // above.
	    processor.eip += 46;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	// The store goes through SS at esp plus 4. esp itself is only read and is never written in
	// this block.
	seg0 = seg0_nef_LOAD_SEG_SS_ss(processor.ss);
	mem_addr = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), processor.esp), 4);
	int ebx;
	int eax;
	// storeValue is (eaxIn2 minus ebxIn) shifted right arithmetically by 23. For example, 16777216
	// gives 2 and -8388608 gives -1. The nesting also assigns eax and ebx as side effects, and the
	// handler and the success path both reuse those values.
	int storeValue = reg0_nef_LOAD0_EAX_eax(eax = eax_nef_STORE0_EAX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx = ebx_nef_STORE0_EBX_reg0(ebxIn))))), reg1_nef_LOAD1_IB_immediate(23))));

	try {
	    memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, mem_addr, storeValue);
	} catch (ProcessorException pe) {
	    int ecx = ecx_nef_STORE0_ECX_reg0(ecxIn);
	    // edx is shifted here, and esi copies it in this handler, because those instructions end
	    // between 54 and 62, before the store at 64.
	    int edx = edx_nef_STORE0_EDX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))))))), reg1_nef_LOAD1_IB_immediate(23)));
	    int ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));
	    int esi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(edx));
	    int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));
	    // Two SAR flag helpers are chained. The edx shift consumes the eax subtraction's flags,
	    // and the eax shift then consumes that result. This mirrors the order the instructions ran
	    // in.
	    boolean cflag = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2))), reg1_nef_LOAD1_EBX_ebx(ebx)), reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn)))))))), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23))), reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx))))), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean pflag = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))))))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx)))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx)), reg1_nef_LOAD1_EBX_ebx(ebx), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2))));
	    boolean zflag = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))))))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx)))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean sflag = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))))))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23))), reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx)))), reg1_nef_LOAD1_IB_immediate(23)), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    boolean oflag = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)), reg1_nef_LOAD1_EBX_ebx(ebx)), reg1_nef_LOAD1_EBX_ebx(ebx), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn2)))), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23))), reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate(23)));
	    addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), processor.esp), 4);
	    processor.setOverflowFlag(oflag);
	    processor.setSignFlag(sflag);
	    processor.setZeroFlag(zflag);
	    processor.setAuxiliaryCarryFlag(aflag);
	    processor.setParityFlag(pflag);
	    processor.setCarryFlag(cflag);
	    processor.edi = edi;
	    processor.esi = esi;
	    processor.ebp = ebp;
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.ecx = ecx;
	    processor.eax = eax;
	    // 64 is where the faulting store begins, so every earlier instruction has been committed.
	    processor.eip += 64;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	// These values match the ones the store handler computes. They are recomputed here because the
	// handler's locals end with its catch block.
	int ecx = ecx_nef_STORE0_ECX_reg0(ecxIn);
	int edx = edx_nef_STORE0_EDX_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(eaxIn)), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(edxIn))))))), reg1_nef_LOAD1_IB_immediate(23)));
	int ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));
	// esi receives edx after edx's 23-bit shift, not the unshifted difference.
	int esi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(edx));
	int edi = edi_nef_STORE0_EDI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));

	// cmp edx, eax followed by jg
	cs = processor.cs;
	// nextEip is the eip just past the whole 72-byte block, and the jump helper applies offset 38
	// relative to it.
	int nextEip = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 72);
	int jumpOffset = reg0_nef_LOAD0_IB_immediate(38);
	int difference;
	// difference is edx minus eax. For example, edx 3 and eax 1 give 2, so zflag and sflag are
	// false. oflag is then false too, so JG's rule (ZF clear and SF equal to OF) holds.
	boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(difference = reg0_nef_SUB_reg0_reg1(reg0 = reg0_nef_LOAD0_EDX_edx(edx), reg1 = reg1_nef_LOAD1_EAX_eax(eax)));
	boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
	// reg2 saves a value derived from the compare's first operand. The carry and auxiliary helpers
	// reuse it as well as overflow.
	boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2 = reg2_nef_SUB_reg0(reg0));
	int targetEip;

	try {
	    // Only zflag, sflag and oflag reach the jump helper. Carry, parity and auxiliary are
	    // computed afterwards on both paths.
	    targetEip = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zflag, sflag, oflag);
	} catch (ProcessorException pe) {
	    // These locals are prefixed because edi, esi and ebp are already declared earlier in the
	    // method, and Java forbids redeclaring them in the catch block.
	    int faultEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(ebpIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));
	    int faultEsi = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EDX_edx(edx));
	    int faultEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(ediIn)), reg1_nef_LOAD1_ECX_ecx(ecx)))), reg1_nef_LOAD1_IB_immediate(23)));
	    boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	    boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
	    addr0_nef_MEM_RESET();
	    processor.setOverflowFlag(oflag);
	    processor.setSignFlag(sflag);
	    processor.setZeroFlag(zflag);
	    processor.setAuxiliaryCarryFlag(aflag);
	    processor.setParityFlag(pflag);
	    processor.setCarryFlag(cflag);
	    processor.edi = faultEdi;
	    processor.esi = faultEsi;
	    processor.ebp = faultEbp;
	    processor.ebx = ebx;
	    processor.edx = edx;
	    processor.ecx = ecx;
	    processor.eax = eax;
	    // Adds 70, the start of the jump, because the compare that ends at 70 has finished and its
	    // flags are committed above.
	    processor.eip += 70;
	    processor.handleProtectedModeException(pe);
	    return x86Count;
	}

	boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
	addr0_nef_MEM_RESET();
	processor.setOverflowFlag(oflag);
	processor.setSignFlag(sflag);
	processor.setZeroFlag(zflag);
	processor.setAuxiliaryCarryFlag(aflag);
	processor.setParityFlag(pflag);
	processor.setCarryFlag(cflag);
	// On success eip is replaced by the helper's target rather than incremented, since the jump
	// decides where execution continues.
	processor.eip = targetEip;
	processor.edi = edi;
	processor.esi = esi;
	processor.ebp = ebp;
	processor.ebx = ebx;
	processor.edx = edx;
	processor.ecx = ecx;
	processor.eax = eax;
	// The success path also returns 20, the same count returned by every fault path.
	return x86Count;
    }
}
