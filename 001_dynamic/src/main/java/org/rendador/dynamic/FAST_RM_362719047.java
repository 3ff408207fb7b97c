/*
 * Runs a fixed block of two real-mode instructions against a Processor as one unit and describes
 * that block to its callers. execute computes a new SP from a BP-relative 16-bit address and a new
 * EIP from a flag-dependent short jump. It keeps both in locals and writes them to the cpu only at
 * the end. The getters report the block's fixed size, its instruction count and its paired
 * microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_362719047 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int count = 2;
        int tempesp;
        int tempeip;
        tempesp = cpu.esp;
        // The address is EBP plus -12, cut to 16 bits by the mask, so an EBP of 0x0005 gives
        // 0xFFF9; the result loaded for that address becomes SP.
        tempesp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(tempesp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -12))));
        // EIP first moves past the whole 5-byte block, then the jump decision adds the offset 2
        // from the carry and zero flags, so EIP 0x100 becomes 0x105, or 0x107 when taken.
        tempeip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2), cpu.getCarryFlag(), cpu.getZeroFlag());
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers are written only after both steps have run.
        cpu.eip = tempeip;
        cpu.esp = tempesp;
        return count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Twelve entries, matched by index with the twelve in getPositions.
        int[] tempmicrocodes = new int[12];
        tempmicrocodes[0] = 5;
        tempmicrocodes[1] = 7;
        tempmicrocodes[2] = 3;
        tempmicrocodes[3] = -12;
        tempmicrocodes[4] = 1;
        tempmicrocodes[5] = 79;
        tempmicrocodes[6] = 33;
        tempmicrocodes[7] = 0;
        tempmicrocodes[8] = 2;
        tempmicrocodes[9] = 8;
        tempmicrocodes[10] = 2;
        tempmicrocodes[11] = 99;
        return tempmicrocodes;
    }

    public int[] getPositions() {
        int[] temppositions = new int[12];
        temppositions[0] = 3;
        temppositions[1] = 3;
        temppositions[2] = 3;
        temppositions[3] = 3;
        temppositions[4] = 3;
        temppositions[5] = 3;
        temppositions[6] = 3;
        temppositions[7] = 3;
        temppositions[8] = 5;
        temppositions[9] = 5;
        temppositions[10] = 5;
        temppositions[11] = 5;
        return temppositions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] tempmicrocodes = getMicrocodes();
        // Lists each microcode on its own line as index and value.
        for (int i = 0; i < tempmicrocodes.length; i++)
            builder.append(i).append(": ").append(tempmicrocodes[i]).append('\n');
        return builder.toString();
    }

}
