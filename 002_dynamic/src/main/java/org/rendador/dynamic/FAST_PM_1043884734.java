/*
 * Runs three protected-mode x86 instructions as one block: a 16-bit load from DS at offset
 * 2041212, sign-extended into EAX; a subtraction of EAX from ESI kept only for its flags; and a
 * JL-style branch with displacement -49. Results stay in locals and reach the Processor only at an
 * exit, so after a ProcessorException the CPU shows the state at the start of the faulting
 * instruction. The getters report the 11-byte length, the count of three and the boundary table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1043884734 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3 on every exit, the same value getX86Count gives.
     */
    public int execute(Processor cpu) {
        int count = 3;
        Segment seg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2041212);
        int reg0;
        // If the word load faults, nothing has been written to the CPU yet, so EIP gains 0 and the
        // fault is reported at the block's first instruction.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2041212);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int eax;
        int newEax;
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0));
        newEax = eax;
        Segment cs;
        cs = cpu.cs;
        int nextEip;
        // nextEip is the address just past all 11 bytes: the branch's fall-through target and the
        // base for its displacement.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int reg00;
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-49);
        int reg02;
        int reg1;
        int reg21;
        int diff;
        // diff is never stored in a register, as in an x86 CMP; reg21 keeps the minuend because
        // the overflow, auxiliary and carry helpers need both operands.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax));
        reg21 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg02);
        boolean oflag;
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg21);
        boolean sflag;
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int jumpEip;
        try {
            // In x86 terms JL branches when the sign flag differs from overflow: ESI=1, EAX=2
            // gives diff=-1, sign set and overflow clear, so the branch is taken.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, reg00, oflag, sflag);
        } catch (ProcessorException e) {
            // A fault here means the first two instructions are done: all six flags and EAX are
            // committed, and EIP moves 9 bytes, the end of the second instruction in getPositions.
            boolean cflag;
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg21, reg1);
            boolean pflag;
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag;
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg21);
            boolean zflag;
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean cflag1;
        cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg21, reg1);
        boolean pflag1;
        pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag1;
        aflag1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg21);
        boolean zflag1;
        zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag1);
        cpu.setAuxiliaryCarryFlag(aflag1);
        cpu.setParityFlag(pflag1);
        cpu.setCarryFlag(cflag1);
        cpu.eip = jumpEip;
        cpu.eax = newEax;
        return count;
    }

    public int getX86Length() {
        int len = 11;
        return len;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * 15 entries, paired one to one with getPositions.
     */
    public int[] getMicrocodes() {
        int $micro[] = {
                14, 229, 9596, 9, 530, 155, 0, 204, 192, 16, 167, 2, 8, -49, 105
        };
        return $micro;
    }

    /**
     * Returns the micro-instruction boundary positions
     */
    public int[] getPositions() {
        // Byte offset reached once the instruction holding each microcode completes: 7 for seven
        // entries, then 9, then 11, so the instructions are 7, 2 and 2 bytes long.
        int $position[] = {
                7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9, 11, 11, 11, 11

        };
        return $position;
    }

}
