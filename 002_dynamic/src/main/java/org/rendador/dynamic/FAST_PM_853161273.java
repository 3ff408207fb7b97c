/*
 * Runs a fixed run of four guest instructions as one protected-mode block: each microcode helper
 * returns its result into a local, and registers, DS and flags are written to the processor only
 * once no later step can throw. Two steps can throw ProcessorException; each catch commits just
 * the state of the instructions finished before it, advances eip by their byte count and passes
 * the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_853161273 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ldtr = cpu.ldtr;
        Segment gdtr = cpu.gdtr;

        // newEax stays in a local, not cpu.eax, so that every exit path below writes it
        // explicitly; tmp0 then reads it back for the segment load.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32));
        int tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        Segment newDs;
        try {
            // First step that can throw; newDs is held back until the jump step has also passed.
            newDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(cpu, ldtr, gdtr, tmp0);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            cpu.eax = newEax;
            // 3 is the first value in getPositions, so eip lands just after the first completed
            // instruction while ds and flags stay unchanged.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            // Every exit, including both faults, returns 4, the same count as getX86Count.
            return 4;
        }

        Segment tmpCs = cpu.cs;
        // cEip is eip plus 9, the full block length that getX86Length also reports, and it is what
        // the jump helper receives.
        int cEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-43);
        int ecx = cpu.ecx;
        tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx);
        int tmp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx);
        tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tmp0, tmp1);
        // Only the sign flag is computed here because the jump helper needs it; the other four
        // flags come from the same tmp0 later, on whichever path runs.
        boolean fastSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);

        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JS_O8_cs_eip_reg0_sflag(tmpCs, cEip, offset, fastSign);
        } catch (ProcessorException e) {
            boolean fastCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean fastParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
            boolean fastZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
            boolean fastOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.ds = newDs;
            cpu.setOverflowFlag(fastOverflow);
            cpu.setSignFlag(fastSign);
            cpu.setZeroFlag(fastZero);
            cpu.setParityFlag(fastParity);
            cpu.setCarryFlag(fastCarry);
            cpu.eax = newEax;
            // 7 is the position getPositions gives for the microcodes before the jump, so the jump
            // itself is not counted as done.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 4;
        }

        boolean fastCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean fastParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        boolean fastZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        boolean fastOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.ds = newDs;
        cpu.setOverflowFlag(fastOverflow);
        cpu.setSignFlag(fastSign);
        cpu.setZeroFlag(fastZero);
        cpu.setParityFlag(fastParity);
        cpu.setCarryFlag(fastCarry);

        // Unlike the fault paths, eip is replaced by the helper's result rather than increased.
        cpu.eip = jumpEip;
        cpu.eax = newEax;

        return 4;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[]{13, 32, 12, 6, 37, 137, 92, 57, 39, 2, 8, -43, 399};
    }

    /**
     * Parallel to getMicrocodes, with 13 entries each; values never decrease and end at 9, the
     * value of getX86Length.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9};
    }
}
