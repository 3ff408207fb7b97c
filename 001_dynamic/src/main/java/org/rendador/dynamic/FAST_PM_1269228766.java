/*
 * Runs a fixed block of x86 code in protected mode, reported as 13 instructions over 45 bytes, as
 * one straight-line Java method. It shifts ESI right by 13 to index a dword table at 1890416, adds
 * the loaded entry to ESI and fetches a byte. It repeats the lookup after incrementing SI, packs
 * the two bytes into BL and BH, copies EBX to ESI, subtracts 10 from EBP and branches on the sign.
 * execute works on local copies and writes registers, flags and EIP back only at the end; if a
 * load or the jump throws, it writes back what earlier steps produced, moves EIP by that step's
 * offset and calls handleProtectedModeException. getMicrocodes and getPositions are parallel
 * 62-entry arrays describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Keeps no fields: every answer is either a constant or computed from the Processor handed to
 * execute, so one instance can serve any number of calls.
 */
public class FAST_PM_1269228766 extends ProtectedModeTemplateBlock {

    /**
     * Returns 13 on every path, normal or through an exception handler, so the caller cannot tell
     * from the result whether an exception was passed on.
     */
    public int execute(Processor cpu) {
	// Equals getX86Count, one clock per reported x86 instruction.
	int clocks = 13;

	//microcode sequence begins
	Segment ds = cpu.ds;
	// Every memory access in the block goes through this one DS snapshot, and esi below is
	// likewise read once; each later step and each handler rebuilds its values from these
	// snapshots, not from cpu fields.
	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int esi = cpu.esi;
	// The chain copies ESI to EDI, shifts right by 13 and scales by four onto the base 1890416.
	// For esi = 40000: 40000 >> 13 = 4 (4 * 8192 = 32768), so addr0 = 1890416 + 16 = 1890432.
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
		ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	// The loaded dword is used only as a base that ESI is added to for the following byte load,
	// and it becomes EDI.
	int firstEntry;
	try{
	    // If this read throws, only the copy and shift before it have taken effect, which is what
	    // the handler below rebuilds.
	    firstEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch(ProcessorException e){
	    // Rebuilds the shifted EDI from the esi snapshot with the same helper chain as addr0,
	    // because the local shift result was never kept in a variable.
	    int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Each shift-flag helper takes the CPU's current flag together with the value being
	    // shifted and the count 13; the same pattern repeats for parity, zero, sign and overflow.
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
		    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	    // Write-back comes before handleProtectedModeException, so the handler sees registers and
	    // flags as they stood after the shift.
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.edi = ediValue;
	    // Matches the group boundary 5 in getPositions: the dword load's microcodes carry position
	    // 12, so the load begins at byte 5.
	    cpu.eip += 5;
	    cpu.handleProtectedModeException(e);
	    return clocks;
	}

	// Second access, a byte read at firstEntry + ESI, again through the DS snapshot.
	Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// For firstEntry = 4096 and esi = 40000, addr1 = 44096. The same firstEntry also goes into EDI
	// through edi_nef_STORE0_EDI_reg0.
	int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry)), esi);
	int lowByte;
	try{
	    // lowByte is kept until the end, where it becomes BL; every later handler also writes it
	    // to BL.
	    lowByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
	} catch(ProcessorException e){
	    // The dword load completed, so EDI now holds firstEntry rather than the shifted index. The
	    // flags are still the shift's, rebuilt as in the first handler.
	    int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(firstEntry)), esi);
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.edi = ediValue;
	    // 12 is the byte offset that getPositions gives as the end of the dword load, where this
	    // byte load begins.
	    cpu.eip += 12;
	    cpu.handleProtectedModeException(e);
	    return clocks;
	}

	Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int newEsi;
	// newEsi is esi with its SI part incremented through the SI helpers, then shifted by 13 into
	// the second table index. For esi = 40000, newEsi = 40001, and 40001 >> 13 is still 4, so
	// addr2 is again 1890432.
	int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
		ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
		ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	// The second table entry, later added to newEsi for the high byte.
	int secondEntry;
	try{
	    secondEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
	} catch(ProcessorException e){
	    // The first byte move completed before this load, so BL already holds lowByte; the upper
	    // bits come from cpu.ebx, which the block has not yet written.
	    int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, lowByte);
	    int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Carry passes through both shifts: the inner call gives the carry after the first shift,
	    // and that result is fed into the second shift's helper. The increment's helpers do not
	    // appear in this chain.
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Parity, zero, sign and overflow begin from the increment's flag helpers and are then put
	    // through the second shift's helpers; aux carry, below, comes only from the increment.
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Only the increment produces an aux-carry value here, so the first two handlers leave the
	    // auxiliary carry flag untouched while this one and the later ones set it.
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
		    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.edi = ediValue;
	    // ESI is written back as newEsi because the increment finished before the throwing load.
	    cpu.esi = newEsi;
	    cpu.ebx = ebxValue;
	    // 22 is where getPositions places the start of the second dword load (its group carries
	    // 29).
	    cpu.eip += 22;
	    cpu.handleProtectedModeException(e);
	    return clocks;
	}

	Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int edi;
	// edi is captured here as the second entry and reused unchanged by the last two handlers and
	// the final write-back, since no later step changes EDI.
	int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEntry)),
		newEsi);
	int highByte;
	try{
	    // highByte becomes BH at the end.
	    highByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, addr3);
	} catch(ProcessorException e){
	    // BL again gets lowByte; EDI is already secondEntry, passed in as edi below.
	    int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, lowByte);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))),
		    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi)))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    edi), newEsi);
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.edi = edi;
	    cpu.esi = newEsi;
	    cpu.ebx = ebxValue;
	    // 29 is the start of the second byte load, whose group ends at 32 in getPositions.
	    cpu.eip += 29;
	    cpu.handleProtectedModeException(e);
	    return clocks;
	}

	// Writes lowByte into BL and highByte into BH, keeping the rest of cpu.ebx. For ebx
	// 0x12345678, lowByte 0xAB and highByte 0xCD, the result is 0x1234CDAB.
	int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx,
		lowByte), highByte);
	// The original EBP is kept in ebpValue because the carry, aux-carry and overflow helpers below
	// need the operand as well as the difference.
	int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
	// difference = EBP - 10, for example 30 - 10 = 20, or 5 - 10 = -5.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, immediate);
	int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
	// ESI is replaced by the new EBX, so the incremented newEsi only reaches cpu.esi if the second
	// table load or the high-byte load throws.
	int esiFromEbx = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
	Segment cs = cpu.cs;
	// nextEip is the address just past the block, EIP plus the 45 bytes reported by getX86Length,
	// and is the base the jump offset is taken from.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
	// 839 is the jump displacement and also sits in codes[60].
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(839);
	// JNS branches on the sign of EBP - 10
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	int targetEip;
	try{
	    // With ebp = 30, difference is 20 and the sign is clear, so the helper yields the jump
	    // target. With ebp = 5, difference is -5, the sign is set and the branch is not taken. A
	    // ProcessorException from this call is handled below.
	    targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sflag);
	} catch(ProcessorException e){
	    // Every data step has finished by the time the jump throws, so this handler writes the
	    // full SUB flag set and all of EDI, ESI, EBP and EBX, unlike the earlier handlers.
	    int ebpValue2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
	    int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
	    int subOperand;
	    // subOperand is the original EBP as seen by the SUB helper; it is assigned inside the
	    // argument list so that aflag and oflag can use it too.
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue),
		    immediate);
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.edi = edi;
	    cpu.esi = esiValue;
	    cpu.ebp = ebpValue2;
	    cpu.ebx = ebx;
	    // 39 is the offset where getPositions' last group begins; that group ends at 45, the block
	    // length.
	    cpu.eip += 39;
	    cpu.handleProtectedModeException(e);
	    return clocks;
	}

	int subOperand;
	// Same SUB flag computation as in the jump handler; it is done only after the jump succeeds,
	// so a throwing jump never reaches this write-back.
	boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue),
		immediate);
	boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// Flags are written first and registers after, and EIP is set absolutely to targetEip rather
	// than advanced, since the branch helper already gives the address to continue at.
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	// targetEip comes from the JNS helper, taken or not, so the normal path never adds 45 to
	// cpu.eip directly.
	cpu.eip = targetEip;
	cpu.edi = edi;
	cpu.esi = esiFromEbx;
	// EBP gets ebp - 10 whether or not the branch was taken.
	cpu.ebp = ebp;
	cpu.ebx = ebx;
	return clocks;
    }

    /**
     * Same 45 that execute adds to EIP for nextEip, and the last value in getPositions.
     */
    public int getX86Length() {
	return 45;
    }

    /**
     * Agrees with the 13 clocks returned by execute and with the 13 distinct offsets in
     * getPositions.
     */
    public int getX86Count() {
	return 13;
    }

    /**
     * The array has 62 entries, matching getPositions index for index. It holds execute's
     * immediates as plain values: 13 at indices 4 and 29, 1890416 at 10 and 35, 10 at 54 and 839
     * at 60. Indices 0 to 24 and 25 to 49 are identical except index 19 (81) against index 44
     * (58), mirroring the two lookup-and-byte-load runs in execute.
     */
    public int[] getMicrocodes() {
	int[] codes = new int[62];
	codes[0] = 204;
        codes[1] = 206;
	codes[2] = 208;
	codes[3] = 26;
	codes[4] = 13;
	codes[5] = 96;
	codes[6] = 206;
	codes[7] = 210;
	codes[8] = 14;
	codes[9] = 229;
	codes[10] = 1890416;
	codes[11] = 334;
	codes[12] = 169;
	codes[13] = 206;
	codes[14] = 0;
	codes[15] = 14;
	codes[16] = 314;
	codes[17] = 313;
	codes[18] = 22;
	codes[19] = 81;
	codes[20] = 0;
	codes[21] = 48;
	codes[22] = 54;
	codes[23] = 40;
	codes[24] = 56;
	codes[25] = 204;
        codes[26] = 206;
	codes[27] = 208;
	codes[28] = 26;
	codes[29] = 13;
	codes[30] = 96;
	codes[31] = 206;
	codes[32] = 210;
	codes[33] = 14;
	codes[34] = 229;
	codes[35] = 1890416;
	codes[36] = 334;
	codes[37] = 169;
	codes[38] = 206;
	codes[39] = 0;
	codes[40] = 14;
	codes[41] = 314;
	codes[42] = 313;
	codes[43] = 22;
	codes[44] = 58;
	codes[45] = 0;
	codes[46] = 48;
	codes[47] = 54;
	codes[48] = 40;
	codes[49] = 56;
        // From here on the entries cover EBX, the subtraction, ESI and the jump; 10 and 839 here
        // are the values used by execute.
        codes[50] = 199;
        codes[51] = 207;
        codes[52] = 241;
        codes[53] = 168;
        codes[54] = 10;
        codes[55] = 16;
        codes[56] = 257;
        codes[57] = 167;
        codes[58] = 2;
        codes[59] = 255;
        codes[60] = 839;
        codes[61] = 422;
	return codes;
    }

    /**
     * For each microcode, the x86 byte offset of the group it belongs to. The values never
     * decrease and take 13 distinct values (2, 5, 12, 15, 17, 19, 22, 29, 32, 34, 36, 39, 45).
     * Each EIP increment in execute's handlers (5, 12, 22, 29, 39) is the value of the group just
     * before the throwing step's group. For example, entries 8 to 14 carry 12 and include the base
     * 1890416 at index 10, while the first handler adds 5.
     */
    public int[] getPositions() {
	int[] positions = new int[62];
	positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;
        positions[36] = 29;
        positions[37] = 29;
        positions[38] = 29;
        positions[39] = 29;
        positions[40] = 32;
        positions[41] = 32;
        positions[42] = 32;
        positions[43] = 32;
        positions[44] = 32;
        positions[45] = 32;
        positions[46] = 34;
        positions[47] = 34;
        positions[48] = 34;
        positions[49] = 34;
        positions[50] = 36;
        positions[51] = 36;
        positions[52] = 39;
        positions[53] = 39;
        positions[54] = 39;
        positions[55] = 39;
        positions[56] = 39;
        positions[57] = 39;
        // The final group ends at 45, equal to getX86Length.
        positions[58] = 45;
        positions[59] = 45;
        positions[60] = 45;
        positions[61] = 45;
	return positions;
    }

    /**
     * Builds a listing of the block for display; positions are not included.
     */
    public String getDisplayString() {
	StringBuilder stream = new StringBuilder();
	// The first line is the object's toString, followed by one line per microcode.
	stream.append(this.toString()).append('\n');
	int[] microcodes = getMicrocodes();
	// Each line is the index, a colon and the microcode value, so index 10 prints as "10:
	// 1890416".
	for (int i = 0; i < microcodes.length; i++)
	    stream.append(i).append(": ").append(microcodes[i]).append('\n');
	return stream.toString();
    }
}
