/*
 * Runs a three-instruction x86 sequence in protected mode. EAX is copied into EDX, ESI is
 * subtracted from that EDX value, and a short jump back by 11 bytes is taken when the difference
 * is zero. Nothing is written to the processor before the jump helper, the one guarded step, so a
 * fault there finds the processor untouched until the catch block commits. The zero flag is
 * computed before the jump because the jump reads it. The remaining subtraction flags are derived
 * afterwards, and all six are committed on both paths.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1577678679 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        int counter = 3;
        Segment cs;
        int eip, nextEIP, offset;
        int reg0, reg1, reg2, temp;
        int edx;
        boolean cflag, zflag, pflag, sflag, oflag, aflag;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        // The EDX operand comes from the just-copied EAX in reg0, not from cpu.edx, which keeps
        // its old value until commit.
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
        // reg0 = EAX - ESI is the final EDX. For EAX = 10 and ESI = 10 it is 0, zflag is set and
        // the jump is taken. For ESI = 3, EDX becomes 7 and execution falls through to EIP + 6.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp, reg1);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        cs = cpu.cs;
        nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // Under x86 short-jump rules, the offset -11 is relative to nextEIP = EIP + 6, so a taken
        // jump lands at EIP - 5, before this block's first byte.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-11);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEIP, offset, zflag);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then hand the fault to the processor
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            // The copy and the subtraction span the first 4 bytes, so EIP points at the faulting
            // jump when the handler runs.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return counter;
        }

        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip;
        // EDX is committed only after the jump helper returned. Either path leaves EDX = EAX -
        // ESI.
        cpu.edx = edx;

        return counter;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Eleven entries, read by index with getPositions; -11 here matches the jump offset.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            152,
            209,
            220,
            272,
            16,
            209,
            167,
            2,
            8,
            -11,
            45,
        };
    }

    /**
     * Values step through 2, 4 and 6. The last equals getX86Length, and 4 matches the fault path's
     * EIP advance.
     */
    public int[] getPositions()
    {
        return new int[] {
            2,
            2,
            4,
            4,
            4,
            4,
            4,
            6,
            6,
            6,
            6,
        };
    }

}
