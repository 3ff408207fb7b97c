/*
 * Runs four x86 instructions, 7 bytes in all, as one protected-mode block: EDI is copied to EDX,
 * EDI is decremented, EDX is ANDed with itself to set flags, and a short conditional jump with
 * offset 56 is taken when the zero flag is set. Register and flag results are computed into locals
 * and written to the Processor only after the jump target is known. If the jump raises a
 * ProcessorException, the catch block writes the same registers and flags, sets eip to the jump
 * and passes the exception on. The getters report the count, the length and the parallel microcode
 * and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_897008976 extends ProtectedModeTemplateBlock{
	/**
	 * Returns 4 on both paths. Example: with edi 0, edx0 is 0, the AND is 0, zeroFlag is true and
	 * the jump is taken; with edi 1, the AND is 1 and the jump is not taken.
	 */
	public int execute(Processor proc_0){
		int x86Count = 4;
		int edi = proc_0.edi;
		int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
		int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi));
		int edi0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(decremented);
		Segment segment0 = proc_0.cs;
		int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc_0.eip, 7);
		int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(56);
		// Both operands are edx0, so the result equals edx0; it serves only to derive flags and is
		// never stored to a register.
		int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx0),
				ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx0));
		boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		int eip0;
		try {
			// The jump is the only step that can throw, so every earlier result is final before
			// the try.
			eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment0, nextEip, jumpOffset, zeroFlag);
		} catch (ProcessorException e) {
			// commit the instructions completed before the fault
			int edi1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(decremented);
			boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
			// Unlike the other flags, the auxiliary carry is computed from the decrement result
			// rather than from andResult.
			boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
			boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
			proc_0.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
			proc_0.setSignFlag(signFlag);
			proc_0.setZeroFlag(zeroFlag);
			proc_0.setAuxiliaryCarryFlag(auxCarryFlag);
			proc_0.setParityFlag(parityFlag);
			proc_0.setCarryFlag(carryFlag);
			proc_0.edi = edi1;
			proc_0.edx = edx0;
			// 5 is the end offset of the AND step in getPositions, so eip points at the jump that
			// faulted, with EDI, EDX and flags already committed.
			proc_0.eip += 5;
			proc_0.handleProtectedModeException(e);
			return x86Count;
		}
		// Flags the jump does not need are computed only after it succeeds, and then all six are
		// written.
		boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
		boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
		proc_0.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
		proc_0.setSignFlag(signFlag);
		proc_0.setZeroFlag(zeroFlag);
		proc_0.setAuxiliaryCarryFlag(auxCarryFlag);
		proc_0.setParityFlag(parityFlag);
		proc_0.setCarryFlag(carryFlag);
		proc_0.eip = eip0;
		proc_0.edi = edi0;
		proc_0.edx = edx0;
		return x86Count;
	}
	public int getX86Count(){
		return 4;
	}
	public int getX86Length(){
		return 7;
	}
	public int[] getMicrocodes(){
		return new int[] {
208,209,208,77, 206,642,220,217,57,191,2,8,56,45
	};
	}
	/**
	 * End offsets 2, 3, 5 and 7 of the four instructions, one per microcode; 5 matches the fault
	 * path's eip advance.
	 */
	public int[] getPositions(){
		return new int[] {
2,2,3,3,3,3,5,5,5,5,7,7,7,7
	};
	}
}
