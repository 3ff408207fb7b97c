/*
 * Runs a three-step block: CX of ecx goes through DEC, ebp has the immediate 6 subtracted, and a
 * conditional jump uses the sign flag of that subtraction. All results stay in locals until the
 * jump helper returns; then the six SUB flags, eip, ebp and ecx are written. If the jump throws
 * ProcessorException, the catch path writes the flags, ebp and ecx, advances eip by 5 and hands
 * the fault to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_901311322 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
	int x86Count = 3;
	int ecx;
	// The original ecx is kept in a local because the catch path rebuilds the CX result from it.
	int ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx = processor.ecx,
		ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
	int reg0_nef_LOAD0_EBP_ebp;
	int reg1_nef_LOAD1_ID_immediate;
	int reg0_nef_SUB_reg0_reg1;
	// Each intermediate is kept for later use. The old ebp feeds reg2_nef_SUB_reg0, and the
	// immediate 6 feeds the carry, auxiliary and overflow helpers. The difference is both the
	// stored ebp and the input for the sign, zero and parity flags.
	int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
		reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6)));
	Segment cs = processor.cs;
	// 11 is the whole block length, as in getX86Length and the last getPositions value.
	int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
		11);
	int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20272);
	boolean sflag_nef_SUB_O32_FLAGS_reg0;
	// Only the sign flag is computed before the try, because the JNS helper needs it. The other
	// five flags wait until after the jump.
	boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	int eip_nef_JNS_O32_cs_eip_reg0_sflag;
	try {
	    eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
		    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, signFlag);
	} catch (ProcessorException e) {
	    // commit the state reached before the faulting jump, then hand the fault over
	    int ecx_nef_STORE0_CX_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
		    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
	    // ebp is committed from the kept SUB result, and the flags are rebuilt from the same
	    // inputs the normal path uses.
	    int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
	    int reg2_nef_SUB_reg0;
	    boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
		    reg1_nef_LOAD1_ID_immediate);
	    boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	    boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
	    boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
	    processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
	    processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
	    processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
	    processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
	    processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
	    processor.ebp = ebp_nef_STORE0_EBP_reg01;
	    processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
	    // 5 is the getPositions value just before the jump's entries, so eip points at the
	    // faulting jump once the DEC and SUB results are committed.
	    processor.eip += 5;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	int reg2_nef_SUB_reg0;
	// reg2_nef_SUB_reg0 comes from the old ebp, not from the difference. Carry, auxiliary and
	// overflow each take it alongside the immediate 6.
	boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
		reg1_nef_LOAD1_ID_immediate);
	boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
	boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
	processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
	processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
	processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
	processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
	processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
	// eip, ebp and ecx are replaced last, after all six flags have been set.
	processor.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
	processor.ebp = ebp_nef_STORE0_EBP_reg0;
	processor.ecx = ecx_nef_STORE0_CX_ecx_reg0;
	return x86Count;
    }

    public int getX86Length()
    {
	return 11;
    }

    public int getX86Count()
    {
	return 3;
    }

    public int[] getMicrocodes()
    {
	// Entries pair by index with getPositions, 14 each. Entry 6 repeats the SUB immediate 6 and
	// entry 12 the jump immediate 20272, so both change with execute.
	int[] codes = new int[14];
	codes[0] = 30;
	codes[1] = 77;
	codes[2] = 29;
	codes[3] = 78;
	codes[4] = 241;
	codes[5] = 168;
	codes[6] = 6;
	codes[7] = 16;
	codes[8] = 257;
	codes[9] = 167;
	codes[10] = 2;
	codes[11] = 255;
	codes[12] = 20272;
	codes[13] = 422;
	return codes;
    }

    public int[] getPositions()
    {
	// Runs end at 2, 5 and 11, giving three steps to match getX86Count. The catch path uses 5, and
	// 11 equals getX86Length.
	int[] positions = new int[14];
	positions[0] = 2;
	positions[1] = 2;
	positions[2] = 2;
	positions[3] = 2;
	positions[4] = 5;
	positions[5] = 5;
	positions[6] = 5;
	positions[7] = 5;
	positions[8] = 5;
	positions[9] = 5;
	positions[10] = 11;
	positions[11] = 11;
	positions[12] = 11;
	positions[13] = 11;
	return positions;
    }

    public String getDisplayString()
    {
	// Lists toString() followed by "index: code" lines, for example "12: 20272".
	StringBuilder builder = new StringBuilder();
	builder.append(toString()).append('\n');
	int[] uops = getMicrocodes();
	for ( int i = 0; i < uops.length; i++)
	    builder.append( i).append( ": ").append(uops[i]).append('\n');
	return builder.toString();
    }
}
