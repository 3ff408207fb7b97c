/*
 * Runs a fixed sequence of 11 x86 instructions, 41 bytes long, as one protected-mode block.
 * execute carries out the whole sequence with direct calls to the static microcode helpers, while
 * getMicrocodes and getPositions describe the same block as two parallel 59-entry tables. execute
 * reads registers into locals once and chains every step through local values. It writes EDI, ESI,
 * EBX, the flags and EIP back to the Processor only as it leaves. Each of the five memory accesses
 * and the final conditional jump has its own try block; a ProcessorException commits the state
 * reached before the faulting instruction, points EIP at that instruction and passes the exception
 * to the processor.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state it touches lives in the Processor passed to execute and in
 * memory reached through its segments.
 */
public class FAST_PM__2097635280 extends ProtectedModeTemplateBlock {
    /**
     * 41 is added to EIP on the path that finishes without an exception, and it equals the last
     * entry of getPositions.
     */
    public int getX86Length() {
	return 41;
    }

    /**
     * Matches the value execute returns on every exit, fault paths included, and the 11 distinct
     * offsets in getPositions: 2, 5, 12, 15, 17, 19, 22, 29, 32, 39 and 41.
     */
    public int getX86Count() {
	return 11;
    }

    /**
     * Builds a new array on each call, so a caller can change the result without affecting later
     * calls. Entry i pairs with entry i of getPositions, so both arrays must stay 59 long and in
     * the same order when either is edited.
     */
    public int[] getMicrocodes() {
	int[] mc = new int[59];
	mc[0] = 204;
	mc[1] = 206;
	mc[2] = 208;
	mc[3] = 26;
	mc[4] = 13;
	mc[5] = 96;
	mc[6] = 206;
	mc[7] = 210;
	mc[8] = 14;
	mc[9] = 229;
	mc[10] = 1890416;
	mc[11] = 334;
	mc[12] = 169;
	mc[13] = 206;
	mc[14] = 0;
	mc[15] = 14;
	mc[16] = 314;
	mc[17] = 313;
	mc[18] = 22;
	mc[19] = 81;
	mc[20] = 0;
	mc[21] = 48;
	mc[22] = 54;
	mc[23] = 40;
	mc[24] = 56;
	mc[25] = 220;
	mc[26] = 206;
	mc[27] = 208;
	mc[28] = 26;
	mc[29] = 13;
	mc[30] = 96;
	mc[31] = 206;
	mc[32] = 210;
	mc[33] = 14;
	mc[34] = 229;
	mc[35] = 1890448;
	mc[36] = 334;
	mc[37] = 169;
	mc[38] = 206;
	mc[39] = 0;
	mc[40] = 131;
	mc[41] = 14;
	mc[42] = 314;
	mc[43] = 309;
	mc[44] = 66;
	mc[45] = 0;
	mc[46] = 14;
	mc[47] = 229;
	mc[48] = 1889858;
	mc[49] = 22;
	mc[50] = 26;
	mc[51] = 1;
	mc[52] = 57;
	mc[53] = 39;
	mc[54] = 0;
	mc[55] = 2;
	mc[56] = 8;
	mc[57] = 29;
	mc[58] = 45;
	return mc;
    }

    /**
     * Gives, for each microcode, the byte offset just past the instruction it belongs to. For
     * example, entries 8 to 14 all read 12, grouping seven microcodes under the instruction that
     * spans bytes 5 to 12. The values never decrease and end at 41, the block length.
     */
    public int[] getPositions() {
	int[] p = new int[59];
	p[0] = 2;
	p[1] = 2;
	p[2] = 5;
	p[3] = 5;
	p[4] = 5;
	p[5] = 5;
	p[6] = 5;
	p[7] = 5;
	p[8] = 12;
	p[9] = 12;
	p[10] = 12;
	p[11] = 12;
	p[12] = 12;
	p[13] = 12;
	p[14] = 12;
	p[15] = 15;
	p[16] = 15;
	p[17] = 15;
	p[18] = 15;
	p[19] = 15;
	p[20] = 15;
	p[21] = 17;
	p[22] = 17;
	p[23] = 17;
	p[24] = 17;
	p[25] = 19;
	p[26] = 19;
	p[27] = 22;
	p[28] = 22;
	p[29] = 22;
	p[30] = 22;
	p[31] = 22;
	p[32] = 22;
	p[33] = 29;
	p[34] = 29;
	p[35] = 29;
	p[36] = 29;
	p[37] = 29;
	p[38] = 29;
	p[39] = 29;
	p[40] = 32;
	p[41] = 32;
	p[42] = 32;
	p[43] = 32;
	p[44] = 32;
	p[45] = 32;
	p[46] = 39;
	p[47] = 39;
	p[48] = 39;
	p[49] = 39;
	p[50] = 39;
	p[51] = 39;
	p[52] = 39;
	p[53] = 39;
	p[54] = 39;
	p[55] = 41;
	p[56] = 41;
	p[57] = 41;
	p[58] = 41;
	return p;
    }

    /**
     * Produces the object's toString line followed by one "index: value" line per microcode, such
     * as "0: 204". The table is rebuilt through getMicrocodes on every call.
     */
    public String getDisplayString() {
	StringBuilder dump = new StringBuilder();
	dump.append(this.toString()).append('\n');
	int[] mcodes = getMicrocodes();
	for (int i = 0; i < mcodes.length; i++) {
	    dump.append(i).append(": ").append(mcodes[i]).append('\n');
	}
	return dump.toString();
    }

    /**
     * Always returns 11. A fault does not propagate out of this method; it is passed to
     * cpu.handleProtectedModeException after the partial state has been committed.
     */
    public int execute(Processor cpu) {
        int executeCount = 11;

	// DS is read only here. Each later access re-derives its segment from this same reference
	// through the load helper, and this method never assigns cpu.ds.
	Segment temps_1 = cpu.ds;
	Segment temps_2 = seg0_nef_LOAD_SEG_DS_ds(temps_1);
	// ESI's value on entry. Every later use, including the 16-bit increment at the end, derives
	// from this local, and cpu.esi is assigned only on exit.
	int temp_4 = cpu.esi;
	// Going by the helper names, this copies ESI into EDI, shifts it right by 13, then adds four
	// times the result to the immediate 1890416. For example, ESI = 16384 gives 16384 >> 13 = 2
	// and the address 1890416 + 8 = 1890424.
	int temps_4 = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13))));
	int temp_3;
	try {
	    // The dword read here becomes EDI and the base of the next address.
	    temp_3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temps_2, temps_4);
	} catch (ProcessorException e) {

	    // A fault here is at the instruction starting at byte 5, so only the copy into EDI and the
	    // shift are committed. EDI gets the shifted value, and five flags are recomputed through
	    // the SHR helpers from their current values; auxiliary carry is left unchanged.
	    int temp_4a = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)));
	    boolean temp_6;
	    boolean temp_7;
	    boolean temp_8;
	    boolean temp_9;
	    boolean temp_10;
	    temp_6 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
										   edi_nef_STORE0_EDI_reg0(
													   reg0_nef_LOAD0_ESI_esi(temp_4)))),
				     reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_7 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_8 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_9 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_10 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
												   edi_nef_STORE0_EDI_reg0(
															   reg0_nef_LOAD0_ESI_esi(temp_4)))),
				      reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(
																																edi_nef_STORE0_EDI_reg0(
																																			reg0_nef_LOAD0_ESI_esi(
																																					       temp_4))),
																						  reg1_nef_LOAD1_IB_immediate(13))));
	    cpu.setOverflowFlag(temp_10);
	    cpu.setSignFlag(temp_9);
	    cpu.setZeroFlag(temp_8);
	    cpu.setParityFlag(temp_7);
	    cpu.setCarryFlag(temp_6);
	    cpu.edi = temp_4a;
	    // Points EIP at the faulting instruction before the processor's exception handling runs.
	    cpu.eip += 5;
	    cpu.handleProtectedModeException(e);
	    return executeCount;
	}
	temps_2 = seg0_nef_LOAD_SEG_DS_ds(temps_1);
	// The address is the dword just loaded, now EDI, plus ESI's entry value.
	int temps_5 = addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0(temp_3)), temp_4);
	int temp_5;
	try {
	    // The byte read here is later placed in BL and written back to memory.
	    temp_5 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temps_2, temps_5);
	} catch (ProcessorException e) {

	    // A fault at offset 12 means the dword load into EDI has completed, so EDI is that dword.
	    // The flags still come from the shift, and EBX and ESI keep their values.
	    int temp_4a = edi_nef_STORE0_EDI_reg0(temp_3);
	    boolean temp_6;
	    boolean temp_7;
	    boolean temp_8;
	    boolean temp_9;
	    boolean temp_10;
	    temp_6 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
										   edi_nef_STORE0_EDI_reg0(
													   reg0_nef_LOAD0_ESI_esi(temp_4)))),
				     reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_7 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_8 = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_9 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_10 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
												   edi_nef_STORE0_EDI_reg0(
															   reg0_nef_LOAD0_ESI_esi(temp_4)))),
				      reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0(temp_3)), temp_4);
	    cpu.setOverflowFlag(temp_10);
	    cpu.setSignFlag(temp_9);
	    cpu.setZeroFlag(temp_8);
	    cpu.setParityFlag(temp_7);
	    cpu.setCarryFlag(temp_6);
	    cpu.edi = temp_4a;
	    cpu.eip += 12;
	    cpu.handleProtectedModeException(e);
	    return executeCount;
	}
	temps_2 = seg0_nef_LOAD_SEG_DS_ds(temps_1);
	// EDX is read once and this method never assigns cpu.edx.
	int edx = cpu.edx;
	// Same address pattern as the first lookup, but it starts from EDX and the immediate 1890448.
	int temps_6 = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890448), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13))));
	int temp_6a;
	try {
	    temp_6a = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temps_2, temps_6);
	} catch (ProcessorException e) {

	    // A fault at offset 22 means BL already holds the loaded byte, SI has been incremented and
	    // EDI holds EDX after the shift, so all three registers are committed.
	    int temp_8 = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, temp_5);
	    // Increments only the 16-bit SI. The SI store keeps the upper half of ESI, so ESI =
	    // 0x0001FFFF becomes 0x00010000.
	    int temp_9 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(temp_4));
	    int temp_4a = esi_nef_STORE0_SI_esi_reg0(temp_4, temp_9);
	    int temp_12 = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)));
	    boolean temp_6;
	    boolean temp_7;
	    boolean temp_8a;
	    boolean temp_9a;
	    boolean temp_10;
	    boolean temp_11;
	    // Flags are chained in instruction order. Each inner helper's result is passed to the next
	    // instruction's helper as the incoming value, so the final value reflects the last
	    // instruction that affects that flag.
	    temp_6 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
																																																							 edi_nef_STORE0_EDI_reg0(
																																																										 reg0_nef_LOAD0_EDX_edx(
																																																													edx)))),
				     reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_7 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(temp_9), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    // Auxiliary carry comes from the increment alone, because none of the SHR helpers here
	    // take or produce it.
	    temp_8a = aflag_nef_INC_O16_FLAGS_reg0(temp_9);
	    temp_9a = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(temp_9), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_10 = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(temp_9), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_11 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(temp_9), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890448), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(
																																	  edi_nef_STORE0_EDI_reg0(
																																				  reg0_nef_LOAD0_EDX_edx(
																																							 edx))),
																							reg1_nef_LOAD1_IB_immediate(13))));
	    cpu.setOverflowFlag(temp_11);
	    cpu.setSignFlag(temp_10);
	    cpu.setZeroFlag(temp_9a);
	    cpu.setAuxiliaryCarryFlag(temp_8a);
	    cpu.setParityFlag(temp_7);
	    cpu.setCarryFlag(temp_6);
	    cpu.edi = temp_12;
	    cpu.esi = temp_4a;
	    cpu.ebx = temp_8;
	    cpu.eip += 22;
	    cpu.handleProtectedModeException(e);
	    return executeCount;
	}
	temps_2 = seg0_nef_LOAD_SEG_DS_ds(temps_1);
	// EDI becomes the dword loaded from the second table lookup.
	int temp_7a = edi_nef_STORE0_EDI_reg0(temp_6a);
	// The destination address is EDI plus EDX.
	int temps_7 = addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), temp_7a), edx);
	// Only the low byte of EBX is replaced, with the byte loaded earlier. The value written to
	// memory is read back out of that updated BL.
	int temp_8 = ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, temp_5);
	int temp_9 = reg0_nef_LOAD0_BL_ebx(temp_8);
	try {
	    // This is the block's only memory write. If it throws, EDI already holds the new dword and
	    // EIP is set to offset 29.
	    memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(temps_2, temps_7, temp_9);
	} catch (ProcessorException e) {

	    int temp_10 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(temp_4));
	    int temp_4a = esi_nef_STORE0_SI_esi_reg0(temp_4, temp_10);
	    boolean temp_6;
	    boolean temp_7;
	    boolean temp_8a;
	    boolean temp_9a;
	    boolean temp_10a;
	    boolean temp_11;
	    temp_6 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
																																																							 edi_nef_STORE0_EDI_reg0(
																																																										 reg0_nef_LOAD0_EDX_edx(
																																																													edx)))),
				     reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_7 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(temp_10), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_8a = aflag_nef_INC_O16_FLAGS_reg0(temp_10);
	    temp_9a = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(temp_10), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_10a = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(temp_10), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_11 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(temp_10), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), temp_7a), edx);
	    cpu.setOverflowFlag(temp_11);
	    cpu.setSignFlag(temp_10a);
	    cpu.setZeroFlag(temp_9a);
	    cpu.setAuxiliaryCarryFlag(temp_8a);
	    cpu.setParityFlag(temp_7);
	    cpu.setCarryFlag(temp_6);
	    cpu.edi = temp_7a;
	    cpu.esi = temp_4a;
	    cpu.ebx = temp_8;
	    cpu.eip += 29;
	    cpu.handleProtectedModeException(e);
	    return executeCount;
	}
	temps_2 = seg0_nef_LOAD_SEG_DS_ds(temps_1);
	// Reads a byte from a fixed DS offset that depends on no register.
	int temps_8 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1889858);
	int temp_byte;
	try {
	    temp_byte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temps_2, temps_8);
	} catch (ProcessorException e) {

	    // A fault at offset 32 comes after the write succeeded, so memory is already changed while
	    // EIP points at this load.
	    int temp_10 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(temp_4));
	    int temp_4a = esi_nef_STORE0_SI_esi_reg0(temp_4, temp_10);
	    boolean temp_6;
	    boolean temp_7;
	    boolean temp_8a;
	    boolean temp_9a;
	    boolean temp_10a;
	    boolean temp_11;
	    temp_6 = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(temp_4)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13))), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(
																																																							 edi_nef_STORE0_EDI_reg0(
																																																										 reg0_nef_LOAD0_EDX_edx(
																																																													edx)))),
				     reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_7 = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_INC_O16_FLAGS_reg0(temp_10), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_8a = aflag_nef_INC_O16_FLAGS_reg0(temp_10);
	    temp_9a = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_INC_O16_FLAGS_reg0(temp_10), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_10a = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_INC_O16_FLAGS_reg0(temp_10), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    temp_11 = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_INC_O16_FLAGS_reg0(temp_10), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1889858);
	    cpu.setOverflowFlag(temp_11);
	    cpu.setSignFlag(temp_10a);
	    cpu.setZeroFlag(temp_9a);
	    cpu.setAuxiliaryCarryFlag(temp_8a);
	    cpu.setParityFlag(temp_7);
	    cpu.setCarryFlag(temp_6);
	    cpu.edi = temp_7a;
	    cpu.esi = temp_4a;
	    cpu.ebx = temp_8;
	    cpu.eip += 32;
	    cpu.handleProtectedModeException(e);
	    return executeCount;
	}
	// On the normal path the 16-bit increment is computed only here, after every memory access has
	// succeeded.
	int temp_10 = reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(temp_4));
	int temp_4a = esi_nef_STORE0_SI_esi_reg0(temp_4, temp_10);
	Segment temps_9 = cpu.cs;
	// EIP past the whole 41-byte block is the fall-through address for the jump.
	int temp_12 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 41);
	int temp_13 = reg0_nef_LOAD0_IB_immediate(29);
	// Tests bit 0 of the byte just loaded; the result feeds only the flags and is stored in no
	// register. Byte 0x06 gives 0 and sets the zero flag, while 0x07 gives 1 and clears it.
	int temp_14 = reg0_nef_AND_reg0_reg1(temp_byte, reg1_nef_LOAD1_IB_immediate(1));
	boolean temp_15 = zflag_nef_BITWISE_FLAGS_O8_reg0(temp_14);
	int temp_11;
	try {
	    // Jumps on the zero flag with displacement 29, relative to the fall-through EIP. If the
	    // helper throws, the fault is handled at offset 39.
	    temp_11 = eip_nef_JZ_O8_cs_eip_reg0_zflag(temps_9, temp_12, temp_13, temp_15);
	} catch (ProcessorException e) {

	    // A fault at offset 39 takes its flags from the bit test. Carry and overflow come from
	    // argument-less helpers, and auxiliary carry still comes from the increment.
	    int temp_18 = esi_nef_STORE0_SI_esi_reg0(temp_4, temp_10);
	    boolean temp_16;
	    boolean temp_17;
	    temp_16 = cflag_nef_BITWISE_FLAGS_O8();
	    temp_17 = pflag_nef_BITWISE_FLAGS_O8_reg0(temp_14);
	    boolean temp_19;
	    temp_19 = aflag_nef_INC_O16_FLAGS_reg0(temp_10);
	    boolean temp_20;
	    temp_20 = sflag_nef_BITWISE_FLAGS_O8_reg0(temp_14);
	    boolean temp_21;
	    temp_21 = oflag_nef_BITWISE_FLAGS_O8();
	    addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(temp_21);
	    cpu.setSignFlag(temp_20);
	    cpu.setZeroFlag(temp_15);
	    cpu.setAuxiliaryCarryFlag(temp_19);
	    cpu.setParityFlag(temp_17);
	    cpu.setCarryFlag(temp_16);
	    cpu.edi = temp_7a;
	    cpu.esi = temp_18;
	    cpu.ebx = temp_8;
	    cpu.eip += 39;
	    cpu.handleProtectedModeException(e);
	    return executeCount;
	}
	boolean temp_17;
	// The final flags come from the bit test, except auxiliary carry, which is the value the
	// increment produced.
	temp_17 = cflag_nef_BITWISE_FLAGS_O8();
	boolean temp_18;
	temp_18 = pflag_nef_BITWISE_FLAGS_O8_reg0(temp_14);
	boolean temp_20;
	temp_20 = aflag_nef_INC_O16_FLAGS_reg0(temp_10);
	boolean temp_21;
	temp_21 = sflag_nef_BITWISE_FLAGS_O8_reg0(temp_14);
	boolean temp_22;
	temp_22 = oflag_nef_BITWISE_FLAGS_O8();
	addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(temp_22);
	cpu.setSignFlag(temp_21);
	cpu.setZeroFlag(temp_15);
	cpu.setAuxiliaryCarryFlag(temp_20);
	cpu.setParityFlag(temp_18);
	cpu.setCarryFlag(temp_17);
	// Unlike every fault path, EIP is set outright to the jump helper's result rather than
	// incremented.
	cpu.eip = temp_11;
	cpu.edi = temp_7a;
	cpu.esi = temp_4a;
	cpu.ebx = temp_8;
	return executeCount;
    }
}
