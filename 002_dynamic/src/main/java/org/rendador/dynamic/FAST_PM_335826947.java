/*
 * Runs four protected-mode x86 instructions as one step. EAX takes EBP and is negated, ECX is
 * compared against it by subtraction, and a short JNL picks the next EIP from the resulting flags.
 * ECX is only read, and the difference serves only for flags. The six arithmetic flags and EAX are
 * committed on both the normal and the fault path, the jump target only when no fault arises.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_335826947 extends ProtectedModeTemplateBlock {

    public int execute(Processor aCPU) {
        // EAX is loaded from EBP and then negated. Only the subtraction's flags are written below;
        // none come from the negation.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(aCPU.ebp)))));
        Segment cs = aCPU.cs;
        // Fall-through address is EIP plus the block's 8 bytes, and the immediate offset 2 is
        // relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aCPU.eip, 8);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(aCPU.ecx);
        int src = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax);
        // diff = ECX - EAX, with ECX kept in orig; these three values feed every flag helper.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx, src);
        int orig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, src, orig);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int target;
        try {
            // JNL is taken when SF equals OF. Example: EBP = 5 gives EAX = -5, and ECX = 3 gives
            // diff = 8 with SF = 0 and OF = 0, so the jump is taken. The helper takes cs and may
            // throw a ProcessorException.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        } catch (ProcessorException e) {
            // On a fault the negation and compare have completed, so their flags and EAX are
            // stored and EIP moves six bytes in, to the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(orig, src);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, src, orig);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            aCPU.setOverflowFlag(oflag);
            aCPU.setSignFlag(sflag);
            aCPU.setZeroFlag(zflag);
            aCPU.setAuxiliaryCarryFlag(aflag);
            aCPU.setParityFlag(pflag);
            aCPU.setCarryFlag(cflag);
            aCPU.eax = newEax;
            aCPU.eip = aCPU.eip + 6;
            aCPU.handleProtectedModeException(e);
            return 4;
        }
        // CF, PF, AF and ZF are computed only once the jump helper returns, while OF and SF were
        // needed earlier for the condition.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(orig, src);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, src, orig);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        aCPU.setOverflowFlag(oflag);
        aCPU.setSignFlag(sflag);
        aCPU.setZeroFlag(zflag);
        aCPU.setAuxiliaryCarryFlag(aflag);
        aCPU.setParityFlag(pflag);
        aCPU.setCarryFlag(cflag);
        aCPU.eip = target;
        aCPU.eax = newEax;
        return 4;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Fourteen microcodes, each with a matching entry in getPositions. Those values are 2, 4, 6
     * and 8, one per instruction, and the last equals getX86Length.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[14];
        codes[0] = 241;
        codes[1] = 155;
        codes[2] = 152;
        codes[3] = 182;
        codes[4] = 155;
        codes[5] = 657;
        codes[6] = 203;
        codes[7] = 192;
        codes[8] = 16;
        codes[9] = 167;
        codes[10] = 2;
        codes[11] = 8;
        codes[12] = 2;
        codes[13] = 149;
        return codes;
    }

    public int[] getPositions() {
        int[] pos = new int[14];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 8;
        pos[11] = 8;
        pos[12] = 8;
        pos[13] = 8;
        return pos;
    }
}
