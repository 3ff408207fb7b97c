/*
 * Runs a fixed four-instruction block. execute ANDs AH with 57, then ORs the result with 16, then
 * ANDs AL with 4 to get the zero flag. It passes that flag, CS, the eip after all 10 bytes and the
 * displacement 3 to the JNZ helper. The new eax and the flags stay in locals until the end, and
 * both exits write them to cpu, but only the normal exit writes the jump result to eip. The
 * length, count, microcode and position methods describe the block to its caller, and
 * getDisplayString dumps the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1265548286 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	// Returned on both exits; equal to getX86Count.
	int nextBlock = 4;
	// eax is read from cpu once; every later step builds on a local, and cpu.eax stays untouched
	// until one of the exits commits it.
	int leax = cpu.eax;
	int leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_AND_ES_AD_IB_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(leax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(leax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(57)));
	// AH is read from the AND result rather than the original eax, so the OR with 16 is applied on
	// top of the masked value.
	int leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_OR_ES_AD_IB_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_AND_ES_AD_IB_0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_AND_ES_AD_IB_0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
	Segment lseg0_nef_0_lseg_CS = cpu.cs;
	int leip_nef_0_leip_x86length_0_limm_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
	int limm_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
	// All flag values written later derive from this AND with 4; the two AH steps produce no flag
	// values in this code.
	int lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_OR_ES_AD_IB_0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4));
	boolean lzflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);
	int limm_0_limm_0_leip_x86length_0_limm_x86length;
	try{
	 limm_0_limm_0_leip_x86length_0_limm_x86length = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(lseg0_nef_0_lseg_CS, leip_nef_0_leip_x86length_0_limm_x86length, limm_0, lzflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);
	}catch(ProcessorException e){
	 boolean lcflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	 boolean lpflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);
	 boolean lsflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);
	 boolean loflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	cpu.setOverflowFlag(loflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setSignFlag(lsflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setZeroFlag(lzflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setParityFlag(lpflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setCarryFlag(lcflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.eax = leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_OR_ES_AD_IB_0;
	cpu.eip += 8;
	cpu.handleProtectedModeException(e);
	return nextBlock;
	}
	 boolean lcflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	 boolean lpflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);
	 boolean lsflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);
	 boolean loflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	// Normal exit commits the five flags, then eip from the jump helper, then eax.
	cpu.setOverflowFlag(loflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setSignFlag(lsflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setZeroFlag(lzflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setParityFlag(lpflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.setCarryFlag(lcflag_nef_0_lreg0_nef_0_limm_0_lreg0_lreg1_0_limm_0_C0);cpu.eip = limm_0_limm_0_leip_x86length_0_limm_x86length;cpu.eax = leax_nef_0_leax_STORE0_AH_leax_lreg0_leax_lreg0_OR_ES_AD_IB_0;
	return nextBlock;
    }
    /**
     * 10 bytes in total, the last entry of getPositions and the amount added to eip before the
     * jump.
     */
    public int getX86Length()
    {
	return 10;

    }
    public int getX86Count()
    {
	return 4;

    }
    /**
     * A fresh array on every call; entries 3 and 9 hold the immediates 57 and 16, and entry 19
     * holds the displacement 3.
     */
    public int[] getMicrocodes()
    {
	int[] temp =  
	{ 0x2e, 0x1a, 0x39, 0x39, 0x3c, 0x27, 0x2e, 0x1a, 0x10, 0x54, 0x3c, 0x27, 0x22, 0x1a, 0x4, 0x39, 0x27, 0x2, 0x8, 0x3, 0x17,};
	return temp;

    }
    /**
     * 21 entries, one per microcode, grouped by the values 3, 6, 8 and 10. The 8 matches the eip
     * += 8 used on a jump fault, and the 10 matches getX86Length.
     */
    public int[] getPositions()
    {
	int[] temp =  
	{ 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x8, 0x8, 0x8, 0x8, 0x8, 0xa, 0xa, 0xa, 0xa,};
	return temp;

    }
    /**
     * Same format as the other blocks: toString(), then decimal lines, the first being "0: 46".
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
