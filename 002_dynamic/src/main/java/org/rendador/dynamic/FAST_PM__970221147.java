/*
 * Executes two emulated instructions spanning eight bytes as one compiled protected-mode block. It
 * ANDs two copies of EAX through the AND helper and takes the zero flag from the result. The JNZ
 * helper then chooses the next EIP from the code segment, the fall-through address, the
 * displacement 0xc8 and that flag. The AND result is never written back to EAX and only feeds the
 * flags. Both the normal path and the exception path commit the flags and return 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970221147 extends ProtectedModeTemplateBlock {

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
        // the body runs exactly once, because the jump either breaks out of the loop or the catch
        // block returns.
        while(true) {
            seg = cpu.cs;
            // fall-through address built from the current EIP and the block length 8; the jump
            // helper's result then replaces it.
            cr2_work = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x8);
            imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xc8);
            reg0 = cpu.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg1 = cpu.eax;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            try {
                // seg, imm0 and flag are all settled before this call, so the jump tests the zero
                // flag of this AND.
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
                // EIP moves forward by ret (2), not by the 8-byte length, before the exception
                // handler is called.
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
     * the seventh entry, 0xc8, must stay equal to the immediate loaded in execute.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x98,
            0xc0,
            0x39,
            0xbf,
            0x2,
            0xff,
            0xc8,
            0x1a2
        };
    }

    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 8, 8, 8, 8
        };
    }
}
