/*
 * Runs a three-instruction x86 sequence in protected mode. EAX is copied into ESI, then compared
 * with 2 by subtraction to derive flags, and a conditional-branch helper picks the next EIP from
 * the zero flag. The new ESI is held in a local, so on the normal path it is written together with
 * EIP after the helper returns. The fault path still commits ESI and all six flags, moves EIP 5
 * bytes, and defers to handleProtectedModeException. The accessors give 7 bytes, 3 instructions,
 * and eleven microcodes paired with their end offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/* template block: copies EAX into ESI, compares EAX with 2, then branches with JNZ_O8 */

public class FAST_PM__1310698931 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1310698931()
    {
    }

    public int execute(Processor ___internal_processor)
    {
        // EAX is read once and reused for the ESI copy, the compare and the fault path's
        // recomputation, so all three see the same value.
        int eax = ___internal_processor.eax;
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));

        Segment cs = ___internal_processor.cs;

        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___internal_processor.eip, 7);
        // This 2 goes only to the branch helper. The compare operand is a separate 2, loaded into
        // reg1 two lines below.
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        // With EAX = 2 the difference is 0 and zflag is true; with EAX = 5 it is 3 and zflag is
        // false. Only zflag reaches the branch helper.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        int branchEip;
        try { branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, immediate, zflag); 
        } catch (ProcessorException e) {
            // The fault path recomputes the ESI copy from the same EAX and commits it, because the
            // move precedes the faulting branch and must be visible when the exception is handled.
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            ___internal_processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
            ___internal_processor.setSignFlag(sflag);
            ___internal_processor.setZeroFlag(zflag);
            ___internal_processor.setAuxiliaryCarryFlag(aflag);
            ___internal_processor.setParityFlag(pflag);
            ___internal_processor.setCarryFlag(cflag);

            ___internal_processor.esi = faultEsi;
            // 5 is the compare's end offset in getPositions, so EIP points past the move and
            // compare when the exception is handled. Both paths return 3, equal to getX86Count.
            ___internal_processor.eip += 5;
            ___internal_processor.handleProtectedModeException(e);
            return 3;
        }

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        ___internal_processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
        ___internal_processor.setSignFlag(sflag);
        ___internal_processor.setZeroFlag(zflag);
        ___internal_processor.setAuxiliaryCarryFlag(aflag);
        ___internal_processor.setParityFlag(pflag);
        ___internal_processor.setCarryFlag(cflag);

        // EIP and ESI are written only after all six flags, so the three instructions' effects
        // land together.
        ___internal_processor.eip = branchEip;
        ___internal_processor.esi = esi;
        return 3;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] _mc = new int[11];

        _mc[0] = 152;
        _mc[1] = 207;
        _mc[2] = 152;
        _mc[3] = 168;
        _mc[4] = 2;
        _mc[5] = 16;
        _mc[6] = 167;
        _mc[7] = 2;
        _mc[8] = 8;
        _mc[9] = 2;
        _mc[10] = 23;
        return _mc;
    }

    public int[] getPositions()
    {
        int[] _mc = new int[11];

        // The end offsets are 2 for the move's microcodes, 5 for the compare's and 7 for the
        // branch's. This matches a 2, 3 and 2 byte split of the 7-byte block.
        _mc[0] = 2;
        _mc[1] = 2;
        _mc[2] = 5;
        _mc[3] = 5;
        _mc[4] = 5;
        _mc[5] = 5;
        _mc[6] = 5;
        _mc[7] = 7;
        _mc[8] = 7;
        _mc[9] = 7;
        _mc[10] = 7;
        return _mc;
    }
}
