/*
 * Runs a fixed sequence of five x86 instructions as one block: three dword loads through DS, a
 * constant placed in EBX, and a call that writes to the SS stack and yields new ESP and EIP
 * values. Register results are kept in locals and reach cpu only after the last step succeeds.
 * Each memory step sits in its own try, so a ProcessorException commits only the registers that
 * earlier instructions changed, moves cpu.eip to the start of the faulting instruction, and passes
 * the exception to cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1779594318 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 (the count from getX86Count) whether the block completes or stops on an exception;
     * cpu.eip shows where execution actually stands.
     */
    public int execute(Processor cpu) {
	int flags = 0;
	// oldEip is the block's start address; the fault offsets and the value pushed by the call are
	// measured from it.
	int oldEip = cpu.eip;
	int returnEAX, returnEDX, returnEBX, returnESP, returnEIP;

	Segment ss = cpu.ss;
	Segment ds = cpu.ds;
	int esp = cpu.esp;
	int loc_ecx_0 = addr0_nef_ADDR_ECX_addr0_ecx(flags, cpu.ecx);
	Segment loc_seg1_0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	int loc_reg0_4;
try {
        loc_reg0_4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loc_seg1_0, loc_ecx_0);
    } catch (org.rendador.emulator.processor.ProcessorException pe) {
        addr0_nef_ADDR_ECX_addr0_ecx(flags, cpu.ecx);
        // The first instruction faulted, so no register has changed yet and eip stays at offset 0.
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe);
    return 5;
    }
	Segment loc_seg1_12 = seg0_nef_LOAD_SEG_DS_ds(ds);
	int eax;
	// The first load's result becomes eax here, and the next address adds 4 to it, so the second
	// load reads the dword four bytes above the address held in eax.
	int loc_addr0_20 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax = eax_nef_STORE0_EAX_reg0 (loc_reg0_4)), 4);
	int loc_reg0_28;
try {
        loc_reg0_28 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loc_seg1_12, loc_addr0_20);
    } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // The second load faulted at offset 7, where its instruction starts. The instructions
        // before it, ending at positions 2 and 7, have already set EAX and EBX, so both are
        // written back first.
        returnEBX = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(2038288));
        addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax), 4);
        cpu.ebx = returnEBX;
        cpu.eax = eax;
        cpu.eip +=7;
        cpu.handleProtectedModeException(pe);
    return 5;
    }
	Segment loc_seg1_34 = seg0_nef_LOAD_SEG_DS_ds(ds);
	int loc_addr0_42 = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax);
	int loc_reg0_44;
try {
        loc_reg0_44 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loc_seg1_34, loc_addr0_42);
    } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // A fault at offset 10 also keeps the EDX value from the second load. cpu.eax gets the
        // first load's value because the instruction that would replace it is the one that
        // faulted.
        returnEDX = edx_nef_STORE0_EDX_reg0(loc_reg0_28);
        returnEBX = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(2038288));
        addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), eax);
        cpu.ebx = returnEBX;
        cpu.edx = returnEDX;
        cpu.eax = eax;
        cpu.eip +=10;
        cpu.handleProtectedModeException(pe);
    return 5;
    }
	Segment loc_seg1_52 = ss;
	int loc_addr1_58 = esp;
	// The value the call writes is built from oldEip and 17, the same length that getX86Length
	// returns.
	int loc_reg0_64 = eip_nef_EIP_UPDATE_eip_x86length(oldEip, 17);
        try {
	// The stack write comes first in this try. If it throws, ESP and EIP stay as they were and
	// only the three earlier register results are committed, at offset 12.
	memorywrite_hef_CALL_O32_A32_ss_esp_eip(loc_seg1_52, loc_addr1_58, loc_reg0_64);
	returnEAX = eax_nef_STORE0_EAX_reg0(loc_reg0_44);
        returnEDX = edx_nef_STORE0_EDX_reg0(loc_reg0_28);
	returnEBX = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(2038288));
	// New ESP is derived from the esp read at block entry, which no earlier step in the block
	// changes.
	returnESP = esp_nef_CALL_O32_A32_ss_esp(ss, loc_addr1_58);
	returnEIP = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, loc_reg0_64, reg0_nef_LOAD0_ID_immediate(-1111));
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            returnEAX = eax_nef_STORE0_EAX_reg0(loc_reg0_44);
            returnEDX = edx_nef_STORE0_EDX_reg0(loc_reg0_28);
            returnEBX = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(2038288));
            addr0_nef_MEM_RESET();
            cpu.ebx = returnEBX;
            cpu.edx = returnEDX;
            cpu.eax = returnEAX;
            cpu.eip +=12;
            cpu.handleProtectedModeException(pe);
            return 5;
        }
	addr0_nef_MEM_RESET();
	// This commit runs only after every step has succeeded; eip comes from the call's result
	// rather than from a plain length advance.
	cpu.eip = returnEIP; 
	cpu.esp = returnESP;
	cpu.ebx = returnEBX;
	cpu.edx = returnEDX;
	cpu.eax = returnEAX;
        return 5;
    }

    /**
     * 17 equals the last entry of getPositions.
     */
    public int getX86Length() { return 17; }
    public int getX86Count() { return 5; }
    /**
     * Both this array and getPositions have 24 entries and pair index by index, so they must stay
     * the same length.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[24];
microcodes[0] = 14;
microcodes[1] = 308;
microcodes[2] = 169;
microcodes[3] = 155;
microcodes[4] = 0;
microcodes[5] = 255;
microcodes[6] = 6672;
microcodes[7] = 200;
microcodes[8] = 14;
microcodes[9] = 307;
microcodes[10] = 3;
microcodes[11] = 4;
microcodes[12] = 169;
microcodes[13] = 209;
microcodes[14] = 0;
microcodes[15] = 14;
microcodes[16] = 307;
microcodes[17] = 169;
microcodes[18] = 155;
microcodes[19] = 0;
microcodes[20] = 2;
microcodes[21] = 255;
microcodes[22] = -1111;
microcodes[23] = 472;
return microcodes;
    }
    /**
     * Entries never decrease, and their distinct values are 2, 7, 10, 12 and 17. The fault
     * handlers in execute advance eip by 0, 7, 10 and 12, each the distinct value just before the
     * faulting step's own entry.
     */
    public int[] getPositions() {
        int[] positions = new int[24];
positions[0] = 2;
positions[1] = 2;
positions[2] = 2;
positions[3] = 2;
positions[4] = 2;
positions[5] = 7;
positions[6] = 7;
positions[7] = 7;
positions[8] = 10;
positions[9] = 10;
positions[10] = 10;
positions[11] = 10;
positions[12] = 10;
positions[13] = 10;
positions[14] = 10;
positions[15] = 12;
positions[16] = 12;
positions[17] = 12;
positions[18] = 12;
positions[19] = 12;
positions[20] = 17;
positions[21] = 17;
positions[22] = 17;
positions[23] = 17;
return positions;
    }
 }
