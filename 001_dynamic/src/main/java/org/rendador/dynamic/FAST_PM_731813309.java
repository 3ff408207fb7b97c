/*
 * Runs an 11-byte, three-instruction piece of protected-mode code on a Processor. The three steps
 * are AL = DH, EBP minus 4, and a conditional jump on the sign of that subtraction. execute keeps
 * every new register and flag value in locals and writes them only after the jump helper returns.
 * If the jump faults, the catch block stores the results of the first two instructions before
 * raising the fault. The remaining methods report the block's length, its instruction count and
 * its microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_731813309 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, the value getX86Count reports, on both the normal path and the fault path.
     */
    public int execute(Processor cpu) {
        /*AL = DH*/
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx));

        /*ebp -= 4*/
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // The immediate 4 is the subtrahend and also an input to the carry, auxiliary and overflow
        // calculations in both paths.
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        /*conditional jump on the sign of the subtraction*/
        Segment cs = cpu.cs;
        // The block length is 11, so nextEip is the fall-through address just past the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11800);
        // The sign is computed before the try because the jump needs it.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sign);
        }
        catch ( ProcessorException e ) {
            // commit the instructions before the jump, then raise the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // Adding 5, the offset where the subtraction ends, leaves eip on the jump, so the
            // fault is raised against that instruction.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return 3;
    }
    public int getX86Length() {
        return 11;
    }
    public int getX86Count() {
        return 3;
    }
    public int[] getMicrocodes() {
        return new int[] { 175, 24, 241, 168, 4, 16, 257, 167, 2, 255, 11800, 422 };
    }
    /**
     * Has 12 entries, one for each microcode; the values 2, 5 and 11 mark where the three
     * instructions end, and 11 equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 2, 2, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11 };
    }
    /**
     * Prints the toString header, then one "index: value" line per microcode, such as "0: 175".
     */
    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');

        return result.toString();
    }
}
