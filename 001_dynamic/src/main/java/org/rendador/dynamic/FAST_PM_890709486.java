/*
 * Runs a fixed four-step block against a Processor by chaining ProtectedModeUCodeStaticMethods
 * helpers into locals, and writes registers, flags and eip back only after the conditional-jump
 * helper returns. If that helper throws ProcessorException, the catch block commits the eax and
 * flag results of the earlier steps, moves eip to where the jump starts and passes the fault to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same block, so they must stay in step with execute and with each other.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_890709486 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
	int x86Count = 4;
	int eax;
	int eax_nef_STORE0_AH_eax_reg0;
	// eax is read once. The first STORE0_AH_eax result, built from the AND with -71, is kept in
	// its own local because both the OR with -112 here and the catch path build on it.
	int eax_nef_STORE0_AH_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = processor.eax,
		ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-71))),
		ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AH_eax_reg0),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	Segment cs = processor.cs;
	// The length passed is 11: the full block length from getX86Length and the last getPositions
	// value, not the length of the jump step alone.
	int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
		11);
	int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
	int reg0_nef_AND_reg0_reg1;
	boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
	// The zero flag has to exist before the try because the jump helper takes it as input. The
	// other flags are derived later from the same AND result.
	boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(processor.ecx),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
	int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
	try {
	    eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
		    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
	} catch (ProcessorException e) {
	    // commit the state reached before the faulting jump, then hand the fault over
	    int eax_nef_STORE0_AH_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AH_eax_reg0,
		    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AH_eax_reg0),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
	    // The flags are rebuilt here from reg0_nef_AND_reg0_reg1 in the same way as on the normal
	    // path, because the try block ends before any flag is set.
	    boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	    boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
	    boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
	    processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
	    processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
	    processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
	    processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
	    processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
	    processor.eax = eax_nef_STORE0_AH_eax_reg02;
	    // 9 is the getPositions value just before the entries of the last step, so eip points at
	    // the faulting jump. The count of 4 is still returned.
	    processor.eip += 9;
	    processor.handleProtectedModeException(e);
	    return x86Count;
	}
	// Until this point processor has only been read, never written. Flags are set only after the
	// jump succeeds, and eip and eax are written last.
	boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
	boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
	processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
	processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
	processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
	processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
	processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
	processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
	processor.eax = eax_nef_STORE0_AH_eax_reg01;
	return x86Count;
    }

    public int getX86Length()
    {
	return 11;
    }

    public int getX86Count()
    {
	// Matches x86Count in execute and the four distinct values 3, 6, 9 and 11 in getPositions.
	return 4;
    }

    public int[] getMicrocodes()
    {
	// Entries pair by index with getPositions, so both arrays hold 21. Entries 2, 8, 14 and 19
	// repeat the immediates -71, -112, -128 and 3 from execute and must change with them.
	int[] codes = new int[21];
	codes[0] = 46;
	codes[1] = 26;
	codes[2] = -71;
	codes[3] = 57;
	codes[4] = 60;
	codes[5] = 39;
	codes[6] = 46;
	codes[7] = 26;
	codes[8] = -112;
	codes[9] = 84;
	codes[10] = 60;
	codes[11] = 39;
	codes[12] = 146;
	codes[13] = 26;
	codes[14] = -128;
	codes[15] = 57;
	codes[16] = 39;
	codes[17] = 2;
	codes[18] = 8;
	codes[19] = 3;
	codes[20] = 23;
	return codes;
    }

    public int[] getPositions()
    {
	int[] positions = new int[21];
	// Values never decrease and split the entries into runs ending at 3, 6, 9 and 11. The last
	// value equals getX86Length.
	positions[0] = 3;
	positions[1] = 3;
	positions[2] = 3;
	positions[3] = 3;
	positions[4] = 3;
	positions[5] = 3;
	positions[6] = 6;
	positions[7] = 6;
	positions[8] = 6;
	positions[9] = 6;
	positions[10] = 6;
	positions[11] = 6;
	positions[12] = 9;
	positions[13] = 9;
	positions[14] = 9;
	positions[15] = 9;
	positions[16] = 9;
	positions[17] = 11;
	positions[18] = 11;
	positions[19] = 11;
	positions[20] = 11;
	return positions;
    }

    public String getDisplayString()
    {
	// The output is the toString() line, then one "index: code" line per entry, such as "0: 46".
	StringBuilder builder = new StringBuilder();
	builder.append(toString()).append('\n');
	int[] uops = getMicrocodes();
	for ( int i = 0; i < uops.length; i++)
	    builder.append( i).append( ": ").append(uops[i]).append('\n');
	return builder.toString();
    }
}
