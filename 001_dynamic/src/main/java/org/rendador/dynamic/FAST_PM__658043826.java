/*
 * Runs a fixed block of three x86 instructions in protected mode: an ADD into AX from a stack
 * word, an ADC into DX from the next stack word, and a short relative jump. execute keeps every
 * intermediate value in locals and writes the Processor's flags, EAX, EDX and EIP only at the end
 * of a path. Each step that can fault has its own handler. The handler commits what earlier
 * instructions finished, sets EIP to the faulting instruction and passes the exception to the
 * processor. The getters report the block's byte length, instruction count and microcode listing,
 * and getDisplayString prints that listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__658043826 extends ProtectedModeTemplateBlock {
    // Adds the 32-bit value at SS:[BP+12] to DX:AX (ADD, then ADC), then takes a short jump.
    public int execute(Processor cpu) {
        // These locals hold the working state, so a fault before a commit point leaves the cpu
        // fields untouched.
        Segment ss = null;
        Segment cs = null;
        Segment seg0 = null;
        int ebp = 0;
        int eax = 0;
        int edx = 0;
        int addr0 = 0;
        int word_lo = 0;
        int word_hi = 0;
        int ax_sum = 0;
        int dx_reg = 0;
        int dx_sum = 0;
        int carry = 0;
        int reg2 = 0;
        int imm = 0;
        int eax_out = 0;
        int edx_out = 0;
        boolean cflag = false;
        boolean oflag = false;
        boolean pflag = false;
        boolean aflag = false;
        boolean zflag = false;
        boolean sflag = false;
        int eip_reg1 = 0;

        ss = cpu.ss;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        // The operand address is built from BP plus the byte immediate 12 and then goes through
        // the MASK16 step.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            word_lo = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address restarts from MEM_RESET and EBP rather than from the previous addr0. The old
        // value already includes the +12, so adding 14 to it would give BP+26 instead of BP+14.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 14);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            word_hi = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            eax = cpu.eax;
            ax_sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), word_lo);
            eax_out = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, ax_sum);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ax_sum);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ax_sum);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ax_sum, word_lo, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ax_sum);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ax_sum);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ax_sum, word_lo, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax)));
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 14);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eax_out;
            // The advance of 3 matches the 3 in getPositions, where the first eleven microcodes
            // belong to the ADD.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        eax = cpu.eax;
        // Only the ADD's carry is needed on the normal path. The ADC's flags replace the rest, so
        // the ADD's other flags are computed only in the fault handler above.
        ax_sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), word_lo);
        eax_out = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, ax_sum);
        edx = cpu.edx;
        dx_reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        // The carry is taken from the 16-bit ADD result and passed to ADC as 0 or 1. For example,
        // AX=0xFFFF plus word_lo=1 wraps to 0 with carry 1, so DX gets word_hi plus 1 extra.
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ax_sum) ? 1 : 0;
        dx_sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(dx_reg, word_hi, carry);
        edx_out = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, dx_sum);
        cs = cpu.cs;
        // EIP first moves past all 8 bytes of the block, and the jump displacement 6 is then
        // applied from that point.
        eip_reg1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        try {
            eip_reg1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, eip_reg1, imm);
        } catch (ProcessorException e) {
            eax_out = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, ax_sum);
            edx_out = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, dx_sum);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(carry != 0, word_hi, dx_sum);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(dx_sum);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(dx_reg);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(dx_sum, word_hi, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(dx_sum);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(dx_sum);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(dx_sum, word_hi, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx_out;
            cpu.eax = eax_out;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Flags are written before the registers on this path, the same order as in the fault
        // handlers. Every path, faulting or not, returns 3.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(carry != 0, word_hi, dx_sum);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(dx_sum);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(dx_reg);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(dx_sum, word_hi, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(dx_sum);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(dx_sum);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(dx_sum, word_hi, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip_reg1;
        cpu.edx = edx_out;
        cpu.eax = eax_out;
        return 3;
    }

    public int getX86Length() {
        // This is the same 8 that execute passes to the EIP update before the jump.
        return 8;
    }

    public int getX86Count() {
        // This matches the value execute returns on every path.
        return 3;
    }

    public int[] getMicrocodes() {
        // This array has one entry per microcode, 26 in all, and lines up index by index with
        // getPositions.
        return new int[]{6, 5, 7, 3, 12, 1, 52, 20, 12, 35, 0, 38, 5, 7, 3, 14, 1, 52, 69, 42, 74, 0, 2, 8, 6, 70};
    }

    public int[] getPositions() {
        // This array has the same length as getMicrocodes. It uses the values 3, 6 and 8, which
        // match the EIP advances in the fault handlers and the block length.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The first line is the block's toString. Each following line is "index: microcode", such
        // as "0: 6" for the first entry.
        sb.append(toString()).append('\n');

        int[] microcodes;
        int i;
        microcodes = getMicrocodes();

        for (i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
