/*
 * Runs a fixed run of four protected-mode x86 instructions as one block. It pushes EBX, pushes
 * EDX, reads a dword from a fixed DS offset, tests it against zero and takes a conditional jump.
 * Registers are read into locals first, and cpu.esp, cpu.eip and the flags are written back only
 * at an exit. Each catch block writes the state left by the instructions that finished before the
 * fault, then hands the exception to handleProtectedModeException. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same byte span that execute covers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1730044064 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Every exit, normal or faulting, returns this same value 4, so the return value does not
        // show whether a fault happened; faults go only through handleProtectedModeException.
        int exit_index = 4;
        Segment parameterSS = cpu.ss;
        int local0_nef_LOAD0_EBX_ebx;
        int parameterEBX = cpu.ebx;
        int local0_nef_LOAD0_EDX_edx;
        int parameterEDX = cpu.edx;
        int temp_esp;
        int parameterESP = cpu.esp;
        Segment local0_nef_LOAD_SEG_DS_ds;
        Segment parameterDS1 = cpu.ds;
        int local0_nef_ADDR_ID_addr0;
        int local0_nef_LOAD0_MEM_DWORD_seg0_addr0;

        local0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(parameterEBX);
        try {
            // The first push takes the original ESP; the helper works out the stack slot from it,
            // and cpu.esp is not changed here.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(parameterSS, local0_nef_LOAD0_EBX_ebx, parameterESP);
        } catch (ProcessorException e) {
            // No instruction has finished yet, so EIP stays at the block start (plus 0) and ESP is
            // left as it was.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return exit_index;
        }
        local0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(parameterEDX);
        // temp_esp is ESP after the first push, so the second write places EDX below EBX.
        temp_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, parameterESP);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(parameterSS, local0_nef_LOAD0_EDX_edx, temp_esp);
        } catch (ProcessorException e) {
            // The first push has finished, so its ESP is written back and EIP moves past its one
            // byte, the 0x1 recorded in getPositions.
            cpu.esp = temp_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return exit_index;
        }
        local0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(parameterDS1);
        // The address is the fixed offset 2036744 inside DS, with no base or index register added.
        local0_nef_ADDR_ID_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036744);
        try {
            local0_nef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(local0_nef_LOAD_SEG_DS_ds, local0_nef_ADDR_ID_addr0);
        } catch (ProcessorException e) {

            // temp_esp is advanced once more so the written ESP covers both finished pushes, and
            // EIP moves 2 bytes past the two one-byte pushes.
            temp_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, temp_esp);
            local0_nef_ADDR_ID_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036744);
            cpu.esp = temp_esp;
            cpu.eip = cpu.eip + 2;
            cpu.handleProtectedModeException(e);
            return exit_index;
        }
        // new_esp is ESP after both pushes; it is held in a local until the jump succeeds, so a
        // jump fault uses its own copy instead.
        int new_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, temp_esp);
        int local0_nef_LOAD0_ID_immediate;
        Segment parameterCS = cpu.cs;
        // temp_eip starts as the block start plus 15, the fall-through address; the jump helper
        // may replace it with the target.
        int temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        local0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(119);
        int local1_nef_LOAD1_ID_immediate;
        local1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int local0_nef_SUB_reg0_reg1_1;
        // Subtracting the immediate 0 from the loaded dword only feeds the flag helpers and is
        // never stored: a dword of 0 gives a difference of 0 and zflag true, and a dword of 5
        // gives 5 and zflag false.
        local0_nef_SUB_reg0_reg1_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(local0_nef_LOAD0_MEM_DWORD_seg0_addr0, local1_nef_LOAD1_ID_immediate);
        boolean local0_nef_SUB_O32_FLAGS_reg0_zflag;
        // Only zflag is computed before the jump, because the jump condition needs it; the other
        // flags wait until the jump has not faulted.
        local0_nef_SUB_O32_FLAGS_reg0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(local0_nef_SUB_reg0_reg1_1);
        try {
            // The jump helper gets the CS segment, the fall-through EIP, displacement 119 and
            // zflag, and returns the next EIP.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(parameterCS, temp_eip, local0_nef_LOAD0_ID_immediate, local0_nef_SUB_O32_FLAGS_reg0_zflag);
        } catch (ProcessorException e) {
            // The comparison has finished, so all six of its flags and the ESP of both pushes are
            // written back before the fault is handled.
            temp_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(parameterSS, temp_esp);
            boolean local0_nef_SUB_O32_FLAGS_reg2_reg1_cflag;
            int local2_nef_SUB_reg0;
            local2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local0_nef_LOAD0_MEM_DWORD_seg0_addr0);
            local0_nef_SUB_O32_FLAGS_reg2_reg1_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(local2_nef_SUB_reg0, local1_nef_LOAD1_ID_immediate);
            boolean local0_nef_SUB_O32_FLAGS_reg0_pflag;
            local0_nef_SUB_O32_FLAGS_reg0_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local0_nef_SUB_reg0_reg1_1);
            boolean local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag;
            local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local0_nef_SUB_reg0_reg1_1, local1_nef_LOAD1_ID_immediate, local2_nef_SUB_reg0);
            boolean local0_nef_SUB_O32_FLAGS_reg0_sflag;
            local0_nef_SUB_O32_FLAGS_reg0_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local0_nef_SUB_reg0_reg1_1);
            boolean local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_oflag;
            local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local0_nef_SUB_reg0_reg1_1, local1_nef_LOAD1_ID_immediate, local2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_oflag);
            cpu.setSignFlag(local0_nef_SUB_O32_FLAGS_reg0_sflag);
            cpu.setZeroFlag(local0_nef_SUB_O32_FLAGS_reg0_zflag);
            cpu.setAuxiliaryCarryFlag(local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag);
            cpu.setParityFlag(local0_nef_SUB_O32_FLAGS_reg0_pflag);
            cpu.setCarryFlag(local0_nef_SUB_O32_FLAGS_reg2_reg1_cflag);
            cpu.esp = temp_esp;
            // 9 bytes takes EIP past the two pushes and the comparison, to the start of the
            // faulting jump, matching the 0x9 entries in getPositions.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return exit_index;
        }

        boolean local0_nef_SUB_O32_FLAGS_reg2_reg1_cflag;
        int local2_nef_SUB_reg0;
        local2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local0_nef_LOAD0_MEM_DWORD_seg0_addr0);
        local0_nef_SUB_O32_FLAGS_reg2_reg1_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(local2_nef_SUB_reg0, local1_nef_LOAD1_ID_immediate);
        boolean local0_nef_SUB_O32_FLAGS_reg0_pflag;
        local0_nef_SUB_O32_FLAGS_reg0_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local0_nef_SUB_reg0_reg1_1);
        boolean local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag;
        local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local0_nef_SUB_reg0_reg1_1, local1_nef_LOAD1_ID_immediate, local2_nef_SUB_reg0);
        boolean local0_nef_SUB_O32_FLAGS_reg0_sflag;
        local0_nef_SUB_O32_FLAGS_reg0_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local0_nef_SUB_reg0_reg1_1);
        boolean local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_oflag;
        local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local0_nef_SUB_reg0_reg1_1, local1_nef_LOAD1_ID_immediate, local2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_oflag);
        cpu.setSignFlag(local0_nef_SUB_O32_FLAGS_reg0_sflag);
        cpu.setZeroFlag(local0_nef_SUB_O32_FLAGS_reg0_zflag);
        cpu.setAuxiliaryCarryFlag(local0_nef_SUB_O32_FLAGS_reg0_reg1_reg2_aflag);
        cpu.setParityFlag(local0_nef_SUB_O32_FLAGS_reg0_pflag);
        cpu.setCarryFlag(local0_nef_SUB_O32_FLAGS_reg2_reg1_cflag);
        // EIP and ESP are written only here, after every step has succeeded.
        cpu.eip = temp_eip;
        cpu.esp = new_esp;
        return exit_index;
    }

    public int getX86Length() {
        // Must equal the 15 passed to the EIP update in execute.
        return 15;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Holds 17 entries, one for each entry of getPositions at the same index.
        return new int[]{ 0xc7,0x202,0xdc,0x202,0xe,0xe5,0x1408,0xa9,0xa8,0x0,0x10,0xa7,0x0,0x2,0xff,0x77,0x1a2 };
    }

    public int[] getPositions() {
        // Each entry is the byte offset reached after the instruction its microcode belongs to:
        // 0x1, 0x2 and 0x9 match the EIP advances in the catch blocks, and 0xf matches
        // getX86Length.
        return new int[]{ 0x1,0x1,0x2,0x2,0x9,0x9,0x9,0x9,0x9,0x9,0x9,0x9,0x9,0xf,0xf,0xf,0xf };
    }
}
