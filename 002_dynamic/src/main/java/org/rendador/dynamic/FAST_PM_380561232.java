/*
 * Runs a compiled two-instruction block on a protected-mode processor. EAX is subtracted from EDX
 * only to derive flags, and the result is never written back to a register. A short conditional
 * jump with displacement 8 then picks either the fall-through address or the branch target. All
 * six flags and the new eip are committed after the jump is computed. If computing the jump
 * throws, the flags are still committed and the fault goes to the processor's handler. The method
 * returns how many guest instructions were counted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_380561232 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
 int x86_count=0;
 Segment seg;
 int eip;
 int ux_eip;
 int b;
 int result;
 int v_cpu_b;
 int v_cpu_dh_b_rm;
 int opr_dh;
 int v_cpu_a;
 int a;
 boolean zflag;
 boolean cflag;
 int a2;
 boolean oflag;
 boolean aflag;
 boolean pflag;
 boolean sflag;
 int jump;
 /*instr1*/
 seg=cpu.cs;
 eip=cpu.eip;
 // Fall-through address is eip plus the block's 4 bytes, the same value getX86Length reports; it
 // stays the jump target unless the branch is taken.
 ux_eip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 4);
 jump=ux_eip;
 x86_count++;

        /*instr2*/
 v_cpu_b=8;
 // Branch displacement from the jump's immediate byte.
 b=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(v_cpu_b);
 /*instr3*/
 v_cpu_dh_b_rm=cpu.edx;
 opr_dh=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(v_cpu_dh_b_rm);
 /*instr4*/
 v_cpu_a=cpu.eax;
 a=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(v_cpu_a);
 /*instr5*/
 result=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(opr_dh, a);
 // The zero flag is computed before the try because the conditional jump reads it.
 zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

 try {
  // Counted before the jump so the value returned from the catch also includes the jump.
  x86_count++;
    /*instr6*/
 jump=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg, ux_eip, b, zflag);


    /*instr9*/
    cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(opr_dh), a);
    pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
    aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, a, a2);
    sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
    oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, a, a2);
 // Flags are written only here, after the jump resolved, so flags and eip change together.
 cpu.setOverflowFlag(oflag);
 cpu.setSignFlag(sflag);
 cpu.setZeroFlag(zflag);
 cpu.setAuxiliaryCarryFlag(aflag);
 cpu.setParityFlag(pflag);
 cpu.setCarryFlag(cflag);
 cpu.eip=jump;
 
 } catch (ProcessorException p) {
 /*instr9*/
       cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(opr_dh), a);
        pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, a, a2);
        sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        oflag=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, a, a2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // commit the compare, then leave eip on the faulting jump
        cpu.eip+=2;
        // Called after the flags and eip are set, so the handler sees the state left by the
        // compare.
        cpu.handleProtectedModeException(p);
  return x86_count;
 }

 return x86_count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        // Matches the two increments of x86_count in execute.
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[8];
        ret[0] = 220;
        ret[1] = 192;
        ret[2] = 16;
        ret[3] = 167;
        ret[4] = 2;
        ret[5] = 8;
        ret[6] = 8;
        ret[7] = 23;
        return ret;
    }

    public int[] getPositions() {
        // One entry per microcode, index-aligned with getMicrocodes.
        int[] ret = new int[8];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        return ret;
    }
}
