/*
 * Runs a fixed five-instruction sequence as one unit. It reads a dword from the stack at ESP+8,
 * increments it through EBP, writes it back to the same slot, subtracts 4 from the new EBP to set
 * flags, and takes a signed less-than branch. Results stay in locals and reach cpu.ebp, cpu.eip
 * and the flags only at the end or in a catch block. Each fault path therefore commits the state
 * of the steps finished before the fault, moves eip by how far they got, and hands the exception
 * to the processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_251809928 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int reg0;
        int esp;
        boolean aflag, cflag, pflag, zflag, sflag, oflag;

        Segment ss = cpu.ss;
        Segment seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        esp = cpu.esp;
        int addr0_1 = 0;
        // The stack address is built as ESP plus the immediate 8, so with ESP = 0x1000 the read
        // comes from 0x1008 in the SS segment.
        addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_1, esp);
        addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_1, 8);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_1, addr0_1);
        } catch (ProcessorException e) {
            addr0_1 = 0;
            addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_1, esp);
            addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_1, 8);
            // A fault on the first read leaves eip at the block's start, since no instruction
            // completed, yet 5 is still returned as the instruction count.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment seg3_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr3_1, esp);
        addr3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3_1, 8);
        // The loaded value passes through EBP, is incremented and read back only in locals, so
        // cpu.ebp is untouched until the write below either succeeds or fails.
        int reg0_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        int reg2_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0_1);
        int reg3_1 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2_1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg3_1);
        int reg3_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        try {
            int addr3_1_1 = addr3_1;
            int reg3_1_1 = reg3_2;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3_1, addr3_1_1, reg3_1_1);
        } catch (ProcessorException e) {
            // Recompute the incremented value for the flags of the INC
            int reg0_4 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            int reg2_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg0_4);
            int reg3_4 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg2_4);
            // Only O, S, Z, A and P are set because INC leaves the carry flag unchanged. On the
            // normal path these flags are never stored, since the compare below replaces them.
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg3_4);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg3_4);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg3_4);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg3_4);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg3_4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            addr3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr3_1, esp);
            addr3_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3_1, 8);
            // EBP now holds the incremented value, and eip moves 5 bytes past the block start, the
            // end of the two instructions that finished before the faulting write.
            cpu.ebp = ebp;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        Segment seg5 = cpu.cs;
        int eip = cpu.eip;
        // Advancing eip by the block length 14 makes it the address after the branch, which is
        // where x86 relative jumps count from. At eip 0x1000 it becomes 0x100E, and a taken jump
        // by -125 lands at 0xF91.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 14);
        // relative jump offset
        int jumpeip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-125);
        int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        int reg7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // reg8 is EBP minus 4, and reg9 keeps the operand for the flag helpers. With EBP = 3 the
        // result is -1, so the sign is set and there is no overflow; S then differs from O and the
        // signed less-than branch is taken.
        int reg8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg6, reg7);
        int reg9 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg6);
        // Only O and S are computed before the branch, because those are what JL tests. The other
        // four SUB flags are computed afterwards, on both the normal and the fault path.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg7, reg9);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg8);
        try {
            jumpeip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg5, eip, jumpeip, oflag, sflag);
        } catch (ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg9, reg7);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg7, reg9);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg8);
            // Reset any temporary memory
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            // Here the write and the compare are complete, so EBP and all six flags are committed
            // and eip moves 12 bytes, to the start of the branch.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg9, reg7);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg8);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg8, reg7, reg9);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg8);
        // Reset any temporary memory
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The branch helper's result replaces eip outright instead of being added to it.
        cpu.eip = jumpeip;
        cpu.ebp = ebp;
        return 5;
    }
    
    /**
     * Byte length of the x86 code this block covers, the same 14 that execute adds to eip before
     * the branch.
     */
    public int getX86Length() {
	return 14;
    }

    /**
     * Number of x86 instructions the block counts as run, matching the value every path of execute
     * returns.
     */
    public int getX86Count() {
	return 5;
    }

    /**
     * Builds a new 27-entry array on every call, and its entries line up index by index with
     * getPositions.
     */
    public int[] getMicrocodes() {
	int[] microcodes = new int[27];

	microcodes[0] = 5;
	microcodes[1] = 311;
	microcodes[2] = 3;
	microcodes[3] = 8;
	microcodes[4] = 169;
	microcodes[5] = 257;
	microcodes[6] = 0;
	microcodes[7] = 241;
	microcodes[8] = 54;
	microcodes[9] = 257;
	microcodes[10] = 170;
	microcodes[11] = 241;
	microcodes[12] = 5;
	microcodes[13] = 311;
	microcodes[14] = 3;
	microcodes[15] = 8;
	microcodes[16] = 161;
	microcodes[17] = 0;
	microcodes[18] = 241;
	microcodes[19] = 168;
	microcodes[20] = 4;
	microcodes[21] = 16;
	microcodes[22] = 167;
	microcodes[23] = 2;
	microcodes[24] = 8;
	microcodes[25] = -125;
	microcodes[26] = 105;

	return microcodes;
    }

    /**
     * Each entry pairs with the microcode at the same index. The values never decrease and the
     * last one equals getX86Length, 14, while 5 and 12 are the offsets the fault paths of execute
     * add to eip.
     */
    public int[] getPositions() {
	int[] positions = new int[27];

	positions[0] = 4;
	positions[1] = 4;
	positions[2] = 4;
	positions[3] = 4;
	positions[4] = 4;
	positions[5] = 4;
	positions[6] = 4;
	positions[7] = 5;
	positions[8] = 5;
	positions[9] = 5;
	positions[10] = 5;
	positions[11] = 9;
	positions[12] = 9;
	positions[13] = 9;
	positions[14] = 9;
	positions[15] = 9;
	positions[16] = 9;
	positions[17] = 9;
	positions[18] = 12;
	positions[19] = 12;
	positions[20] = 12;
	positions[21] = 12;
	positions[22] = 12;
	positions[23] = 14;
	positions[24] = 14;
	positions[25] = 14;
	positions[26] = 14;

	return positions;
    }
}
