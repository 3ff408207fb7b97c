/*
 * Runs a block of three x86 instructions on the Processor: MOV CH from DH, SUB EBP by 4, and a JNS
 * that uses the sign of the subtraction. The new ecx, ebp and flags stay in locals and reach the
 * cpu only after the jump helper returns. If the helper throws, the catch block commits the MOV
 * and SUB results, points eip at the jump and hands the exception to the processor. The microcode
 * and position arrays give the same block in another form.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__153870085 extends ProtectedModeTemplateBlock{

	public int execute(Processor cpu){
		int ecx;
		boolean cflag, pflag, oflag, aflag, zflag, sflag;
		int reg0, reg2;
		int x86Count = 3;

		int ebpValue;
		int subtrahend;
		int difference;
		int newEbp;

		// MOV CH, DH
		ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx, reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx));
		// SUB EBP, 4
		ebpValue=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
		subtrahend=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
		difference=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, subtrahend);
		newEbp=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
		// JNS
		Segment cs=cpu.cs;
		// The fall-through address is the start plus 11, the full block length that getX86Length
		// also reports.
		int nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
		// The immediate loaded here is the jump operand passed to the JNS helper along with the
		// fall-through address.
		reg0=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15506);
		// sflag comes from the 32-bit SUB result alone; the remaining SUB flags wait until the
		// jump has been resolved.
		sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
		int eip;
		try {
			    eip=ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, reg0, sflag);
			} catch (ProcessorException e) {
			    // cpu.ecx and cpu.edx have not been written yet, so recomputing the CH store from
			    // them gives the same value as before the throw.
			    ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(cpu.ecx, reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx));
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
			    cpu.ecx = ecx;
			    // point eip at the faulting jump
			    cpu.eip += 5;
			    cpu.handleProtectedModeException(e);
			    return x86Count;
			}
		// Carry, auxiliary carry and overflow are derived from the original EBP, the subtrahend 4
		// and the difference.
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
		// eip is whichever address the jump helper returned: nextEip if the sign flag is set,
		// otherwise its jump result.
		cpu.eip = eip;
		cpu.ebp = newEbp;
		cpu.ecx = ecx;
		return x86Count;
}

public int getX86Length(){
	return 11;
}

public int getX86Count(){
	return 3;
}

public int[] getMicrocodes(){
	// The position array has the same 12 entries, grouped as indices 0-1 at offset 2, 2-7 at 5,
	// and 8-11 at 11. That gives three groups for the three counted instructions.
	int[] microcodes = new int[12];
	microcodes[0] = 175;
	microcodes[1] = 144;
	microcodes[2] = 241;
	microcodes[3] = 168;
	microcodes[4] = 4;
	microcodes[5] = 16;
	microcodes[6] = 257;
	microcodes[7] = 167;
	microcodes[8] = 2;
	microcodes[9] = 255;
	microcodes[10] = 15506;
	microcodes[11] = 422;
	return microcodes;
}

public int[] getPositions(){
	int[] positions = new int[12];
	positions[0] = 2;
	positions[1] = 2;
	positions[2] = 5;
	positions[3] = 5;
	positions[4] = 5;
	positions[5] = 5;
	positions[6] = 5;
	positions[7] = 5;
	positions[8] = 11;
	positions[9] = 11;
	positions[10] = 11;
	positions[11] = 11;
	return positions;
	}


/**
 * The output is one header line from toString, followed by an "index: value" line for each of the
 * 12 microcodes, such as "10: 15506".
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
