/*
 * Runs a fixed five-instruction, 18-byte x86 sequence in protected mode. It stores the low byte of
 * EDX at DS:EDI, loads a dword from DS at the fixed address 0x1c7a68 into ECX, increments it,
 * masks it with 1, and takes a short jump if the result is nonzero. Each memory step and the jump
 * sit in their own try block. On a ProcessorException, the code moves EIP to the start of the
 * failing instruction, commits the register and flag results computed before it, and hands the
 * exception to the processor. getMicrocodes and getPositions are parallel 25-entry arrays for the
 * same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__183936571 extends ProtectedModeTemplateBlock {

    /**
     * Both exits return 5, equal to getX86Count.
     */
    public int execute(Processor cpu) {
        int returnX86Count = 5;
        Segment seg0 = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        int addr0 = 0;
        int addr1 = cpu.edi;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addr0, addr1);
        int reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx);
        try {
            // A fault here changes nothing in cpu before the exception is handed over. EIP stays
            // at the block start because this store is the first instruction.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0i);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi);
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(e);
            return returnX86Count;
        }
        seg0 = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1c7a68);
        try {
            // If this load faults, the byte already written at DS:EDI stays in memory while ECX
            // and the flags are unchanged. EIP moves 6 bytes forward to this instruction.
            reg0i = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1c7a68);
            cpu.eip += 0x6;
            cpu.handleProtectedModeException(e);
            return returnX86Count;
        }
        // Worked example: a loaded dword of 6 goes to ECX, is incremented to 7, and is masked with
        // 1 to give 1, so zflag is false and the jump is taken. A dword of 7 instead gives 8, then
        // 0, so zflag is true and execution falls through.
        int reg1i = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0i);
        reg1i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg1i);
        reg1i = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1i);
        int ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg1i);
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx0);
        int reg2i = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1);
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0i, reg2i);
        ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0i);
        Segment seg1 = cpu.cs;
        int eip0 = cpu.eip;
        // 0x12 is the full 18-byte block length, so eip0 is the address just past the block.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 0x12);
        int reg3i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xa);
        // Only zflag is computed before the jump, because it is the one flag the JNZ test uses;
        // the other flags are derived only after the jump step.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0i);
        int nextEip;
        try {
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, eip0, reg3i, zflag);
        } catch (ProcessorException e) {
            // The catch rebuilds ECX from the masked value, so ecx1 equals ecx0. EIP advances 16
            // bytes to the jump instruction before the exception is handled.
            int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0i);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0i);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg1i);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0i);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecx1;
            cpu.eip += 0x10;
            cpu.handleProtectedModeException(e);
            return returnX86Count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0i);
        // The auxiliary flag comes from the INC result in reg1i. The other flags come from the AND
        // result in reg0i or from BITWISE helpers that take no operand.
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg1i);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0i);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = nextEip;
        cpu.ecx = ecx0;
        return returnX86Count;
    }

    /**
     * 18 bytes, matching the last value in getPositions and the 0x12 used for the EIP update.
     */
    public int getX86Length() {
        return 18;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Opaque microcode numbers; index i pairs with index i of getPositions, and both arrays have
     * 25 entries.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[25];
        ret[0] = 110;
        ret[1] = 14;
        ret[2] = 314;
        ret[3] = 66;
        ret[4] = 0;
        ret[5] = 14;
        ret[6] = 229;
        ret[7] = 31336;
        ret[8] = 169;
        ret[9] = 205;
        ret[10] = 0;
        ret[11] = 203;
        ret[12] = 54;
        ret[13] = 205;
        ret[14] = 170;
        ret[15] = 203;
        ret[16] = 168;
        ret[17] = 1;
        ret[18] = 57;
        ret[19] = 205;
        ret[20] = 191;
        ret[21] = 2;
        ret[22] = 8;
        ret[23] = 10;
        ret[24] = 23;
        return ret;
    }

    /**
     * Gives the position of each microcode entry within the block. The five distinct values 6, 12,
     * 13, 16 and 18 match getX86Count, and 6 and 16 are the EIP offsets used by the second and
     * third catch blocks.
     */
    public int[] getPositions() {
        int[] ret = new int[25];
        ret[0] = 6;
        ret[1] = 6;
        ret[2] = 6;
        ret[3] = 6;
        ret[4] = 6;
        ret[5] = 12;
        ret[6] = 12;
        ret[7] = 12;
        ret[8] = 12;
        ret[9] = 12;
        ret[10] = 12;
        ret[11] = 13;
        ret[12] = 13;
        ret[13] = 13;
        ret[14] = 13;
        ret[15] = 16;
        ret[16] = 16;
        ret[17] = 16;
        ret[18] = 16;
        ret[19] = 16;
        ret[20] = 16;
        ret[21] = 18;
        ret[22] = 18;
        ret[23] = 18;
        ret[24] = 18;
        return ret;
    }
}
