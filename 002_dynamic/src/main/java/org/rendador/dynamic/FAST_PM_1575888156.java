/*
 * Runs a fixed two-instruction x86 sequence in protected mode. First, EBX is compared with 512 by
 * subtracting without writing the result back. Then a short conditional jump of 7 bytes is taken
 * when that subtraction does not borrow. Only the carry flag is computed before the jump, because
 * the jump reads nothing else; the other five flags are derived afterwards, and all six are
 * committed on both the normal and the fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1575888156 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        int counter = 2;
        Segment cs;
        int eip, eflags;
        int reg0, reg1, reg2, temp;
        boolean cflag, zflag, pflag, sflag, oflag, aflag;

        cs = cpu.cs;
        // reg0 is the fall-through address, EIP plus this block's 8 bytes, and goes to the jump
        // helper with the offset 7 in reg1. For EBX = 600, 600 - 512 does not borrow, cflag is
        // false and the jump is taken. For EBX = 100 the subtraction borrows and execution
        // continues at EIP + 8.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp);
        // Despite its name, eflags holds the immediate 512, the subtrahend of the compare, not the
        // flags register.
        eflags = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(512);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, eflags);
        // Only the jump is guarded. The compare changes no register, so only flags and EIP need
        // committing.
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(cs, reg0, reg1, cflag);
        } catch (ProcessorException e) {
            // commit the flags of the compare, then hand the fault to the processor
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp, eflags);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, eflags, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, eflags, reg2);

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The compare fills the first 6 bytes, so EIP is moved only to the start of the
            // faulting jump before the handler runs.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            // Both paths report 2 executed instructions.
            return counter;
        }

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp, eflags);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, eflags, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, eflags, reg2);

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is written last, after the flags, and takes the address returned by the jump helper.
        cpu.eip = eip;

        return counter;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Nine entries, read by index alongside getPositions; 512 and 7 here match the immediates used
     * by execute.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            199,
            168,
            512,
            16,
            167,
            2,
            8,
            7,
            71,
        };
    }

    /**
     * Values step from 6 to 8; the last equals getX86Length and 6 matches the fault path's EIP
     * advance.
     */
    public int[] getPositions()
    {
        return new int[] {
            6,
            6,
            6,
            6,
            6,
            8,
            8,
            8,
            8,
        };
    }

}
