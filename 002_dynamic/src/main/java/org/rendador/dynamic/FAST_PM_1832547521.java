/*
 * Runs a fixed, straight-line run of five x86 instructions spanning 11 bytes against a Processor
 * in protected mode, with each step done by static microcode helpers in
 * ProtectedModeUCodeStaticMethods. execute first computes every intermediate value in locals and
 * only writes registers, flags and EIP back to the cpu once a path commits, so the cpu is
 * untouched until then. Two calls can throw ProcessorException: the DWORD memory load and the
 * conditional jump. Each has its own catch that commits only the state reached so far, adjusts
 * EIP, and hands the exception to cpu.handleProtectedModeException. The other three methods return
 * static metadata describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1832547521 extends ProtectedModeTemplateBlock {

    /**
     * Returns the instruction count 5 on every path, including both exception paths, so the caller
     * counts the block the same way whether it completed or not.
     */
    public int execute(Processor cpu) {
	int x86Count = 5;
	// The DWORD load reads through the DS segment at an address built from EAX with a zero
	// displacement; if it throws, nothing has been written to cpu yet.
	Segment seg0_nef_LOAD_SEG_DS_ds_var = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int addr0_nef_ADDR_EAX_addr0_eax_var = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_var;
	try {
	    reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_var = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_var, addr0_nef_ADDR_EAX_addr0_eax_var);
	} catch(ProcessorException e) {
            // When the load fails, only EBX is committed (copied from the entry EAX) and EIP
            // advances by 2, the first position value in getPositions; EAX, EDX and the flags keep
            // their entry values.
            int block_ebx_ss_var;
            int block_reg0_nef_LOAD0_EAX_eax_var;
	    block_reg0_nef_LOAD0_EAX_eax_var = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	    block_ebx_ss_var = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(block_reg0_nef_LOAD0_EAX_eax_var);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            cpu.ebx = block_ebx_ss_var;
            cpu.eip += 2;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The loaded DWORD is carried through copies and ends up in EDX at commit time.
	int reg0_nef_MOV_reg0_mem_var = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_var;
	int reg0_nef_LOAD0_EAX_eax_var = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	int reg1_nef_LOAD1_ID_immediate_var = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
	// EAX is combined with the immediate 12 by the ADD helper; the result stays in a local and
	// only becomes cpu.eax when a path commits.
	int reg0_nef_ADD_reg0_reg1_var = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax_var, reg1_nef_LOAD1_ID_immediate_var);
	int reg0_nef_MOV_reg0_mem_copy_var = reg0_nef_MOV_reg0_mem_var;
	int eax_nef_STORE0_EAX_reg0_var = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1_var);
	int block_edx_ss_var = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_MOV_reg0_mem_copy_var);
	// EBX takes the entry EAX read straight from cpu.eax, not the updated value, because cpu.eax
	// has not been written yet at this point.
	int block_ebx_ss_var = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	Segment cs_var = cpu.cs;
	// The jump helper later receives EIP advanced by 11, the block length from getX86Length,
	// together with the signed offset -15 and the carry flag.
	int eip_nef_EIP_UPDATE_eip_x86length_var = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
	int reg0_nef_LOAD0_IB_immediate_var = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-15);
	int reg0_nef_LOAD0_EAX_eax_copy_var = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_var);
	int reg2_nef_SUB_reg0_var = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_copy_var);
	int reg1_nef_LOAD1_ECX_ecx_var = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
	// The carry flag is computed ahead of the other flags because the conditional jump depends on
	// it; it is derived from the updated EAX (through reg2) and ECX.
	boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_var = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_var, reg1_nef_LOAD1_ECX_ecx_var);
	boolean block_cflag_nef_SUB_O32_FLAGS_reg2_reg1_var = cflag_nef_SUB_O32_FLAGS_reg2_reg1_var;
        int block_eip_nef_JC_O8_cs_eip_reg0_cflag_var;
        // The jump helper also takes CS and may throw, so its result is kept in a local until the
        // normal-path commit.
        try {
            block_eip_nef_JC_O8_cs_eip_reg0_cflag_var = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cs_var, eip_nef_EIP_UPDATE_eip_x86length_var, reg0_nef_LOAD0_IB_immediate_var, block_cflag_nef_SUB_O32_FLAGS_reg2_reg1_var);
        } catch(ProcessorException e) {
            // If the jump throws, the subtraction and all six flags are still computed and
            // committed along with EBX, EDX and the updated EAX, and EIP advances by 9, the fourth
            // distinct value in getPositions.
            int exception_reg0_nef_SUB_reg0_reg1_var;
            boolean block_pflag_nef_SUB_O32_FLAGS_reg0_var;
            boolean block_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var;
            boolean block_zflag_nef_SUB_O32_FLAGS_reg0_var;
            boolean block_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var;
            boolean block_sflag_nef_SUB_O32_FLAGS_reg0_var;
            int exception_ebx_ss_var;
            int exception_edx_ss_var;
            exception_edx_ss_var = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_MOV_reg0_mem_copy_var);
            exception_ebx_ss_var = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            exception_reg0_nef_SUB_reg0_reg1_var = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_copy_var, reg1_nef_LOAD1_ECX_ecx_var);
            block_pflag_nef_SUB_O32_FLAGS_reg0_var = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(exception_reg0_nef_SUB_reg0_reg1_var);
            block_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(exception_reg0_nef_SUB_reg0_reg1_var, reg1_nef_LOAD1_ECX_ecx_var, reg2_nef_SUB_reg0_var);
            block_zflag_nef_SUB_O32_FLAGS_reg0_var = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(exception_reg0_nef_SUB_reg0_reg1_var);
            block_sflag_nef_SUB_O32_FLAGS_reg0_var = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(exception_reg0_nef_SUB_reg0_reg1_var);
            block_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(exception_reg0_nef_SUB_reg0_reg1_var, reg1_nef_LOAD1_ECX_ecx_var, reg2_nef_SUB_reg0_var);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(block_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var);
            cpu.setSignFlag(block_sflag_nef_SUB_O32_FLAGS_reg0_var);
            cpu.setZeroFlag(block_zflag_nef_SUB_O32_FLAGS_reg0_var);
            cpu.setAuxiliaryCarryFlag(block_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var);
            cpu.setParityFlag(block_pflag_nef_SUB_O32_FLAGS_reg0_var);
            cpu.setCarryFlag(block_cflag_nef_SUB_O32_FLAGS_reg2_reg1_var);
            cpu.ebx = exception_ebx_ss_var;
            cpu.edx = exception_edx_ss_var;
            cpu.eax = eax_nef_STORE0_EAX_reg0_var;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
	// On the normal path the other five flags come from the SUB result; the difference itself is
	// never stored in a register, only its flags.
	int reg0_nef_SUB_reg0_reg1_var;
	boolean block_pflag_nef_SUB_O32_FLAGS_reg0_var;
	boolean block_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var;
	boolean block_zflag_nef_SUB_O32_FLAGS_reg0_var;
	boolean block_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var;
	boolean block_sflag_nef_SUB_O32_FLAGS_reg0_var;
	reg0_nef_SUB_reg0_reg1_var = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_copy_var, reg1_nef_LOAD1_ECX_ecx_var);
	block_pflag_nef_SUB_O32_FLAGS_reg0_var = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_var);
	block_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_var, reg1_nef_LOAD1_ECX_ecx_var, reg2_nef_SUB_reg0_var);
	block_zflag_nef_SUB_O32_FLAGS_reg0_var = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_var);
	block_sflag_nef_SUB_O32_FLAGS_reg0_var = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_var);
	block_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_var, reg1_nef_LOAD1_ECX_ecx_var, reg2_nef_SUB_reg0_var);
	// The memory-address state is reset before any flag or register is written, matching the same
	// step in the jump's catch block.
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(block_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var);
	cpu.setSignFlag(block_sflag_nef_SUB_O32_FLAGS_reg0_var);
	cpu.setZeroFlag(block_zflag_nef_SUB_O32_FLAGS_reg0_var);
	cpu.setAuxiliaryCarryFlag(block_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_var);
	cpu.setParityFlag(block_pflag_nef_SUB_O32_FLAGS_reg0_var);
	cpu.setCarryFlag(block_cflag_nef_SUB_O32_FLAGS_reg2_reg1_var);
        // EIP takes the jump helper's result, which covers both the taken and not-taken outcomes,
        // so no separate length adjustment is applied here.
        cpu.eip = block_eip_nef_JC_O8_cs_eip_reg0_cflag_var;
        cpu.ebx = block_ebx_ss_var;
        cpu.edx = block_edx_ss_var;
        cpu.eax = eax_nef_STORE0_EAX_reg0_var;
	return x86Count;
    }

    /**
     * Byte length of the whole block; the same 11 is passed to the EIP update in execute and
     * equals the last entry of getPositions.
     */
    public int getX86Length() {
	return 11;
    }

    /**
     * Must agree with the x86Count that execute returns on every path.
     */
    public int getX86Count() {
	return 5;
    }

    /**
     * Builds a new 21-element array on each call; its length matches getPositions, which gives one
     * position per entry here.
     */
    public int[] getMicrocodes() {
	int[] retval = new int[21];
	retval[0] = 152;
	retval[1] = 200;
	retval[2] = 14;
	retval[3] = 307;
	retval[4] = 169;
	retval[5] = 209;
	retval[6] = 0;
	retval[7] = 152;
	retval[8] = 168;
	retval[9] = 12;
	retval[10] = 20;
	retval[11] = 155;
	retval[12] = 202;
	retval[13] = 152;
	retval[14] = 219;
	retval[15] = 16;
	retval[16] = 167;
	retval[17] = 2;
	retval[18] = 8;
	retval[19] = -15;
	retval[20] = 72;
	return retval;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode. Values never decrease and fall into five
     * groups at 2, 4, 7, 9 and 11, as many groups as getX86Count, ending at the block length 11.
     */
    public int[] getPositions() {
	int[] retval = new int[21];
	retval[0] = 2;
	retval[1] = 2;
	retval[2] = 4;
	retval[3] = 4;
	retval[4] = 4;
	retval[5] = 4;
	retval[6] = 4;
	retval[7] = 7;
	retval[8] = 7;
	retval[9] = 7;
	retval[10] = 7;
	retval[11] = 7;
	retval[12] = 7;
	retval[13] = 9;
	retval[14] = 9;
	retval[15] = 9;
	retval[16] = 9;
	retval[17] = 11;
	retval[18] = 11;
	retval[19] = 11;
	retval[20] = 11;
	return retval;
    }

}
