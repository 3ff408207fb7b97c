/*
 * Emulates a fixed pair of protected-mode x86 instructions, 9 bytes in all: a 32-bit subtract of 5
 * from EBP, then a JNS-style conditional jump that tests the sign of that difference. execute
 * builds every result in locals and writes registers and flags back only after the jump step
 * returns. If the jump throws ProcessorException, a separate path commits only the subtract, moves
 * EIP 3 bytes forward and passes the fault to the processor. The other methods return fixed
 * metadata and a text dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1536927451 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // reg0 keeps EBP from before the subtract, because the carry, auxiliary and overflow
        // computations below need it alongside the result.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The new EBP waits in epTemp instead of going to cpu.ebp, so nothing visible changes
        // before the jump step succeeds.
        int epTemp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // addr is EIP past the whole 9-byte block, the fall-through address given to the jump
        // step.
        int addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4816);
        // Only the sign flag is computed before the jump, since it is the one flag the jump step
        // takes; for example, EBP 3 gives difference -2, whose sign bit is set.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int eipTemp;
        try {
            eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, addr, target, sflag);
        } catch (ProcessorException e) {
            // The SUB has completed; commit its results and step past it before handling the fault
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // reg2 is derived from the original EBP in reg0 and feeds the carry, auxiliary and
            // overflow computations.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));

            cpu.setSignFlag(sflag);

            cpu.setZeroFlag(zflag);

            cpu.setAuxiliaryCarryFlag(aflag);

            cpu.setParityFlag(pflag);

            cpu.setCarryFlag(cflag);
            cpu.ebp = faultEbp;
            // 3 is the value getPositions gives the first six microcodes, so EIP ends up after the
            // subtract and at the jump that faulted.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            // Returns 2, the same as the normal path and getX86Count.
            return 2;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);

        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));

        cpu.setSignFlag(sflag);

        cpu.setZeroFlag(zflag);

        cpu.setAuxiliaryCarryFlag(aflag);

        cpu.setParityFlag(pflag);

        cpu.setCarryFlag(cflag);
        // EIP takes the jump step's result rather than addr, and it is written together with EBP
        // only after every flag is set.
        cpu.eip = eipTemp;
        cpu.ebp = epTemp;

        return 2;
    }

    public int getX86Length() {
        // Total bytes of both instructions, the same 9 that execute uses to compute addr.
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
            241, 168, 5, 16, 257, 167, 2, 255, 4816, 422, 
        };
    }

    public int[] getPositions() {
        // Has the same length as getMicrocodes; the values 3 and 9 match the fault-path EIP step
        // and getX86Length.
        return new int[]{
            3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 
        };
    }

    public String getDisplayString() {
        StringBuilder result = new StringBuilder();
        // Writes toString() on the first line, then one "index: value" line per microcode, such as
        // "0: 241".
        result.append(toString()).append('\n');
        int[] uc = getMicrocodes();
        for (int i = 0; i < uc.length; i++) {
            result.append(i).append(": ").append(uc[i]).append('\n');
        }

        return result.toString();
    }
}
