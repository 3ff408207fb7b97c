/*
 * Runs seven x86 instructions, 0x22 bytes in all, against a Processor in protected mode: two dword
 * loads from DS, three dword stores to DS, a copy of ECX into EDX, and a near call. EAX and EDX
 * results are held in locals and written to the cpu only when the block finishes or faults. Each
 * fault handler rebuilds the register state as of the faulting instruction, moves EIP to that
 * instruction's start and passes the exception to the cpu. The length, count, microcode and
 * position methods describe the same instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_110095951 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, the count that getX86Count reports, whether the block completes or
     * stops on a fault.
     */
    public int execute(Processor cpu) {
	Segment ds = cpu.ds;

	Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201CC);
	int firstLoad = 0;
	try {
	    // The first instruction (bytes 0 to 5) loads the dword at DS:0x2201CC, and the value
	    // stands in for EAX until it is committed.
	    firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
	} catch (ProcessorException e) {
	    // A fault in the first instruction leaves nothing to undo, so EIP stays at the block
	    // start.
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201CC);
	    cpu.eip += 0x0;
	    cpu.handleProtectedModeException(e);
	    return 7;
	}
	int value = 0;
	segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F8);
	value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
	try {
	    // The second instruction (bytes 5 to 11) stores EBX to DS:0x1F82F8.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
	} catch (ProcessorException e) {
	    // Only the first load has completed here, so EAX gets firstLoad and EIP moves 5 bytes to
	    // the faulting store. EDX is left alone because the ECX copy comes later.
	    int eax = 0;
	    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F8);
	    cpu.eax = eax;
	    cpu.eip += 0x5;
	    cpu.handleProtectedModeException(e);
	    return 7;
	}
	segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82FC);
	// Bytes 11 to 13 copy ECX into EDX, and that write is deferred. This store, at bytes 13 to 18,
	// writes the pending EAX (firstLoad) to DS:0x1F82FC.
	value = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
	value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(value);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
	} catch (ProcessorException e) {
	    // The ECX-to-EDX copy finished before this store, so the handler commits both EAX and EDX
	    // and resumes at offset 0xD (13).
	    int eax = 0;
	    int edx = 0;
	    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
	    edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82FC);
	    cpu.edx = edx;
	    cpu.eax = eax;
	    cpu.eip += 0xD;
	    cpu.handleProtectedModeException(e);
	    return 7;
	}
	int secondLoad = 0;
	segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201B4);
	try {
	    // Bytes 18 to 23 reload EAX from DS:0x2201B4, and secondLoad replaces firstLoad as the
	    // pending EAX.
	    secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
	} catch (ProcessorException e) {
	    int eax = 0;
	    int edx = 0;
	    // EAX is still firstLoad here because the faulting load never finished.
	    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
	    edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201B4);
	    cpu.edx = edx;
	    cpu.eax = eax;
	    cpu.eip += 0x12;
	    cpu.handleProtectedModeException(e);
	    return 7;
	}
	int esiValue = 0;
	segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F4);
	esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
	try {
	    // Bytes 23 to 29 store ESI to DS:0x1F82F4.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, esiValue);
	} catch (ProcessorException e) {
	    int eax = 0;
	    int edx = 0;
	    // From here on the pending EAX is secondLoad.
	    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondLoad);
	    edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F82F4);
	    cpu.edx = edx;
	    cpu.eax = eax;
	    cpu.eip += 0x17;
	    cpu.handleProtectedModeException(e);
	    return 7;
	}
	// near CALL: push the return address, then jump relative to it
	Segment ss = cpu.ss;
	int esp = cpu.esp;
	// The return address is the block start plus 0x22, which is the end of the call and of the
	// whole block.
	int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x22);
	int eaxResult = 0;
	int edxResult = 0;
	int newEsp = 0;
	int newEip = 0;
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
	    eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondLoad);
	    edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
	    // The displacement 0xFFFFD30B is -11509 as a signed int, so the target lies before the
	    // return address.
	    newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFFFFD30B));
	} catch (ProcessorException e) {
	    int eax = 0;
	    int edx = 0;
	    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondLoad);
	    edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.edx = edx;
	    cpu.eax = eax;
	    // A fault while pushing or computing the call leaves ESP unchanged and puts EIP at the
	    // call's start, offset 0x1D (29), with the earlier register results committed.
	    cpu.eip += 0x1D;
	    cpu.handleProtectedModeException(e);
	    return 7;
	}
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// EIP and ESP are committed only after every step of the call has succeeded, so cpu state is
	// untouched if any of those steps threw.
	cpu.eip = newEip;
	cpu.esp = newEsp;
	cpu.edx = edxResult;
	cpu.eax = eaxResult;
	return 7;
    }

    public int getX86Length()
    {
        // The byte length of all seven instructions, the same 0x22 added to EIP for the return
        // address.
        return 0x22;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * This array runs parallel to getPositions: both hold 36 entries, one position for each
     * microcode.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 14, 229, 460, 169, 155, 0, 199, 14, 229, -32008, 161, 0, 203, 209, 152, 14, 229, -32004, 161, 0, 14, 229, 436, 169, 155, 0, 204, 14, 229, -32012, 161, 0, 2, 255, -11509, 472 };
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset where the owning instruction ends: 5, 11, 13, 18, 23, 29
        // or 34, matching the EIP offsets the fault handlers use.
        return new int[] { 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 18, 18, 18, 18, 18, 18, 23, 23, 23, 23, 23, 23, 29, 29, 29, 29, 29, 29, 34, 34, 34, 34 };
    }
}
