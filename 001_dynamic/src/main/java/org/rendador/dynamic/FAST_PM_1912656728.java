/*
 * Runs a fixed 28-byte sequence of twelve 32-bit protected-mode x86 instructions as a single Java
 * method. The sequence pops ESI, loads a dword from DS:ESI into EAX, stores EAX at EDI and at
 * EDI+4 through EDI+28, then executes POPAD and RET. execute holds every register value in locals
 * and writes them to cpu only at the end or inside a catch block. After a fault, cpu therefore
 * holds the register state reached by the instructions that completed. The remaining methods
 * report the block's byte length, its instruction count, and its microcode ids with their byte
 * positions, and getDisplayString lists those ids.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each instance represents one translated block. All of its behaviour is fixed in the method
 * bodies, and it holds no fields of its own.
 */
public class FAST_PM_1912656728 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 12, the same value getX86Count reports, including the paths that end in a
     * fault.
     */
    public int execute(Processor cpu) {

	// On a fault, each handler commits the registers written so far and advances eip to the faulting instruction.
	Segment ss = cpu.ss;
	// ESP is read once here. Each later stack access is computed from this snapshot or from values
	// derived from it, and cpu.esp is written only on an exit path.
	int esp = cpu.esp;
	int poppedEsi;
	try {
	    // The pop reads the dword at SS:ESP. If that read faults, no register has changed yet, so
	    // the handler leaves every register alone and keeps eip at the block start (+0).
	    poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
	} catch(ProcessorException pe) {
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment ds = cpu.ds;
	Segment sourceSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The source address is the popped ESI value added to a zero base.
	int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi));
	int loadedValue;
	try {
	    // When this load faults, the pop has already completed. The handler commits the popped ESI
	    // and the post-pop ESP, which it recomputes from the original esp snapshot, and advances
	    // eip by 1, the length of the pop.
	    loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sourceSegment, sourceAddress);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi));
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eip += 1;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int edi;
	// EDI is read from cpu once and reused for all eight stores. Nothing before the POPAD writes
	// EDI, so later stores pass this local rather than reading cpu.edi again.
	int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi = cpu.edi);
	// storedEax is EAX after the load. Every store writes this value, and every later handler
	// commits it to cpu.eax.
	int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
	int value0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    // The first store goes to DS:EDI with no displacement. On a fault, eip advances 3: one
	    // byte for the pop plus two for the load.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment0, address0, value0);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    cpu.eip += 3;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// From here on, each store adds an 8-bit displacement to EDI. For example, with edi = 0x1000
	// this store writes DS:0x1004.
	int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 4);
	int value4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    // If this store faults, the dword already written at DS:EDI stays in memory. The handler
	    // sets only registers and eip.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4, address4, value4);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 4);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    // The store at EDI took 2 bytes, so this fault point is at 3 + 2 = 5.
	    cpu.eip += 5;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The displacement here is 8. Each displaced store instruction occupies 3 bytes, which is why
	// the handlers below advance eip by 8, 11, 14 and so on.
	int address8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 8);
	int value8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment8, address8, value8);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 8);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    // 5 + 3 = 8: the start of the third store instruction.
	    cpu.eip += 8;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int address12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 12);
	int value12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment12, address12, value12);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 12);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    cpu.eip += 11;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int address16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 16);
	int value16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment16, address16, value16);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 16);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    // 11 + 3 = 14: the start of the sixth store, which writes at EDI+16.
	    cpu.eip += 14;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment20 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int address20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 20);
	int value20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment20, address20, value20);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 20);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    cpu.eip += 17;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment24 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int address24 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 24);
	int value24 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment24, address24, value24);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 24);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    // 17 + 3 = 20: the start of the eighth store, which writes at EDI+24.
	    cpu.eip += 20;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	Segment segment28 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int address28 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 28);
	int value28 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment28, address28, value28);
	} catch(ProcessorException pe) {
	    int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 28);
	    cpu.esi = newEsi;
	    cpu.esp = newEsp;
	    cpu.eax = storedEax;
	    // 20 + 3 = 23: the start of the last store, which writes at EDI+28.
	    cpu.eip += 23;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	// This is ESP after the initial pop, recomputed from the original snapshot. POPAD reads its
	// frame starting at this value.
	int poppedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
	int popadEax;
	int popadEcx;
	int popadEdx;
	int popadEbx;
	int popadEbp;
	int popadEsi;
	int popadEdi;
	try {
	    // Seven register values are read from the frame at poppedEsp. If any read faults, all of
	    // them are discarded, and only the pop and load results are committed, with eip at 23 + 3
	    // = 26.
	    popadEax = ProtectedModeUCodeStaticMethods.eax_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	    popadEcx = ProtectedModeUCodeStaticMethods.ecx_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	    popadEdx = ProtectedModeUCodeStaticMethods.edx_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	    popadEbx = ProtectedModeUCodeStaticMethods.ebx_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	    popadEbp = ProtectedModeUCodeStaticMethods.ebp_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	    popadEsi = ProtectedModeUCodeStaticMethods.esi_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	    popadEdi = ProtectedModeUCodeStaticMethods.edi_hef_POPAD_A32_ss_esp(ss, poppedEsp);
	} catch(ProcessorException pe) {
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.esi = newEsi;
	    // ESP reverts to its value after the pop, because no POPAD result is committed on this
	    // path.
	    cpu.esp = poppedEsp;
	    cpu.eax = storedEax;
	    cpu.eip += 26;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	// This is ESP after POPAD. RET reads its return address at this value.
	int popadEsp = ProtectedModeUCodeStaticMethods.esp_nef_POPAD_A32_ss_esp(ss, poppedEsp);
	int returnEip;
	try {
	    // The return address is read at SS:popadEsp. On a fault, every POPAD result is committed,
	    // including EDI, with ESP = popadEsp, and eip advances 27 because POPAD is one byte.
	    returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, popadEsp);
	} catch(ProcessorException pe) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.edi = popadEdi;
	    cpu.esi = popadEsi;
	    cpu.ebp = popadEbp;
	    cpu.esp = popadEsp;
	    cpu.ebx = popadEbx;
	    cpu.edx = popadEdx;
	    cpu.ecx = popadEcx;
	    cpu.eax = popadEax;
	    cpu.eip += 27;
	    cpu.handleProtectedModeException(pe);
	    return 12;
	}
	// This is ESP after RET has consumed the return address.
	int returnEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, popadEsp);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// eip is replaced rather than advanced, because RET transfers control to the popped address.
	cpu.eip = returnEip;
	cpu.edi = popadEdi;
	cpu.esi = popadEsi;
	cpu.ebp = popadEbp;
	// ESP comes from RET, not from POPAD, because RET is the last instruction to move the stack.
	cpu.esp = returnEsp;
	cpu.ebx = popadEbx;
	cpu.edx = popadEdx;
	cpu.ecx = popadEcx;
	cpu.eax = popadEax;
	// The success path also returns 12, since all twelve instructions ran.
	return 12;
    } // end execute();

    /**
     * Equals the final byte position in getPositions: the fault offsets, plus 1 byte for the RET.
     */
    public int getX86Length() {
	return 28;
    }

    /**
     * Twelve instructions: the pop, the load, eight stores, POPAD and RET. This matches the twelve
     * distinct eip advances (0, 1, 3, 5, 8, 11, 14, 17, 20, 23, 26, 27) used by execute's
     * handlers.
     */
    public int getX86Count() {
	return 12;
    }

    public int[] getMicrocodes() {
	// This array has 65 microcode ids, one per step of the block. Its length and order must stay
	// in step with getPositions, which is indexed the same way.
	return new int[] {516, 207, 10, 14, 313, 169, 155, 0, 152, 14, 314, 161, 0, 152, 14, 314, 3, 4, 161, 0, 152, 14, 314, 3, 8, 161, 0, 152, 14, 314, 3, 12, 161, 0, 152, 14, 314, 3, 16, 161, 0, 152, 14, 314, 3, 20, 161, 0, 152, 14, 314, 3, 24, 161, 0, 152, 14, 314, 3, 28, 161, 0, 528, 2, 475};
    }

    public int[] getPositions() {
	// This array also has 65 entries, so entry i pairs with microcode i. The values never decrease
	// and run from 1 to 28. Apart from 28, the distinct values equal the eip advances used by
	// execute's handlers.
	return new int[] {1, 1, 1, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 17, 17, 20, 20, 20, 20, 20, 20, 20, 23, 23, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 26, 27, 28, 28};
    }

    /**
     * Builds the object's toString, followed by one line per microcode in the form "index: id". It
     * reads getMicrocodes fresh on each call.
     */
    public String getDisplayString() {
	StringBuilder stringBuilder = new StringBuilder();
	stringBuilder.append(this.toString());
	stringBuilder.append('\n');
	int[] list = getMicrocodes();
	for (int i = 0; i < list.length; i++) {
	    stringBuilder.append(i);
	    stringBuilder.append(": ");
	    stringBuilder.append(list[i]);
	    stringBuilder.append('\n');
	}
	return stringBuilder.toString();

    }

}
