/*
 * Runs a compiled block of seven protected-mode x86 instructions against the Processor: a byte
 * increment in memory, ESI copied to EBX and shifted right by 13, a dword table load into EDI, a
 * byte load from EDI+ESI into BL, a 16-bit increment of SI, and an indirect jump through a second
 * dword table indexed by EBX. Results stay in locals until the end, when registers, flags and eip
 * are written back together. Each memory access has its own try block. Its catch writes back only
 * the instructions finished before the fault, advances eip past them, and passes the exception to
 * handleProtectedModeException. The other methods report the block's byte length, instruction
 * count, microcode stream and the byte position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1058021869 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
	// Returned unchanged on every exit path, and equal to getX86Count.
	int microcodePointer = 7;
	// Read once and shared by all four memory accesses, so each of them uses the same DS segment.
	Segment ds = cpu.ds;
	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678964);
	int reg0;
	try {
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0,
		    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	} catch (ProcessorException pe) {
	    // The load or store of the byte increment failed before any register or flag was written,
	    // so eip is left at the block start and the instruction can run again in full.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(pe);
	    return microcodePointer;
	}

	Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890384);
	int esi = cpu.esi;
	// ebxLoaded holds ESI before the shift; the SHR flag helpers below need this unshifted value
	// as well as the shifted one.
	int ebxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
	int shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
	// Worked example: ESI = 0x12345 (74565) shifted right by 13 gives EBX = 9, since 9 * 8192 =
	// 73728.
	int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount));
	// Adds EBX scaled by 4 to the immediate, so in the example above the dword is read from the
	// immediate plus 36.
	addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(addr1, ebx);
	int tableEntry;
	try {
	    tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
	} catch (ProcessorException pe) {
	    // commit the state of the instructions completed before the fault
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ebxLoaded),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    // The byte INC flag is passed into the SHR flag helper as its earlier value, chaining the
	    // two instructions' flag effects.
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    // Only the byte INC supplies the auxiliary-carry flag here; no SHR helper is used for it.
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ebxLoaded),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890384), ebx);
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    // EBX is committed, but EDI is not, because the load that would fill it is the one that
	    // faulted.
	    cpu.ebx = ebx;
	    // 11 is the byte offset of the faulting load, matching the entries in getPositions where
	    // that load's microcodes begin.
	    cpu.eip += 11;
	    cpu.handleProtectedModeException(pe);
	    return microcodePointer;
	}

	Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int edi;
	int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), esi);
	int sourceByte;
	try {
	    sourceByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
	} catch (ProcessorException pe) {
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ebxLoaded),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ebxLoaded, shiftCount),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0)),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ebxLoaded),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), esi);
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    // The table load has finished by now, so EDI is committed along with EBX.
	    cpu.edi = edi;
	    cpu.ebx = ebx;
	    // 18 bytes covers everything through the EDI load; the byte load into BL is the one that
	    // faulted.
	    cpu.eip += 18;
	    cpu.handleProtectedModeException(pe);
	    return microcodePointer;
	}

	Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int ebxWithBl;
	int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1895400),
		ebxWithBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, sourceByte));
	int siIncremented;
	int newEsi;
	int jumpTarget;
	try {
	    int handlerAddress = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
	    // Only the low 16 bits change: the helper gets the old esi and the incremented SI, so the
	    // upper half of ESI is kept.
	    newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
		    siIncremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	    jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cpu.cs, handlerAddress);
	} catch (ProcessorException pe) {
	    int siIncrementedOnFault;
	    // The try block's SI values may never have been assigned when the exception is thrown, so
	    // the increment is recomputed here.
	    int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
		    siIncrementedOnFault = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ebxLoaded),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	    // The 16-bit INC of SI replaces the byte INC's flags, so those are not used from here on.
	    // CF still comes from the SHR because INC does not touch it.
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(siIncrementedOnFault);
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(siIncrementedOnFault);
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(siIncrementedOnFault);
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(siIncrementedOnFault);
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(siIncrementedOnFault);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1895400), ebxWithBl);
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.edi = edi;
	    cpu.esi = esiOnFault;
	    cpu.ebx = ebxWithBl;
	    // 23 bytes covers everything through INC SI, so only the indirect jump is left to restart.
	    cpu.eip += 23;
	    cpu.handleProtectedModeException(pe);
	    return microcodePointer;
	}

	boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ebxLoaded),
		ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
	boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(siIncremented);
	boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(siIncremented);
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(siIncremented);
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(siIncremented);
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(siIncremented);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	// The block ends in an indirect jump, so eip is set to the computed target rather than
	// advanced by the block length.
	cpu.eip = jumpTarget;
	cpu.edi = edi;
	cpu.esi = newEsi;
	cpu.ebx = ebxWithBl;
	return microcodePointer;
    }

    public int getX86Length() {
	// Total byte length of the seven instructions, equal to the last value in getPositions.
	return 30;
    }

    public int getX86Count() {
	return 7;
    }

    public int[] getMicrocodes() {
	// Has 41 entries, one for each entry of getPositions.
	return new int[] {14, 229, 2678964, 22, 54, 66, 151, 0, 204, 200, 199, 26, 13, 96, 200, 210, 14, 229, 1890384, 330, 169, 206, 0, 14, 314, 313, 22, 81, 0, 48, 54, 40, 56, 2, 14, 229, 1895400, 330, 169, 345, 0};
    }

    public int[] getPositions() {
	// Non-decreasing byte offsets, paired by index with getMicrocodes; the fault handlers add 11,
	// 18 and 23 to eip, and each of these values appears here.
	return new int[] {6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 11, 11, 11, 11, 11, 11, 18, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 23, 23, 23, 23, 30, 30, 30, 30, 30, 30, 30, 30};
    }

    public String getDisplayString() {
	// Builds the block's toString line, followed by one "index: code" line per microcode.
	StringBuilder sb = new StringBuilder();
	sb.append(toString()).append('\n');
	int[] codes = getMicrocodes();
	for (int i = 0; i < codes.length; i++)
	    sb.append(i).append(": ").append(codes[i]).append('\n');
	return sb.toString();
    }
}
