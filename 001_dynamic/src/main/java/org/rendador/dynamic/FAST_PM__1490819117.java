/*
 * Runs a fixed sequence of four x86 instructions against a Processor in protected mode. It ANDs AH
 * with -19, ORs AH with 1, subtracts 4 from EBP, then makes a conditional jump whose condition is
 * the sign flag of that subtraction. execute builds every result in locals and writes eax, ebp,
 * eip and the flags to proc only after the jump call returns. If the jump throws, the catch block
 * commits the first three instructions itself. The other methods describe the same block as data:
 * its byte length, its instruction count, a flat microcode array and a parallel array of byte
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1490819117 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        // Returned on both exit paths; it equals getX86Count, the number of x86 instructions in
        // the block.
        int microCount = 4;
        // Each AH store takes the previous eax image, so the bytes outside AH carry through. The
        // first store builds on this snapshot and the second builds on the first store's result.
        int eaxInitial = proc.eax;
        int reg0new;
        int reg1new;
        reg0new = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxInitial);
        reg1new = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-19);
        reg0new = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0new, reg1new);
        // The new eax value stays in a local, and the next load reads it back, so the OR works on
        // the AND result rather than on proc.eax.
        int reg0new_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxInitial, reg0new);
        reg0new = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0new_STORE0_AH_eax_reg0);
        reg1new = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        reg0new = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0new, reg1new);
        int reg0new_STORE0_AH_eax_reg0_reg0new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg0new_STORE0_AH_eax_reg0, reg0new);
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        int ebpImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // This one difference feeds the sign flag before the jump and the parity, zero, auxiliary
        // and overflow flags afterwards.
        int ebpDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, ebpImmediate);
        int reg0new_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpDifference);
        Segment cs = proc.cs;
        // Advances eip by the full 15-byte block, and passes that address to the jump as its base.
        int eip_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        int jumpTarget = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16902);
        // Only the sign flag is needed before the jump, because it is the jump's condition; the
        // remaining flags are computed only once the jump has returned.
        boolean reg0new_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        int eip_JNS_O32_cs_eip_reg0_sflag;
        try {
            // Nothing has been written to proc yet, so if this call throws, the processor still
            // holds its state from before the block.
            eip_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip_EIP_UPDATE_eip_x86length, jumpTarget, reg0new_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException pe) {
            // commit the state of the instructions preceding the faulting jump
            reg0new = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0new_STORE0_AH_eax_reg0);
            // Recomputes the same eax value that the normal path stores second, starting from the
            // image left by the AND.
            reg1new = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg0new = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0new, reg1new);
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg0new_STORE0_AH_eax_reg0, reg0new);
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpDifference);
            int reg2new;
            // The flags are derived exactly as on the normal path, so the exception handler sees
            // the flag state after the subtraction.
            reg2new = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean reg0new_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2new, ebpImmediate);
            boolean pflag_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
            boolean aflag_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, reg2new);
            boolean zflag_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, reg2new));
            proc.setSignFlag(reg0new_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(reg0new_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.ebp = ebpOnFault;
            proc.eax = eaxOnFault;
            // The third instruction ends at byte 9 (see getPositions), so eip points at the
            // faulting jump. For example, a block starting at 0x100 leaves eip at 0x109.
            proc.eip += 9;
            // Runs only after every register and flag has been committed.
            proc.handleProtectedModeException(pe);
            return microCount;
        }
        // Normal path: the flags are computed after the jump has succeeded.
        int reg2new;
        reg2new = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean reg0new_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2new, ebpImmediate);
        boolean pflag_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        boolean aflag_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, reg2new);
        boolean zflag_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, reg2new));
        proc.setSignFlag(reg0new_SUB_O32_FLAGS_reg0);
        proc.setZeroFlag(zflag_SUB_O32_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_SUB_O32_FLAGS_reg0);
        proc.setCarryFlag(reg0new_SUB_O32_FLAGS_reg0_reg1_reg2);
        // Written last; all three values were computed earlier, so their order here has no effect.
        proc.eip = eip_JNS_O32_cs_eip_reg0_sflag;
        proc.ebp = reg0new_STORE0_EBP_reg0;
        proc.eax = reg0new_STORE0_AH_eax_reg0_reg0new;
        return microCount;
    }

    public int getX86Length() {
        // Matches the length passed to the eip update and the last entry of getPositions.
        return 15;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Immediates follow their microcodes inline: -19 at index 2, 1 at 8, 4 at 14 and 16902 at
        // 20, the same values execute uses.
        int[] temp = new int[22];
        temp[0] = 46;
        temp[1] = 26;
        temp[2] = -19;
        temp[3] = 57;
        temp[4] = 60;
        temp[5] = 39;
        temp[6] = 46;
        temp[7] = 26;
        temp[8] = 1;
        temp[9] = 84;
        temp[10] = 60;
        temp[11] = 39;
        temp[12] = 241;
        temp[13] = 168;
        temp[14] = 4;
        temp[15] = 16;
        temp[16] = 257;
        temp[17] = 167;
        temp[18] = 2;
        temp[19] = 255;
        temp[20] = 16902;
        temp[21] = 422;
        return temp;
    }

    public int[] getPositions() {
        // Parallel to getMicrocodes: each entry is the byte offset reached after the x86
        // instruction that owns that microcode. There are six entries each at 3, 6 and 9, and four
        // at 15.
        int[] temp = new int[22];
        temp[0] = 3;
        temp[1] = 3;
        temp[2] = 3;
        temp[3] = 3;
        temp[4] = 3;
        temp[5] = 3;
        temp[6] = 6;
        temp[7] = 6;
        temp[8] = 6;
        temp[9] = 6;
        temp[10] = 6;
        temp[11] = 6;
        temp[12] = 9;
        temp[13] = 9;
        temp[14] = 9;
        temp[15] = 9;
        temp[16] = 9;
        temp[17] = 9;
        temp[18] = 15;
        temp[19] = 15;
        temp[20] = 15;
        temp[21] = 15;
        return temp;
    }

    public String getDisplayString() {
        // The output is the toString line followed by one "index: value" line per microcode, 23
        // lines in all.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] temp = this.getMicrocodes();
        for (int i = 0; i < temp.length; i++) {
            builder.append(i).append(": ").append(temp[i]).append('\n');
        }
        return builder.toString();
    }
}
