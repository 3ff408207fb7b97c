/*
 * Runs two guest x86 instructions in protected mode as one compiled block. The first is a compare
 * of EBX with the immediate 4, done as a subtraction whose result only sets flags. The second is a
 * short jump-if-not-above with displacement 13. All six arithmetic flags come from the same
 * difference and are written to the processor only after the jump target is known, on both the
 * normal and the fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1695584502 extends ProtectedModeTemplateBlock {

    /**
     * Returns the number of guest instructions retired, 2, on both paths. The block is 5 bytes, so
     * nextEip is the address just past the jump.
     */
    public int execute(Processor cpu) {
        int count = 2;
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebx);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // Carry and zero are computed before the jump because JNA branches when either is set.
        // Example: EBX = 3 gives 3 - 4, which borrows, so carry is set and the branch is taken.
        // EBX = 5 gives 1, neither flag is set, and execution falls through to nextEip.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, immediate);
        // The difference feeds only the flag helpers; EBX itself is never written back.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebx, immediate);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;

        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, nextEip, jumpOffset, carry, zero);
        } catch (ProcessorException e) {
            // commit the state up to the faulting instruction before handling the exception
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The compare is 3 bytes, so advancing EIP by 3 leaves it on the faulting jump
            // instruction, with the compare's flags already committed, before the handler runs.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // No processor state changes until the jump target has been computed, so the only fault
        // point leaves registers untouched until the catch block commits them.
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = targetEip;
        return count;
    }

    /**
     * Byte length of the two instructions: 3 for the compare, as the fault path's EIP step shows,
     * plus 2 for the jump.
     */
    public int getX86Length ()
        {return 5;
    }

    public int getX86Count ()
        {return 2;
    }

    /**
     * Microcode words for the block, paired index by index with getPositions; both arrays hold 9
     * entries.
     */
    public int[] getMicrocodes() {
        return new int[]{199, 168, 4, 16, 167, 2, 8, 13, 99};
    }

    /**
     * The first five words sit at offset 3, the end of the compare, and the last four at 5, the
     * end of the jump.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

}
