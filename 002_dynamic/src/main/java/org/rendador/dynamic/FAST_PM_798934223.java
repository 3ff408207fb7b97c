/*
 * Runs two guest instructions in protected mode: it reads a 32-bit value from DS at a fixed
 * offset, subtracts the immediate 0 and jumps conditionally on zero, sign and overflow.
 * Intermediate results stay in locals returned by ProtectedModeUCodeStaticMethods helpers. The
 * Processor is updated only when the block finishes or when a fault is passed to
 * handleProtectedModeException. Each exit returns 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_798934223 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	boolean tempCflags;
	boolean tempPflags;
	boolean tempAflags;
	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036488);
	int memValue = 0;
	// A fault on the read returns before any flag or register is changed, and eip keeps the block
	// start.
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
	// The block is nine bytes long, so nextEip is eip + 9, the base that the jump helper receives
	// with offset 12.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
	int reg1Value = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0Value, reg1Value);
	int result = difference;
	// Zero, sign and overflow are computed before the jump because it tests all three. For
	// example, if memory holds 0, the difference is 0 and zero is true, so the result counts as
	// "less or equal" and the jump is not taken.
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean zero = zflag;
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
	boolean sign = sflag;
	int reg2Value = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0Value);
	int minuend = reg2Value;
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1Value, minuend);
	boolean overflow = oflag;
	int targetEip;
	// On a jump fault the subtraction is complete, so its flags are committed and eip advances 7
	// bytes to the jump instruction before the exception is raised.
	try {
	    // conditional jump taken unless the comparison gave "less or equal"
	    targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zero, sign, overflow);
	} catch (ProcessorException e) {
	    tempCflags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, reg1Value);
	    tempPflags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
	    tempAflags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1Value, minuend);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setAuxiliaryCarryFlag(tempAflags);
	    cpu.setParityFlag(tempPflags);
	    cpu.setCarryFlag(tempCflags);
	    cpu.eip += 7;
	    cpu.handleProtectedModeException(e);
	    return 2;
	}
	// Carry, parity and auxiliary are derived only after the jump succeeds, because the jump does
	// not read them.
	tempCflags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, reg1Value);
	tempPflags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
	tempAflags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1Value, minuend);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(overflow);
	cpu.setSignFlag(sign);
	cpu.setZeroFlag(zero);
	cpu.setAuxiliaryCarryFlag(tempAflags);
	cpu.setParityFlag(tempPflags);
	cpu.setCarryFlag(tempCflags);
	cpu.eip = targetEip;
	return 2;
    }

    /**
     * Must match the 9 used for nextEip and the last position entry.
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
	// The last code differs from the one in the JNL block at the same position.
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
	buf[12] = 156;
	return buf;
    }

    public int[] getPositions()
    {
	// Positions 7 and 9 split the micro-ops between the seven-byte load-and-subtract instruction
	// and the jump that ends the block.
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
