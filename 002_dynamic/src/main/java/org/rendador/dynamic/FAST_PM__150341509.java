/*
 * ANDs AL with an immediate and copies the updated EAX into EDX. It then loads a constant into EAX
 * and makes a near call. Flags and registers live in locals until the end. A fault during the call
 * still commits everything before it, flags included, but leaves ESP and EIP unchanged and passes
 * the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__150341509 extends ProtectedModeTemplateBlock {

    public int execute(final Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        boolean cflag = false;
        boolean pflag = false;
        boolean zflag = false;
        boolean oflag = false;
        boolean sflag = false;
        int eip = 0;
        int eax = 0;
        int edx = 0;
        int reg0 = 0;
        int reg1 = 0;
        
        reg0 = cpu.eip;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0, (int)0xeL);
        // Only the low byte of EAX enters the AND, so the flags below describe an 8-bit result.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((int)0xfffffffeL);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // Carry and overflow come from the bitwise helper with no input at all, while parity, zero
        // and sign are derived from the masked byte.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // The full cpu.eax is passed alongside the byte result so the helper can merge the byte
        // into it. The local eax then carries that merged value.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // EDX reads the local eax after the AND, so it receives the modified value, not the
        // original EAX.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate((int)0x3cfL);
        // The constant replaces the local eax, so among the registers the AND result survives only
        // in EDX.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        try {
            // The write gets the end-of-block eip and the unadjusted esp. A throw here skips the
            // new esp and the call target, which the fault path never stores.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate((int)0xc76aL);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, reg0);
        } catch (ProcessorException pe00) {
            // the AND and moves before the faulting call are still committed
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            // 9 is the last position recorded before the call's microcodes, so EIP names the
            // faulting call; for example 0x2000 becomes 0x2009.
            cpu.eip = ((cpu.eip + 0x9)); 
            cpu.handleProtectedModeException(pe00);
            return 0x4;
        }
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip; 
        cpu.esp = esp; 
        cpu.edx = edx;
        cpu.eax = eax;
        return 0x4;
    }

    public int getX86Length() {
        return 0xe;
    }

    public int getX86Count() {
        return 0x4;
    }

    public int[] getMicrocodes() {
        // The fifteen entries pair index by index with the fifteen in getPositions.
        return new int[] {0x22,0x1a,0xfffffffe,0x39,0x18,0x27,0x98,0xd1,0xff,0x3cf,0x9b,0x2,0xff,0xffffc76a,0x1d8};
    }

    public int[] getPositions() {
        return new int[] {0x2,0x2,0x2,0x2,0x2,0x2,0x4,0x4,0x9,0x9,0x9,0xe,0xe,0xe,0xe};
    }
}
