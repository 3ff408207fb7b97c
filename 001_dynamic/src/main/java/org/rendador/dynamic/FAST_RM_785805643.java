/*
 * Runs a fixed run of eight real-mode x86 instructions, 26 bytes long, straight against a
 * Processor. It loads ES from the stack frame, copies two words from ES:[SI+14] and ES:[SI+16]
 * through AX into frame slots at BP-10 and BP-8, and reloads ES. It then compares the frame byte
 * at BP-21 with 56 and branches on carry. Every new register value stays in a local until the end,
 * where the ES, EAX, flag and EIP writes are made together. If a memory access faults, execute
 * writes back only what earlier instructions changed and moves EIP to the faulting instruction
 * before handing the exception to the processor. The getters describe the same block by length,
 * instruction count and a parallel pair of integer tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute works on snapshots of registers; nothing in cpu changes until a fault path or the final
 * write-back, so the order of those writes decides what state a fault leaves.
 */
public class FAST_RM_785805643 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        // Returned on every path, the fault paths included, so a caller gets 8 even when a fault
        // stops the block partway through.
        int count = 8;
        // SS and EBP are read once here and reused for every frame address below; no instruction
        // in the block writes either register.
        Segment ss = cpu.ss;
        int ebp = cpu.ebp;
        int esi;
        int addr, prod1, prod2, ofs;
        int eax1, eax2;
        Segment stackSeg, esSeg, regSeg, newEs;

        // Frame address BP+10 in SS, built in three steps: base register, 8-bit displacement, then
        // the 16-bit mask.
        stackSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 10);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        try
        {
            // The loaded word becomes the new ES but is kept in esSeg only; cpu.es still holds the
            // old value, which is why each later fault path stores esSeg itself.
            esSeg = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg, addr), cpu.es);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 10);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // Offset 0 because the first instruction faulted; nothing has changed yet, so no
            // register is written back before handling.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return count;
        }

        // Later ES-relative accesses take their segment from esSeg, not cpu.es, because cpu.es has
        // not been updated.
        regSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esSeg);
        esi = cpu.esi;
        // Unlike the first address, which passes 0 as the start value, later addresses begin from
        // MEM_RESET before adding SI or BP.
        addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr, esi);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 14);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        try
        {
            prod1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(regSeg, addr);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr, esi);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 14);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // The ES load has finished, so its result is committed; EIP moves 3 bytes to the start
            // of this second instruction, and EAX is still unchanged.
            cpu.es = esSeg;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return count;
        }

        regSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -10);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        // The loaded word replaces AX inside the current EAX, giving eax1; prod2 is read back out
        // of eax1, so the stored value is whatever AX now holds.
        eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, prod1);
        prod2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax1);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(regSeg, addr, prod2);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -10);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // Both the ES load and the AX load have finished, so both are committed; offset 7 is
            // the start of the store that faulted.
            cpu.es = esSeg;
            cpu.eax = eax1;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return count;
        }

        regSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(esSeg);
        addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr, esi);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 16);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        try
        {
            // prod1 is reused for the second word, read at SI+16 in the same ES segment.
            prod1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(regSeg, addr);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr, esi);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 16);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.es = esSeg;
            // eax1 rather than eax2, since the second AX load is the instruction that faulted at
            // offset 10.
            cpu.eax = eax1;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return count;
        }

        regSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -8);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        // eax2 is built from eax1, not from cpu.eax, so bits outside AX carry through both loads.
        eax2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax1, prod1);
        prod2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax2);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(regSeg, addr, prod2);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -8);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.es = esSeg;
            cpu.eax = eax2;
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return count;
        }

        // The segment for the ES reload is SS, the same SS:[BP+10] word as the first instruction,
        // with esSeg passed as the current ES.
        regSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 10);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        try
        {
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(regSeg, addr), esSeg);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 10);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // newEs is not yet assigned on this path, so the ES from the first load is what gets
            // committed.
            cpu.es = esSeg;
            cpu.eax = eax2;
            cpu.eip += 17;
            cpu.handleRealModeException(e);
            return count;
        }

        regSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -21);
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
        try
        {
            // A single byte, not a word, from SS:[BP-21]; it is the operand of the compare below.
            ofs = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(regSeg, addr);
        }
        catch (ProcessorException e) {
            addr = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -21);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // From here on the reloaded ES is the one committed.
            cpu.es = newEs;
            cpu.eax = eax2;
            cpu.eip += 20;
            cpu.handleRealModeException(e);
            return count;
        }

        // compare the loaded byte with 56 and jump on carry
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        // 6 is the branch displacement; 56 below is the compare immediate.
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(56);
        int diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ofs, imm);
        // Carry follows x86 compare rules: a byte of 48 gives diff -8 and sets carry, so the
        // branch is taken; a byte of 60 gives diff 4 and leaves carry clear.
        boolean newcflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(nextEip, target, newcflag);
        boolean newpflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        // orig keeps the original operand, because the AF and OF helpers need both inputs as well
        // as the difference.
        int orig = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ofs);
        boolean newaflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, orig);
        boolean newzflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean newsflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean newoflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm, orig);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // No call after the last memory load can fault, so ES, all six flags, EIP and EAX are
        // committed together here.
        cpu.es = newEs;
        cpu.setOverflowFlag(newoflag);
        cpu.setSignFlag(newsflag);
        cpu.setZeroFlag(newzflag);
        cpu.setAuxiliaryCarryFlag(newaflag);
        cpu.setParityFlag(newpflag);
        cpu.setCarryFlag(newcflag);
        cpu.eip = newEip;
        cpu.eax = eax2;
        return count;
    }

    /**
     * Matches the length passed to EIP_UPDATE in execute.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Matches the count returned by execute.
     */
    public int getX86Count() {
        return 8;
    }

    public int[] getMicrocodes() {
        // 63 entries, the same length as the positions table, which is indexed alike.
        int[] codes = new int[63];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = 10;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 55;
        codes[7] = 0;
        codes[8] = 59;
        codes[9] = 43;
        codes[10] = 3;
        codes[11] = 14;
        codes[12] = 1;
        codes[13] = 9;
        codes[14] = 12;
        codes[15] = 0;
        codes[16] = 6;
        codes[17] = 5;
        codes[18] = 7;
        codes[19] = 3;
        codes[20] = -10;
        codes[21] = 1;
        codes[22] = 21;
        codes[23] = 0;
        codes[24] = 59;
        codes[25] = 43;
        codes[26] = 3;
        codes[27] = 16;
        codes[28] = 1;
        codes[29] = 9;
        codes[30] = 12;
        codes[31] = 0;
        codes[32] = 6;
        codes[33] = 5;
        codes[34] = 7;
        codes[35] = 3;
        codes[36] = -8;
        codes[37] = 1;
        codes[38] = 21;
        codes[39] = 0;
        codes[40] = 5;
        codes[41] = 7;
        codes[42] = 3;
        codes[43] = 10;
        codes[44] = 1;
        codes[45] = 9;
        codes[46] = 55;
        codes[47] = 0;
        codes[48] = 5;
        codes[49] = 7;
        codes[50] = 3;
        codes[51] = -21;
        codes[52] = 1;
        codes[53] = 22;
        codes[54] = 26;
        codes[55] = 56;
        codes[56] = 16;
        codes[57] = 44;
        codes[58] = 0;
        codes[59] = 2;
        codes[60] = 8;
        codes[61] = 6;
        codes[62] = 72;
        return codes;
    }

    public int[] getPositions() {
        // Parallel to the codes table entry by entry; the values step through 3, 7, 10, 14, 17,
        // 20, 24 and 26. These are the byte offsets just past each instruction: the fault paths
        // use 3 through 20 as start offsets of the next instruction, and 26 is getX86Length.
        int[] positions = new int[63];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 14;
        positions[27] = 14;
        positions[28] = 14;
        positions[29] = 14;
        positions[30] = 14;
        positions[31] = 14;
        positions[32] = 17;
        positions[33] = 17;
        positions[34] = 17;
        positions[35] = 17;
        positions[36] = 17;
        positions[37] = 17;
        positions[38] = 17;
        positions[39] = 17;
        positions[40] = 20;
        positions[41] = 20;
        positions[42] = 20;
        positions[43] = 20;
        positions[44] = 20;
        positions[45] = 20;
        positions[46] = 20;
        positions[47] = 20;
        positions[48] = 24;
        positions[49] = 24;
        positions[50] = 24;
        positions[51] = 24;
        positions[52] = 24;
        positions[53] = 24;
        positions[54] = 24;
        positions[55] = 24;
        positions[56] = 24;
        positions[57] = 24;
        positions[58] = 24;
        positions[59] = 26;
        positions[60] = 26;
        positions[61] = 26;
        positions[62] = 26;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The toString line is followed by one "index: value" line for each of the 63 codes.
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
