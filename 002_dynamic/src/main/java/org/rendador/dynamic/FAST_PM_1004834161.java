/*
 * Runs one fixed block of seven guest instructions in protected mode by chaining calls into
 * ProtectedModeUCodeStaticMethods, with intermediates held in locals. The block pushes EBX, ECX
 * and EDX through SS, reads a dword from DS at EAX plus 16, decrements it through EDX and writes
 * it back, then branches with the JNZ call. Guest registers and flags change only on the success
 * path or inside a catch block, so a fault leaves just the work completed before it. getX86Count,
 * getX86Length, getPositions and getMicrocodes describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1004834161 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
	int address0, address1, micro0, micro1, micro2, micro3, micro4, t20, t21, t22, t23, t24, t25, t28, t30, t31, t36, t37, t39;
	boolean t38, t43, t44, t45, t46, t47;
	Segment seg0, seg1, seg2, ds;


	// Every path, including each fault return, reports this count of 7, which matches getX86Count.
	int x86Executed = 7;

	seg0 = cpu.ss;


	t20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
	// The first push writes at the current ESP; each later push first derives its slot from the
	// previous one through the esp_nef_PUSH call.
	micro0 = cpu.esp;

	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, t20, micro0);
	} catch (ProcessorException e) {
	    // A fault in the first push leaves ESP and EIP as they were; the zero keeps the same shape
	    // as the later handlers.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return x86Executed;
	}


	t21 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	micro1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, micro0);

	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, t21, micro1);
	} catch (ProcessorException e) {
	    // Each handler commits the stack value reached before the faulting step and advances EIP
	    // by the byte offset of the faulting instruction within the block, here 1.
	    cpu.esp = micro1;
	    cpu.eip += 1;
	    cpu.handleProtectedModeException(e);
	    return x86Executed;
	}


	t22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	micro2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, micro1);

	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, t22, micro2);
	} catch (ProcessorException e) {
	    cpu.esp = micro2;
	    cpu.eip += 2;
	    cpu.handleProtectedModeException(e);
	    return x86Executed;
	}

	ds = cpu.ds;


	seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

	t23 = cpu.eax;
	address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, t23);
	// The load address is EAX plus the immediate 16; with EAX = 0x1000 it reads from 0x1010.
	address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 16);

	try {
	    t24 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, address0);
	} catch (ProcessorException e) {
	    // The load fault also commits the third push's ESP, since all three pushes wrote before
	    // the read.
	    micro3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, micro2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, t23), 16);
	    cpu.esp = micro3;
	    cpu.eip += 3;
	    cpu.handleProtectedModeException(e);
	    return x86Executed;
	}


	t25 = t24;


	seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

	// The store address is rebuilt from a reset base with the same EAX and offset, so it matches
	// the load address.
	address1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(address1, t23);
	address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address1, 16);


	// The loaded value passes through the EDX store and load calls before the decrement; t30 holds
	// the decremented value that EDX takes on commit.
	t28 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t25)));


	t30 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t28);


	t31 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(t30);

	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, address1, t31);
	} catch (ProcessorException e) {
	    // commit the pushes, the decrement and its flags before raising the fault
	    micro3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, micro2);
	    // When the write-back fails, the decrement still counts as done, so its flags, ESP and EDX
	    // are committed with EIP advanced by 7.
	    t43 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t44 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t45 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t46 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t47 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(t28);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), t23), 16);
	    cpu.setOverflowFlag(t47);
	    cpu.setSignFlag(t46);
	    cpu.setZeroFlag(t45);
	    cpu.setAuxiliaryCarryFlag(t44);
	    cpu.setParityFlag(t43);
	    cpu.esp = micro3;
	    cpu.edx = t30;
	    cpu.eip += 7;
	    cpu.handleProtectedModeException(e);
	    return x86Executed;
	}


	micro3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, micro2);


	// seg1 is reused here to pass CS to the jump call.
	seg1 = cpu.cs;


	t36 = cpu.eip;
	// Adds the block length of 12 to EIP, giving the address after the block from which the branch
	// is taken.
	t36 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(t36, 12);


	t37 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(41);


	// The zero flag is taken before the jump because the JNZ call decides from it and it is later
	// stored as the new zero flag.
	t38 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(t28);

	try {
	    t39 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, t36, t37, t38);
	} catch (ProcessorException e) {
	    // A fault in the jump commits every earlier result but leaves EIP at offset 10, the start
	    // of the jump instruction.
	    micro4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, micro2);
	    t43 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t44 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t46 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(t28);
	    t47 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(t28);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(t47);
	    cpu.setSignFlag(t46);
	    cpu.setZeroFlag(t38);
	    cpu.setAuxiliaryCarryFlag(t44);
	    cpu.setParityFlag(t43);
	    cpu.esp = micro4;
	    cpu.edx = t30;
	    cpu.eip += 10;
	    cpu.handleProtectedModeException(e);
	    return x86Executed;
	}


	t43 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(t28);


	t44 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(t28);


	t46 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(t28);


	t47 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(t28);


	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();


	cpu.setOverflowFlag(t47);
	cpu.setSignFlag(t46);
	cpu.setZeroFlag(t38);
	cpu.setAuxiliaryCarryFlag(t44);
	cpu.setParityFlag(t43);


	// t39 comes from the JNZ call and becomes EIP only after all flags are written.
	cpu.eip = t39;


	cpu.esp = micro3;


	cpu.edx = t30;

	return x86Executed;
    }

    public int getX86Count() {
	return 7;
    }

    public int getX86Length() {
	return 12;
    }

    /**
     * One position for each of the 28 entries in getMicrocodes; values never decrease and end at
     * 12, the block length.
     */
    public int[] getPositions() {
		return new int[] {
            1, 1, 2, 2, 3, 3, 6, 6, 6, 6, 6, 6, 6, 7,
            7, 7, 7, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12
		};
	}

    public int[] getMicrocodes() {
		return new int[] {
			0xc7, 0x0202, 0xcb, 0x0202, 0xdc, 0x0202, 0xe, 0x0133, 0x3, 0x10, 0xa9, 0x00d1, 0x0, 0xdc, 0x4d, 0x00d1, 0x0282, 0xdc, 0xe, 0x0133, 0x3, 0x10, 0xa1, 0x0, 0x2, 0x8, 0x29, 0x17
		};
	}
}
