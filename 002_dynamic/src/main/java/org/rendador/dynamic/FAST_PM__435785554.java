/*
 * Runs a fixed four-instruction x86 sequence in protected mode. It pushes EBX onto the SS stack,
 * loads a dword from DS at EAX plus 20 into EBX, loads a dword from DS at that EBX and compares it
 * with 0, then takes a conditional near jump on the zero flag. The stack write happens at once,
 * but the new ESP and EBX are kept in locals. They are committed with the flags only on success or
 * in the fault path of a later instruction. Each fault path commits exactly the completed
 * instructions and points EIP at the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled protected mode code block.
 */
public class FAST_PM__435785554 extends ProtectedModeTemplateBlock {
    /**
     * Total guest byte length; matches the 9 given to the EIP update and the final positions
     * entry.
     */
    private static final int X86_LENGTH = 9;
    /**
     * Guest instruction count; execute returns 4 on all five exits.
     */
    private static final int X86_COUNT = 4;

    public int execute(Processor cpu) {
        Segment segment3 = cpu.ss;
        int reg0 = cpu.ebx;
        int reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        int reg4 = cpu.esp;
        int reg13;
        try {
            // The push writes memory here, but ESP is not changed; the new stack pointer is
            // recomputed from the original ESP in reg4 wherever it must be committed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(segment3, reg12, reg4);
        } catch (ProcessorException e) {
            // The push itself faulted, so no register changes and EIP stays at the block start.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Segment ds = cpu.ds;
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int reg14 = cpu.eax;
        reg14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, reg14);
        reg14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg14, 20);
        int reg17;
        try {
            reg17 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, reg14);
        } catch (ProcessorException e) {
            // The push completed, so its new ESP is committed and EIP moves to byte 1, where the
            // faulting load starts.
            reg13 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment3, reg4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 20);
            cpu.esp = reg13;
            cpu.eip = cpu.eip + 1;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The loaded dword becomes the new EBX and also serves as the address of the next load.
        int reg18 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg17);
        int reg31 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        reg31 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(reg31, reg18);
        int reg1111;
        try {
            reg1111 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4, reg31);
        } catch (ProcessorException e) {
            // Push and EBX load both completed: ESP and EBX are committed and EIP moves to byte 4.
            reg13 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment3, reg4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg18);
            cpu.esp = reg13;
            cpu.ebx = reg18;
            cpu.eip = cpu.eip + 4;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // ESP is derived only after every memory access in the block has succeeded.
        reg13 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment3, reg4);
        Segment segment5 = cpu.cs;
        int reg32 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int reg351 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // The comparison subtracts the immediate 0 from the loaded dword; its zero flag is
        // computed first because the jump helper reads it.
        int reg38 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int reg39 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1111, reg38);
        boolean faststemp0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg39);
        int reg40;
        try {
            reg40 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment5, reg32, reg351, faststemp0);
        } catch (ProcessorException e) {
            // The subtraction completed before the jump faulted, so all six flags, including
            // auxiliary carry, are committed with ESP and EBX, and EIP is set to byte 7.
            reg13 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(segment3, reg4);
            int reg701 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1111);
            boolean faststemp1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg701, reg38);
            boolean faststemp2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg39);
            boolean faststemp3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg39, reg38, reg701);
            boolean faststemp4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg39);
            boolean faststemp5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg39, reg38, reg701);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(faststemp5);
            cpu.setSignFlag(faststemp4);
            cpu.setZeroFlag(faststemp0);
            cpu.setAuxiliaryCarryFlag(faststemp3);
            cpu.setParityFlag(faststemp2);
            cpu.setCarryFlag(faststemp1);
            cpu.esp = reg13;
            cpu.ebx = reg18;
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // reg701 is an intermediate from the subtraction that the carry, auxiliary-carry and
        // overflow helpers take alongside the operands.
        int reg701 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1111);
        boolean faststemp1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg701, reg38);
        boolean faststemp2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg39);
        boolean faststemp3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg39, reg38, reg701);
        boolean faststemp4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg39);
        boolean faststemp5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg39, reg38, reg701);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(faststemp5);
        cpu.setSignFlag(faststemp4);
        cpu.setZeroFlag(faststemp0);
        cpu.setAuxiliaryCarryFlag(faststemp3);
        cpu.setParityFlag(faststemp2);
        cpu.setCarryFlag(faststemp1);
        // On success EIP takes the jump helper's result, and ESP and EBX receive the values held
        // since the push and the load.
        cpu.eip = reg40;
        cpu.esp = reg13;
        cpu.ebx = reg18;
        return 4;
    }

    public int getX86Length() {
        return X86_LENGTH;
    }

    public int getX86Count() {
        return X86_COUNT;
    }

    /**
     * Twenty-one microcode values, index-aligned with getPositions and built anew on each call.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[21];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 14;
        microcodes[3] = 307;
        microcodes[4] = 3;
        microcodes[5] = 20;
        microcodes[6] = 169;
        microcodes[7] = 200;
        microcodes[8] = 0;
        microcodes[9] = 14;
        microcodes[10] = 310;
        microcodes[11] = 169;
        microcodes[12] = 168;
        microcodes[13] = 0;
        microcodes[14] = 16;
        microcodes[15] = 167;
        microcodes[16] = 0;
        microcodes[17] = 2;
        microcodes[18] = 8;
        microcodes[19] = 5;
        microcodes[20] = 45;
        return microcodes;
    }

    /**
     * Indices 0 to 1 map to byte 1, 2 to 8 to byte 4, 9 to 16 to byte 7, and 17 to 20 to byte 9.
     * These are the instruction ends that the fault paths use as the EIP offsets 0, 1, 4 and 7.
     */
    public int[] getPositions() {
        int[] positions = new int[21];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        return positions;
    }
}
