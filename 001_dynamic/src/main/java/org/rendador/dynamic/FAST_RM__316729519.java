/*
 * Runs a fixed four-instruction real-mode sequence against a Processor in one call. It reads a
 * byte from the stack segment at BP-2 and writes it into AL, XORs AH with itself, reads a word at
 * BP-8, subtracts that word from AX only to set flags, and then picks the next eip with a
 * zero-flag branch. Register, flag and eip results stay in locals until the end and are then
 * written to the cpu together. Because of this, a fault in either memory read leaves the cpu
 * holding only the work finished before that read. getMicrocodes and getPositions describe the
 * same block as two parallel 27-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__316729519 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned on every path, including both fault paths, and equal to the 4 reported by
        // getX86Count.
        int blockLength = 4;
        Segment reg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        // The effective address is EBP plus the signed displacement -2, and it goes through
        // ADDR_MASK16 only at the point of the load.
        int indirectAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -2);
        int reg2;
        // This is the first memory access, so if it throws, nothing in the block has been
        // committed to the cpu yet.
        try { reg2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(reg1, RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(indirectAddress)); }
        catch (ProcessorException e) {
            reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
            indirectAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(indirectAddress);
            // The added term is always zero, so eip stays at the block start when the exception is
            // handed on.
            cpu.eip += (indirectAddress - indirectAddress);
            cpu.handleRealModeException(e);
            return blockLength;
        }
        Segment reg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The second read uses SS again, with displacement -8, and MEM_RESET supplies the base
        // where the first read passed a literal 0.
        reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp);
        indirectAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -8);
        int reg4;
        // A fault here comes after the AL store and the AH XOR have run, so the catch block has to
        // commit their effects before reporting.
        try { reg4 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(reg3, RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(indirectAddress)); }
        catch (ProcessorException e) {
            // commit the instructions completed before the faulting load
            int reg5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg2);
            int reg6 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg5);
            int reg7 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(reg5);
            // Both operands are read from the same reg5, so this XORs AH with its own value.
            int reg8 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg6, reg7);
            int reg9 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg5, reg8);
            // These flags come from the 8-bit bitwise helpers, and the auxiliary carry flag is not
            // set on this path.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg8);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg8);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg8);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp);
            indirectAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -8);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(indirectAddress);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = reg9;
            // Moves eip forward by 5, which is the second distinct value in getPositions.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return blockLength;
        }
        // The main path repeats the AL store and AH XOR from the catch block. It skips the bitwise
        // flags because the SUB below recomputes every flag that gets written.
        int reg10 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg2);
        int reg11 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg10);
        int reg12 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(reg10);
        int reg13 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg11, reg12);
        int reg14 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg10, reg13);
        // The fall-through address is eip plus 10, the block's full length as returned by
        // getX86Length.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        // 12 is the displacement handed to the JNZ helper together with nextEip.
        int reg15 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int reg16 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg14);
        // This computes AX minus the word from BP-8. reg17 feeds only the flag helpers and is
        // never stored, so eax still receives reg14.
        int reg17 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg16, reg4);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg17);
        // The branch choice depends only on zflag, which is why zflag is computed before the
        // remaining SUB flags.
        int jumpTarget = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(nextEip, reg15, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg17);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg17);
        // reg18 lets the aux-carry and overflow helpers see the original operand alongside the
        // result and the subtrahend.
        int reg18 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg16);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg17, reg4, reg18);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg17);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg17, reg4, reg18);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // All cpu writes on this path happen only after both loads have succeeded.
        cpu.eip = jumpTarget;
        cpu.eax = reg14;
        return blockLength;
    }

    /**
     * Total length passed to the eip update in execute.
     */
    public int getX86Length() { return 10; }

    /**
     * Same count that execute returns.
     */
    public int getX86Count() { return 4; }

    /**
     * Builds a new 27-entry array on each call, paired by index with getPositions. Entries 3 and
     * 17 hold -2 and -8, the displacements used in execute.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[27];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -2;
        microcodes[4] = 1;
        microcodes[5] = 22;
        microcodes[6] = 24;
        microcodes[7] = 0;
        microcodes[8] = 46;
        microcodes[9] = 68;
        microcodes[10] = 41;
        microcodes[11] = 60;
        microcodes[12] = 39;
        microcodes[13] = 6;
        microcodes[14] = 5;
        microcodes[15] = 7;
        microcodes[16] = 3;
        microcodes[17] = -8;
        microcodes[18] = 1;
        microcodes[19] = 52;
        microcodes[20] = 16;
        microcodes[21] = 36;
        microcodes[22] = 0;
        microcodes[23] = 2;
        microcodes[24] = 8;
        microcodes[25] = 12;
        microcodes[26] = 23;
        return microcodes;
    }

    /**
     * Values never decrease and step through 3, 5, 8 and 10. That is four steps, matching
     * getX86Count, and the last one equals getX86Length.
     */
    public int[] getPositions() {
        int[] position = new int[27];
        position[0] = 3;
        position[1] = 3;
        position[2] = 3;
        position[3] = 3;
        position[4] = 3;
        position[5] = 3;
        position[6] = 3;
        position[7] = 3;
        position[8] = 5;
        position[9] = 5;
        position[10] = 5;
        position[11] = 5;
        position[12] = 5;
        position[13] = 8;
        position[14] = 8;
        position[15] = 8;
        position[16] = 8;
        position[17] = 8;
        position[18] = 8;
        position[19] = 8;
        position[20] = 8;
        position[21] = 8;
        position[22] = 8;
        position[23] = 10;
        position[24] = 10;
        position[25] = 10;
        position[26] = 10;
        return position;
    }

    /**
     * Appends super.toString(), then one "index: value" line for each entry of a fresh
     * getMicrocodes array.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
