/*
 * Runs a fixed pair of guest instructions as one compiled block against a Processor. execute reads
 * a byte through the DS segment at a 16-bit-masked offset built from the immediate 21, ANDs that
 * byte with 1 and derives the zero flag. It then passes that flag, CS, the advanced eip and the
 * displacement -42 to the JNZ helper, which yields the next eip. Results stay in locals and reach
 * cpu only at the end of a path, so a ProcessorException leaves the registers as they were before
 * the failing instruction. The remaining methods describe the block to its caller: byte length,
 * instruction count, the microcode and position tables, and a text dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1230903285 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
	int nextBlock = 2;
	Segment lseg0_nef_0_lseg_DS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int laddr0_nef_0_laddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 21));
	int lreg0_hef_0_limm_0;
	// A fault on this byte load happens inside the first instruction, before anything is
	// committed, so eip is left at the block start (the += 0) before the processor handles the
	// fault.
	try
	{
	    lreg0_hef_0_limm_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(lseg0_nef_0_lseg_DS, laddr0_nef_0_laddr);
	}
	catch(ProcessorException e)
	{
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 21));
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return nextBlock;
	}
	Segment lseg0_nef_0_lseg_CS = cpu.cs;
	// Built from the eip at block entry plus the block's full 7 bytes, so the jump helper works
	// from the address just past the block.
	int leip_nef_0_leip_x86length_0_limm_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
	int limm_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-42);
	int lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(lreg0_hef_0_limm_0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
	// Only the zero flag is needed before the jump; carry, parity, sign and overflow are computed
	// afterwards, separately on each exit.
	boolean lzflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0);
	int limm_0_limm_0_leip_x86length_0_limm_0;
	// If the jump helper throws, the AND has already completed, so its flags are committed and eip
	// is advanced 5 bytes to the start of the jump before the fault is handled.
	try{
	 limm_0_limm_0_leip_x86length_0_limm_0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(lseg0_nef_0_lseg_CS, leip_nef_0_leip_x86length_0_limm_0, limm_0, lzflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);
	}catch(ProcessorException e){
	 boolean lcflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	 boolean lpflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0);
	 boolean lsflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0);
	 boolean loflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	// Called on both exits of the jump before any cpu field is written.
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(loflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setSignFlag(lsflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setZeroFlag(lzflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setParityFlag(lpflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setCarryFlag(lcflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);
	cpu.eip += 5;
	cpu.handleProtectedModeException(e);
	return nextBlock;
	}
	 boolean lcflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	 boolean lpflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0);
	 boolean lsflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0);
	 boolean loflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(loflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setSignFlag(lsflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setZeroFlag(lzflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setParityFlag(lpflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);cpu.setCarryFlag(lcflag_nef_0_lflags_O8_0_lreg0_lreg0_lreg1_0_limm_0);
	// Normal exit: the flags are committed first, then eip takes whatever the jump helper
	// returned.
	cpu.eip = limm_0_limm_0_leip_x86length_0_limm_0;
	return nextBlock;
    }
    /**
     * The 7 bytes of both instructions; the same number is added to eip and is the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
	return 7;

    }
    public int getX86Count()
    {
	return 2;

    }
    /**
     * A new array is built on each call, so a caller may change it without affecting later calls.
     */
    public int[] getMicrocodes()
    {
	int[] temp =  
	{ 0xe,0x31, 0x15, 0x1, 0x16, 0x1a, 0x1, 0x39, 0x27, 0x0, 0x2, 0x8, -42, 0x17,};
	return temp;

    }
    /**
     * One entry per microcode, 14 in each array. The first ten hold 5, matching the eip += 5 used
     * when the jump faults, and the last four hold 7, matching getX86Length.
     */
    public int[] getPositions()
    {
	int[] temp =  
	{ 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0x7, 0x7, 0x7, 0x7,};
	return temp;

    }
    /**
     * Prints toString() followed by one "index: value" line per microcode in decimal, for example
     * "0: 14" first and "12: -42" for the displacement entry.
     */
    public String getDisplayString()
    {
	StringBuilder builder = new StringBuilder();
	builder.append(toString());
	builder.append('\n');
	int[] ucodes = getMicrocodes();
	for (int i = 0; i < ucodes.length; i++)
	{
	    builder.append(i);
	    builder.append(": ");
	    builder.append(ucodes[i]);
	    builder.append('\n');
	}
	return builder.toString();
    }
}
