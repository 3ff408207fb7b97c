/*
 * Runs two precompiled protected-mode instructions as one block: it negates EAX with full flag
 * updates, then returns near by popping EIP from the stack. All results stay in locals until every
 * faulting step has passed. If the return faults, only the negation is committed before the
 * processor's exception handler takes over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_229993997 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	int reg0 = 0, reg1 = 0;
	Segment seg = null;
	int val0 = 0, val1 = 0;
	boolean flag = false, pflag = false, aflag = false, zflag = false, sflag = false;
	int next_x86 = 2;
	seg = cpu.ss;
	try {
	// The stack read comes first, before any register changes. A fault here therefore leaves the
	// processor exactly as it was before the block, so the negation can be replayed alone in the
	// handler path.
	reg1 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg, cpu.esp);
	} catch (ProcessorException e) {
	// the NEG before the faulting RET still completes; commit it and step past it
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	flag = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(reg0);
	pflag = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(reg0);
	aflag = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(reg0);
	zflag = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(reg0);
	sflag = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(reg0);
	cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(reg0));
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(flag);
	cpu.eax = reg1;
	// The 2 is the negation's length, which leaves EIP on the faulting return.
	cpu.eip += 2;
	    cpu.handleProtectedModeException(e);
	    return next_x86;
	}
	// In the normal path the negated value, the new ESP and the flags are all computed before any
	// register is written.
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(reg0);
	val0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	val1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg, cpu.esp);
	// Every flag is derived from the already-negated value in reg0, not from the original EAX.
	flag = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(reg0);
	pflag = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(reg0);
	aflag = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(reg0);
	zflag = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(reg0);
	sflag = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(reg0);
	cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(reg0));
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(flag);
	// Committing EIP, ESP and EAX last keeps the block all-or-nothing once the stack read has
	// succeeded.
	cpu.eip = reg1;
	cpu.esp = val1;
	cpu.eax = val0;
	return next_x86;
    }

    public int getX86Length()
    {
	// The total 3 is the 2-byte negation plus the 1-byte return.
	return 3;
    }

    public int getX86Count()
    {
	return 2;
    }

    public int[] getMicrocodes()
    {
	int[] output = new int[6];
	output[0] = 152;
	output[1] = 182;
	output[2] = 155;
	output[3] = 657;
	output[4] = 2;
	output[5] = 475;
	return output;
    }

    /**
     * The first four microcodes sit at position 2, the end of the negation. The last two sit at 3,
     * the end of the block.
     */
    public int[] getPositions()
    {
	int[] output = new int[6];
	output[0] = 2;
	output[1] = 2;
	output[2] = 2;
	output[3] = 2;
	output[4] = 3;
	output[5] = 3;
	return output;
    }
}
