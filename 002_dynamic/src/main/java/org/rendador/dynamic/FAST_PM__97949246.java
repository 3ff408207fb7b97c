/*
 * Runs a compiled protected-mode block of six x86 instructions, 19 bytes long, as one Java method.
 * The block copies ECX into EAX and stores it at [EBX+8]. It loads a dword from a fixed DS address
 * into EDX and a dword from [ESP+16] into EAX, then does a 32-bit subtract. A conditional jump
 * ends the block. Register and flag results stay in locals and are written to the Processor only
 * at the end, or on a fault path that rebuilds the state reached before the faulting instruction.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__97949246 extends ProtectedModeTemplateBlock {

    public FAST_PM__97949246() {
    }

    public int execute(Processor cpu) {
        // The original DS is kept so that each later memory access reloads the segment from the
        // same value.
        Segment seg0_temp = cpu.ds;
        Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(seg0_temp);
        int addr0_temp = addr0_nef_ADDR_ID_addr0_immediate(0, 2065164);
        int reg0_temp;
        try {
            reg0_temp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0_temp);
        } catch (ProcessorException e) {
            // On this fault only the first instruction has run, so EAX gets ECX and EIP moves 2
            // bytes to the start of the faulting instruction.
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            addr0_nef_ADDR_ID_addr0_immediate(0, 2065164);
            cpu.eax = eax;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        seg0 = seg0_nef_LOAD_SEG_DS_ds(seg0_temp);
        // The effective address is EBX plus an 8-bit displacement of 8, built from a reset address
        // accumulator.
        addr0_temp = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), cpu.ebx), 8);
        int reg1 = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0_temp, reg1);
        } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            // The store failed after the fixed-address load succeeded, so EDX gets that loaded
            // value and EIP moves 8 bytes to the store.
            int edx = edx_nef_STORE0_EDX_reg0(reg0_temp);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), cpu.ebx), 8);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        // A stack-relative operand uses SS rather than DS.
        Segment seg1 = seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr1_temp = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), cpu.esp), 16);
        int reg2_temp;
        try {
            reg2_temp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1_temp);
        } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            int edx = edx_nef_STORE0_EDX_reg0(reg0_temp);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), cpu.esp), 16);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        int eax = eax_nef_STORE0_EAX_reg0(reg2_temp);
        int edx = edx_nef_STORE0_EDX_reg0(reg0_temp);
        Segment seg2 = cpu.cs;
        // The jump is relative to the end of the whole block, so EIP is first advanced by the
        // block length of 19.
        int eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int reg4 = reg0_nef_LOAD0_IB_immediate(3);
        int reg3 = reg0_nef_LOAD0_EAX_eax(eax);
        int reg5 = reg1_nef_LOAD1_EDX_edx(edx);
        // The result is EAX minus EDX. The negated EAX in reg2 is kept for the overflow and carry
        // computations.
        int result = reg0_nef_SUB_reg0_reg1(reg3, reg5);
        int reg2 = reg2_nef_SUB_reg0(reg3);
        boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg5, reg2);
        boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(result);
        int eip_temp;
        try {
            // The jump is taken when the sign flag differs from the overflow flag (signed
            // less-than). It then lands 3 bytes past the block end.
            eip_temp = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg2, eip, reg4, oflag, sflag);
        } catch (ProcessorException e) {
            // All six arithmetic flags are committed before the fault is handled, since the
            // subtract has completed.
            boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg5);
            boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg5, reg2);
            boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(result);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg5);
        boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg5, reg2);
        boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(result);
        // This is the normal exit: flags, the computed EIP and both registers are committed
        // together.
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip_temp;
        cpu.edx = edx;
        cpu.eax = eax;
        // The return value equals getX86Count, the number of x86 instructions executed.
        return 6;
    }

    public int getX86Length() {
        return 19;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // The array holds one entry for each microcode step. It is paired index by index with
        // getPositions.
        return new int[]{203, 155, 14, 229, -31988, 169, 209, 0, 152, 14, 310, 3, 8, 161, 0, 5, 311, 3, 16, 169, 155, 0, 152, 217, 16, 167, 2, 8, 3, 105};
    }

    public int[] getPositions() {
        // Each entry is the byte offset within the block at which the matching microcode's
        // instruction ends. The offsets run from 2 up to the total length of 19.
        return new int[]{2, 2, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 19, 19, 19, 19};
    }

}
