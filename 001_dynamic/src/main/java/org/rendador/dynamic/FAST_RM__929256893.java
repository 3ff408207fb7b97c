/*
 * Runs six real-mode instructions as one step: it pushes BP, copies the new SP into BP, lowers SP
 * by 12, loads the byte at SS:BP+4 into AL, compares AL with 7 and chooses the next EIP by a
 * jump-if-not-above test. The push and the byte load are the two calls that can throw. Each has
 * its own recovery path, which commits the work of the instructions before the failing one. In the
 * normal path all registers and flags go into the processor only at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__929256893 extends RealModeTemplateBlock {

	public int execute(Processor cpu) {
		int count = 6;
		Segment ss = cpu.ss;
		int ebp = cpu.ebp;
		// BP is read before the push so its old value is what goes onto the stack.
		int oldBp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
		int esp = cpu.esp;
		try {
			// If the push faults nothing has been written yet, so EIP is left at the block start.
			RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, oldBp, esp);
		}
		catch (ProcessorException e) {
			cpu.eip = cpu.eip + 0;
			cpu.handleRealModeException(e);
			return count;
		}		
		Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
		int pushedEsp;
		int newEbp;
		// The nested calls chain the push's SP update into the new BP and then into the address:
		// SP 0x0100 becomes 0x00FE after pushing a word, BP becomes 0x00FE, and the read address
		// is 0x0102 after the 16-bit mask.
		int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp)))), 4));
		int memByte;
		try {
			memByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
		}
		catch (ProcessorException e) {
			// commit the stack adjustment and its flags before raising the fault
			int faultEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(pushedEsp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)));
			// Each flag helper recomputes the same sum SP + (-12) rather than sharing one result;
			// the auxiliary and overflow helpers also take the immediate and the pre-add SP.
			boolean addCFlag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)));
			boolean addPFlag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)));
			boolean addAFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp)));
			boolean addZFlag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)));
			boolean addSFlag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)));
			boolean addOFlag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp)));
			RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), 4));
			cpu.setOverflowFlag(addOFlag);
			cpu.setSignFlag(addSFlag);
			cpu.setZeroFlag(addZFlag);
			cpu.setAuxiliaryCarryFlag(addAFlag);
			cpu.setParityFlag(addPFlag);
			cpu.setCarryFlag(addCFlag);
		    
			cpu.ebp = newEbp;
			cpu.esp = faultEsp;
			// The positions array shows the first three instructions end at offsets 1, 3 and 6, so
			// EIP + 6 is the start of the faulting load, with the earlier three already reflected
			// in BP, SP and the flags.
			cpu.eip = cpu.eip + 6;
			cpu.handleRealModeException(e);
			return count;
		}
		int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, memByte);
		// The normal path recomputes the SP adjustment here but drops its flags, because the
		// compare below sets all six that the fault path wrote.
		int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(pushedEsp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushedEsp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-12)));
		int al;
		int immediate;
		int subResult;
		boolean c7;
		boolean z7;
		// EIP moves past all 13 bytes, then JNA adds 4 when AL - 7 sets carry or zero: AL=7 gives
		// 0 and jumps, AL=3 borrows and jumps, AL=9 gives 2 and falls through.
		int nextEip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4), c7 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(subResult = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax), immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7))), z7 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(subResult));
		boolean p7 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(subResult);
		int reg2;
		// reg2 keeps the pre-subtraction AL, which the auxiliary and overflow helpers need
		// alongside the result and the immediate 7.
		boolean a7 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(subResult, immediate, reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
		boolean s7 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(subResult);
		boolean o7 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(subResult, immediate, reg2);
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// All processor writes come after the last call that can throw, so this path never leaves
		// a partial update.
		cpu.setOverflowFlag(o7);
		cpu.setSignFlag(s7);
		cpu.setZeroFlag(z7);
		cpu.setAuxiliaryCarryFlag(a7);
		cpu.setParityFlag(p7);
		cpu.setCarryFlag(c7);
		cpu.eip = nextEip;
		cpu.ebp = newEbp;
		cpu.esp = newEsp;
		cpu.eax = newEax;
		return count;
	}

	/**
	 * These must match execute: 13 is the EIP advance and 6 is the returned count.
	 */
	public int getX86Length() { return 13; }
	public int getX86Count() { return 6; }
    /**
     * Index-aligned with getPositions; both arrays hold 27 entries.
     */
    public int[] getMicrocodes() {
        return(new int[]{
        31, 4, 19, 17, 19, 
        27, -12, 20, 33, 35, 
        5, 7, 3, 4, 1, 
        22, 24, 0, 34, 26, 
        7, 16, 44, 2, 8, 
        4, 99, 
        });
    }
    /**
     * The last position, 13, equals getX86Length.
     */
    public int[] getPositions() {
        return(new int[]{
        1, 1, 3, 3, 6, 
        6, 6, 6, 6, 6, 
        9, 9, 9, 9, 9, 
        9, 9, 9, 11, 11, 
        11, 11, 11, 13, 13, 
        13, 13, 
        });
    }
	/**
	 * Same listing format as the first block: the toString text, then one index and microcode per
	 * line.
	 */
	public String getDisplayString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.toString()).append('\n');
		int[] ucode = getMicrocodes();
		for (int i = 0; i < ucode.length; i++)
			sb.append(i).append(": ").append(ucode[i]).append('\n');
		return sb.toString();
	}
}
