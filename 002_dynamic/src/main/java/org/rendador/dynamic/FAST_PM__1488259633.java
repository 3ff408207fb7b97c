/*
 * Subtracts an immediate from EAX only to compute flags, then makes a signed not-less branch
 * decision from the overflow and sign results. All values live in locals and reach the Processor
 * only at the end. If the branch helper throws a ProcessorException, the handler rebuilds the same
 * six flags, points EIP at the branch, and hands the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Runs two x86 instructions, a 32-bit CMP of EAX with an immediate then a JNL, as one block; EAX
 * itself is never written back, so the CMP only affects flags.
 */
public class FAST_PM__1488259633 extends ProtectedModeTemplateBlock {

    /**
     * Both the normal and the fault path return 2, the same count getX86Count reports.
     */
    public int execute(final Processor cpu) {
        Segment cs = cpu.cs;
        boolean cflag = false;
        boolean pflag = false;
        boolean aflag = false;
        boolean zflag = false;
        boolean oflag = false;
        boolean sflag = false;
        int eip = 0;
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int jumpOffset = 0;
        
        reg0 = cpu.eip;
        // The block length 5 is passed in, and the result is what the branch helper later receives
        // as its base together with the displacement loaded next.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0, (int)0x5L);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((int)0x3L);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate((int)0x10L);
        // reg2 is derived from the original EAX before reg0 is overwritten by the difference. The
        // overflow, carry and auxiliary-carry helpers need it, so this step must stay ahead of the
        // subtraction.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // Only overflow and sign are computed before the branch, since those are all the branch
        // helper takes. Carry, parity, auxiliary and zero are computed afterwards on whichever
        // path runs.
        try {eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, jumpOffset, oflag, sflag);
        } catch (ProcessorException pe00) {cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            // the SUB before the faulting jump is still committed
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // cpu.eip is still the block start here, and adding 3 matches the position recorded
            // for the compare's microcodes, so EIP lands on the faulting branch; for example
            // 0x1000 becomes 0x1003.
            cpu.eip = ((cpu.eip + 0x3)); 
            cpu.handleProtectedModeException(pe00);
            return 0x2;
        }cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // The six flags are written together after all of them are known, so the Processor sees no
        // partial update from this block.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip; 
        return 0x2;
    }

    public int getX86Length() {
        return 0x5;
    }

    public int getX86Count() {
        return 0x2;
    }

    public int[] getMicrocodes() {
        // Pairs index by index with getPositions, and both hold nine entries. The positions used
        // there, 3 and 5, match the fault-path offset and getX86Length.
        return new int[] {0x98,0xa8,0x10,0x10,0xa7,0x2,0x8,0x3,0x95};
    }

    public int[] getPositions() {
        return new int[] {0x3,0x3,0x3,0x3,0x3,0x5,0x5,0x5,0x5};
    }
}
