/*
 * Runs one fixed two-instruction real-mode block on the processor. It reads a byte from the stack
 * segment at BP plus an immediate and subtracts an immediate from it only for the flags, since the
 * difference is then overwritten. A conditional-jump helper, fed the carry and zero flags, picks
 * the next EIP. All values stay in locals until the end, so flags and EIP reach the cpu only after
 * every helper has returned. The get methods describe the same block: its byte length, its
 * instruction count, and the paired microcode and position arrays that getDisplayString lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1651417097 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int reg0, reg1, reg2, addr0;
        Segment seg0;
        boolean oflag, sflag, zflag, aflag, pflag, cflag;
        int count = 2;

seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

reg0 = cpu.ebp;

// The address starts at 0, so the BP helper builds on an empty base; then -21 is added and the sum
// goes through the 16-bit mask helper.
addr0 = 0;


reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, reg0);

addr0 = reg0;


reg0 = -21;


reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, reg0);

addr0 = reg0;


reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

addr0 = reg0;


try {
reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
}
catch (ProcessorException e) {
reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, -21);
reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg0);
cpu.eip += 0;
cpu.handleRealModeException(e);
return count;
}

// reg2 keeps the loaded byte so the original operand is still at hand after the subtraction.
reg2 = reg0;


reg1 = 79;


reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1);

reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);

zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);

sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);

cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);

// The auxiliary and overflow helpers take the result, the immediate and this reg2 value together,
// so reg2 must pass through its helper first.
reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);

aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);

oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

reg0 = 48;


reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(reg0);

reg1 = cpu.eip;


// EIP is advanced by 6, the full block length that getX86Length reports, before the jump helper
// gets it with operand 48, cflag and zflag.
reg1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg1, 6);

reg0 = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(reg1, reg0, cflag, zflag);

RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();


        // Flags and EIP are written only here, after all helpers have run.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);

        cpu.eip = reg0;

        return count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each call builds a new array, and getPositions has one entry per microcode, fifteen in
        // each; positions go from 4 to 6, which is the block length.
        return new int[]{5, 7, 3, -21, 1, 22, 26, 79, 16, 44, 0, 2, 8, 48, 99 };
    }

    public int[] getPositions() {
        return new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6 };
    }

    public String getDisplayString() {
        // Prints toString on one line, then "index: value" for each microcode, for example "0: 5"
        // and then "1: 7".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] inst = getMicrocodes();
        for (int i = 0; i < inst.length; i++)
            builder.append(i).append(": ").append(inst[i]).append('\n');
        return builder.toString();
    }
}
