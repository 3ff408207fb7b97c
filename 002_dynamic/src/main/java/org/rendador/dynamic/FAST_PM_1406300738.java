/*
 * Executes a 7-byte protected-mode sequence as one block. It loads the dword at [EBX + 4] into
 * ECX, subtracts ECX from EAX to set the flags, and takes a conditional short branch on the zero
 * flag. ECX, the six flags and EIP are written to the Processor only after the branch target is
 * known. A fault in the load or in the branch commits only the effects of the instructions before
 * it, then moves EIP to the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1406300738 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	int cycles = 3;
	Segment seg_ds0;
	int addr0;

	// Load the dword at [EBX + 4]
	seg_ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	// Effective address is EBX + 4 within DS.
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 0x4);
	int stored_reg0;
	try {
	    stored_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds0, addr0);
	} catch (ProcessorException x86e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 0x4);
	    // The load is the first instruction, so nothing is committed and EIP stays at the block
	    // start.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	// The loaded value stays local until commit, yet the comparison below already uses it.
	int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(stored_reg0);
	// Compare EAX with ECX and branch if not equal
	Segment seg_cs0 = cpu.cs;
	// The fall-through address (block start + 7); the branch displacement of 8 is applied relative
	// to it.
	int reg0_addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
	int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x8);
	int sub_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	int sub_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx0);
	int sub_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sub_reg0, sub_reg1);
	// Only the zero flag is needed before the branch, so the other five flags are derived later,
	// on both the fault path and the normal path.
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(sub_result);
	int eip1;
	try {
	    eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg_cs0, reg0_addr0, reg0, zflag);
	} catch (ProcessorException x86e) {
	    // Fault in the branch: the compare finished, so all six flags and ECX are committed and
	    // EIP moves 5 bytes to the branch instruction.
	    int sub_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_reg0);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_reg2, sub_reg1);
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_result);
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, sub_reg1, sub_reg2);
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_result);
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, sub_reg1, sub_reg2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(zflag);
	    cpu.setAuxiliaryCarryFlag(aflag);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);
	    cpu.ecx = ecx0;
	    cpu.eip += 5;
	    cpu.handleProtectedModeException(x86e);
	    return cycles;
	}
	// Flush pending operations
	int sub_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_reg0);
	boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(sub_reg2, sub_reg1);
	boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(sub_result);
	boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, sub_reg1, sub_reg2);
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(sub_result);
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(sub_result, sub_reg1, sub_reg2);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	// eip1 is either the fall-through address or that address plus 8, depending on zflag.
	cpu.eip = eip1;
	cpu.ecx = ecx0;
	return cycles;
    }

    public int getX86Length() { return 7; }
    public int getX86Count() { return 3; }
    /**
     * One entry per micro-operation (15), in execution order.
     */
    public int[] getMicrocodes() { return new int[]{14, 310, 3, 4, 169, 205, 0, 152, 219, 16, 167, 2, 8, 8, 23}; }
    /**
     * Runs parallel to getMicrocodes. Offsets never decrease and end at 7, the block length.
     */
    public int[] getPositions() { return new int[]{3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7}; }
}
