/*
 * Runs one precompiled protected-mode block that covers five x86 instructions in 11 bytes. It
 * loads the dword at SS:ESP, sets EAX to the negation of ESI and EDI to the loaded dword, then
 * subtracts EDI from EAX to set the flags and takes a short JNG. All results stay in locals until
 * the end, and only then are they written into the Processor. If the memory load or the jump
 * throws, each catch block first writes back the state reached so far and moves EIP by a fixed
 * amount, then hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1423630123 extends ProtectedModeTemplateBlock {
    public FAST_PM_1423630123() {
        super();
    }

    /**
     * Returns 5 on every path, the same count that getX86Count reports, whether the block finishes
     * or stops at a fault.
     */
    public int execute(Processor cpu) {
        int blockCounter = 5;

        // load the dword at SS:ESP
        Segment tmpSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int tmpAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        int tmpReg0;
        try {
            // This is the first step that can throw. Nothing has been written to cpu yet, so a
            // fault here leaves the registers untouched except for what the catch block sets.
            tmpReg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpSeg0, tmpAddr0);
        } catch (ProcessorException e) {
            // On a load fault, EAX gets ESI (not negated) and EIP moves forward 2 before the
            // exception is handled. This matches the first positions entry, 2.
            int tmpResult0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            cpu.eax = tmpResult0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return blockCounter;
        }

        // EAX = -ESI, EDI = loaded dword
        int tmpReg00 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)))));
        // EDI is only held in a local here. It is stored to cpu.edi on the success path or in the
        // jump's catch block.
        int tmpReg06 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpReg0);

        Segment tmpSeg00 = cpu.cs;
        // The address for the jump is built from EIP and this block's 11-byte length. The
        // immediate 3 loaded next is the 8-bit jump offset.
        int tmpAddr00 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int tmpReg07 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);

        // compare EAX with EDI
        int tmpReg08 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmpReg00);
        int tmpReg09 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(tmpReg06);
        int tmpResult2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpReg08, tmpReg09);
        boolean tmpZF0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
        boolean tmpSF0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
        int tmpReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpReg08);
        // OF needs the result, the subtrahend, and reg2, which is taken from the first operand,
        // because the overflow test compares the signs of all three.
        boolean tmpOF0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg09, tmpReg2);

        int tmpNewEip;
        try {
            // JNG jumps when ZF is set or SF differs from OF. Example: ESI=5 and the stack dword
            // is 1, so EAX is -5 and -5-1 is -6. SF=1 and OF=0, so the jump is taken.
            tmpNewEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(tmpSeg00, tmpAddr00, tmpReg07, tmpZF0, tmpSF0, tmpOF0);
        } catch (ProcessorException e) {
            // If the jump throws, all six flags, EDI and EAX are still written, and EIP moves
            // forward 9 (matching the positions entry 9) before the exception is handled.
            boolean tmpCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpReg2, tmpReg09);
            boolean tmpPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
            boolean tmpAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg09, tmpReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmpOF0);
            cpu.setSignFlag(tmpSF0);
            cpu.setZeroFlag(tmpZF0);
            cpu.setAuxiliaryCarryFlag(tmpAF);
            cpu.setParityFlag(tmpPF);
            cpu.setCarryFlag(tmpCF);
            cpu.edi = tmpReg06;
            cpu.eax = tmpReg00;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return blockCounter;
        }
        // CF, PF and AF are computed only after the jump succeeds. Both paths then write the same
        // six flags in the same order.
        boolean tmpCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpReg2, tmpReg09);
        boolean tmpPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
        boolean tmpAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg09, tmpReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmpOF0);
        cpu.setSignFlag(tmpSF0);
        cpu.setZeroFlag(tmpZF0);
        cpu.setAuxiliaryCarryFlag(tmpAF);
        cpu.setParityFlag(tmpPF);
        cpu.setCarryFlag(tmpCF);
        cpu.eip = tmpNewEip;
        cpu.edi = tmpReg06;
        cpu.eax = tmpReg00;
        return blockCounter;
    }

    /**
     * The byte length of the covered x86 code. It is the same value as the last positions entry.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * This array and getPositions have 19 entries each and pair up by index.
     */
    public int[] getMicrocodes() {
        return new int[] { 204, 155, 5, 311, 169, 206, 0, 152, 182, 155, 657, 152, 223, 16, 167, 2, 8, 3, 156 };
    }

    /**
     * The entries never decrease and end at 11, the value that getX86Length returns.
     */
    public int[] getPositions() {
        return new int[] { 2, 2, 5, 5, 5, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9, 11, 11, 11, 11 };
    }

}
