/*
 * Runs a 10-byte, three-instruction piece of protected-mode code on a Processor. The three steps
 * are a 32-bit stack pop into ECX, EBP minus 20, and a conditional jump on the sign of that
 * subtraction. Results are held in locals and written to the cpu only after the last call that can
 * throw. Both the pop and the jump can fault, and each has its own catch block that stores exactly
 * the instructions before it. The remaining methods report the block's length, its instruction
 * count and its microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_740417991 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        /*ecx = pop ( )*/
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // Only the popped value is read here; the new ESP comes from a separate call below and
            // is stored at the end, so a fault here leaves ESP unchanged.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch ( ProcessorException e ) {
            // Nothing has been stored, so eip stays on the pop and the fault is raised against it
            // with no register changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));

        /*ebp -= 20*/
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // The immediate 20 is the subtrahend and also an input to the carry, auxiliary and
        // overflow calculations in both paths.
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        /*conditional jump on the sign of the subtraction*/
        Segment cs = cpu.cs;
        // The block length is 10, so nextEip is the fall-through address just past the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(28246);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sign);
        }
        catch ( ProcessorException e ) {
            // commit the instructions before the jump, then raise the fault
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                    ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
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
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            // Adding 4, which is 1 byte of pop plus 3 bytes of subtraction, leaves eip on the
            // jump, so the fault is raised against it with the first two instructions completed.
            cpu.eip += 4;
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
        // These stores come after the last call that can throw, so on this path all three
        // instructions complete together.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        return 3;
    }
    public int getX86Length() {
        return 10;
    }
    public int getX86Count() {
        return 3;
    }
    public int[] getMicrocodes() {
        return new int[] { 516, 205, 10, 241, 168, 20, 16, 257, 167, 2, 255, 28246, 422 };
    }
    /**
     * Has 13 entries, one for each microcode; the values 1, 4 and 10 mark where the three
     * instructions end, matching the eip advances on the fault paths and getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 1, 1, 1, 4, 4, 4, 4, 4, 4, 10, 10, 10, 10 };
    }
    /**
     * Prints the toString header, then one "index: value" line per microcode, such as "0: 516".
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
