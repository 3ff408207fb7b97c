/*
 * Runs a fixed run of x86 protected-mode instructions against a Processor in one call to execute.
 * It stores EAX to a DS-relative address, then loads five dwords from DS into local registers. It
 * tests the last loaded value against the immediate 1 and passes the resulting zero flag to a
 * conditional EIP update. Results stay in Java locals and reach the cpu fields only at the end, or
 * in a catch block that commits just the work of the instructions that finished before the fault.
 * The getter methods describe the same run: its byte length, its instruction count, and parallel
 * microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__568594385 extends ProtectedModeTemplateBlock {
    /**
     * Every exit returns 8, matching getX86Count, whether the run completes or a
     * ProcessorException is handed to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        // DS is read once here and reused for every memory access below, so all six accesses use
        // the segment as it stood on entry.
        Segment localSeg = cpu.ds;
        Segment seg0_nef_LOAD_SEG_DS_ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localSeg);
        int addr0_nef_ADDR_ID_addr0_immediate0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866328);
        int reg0_nef_LOAD0_EAX_eax0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

	// A fault on this first store leaves every register untouched, so the catch only sets EIP and
	// hands off the exception.
	try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds0, addr0_nef_ADDR_ID_addr0_immediate0, reg0_nef_LOAD0_EAX_eax0);
	}
	catch (ProcessorException e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866328);
	    // Adding 0 keeps EIP at the start of the run, because the faulting instruction is the
	    // first one.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    // Returning here skips the rest of the run, so no later load or register write happens
	    // after a fault.
	    return 8;
	}

        Segment seg0_nef_LOAD_SEG_DS_ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localSeg);
        // The address is rebuilt from a fresh MEM_RESET base plus the immediate, not from the
        // previous address, so each access is independent of the last.
        int addr0_nef_MEM_RESET0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET0, 2065108);

	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr00;

	try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr00 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds1, addr0_nef_ADDR_ID_addr0_immediate1);
	}
	catch (ProcessorException e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065108);
	    // The store at offset 0 has finished but changes no register, so only EIP moves, here to
	    // byte offset 5, before the exception is raised.
	    cpu.eip += 5;
	    cpu.handleProtectedModeException(e);
	    return 8;
	}

        // reg0 later feeds both the EAX store and, through an EAX load, the EBX store; the EBX
        // value is therefore derived from the value committed to EAX.
        int reg0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr00;  //alloc reg0
        Segment seg0_nef_LOAD_SEG_DS_ds2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localSeg);
        int addr0_nef_MEM_RESET1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET1, 2065124);

	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;

	try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds2, addr0_nef_ADDR_ID_addr0_immediate2);
	}
	catch (ProcessorException e) {
	    // The load that filled reg0 completed, so its EAX and EBX results are committed before the
	    // fault is handled, while ESI stays unchanged because reg1 was never loaded.
	    int store_T_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	    int reg_T_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(store_T_eax_reg0);
	    int store_T_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_T_eax);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065124);
	    cpu.ebx = store_T_ebx_reg0;
	    cpu.eax = store_T_eax_reg0;
	    // Offset 12 is where the failing instruction starts, so the handler sees EIP pointing at
	    // it with all earlier results already in place.
	    cpu.eip += 12;
	    cpu.handleProtectedModeException(e);
	    return 8;
	}

        // reg1 is kept in a local and is written to cpu.esi only on a later fault or at the end,
        // so a fault in this load never leaves ESI half-updated.
        int reg1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;	// alloc reg1 with register result
        Segment seg0_nef_LOAD_SEG_DS_ds3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localSeg);
        int addr0_nef_MEM_RESET2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET2, 1866336);

	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;

	try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds3, addr0_nef_ADDR_ID_addr0_immediate3);
	}
	catch (ProcessorException e) {
	    int store_T_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	    int reg_T_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(store_T_eax_reg0);
	    int store_T_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_T_eax);
	    int store_T_esi_reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866336);
	    cpu.esi = store_T_esi_reg1;
	    cpu.ebx = store_T_ebx_reg0;
	    cpu.eax = store_T_eax_reg0;
	    // Each later catch repeats the earlier commits and adds the register completed just
	    // before, here ESI from reg1, with EIP at offset 18.
	    cpu.eip += 18;
	    cpu.handleProtectedModeException(e);
	    return 8;
	}

        // reg2 is the value that ends up in EDI.
        int reg2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;	// alloc reg2 with register result
        Segment seg0_nef_LOAD_SEG_DS_ds4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localSeg);
        int addr0_nef_MEM_RESET3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET3, 1866348);
	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;

	try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds4, addr0_nef_ADDR_ID_addr0_immediate4);
	}
	catch (ProcessorException e) {
	    int store_T_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	    int reg_T_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(store_T_eax_reg0);
	    int store_T_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_T_eax);
	    int store_T_esi_reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
	    int store_T_edi_reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866348);
	    cpu.edi = store_T_edi_reg2;
	    cpu.esi = store_T_esi_reg1;
	    cpu.ebx = store_T_ebx_reg0;
	    cpu.eax = store_T_eax_reg0;
	    // The offsets 0, 5, 12, 18, 24, 30 and 40 used across the catch blocks rise with the
	    // instruction that failed.
	    cpu.eip += 24;
	    cpu.handleProtectedModeException(e);
	    return 8;
	}

        // reg3 is the value that ends up in EBP.
        int reg3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;	// alloc reg3 with register result
        Segment seg0_nef_LOAD_SEG_DS_ds5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(localSeg);
        int addr0_nef_MEM_RESET4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET4, 1866364);

	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
	try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds5, addr0_nef_ADDR_ID_addr0_immediate5);
	}
	catch (ProcessorException e) {
	    int store_T_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	    int reg_T_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(store_T_eax_reg0);
	    int store_T_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_T_eax);
	    // EBP is added to the commit set here because reg3 was loaded before this access failed.
	    int store_T_ebp_reg3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg3);
	    int store_T_esi_reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
	    int store_T_edi_reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866364);
	    cpu.edi = store_T_edi_reg2;
	    cpu.esi = store_T_esi_reg1;
	    cpu.ebp = store_T_ebp_reg3;
	    cpu.ebx = store_T_ebx_reg0;
	    cpu.eax = store_T_eax_reg0;
	    cpu.eip += 30;
	    cpu.handleProtectedModeException(e);
	    return 8;
	}

        // reg4 is never written to a register; it is used only for the AND with 1 below and the
        // flags derived from it.
        int reg4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;	// alloc reg4 with register result
        // The register store values are computed here, before the branch, so the success path and
        // the jump's catch block can both commit the same results.
        int store_T_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        int reg_T_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(store_T_eax_reg01);
        int store_T_ebx_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg_T_eax1);
        int store_T_ebp_reg31 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg3);
        int store_T_esi_reg11 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
        int store_T_edi_reg21 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
        // CS is read from cpu rather than from localSeg, because the jump works against the code
        // segment, not DS.
        Segment cs0_nef_RELOAD0_cs_linear_cs = cpu.cs;
        // 42 is the full byte length of the run (see getX86Length), so this EIP value points just
        // past its last instruction.
        int eip_nef_EIP_UPDATE_eip_x86length0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
        // 38 is the 8-bit immediate handed to the jump helper together with the EIP computed
        // above.
        int IB0_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);

	int reg1_nef_LOAD1_ID_immediate0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
	// The AND result is used only to derive flags; no register receives it.
	int reg_T_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg4, reg1_nef_LOAD1_ID_immediate0);

	// The zero flag is computed once and shared by the jump decision and by both flag commits, so
	// the branch and the stored ZF always agree.
	boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg_T_reg0_reg1);

	int eip_nef_JZ_O8_cs_eip_reg0_zflag_T_eip;
	try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag_T_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs0_nef_RELOAD0_cs_linear_cs, eip_nef_EIP_UPDATE_eip_x86length0, IB0_int, zflag_nef_BITWISE_FLAGS_O32_reg0);
	}
	catch (ProcessorException e) {
	    // Every instruction before the jump completed, so this catch commits all five registers
	    // and all five flags, then leaves EIP at offset 40 instead of the jump target.
	    int store_T_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(store_T_eax_reg01));
	    int store_T_ebp_reg3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg3);
	    int store_T_esi_reg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
	    int store_T_edi_reg2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
	    // Carry and overflow come from helpers that take no operand, unlike parity and sign, which
	    // are derived from the AND result.
	    boolean cflag_nef_BITWISE_FLAGS_O320 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_T_reg0_reg1);
	    boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_T_reg0_reg1);
	    boolean oflag_nef_BITWISE_FLAGS_O320 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O320);
	    cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O320);
	    cpu.edi = store_T_edi_reg2;
	    cpu.esi = store_T_esi_reg1;
	    cpu.ebp = store_T_ebp_reg3;
	    cpu.ebx = store_T_ebx_reg0;
	    cpu.eax = store_T_eax_reg01;
	    cpu.eip += 40;
	    cpu.handleProtectedModeException(e);
	    return 8;
	}

        // The flags are recomputed for the success path so they are set only once the jump helper
        // has returned without throwing.
        boolean cflag_nef_BITWISE_FLAGS_O321 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg02 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_T_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O32_reg02 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_T_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O321 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O321);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg02);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg02);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O321);
        // EIP is assigned, not incremented, because the jump helper already returns the full new
        // EIP.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag_T_eip;
        cpu.edi = store_T_edi_reg21;
        cpu.esi = store_T_esi_reg11;
        cpu.ebp = store_T_ebp_reg31;
        cpu.ebx = store_T_ebx_reg01;
        cpu.eax = store_T_eax_reg01;
        return 8;
    }

    /**
     * Equals the 42 used in the EIP update in execute, and the last value in getPositions.
     */
    public int getX86Length() {
        return 42;
    }

    /**
     * Matches the value that every path of execute returns.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * The array has 45 entries, one for each entry in getPositions, so the two arrays must keep
     * the same length and order.
     */
    public int[] getMicrocodes() {
        return new int[]{
            152,
            0xe,
            0xe5,
            31320,
            161,
            0,
            0xe,
            0xe5,
            -32044,
            169,
            155,
            0,
            152,
            200,
            0xe,
            0xe5,
            -32028,
            169,
            207,
            0,
            0xe,
            0xe5,
            31328,
            169,
            206,
            0,
            0xe,
            0xe5,
            31340,
            169,
            257,
            0,
            0xe,
            0xe5,
            31356,
            169,
            168,
            1,
            57,
            191,
            0,
            2,
            8,
            38,
            45};
    }

    /**
     * The values never decrease, run from 5 up to 42, and end at the byte length returned by
     * getX86Length; each entry belongs to the microcode at the same index.
     */
    public int[] getPositions() {
        return new int[]{
            5,
            5,
            5,
            5,
            5,
            5,
            10,
            10,
            10,
            10,
            10,
            10,
            12,
            12,
            18,
            18,
            18,
            18,
            18,
            18,
            24,
            24,
            24,
            24,
            24,
            24,
            30,
            30,
            30,
            30,
            30,
            30,
            40,
            40,
            40,
            40,
            40,
            40,
            40,
            40,
            40,
            42,
            42,
            42,
            42};
    }
}
