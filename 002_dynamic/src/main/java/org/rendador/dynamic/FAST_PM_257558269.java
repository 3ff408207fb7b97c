/*
 * Tests the low byte of ECX against the immediate -64 and branches on the zero flag, as one
 * two-instruction, 5-byte unit. The AND result only feeds the flags, so ECX is never written.
 * Flags are computed first because the branch reads zflag, and they are committed on both the
 * normal and the fault path before eip changes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_257558269 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        boolean cflag, pflag, zflag, sflag, oflag;
        int eip = cpu.eip;
        // eip moves past the whole 5-byte block so the offset 83 counts from the next instruction:
        // from 0x2000 a taken branch lands at 0x2005 + 83 = 0x2058.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        Segment seg0 = cpu.cs;
        // relative jump offset
        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(83);
        int reg3 = cpu.ecx;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(reg3);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-64);
        // With CL = 0x3F the AND with the byte 0xC0 gives 0, so zflag is set and the branch is
        // taken; with CL = 0x40 it is not taken.
        int reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // Carry and overflow come from helpers that take no arguments, because an x86 bitwise
        // operation clears them whatever the operands.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg8);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg8);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg8);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        try{
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, eip, reg6, zflag);
        }
        catch (ProcessorException e) {
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // A branch fault commits the flags of the completed test and moves eip 3 bytes, to the
            // start of the branch.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The branch helper's result becomes eip directly.
        cpu.eip = reg0;
        return 2;
    }
    
    public int getX86Length() {
	return 5;
    }

    public int getX86Count() {
	return 2;
    }

    /**
     * Builds a fresh 9-entry array on each call, matched index by index with getPositions.
     */
    public int[] getMicrocodes() {
	int[] microcodes = new int[9];

	microcodes[0] = 137;
	microcodes[1] = 26;
	microcodes[2] = -64;
	microcodes[3] = 57;
	microcodes[4] = 39;
	microcodes[5] = 2;
	microcodes[6] = 8;
	microcodes[7] = 83;
	microcodes[8] = 45;

	return microcodes;
    }

    /**
     * Entries rise from 3 to 5, the block's length, and 3 is also the amount the fault path adds
     * to eip.
     */
    public int[] getPositions() {
	int[] positions = new int[9];

	positions[0] = 3;
	positions[1] = 3;
	positions[2] = 3;
	positions[3] = 3;
	positions[4] = 3;
	positions[5] = 5;
	positions[6] = 5;
	positions[7] = 5;
	positions[8] = 5;

	return positions;
    }
}
