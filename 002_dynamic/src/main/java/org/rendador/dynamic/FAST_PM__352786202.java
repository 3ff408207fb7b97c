/*
 * Runs a fixed sequence of seven x86 instructions in protected mode as one block. The sequence is
 * a dword store of ESI to a DS-relative immediate address, an add of 12 to ESP that also sets the
 * arithmetic flags, four 32-bit pops from SS into ESI, EDX, ECX and EBX, and a return that pops
 * EIP. execute keeps every intermediate value in local variables and writes to the Processor only
 * when the whole block succeeds, or in the catch of whichever step threw. Each catch writes back
 * exactly the effects of the instructions that already finished, moves EIP to the failing
 * instruction and passes the exception to handleProtectedModeException. The length, count,
 * microcode and position accessors report fixed values about this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * This is an automatically generated class.
 *
 */
public class FAST_PM__352786202 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, whether the block completes or an exception is handed to the
     * processor, which is the same number getX86Count reports.
     */
    public int execute(Processor cpu) {

        // The segment, immediate offset and source value are only loaded here, and memory is
        // untouched until the store below, so a failure in that store leaves every register except
        // EIP as it was.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338724);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

        try {
            // The store is the first instruction that can throw, so its catch commits no register
            // or flag and only sets EIP before handing off the exception.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338724);
            // Adding 0 leaves EIP at the start of the block, on the store itself.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // SS is captured once and reused for all four pops and the return.
        Segment seg1 = cpu.ss;

        // The new stack pointer is kept local as addr1 rather than written to cpu.esp. This way
        // the add's result and flags can be rebuilt from reg1, reg2 and reg3 on any later path.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg2, reg1);
        int addr1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg3);
        int reg4;
        try {
            // If this first pop throws, the add has already completed. Its six flags and the
            // adjusted ESP are committed, and EIP moves 9 past the block start, to this pop.
            reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, addr1);
        } catch (ProcessorException e) {
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            // ESP gets addr1, the value after the add, not the original ESP, because the add
            // finished before the pop failed.
            cpu.esp = addr1;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The reg1 pop helper yields the stack pointer past the slot just read. That value becomes
        // addr2, the base for the next pop, so each pop reads one slot further up the stack.
        int addr2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, addr1));
        int reg5;
        try {
            reg5 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, addr2);
        } catch (ProcessorException e) {
            // Only pops that finished are committed. Here that is ESI from reg4, with ESP set to
            // addr2, the pointer after that pop.
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg4);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.esi = esiValue;
            cpu.esp = addr2;
            // EIP offsets grow by one per instruction from 9 to 13. A failure in the Nth pop after
            // the add therefore puts EIP at 8 + N, and this second pop gives 10.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        int addr3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, addr2));
        int reg6;
        try {
            reg6 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, addr3);
        } catch (ProcessorException e) {
            // Each later catch commits one more popped register on top of the earlier ones: reg5
            // into EDX here, then reg6 into ECX, then reg7 into EBX.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg5);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg4);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.esi = esiValue;
            cpu.esp = addr3;
            cpu.edx = edxValue;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        int addr4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, addr3));
        int reg7;
        try {
            reg7 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg1, addr4);
        } catch (ProcessorException e) {
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg5);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg4);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.esi = esiValue;
            cpu.esp = addr4;
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        int addr5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg1, addr4));
        int reg8;
        try {
            // The return reads its target EIP into reg8 from the slot above the four popped
            // values. If it throws, all four popped registers and ESP as addr5 are committed, and
            // EIP is left at offset 13, the return itself.
            reg8 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg1, addr5);
        } catch (ProcessorException e) {
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg5);
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg7);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg4);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg3);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.esi = esiValue;
            cpu.esp = addr5;
            cpu.ebx = ebxValue;
            cpu.edx = edxValue;
            cpu.ecx = ecxValue;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The success path commits the same registers and flags as the last catch. It also writes
        // EIP from reg8 and ESP from addr6, the pointer past the return's own pop.
        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg6);
        int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg5);
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg7);
        int addr6 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg1, addr5);
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg4);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg2);
        boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg3);
        boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
        boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg3);
        boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg3);
        boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg3, reg1, reg2);
        // This runs before the flag writes on every path that reached the add, the same as in each
        // catch.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag3);
        cpu.setAuxiliaryCarryFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        // EIP is replaced outright by the popped target instead of being advanced by an offset, as
        // the catches do.
        cpu.eip = reg8;
        cpu.esi = esiValue;
        cpu.esp = addr6;
        cpu.ebx = ebxValue;
        cpu.edx = edxValue;
        cpu.ecx = ecxValue;
        return 7;
    }

    /**
     * Total length of the block, one past the offset 13 that the last catch gives the return.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Seven instructions make up the block (the store, the add, four pops and the return), and
     * execute returns this same value on every path.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * This array and the one from getPositions both hold 26 entries, so the two can be read side
     * by side by index.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[26];
        ret[0] = 204; ret[1] = 14;
        ret[2] = 229; ret[3] = -20572;
        ret[4] = 161; ret[5] = 0;
        ret[6] = 240; ret[7] = 168;
        ret[8] = 12; ret[9] = 20;
        ret[10] = 256; ret[11] = 202;
        ret[12] = 516; ret[13] = 207;
        ret[14] = 10; ret[15] = 516;
        ret[16] = 209; ret[17] = 10;
        ret[18] = 516; ret[19] = 205;
        ret[20] = 10; ret[21] = 516;
        ret[22] = 200; ret[23] = 10;
        ret[24] = 2; ret[25] = 475;
        return ret;
    }

    /**
     * The values never decrease, run from 6 to 14, and end at the getX86Length value. The values 9
     * through 13 are the same offsets execute adds to EIP in its catches.
     */
    public int[] getPositions() {
        int[] ret = new int[26];
        ret[0] = 6; ret[1] = 6;
        ret[2] = 6; ret[3] = 6;
        ret[4] = 6; ret[5] = 6;
        ret[6] = 9; ret[7] = 9;
        ret[8] = 9; ret[9] = 9;
        ret[10] = 9; ret[11] = 9;
        ret[12] = 10; ret[13] = 10;
        ret[14] = 10; ret[15] = 11;
        ret[16] = 11; ret[17] = 11;
        ret[18] = 12; ret[19] = 12;
        ret[20] = 12; ret[21] = 13;
        ret[22] = 13; ret[23] = 13;
        ret[24] = 14; ret[25] = 14;
        return ret;
    }
}
