/*
 * Runs three x86 instructions against the Processor. It subtracts two values taken from eax's low
 * byte, derives six flags from the result and folds five of them into a new eax through the LAHF
 * helper. It then chooses the next eip through the JNO helper using the overflow flag and the 8
 * immediate. Results stay in locals until the jump helper returns, then flags, eip and eax are
 * written to cpu together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__213097322 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Returned on the fault path too, and equal to getX86Count.
        int x86Count = 3;
        int t0;
        int r0;
        int r1;
        int r2;
        int r3;
        int r4;
        int idx3;
        boolean o8_fl0;
        boolean p_fl0;
        boolean a_fl0;
        boolean z_fl0;
        boolean s_fl0;
        Segment cs;

        r1 = cpu.eax;
        r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(r1);
        r3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(r1);
        r4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r2, r3);
        o8_fl0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(r4);
        p_fl0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(r4);
        // r2 is replaced by a value derived from itself before the auxiliary and overflow helpers
        // read it, so those two see the transformed value, not the raw byte load.
        r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r2);
        a_fl0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r4, r3, r2);
        z_fl0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(r4);
        s_fl0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(r4);
        idx3 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(r1, o8_fl0, p_fl0, a_fl0, z_fl0, s_fl0);
        cs = cpu.cs;
        t0 = cpu.eip;
        // Adds 5, the full block length also returned by getX86Length; the jump helper uses this
        // as its base eip.
        t0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(t0, 5);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        boolean flag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(r4, r3, r2);
        try {
            t0 = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs, t0, r0, flag);
        } catch (ProcessorException pe) {
            idx3 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(r1, o8_fl0, p_fl0, a_fl0, z_fl0, s_fl0);
            cpu.setOverflowFlag(flag);
            cpu.setSignFlag(s_fl0);
            cpu.setZeroFlag(z_fl0);
            cpu.setAuxiliaryCarryFlag(a_fl0);
            cpu.setParityFlag(p_fl0);
            cpu.setCarryFlag(o8_fl0);
            cpu.eax = idx3;
            // Only 3 is added, not the 5 used on the normal path, so eip stays short of the block
            // end when the exception is handled; flags and eax are still committed first.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        cpu.setOverflowFlag(flag);
        cpu.setSignFlag(s_fl0);
        cpu.setZeroFlag(z_fl0);
        cpu.setAuxiliaryCarryFlag(a_fl0);
        cpu.setParityFlag(p_fl0);
        cpu.setCarryFlag(o8_fl0);
        cpu.eip = t0;
        cpu.eax = idx3;
        return x86Count;
    }

    public int getX86Length() { return 0x05; }
    public int getX86Count() { return 0x03; }
    public int[] getMicrocodes() { return microcodes.clone(); }
    public int[] getPositions() { return positions.clone(); }
    /**
     * Parallel arrays of 9 entries each; positions rises from 2 to 5, the last equal to
     * getX86Length.
     */
    private final static int[] microcodes = new int[] { 0x22, 0x49, 0x10, 0x2C, 0xAD, 0x02, 0x08, 0x08, 0x18E, };
    private final static int[] positions = new int[] { 0x02, 0x02, 0x02, 0x02, 0x03, 0x05, 0x05, 0x05, 0x05, };
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
