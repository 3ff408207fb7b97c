/*
 * Executes a three-instruction protected-mode block on a Processor: AH in eax gets an OR with
 * immediate 1, ebp is reduced by 11, and a JNS-style branch is resolved from the sign of the new
 * ebp. Results go into locals first and are copied into cpu only after the branch helper returns,
 * in the order flags, eip, ebp, eax. If the branch helper throws ProcessorException, the catch
 * block commits eax, ebp and the flags, moves eip past the first two instructions and hands the
 * exception to the processor. The getters report the block's length, instruction count, microcodes
 * and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no instance state, so the block can be run repeatedly and each run depends only on
 * the cpu registers it reads.
 */
public class FAST_PM_348035954 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
	// Three is returned whether or not the branch faults.
	int x86Count = 3;
	int eax = cpu.eax;
	// Staged only; the write to cpu.eax happens after the branch or inside the catch block.
	int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
	int register0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	int register1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
	// This separate local lets register0 keep the original ebp for the carry, auxiliary-carry and
	// overflow computations.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(register0, register1);
	int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
	Segment x86SegCS = cpu.cs;
	// 12 is the block length (0x14 - 0x8), so this is the fall-through address after all three
	// instructions.
	int x86NextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
	int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20317);
	// Needed ahead of the branch call, which uses it to choose between x86NextEIP and the value
	// loaded from 20317.
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	int newEip;
	try 
	{
	    // Nothing in cpu has been written yet at this point, so a throw here leaves the catch
	    // block to decide what state to commit.
	    newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(x86SegCS, x86NextEIP, target, sflag);
	}
	catch (ProcessorException e)
	{
            // commit the two instructions before the jump, then hand the fault to the processor
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int register2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2, register1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, register2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, register2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // eip moves by 6, the second boundary in getPositions, not by the full 12.
            cpu.eip += 6;
            // Flags and registers are set before this call, so the handler sees the state after
            // the subtraction.
            cpu.handleProtectedModeException(e);
            return x86Count;
	}
	// Derived from register0 before the subtraction; the pair register2 and register1 drives the
	// carry result.
	int register2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(register0);
	boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(register2, register1);
	boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, register2);
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, register1, register2));
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	// The branch result is committed only after all six flags are set.
	cpu.eip = newEip;
	cpu.ebp = newEbp;
	cpu.eax = newEax;
	return x86Count;
    }
    
    public int getX86Length()
    {
	// 0x14 - 0x8 = 12, the same value used for x86NextEIP and for the final position entry.
	return 0x14 - 0x8;
    }
    
    public int getX86Count()
    {
	return 0x3;
    }

    public int[] getMicrocodes()
    {
	// Must stay the same length as getPositions (16), since the two arrays are read by matching
	// index.
	return new int[] {
            0x2e,
            0x1a,
            0x1,
            0x54,
            0x3c,
            0x27,
            0xf1,
            0xa8,
            0xb,
            0x10,
            0x101,
            0xa7,
            0x2,
            0xff,
            0x4f5d,
            0x1a6,

        };
    }
    
    public int[] getPositions()
    {
	// Sixteen entries in three runs (six of 3, six of 6, four of 12) that mark the three
	// instruction boundaries.
	return new int[] {
            0x3,
            0x3,
            0x3,
            0x3,
            0x3,
            0x3,
            0x6,
            0x6,
            0x6,
            0x6,
            0x6,
            0x6,
            0xc,
            0xc,
            0xc,
            0xc,

        };
    }

    public String getDisplayString()
    {
	StringBuilder builder = new StringBuilder();
	builder.append(toString()).append('\n');
	int[] ops = getMicrocodes();
	// Sixteen numbered lines follow the toString line, with values in decimal, so 0x4f5d prints as
	// 20317.
	for (int i = 0; i < ops.length; i++) 
            builder.append(i).append(": ").append(ops[i]).append('\n');
	return builder.toString();
    }
}
