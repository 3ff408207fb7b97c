/*
 * Runs a short guest-CPU sequence that compares EBX against an immediate and then calls a
 * conditional branch helper to get the next EIP. All results stay in locals until the end, and no
 * general-purpose register is written back, so only the six flags and EIP change. Carry and zero
 * are computed before the branch call because that call consumes them. The other four flags are
 * computed afterwards on both the normal path and the fault path. If the branch call throws
 * ProcessorException, the catch commits the flags, moves EIP by 3 and delegates to the processor's
 * handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1695584315 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2, the same value as getX86Count, on both paths; a ProcessorException is handled
     * inside and never propagates.
     */
    public int execute(Processor proc)
    {
        int count = 2;

        Segment cs;
        int reg0_nef;
        int reg1_nef;
        int reg2_nef;
        int reg3_nef;
        int eip_nef;
        boolean oflag_nef;
        boolean sflag_nef;
        boolean zflag_nef;
        boolean aflag_nef;
        boolean pflag_nef;
        boolean cflag_nef;
        cs = proc.cs;
        eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 5);
        boolean cflag_nef0;
        boolean zflag_nef0;
        // 7 is the operand given to the branch call; 4 below is the value subtracted from EBX.
        reg3_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // reg2_nef keeps a value derived from the original EBX, because reg0_nef is overwritten
        // with the difference on the next line and the later flag calls need both.
        cflag_nef = cflag_nef0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef)), reg1_nef);
        zflag_nef = zflag_nef0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0((reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef, reg1_nef)));
        try {
            // Only carry and zero feed this call, which is why the other flags can wait until it
            // returns.
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(cs, eip_nef, reg3_nef, cflag_nef0, zflag_nef0);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // This handler computes the same four flags as the normal path, so a fault still
            // commits all six.
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);

            proc.setOverflowFlag(oflag_nef);
            proc.setSignFlag(sflag_nef);
            proc.setZeroFlag(zflag_nef);
            proc.setAuxiliaryCarryFlag(aflag_nef);
            proc.setParityFlag(pflag_nef);
            proc.setCarryFlag(cflag_nef);
            // A fixed step of 3, so a proc.eip of 0x100 becomes 0x103 before
            // handleProtectedModeException runs.
            proc.eip += 3;

            proc.handleProtectedModeException(pe);
            return count;
        }
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);

        proc.setOverflowFlag(oflag_nef);
        proc.setSignFlag(sflag_nef);
        proc.setZeroFlag(zflag_nef);
        proc.setAuxiliaryCarryFlag(aflag_nef);
        proc.setParityFlag(pflag_nef);
        proc.setCarryFlag(cflag_nef);
        // The branch result replaces proc.eip; proc.ebx keeps its value because the difference is
        // used only for flags.
        proc.eip = eip_nef;
        return count;
    }

    public int getX86Length() { return 5; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes()
    {
        final int[] ucodes =
        {
            0xc7,
            0xa8,
            0x4,
            0x10,
            0xa7,
            0x2,
            0x8,
            0x7,
            0x62,
        };

        return ucodes;
    }

    /**
     * Nine entries, matching the length of getMicrocodes; the last, 0x5, equals the value returned
     * by getX86Length.
     */
    public int[] getPositions()
    {
        final int[] uposs =
        {
            0x3,
            0x3,
            0x3,
            0x3,
            0x3,
            0x5,
            0x5,
            0x5,
            0x5,
        };

        return uposs;
    }
}
