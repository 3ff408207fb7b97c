/*
 * Runs a fixed group of three protected-mode x86 instructions as one block: it loads a dword from
 * the DS segment at ECX+12, XORs it into EBX, ANDs the new EBX with the top-bit mask 0x80000000 to
 * get the zero flag, and passes that flag to a zero-flag conditional jump. Working values stay in
 * locals and reach the Processor only at the end, or just before a fault is handed to
 * handleProtectedModeException with EIP moved to the start of the instruction that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__583695403 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 3, the same count getX86Count reports, whether the block completes or
     * stops on a fault.
     */
    public int execute(Processor cpu) {

        /* LOAD_SEG_DS_ds */
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        /* ADDR_ECX_addr0_ecx, ADDR_IB_addr0_immediate */
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 12);
        int memValue;
        // The load is the block's first instruction, so when it faults no register or flag has
        // been written yet.
        try {
            /* LOAD1_MEM_DWORD_seg0_addr0 */
            memValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 12);
            // Adding 0 leaves EIP at the block start, so the exception handler sees the state from
            // before the block, with EBX unchanged.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        /* LOAD0_EBX_ebx, XOR_reg0_reg1, STORE0_EBX_reg0 */
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), memValue));
        Segment cs = cpu.cs;
        /* EIP_UPDATE_eip_x86length */
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        /* LOAD0_IB_immediate */
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
        /* LOAD0_EBX_ebx, LOAD1_ID_immediate, AND_reg0_reg1 */
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2147483648));
        /* BITWISE_FLAGS_O32_reg0 */
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // Everything the jump needs is computed before this try: the address after the whole block
        // (EIP plus 11), the 8-bit offset 34 and zeroFlag.
        int newEip;
        try {
            /* JZ_O8_cs_eip_reg0_zflag */
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zeroFlag);
        } catch (ProcessorException pe) {
            /* BITWISE_FLAGS_O32 */
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            /* BITWISE_FLAGS_O32_reg0 */
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            /* BITWISE_FLAGS_O32_reg0 */
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            /* BITWISE_FLAGS_O32 */
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            /* MEM_RESET */
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The load and XOR have completed, so the flags and the new EBX are written back
            // before the fault is handled; adding 9 points EIP at the jump, whose bytes begin at
            // offset 9.
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebx = ebx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        /* BITWISE_FLAGS_O32 */
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        /* BITWISE_FLAGS_O32_reg0 */
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        /* BITWISE_FLAGS_O32_reg0 */
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        /* BITWISE_FLAGS_O32 */
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        /* MEM_RESET */
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The flags are committed after the jump succeeds and before EIP and EBX; carry and
        // overflow come from microcodes that take no operand, so they never depend on the AND
        // result.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = newEip;
        cpu.ebx = ebx;
        return 3;
    }

    /**
     * 11 bytes, the same length passed to EIP_UPDATE and the last value in getPositions.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{
                    0x000000c7,
                    0x0000000e,
                    0x00000134,
                    0x00000003,
                    0x0000000c,
                    0x000000d7,
                    0x00000029,
                    0x000000c8,
                    0x000000bf,
                    0x00000000,
                    0x000000c7,
                    0x000000a8,
                    0x00000000,
                    0x00000039,
                    0x000000bf,
                    0x00000002,
                    0x00000008,
                    0x00000022,
                    0x0000002d
        };
    }

    /**
     * The array runs parallel to getMicrocodes, with 19 entries each, and gives for every
     * microcode the byte offset at which its x86 instruction ends: ten entries end at 3, five at 9
     * and four at 11.
     */
    public int[] getPositions() {
        return new int[]{
                    3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 11, 11, 11, 11
        };
    }
}
