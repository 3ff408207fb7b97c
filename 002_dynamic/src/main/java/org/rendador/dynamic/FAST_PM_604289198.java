/*
 * Runs a fixed two-step sequence on the emulated processor in protected mode. It combines EAX with
 * the immediate -1 through the SUB helper, uses the resulting zero flag in the jump helper with
 * target 151, and then writes six arithmetic flags and the new EIP back. execute keeps every
 * intermediate value in locals. The Processor is changed only after the jump step succeeds, or
 * while its ProcessorException is handled. The four getters return fixed metadata that matches the
 * length and count used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_604289198 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        Segment cs;
        int eip;
        int target;
        int reg0;
        int reg1;
        int reg2;
        int eax;
        boolean p;
        boolean a;
        boolean z;
        boolean s;
        boolean o;
        boolean c;

        eip = processor.eip;
        cs = processor.cs;
        // Moves the local EIP forward by 9, the value getX86Length returns, so the jump helper
        // works from the address just past the block.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(151);
        eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax, reg1);
        // Only the zero flag is computed before the jump because the jump helper takes it as
        // input; the other flags are computed afterwards on both exits.
        z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, eip, target, z);
        } catch(ProcessorException e) { 
            // If the jump helper throws, the flags are still computed and stored, so the exception
            // handler sees the flags produced by the arithmetic step.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
            c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

            processor.setOverflowFlag(o);
            processor.setSignFlag(s);
            processor.setZeroFlag(z);
            processor.setAuxiliaryCarryFlag(a);
            processor.setParityFlag(p);
            processor.setCarryFlag(c);

            // EIP goes up by 3 rather than 9, matching the value getPositions gives for its first
            // five entries; the local eip from the jump helper is discarded.
            processor.eip += 0x03;
            processor.handleProtectedModeException(e);
            // Both exits return 2, the same count getX86Count reports.
            return 2;
        }

        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
        c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        processor.setOverflowFlag(o);
        processor.setSignFlag(s);
        processor.setZeroFlag(z);
        processor.setAuxiliaryCarryFlag(a);
        processor.setParityFlag(p);
        processor.setCarryFlag(c);

        // EIP is assigned only at the end, so a fault in any earlier step leaves the starting
        // value in place.
        processor.eip = eip;
        return 2;

    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Paired index by index with getPositions, which also has nine entries.
     */
    public int[] getMicrocodes() {
        return new int[] {
                152,
                168,
                -1,
                16,
                167,
                2,
                255,
                151,
                418
        };
    }

    /**
     * The values 3 and 9 match the EIP adjustment on the fault path and the block length used in
     * execute.
     */
    public int[] getPositions() {
        return new int[] {
                3,
                3,
                3,
                3,
                3,
                9,
                9,
                9,
                9
        };
    }
}
