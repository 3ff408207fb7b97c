/*
 * Runs a fixed sequence of seven x86 instructions, 34 bytes in all, in protected mode against a
 * Processor. The sequence is two dword loads from fixed DS offsets, three dword stores to fixed DS
 * offsets, a copy of ECX into EDX and a near call that pushes its return address onto SS:ESP. New
 * register values stay in locals and are written to the Processor only at the end. Each memory
 * step has its own catch, which commits the registers as they stood after the last completed
 * instruction, moves EIP to the start of the faulting instruction and passes the exception to the
 * Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1020720004 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7, the instruction count, on the normal path and on every fault path alike.
     */
    public int execute(Processor proc)
    {
	//x86 length: 34; x86 count: 7
	Segment ds = proc.ds;

	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0 , 2228688);
	int loaded0;
	try {
	    // The loaded dword is kept in a local rather than proc.eax, so that each later fault path
	    // can decide for itself whether to commit it as EAX.
	    loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch (ProcessorException e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0 , 2228688 );
	    // Offset 0 applies because the first instruction faulted, so no register has changed and
	    // EIP stays at the block start.
	    proc.eip = proc.eip + 0;
	    proc.handleProtectedModeException(e);
	    return 7;
	}

	Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2065144 );
	int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, edi);
	} catch (ProcessorException e) {
	    // The first load finished, so its value is committed to EAX, and EIP moves to byte 5,
	    // where the second instruction starts according to getPositions.
	    int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded0 );
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2065144 );
	    proc.eax = faultEax;
	    proc.eip = proc.eip + 5;
	    proc.handleProtectedModeException(e);
	    return 7;
	}

	Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2065148 );
	// EAX is stored as it would stand after the first load, with loaded0 passed through the EAX
	// store and reload helpers.
	int storedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax( ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded0 ) );
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, storedEax);
	} catch (ProcessorException e) {
	    int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded0 );
	    // From this step on, the fault paths also set EDX from ECX, because the register copy
	    // ending at byte 13 in getPositions comes before this store.
	    int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx) );
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2065148 );
	    proc.edx = faultEdx;
	    proc.eax = faultEax;
	    proc.eip = proc.eip + 13;
	    proc.handleProtectedModeException(e);
	    return 7;
	}

	Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2228664 );
	int loaded1;
	try {
	    loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
	} catch (ProcessorException e) {
	    // EAX still takes loaded0 here because the second load has not completed.
	    int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded0 );
	    int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx) );
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2228664 );
	    proc.edx = faultEdx;
	    proc.eax = faultEax;
	    proc.eip = proc.eip + 18;
	    proc.handleProtectedModeException(e);
	    return 7;
	}

	Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2065140 );
	int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg4, addr4, ebx);
	} catch (ProcessorException e) {
	    // The second load completed, so EAX now takes loaded1 instead of loaded0, and EIP moves to
	    // byte 23.
	    int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded1 );
	    int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx) );
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET() , 2065140 );
	    proc.edx = faultEdx;
	    proc.eax = faultEax;
	    proc.eip = proc.eip + 23;
	    proc.handleProtectedModeException(e);
	    return 7;
	}

	Segment ss = proc.ss;
	int esp = proc.esp;
	// The return address is the byte after the block: for EIP e it is e + 34.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( proc.eip , 34 );
	int newEax;
	int newEdx;
	int newEsp;
	int newEip;
	try {
	    // If the push or the target computation throws, ESP and EIP are not taken from the locals.
	    // EAX and EDX are still committed, and EIP is left at byte 29, the start of the call.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
	    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded1 );
	    newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx) );
	    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp( ss , esp );
	    // The call target is derived from CS, the return address and the displacement -11342.
	    newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0( proc.cs , nextEip , ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-11342) );
	} catch (ProcessorException e) {
	    int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0( loaded1 );
	    int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx) );
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    proc.edx = faultEdx;
	    proc.eax = faultEax;
	    proc.eip = proc.eip + 29;
	    proc.handleProtectedModeException(e);
	    return 7;
	}
	// Registers are committed only after every step has succeeded, and this is the one place where
	// ESP and EIP change.
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	proc.eip = newEip;
	proc.esp = newEsp;
	proc.edx = newEdx;
	proc.eax = newEax;
	return 7;
    }
    
    public int getX86Length()
    {
	// The block's byte length, the same 34 that execute adds to EIP for the return address.
	return 34;
    }
    
    public int getX86Count()
    {
	// This equals the value that execute returns on every path.
	return 7;
    }
    
    public int[] getMicrocodes()
    {
	// The array runs parallel to getPositions: entry i here pairs with entry i there, and both
	// have 36 entries.
	return new int[]{14, 229, 464, 169, 155, 0, 208, 14, 229, -32008, 161, 0, 203, 209, 152, 14, 229, -32004, 161, 0, 14, 229, 440, 169, 155, 0, 199, 14, 229, -32012, 161, 0, 2, 255, -11342, 472};
    }
    
    public int[] getPositions()
    {
	// Each entry is the byte offset where the instruction holding the matching microcode ends. The
	// fault paths in execute use the end of the previous instruction as the start of the one that
	// faulted, for example 5, 13, 18, 23 and 29.
	return new int[]{5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 18, 18, 18, 18, 18, 18, 23, 23, 23, 23, 23, 23, 29, 29, 29, 29, 29, 29, 34, 34, 34, 34};
    }
}
