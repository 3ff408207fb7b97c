/*
 * Runs two instructions per call of execute. ECX and ESI go to the subtract helper, but only the
 * zero flag is computed before a not-zero jump with displacement -16 sets EIP. r2 and the carry,
 * parity, auxiliary, overflow and sign values are derived after the jump on whichever path runs,
 * because the jump reads none of them. On a fault, EIP advances by 2 and all six flags are stored
 * before the processor handles the exception. Otherwise, the flags are stored after EIP is
 * replaced. The other methods return fixed length, count, microcode and position tables for the
 * same pair.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1196593687 extends ProtectedModeTemplateBlock {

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

        // LOAD_SEG_CS_cs
        cs = processor.cs;

        // EIP_UPDATE
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);

        // LOAD0_IB_immediate
        disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-16);

        // LOAD0_ECX
        // LOAD1_ESI
        // SUB_reg0_reg1
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi);
        res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        // SUB_O32_FLAGS_reg0
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);

        // JNZ_O8_cs_eip_reg0_zflag
        try {
            // nextEip was built from the full length 4, so a taken or untaken jump lands relative
            // to the end of both instructions.
            processor.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, disp, zf);

        } catch (ProcessorException e) {
            // Adds 2, the first instruction's end position in getPositions, because the
            // subtraction completed before the jump faulted. This is also why its flags must be
            // committed here.
            processor.eip += 2;
            // FLAGS
            // SUB_O32_FLAGS_reg0_reg1_reg2
            r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
            // r2 is derived from r0 on the line above; the carry and auxiliary helpers take it
            // together with r1.
            processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1));
            processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res));
            processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
            processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res));
            // zf is the one flag already computed and used by the jump, so both paths reuse it
            // rather than deriving it again.
            processor.setZeroFlag(zf);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // FLAGS
        // SUB_O32_FLAGS_reg0_reg1_reg2
        r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        // These stores run only after EIP is replaced, so a fault leaves the flags to the catch
        // alone and never stores them twice.
        processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1));
        processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res));
        processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
        processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res));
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
     * The displacement -16 given to the immediate load in execute appears again at index 6, so the
     * two must be edited together.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[8];

        microcodes[0] = 203;
        microcodes[1] = 272;
        microcodes[2] = 16;
        microcodes[3] = 167;
        microcodes[4] = 2;
        microcodes[5] = 8;
        microcodes[6] = -16;
        microcodes[7] = 23;

        return microcodes;
    }

    /**
     * Parallel to getMicrocodes: the first instruction's four entries carry 2, and the second's
     * carry 4, matching getX86Length.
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
