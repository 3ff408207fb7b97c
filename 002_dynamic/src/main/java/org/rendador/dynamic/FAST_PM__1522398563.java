/*
 * Runs a fixed sequence of four processor instructions as one protected-mode block. It loads two
 * constants for EAX and EDX, subtracts the new EAX value from ECX, and picks the next EIP from a
 * conditional step that takes cs, an updated eip, a byte immediate and the carry and zero flags.
 * Until that step, execute only reads cpu and writes nothing to it. If the step throws a
 * ProcessorException, the catch path commits registers and flags, advances eip by 12 and hands the
 * exception on. The four methods report fixed facts about this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so execute keeps every intermediate value in locals and nothing carries over
 * between calls.
 */
public class FAST_PM__1522398563 extends ProtectedModeTemplateBlock {

    /**
     * Returns the count 4 on both exits, whether the conditional step succeeds or throws.
     */
    public int execute(Processor cpu) {
        int x86Count;
        x86Count = 4;
        int reg0_EAX__0_;
        int edx_EDX__0_;
        int ID_immediate__0_;
        int ID_immediate__1_;
        int reg0_ECX_ecx__0_;
        int reg1_EAX_eax__0_;
        int reg2_SUB_reg0__0_;
        int reg0_SUB_reg0_reg1__0_;
        int eip_EIP_UPDATE_eip_x86length__0_;
        int reg0_IB_immediate__0_;
        // Both constants pass through reg0 into EAX and EDX locals, which reach cpu.eax and
        // cpu.edx only at the very end.
        ID_immediate__0_ = 2038304;
        ID_immediate__1_ = 2147483647;
        reg0_EAX__0_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(ID_immediate__0_));
        edx_EDX__0_ = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(ID_immediate__1_));
        Segment cs_CS__0_;
        cs_CS__0_ = cpu.cs;
        // Built from cpu.eip and 14, the same value getX86Length returns, and computed before the
        // flags because the conditional step needs it.
        eip_EIP_UPDATE_eip_x86length__0_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        reg0_IB_immediate__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        boolean cflag_SUB_O32_FLAGS_reg2_reg1__1_;
        boolean cflag_SUB_O32_FLAGS_reg2_reg1__2_;
        boolean zflag_SUB_O32_FLAGS_reg0__1_;
        boolean zflag_SUB_O32_FLAGS_reg0__2_;
        reg0_ECX_ecx__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // reg2 keeps a copy of the ECX operand for flag math, because reg0 is then overwritten by
        // the difference.
        reg2_SUB_reg0__0_ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_ECX_ecx__0_);
        reg1_EAX_eax__0_ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0_EAX__0_);
        // Carry and zero are computed ahead of the try because the conditional step reads them;
        // the double assignment gives each exit path its own copy.
        cflag_SUB_O32_FLAGS_reg2_reg1__1_ = cflag_SUB_O32_FLAGS_reg2_reg1__2_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_SUB_reg0__0_, reg1_EAX_eax__0_);
        reg0_SUB_reg0_reg1__0_ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_ECX_ecx__0_, reg1_EAX_eax__0_);
        zflag_SUB_O32_FLAGS_reg0__1_ = zflag_SUB_O32_FLAGS_reg0__2_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
        int eip_JNA_O8_cs_eip_reg0_cflag_zflag__0_;
        // Only this call is guarded, so a failure here is the one case that commits state without
        // the new eip.
        try {
            eip_JNA_O8_cs_eip_reg0_cflag_zflag__0_ = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs_CS__0_, eip_EIP_UPDATE_eip_x86length__0_, reg0_IB_immediate__0_, cflag_SUB_O32_FLAGS_reg2_reg1__1_, zflag_SUB_O32_FLAGS_reg0__1_);
        } catch (ProcessorException e) {
            boolean pflag_SUB_O32_FLAGS_reg0__1_;
            boolean sflag_SUB_O32_FLAGS_reg0__1_;
            int ID_immediate__2_;
            int edx_EDX__1_;
            boolean aflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_;
            // EDX is rebuilt from the same constant used for edx_EDX__0_, so both paths leave
            // cpu.edx with the same value.
            ID_immediate__2_ = 2147483647;
            edx_EDX__1_ = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(ID_immediate__2_));
            pflag_SUB_O32_FLAGS_reg0__1_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
            aflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_EAX_eax__0_, reg2_SUB_reg0__0_);
            sflag_SUB_O32_FLAGS_reg0__1_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
            // All six flags are committed from the same subtraction results the normal path uses.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_EAX_eax__0_, reg2_SUB_reg0__0_));
            cpu.setSignFlag(sflag_SUB_O32_FLAGS_reg0__1_);
            cpu.setZeroFlag(zflag_SUB_O32_FLAGS_reg0__1_);
            cpu.setAuxiliaryCarryFlag(aflag_SUB_O32_FLAGS_reg0_reg1_reg2__1_);
            cpu.setParityFlag(pflag_SUB_O32_FLAGS_reg0__1_);
            cpu.setCarryFlag(cflag_SUB_O32_FLAGS_reg2_reg1__1_);
            cpu.edx = edx_EDX__1_;
            cpu.eax = reg0_EAX__0_;
            // eip moves by a fixed 12 instead of taking the conditional result; e.g. cpu.eip = 100
            // becomes 112 before handleProtectedModeException sees it.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean pflag_SUB_O32_FLAGS_reg0__2_;
        boolean sflag_SUB_O32_FLAGS_reg0__2_;
        boolean aflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_;
        // Parity, auxiliary carry and sign come from the difference, and overflow and auxiliary
        // carry also take the EAX operand and the saved ECX copy in reg2.
        pflag_SUB_O32_FLAGS_reg0__2_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
        aflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_EAX_eax__0_, reg2_SUB_reg0__0_);
        sflag_SUB_O32_FLAGS_reg0__2_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_SUB_reg0_reg1__0_);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_SUB_reg0_reg1__0_, reg1_EAX_eax__0_, reg2_SUB_reg0__0_));
        cpu.setSignFlag(sflag_SUB_O32_FLAGS_reg0__2_);
        cpu.setZeroFlag(zflag_SUB_O32_FLAGS_reg0__2_);
        cpu.setAuxiliaryCarryFlag(aflag_SUB_O32_FLAGS_reg0_reg1_reg2__2_);
        cpu.setParityFlag(pflag_SUB_O32_FLAGS_reg0__2_);
        cpu.setCarryFlag(cflag_SUB_O32_FLAGS_reg2_reg1__2_);
        // eip takes the conditional step's result; ecx is read but never written.
        cpu.eip = eip_JNA_O8_cs_eip_reg0_cflag_zflag__0_;
        cpu.edx = edx_EDX__0_;
        cpu.eax = reg0_EAX__0_;
        return x86Count;
    }

    /**
     * Matches the 14 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Builds a new 14-entry array on every call, so changing one result does not affect later
     * calls.
     */
    public int[] getMicrocodes() {
        int retval[] = new int[14];
        retval[0] = 255;
        retval[1] = 6688;
        retval[2] = 155;
        retval[3] = 255;
        retval[4] = -1;
        retval[5] = 209;
        retval[6] = 203;
        retval[7] = 192;
        retval[8] = 16;
        retval[9] = 167;
        retval[10] = 2;
        retval[11] = 8;
        retval[12] = 15;
        retval[13] = 99;
        return retval;
    }

    /**
     * Has as many entries as getMicrocodes; its values never decrease, stepping 5, 10, 12, 14, and
     * the last equals getX86Length.
     */
    public int[] getPositions() {
        int retval[] = new int[14];
        retval[0] = 5;
        retval[1] = 5;
        retval[2] = 5;
        retval[3] = 10;
        retval[4] = 10;
        retval[5] = 10;
        retval[6] = 12;
        retval[7] = 12;
        retval[8] = 12;
        retval[9] = 12;
        retval[10] = 14;
        retval[11] = 14;
        retval[12] = 14;
        retval[13] = 14;
        return retval;
    }
}
