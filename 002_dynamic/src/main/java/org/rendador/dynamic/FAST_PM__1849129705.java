/*
 * Runs a pre-translated pair of x86 instructions in protected mode. The pair compares a dword
 * loaded from a fixed DS address against 8, then takes a JNL-style conditional jump using the
 * overflow and sign flags of that subtraction. The difference itself is never stored in a
 * register; only the flags are committed. Exceptions from the load or the jump are caught, any
 * completed work is committed, and EIP is adjusted before the processor handles them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1849129705 extends ProtectedModeTemplateBlock {
    /**
     * Only the load and the jump can raise ProcessorException. Flags and EIP reach the Processor
     * only after those steps, or inside the jump's catch.
     */
    public int execute(Processor proc) {
        int cycles = 2;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // Fixed offset 1940404 in the DS segment, with a zero base.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
        int reg;
        try {
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1940404);
            // The load is the first instruction, so EIP stays at the block start and nothing else
            // is written.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return cycles;
        }
        int reg0_reg0 = reg;
        Segment seg1 = proc.cs;
        // Fall-through EIP is the current EIP plus the block length of 13.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 13);
        // Relative jump displacement; the helper combines it with CS and eip0 to produce the next
        // EIP.
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(205);
        int reg3;
        int reg6;
        boolean overflow;
        boolean sign;
        int reg8;
        // Computes loaded value minus 8. Example: a value of 5 gives -3, so sign is true and
        // overflow false. JNL's condition, sign equal to overflow, is then false. A value of 10
        // gives 2, with both flags false, so the condition holds.
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg0, reg6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)), reg6, reg8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg0));
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg3);
        try {
            // reg1 is reused: it held the displacement and now receives the chosen next EIP.
            reg1 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(seg1, eip0, reg1, overflow, sign);
        } catch (ProcessorException e) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg8, reg6);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
            boolean adjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg6, reg8);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zero);
            proc.setAuxiliaryCarryFlag(adjust);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            // 7 is the end position of the compare, so EIP points at the jump. The compare's flags
            // are committed first, since that instruction completed.
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return cycles;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg8, reg6);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg3);
        boolean adjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg3, reg6, reg8);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflow);
        proc.setSignFlag(sign);
        proc.setZeroFlag(zero);
        proc.setAuxiliaryCarryFlag(adjust);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // EIP is set only after all six flags are written, and no general register changes in this
        // block.
        proc.eip = reg1;
        return cycles;
    }

    /**
     * Matches the final position value, 13.
     */
    public int getX86Length() {
        return 13;
    }

    /**
     * Two distinct position values, 7 and 13, one per instruction.
     */
    public int getX86Count() {
        return 2;
    }

    /**
     * 13 entries, paired by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcode = new int[13];
        microcode[0] = 14;
        microcode[1] = 229;
        microcode[2] = -25676;
        microcode[3] = 169;
        microcode[4] = 168;
        microcode[5] = 8;
        microcode[6] = 16;
        microcode[7] = 167;
        microcode[8] = 0;
        microcode[9] = 2;
        microcode[10] = 255;
        microcode[11] = 205;
        microcode[12] = 426;
        return microcode;
    }

    /**
     * Indices 0 to 8 belong to the compare ending at byte 7; indices 9 to 12 belong to the jump
     * ending at byte 13.
     */
    public int[] getPositions() {
        int[] microcodePosition = new int[13];
        microcodePosition[0] = 7;
        microcodePosition[1] = 7;
        microcodePosition[2] = 7;
        microcodePosition[3] = 7;
        microcodePosition[4] = 7;
        microcodePosition[5] = 7;
        microcodePosition[6] = 7;
        microcodePosition[7] = 7;
        microcodePosition[8] = 7;
        microcodePosition[9] = 13;
        microcodePosition[10] = 13;
        microcodePosition[11] = 13;
        microcodePosition[12] = 13;
        return microcodePosition;
    }
}
