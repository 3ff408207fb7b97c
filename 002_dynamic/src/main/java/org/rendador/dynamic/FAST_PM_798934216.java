/*
 * Runs two guest instructions in protected mode: it reads a 32-bit value from DS at a constant
 * offset, subtracts the immediate 0 from it, works out the arithmetic flags and then makes a
 * conditional jump based on overflow and sign. Each step calls a ProtectedModeUCodeStaticMethods
 * helper on local values. Processor state is written only at the end, or just before a fault is
 * handed to the processor. Every path returns 2, the same count that getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_798934216 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	boolean tempCflags;
	boolean tempPflags;
	boolean tempAflags;
	boolean tempZflags;
	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036488);
	int memValue = 0;
	// If the memory read faults, no instruction has finished, so eip stays at the block start and
	// no flags are written.
	try {
	    memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch (ProcessorException e) {
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036488);
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return 2;
	}
	int reg0Value = memValue;
	Segment cs = cpu.cs;
	// nextEip is eip plus the whole nine-byte block, and the jump helper takes it together with
	// offset 12.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
	int reg1Value = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Value, reg1Value);
	int result = difference;
	// Only overflow and sign are needed for the jump, so only they are computed now; carry,
	// parity, auxiliary and zero wait until a path is chosen.
	int reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Value);
	int minuend = reg2Value;
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1Value, minuend);
	boolean overflow = oflag;
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
	boolean sign = sflag;
	int targetEip;
	// If the jump faults, the subtraction has already finished, so all six flags are committed and
	// eip moves 7 bytes to the jump instruction before the exception is handled.
	try {
	    // conditional jump taken unless the comparison gave "less"
	    targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
	} catch (ProcessorException e) {
	    tempCflags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, reg1Value);
	    tempPflags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
	    tempAflags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1Value, minuend);
	    tempZflags = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(tempZflags);
	    cpu.setAuxiliaryCarryFlag(tempAflags);
	    cpu.setParityFlag(tempPflags);
	    cpu.setCarryFlag(tempCflags);
	    cpu.eip += 7;
	    cpu.handleProtectedModeException(e);
	    return 2;
	}
	tempCflags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, reg1Value);
	tempPflags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
	tempAflags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1Value, minuend);
	tempZflags = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(overflow);
	cpu.setSignFlag(sign);
	cpu.setZeroFlag(tempZflags);
	cpu.setAuxiliaryCarryFlag(tempAflags);
	cpu.setParityFlag(tempPflags);
	cpu.setCarryFlag(tempCflags);
	// The helper's result is stored whether or not the branch is taken.
	cpu.eip = targetEip;
	return 2;
    }

    /**
     * Must agree with the 9 passed to the EIP update in execute and with the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
	// Thirteen micro-op codes, one for each entry of getPositions.
	int[] buf = new int[13];
	buf[0] = 14;
	buf[1] = 229;
	buf[2] = 4872;
	buf[3] = 169;
	buf[4] = 168;
	buf[5] = 0;
	buf[6] = 16;
	buf[7] = 167;
	buf[8] = 0;
	buf[9] = 2;
	buf[10] = 8;
	buf[11] = 12;
	buf[12] = 149;
	return buf;
    }

    public int[] getPositions()
    {
	// The first nine micro-ops map to offset 7, which matches the eip += 7 used when the jump
	// faults; the last four map to 9, the block length.
	int[] buf = new int[13];
	buf[0] = 7;
	buf[1] = 7;
	buf[2] = 7;
	buf[3] = 7;
	buf[4] = 7;
	buf[5] = 7;
	buf[6] = 7;
	buf[7] = 7;
	buf[8] = 7;
	buf[9] = 9;
	buf[10] = 9;
	buf[11] = 9;
	buf[12] = 9;
	return buf;
    }
}
