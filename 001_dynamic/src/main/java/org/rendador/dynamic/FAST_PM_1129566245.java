/*
 * Runs a fixed sequence of three protected-mode x86 instructions as one straight-line Java method
 * over a Processor. execute works on local copies of eax and edx. It masks AH with an immediate,
 * adds DX to itself, and then runs a not-carry jump that tests the carry of that sum. Flags, eip,
 * edx and eax are written back only at the end. If the jump helper throws, the catch path commits
 * the first two instructions and their flags, points eip at the jump and passes the exception to
 * the processor. The getters report the block's byte length, instruction count and microcode
 * listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1129566245 extends ProtectedModeTemplateBlock {

    /**
     * Returns count, 3, on both the normal and the exception path, so the caller sees the whole
     * block as done either way.
     */
    public int execute(Processor cpu) {
        int count = 3;
        {
            int v0, v1, v2, temp, temp_eip;
            // Registers are read into locals and written to cpu only after the jump helper returns
            // or inside the catch, so cpu is not changed before that point.
            int eax = cpu.eax;
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
            v1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(v0, v1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, v0);
            int edx = cpu.edx;
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
            v1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx);
            // The sum is kept apart from v0 because the flag helpers below need both the result
            // and the original operands v0 and v1.
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(v0, v1);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, sum);
            Segment seg = cpu.cs;
            // temp_eip starts as eip plus the block length 8, the fall-through address, and the
            // jump helper gets it with the displacement 3 loaded on the next line.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
            int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
            // Carry is computed before the jump because the not-carry jump tests it; the other
            // flags are built only after the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            try {
                temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(seg, temp_eip, offset, cflag);
            } catch (ProcessorException pe) {
                // the jump faulted: commit the first two instructions, then raise
                temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60)));
                // Uses sum from the try block; it is the same store call on edx and sum that
                // produced newEdx.
                int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, sum);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
                v2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(v0);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, v1, v2);
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
                cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, v1, v2));
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.edx = storedEdx;
                cpu.eax = temp;
                // Adding 6 moves eip to the start of the jump, the second boundary in getPositions
                // (3, 6, 8), so the exception is raised at that instruction after the first two
                // have taken effect.
                cpu.eip += 6;
                cpu.handleProtectedModeException(pe);
                return count;
            }
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            // v2 is derived from the first operand and, with sum and v1, feeds the auxiliary-carry
            // and overflow helpers.
            v2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(v0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, v1, v2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, v1, v2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip = temp_eip;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            return count;
        }
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions; both arrays hold 15
     * values.
     */
    public int[] getMicrocodes() {
        return new int[]{46, 26, -60, 57, 60, 39, 38, 108, 20, 42, 35, 2, 8, 3, 71};
    }

    /**
     * Values rise by instruction and end at 8, equal to getX86Length, giving the byte offset
     * reached after the instruction that owns the microcode at that index.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }

    /**
     * Builds toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] code = this.getMicrocodes();
        for (int i = 0; i < code.length; i++) sb.append(i).append(": ").append(code[i]).append('\n');
        return sb.toString();
    }
}
