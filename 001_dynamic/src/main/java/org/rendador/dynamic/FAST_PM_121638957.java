/*
 * Runs three x86 instructions, 11 bytes in all, as one protected-mode step: CL is loaded and
 * stored into EAX's low byte, 4 is subtracted from EBP, and a JNS-style jump is taken on the sign
 * of that difference. Every new register and flag value is first built in locals and written to
 * cpu only at the end. A ProcessorException from the jump therefore leaves cpu untouched until the
 * catch block commits the first two instructions. The getters report this block's length,
 * instruction count, microcode list and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_121638957 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        // Returned on both the normal and the fault path, and equal to getX86Count, so a faulting
        // jump still reports three instructions.
        int count = 3;

        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, operand);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
        Segment cs = cpu.cs;
        // The fall-through address is eip plus the whole block length (11), so a jump that is not
        // taken lands just past this block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11854);
        // Only the sign flag is needed before the jump; the other SUB flags wait until the jump
        // has returned without a fault.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        int jumpEip;
        try {
            // The only call here that can throw, and it runs before anything is written to cpu.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sign);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the jump, then hand the fault over
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand, minuend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand, minuend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // Instructions end at byte offsets 2, 5 and 11 (see getPositions), so adding 5 leaves
            // eip at the start of the faulting jump, not at its target.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Recomputed exactly as in the catch block, so both exits leave the same flags from the
        // subtraction.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, operand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand, minuend);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand, minuend));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the jump's result rather than advanced, since that result already
        // holds either the target or nextEip.
        cpu.eip = jumpEip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return count;
    }
    
    public int getX86Length() {
        return 11;
    }
    
    public int getX86Count() {
        return 3;
    }
    
    public int[] getMicrocodes() {
        // Holds 12 entries, one for each entry of getPositions.
        return new int[] {137,24,241,168,4,16,257,167,2,255,11854,422};
    }
    
    public int[] getPositions() {
        // Each entry is the byte offset at which the instruction owning the matching microcode
        // ends, giving boundaries at 2, 5 and 11.
        return new int[] {2,2,5,5,5,5,5,5,11,11,11,11};
    }
    
    public String getDisplayString()
    {
        // Prints toString() and then one "index: code" line per microcode, in array order.
        StringBuilder b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            b.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return b.toString();
    }
}
