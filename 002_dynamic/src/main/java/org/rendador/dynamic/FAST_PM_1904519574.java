/*
 * Runs a fixed sequence of three x86 instructions as one precompiled block against a Processor:
 * two 32-bit reads from the DS segment, a subtraction whose result only feeds the flags, and a
 * conditional jump chosen from the zero, sign and overflow flags. Results stay in locals and are
 * written back to the cpu only at the end, or in a catch block when a step throws
 * ProcessorException. Each catch commits only the state of instructions already finished, moves
 * eip to the start of the faulting instruction and hands the exception to the processor.
 * getX86Length, getX86Count and getPositions describe the same byte layout that execute relies on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1904519574 extends ProtectedModeTemplateBlock {
    public FAST_PM_1904519574() {
    }

    /**
     * Returns 3 on every path, including after a fault, so the caller counts the block as three
     * instructions either way.
     */
    public int execute(Processor cpu) {
        int instructionCount = 3;
        Segment ds_0_18;
        Segment seg0_0_0;
        int addr0_0_1;
        int reg0_0_2;
        Segment seg0_2_3;
        int addr0_2_4;
        int reg1_0_5;
        int eax_0_6;
        Segment seg0_0_8;
        int reg0_0_9;
        int addr0_0_10;
        int reg0_0_19;
        int reg0_0_20;
        boolean zflag_0_11;
        boolean sflag_0_12;
        boolean oflag_0_13;
        int reg2_0_14;
        boolean cflag_0_15;
        boolean pflag_0_16;
        boolean aflag_0_17;
        // DS is read once into ds_0_18 and reused for both loads instead of being read from cpu
        // again.
        ds_0_18 = cpu.ds;
        seg0_0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0_18);
        addr0_0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038144);
        try {
            reg0_0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0_0, addr0_0_1);
        } catch (ProcessorException e) {
            addr0_0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038144);
            // A fault in the first load means no instruction has completed, so eip moves by 0 and
            // no register or flag is written before the processor handles the exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        seg0_2_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_0_18);
        addr0_2_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 30);
        try {
            reg1_0_5 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_2_3, addr0_2_4);
        } catch (ProcessorException e) {
            // The first instruction finished before the second load faulted, so its value is
            // committed to eax and eip advances 5, where the first instruction ends according to
            // getPositions.
            eax_0_6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0_2);
            addr0_2_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 30);
            cpu.eax = eax_0_6;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        eax_0_6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0_2);
        seg0_0_8 = cpu.cs;
        // Fall-through address: current eip plus the block's full 14-byte length, used when the
        // jump is not taken.
        addr0_0_10 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        reg0_0_9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(186);
        // The subtraction works on copies: reg0_0_20 only feeds the flag helpers, and eax keeps
        // the loaded value.
        reg0_0_19 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_0_6);
        reg0_0_20 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0_19, reg1_0_5);
        zflag_0_11 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0_20);
        sflag_0_12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_0_20);
        // reg2 is derived from the value before subtraction; together with reg1 and the result it
        // feeds the overflow, carry and auxiliary-carry helpers.
        reg2_0_14 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0_19);
        oflag_0_13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0_20, reg1_0_5, reg2_0_14);
        try {
            // Receives cs, the fall-through address, the immediate 186 and three flags, and
            // returns the next eip; this is the last step that can throw.
            addr0_0_10 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(seg0_0_8, addr0_0_10, reg0_0_9, zflag_0_11, sflag_0_12, oflag_0_13);
        } catch (ProcessorException e) {
            // When the jump faults, the subtraction has already completed, so all six flags and
            // eax are committed and eip advances 8, the end of the second instruction in
            // getPositions.
            cflag_0_15 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0_14, reg1_0_5);
            pflag_0_16 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0_20);
            aflag_0_17 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0_20, reg1_0_5, reg2_0_14);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_0_13);
            cpu.setSignFlag(sflag_0_12);
            cpu.setZeroFlag(zflag_0_11);
            cpu.setAuxiliaryCarryFlag(aflag_0_17);
            cpu.setParityFlag(pflag_0_16);
            cpu.setCarryFlag(cflag_0_15);
            cpu.eax = eax_0_6;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        cflag_0_15 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0_14, reg1_0_5);
        pflag_0_16 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0_20);
        aflag_0_17 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0_20, reg1_0_5, reg2_0_14);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_0_13);
        cpu.setSignFlag(sflag_0_12);
        cpu.setZeroFlag(zflag_0_11);
        cpu.setAuxiliaryCarryFlag(aflag_0_17);
        cpu.setParityFlag(pflag_0_16);
        cpu.setCarryFlag(cflag_0_15);
        // eip is replaced, not incremented, because addr0_0_10 already holds either the
        // fall-through address or the jump target.
        cpu.eip = addr0_0_10;
        cpu.eax = eax_0_6;
        return instructionCount;
    }

    /**
     * Must agree with the 14 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Returns 19 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {14, 229, 6528, 169, 155, 0, 152, 14, 310, 3, 30, 215, 16, 167, 0, 2, 255, 186, 427};
    }

    /**
     * The values step through 5, 8 and 14, matching the eip advances in execute's catch blocks and
     * the block length.
     */
    public int[] getPositions() {
        return new int[] {5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14};
    }
}
