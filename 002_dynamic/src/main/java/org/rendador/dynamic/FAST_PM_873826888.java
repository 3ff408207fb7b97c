/*
 * Runs a three-instruction, ten-byte guest sequence against a Processor. ECX is reduced by EDI,
 * ESI is subtracted from the new ECX to get a carry, and a carry-conditioned jump helper picks
 * between the fall-through EIP and an immediate target. The flags come from that second
 * subtraction, whose result is not kept in any register. Processor state is changed only after the
 * jump helper returns, or in the catch path just before the fault is handed to the processor. The
 * getters report the same run's length, count, microcode list and microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_873826888 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int tempcurrent_x86Count = 3;
        // The new ECX is held locally and written to processor.ecx only on one of the two exit
        // paths.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(processor.edi)));
        Segment temp0 = processor.cs;
        // EIP is moved forward by 10 bytes to the fall-through point, which must agree with
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        // The target immediate 199 is repeated as ret[11] in getMicrocodes, so the two must stay
        // in sync.
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(199);
        // This reads from newEcx because processor.ecx has not yet been updated.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi);
        // The carry comes before the other flags because the jump helper decides from it.
        boolean temp0cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        int newEip;
        try {
            // If this throws ProcessorException, newEip stays unassigned, so the catch path steps
            // EIP itself.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O32_cs_eip_reg0_cflag(temp0, nextEip, target, temp0cf);
        } catch (ProcessorException e) {
            // commit flags and ECX, step EIP past the completed instructions, then raise
            int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
            processor.setSignFlag(sf);
            processor.setZeroFlag(zf);
            processor.setAuxiliaryCarryFlag(af);
            processor.setParityFlag(pf);
            processor.setCarryFlag(temp0cf);
            processor.ecx = newEcx;
            // The step of 4 matches the end of the second instruction in getPositions, which
            // leaves EIP at the jump while the earlier results stay committed.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return tempcurrent_x86Count;
        }
        // The subtraction is recomputed here, and its result is used only for the flag values
        // below.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(temp0cf);
        processor.eip = newEip;
        processor.ecx = newEcx;
        return tempcurrent_x86Count;
    }

    /**
     * The 10 must equal both the EIP update length and the last position.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * There are thirteen microcodes, and entry 11 holds the same 199 that execute uses as its jump
     * target.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[13];
        ret[0] = 203;
        ret[1] = 223;
        ret[2] = 16;
        ret[3] = 205;
        ret[4] = 167;
        ret[5] = 203;
        ret[6] = 272;
        ret[7] = 16;
        ret[8] = 167;
        ret[9] = 2;
        ret[10] = 255;
        ret[11] = 199;
        ret[12] = 416;
        return ret;
    }

    /**
     * These positions line up by index with getMicrocodes, running from 2 through 4 to 10, and the
     * last one equals getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[13];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 10;
        ret[10] = 10;
        ret[11] = 10;
        ret[12] = 10;
        return ret;
    }
}
