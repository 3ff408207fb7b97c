/*
 * Runs one compiled protected-mode block of four instructions: it loads a word from DS at
 * 0x28e0ba, XORs EAX with itself, merges the loaded word into AX, compares EAX with 0x4000 and
 * branches on the comparison. All register and flag results are kept in locals and written to the
 * Processor only at a commit point. There is one commit point for success and one in each fault
 * handler, so a fault leaves the CPU state as it was just before the faulting instruction. The
 * microcode, position and length methods describe the same block, and getDisplayString reads back
 * the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2014002360 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 on every path, matching getX86Count, whether the block completes or faults
     * part-way.
     */
    public int execute(Processor cpu) {
	int temp, tempReg0, tempReg1, tempReg2;
	Segment tempSeg;
	int tempInt;
	int tempOffset;
	int cpu_eax;

	// The memory load runs before the XOR so a fault is seen while EAX still holds its old value.
	tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28e0ba);
	try {
	    tempReg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSeg, temp);
	} catch (ProcessorException pe) {
	    // On a load fault the XOR still runs, and its result and flags are committed so the state
	    // reflects only the instruction before the load.
	    tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu_eax=cpu.eax);
	    tempReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu_eax);
	    tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempReg0, tempReg1);
	    cpu_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempReg0);
	    boolean cf_xor_eax_eax = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean pf_xor_eax_eax = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempReg0);
	    boolean zf_xor_eax_eax = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempReg0);
	    boolean sf_xor_eax_eax = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempReg0);
	    boolean of_xor_eax_eax = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28e0ba);
	    
	    cpu.setOverflowFlag(of_xor_eax_eax);
	    cpu.setSignFlag(sf_xor_eax_eax);
	    cpu.setZeroFlag(zf_xor_eax_eax);
	    cpu.setParityFlag(pf_xor_eax_eax);
	    cpu.setCarryFlag(cf_xor_eax_eax);
	    cpu.eax = cpu_eax;
	    // Advances past the 2-byte XOR only, so the handler sees EIP at the faulting load,
	    // matching position 2 in getPositions.
	    cpu.eip += 2;
	    cpu.handleProtectedModeException(pe);
	    return 4;
	}
	// Both operands come from the same EAX value, so their XOR clears the register before the
	// loaded word is merged in.
	tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu_eax=cpu.eax);
	tempReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu_eax);
	tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tempInt, tempReg1);
	cpu_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt);
	// Puts the loaded word into the low 16 bits; for example a word of 0x1234 leaves EAX as
	// 0x00001234, which is below 0x4000.
	cpu_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu_eax, tempReg0);
    
	tempSeg = cpu.cs;
	// 15 is the block's full length, so temp is the fall-through address and the base that the
	// offset of 11 is added to.
	temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
	tempOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
	// compare eax against 0x4000; only the flags are kept
	tempReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu_eax);
	tempReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16384);
	tempInt = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempReg0, tempReg1);
	// Keeps the original operand so the overflow, carry and auxiliary-carry helpers can be derived
	// from it together with the result.
	tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0);
	boolean of_cmp_eax = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt, tempReg1, tempReg2);
	boolean sf_cmp_eax = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt);
	try {
	    // Only OF and SF are needed to decide the branch, so the remaining flags are computed
	    // after this call on both paths.
	    temp = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(tempSeg, temp, tempOffset, of_cmp_eax, sf_cmp_eax);
	} catch(ProcessorException pe) {
	    boolean cf_cmp_eax = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2, tempReg1);
	    boolean pf_cmp_eax = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt);
	    boolean af_cmp_eax = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt, tempReg1, tempReg2);
	    boolean zf_cmp_eax = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    
	    cpu.setOverflowFlag(of_cmp_eax);
	    cpu.setSignFlag(sf_cmp_eax);
	    cpu.setZeroFlag(zf_cmp_eax);
	    cpu.setAuxiliaryCarryFlag(af_cmp_eax);
	    cpu.setParityFlag(pf_cmp_eax);
	    cpu.setCarryFlag(cf_cmp_eax);
	    cpu.eax = cpu_eax;
	    // 13 puts EIP at the jump instruction, the last position group in getPositions.
	    cpu.eip += 13;
	    cpu.handleProtectedModeException(pe);
	    return 4;
	}
	boolean cf_cmp_eax = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2, tempReg1);
	boolean pf_cmp_eax = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt);
	boolean af_cmp_eax = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt, tempReg1, tempReg2);
	boolean zf_cmp_eax = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(of_cmp_eax);
	cpu.setSignFlag(sf_cmp_eax);
	cpu.setZeroFlag(zf_cmp_eax);
	cpu.setAuxiliaryCarryFlag(af_cmp_eax);
	cpu.setParityFlag(pf_cmp_eax);
	cpu.setCarryFlag(cf_cmp_eax);
	// temp is either the fall-through address or the branch target chosen by the JNL helper.
	cpu.eip = temp;
	cpu.eax = cpu_eax;
	return 4;
    }

    /**
     * Equals the last entry of getPositions and the EIP update used in execute.
     */
    public int getX86Length() {
	return 15;
    }

    public int getX86Count() {
	return 4;
    }

    /**
     * Twenty entries, index-aligned with getPositions; getDisplayString prints them in this order.
     */
    public int[] getMicrocodes() {
	int[] r = new int[20];
	r[0] = 152;
	r[1] = 192;
	r[2] = 41;
	r[3] = 155;
	r[4] = 191;
	r[5] = 14;
	r[6] = 229;
	r[7] = 2678970;
	r[8] = 9;
	r[9] = 12;
	r[10] = 0;
	r[11] = 152;
	r[12] = 168;
	r[13] = 16384;
	r[14] = 16;
	r[15] = 167;
	r[16] = 2;
	r[17] = 8;
	r[18] = 11;
	r[19] = 149;
	return r;
    }

    /**
     * Each entry is the byte offset reached after the instruction that the matching microcode
     * belongs to; the groups end at 2, 8, 13 and 15.
     */
    public int[] getPositions() {
	int[] r = new int[20];
	r[0] = 2;
	r[1] = 2;
	r[2] = 2;
	r[3] = 2;
	r[4] = 2;
	r[5] = 8;
	r[6] = 8;
	r[7] = 8;
	r[8] = 8;
	r[9] = 8;
	r[10] = 8;
	r[11] = 13;
	r[12] = 13;
	r[13] = 13;
	r[14] = 13;
	r[15] = 13;
	r[16] = 15;
	r[17] = 15;
	r[18] = 15;
	r[19] = 15;
	return r;
    }

    /**
     * Produces the object's string form followed by one "index: value" line per microcode, for
     * example "0: 152".
     */
    public String getDisplayString() {
	StringBuilder sb = new StringBuilder();
	sb.append(this.toString()).append('\n');
	int[] ucodes = getMicrocodes();
	for (int i=0; i<ucodes.length; i++) {
	    sb.append(i).append(": ").append(ucodes[i]).append('\n');
	}
	return sb.toString();
    }
}
