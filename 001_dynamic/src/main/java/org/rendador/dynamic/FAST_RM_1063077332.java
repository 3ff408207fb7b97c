/*
 * Executes a seven-byte real-mode block. It reads the byte at DS:4592, subtracts 0 from it and
 * keeps only the flags, then jumps ahead by five when the result is non-zero. The memory read is
 * the only step that can throw, and every flag and eip write comes after it, so a failed read
 * leaves the cpu as it was.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1063077332 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        // LOAD_SEG_DS
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(
                        cpu.ds);
        // ADDR_IW_addr0_immediate, ADDR_MASK16_addr0
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                                0, 4592));
        // LOAD0_MEM_BYTE_seg0_addr0
        int reg0;
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                            seg0, addr0);
        }
        catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                            0, 4592));
            // The read belongs to the first instruction, so eip is left at the block start for the
            // exception handler.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        // EIP_UPDATE_eip_x86length
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                        cpu.eip, 7);
        // LOAD0_IB_immediate (jump offset)
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
                        5);
        // LOAD1_IB_immediate
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                        0);
        // SUB_reg0_reg1
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        reg0, reg1);
        // Example: a stored byte of 0 gives a difference of 0 and zflag true, so the JNZ is not
        // taken and newEip equals nextEip; any other byte takes the jump.
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        // JNZ_O8_eip_reg0_zflag
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
                        nextEip, jumpOffset, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        // reg2 holds the original operand
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                        reg0);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
                        difference, reg1, reg2);
        // Since reg1 is 0, the 8-bit difference equals the loaded byte, so the sign, parity and
        // zero flags describe that byte itself.
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(
                        difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
                        difference, reg1, reg2);
        // MEM_RESET
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        return 2;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // The immediates 4592, 0 and 5 used in execute appear inline in this list.
        return new int[]{14, 49, 4592, 1, 22, 26, 0, 16, 44, 0, 2, 8, 5, 23};
    }

    public int[] getPositions() {
        // Each entry pairs with one microcode. The first ten sit at 5, where the compare ends, and
        // the last four sit at 7, the full block length.
        return new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            builder.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
