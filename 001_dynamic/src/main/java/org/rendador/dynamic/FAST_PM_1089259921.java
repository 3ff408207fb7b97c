/*
 * Runs two compiled x86 instructions in protected mode. It reads a byte from DS at the fixed
 * offset 1889871 and runs it through the 8-bit SUB helpers against an immediate 0 to get flags. It
 * then takes a JZ branch with an 8-bit displacement. Everything stays in locals until the end,
 * when the six arithmetic flags and EIP are written to the Processor. A ProcessorException leaves
 * the state as it was after the last completed instruction and goes to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1089259921 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Progress variables
        int x86Executed = 2;

        Segment seg0;
        int addr0;
        int reg0;

        // Segments
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // Addresses
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0/*addr0*/, 1889871/*addr0_immediate*/);

        // BOI
        try {
            // No CPU state has been written yet, so the fault path leaves EIP at the block start
            // (eip += 0) and the load runs again after handling.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0/*addr0*/, 1889871/*addr0_immediate*/);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }
        int reg2 = reg0;
        Segment seg1;
        seg1 = cpu.cs;
        int eip3;
        // The fall-through EIP is the current EIP plus the whole block length of 9, so a branch
        // that is not taken continues just after the block.
        eip3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9/*x86Length*/);
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(98/*reg0_immediate*/);
        int reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0/*reg1_immediate*/);
        int reg6;
        reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
        boolean zflag7;
        // Only the zero flag is needed before the branch, because it decides the jump. The other
        // five are computed afterwards, or in the catch below.
        zflag7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg6);
        int eip4;
        try {
            // Takes CS, the fall-through EIP, displacement 98 and the zero flag, and returns the
            // next EIP. If it throws, the load-and-compare has already finished.
            eip4 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eip3, reg5, zflag7);
        }
        catch (ProcessorException pe) {
            boolean cflag8;
            cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg6);
            boolean pflag9;
            pflag9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg6);
            int reg10;
            reg10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            boolean aflag11;
            aflag11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
            boolean sflag12;
            sflag12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg6);
            boolean oflag13;
            oflag13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag13);
            cpu.setSignFlag(sflag12);
            cpu.setZeroFlag(zflag7);
            cpu.setAuxiliaryCarryFlag(aflag11);
            cpu.setParityFlag(pflag9);
            cpu.setCarryFlag(cflag8);

            // Matches getPositions: the first instruction's microcodes end at offset 7. Its flags
            // are committed first and EIP is moved to the jump before the exception is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return x86Executed;
        }

        boolean cflag8;
        cflag8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg6);
        boolean pflag9;
        pflag9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg6);
        int reg10;
        reg10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        boolean aflag11;
        aflag11 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
        boolean sflag12;
        sflag12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg6);
        boolean oflag13;
        oflag13 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg6, reg1, reg10);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag13);
        cpu.setSignFlag(sflag12);
        cpu.setZeroFlag(zflag7);
        cpu.setAuxiliaryCarryFlag(aflag11);
        cpu.setParityFlag(pflag9);
        cpu.setCarryFlag(cflag8);

        // The branch result is committed only after all six flags are set.
        cpu.eip = eip4;
        return x86Executed;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] { 14, 229, 1889871, 22, 26, 0, 16, 44, 0, 2, 8, 98, 45 };
    }

    public int[] getPositions() {
        // There is one offset per microcode. The first nine end at 7, the compare's end, and the
        // last four at 9, the branch's end.
        return new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9 };
    }

    public String getDisplayString() {
        // Prints toString() and then one "index: value" line for each microcode.
        StringBuilder result = new StringBuilder();
        result.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');
        return result.toString();
    }
}
