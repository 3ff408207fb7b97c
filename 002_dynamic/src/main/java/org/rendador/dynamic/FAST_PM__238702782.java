/*
 * Runs three x86 instructions in protected mode: it loads 965 into EAX and 12 into EDX, then takes
 * a short relative jump with displacement 25. The register results and the new EIP stay in locals
 * and reach cpu only after the jump succeeds. If the jump faults, both loads are redone and
 * written straight to cpu, EIP moves past them, and the processor's handler takes the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__238702782 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int idx_addr0_ = 0;
        int idx_imm_ = 0;
        int idx_reg0_ = 0;
        int idx_reg1_ = 0;
        Segment seg0_ = null;

        idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965);

        // idx_reg1_ keeps the EAX value because idx_reg0_ is reused for the EDX value on the next
        // lines and is committed to cpu.edx at the end.
        idx_reg1_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(idx_reg0_);

        idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12);

        idx_reg0_ = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(idx_reg0_);

        seg0_ = cpu.cs;

        // The 12-byte block length gives the next-instruction address, and the jump applies
        // displacement 25 to it.
        idx_addr0_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        idx_imm_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);

        try {
            idx_addr0_ = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg0_, idx_addr0_, idx_imm_);

        } catch (ProcessorException pe) {
            idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(965);

            idx_reg0_ = cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(idx_reg0_);

            idx_reg0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12);

            idx_reg0_ = cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(idx_reg0_);

            // advance eip past the instructions completed before the fault
            cpu.eip += 10;

            cpu.handleProtectedModeException(pe);
            return 3;
        }

        cpu.eip = idx_addr0_;
        cpu.edx = idx_reg0_;
        cpu.eax = idx_reg1_;

        return 3;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{
            0xff, 0x3c5, 0x9b,
            0xff, 0x0c, 0xd1, 0x02,
            0x08, 0x19, 0x46, };

    }

    public int[] getPositions() {
        // There is one entry per microcode value, giving byte offsets after each instruction: 5
        // after the EAX load, 10 after the EDX load and 12 after the jump. The 10 is the eip
        // advance used in the fault path.
        return new int[]{
            5, 5, 5,
            10, 10, 10,
            12, 12, 12, 12 };
    }
}
