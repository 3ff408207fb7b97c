/*
 * Runs two protected-mode x86 instructions (5 bytes) in one pass: it reads a dword from DS at
 * ECX+46, compares EBP against it and makes a JZ short jump. The flags stay in locals and are
 * committed to the processor after the jump or in its fault handler. A fault during the load
 * commits nothing. The microcode and position tables describe the same two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1121598210 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
	Segment seg0;
	int ueip = 0;
	seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int addr0 = 0;
	int ecx;
	// ECX is read once so the fault path can rebuild the same address.
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0, ecx = cpu.ecx);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 46);
	int reg1 = 0;
	try {
	    // If this read faults, ueip is still 0, so EIP is left unchanged, pointing at the load,
	    // and no registers or flags are written.
	    reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch(ProcessorException pe) {
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 46);
	    cpu.eip += ueip;
	    cpu.handleProtectedModeException(pe);

	    return 2;
	}
	int reg1_a = reg1;
	Segment cs = cpu.cs;
	// EIP plus 5, the end of the block, is the base for the short jump.
	ueip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
	int rel8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
	int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	int reg0_a = reg0;
	// The result is EBP minus the loaded value; only ZF is needed before the jump, since JZ is
	// taken when it is zero. For example, EBP=0x40 and a loaded 0x40 give ZF set.
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_a);
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	int eip_a;
	try {
	    // The jump checks its target against CS and can fault.
	    eip_a = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, ueip, rel8, zflag);
	} catch(ProcessorException pe) {
	    // commit the flags of the completed compare before handling the fault
	    int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_a);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1_a);
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1_a, reg2);
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1_a, reg2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    // 3 is the end of the load in the position table, so EIP points at the faulting jump while
	    // the compare's flags are committed.
	    cpu.eip += 3;
	    cpu.handleProtectedModeException(pe);

	    return 2;
	}
	// The remaining five flags are worked out only once the jump has succeeded, from the original
	// EBP kept in reg0_a.
	int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_a);
	boolean cflag_a = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1_a);
	boolean pflag_a = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	boolean aflag_a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1_a, reg2);
	boolean sflag_a = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	boolean oflag_a = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1_a, reg2);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(oflag_a);
	cpu.setSignFlag(sflag_a);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag_a);
	cpu.setParityFlag(pflag_a);
	cpu.setCarryFlag(cflag_a);
	cpu.eip = eip_a;

	// Both paths return 2, the same value as getX86Count.
	return 2;
    }

    public int getX86Length()
    {
	return 5;
    }

    public int getX86Count()
    {
	return 2;
    }

    public int[] getMicrocodes()
    {
	// The entries line up one-to-one with getPositions, 13 each.
	return new int[] {
	    241, 
	    14, 308, 3, 46, 215, 
	    16, 
	    167, 
	    0, 2, 8, 5, 45
	};
    }

    public int[] getPositions()
    {
	// Offsets 3 and 5 are the ends of the two instructions, and 5 equals getX86Length.
	return new int[] {
	    3, 
	    3, 3, 3, 3, 3, 3, 3, 3, 
	    5, 5, 5, 5
	};
    }

}
