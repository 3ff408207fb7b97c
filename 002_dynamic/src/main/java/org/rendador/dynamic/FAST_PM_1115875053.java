/*
 * Runs a fixed run of seven protected-mode x86 instructions (33 bytes) against the processor's
 * registers in one pass, without decoding each instruction. It loads two dwords from the stack
 * through SS at ESP+28 and ESP+8, forms EAX, EDX and ESI as four times a register, moves one stack
 * value to EBP, subtracts ESI from EAX and makes a JNL short jump. Results stay in locals until
 * the end and are written to the processor only then, so a fault at any step commits just the work
 * done before it. The microcode and position tables describe the same instructions for the
 * surrounding block machinery.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1115875053 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
	Segment seg0;
	int ueip = 0;
	Segment ss;
	// Segment and ESP are read once and reused, so both loads use the ESP value from entry.
	seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
	int addr0 = 0;
	int esp;
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp = cpu.esp);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);
	int reg0 = 0;
	try {
	    // This first memory read can fault; at that point nothing is committed and ueip is still
	    // 0, so EIP stays on the block's first instruction.
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch(ProcessorException pe) {
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 28);
	    cpu.eip += ueip;
	    cpu.handleProtectedModeException(pe);

	    return 7;
	}
	// Keep the ESP+28 value, which is later committed to EDX, before reg0 is reused for the second
	// load.
	int reg1_a = reg0;
	seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
	try {
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch(ProcessorException pe) {
	    // A fault on the second load leaves only the first instruction finished, so EDX gets the
	    // first loaded value and EIP moves past its 4 bytes, matching the position table's first
	    // entry.
	    reg1_a = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_a);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
	    cpu.edx = reg1_a;
	    cpu.eip += 4;
	    cpu.handleProtectedModeException(pe);

	    return 7;
	}
	int reg0_a = reg0;
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0);
	// These address steps read no memory: the computed address itself becomes the value, so EAX is
	// ECX*4; for example, ECX=3 gives EAX=12.
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(addr0, cpu.ecx);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
	int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0);
	// EDX becomes four times the value loaded from ESP+28, not four times the processor's old EDX.
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(addr0, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_a));
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
	int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
	int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_a);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(addr0, cpu.esi);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
	int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
	Segment cs = cpu.cs;
	// ueip is the address just past the whole block, the base the short jump is taken from.
	ueip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 33);
	int rel8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
	int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
	int reg2 = reg0;
	// Only OF and SF are needed before the jump, since JNL is taken when they are equal; the other
	// flags are worked out after the jump succeeds. For example, EAX=12 and ESI=20 give a negative
	// result with no overflow, so SF differs from OF and the jump is not taken.
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	int eip_a;
	try {
	    // The jump checks its target against CS and can fault.
	    eip_a = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, ueip, rel8, oflag, sflag);
	} catch(ProcessorException pe) {
	    // commit the state of the completed instructions before handling the fault
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(addr0, ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg1_a));
	    int edx_a = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0));
	    int ebp_a = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_a);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.esi = esi;
	    cpu.ebp = ebp_a;
	    cpu.edx = edx_a;
	    cpu.eax = eax;
	    // 31 is the offset of the jump in the position table, so EIP points at the faulting jump
	    // while all earlier results are committed.
	    cpu.eip += 31;
	    cpu.handleProtectedModeException(pe);

	    return 7;
	}
	boolean cflag_a = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	boolean pflag_a = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	boolean aflag_a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	boolean zflag_a = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag_a);
	cpu.setAuxiliaryCarryFlag(aflag_a);
	cpu.setParityFlag(pflag_a);
	cpu.setCarryFlag(cflag_a);
	// On success, all flags and registers are written together and EIP takes the jump's result.
	cpu.eip = eip_a;
	cpu.esi = esi;
	cpu.ebp = ebp;
	cpu.edx = edx;
	cpu.eax = eax;

	// Every exit path, faulting or not, returns 7, the same value as getX86Count.
	return 7;
    }

    public int getX86Length()
    {
	// Byte length of the seven instructions; it equals the last entry in getPositions.
	return 33;
    }

    public int getX86Count()
    {
	return 7;
    }

    public int[] getMicrocodes()
    {
	// Each group starts with one lone entry or a short run followed by its operands, and each
	// entry lines up one-to-one with getPositions, 43 entries each.
	return new int[] {
	    5, 
	    311, 3, 28, 169, 209, 0, 
	    5, 
	    311, 3, 8, 169, 257, 0, 
	    14, 
	    229, 0, 328, 79, 155, 0, 
	    14, 
	    229, 0, 333, 79, 207, 0, 
	    14, 
	    229, 0, 329, 79, 209, 0, 
	    152, 272, 
	    16, 
	    167, 2, 8, 16, 149
	};
    }

    public int[] getPositions()
    {
	// Each value is the byte offset just past the instruction that the matching microcode belongs
	// to, so the offsets rise 4, 8, 15, 22, 29, 31 and end at 33.
	return new int[] {
	    4, 
	    4, 4, 4, 4, 4, 4, 
	    8, 
	    8, 8, 8, 8, 8, 8, 
	    15, 
	    15, 15, 15, 15, 15, 15, 
	    22, 
	    22, 22, 22, 22, 22, 22, 
	    29, 
	    29, 29, 29, 29, 29, 29, 
	    31, 31, 31, 31, 
	    33, 33, 33, 33
	};
    }

}
