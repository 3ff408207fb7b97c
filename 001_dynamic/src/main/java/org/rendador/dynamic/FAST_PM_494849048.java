/*
 * Emulates a three-instruction, 13-byte protected-mode block: it subtracts 10 from EBP, adds 2 to
 * ESI, then makes a conditional jump decided by the sign of the subtraction. execute works in
 * local variables and writes registers and flags to the Processor only at the end. Because of
 * that, a fault raised by the jump can still commit the first two instructions before the
 * exception is handed to the processor. The other getters describe the same block as an
 * instruction count, a list of microcode words and the byte positions of those words.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_494849048 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, the instruction count from getX86Count, on both the normal path and the faulting
     * path.
     */
    public int execute(Processor cpu) {
        int reg0, reg1, reg2;
        int ebp, esi, newEbp, newEsi, eip, target;
        boolean sflag, cflag, pflag, aflag, zflag;

        ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
        // reg0 = ebp - 10; for example, ebp = 5 gives -5, whose sign bit is set, and that sign
        // later decides the jump.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, reg1);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        esi = cpu.esi;
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        Segment cs = cpu.cs;
        // The local eip is moved past the whole 13-byte block before the jump, so a branch that is
        // not taken falls through to the next block; cpu.eip itself stays unchanged until the end.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7142);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // The carry, parity, auxiliary, zero and overflow flags are computed only after this
            // call, so the fault path has to compute them again in its catch block.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
        } catch (ProcessorException e) {
            // commit the SUB and ADD results, then point eip past them at the faulting jump
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            // cpu.eip still holds the start of the block here, and 7 matches the second boundary
            // in getPositions, where the jump begins.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // reg2 is derived from the original ebp and is passed with reg0 and reg1 to the carry,
        // auxiliary and overflow helpers.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Registers are written last, after every helper call has succeeded.
        cpu.eip = eip;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        return 3;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] { 48, 27, 2, 20, 40, 35, 241, 168, 10, 16, 257, 167, 2, 255, 7142, 422 };
    }

    public int[] getPositions() {
        // Each entry is the block offset (4, 7 or 13) reached after the instruction that owns the
        // matching microcode word; the three distinct values mark the three instructions.
        return new int[] { 4, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13 };
    }

    public String getDisplayString() {
        // Builds the block's toString, followed by one "index: value" line for each microcode
        // word.
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i++)
            display.append(i).append(": ").append(ucode[i]).append('\n');
        return display.toString();
    }
}
