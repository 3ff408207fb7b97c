/*
 * Runs two emulated instructions, eight bytes in total, as a single protected-mode block. The two
 * EAX loads are combined by the AND helper, and the result is used only to derive flags. The JZ
 * helper receives the code segment, the fall-through EIP, the displacement 0x80 and the zero flag,
 * and returns the next EIP. Flags are set on the processor after the jump on the normal path, or
 * inside the catch block before the exception is handed on. The method returns 2 in both cases.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970223380 extends ProtectedModeTemplateBlock {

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
        
        ret = 2;
        // the loop never repeats, since every path through the try either breaks or returns.
        while(true) {
            seg = cpu.cs;
            // starting EIP value for the jump, derived from cpu.eip and the fixed length 8.
            cr2_work = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x8);
            imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x80);
            reg0 = cpu.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg1 = cpu.eax;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            try {
                // this is the only call that can throw here, so the flags are already computed
                // when the catch runs.
                cr2_work = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg, cr2_work, imm0, flag);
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
                // EIP is advanced by ret (2) before handleProtectedModeException sees it.
                cpu.eip += ret;
                cpu.handleProtectedModeException(pe);
                return ret;
            }
        } 
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(flag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = cr2_work;
        return ret;
    }


    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * the seventh entry, 0x80, mirrors the immediate passed to LOAD0_ID_immediate and must change
     * with it.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x98,
            0xc0,
            0x39,
            0xbf,
            0x2,
            0xff,
            0x80,
            0x1a1
        };
    }

    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 8, 8, 8, 8
        };
    }
}
