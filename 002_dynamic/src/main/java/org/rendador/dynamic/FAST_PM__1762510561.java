/*
 * Runs one compiled protected-mode block of two x86 instructions spanning 8 bytes. It subtracts
 * the immediate 184 from ebx to get the arithmetic flags, then branches by a 2-byte offset,
 * depending on the zero flag. The difference is never written back, so ebx is left unchanged.
 * Flags reach the processor on both the normal and the exception path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1762510561
  extends ProtectedModeTemplateBlock {

    /**
     * Returns 2 on both paths; eip ends at the address the branch returns, or 6 bytes further on
     * if the branch throws.
     */
    public int execute(Processor cpu) {
        int u1r0;
        int u1r1;
        int u2r2;
        boolean u3f0;
        boolean u3f1;
        boolean u3f2;
        boolean u3f3;
        int x86count = 2;
        int u0i0;
        u0i0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int u0i1;
        u0i1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(184);
        Segment u2s0;
        u2s0 = cpu.cs;
        int u2i2;
        // The fall-through address is eip plus the whole 8-byte block length, and it is the base
        // the branch works from.
        u2i2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int u1r2;
        u1r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        u2r2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u1r2, u0i1);
        // The zero flag is computed before the other flags because the branch call needs it.
        u3f0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(u2r2);
        // The branch call may throw ProcessorException; the catch block still sets every flag from
        // the subtraction before handing the exception to the processor.
        try {
            u1r0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(u2s0, u2i2, u0i0, u3f0);
        } catch (ProcessorException x) {
            u1r1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u1r2);
            u3f1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u1r1, u0i1);
            u3f2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(u2r2);
            u3f3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u2r2, u0i1, u1r1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u2r2, u0i1, u1r1));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(u2r2));
            cpu.setZeroFlag(u3f0);
            cpu.setAuxiliaryCarryFlag(u3f3);
            cpu.setParityFlag(u3f2);
            cpu.setCarryFlag(u3f1);
            // Moves eip only to offset 6, the position getPositions lists for the earlier entries,
            // rather than the full 8.
            cpu.eip += 6;
            cpu.handleProtectedModeException(x);
            return x86count;
        }
        // The remaining flags are computed only once the branch has returned, repeating the work
        // of the catch block.
        u1r1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u1r2);
        u3f1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u1r1, u0i1);
        u3f2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(u2r2);
        u3f3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u2r2, u0i1, u1r1);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(u2r2, u0i1, u1r1));
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(u2r2));
        cpu.setZeroFlag(u3f0);
        cpu.setAuxiliaryCarryFlag(u3f3);
        cpu.setParityFlag(u3f2);
        cpu.setCarryFlag(u3f1);
        cpu.eip = u1r0;
        return x86count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Each entry pairs with the byte offset at the same index in getPositions; both arrays hold
     * nine entries.
     */
    public int[] getMicrocodes() {
        return new int[]{199, 168, 184, 16, 167, 2, 8, 2, 45};
    }

    public int[] getPositions() {
        return new int[]{6, 6, 6, 6, 6, 8, 8, 8, 8};
    }

}
