/*
 * Runs a fixed four-instruction sequence on the emulated processor in one call: edx gains 4, ebx
 * gains 280, the new edx is compared with 16, and a conditional branch with byte offset -30 picks
 * the next eip. Results stay in locals and are written to cpu only at the end of a path, so when
 * the branch helper throws, the catch block commits registers and flags itself before handing over
 * the exception. The getters describe the same block through its byte length, its instruction
 * count, and two equal-length tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__371100766 extends ProtectedModeTemplateBlock {
    /**
     * Returns iCount, 4, on both the normal and the fault path, the same value getX86Count
     * reports.
     */
    public int execute(Processor cpu) {
	int iCount = 4;
	int reg0;
	// The new edx is held in reg0 and reused as the compare input; cpu.edx is not written until
	// the end. Example: edx 12 gives reg0 16.
	reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
	int reg0_a;
	// ebx plus 280 is computed from cpu.ebx here but committed only on the success path.
	reg0_a = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
	int reg1_b;
	// eip advanced by the full block length of 14, matching getX86Length; this is the base the
	// branch helper gets with the -30 offset.
	reg1_b = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
	int reg0_c;
	final Segment seg0_nef_CS_cs = cpu.cs;
	reg0_c = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-30);
	int reg1_a;
	int reg2;
	int reg0_d;
	boolean f;
	// Only the zero flag is produced before the branch, because the jump needs it; reg1_a and reg2
	// keep the operands for the other flags. With reg0 16, 16 minus 16 is 0, so f is true.
	f = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_d = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1_a = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0), reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
	int reg0_e;
	// The branch helper receives cs and may throw a ProcessorException; its result is the next
	// eip.
	try { reg0_e = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_nef_CS_cs, reg1_b, reg0_c, f);
	} catch (ProcessorException pe) {
	    int reg0_f;
	    // cpu.ebx has not been written yet, so recomputing from it yields the same value as
	    // reg0_a.
	    reg0_f = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(280)));
	    final int reg3;
	    final boolean eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag;
	    final boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag;
	    final boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag;
	    final boolean of;
	    final boolean sf;
	    // The compare has already run, so all six flags are rebuilt from the saved operands before
	    // the exception is handled.
	    eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1_a), reg2);;
	    eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_d);;
	    eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_d, reg2, reg3);;
	    of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_d, reg2, reg3);;
	    sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_d);;
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(f);
	    cpu.setAuxiliaryCarryFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag);
	    cpu.setParityFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag);
	    cpu.setCarryFlag(eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag);
	    cpu.ebx = reg0_f;
	    cpu.edx = reg0;
	    // 12 equals the position value of the group before the last in getPositions, leaving eip 2
	    // bytes short of the 14-byte end.
	    cpu.eip += 12;
	    // Flags and registers are committed first, so handleProtectedModeException sees them
	    // already updated.
	    cpu.handleProtectedModeException(pe);
	    return iCount;
	}
	int reg0_g;
	int reg3;
	boolean eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag;
	boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag;
	boolean eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag;
	boolean of;
	boolean sf;
	// The five flags other than zero are derived only after the branch succeeds, from the operands
	// kept at the compare.
	eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1_a), reg2);;
	eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_d);;
	eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_d, reg2, reg3);;
	of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_d, reg2, reg3);;
	sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_d);;
	cpu.setOverflowFlag(of);
	cpu.setSignFlag(sf);
	cpu.setZeroFlag(f);
	cpu.setAuxiliaryCarryFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag);
	cpu.setParityFlag(eflags_nef_SUB_O32_FLAGS_reg0_reg1_reg2_pflag);
	cpu.setCarryFlag(eflags_nef_SUB_O32_FLAGS_reg2_reg0_reg0_reg1_reg0_reg2_cflag);
	// The helper's result replaces eip outright; the earlier 14-byte update was only its input.
	cpu.eip = reg0_e;
	cpu.ebx = reg0_a;
	cpu.edx = reg0_g = reg0;
	return iCount;
    }
    
    /**
     * Byte length of the block, the same 14 used for the eip update in execute.
     */
    public int getX86Length() {
        return 14;
    }
    
    /**
     * Instruction count, equal to iCount in execute.
     */
    public int getX86Count() {
        return 4;
    }
    
    /**
     * Holds 21 entries; getPositions returns the same number, one position per microcode.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x000000dc, 0x000000a8, 0x00000004, 0x00000014, 0x000000d1, 0x000000ca, 0x000000c7, 0x000000a8, 
            0x00000118, 0x00000014, 0x000000c8, 0x000000ca, 0x000000dc, 0x000000a8, 0x00000010, 0x00000010, 
            0x000000a7, 0x00000002, 0x00000008, 0xffffffe2, 0x00000017, 
        };
    }
    
    /**
     * Values rise through four groups, 3, 9, 12 and 14, one group per instruction counted by
     * getX86Count, and the last equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000009, 0x00000009, 
            0x00000009, 0x00000009, 0x00000009, 0x00000009, 0x0000000c, 0x0000000c, 0x0000000c, 0x0000000c, 
            0x0000000c, 0x0000000e, 0x0000000e, 0x0000000e, 0x0000000e, 
        };
    }
    
}
