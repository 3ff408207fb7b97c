/*
 * Runs a fixed run of guest instructions as one protected-mode block. execute zeroes EDX by XORing
 * it with itself and writes it as a dword to DS at 0x1f0760. It then subtracts EDI from ECX with
 * full flag updates, takes an 8-bit relative jump, and sets EIP from the result. Each step calls a
 * ProtectedModeUCodeStaticMethods helper, with reg0, reg1 and reg2 passing values between them. If
 * the store or the jump throws a ProcessorException, EIP moves forward by a fixed amount, the
 * fault goes to the processor, and the block stops. The other methods report the block's byte
 * length, its instruction count, a microcode list and a matching positions list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1827858040 extends ProtectedModeTemplateBlock {
    /**
     * Returns 4 on every path, including both fault paths, so the same instruction count is
     * reported whether or not a fault cuts the block short.
     */
    public int execute(Processor cpu) {
        int x86Count = 4;
        Segment seg0 = null;
        int addr0 = 0;
        Segment cs = null;
        int cseip = 0;
        int reg0 = 0;
        boolean pcy = false;
        int reg1 = 0;
        int reg2 = 0;
        int jumpOffset = 0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0x1f0760);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        // XOR of EDX with itself gives 0 for any input, for example 0x1234 ^ 0x1234 = 0, so the
        // dword written to memory below is always 0.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        // EDX is reloaded into reg0 so that the store writes the value just put back into the
        // register.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException p) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
            // reg2 keeps the value before the subtraction for the flag calculations
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            pcy = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            cpu.setCarryFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setParityFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setAuxiliaryCarryFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setZeroFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setSignFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setOverflowFlag(pcy);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,0x1f0760);
            {cpu.eip += (4);};
            cpu.handleProtectedModeException(p);
            return x86Count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        // reg2 keeps the value before the subtraction for the flag calculations
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // With ECX = 5 and EDI = 7, reg2 keeps 5, reg1 is 7, and reg0 becomes -2 (0xFFFFFFFE),
        // which is then stored to ECX.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        cs = cpu.cs;
        // cseip starts from EIP and the block length 12, the same value getX86Length returns; the
        // jump then applies the offset 12 against CS.
        cseip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,12);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // If the jump throws, the handler still stores ECX and sets all six flags from the
        // finished subtraction, then moves EIP forward by 10 and reports the fault.
        try {
            cseip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, cseip, jumpOffset);
        } catch (ProcessorException p) {
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            pcy = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            cpu.setCarryFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setParityFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setAuxiliaryCarryFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setZeroFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setSignFlag(pcy);
            pcy = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setOverflowFlag(pcy);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            {cpu.eip += (10);};
            cpu.handleProtectedModeException(p);
            return x86Count;
        }
        // The flags use reg0 (the result), reg1 (the subtrahend) and reg2 (the old ECX); reg2 is
        // needed because ECX has already been overwritten.
        pcy = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        cpu.setCarryFlag(pcy);
        pcy = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setParityFlag(pcy);
        pcy = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setAuxiliaryCarryFlag(pcy);
        pcy = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setZeroFlag(pcy);
        pcy = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setSignFlag(pcy);
        pcy = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(pcy);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP takes the jump target only after the flags are set and the memory reset is done.
        cpu.eip = cseip;
        cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        return x86Count;
    }

    /**
     * The byte length 12 equals the last entry of getPositions and the length passed when
     * computing cseip.
     */
    public int getX86Length() { return 12; }
    public int getX86Count() { return 4; }

    /**
     * Builds a new 20-element array on each call, so a caller can change the result without
     * affecting later calls.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[20];
        codes[0] = 0xdc;
        codes[1] = 0xd9;
        codes[2] = 0x29;
        codes[3] = 0xd1;
        codes[4] = 0xbf;
        codes[5] = 0xcb;
        codes[6] = 0xdf;
        codes[7] = 0x10;
        codes[8] = 0xcd;
        codes[9] = 0xa7;
        codes[10] = 0xdc;
        codes[11] = 0xe;
        codes[12] = 0xe5;
        codes[13] = 0x760;
        codes[14] = 0xa1;
        codes[15] = 0x0;
        codes[16] = 0x2;
        codes[17] = 0x8;
        codes[18] = 0xc;
        codes[19] = 0x46;
        return codes;
    }

    /**
     * Matches getMicrocodes entry for entry, with the same 20 slots; the values never decrease and
     * take only 2, 4, 10 and 12, and the last equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[20];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        return positions;
    }
}
