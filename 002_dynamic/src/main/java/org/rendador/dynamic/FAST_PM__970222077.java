/*
 * Emulates an eight-byte, two-instruction protected-mode sequence in one call. EAX is loaded twice
 * and the two copies are ANDed, but only the flags keep the outcome. The zero flag decides,
 * through the JNZ helper, whether EIP moves by the displacement 0xaa or falls through. If the jump
 * raises a ProcessorException, the catch block still writes all five flags and passes the
 * exception to the processor. Either way the method returns 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970222077 extends ProtectedModeTemplateBlock {

    public int execute(final Processor cpu) {
        int imm0;
        int reg0;
        int reg1;
        int cr2_work;
        int ret;
        Segment seg;
        boolean flag;
        boolean cflag;
        boolean pflag;
        boolean sflag;
        
        // ret equals getX86Count, and it is both the return value and the EIP step on the
        // exception path.
        ret = 2;
        while(true) {
            seg = cpu.cs;
            cr2_work = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x8);
            imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xaa);
            reg0 = cpu.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg1 = cpu.eax;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            // flag is kept apart from the other flags because the jump needs it before any flag
            // reaches the processor.
            flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            try {
                cr2_work = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg, cr2_work, imm0, flag);
                break;
            } catch (ProcessorException pe) {
                // commit the flags before handing the fault to the processor
                cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
                sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
                cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(flag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.eip += ret;
                cpu.handleProtectedModeException(pe);
                return ret;
            }
        } 
        // carry and overflow come from argument-free helpers, so they do not depend on reg0, while
        // sign, parity and zero do.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(flag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // cr2_work holds the jump helper's result, which is either the branch target or the
        // fall-through address.
        cpu.eip = cr2_work;
        return ret;
    }


    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
            0x98,
            0xc0,
            0x39,
            0xbf,
            0x2,
            0xff,
            0xaa,
            0x1a2
        };
    }

    /**
     * one position per microcode entry; the last four carry 8, the same value as getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 8, 8, 8, 8
        };
    }
}
