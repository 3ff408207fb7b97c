/*
 * Runs a three-instruction, 7-byte block in protected mode as one call. It copies eax into ebx,
 * derives the six arithmetic flags from subtracting -1 from eax, and then takes a conditional jump
 * chosen by that zero flag with offset 14. All results stay in locals until the jump has been
 * computed, so processor state is written in one batch. getMicrocodes, getPositions and the length
 * and count getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * An example of a compiled and dynamically loadable x86 basic block.
 */
public class FAST_PM_1697352229 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1697352229() {}

    /**
     * Returns 3 on both paths, matching getX86Count, so the caller counts all three instructions
     * as consumed even when the jump faults.
     */
    public int execute(Processor cpu) {
        int eaxVal = cpu.eax;
        int ebxVal = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxVal));
        Segment cs = cpu.cs;
        // This eip is a local computed from cpu.eip and the block length 7, and it serves only as
        // the jump base; cpu.eip itself is not written until the end.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int r0eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxVal);
        int r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        // The difference feeds only the flag helpers and is never stored into a register.
        int subr0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0eax, r1);
        boolean subZ0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subr0);
        // reg2 keeps eax as it was before the subtraction, which the carry, auxiliary and overflow
        // helpers need alongside the result and the subtrahend.
        int incomplete_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0eax);
        boolean subC0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(incomplete_reg2, r1);
        boolean subP0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subr0);
        boolean subA0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subr0, r1, incomplete_reg2);
        boolean subS0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subr0);
        boolean subO0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subr0, r1, incomplete_reg2);
        int newEip;
        try {
            // Only this call can throw, so every value computed above is already final when a
            // fault arrives.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, r0, subZ0);
        } catch(ProcessorException e) {
            cpu.setOverflowFlag(subO0);
            cpu.setSignFlag(subS0);
            cpu.setZeroFlag(subZ0);
            cpu.setAuxiliaryCarryFlag(subA0);
            cpu.setParityFlag(subP0);
            cpu.setCarryFlag(subC0);
            cpu.ebx = ebxVal;
            // The jump faulted, so the flags and ebx from the earlier instructions are committed
            // and eip moves by 5, the position getPositions records before the final 7, rather
            // than to any jump target.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // Nothing between these writes can fail, so flags are committed alongside eip and ebx with
        // no partial state visible.
        cpu.setOverflowFlag(subO0);
        cpu.setSignFlag(subS0);
        cpu.setZeroFlag(subZ0);
        cpu.setAuxiliaryCarryFlag(subA0);
        cpu.setParityFlag(subP0);
        cpu.setCarryFlag(subC0);

        cpu.eip = newEip;
        cpu.ebx = ebxVal;
        return 3;
    }

    /**
     * Entry i pairs with entry i of getPositions, and both arrays hold 11 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {
            152, 200, 152, 168, -1, 16, 167, 2, 8, 14, 23
        };
    }

    /**
     * Positions rise 2, 5, 7 and end at getX86Length, giving three steps, which matches the three
     * instructions getX86Count reports.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 5, 5, 5, 5, 5, 7, 7, 7, 7
        };
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

}
