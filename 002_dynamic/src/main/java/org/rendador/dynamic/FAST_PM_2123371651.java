/*
 * Runs two protected-mode x86 instructions, four bytes in all, as one block. It subtracts edi from
 * edx without keeping the difference and sets the six arithmetic flags from it. It then chooses
 * the next eip through a zero-flag conditional jump with displacement 10. Processor state is
 * written only after every value is computed. On a ProcessorException the catch path sets the same
 * flags, moves eip forward by two and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2123371651 extends ProtectedModeTemplateBlock {

    /**
     * Returns 2 on both paths; cpu.eip keeps the block start until the final assignment.
     */
    public int execute(Processor cpu) {
        int x86_count = 2;
        Segment cs = cpu.cs;
        // The eip past both instructions: with cpu.eip at 0x2000 it is 0x2004, the base the jump
        // works from.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        try {
            // Loaded before the compare but used only by the jump.
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
            int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int edi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
            // The difference r2 feeds only the flags; edx and edi are not written back.
            int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx, edi);
            // The zero flag is computed before the other flags because the jump below needs it.
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r2);
            // eip2 is chosen from cs, the advanced eip, reg0 and the zero flag; eip is the only
            // register this decision touches.
            int eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, reg0, zero);
            // r3 carries the operand from before the subtraction, paired with edi for carry and
            // with r2 and edi for auxiliary and overflow.
            int r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r3, edi);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, edi, r3);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, edi, r3);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Assigned last, after all six flags.
            cpu.eip = eip2;
            return x86_count;
        } catch (ProcessorException pe) {
            // No jump is evaluated here; only the flags are rebuilt from edx and edi.
            int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int edi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
            int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx, edi);
            int r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r3, edi);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, edi, r3);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r2);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r2, edi, r3);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // point eip at the faulting jump before handling the exception
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return x86_count;
        }
    }

    /**
     * Equals the 4 added to eip in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 4;
    }

    /**
     * Equals x86_count in execute and the two distinct offsets, 2 and 4, in getPositions.
     */
    public int getX86Count() {
        return 2;
    }

    /**
     * Eight entries aligned index by index with getPositions; a new array is built on each call.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[8];
        microcodes[0] = 220;
        microcodes[1] = 223;
        microcodes[2] = 16;
        microcodes[3] = 167;
        microcodes[4] = 2;
        microcodes[5] = 8;
        microcodes[6] = 10;
        microcodes[7] = 45;
        return microcodes;
    }

    /**
     * Byte offsets per microcode: the first four share 2 and the last four share 4, the block's
     * full length.
     */
    public int[] getPositions() {
        int[] positions = new int[8];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        return positions;
    }

}
