/*
 * Runs three x86 instructions against a protected-mode Processor. It adds 664 to ECX, compares the
 * new ECX with EBP by subtraction, and jumps with offset -24 if the carry flag is set. The new ECX
 * and the flags stay in locals and are stored into proc only after the jump has either returned or
 * thrown. Both exits return 3, matching getX86Count, and the two table methods return parallel
 * arrays of 14 entries whose positions end at the length 10.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1477732791 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        Segment seg0;
        boolean cflag;
        boolean zflag;
        int reg0, reg1, reg2;
        int ecx0;
        int eip0, offset0, diff0;
        int ret0;
        int ret = 3;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(664);
        // Example: with ECX at 100 the sum is 764, which becomes ecx0. No flags are computed for
        // the add, because the following subtraction sets all six.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        seg0 = proc.cs;

        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 10);
        offset0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-24);
        // The compare reads the new ECX from ecx0, not proc.ecx, because proc is not updated until
        // an exit.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc.ebp);
        // Only the carry flag is derived before the jump, since the jump on carry needs it. The
        // other five come from diff0 after the jump on each exit.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        try {
        // The offset -24 is applied against eip0, which was computed from the 10-byte block
        // length.
        ret0 = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg0, eip0, offset0, cflag);
        } catch (ProcessorException pe) {
            boolean sflag, aflag, pflag, oflag;

        // On a fault from the jump, the add and compare have already completed, so ECX and all six
        // flags are committed. EIP is then advanced 8 bytes before the processor handles the
        // exception.
        diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);

            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
        proc.ecx = ecx0;

        proc.eip += 8;
        proc.handleProtectedModeException(pe);
        return ret;
        }
        boolean sflag, aflag, pflag, oflag;

        diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);

        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // ret0 from the jump becomes EIP only on this success path.
        proc.eip = ret0;
        proc.ecx = ecx0;

        return ret;
    }

    /**
     * Byte length of the block; execute uses the same 10 when computing the jump's base address.
     */
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            203, 168, 664, 20, 205,
            202, 203, 271, 16, 167, 2,
            8, -24, 72,
        };
    }

    public int[] getPositions()
    {
        return new int[] {
            6, 6, 6, 6, 6,
            6, 8, 8, 8, 8,
            10, 10, 10, 10,
        };
    }
}
