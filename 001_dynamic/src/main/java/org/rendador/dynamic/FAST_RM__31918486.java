/*
 * Runs a two-instruction real-mode sequence. It reads a byte from the stack segment at BP-21,
 * subtracts the constant 115 from it only to compute flags, and chooses the next eip with a branch
 * on the carry and zero flags. No general register is written: the cpu receives only six flags and
 * the new eip, and only after the read succeeds. getMicrocodes and getPositions describe the same
 * block as parallel 15-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__31918486 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned on both paths and equal to getX86Count.
        int blockLength = 2;
        Segment reg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int indirectAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -21);
        int reg2;
        // This is the only memory access in the block: displacement -21 is added to EBP and passed
        // through ADDR_MASK16 before the read.
        try { reg2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(reg1, RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(indirectAddress)); }
        catch (ProcessorException e) {
            reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
            indirectAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -21);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(indirectAddress);
            // Adds zero, so eip stays at the block start because nothing was committed before the
            // fault.
            cpu.eip += (indirectAddress -indirectAddress);
            cpu.handleRealModeException(e);
            return blockLength;
        }
        // The fall-through address is eip plus 6, the full length returned by getX86Length.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int reg3 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(115);
        // reg4 is used only to derive flags, so memory and every register are left unchanged.
        int reg4 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg3);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg4);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg4);
        // 106 is the displacement passed to the JA helper together with nextEip.
        int reg5 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(106);
        // The JA helper takes cflag and zflag, so both are computed before it and the other flags
        // follow.
        int jumpTarget = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(nextEip, reg5, cflag, zflag);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg4);
        // reg6 gives the aux-carry and overflow helpers the original operand alongside the result
        // and 115.
        int reg6 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg4, reg3, reg6);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg4);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg4, reg3, reg6);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is written last, and eax is not touched anywhere in this block.
        cpu.eip = jumpTarget;
        return blockLength;
    }

    public int getX86Length() { return 6; }

    public int getX86Count() { return 2; }

    /**
     * Builds a fresh 15-entry array on each call, paired by index with getPositions. Entries 3, 7
     * and 13 equal the -21, 115 and 106 constants used in execute.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -21;
        microcodes[4] = 1;
        microcodes[5] = 22;
        microcodes[6] = 26;
        microcodes[7] = 115;
        microcodes[8] = 16;
        microcodes[9] = 44;
        microcodes[10] = 0;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 106;
        microcodes[14] = 98;
        return microcodes;
    }

    /**
     * Eleven entries hold 4 and four hold 6, so the final value equals getX86Length and there are
     * two steps, matching getX86Count.
     */
    public int[] getPositions() {
        int[] position = new int[15];
        position[0] = 4;
        position[1] = 4;
        position[2] = 4;
        position[3] = 4;
        position[4] = 4;
        position[5] = 4;
        position[6] = 4;
        position[7] = 4;
        position[8] = 4;
        position[9] = 4;
        position[10] = 4;
        position[11] = 6;
        position[12] = 6;
        position[13] = 6;
        position[14] = 6;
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
