/*
 * Runs a precompiled sequence of six guest x86 instructions, 20 bytes long, in protected mode
 * against a Processor. The instructions are a 16-bit pop into AX, a copy of the stack pointer into
 * ESI, the addition and subtraction of word immediates on SI, a compare of SI with an immediate,
 * and a short conditional jump. execute computes every result into locals first and writes
 * registers and flags back only at the end. Because of this, a ProcessorException from either step
 * that can fault commits a fixed set of registers and flags, moves eip to a fixed offset and hands
 * the fault to the processor. getMicrocodes and getPositions describe the same block as two
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so one instance can run on any Processor; all state lives in the
 * Processor passed to execute.
 */
public class FAST_PM_1098343305 extends ProtectedModeTemplateBlock {
    public FAST_PM_1098343305() {
    }

    /**
     * Every path returns getX86Count, which is 6, including both fault paths.
     */
    public int execute(Processor cpu) {
        // The stack segment and ESP are captured once; both pop helpers and the SP load read these
        // snapshots, and cpu.esp is not written until the end.
        Segment sSource = cpu.ss;
        int dSource = cpu.esp;
        int t;

        try {
            // The pop is the first step that can fault; t holds the popped word, which later goes
            // into EAX through the STORE0_AX helper.
            t = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(sSource, dSource);
        } catch (ProcessorException pe) {
            // On a pop fault, EAX and ESP are left untouched, but ESI and the six flags of the SUB
            // are computed and committed, and eip advances by 20 - 7 = 13, matching position 13 in
            // getPositions.
            int esiFromSp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(dSource));
            int esiAdded = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiFromSp,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiFromSp),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(588)));
            int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAdded,
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)));

            // Each flag helper gets its own recomputed SI - 712 difference from the same inputs as
            // esiResult, so all six flags agree with it.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded)));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiResult;
            cpu.eip += getX86Length() - 7;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }
        // From here on, results stay in locals; nothing is written to cpu until the jump target
        // has been resolved without a fault.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, t);
        // The second pop helper reads the same snapshot again to produce the updated stack pointer
        // for ESP.
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(sSource, dSource));
        int esiFromSp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(dSource));
        // SI becomes SP + 588 - 712, a net change of -124; for an SP of 4096 that is 4684, then
        // 3972.
        int esiAdded = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiFromSp,
            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiFromSp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(588)));
        int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAdded,
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAdded),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712)));

        Segment cs = cpu.cs;
        // nextEip is the address after all 20 bytes, and the jump helper receives it together with
        // the displacement -103.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int jumpIndex = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-103);

        // compare SI against 18496 to decide the conditional jump
        int source = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiResult);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(18496);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(source, immediate);
        // Carry and zero of SI - 18496 are the two flags passed to the JNA helper; for SI 3972 the
        // subtraction borrows, so carry is set, and for SI exactly 18496 zero is set.
        boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int c;
        try {
            // Resolving the jump target can fault, so it runs before any write to cpu.
            c = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, nextEip,
                jumpIndex, flag, zflag);
        } catch (ProcessorException pe) {
            // On a jump fault, EAX, ESP, ESI and the compare flags are all committed, and eip
            // advances by 20 - 2 = 18, the position of the last instruction in getPositions.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, t);
            int espOnFault = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(sSource, dSource));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            int borrow;
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                    immediate,
                    borrow = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(source));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                    immediate, borrow);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(flag);
            cpu.esi = esiResult;
            cpu.esp = espOnFault;
            cpu.eax = eaxOnFault;
            cpu.eip += getX86Length() - 2;
            cpu.handleProtectedModeException(pe);
            return getX86Count();
        }

        // The remaining compare flags are computed only after the jump has resolved; borrow is
        // shared by the auxiliary-carry and overflow helpers.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int borrow;
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate,
                borrow = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(source));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, borrow);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(flag);
        // eip is assigned the helper's result rather than being advanced by the block length.
        cpu.eip = c;
        cpu.esi = esiResult;
        cpu.esp = esp;
        cpu.eax = eax;
        return getX86Count();
    }

    /**
     * This is the byte length of the guest code; both fault paths subtract from it to place eip at
     * an offset inside the block.
     */
    public int getX86Length() {
        return 20;
    }

    /**
     * This is the instruction count; it equals the number of distinct values in getPositions (4,
     * 8, 13, 14, 18, 20).
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * There are 26 entries in execution order; the immediates 588, 712, 18496 and -103 appear
     * inline right after the codes that load them.
     */
    public int[] getMicrocodes() {
        return new int[] {
            19, 207, 48, 27, 588, 20, 40, 35, 48, 27, 712, 16, 40, 36, 11, 12,
            10, 48, 27, 18496, 16, 36, 2, 8, -103, 99
        };
    }

    /**
     * The array is parallel to getMicrocodes, with 26 entries; each gives the guest byte offset
     * for the microcode at the same index, never decreasing, up to the block length 20.
     */
    public int[] getPositions() {
        return new int[] {
            4, 4, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13, 13, 13, 14, 14,
            14, 18, 18, 18, 18, 18, 20, 20, 20, 20
        };
    }
}
