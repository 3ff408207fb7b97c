/*
 * Compares EAX with a dword read from DS at address 2040292, then takes a short jump of 5 when the
 * signed result is less than or equal; together this is a two-instruction, 8-byte protected-mode
 * block. The loaded value is subtracted from EAX only to produce flags, and EAX itself is never
 * written back. A fault in the load leaves eip at the block start, while a fault in the jump first
 * commits all six flags and moves eip to the jump. The jump decides on the zero, sign and overflow
 * flags alone, so carry, parity and auxiliary carry are computed after it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_898228388 extends ProtectedModeTemplateBlock{

	public int execute(Processor proc_0)
	{

        int x86Count = 2;
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc_0.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040292);
        int temp0;
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040292);
            // The compare had not completed, so nothing is committed and eip stays at the block
            // start.
            proc_0.eip += 0;
            proc_0.handleProtectedModeException(e);
            return x86Count;
        }
        int operand = temp0;
        Segment segment1 = proc_0.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc_0.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int eax0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc_0.eax);
        // difference is eax0 minus operand; it feeds the flags only.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax0, operand);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // The original EAX value is kept as minuend so the carry, overflow and auxiliary flag
        // routines can see both inputs alongside the difference.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax0);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
        int eip0;
        try {
            // Example: eax 3 and operand 5 give difference -2, with the sign flag set and the
            // overflow flag clear; because sign differs from overflow the jump is taken, as 3 is
            // not greater than 5.
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(segment1, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // commit the compare before raising the fault
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc_0.setOverflowFlag(overflowFlag);
            proc_0.setSignFlag(signFlag);
            proc_0.setZeroFlag(zeroFlag);
            proc_0.setAuxiliaryCarryFlag(auxCarryFlag);
            proc_0.setParityFlag(parityFlag);
            proc_0.setCarryFlag(carryFlag);
            // 6 is the compare's byte length per getPositions, so eip points at the faulting jump,
            // with the compare's flags already set.
            proc_0.eip += 6;
            proc_0.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc_0.setOverflowFlag(overflowFlag);
        proc_0.setSignFlag(signFlag);
        proc_0.setZeroFlag(zeroFlag);
        proc_0.setAuxiliaryCarryFlag(auxCarryFlag);
        proc_0.setParityFlag(parityFlag);
        proc_0.setCarryFlag(carryFlag);
        // On success only the flags and eip change; no general register is written.
        proc_0.eip = eip0;
        return x86Count;
    }
	public int getX86Count(){
		return 2;
	}
	public int getX86Length(){
		return 8;
	}
	public int[] getMicrocodes(){
		return new int[] {
152,14,229,8676,215, 16,167,0,2,8,5,156
	};
	}
	/**
	 * End offset of each microcode's instruction: 6 for the compare's eight entries, 8 for the
	 * jump's four.
	 */
	public int[] getPositions(){
		return new int[] {
6,6,6,6,6, 6,6,6,8,8,8,8
	};
	}
}
