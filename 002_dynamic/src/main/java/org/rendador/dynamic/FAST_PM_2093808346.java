/*
 * Emulates four x86 instructions, 18 bytes in all, in protected mode. It adds 280 to EDX and 4 to
 * EBX, subtracts 16 from the new EBX to set the flags, then jumps by -137 when the zero flag is
 * clear. Results stay in locals and reach the Processor only after the jump helper runs.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2093808346 extends ProtectedModeTemplateBlock {

    /**
     * Returns the count of x86 instructions run, the same as getX86Count.
     */
    public int execute(Processor cpu) {
        Segment    q0s;
        int q0eip, q0ebx, q0edx;
        boolean    q0zf, q0cf, q0of, q0sf, q0af, q0pf;
        int t0, t1, t2, t3, t4;

        q0edx = cpu.edx;
        q0edx = reg0_nef_LOAD0_EDX_edx(q0edx);
        t0    = reg1_nef_LOAD1_ID_immediate(280);
        q0edx = reg0_nef_ADD_reg0_reg1(q0edx, t0);
        q0edx = edx_nef_STORE0_EDX_reg0(q0edx);

        q0ebx = cpu.ebx;
        q0ebx = reg0_nef_LOAD0_EBX_ebx(q0ebx);
        t0    = reg1_nef_LOAD1_ID_immediate(4);
        q0ebx = reg0_nef_ADD_reg0_reg1(q0ebx, t0);
        q0ebx = ebx_nef_STORE0_EBX_reg0(q0ebx);

        q0s   = cpu.cs;
        q0eip = cpu.eip;
        // EIP first moves past the whole 18-byte block, and a taken jump applies its -137 offset
        // from there.
        q0eip = eip_nef_EIP_UPDATE_eip_x86length(q0eip, 18);

        // relative jump target for the conditional branch
        t0    = reg0_nef_LOAD0_ID_immediate(-137);
        t1    = q0ebx;
        t1    = reg0_nef_LOAD0_EBX_ebx(t1);
        t2    = reg1_nef_LOAD1_ID_immediate(16);
        // Flags come from EBX after the add. For example, an EBX of 12 becomes 16, the difference
        // is 0, ZF is set and the jump falls through.
        t3    = reg0_nef_SUB_reg0_reg1(t1, t2);
        q0zf  = zflag_nef_SUB_O32_FLAGS_reg0(t3);

        t4    = reg2_nef_SUB_reg0(t1);
        q0cf  = cflag_nef_SUB_O32_FLAGS_reg2_reg1(t4, t2);
        q0pf  = pflag_nef_SUB_O32_FLAGS_reg0(t3);
        q0af  = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t2, t4);
        q0sf  = sflag_nef_SUB_O32_FLAGS_reg0(t3);
        q0of  = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, t2, t4);

        try {
            q0eip = eip_nef_JNZ_O32_cs_eip_reg0_zflag(q0s, q0eip, t0, q0zf);

            cpu.setOverflowFlag(q0of);
            cpu.setSignFlag(q0sf);
            cpu.setZeroFlag(q0zf);
            cpu.setAuxiliaryCarryFlag(q0af);
            cpu.setParityFlag(q0pf);
            cpu.setCarryFlag(q0cf);
            cpu.eip = q0eip;
            cpu.ebx = q0ebx;
            cpu.edx = q0edx;
        } catch (ProcessorException e) {
            cpu.setOverflowFlag(q0of);
            cpu.setSignFlag(q0sf);
            cpu.setZeroFlag(q0zf);
            cpu.setAuxiliaryCarryFlag(q0af);
            cpu.setParityFlag(q0pf);
            cpu.setCarryFlag(q0cf);
            cpu.ebx = q0ebx;
            cpu.edx = q0edx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
        }
        return 4;
    }

    public int getX86Length() { return 18; }

    public int getX86Count() { return 4; }

    public int[] getMicrocodes() {
        return new int[] {
                199, 168, 4, 20, 200, 202,
                220, 168, 280, 20, 209, 202,
                199, 168, 16, 16, 167,
                2, 255, -137, 418
        };
    }

    public int[] getPositions() {
        // Each entry lines up with the microcode at the same index, and the last value equals
        // getX86Length.
        return new int[] {3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 12,12,12,12,12, 18,18,18,18};
    }
}
