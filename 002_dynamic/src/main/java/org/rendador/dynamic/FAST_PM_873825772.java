/*
 * Runs a fixed three-instruction, ten-byte run of guest code against a Processor in one pass. It
 * subtracts EDI from ECX, then subtracts ESI from that new ECX to get the carry flag, and passes
 * the carry to the JNC helper, which picks the next EIP. The second subtraction only feeds the
 * flag setters and is never stored in a register. EIP, ECX and the flags are written to the
 * processor only after the jump helper returns, or in the catch path before the exception is
 * passed on. The getters describe the same run by its length, instruction count, microcodes and
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_873825772 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int tempcurrent_x86Count = 3;
        // ECX minus EDI is worked out first from the live registers but held in a local;
        // processor.ecx is assigned only on the two exit paths.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(processor.edi)));
        Segment temp0 = processor.cs;
        // The fall-through EIP is the current EIP plus this run's 10 bytes, the same value that
        // getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        // The jump target immediate 163 also appears as ret[11] in getMicrocodes, so the two
        // values must change together.
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(163);
        // This reads the updated value from newEcx, because processor.ecx still holds ECX before
        // EDI was subtracted.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi);
        // The carry is needed before the jump because the JNC helper takes it as its condition;
        // the other flags are derived afterwards.
        boolean temp0cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        int newEip;
        try {
            // If this throws ProcessorException, newEip is never assigned, so the catch path moves
            // EIP relative to its current value instead.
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
            // 4 is where the second instruction ends in getPositions, so EIP moves past the two
            // instructions whose ECX and flag results were just committed.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return tempcurrent_x86Count;
        }
        // This repeats the subtraction from the catch path; its result feeds only the flags below
        // and is then dropped.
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
     * The 10 must match the length passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * There are thirteen microcodes for the three instructions, and entry 11 repeats the jump
     * target 163 used in execute.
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
        ret[11] = 163;
        ret[12] = 416;
        return ret;
    }

    /**
     * There is one position per microcode, matched by index with getMicrocodes: five entries at 2,
     * four at 4 and four at 10.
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
