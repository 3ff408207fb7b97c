/*
 * Runs five instructions as one block. It reads a byte from SS at ESP into AL, writes AL to DS at
 * EDX, increments EDX, subtracts the immediate 10 from AL to set flags, and calls the conditional
 * jump helper with offset -30. EAX, EDX and eip are kept in locals and written to the Processor
 * only at the end or in a fault handler, so a fault commits just the instructions before it. The
 * positions 3, 5, 6, 8 and 10 are where each instruction ends, so the instructions start at
 * offsets 0, 3, 5, 6 and 8.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1816592955 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int reg0, reg1, reg2, addr0, edx, eax, newEdx, eip, offset, al, result;
        Segment seg0;
        boolean zflag, cflag, pflag, aflag, sflag, oflag;
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, reg0);
        } catch (ProcessorException pex1) {
            reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            // A fault on the stack read means nothing is done yet, so eip stays at offset 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pex1);
            return 5;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        edx = cpu.edx;
        // The write address is EDX on the base returned by MEM_RESET. EDX is saved in a local
        // first, so the later increment starts from the same value used for the write.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
        // The byte read replaces AL inside a local copy of EAX, and AL is then taken back out of
        // that copy to be written.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, al);
        } catch (ProcessorException pex1) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
            cpu.eax = eax;
            // The byte already loaded into AL is committed, and eip moves to offset 3, where the
            // faulting write starts. EDX is still unchanged.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pex1);
            return 5;
        }
        newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
        seg0 = cpu.cs;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        // The jump helper receives the offset -30 and an eip computed from the 10-byte block
        // length, together with the zero flag of AL minus 10.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-30);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(10);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, offset, zflag);
        } catch (ProcessorException pex1) {
            // Every instruction before the jump has completed, so the handler recomputes the
            // incremented EDX, commits it with EAX and all six flags, and sets eip to offset 8,
            // where the jump starts.
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = eax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pex1);
            return 5;
        }
        // The remaining flags come from the 8-bit subtraction; no flags are computed from the
        // increment.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip takes the jump helper's result, and EDX and EAX are written only now, once no later
        // step can fault.
        cpu.eip = eip;
        cpu.edx = newEdx;
        cpu.eax = eax;
        return 5;
    }
    
    public int getX86Length() {
        return 10;
    }
    
    public int getX86Count() {
        // Equals the value execute returns on every path, including the three fault paths.
        return 5;
    }
    
    public int[] getMicrocodes() {
        return new int[] { 5, 311, 22, 24, 0, 34, 14, 309, 66, 0, 220, 54, 209, 170, 34, 26, 10, 16, 44, 2, 8, -30, 23 };
    }
    
    public int[] getPositions() {
        return new int[] { 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10 };
    }
    
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for ( int i = 0; i < array.length; i++ )
            builder.append(i).append(": ").append(array[i]).append('\n');
        return builder.toString();
    }
}
