/*
 * Runs a two-instruction x86 sequence in protected mode: EAX minus EBX sets the flags, and a
 * conditional-branch helper picks the next EIP from the overflow and sign results. Only those two
 * flags are computed before the branch; the rest follow once the helper has returned or thrown.
 * Only the flags and EIP are written on the Processor, and only after the helper runs. The
 * accessors report 4 bytes, 2 instructions, eight microcodes and their end offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/* template block: compares EAX with EBX, then branches with JNL_O8 */

public class FAST_PM__1311116691 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1311116691()
    {
    }

    public int execute(Processor ___internal_processor)
    {
        Segment cs = ___internal_processor.cs;

        // EIP is advanced by the whole 4-byte block before the branch helper uses it, together
        // with the 43 loaded on the next line.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___internal_processor.eip, 4);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(43);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(___internal_processor.eax);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(___internal_processor.ebx);
        // For EAX = 1 and EBX = 3, the 32-bit difference is -2 (0xFFFFFFFE), which the sign and
        // zero helpers then read.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // reg2 is taken from the original EAX, so the overflow, carry and auxiliary helpers get
        // the first operand as it was before subtraction.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        int branchEip;
        try { branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, immediate, oflag, sflag); 
        } catch (ProcessorException e) {
            // A fault in the branch helper comes after the compare, so all six flags are still
            // committed. EIP moves 2 bytes, the compare's end offset in getPositions, before the
            // exception is handled.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            ___internal_processor.setOverflowFlag(oflag);
            ___internal_processor.setSignFlag(sflag);
            ___internal_processor.setZeroFlag(zflag);
            ___internal_processor.setAuxiliaryCarryFlag(aflag);
            ___internal_processor.setParityFlag(pflag);
            ___internal_processor.setCarryFlag(cflag);

            ___internal_processor.eip += 2;
            ___internal_processor.handleProtectedModeException(e);
            return 2;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        ___internal_processor.setOverflowFlag(oflag);
        ___internal_processor.setSignFlag(sflag);
        ___internal_processor.setZeroFlag(zflag);
        ___internal_processor.setAuxiliaryCarryFlag(aflag);
        ___internal_processor.setParityFlag(pflag);
        ___internal_processor.setCarryFlag(cflag);

        // EIP is replaced with the branch result only after all six flags have been set.
        ___internal_processor.eip = branchEip;
        // Returns 2 on both paths, equal to getX86Count.
        return 2;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] _mc = new int[8];

        _mc[0] = 152;
        _mc[1] = 222;
        _mc[2] = 16;
        _mc[3] = 167;
        _mc[4] = 2;
        _mc[5] = 8;
        _mc[6] = 43;
        _mc[7] = 149;
        return _mc;
    }

    public int[] getPositions()
    {
        int[] _mc = new int[8];

        // The first four microcodes end at offset 2 and the last four at 4, marking the end of the
        // 2-byte compare and of the whole 4-byte block.
        _mc[0] = 2;
        _mc[1] = 2;
        _mc[2] = 2;
        _mc[3] = 2;
        _mc[4] = 4;
        _mc[5] = 4;
        _mc[6] = 4;
        _mc[7] = 4;
        return _mc;
    }
}
