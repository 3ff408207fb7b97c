/*
 * Runs a two-instruction protected-mode block. EBX and EAX are passed to the subtraction helper,
 * and the zero, sign and overflow values it yields go to the jump helper together with
 * displacement 21 and the EIP from the update helper. Flags reach the processor only after the
 * jump helper returns. On success the helper's result becomes EIP. On ProcessorException the flags
 * are still stored, EIP steps forward by 2, and the processor's handler gets the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1858716917 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Returned from both exits and equal to getX86Count.
        int x86Count = 2;
        Segment cs = cpu.cs;
        // 4 is the block byte length, as getX86Length reports; cpu.eip is left as it is until one
        // of the exits.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx, reg1_nef_LOAD1_EAX_eax);
        // These three flags are computed early because they are the jump helper's inputs; the
        // other three are computed after the jump call on each path.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // Derived from the EBX value before subtraction; overflow, carry and auxiliary carry all
        // take it as their last argument.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        int eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0, sflag_nef_SUB_O32_FLAGS_reg0, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        } catch(ProcessorException e) {
            // The fault path repeats the flag computation because the subtraction completed before
            // the jump helper threw.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // Steps EIP by the first offset in getPositions, 2, not by the block length 4; for
            // example EIP 0x1000 becomes 0x1002.
            cpu.eip += 2;
            // The handler runs last, after the flags and EIP have been stored.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // On the normal path EIP takes the jump helper's result as is.
        cpu.eip = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        return x86Count;
    }
    public int getX86Length() {return 4;}
    public int getX86Count() {return 2;}
    public int[] getMicrocodes() {
        // Eight fixed entries, freshly allocated per call.
        int[] u = new int[8];
        u[0] = 199;u[1] = 192;u[2] = 16;u[3] = 167;u[4] = 2;u[5] = 8;u[6] = 21;u[7] = 138;
        return u;
    }
    public int[] getPositions() {
        // Matches getMicrocodes in length; 2 is the fault-path EIP step and 4 is the block length.
        int[] p = new int[8];
        p[0] = 2;p[1] = 2;p[2] = 2;p[3] = 2;p[4] = 4;p[5] = 4;p[6] = 4;p[7] = 4;
        return p;
    }
}
