/*
 * Runs a block of five x86 instructions on the Processor: SAR DL by 1, LAHF, AND AH with an
 * immediate, SUB EBP by 8, and a JNS. Results stay in locals until the end, so the cpu fields and
 * flags are written back in one group only after the jump has resolved. If the jump helper throws,
 * the catch block commits the state of the first four instructions, moves eip to the jump, and
 * passes the exception to the processor. The microcode and position arrays describe the same
 * block, and getDisplayString prints the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1521457309 extends ProtectedModeTemplateBlock{

	public int execute(Processor cpu){
		int eax, edx;
		boolean cflag, pflag, oflag, aflag, zflag, sflag;
		int reg0, reg1, reg2;
		// Both exits return this count of instructions, the same value getX86Count reports.
		int x86Count = 5;

		int dl;
		int shiftCount;
		int shifted;
		int lahfEax;
		int ebpValue;
		int subtrahend;
		int difference;
		int newEax, newEdx, newEbp;

		// SAR DL, 1
		eax=cpu.eax;
		// The SAR flag helpers take the prior flag value as an input along with the operands, so
		// each flag is read from the cpu before its helper runs.
		cflag=cpu.getCarryFlag();
		dl=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx=cpu.edx);
		reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O8_reg0(dl);
		shiftCount=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
		reg1=ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O8_reg1(shiftCount);
		cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O8_FLAGS_cflag_reg2_reg1(cflag, reg2, reg1);
		pflag=cpu.getParityFlag();
		shifted=ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O8_reg1_reg0(shiftCount, dl);
		pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O8_FLAGS_pflag_reg0_reg1(pflag, shifted, reg1);
		aflag=cpu.getAuxiliaryCarryFlag();
		zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O8_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shifted, reg1);
		sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O8_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shifted, reg1);
		// LAHF, then AND AH with the immediate
		lahfEax=ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax, cflag, pflag, aflag, zflag, sflag);
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax);
		reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-19);
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
		newEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, reg0);
		// DL gets its shifted value only here, against the edx captured when DL was loaded, so
		// cpu.edx itself is still untouched.
		newEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, shifted);
		// SUB EBP, 8
		ebpValue=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
		subtrahend=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
		difference=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, subtrahend);
		newEbp=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
		// JNS
		Segment cs=cpu.cs;
		// The fall-through address is the block start plus the whole block length of 15, which
		// equals getX86Length.
		int nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(32401);
		// The jump tests the sign of the SUB result, not the SAR result. The other SUB flags are
		// computed only after the jump, because JNS needs nothing but sflag.
		sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
		int eip;
		try {
		    // Nothing has been written to the cpu yet, so if this throws, the catch block can
		    // still build the pre-jump state from the locals.
		    eip=ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, reg0, sflag);
		} catch (ProcessorException e) {
		    // The catch repeats the AH, DL and EBP stores and all the SUB flag work, so the
		    // processor sees every instruction before the jump as completed.
		    reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax);
		    reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-19);
		    reg0=ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
		    newEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, reg0);
		    newEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, shifted);
		    newEbp=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
		    reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
		    cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, subtrahend);
		    pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
		    aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, reg2);
		    zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		    oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, reg2);

		    cpu.setOverflowFlag(oflag);
		    cpu.setSignFlag(sflag);
		    cpu.setZeroFlag(zflag);
		    cpu.setAuxiliaryCarryFlag(aflag);
		    cpu.setParityFlag(pflag);
		    cpu.setCarryFlag(cflag);
		    cpu.ebp = newEbp;
		    cpu.edx = newEdx;
		    cpu.eax = newEax;
		    // point eip at the faulting jump
		    cpu.eip += 9;
		    cpu.handleProtectedModeException(e);
		    return x86Count;
		}
		reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
		cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, subtrahend);
		pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
		aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, reg2);
		zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
		oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, reg2);

		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(zflag);
		cpu.setAuxiliaryCarryFlag(aflag);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);
		// eip is either nextEip or the jump target, whichever the helper chose from sflag.
		cpu.eip = eip;
		cpu.ebp = newEbp;
		cpu.edx = newEdx;
		cpu.eax = newEax;
		return x86Count;
}

public int getX86Length(){
	return 15;
}

public int getX86Count(){
	return 5;
}

public int[] getMicrocodes(){
	// The microcode and position arrays are parallel, with 23 entries each. The positions fall
	// into five runs ending at offsets 2, 3, 6, 9 and 15, one per counted instruction. The last
	// run ends at 15, the block length.
	int[] microcodes = new int[23];
	microcodes[0] = 110;
	microcodes[1] = 26;
	microcodes[2] = 1;
	microcodes[3] = 359;
	microcodes[4] = 115;
	microcodes[5] = 645;
	microcodes[6] = 173;
	microcodes[7] = 46;
	microcodes[8] = 26;
	microcodes[9] = -19;
	microcodes[10] = 57;
	microcodes[11] = 60;
	microcodes[12] = 39;
	microcodes[13] = 241;
	microcodes[14] = 168;
	microcodes[15] = 8;
	microcodes[16] = 16;
	microcodes[17] = 257;
	microcodes[18] = 167;
	microcodes[19] = 2;
	microcodes[20] = 255;
	microcodes[21] = 32401;
	microcodes[22] = 422;
	return microcodes;
}

public int[] getPositions(){
	int[] positions = new int[23];
	positions[0] = 2;
	positions[1] = 2;
	positions[2] = 2;
	positions[3] = 2;
	positions[4] = 2;
	positions[5] = 2;
	positions[6] = 3;
	positions[7] = 6;
	positions[8] = 6;
	positions[9] = 6;
	positions[10] = 6;
	positions[11] = 6;
	positions[12] = 6;
	positions[13] = 9;
	positions[14] = 9;
	positions[15] = 9;
	positions[16] = 9;
	positions[17] = 9;
	positions[18] = 9;
	positions[19] = 15;
	positions[20] = 15;
	positions[21] = 15;
	positions[22] = 15;
	return positions;
	}


/**
 * The output is the toString header, then one "index: value" line per microcode, for example "9:
 * -19".
 */
public String getDisplayString(){
	 StringBuilder builder = new StringBuilder();
	 builder.append(this.toString()).append('\n');
	 int[] microcodes = this.getMicrocodes();
	 for (int i = 0; i < microcodes.length; i++) {
	   builder.append(i).append(": ").append(microcodes[i]).append('\n');
	 }
	 return builder.toString();
   }
}
