/*
 * Runs three real-mode instructions spanning 6 bytes in one step. It builds the LAHF flag byte in
 * AH, rotates AH right by an immediate count of 1, and takes a 16-bit relative jump. No helper
 * call here sits in a try block. All values are computed into locals and written together at the
 * end, touching only EAX, EIP and the carry and overflow flags.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_412676126 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int eax = cpu.eax;
        boolean carry = cpu.getCarryFlag();
        boolean parity = cpu.getParityFlag();
        boolean auxCarry = cpu.getAuxiliaryCarryFlag();
        boolean zero = cpu.getZeroFlag();
        boolean sign = cpu.getSignFlag();
        int lahfResult = (RealModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(eax, carry, parity, auxCarry, zero, sign));
        int lahfEax = lahfResult;
        int ah = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(lahfEax));
        int countResult = (RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        int count = countResult;
        int rotated = (RealModeUCodeStaticMethods.reg0_nef_ROR_O8_reg0_reg1(ah, count));
        int eip = cpu.eip;
        int currentEip = eip;
        // The jump is counted from EIP advanced by the full 6-byte block, the address after the
        // last instruction, with 65305 loaded as the word immediate displacement.
        int nextEip = (RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEip, 6));
        int offsetResult = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65305));
        int offset = offsetResult;
        int jumpEip = (RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(nextEip, offset));
        int rotCountResult = (RealModeUCodeStaticMethods.reg1_nef_ROR_O8_reg1(count));
        int rotCount = rotCountResult;
        // The flag helpers get the count as returned by the reg1 ROR helper, not the raw count
        // passed to the rotate itself; the rotated byte and the original carry feed the new carry.
        boolean newCarry = (RealModeUCodeStaticMethods.cflag_nef_ROR_O8_FLAGS_cflag_reg0_reg1(carry, rotated, rotCount));
        boolean newOverflow = (RealModeUCodeStaticMethods.oflag_nef_ROR_O8_FLAGS_oflag_reg0_reg1(cpu.getOverflowFlag(), rotated, rotCount));
        // The rotated byte goes back into AH of the LAHF result, so the final EAX carries both
        // steps.
        int newEax = (RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(lahfEax, rotated));
        int finalEip = jumpEip;
        boolean finalCarry = newCarry;
        cpu.setOverflowFlag(newOverflow);
        cpu.setCarryFlag(finalCarry);
        cpu.eip = finalEip;
        cpu.eax = newEax;
        // Returns 3, the instruction count from getX86Count.
        return 3;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes()  {
        return new int[] {
            173,  46,  26,  1,  163,  60,  162,  2,  13,  65305,  75, 
        };
    }

    /**
     * Each entry is the byte offset at which the instruction owning the matching microcode ends.
     * Code 0 ends at 1, codes 1 to 6 at 3, and codes 7 to 10 at 6.
     */
    public int[] getPositions()  {
        return new int[] {
            1,  3,  3,  3,  3,  3,  3,  6,  6,  6,  6, 
        };
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
