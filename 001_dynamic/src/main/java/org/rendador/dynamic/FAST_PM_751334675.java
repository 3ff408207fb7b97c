/*
 * Runs a three-instruction x86 block in protected mode: it copies AL into DH within EDX, subtracts
 * 4 from EBP, and takes a JNS conditional jump on the sign of that difference. New register values
 * and flags stay in locals until the jump target is known. If the jump throws a
 * ProcessorException, the first two instructions are still committed before the fault goes to the
 * processor. The other methods report the 11-byte length, the instruction count and the microcode
 * listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_751334675 extends ProtectedModeTemplateBlock
{

    /**
     * Only the jump sits inside a try block, so there is one fault path; every path returns 3,
     * equal to getX86Count.
     */
    public int execute(Processor cpu) {
        // Only the DH byte of edx is replaced; the old edx is passed in so its other bytes are
        // kept.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax));
        int oldEbp, immediate, difference;
        // Example: ebp 10 gives difference 6; ebp 2 gives -2, with the sign bit set.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        Segment cs = cpu.cs;
        // 11 is the whole block length, so nextEip points just past the jump, where the offset
        // 14373 is applied.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(14373);
        // The sign flag is the one flag the jump needs, so it is computed before the try.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            // the jump faulted: commit the mov and sub, then leave eip on the jump
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int original;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.edx = faultEdx;
            // Adding 5 skips the 2-byte mov and the 3-byte sub (positions 2 and 5), leaving eip on
            // the jump that ends at byte 11.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // The remaining subtraction flags are derived only now, from the old ebp, the immediate
        // and the difference.
        int original;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp), immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set from the jump result, then ebp and edx are written; esp is not touched by
        // this block.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.edx = newEdx;
        return 3;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // One entry per microcode, aligned with getPositions; 4 and 14373 are the immediates used
        // by execute.
        return new int[]{34, 174, 241, 168, 4, 16, 257, 167, 2, 255, 14373, 422};
    }

    public int[] getPositions() {
        // Byte offsets where each microcode's instruction ends: 2 for the mov, 5 for the sub and
        // 11 for the jump.
        return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11};
    }

    /**
     * Writes one index and value per line, after toString.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return sb.toString();
    }
}
