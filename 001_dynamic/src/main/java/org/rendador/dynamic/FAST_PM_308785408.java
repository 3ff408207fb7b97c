/*
 * Runs a fixed run of four x86 instructions spanning 12 bytes against a Processor in protected
 * mode: a BX decrement, a 32-bit pop into EAX, a subtraction of an immediate from EBP, and a jump
 * that depends on the sign flag. execute keeps every new register and flag value in locals and
 * writes them to cpu only after the last call that can throw a ProcessorException has returned. If
 * the pop or the jump faults, a catch block writes back only the results of the instructions that
 * finished before it, moves eip past them, and passes the exception to
 * cpu.handleProtectedModeException. getMicrocodes and getPositions describe the same block as
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_308785408 extends ProtectedModeTemplateBlock {


    public FAST_PM_308785408() {
    }


    /**
     * Byte length of the whole run; it equals the last entry of getPositions, and the fault paths
     * below add smaller partial byte counts to eip.
     */
    public int getX86Length() {
        return 12;
    }


    /**
     * Number of x86 instructions in the run; the four distinct values in getPositions (2, 3, 6,
     * 12) give one end offset per instruction.
     */
    public int getX86Count() {
        return 4;
    }


    /**
     * Microcode values in execution order; entry i pairs with entry i of getPositions, so both
     * arrays must keep the same length, 17 here.
     */
    public int[] getMicrocodes() {
        return new int[] { 25, 77, 15, 78, 516, 155, 10, 241, 168, 19, 16, 257, 167, 2, 255, 3325, 422, };
    }


    /**
     * Byte offset from the block start at which the instruction owning each microcode ends; for
     * example, the first four entries share 2, the end of the first instruction.
     */
    public int[] getPositions() {
        return new int[] { 2, 2, 2, 2, 3, 3, 3, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12, };
    }


    public int execute(Processor cpu) {
        int executed = 4;
        // ss and esp are read once so that the pop and the later ESP update both start from the
        // same values.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // The pop is the first call that can fault and runs before anything is written to cpu,
            // so a fault here leaves only the first instruction to commit.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // commit the instructions completed before the fault, then raise it
            int ebx = cpu.ebx;
            // The BX result and each DEC flag are recomputed from the unchanged ebx, and the carry
            // flag is not set on this path.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.ebx = newEbx;
            // Advances past the first instruction only (end offset 2), so eip points at the pop; a
            // block starting at eip 100 leaves eip at 102.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        // From here up to the jump, results stay in locals; the jump's catch block recomputes the
        // same values instead of reusing these.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
        int ebx = cpu.ebx;
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
        // The ESP update calls the pop helper again with the original ss and esp rather than
        // reading cpu.esp.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // 19 is the immediate subtracted from EBP; difference feeds both the EBP store and every
        // SUB flag.
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(19);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // nextEip is the address just past the 12-byte block; the jump result is computed from it,
        // jumpOffset and the sign of difference.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                12);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3325);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // The jump is the second call that can fault, and it runs before any write to cpu, so
            // the catch can commit the first three instructions itself.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            // commit the instructions completed before the fault, then raise it
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                    esp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // The carry, auxiliary carry and overflow helpers take the EBP value from before the
            // subtraction through reg2, together with the immediate.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                    immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ebx = faultEbx;
            cpu.eax = faultEax;
            // Moves eip to the end of the third instruction (offset 6), so it points at the jump;
            // a block at eip 100 ends at 106.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return executed;
        }
        // On the success path, flags and then registers are written only now, and eip is set to
        // the jump's result instead of being advanced.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,
                immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediate, original));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        return executed;
    }


    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();

        // The output is toString() followed by one "index: value" line per microcode, for example
        // "0: 25" for the first entry.
        sb.append(toString()).append('\n');

        int[] ops = getMicrocodes();

        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');

        return sb.toString();
    }

}
