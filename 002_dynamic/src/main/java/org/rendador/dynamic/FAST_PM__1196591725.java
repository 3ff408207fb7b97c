/*
 * Runs a fixed pair of instructions in one call of execute. ECX and ESI go to the subtract helper,
 * and zero, sign and overflow flags are derived from the result. Those flags drive a not-greater
 * jump with displacement 43 that picks the next EIP. Every intermediate value stays in locals, so
 * the processor is untouched until the jump helper returns or throws. Both exits then store all
 * six flags, and the fault exit also advances EIP by 2 before handing the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1196591725 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int x86Count = 2;

        Segment cs;
        int nextEip;
        int disp;
        int r0;
        int r1;
        int r2;
        int res;
        boolean zf;
        boolean sf;
        boolean of;

        // LOAD_SEG_CS_cs
        cs = processor.cs;

        // EIP_UPDATE
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);

        // LOAD0_IB_immediate
        disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(43);

        // LOAD0_ECX
        // LOAD1_ESI
        // SUB_reg0_reg1
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi);
        res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        // SUB_O32_FLAGS_reg0
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);
        // r2 is needed before the jump because the overflow flag, which the not-greater test
        // reads, depends on it.
        r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2);

        // JNG_O8_cs_eip_reg0_zflag_sflag_oflag
        try {
            // EIP is assigned only if the helper returns; on ProcessorException it still holds the
            // block's start value, which the catch builds on.
            processor.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, disp, zf, sf, of);

        } catch (ProcessorException e) {
            // Adds 2, the position recorded for the first four microcodes, so EIP points past the
            // completed subtraction. Its flags are stored before the handler runs for the same
            // reason.
            processor.eip += 2;
            // FLAGS
            // SUB_O32_FLAGS_reg0_reg1_reg2
            processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1));
            processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res));
            processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
            processor.setOverflowFlag(of);
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // FLAGS
        // SUB_O32_FLAGS_reg0_reg1_reg2
        processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1));
        processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res));
        processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);

        return x86Count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * The displacement 43 passed to the immediate load in execute reappears at index 6, so the two
     * must be changed together.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[8];

        microcodes[0] = 203;
        microcodes[1] = 272;
        microcodes[2] = 16;
        microcodes[3] = 167;
        microcodes[4] = 2;
        microcodes[5] = 8;
        microcodes[6] = 43;
        microcodes[7] = 156;

        return microcodes;
    }

    /**
     * Matches getMicrocodes index for index: the first instruction's entries carry 2, and the
     * second's carry 4, the total from getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[8];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;

        return positions;
    }
}
