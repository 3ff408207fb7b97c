/*
 * Executes a fixed three-instruction protected-mode sequence on a Processor as one block: the AND
 * helper on the AH load of eax with a byte immediate, the SUB helper taking an immediate from ebp,
 * and the JNS helper choosing the next eip from the subtraction's sign flag. execute computes
 * every result into locals first and writes to proc only after the jump helper has returned, so a
 * ProcessorException from it reaches the catch block with proc still unchanged. The length, count,
 * microcode and position getters describe the same block, and getDisplayString prints the
 * microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1047729929 extends ProtectedModeTemplateBlock {
    /**
     * Returns run, 3, on the normal path and on the fault path alike; the value equals
     * getX86Count.
     */
    public int execute(Processor proc) {
        int run = 3;
        int eax;
        // eax is read from proc once and kept, so the catch block can rebuild the same eax result
        // from the same input.
        int eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = proc.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // The loaded ebp and the immediate are kept in their own locals because the carry,
        // auxiliary and overflow helpers later need both operands, not just the difference.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
        Segment pc_cs = proc.cs;
        // eip advanced by the block's full 12 bytes, the same figure getX86Length returns; the
        // jump helper takes it as its base.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                12);
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5879);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // Only the sign flag is computed before the jump, since it is the one flag the jump helper
        // takes; the other flags are built afterwards on whichever path runs.
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try {
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(pc_cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, signFlag);
        }
        // the jump faulted: commit the first two instructions and leave eip on the jump
        catch (ProcessorException pe) {
            // Rebuilt from the saved eax rather than reusing eax_nef_STORE0_AH_eax_reg0; both
            // calls receive identical inputs.
            int eax_nef_STORE0_AH_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            // The fault path builds the subtraction's flags the same way as the normal path, so
            // the handler sees flags that agree with the ebp written below.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                    reg1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            proc.ebp = ebp_nef_STORE0_EBP_reg01;
            proc.eax = eax_nef_STORE0_AH_eax_reg01;
            // 6 matches the position value getPositions records for the second instruction's
            // microcodes (entries 6 to 11), while the jump's entries carry 12.
            proc.eip += 6;
            // Called only after every register and flag write, so the handler sees the state left
            // by the first two instructions.
            proc.handleProtectedModeException(pe);
            return run;
        }
        int reg2_nef_SUB_reg0;
        // reg2 comes from the original ebp load, not from the difference; the carry, auxiliary and
        // overflow helpers use it alongside reg0 and reg1.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
        proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip takes the jump helper's result outright instead of being incremented, so it replaces
        // the eip-plus-12 base.
        proc.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        proc.ebp = ebp_nef_STORE0_EBP_reg0;
        proc.eax = eax_nef_STORE0_AH_eax_reg0;
        return run;
    }

    /**
     * Must agree with the 12 passed to the eip update in execute and with the last value in
     * getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Sixteen microcode words; each index pairs with the same index in getPositions, so both
     * arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        int[] raw = new int[16];

        raw[0] = 0x0000002e;
        raw[1] = 0x0000001a;
        raw[2] = 0xfffffff9;
        raw[3] = 0x00000039;
        raw[4] = 0x0000003c;
        raw[5] = 0x00000027;
        raw[6] = 0x000000f1;
        raw[7] = 0x000000a8;
        raw[8] = 0x00000007;
        raw[9] = 0x00000010;
        raw[10] = 0x00000101;
        raw[11] = 0x000000a7;
        raw[12] = 0x00000002;
        raw[13] = 0x000000ff;
        raw[14] = 0x000016f7;
        raw[15] = 0x000001a6;

        return raw;
    }

    /**
     * Cumulative byte position for each microcode: entries 0 to 5 carry 3, 6 to 11 carry 6, 12 to
     * 15 carry 12, which splits the sixteen entries into the three instructions and ends at
     * getX86Length.
     */
    public int[] getPositions() {
        int[] raw = new int[16];

        raw[0] = 3;
        raw[1] = 3;
        raw[2] = 3;
        raw[3] = 3;
        raw[4] = 3;
        raw[5] = 3;
        raw[6] = 6;
        raw[7] = 6;
        raw[8] = 6;
        raw[9] = 6;
        raw[10] = 6;
        raw[11] = 6;
        raw[12] = 12;
        raw[13] = 12;
        raw[14] = 12;
        raw[15] = 12;

        return raw;
    }

    /**
     * Prints toString() and then one line per microcode as index and value; append(int) writes
     * signed decimal, so 0xfffffff9 at index 2 appears as -7.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] mic = this.getMicrocodes();
        for (int i = 0; i < mic.length; i++)
            builder.append(i).append(": ").append(mic[i]).append('\n');
        return builder.toString();
    }
}
