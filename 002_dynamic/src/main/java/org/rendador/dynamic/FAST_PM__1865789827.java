/*
 * Runs a three-instruction protected-mode block. EDX and EBP go through the add helper, then that
 * sum and the immediate 200 go through the subtraction helper, and the resulting zero, sign and
 * overflow values drive the jump helper with displacement 12. The sum stays in a local until an
 * exit, where it is written to EDX along with the six flags and the new EIP. If the jump helper
 * throws ProcessorException, the sum and flags are still stored, EIP advances by 8, and the
 * processor's handler receives the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1865789827 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Both exits return this value, matching getX86Count.
        int x86Count = 3;
        // Reads the live EDX register; the later EDX load reads the local sum instead, which is
        // why the two variables have separate names.
        int reg0_nef_LOAD0_EDX_edx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int reg1_nef_LOAD1_EBP_ebp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(cpu.ebp);
        int reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx0, reg1_nef_LOAD1_EBP_ebp);
        // cpu.edx is written only at the two exits, so until then this local is the only copy of
        // the new EDX value.
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1);
        Segment cs = cpu.cs;
        // 10 is the byte length of all three instructions, as getX86Length reports.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // Loads from the local sum, not from cpu.edx, because cpu.edx still holds the value before
        // the add; reading the register here would compare the old EDX with 200.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0);
        // 200 is the second input to the subtraction and is also passed to the overflow, carry and
        // auxiliary-carry helpers.
        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(200);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDX_edx, reg1_nef_LOAD1_ID_immediate);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // reg2 is derived from the sum, the value before subtraction, not from the difference.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        int eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0, sflag_nef_SUB_O32_FLAGS_reg0, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        } catch(ProcessorException e) {
            // Both the add and the subtraction finished before the jump faulted, so their results
            // are still committed on this path.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            // Stores the add result on the fault path as well, so the exception is handled with
            // EDX already updated.
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            // 8 is the offset recorded for the middle five microcodes in getPositions, 2 short of
            // the block length 10; for example EIP 0x2000 becomes 0x2008.
            cpu.eip += 8;
            // The handler is called only after the flags, EDX and EIP are all stored.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // The jump helper's result replaces EIP directly.
        cpu.eip = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        // Both exits write EDX, so the sum is stored whether or not the jump helper faults.
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        return x86Count;
    }
    public int getX86Length() {return 10;}
    public int getX86Count() {return 3;}
    public int[] getMicrocodes() {
        // Fourteen fixed entries, allocated anew on each call.
        int[] u = new int[14];
        u[0] = 220;u[1] = 271;u[2] = 20;u[3] = 209;u[4] = 202;u[5] = 220;u[6] = 168;u[7] = 200;u[8] = 16;u[9] = 167;u[10] = 2;u[11] = 8;u[12] = 12;u[13] = 138;
        return u;
    }
    public int[] getPositions() {
        // Same length as getMicrocodes; the offsets 2, 8 and 10 rise by group, with 8 as the
        // fault-path EIP step and 10 as the block length.
        int[] p = new int[14];
        p[0] = 2;p[1] = 2;p[2] = 2;p[3] = 2;p[4] = 2;p[5] = 8;p[6] = 8;p[7] = 8;p[8] = 8;p[9] = 8;p[10] = 10;p[11] = 10;p[12] = 10;p[13] = 10;
        return p;
    }
}
