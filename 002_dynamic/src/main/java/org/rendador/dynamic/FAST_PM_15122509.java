/*
 * Runs, as one precompiled block, three protected-mode instructions: a copy of eax into edx, a
 * subtraction of an immediate from eax used only for flags, and a conditional short jump. execute
 * works on locals and writes edx, the six flags and eip to the Processor only at the end. If the
 * jump helper throws, the copy and the flags are still written, eip is set to the jump, and the
 * exception goes to the processor. The getters report the block's nine bytes and three
 * instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_15122509 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        int count = 3; int immediate; int eax; int edx; int reg0; int reg1; int reg2; int result; int eip; int target; Segment cs; boolean oflag; boolean sflag; boolean zflag; boolean aflag; boolean pflag; boolean cflag; 
        eax = proc.eax;
        // edx stays local and reaches proc.edx only just before a return, so the processor sees no
        // change until the jump has been resolved.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        cs = proc.cs;
        // 9 is the whole block length, giving the base address the jump helper works from.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4194304);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Zero, sign and overflow are computed before the try because the jump helper reads all
        // three; carry, parity and auxiliary carry do not affect the target.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        // reg2 keeps the operand before the subtraction
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        try {
        target = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, immediate, zflag, sflag, oflag);
        }
        catch (ProcessorException e) {
        // Recomputed from the same eax value, so it equals the edx already held.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        proc.edx = edx;
        // 7 covers the first two instructions (positions step 2, 7, 9), so eip ends on the
        // faulting jump.
        proc.eip += 7;
        proc.handleProtectedModeException(e);
        return count;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // eip and edx are written independently, so the order of these two writes has no effect.
        proc.eip = target;
        proc.edx = edx;
        return count;
    }

    public int getX86Length(){return 9;}

    public int getX86Count(){return 3;}

    public int[] getMicrocodes() {
        return new int[]{152, 209, 152, 168, 0, 16, 167, 2, 8, 17, 138};
    }

    public int[] getPositions() {
        return new int[]{2, 2, 7, 7, 7, 7, 7, 9, 9, 9, 9};
    }
}
