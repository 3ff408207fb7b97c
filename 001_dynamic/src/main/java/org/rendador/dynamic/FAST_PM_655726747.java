/*
 * Runs a 17-byte block counted as five protected-mode x86 instructions. It subtracts 11 from ebp,
 * moves ebx into esi and then combines esi with the immediate 16 through the SI store. It finishes
 * with a sign-flag conditional jump whose displacement is 4900. Intermediate values live in
 * locals, and ebp, esi, eip and six arithmetic flags reach cpu only after the jump helper returns,
 * or in its catch. The getters describe the same block for listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_655726747 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int tempInt0;
        int tempInt1;
        int tempInt2;
        int tempInt3;
        int tempInt4;
        int tempInt5;
        int tempInt6;
        int tempInt7;
        int tempInt8;
        int tempInt9;
        boolean tempBoolean0;
        boolean tempBoolean1;
        boolean tempBoolean2;
        boolean tempBoolean3;
        boolean tempBoolean4;
        boolean tempBoolean5;
        Segment tempSegment0;
        // tempInt0 keeps the original ebp because the carry, auxiliary-carry and overflow helpers
        // below need that operand as well as the difference.
        tempInt0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        // For example, with ebp = 5, 5 - 11 = -6, which is 0xFFFFFFFA. Its top bit is set, so the
        // sign flag handed to the jump comes from a negative 32-bit result.
        tempInt2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt0, tempInt1);
        tempInt3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt2);
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esi first takes the full 32-bit ebx value, and the SI store then combines it with the
        // immediate 16. The result stays in tempInt4 until commit.
        tempInt4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tempInt4);
        tempInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16);
        tempInt4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(tempInt4, tempInt9);
        tempSegment0 = cpu.cs;
        tempInt5 = cpu.eip;
        // 17 is the full block length from getX86Length, so the jump helper starts from the
        // address past the last instruction.
        tempInt5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempInt5, 17);
        tempInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4900);
        // Only the sign flag is computed before the jump because the branch is chosen from it, and
        // it is also ready for commit if the jump faults.
        tempBoolean0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt2);
        try {
            tempInt7 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(tempSegment0, tempInt5, tempInt6, tempBoolean0);
        } catch (ProcessorException e) {
            // On a jump fault the earlier instructions count as done. ebp, esi and all six flags
            // are committed, and eip advances by 11, the last position before the jump's entries
            // in getPositions, before the handler is called.
            tempInt3 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tempInt2);
            tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
            tempInt4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tempInt4);
            tempInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(16);
            tempInt4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(tempInt4, tempInt9);
            // tempInt8 comes from the original ebp alone and feeds the carry, auxiliary-carry and
            // overflow helpers together with the subtrahend 11 and the difference.
            tempInt8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt0);
            tempBoolean1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt8, tempInt1);
            tempBoolean2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt2);
            tempBoolean3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt2, tempInt1, tempInt8);
            tempBoolean4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt2);
            tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt2, tempInt1, tempInt8);
            cpu.setOverflowFlag(tempBoolean5);
            cpu.setSignFlag(tempBoolean0);
            cpu.setZeroFlag(tempBoolean4);
            cpu.setAuxiliaryCarryFlag(tempBoolean3);
            cpu.setParityFlag(tempBoolean2);
            cpu.setCarryFlag(tempBoolean1);
            cpu.esi = tempInt4;
            cpu.ebp = tempInt3;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        tempInt8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt0);
        tempBoolean1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt8, tempInt1);
        tempBoolean2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt2);
        tempBoolean3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt2, tempInt1, tempInt8);
        tempBoolean4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt2);
        tempBoolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt2, tempInt1, tempInt8);
        cpu.setOverflowFlag(tempBoolean5);
        cpu.setSignFlag(tempBoolean0);
        cpu.setZeroFlag(tempBoolean4);
        cpu.setAuxiliaryCarryFlag(tempBoolean3);
        cpu.setParityFlag(tempBoolean2);
        cpu.setCarryFlag(tempBoolean1);
        // On the normal path, commits happen here and eip takes the jump helper's result. The 5
        // returned here and in the catch matches getX86Count.
        cpu.eip = tempInt7;
        cpu.esi = tempInt4;
        cpu.ebp = tempInt3;
        return 5;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Nineteen entries pair one-to-one with getPositions; 4900 appears here as the same
        // displacement given to the load helper.
        return new int[]{48, 77, 40, 78, 199, 207, 13, 16, 40, 241, 168, 11, 16, 257, 167, 2, 255, 4900, 422};
    }

    public int[] getPositions() {
        // Values never decrease and end at 17, the block length; the group at 17 follows the 11
        // that execute uses as its fault offset.
        return new int[]{2, 2, 2, 2, 4, 4, 8, 8, 8, 11, 11, 11, 11, 11, 11, 17, 17, 17, 17};
    }

    public String getDisplayString() {
        // Writes toString() and then one "index: value" line per microcode.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
