/*
 * Emulates a two-instruction, eight-byte protected-mode sequence as one block. Two copies of EAX
 * go through the AND helper, and only the zero, sign and parity flags keep that result, since EAX
 * itself is not written. The JZ helper uses the zero flag, the code segment, the fall-through EIP
 * and the displacement 0x74 to produce the next EIP. Flags are committed on both exits, before the
 * EIP update or before the exception handler runs. Every exit returns 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970223752 extends ProtectedModeTemplateBlock {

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
        // the body executes once; the loop only gives the try a place to break from.
        while(true) {
            seg = cpu.cs;
            // fall-through EIP from cpu.eip and length 8, passed to the jump and replaced by its
            // result.
            cr2_work = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x8);
            imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x74);
            reg0 = cpu.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
            reg1 = cpu.eax;
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            try {
                // seg, imm0 and flag are fixed before this call, so the jump sees this block's
                // zero flag.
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
                // EIP steps by ret (2), not by 8, before the processor handles the exception.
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
     * the seventh entry, 0x74, must stay equal to the immediate that execute loads.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x98,
            0xc0,
            0x39,
            0xbf,
            0x2,
            0xff,
            0x74,
            0x1a1
        };
    }

    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 8, 8, 8, 8
        };
    }
}
