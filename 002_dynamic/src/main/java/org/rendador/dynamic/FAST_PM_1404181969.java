/*
 * Runs a fixed x86 sequence of 18 bytes in protected mode as one unit: push EBX, ECX, EDX, ESI and
 * EDI, copy EAX into EBX, load two dwords relative to EAX, then make a relative near call.
 * Register results are held in locals and written to the Processor only at the end or in a catch
 * block. Each catch block first commits the effects of the instructions that already finished. It
 * then moves EIP to the offset of the instruction that faulted and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1404181969 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	// Returned unchanged on every path, faults included, and equal to getX86Count.
	int cycles = 9;
	Segment seg_ss0;
	int reg0;
	int reg0_addr0;

	// Push EBX, ECX, EDX, ESI and EDI; a fault commits the stack pointer reached so far
	seg_ss0 = cpu.ss;
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
	// The stack pointer is tracked in this local and not in cpu.esp, so a push that faults leaves
	// ESP where the completed pushes left it.
	reg0_addr0 = cpu.esp;
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss0, reg0, reg0_addr0);
	} catch (ProcessorException x86e) {
	    // The first push faulted, so nothing is committed and EIP stays at the block start.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	reg0_addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss0, reg0, reg0_addr0);
	} catch (ProcessorException x86e) {
	    // Example: the ECX push fails, so ESP gets the value after the EBX push only, and EIP
	    // moves 1 byte to this push.
	    cpu.esp = reg0_addr0;
	    cpu.eip += 1;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	reg0_addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss0, reg0, reg0_addr0);
	} catch (ProcessorException x86e) {
	    cpu.esp = reg0_addr0;
	    cpu.eip += 2;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
	reg0_addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss0, reg0, reg0_addr0);
	} catch (ProcessorException x86e) {
	    cpu.esp = reg0_addr0;
	    cpu.eip += 3;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
	reg0_addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg_ss0, reg0, reg0_addr0);
	} catch (ProcessorException x86e) {
	    cpu.esp = reg0_addr0;
	    cpu.eip += 4;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	// Load the dword at [EAX + 0x10]
	Segment seg_ds = cpu.ds;
	Segment seg_ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_ds);
	int eax0 = cpu.eax;
	// The address uses eax0, captured before any instruction could overwrite EAX.
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax0), 0x10);
	int stored_reg0;
	try {
	    stored_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds0, addr0);
	} catch (ProcessorException x86e) {
	    // Before the fault is raised, the earlier effects are committed: EBX takes the original
	    // EAX, ESP moves past the fifth push, and EIP advances 7 bytes to this load.
	    int ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0));
	    int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax0), 0x10);
	    cpu.esp = esp0;
	    cpu.ebx = ebx0;
	    cpu.eip += 7;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	// Load the dword at [EAX + 0xC]
	Segment seg_ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_ds);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 0xC);
	int stored_reg1;
	try {
	    stored_reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds1, addr0);
	} catch (ProcessorException x86e) {
	    // The dword loaded from [EAX + 0x10] is committed to EDX before EIP moves to offset 10.
	    int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stored_reg0);
	    int ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0));
	    int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax0), 0xC);
	    cpu.esp = esp0;
	    cpu.ebx = ebx0;
	    cpu.edx = edx0;
	    cpu.eip += 10;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	// Near call: push the return address and jump relative
	int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg_ss0, reg0_addr0);
	// Return address: the block start plus its full 18-byte length.
	int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
	int eax1;
	int edx1;
	int ebx1;
	int esp2;
	int eip2;
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg_ss0, esp1, eip1);
	    eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stored_reg1);
	    edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stored_reg0);
	    // EBX gets eax0, the EAX from before the block, not the dword just loaded into eax1.
	    ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0));
	    esp2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg_ss0, esp1);
	    // The call target comes from the return address eip1 and the 32-bit immediate.
	    eip2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x99AE));
	} catch (ProcessorException x86e) {
	    int eax0_store = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(stored_reg1);
	    int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stored_reg0);
	    int ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0));
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    // ESP is left at its value before the return address was written, and EIP is set to the
	    // call at offset 13.
	    cpu.esp = esp1;
	    cpu.ebx = ebx0;
	    cpu.edx = edx0;
	    cpu.eax = eax0_store;
	    cpu.eip += 13;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	// Flush pending operations
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// All locals are written back only here, so a fault anywhere above never leaves half of this
	// state committed.
	cpu.eip = eip2;
	cpu.esp = esp2;
	cpu.ebx = ebx1;
	cpu.edx = edx1;
	cpu.eax = eax1;
	return cycles;
    }

    public int getX86Length() { return 18; }
    public int getX86Count() { return 9; }
    /**
     * One entry per micro-operation (30), in execution order.
     */
    public int[] getMicrocodes() { return new int[]{199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 152, 200, 14, 307, 3, 16, 169, 209, 0, 14, 307, 3, 12, 169, 155, 0, 2, 255, -26194, 472}; }
    /**
     * Runs parallel to getMicrocodes with the same 30 entries. The offsets never decrease and end
     * at 18, the block length.
     */
    public int[] getPositions() { return new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 7, 7, 10, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 18, 18, 18, 18}; }
}
