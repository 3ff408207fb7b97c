/*
 * Executes a fixed three-instruction protected-mode sequence on a Processor as one block: the AND
 * helper on the AH load of eax with a byte immediate, the SUB helper taking an immediate from ebp,
 * and the JNS helper choosing the next eip from the subtraction's sign flag. Results are held in
 * locals until the jump helper returns; if it throws a ProcessorException, the catch block commits
 * the first two instructions' registers and flags, moves eip by 6 and hands the exception to proc.
 * The other getters describe the block's length, instruction count, microcodes and their
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1047873304 extends ProtectedModeTemplateBlock {
    /**
     * Both exits return run, 3, equal to getX86Count.
     */
    public int execute(Processor proc) {
        int run = 3;
        int eax;
        // The eax read here is the only read of proc.eax; the catch block reuses the saved value.
        int eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax = proc.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_SUB_reg0_reg1;
        // Operands and difference each get a local because later flag helpers need them
        // separately.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
        Segment pc_cs = proc.cs;
        // Base eip for the jump, moved forward by the 12 bytes getX86Length reports.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,
                12);
        // Besides microcode entry 14, this jump immediate is the only value in which this block
        // differs from FAST_PM_1047729929.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10504);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The sign flag is needed before the jump because the jump helper takes it; the remaining
        // flags are computed later.
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try {
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(pc_cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, signFlag);
        }
        // the jump faulted: commit the first two instructions and leave eip on the jump
        catch (ProcessorException pe) {
            // Same inputs as the eax computation at the top, so the committed eax equals what the
            // normal path would write.
            int eax_nef_STORE0_AH_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            // Flags on the fault path mirror the normal path so the handler observes consistent
            // ebp and flags.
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
            // Advances by the 6 bytes of the first two instructions, the position value of
            // microcode entries 6 to 11.
            proc.eip += 6;
            // Runs last on this path so it sees every register and flag write above.
            proc.handleProtectedModeException(pe);
            return run;
        }
        int reg2_nef_SUB_reg0;
        // reg2 derives from the original ebp load; the carry helper pairs it with reg1, the
        // auxiliary and overflow helpers with reg0 and reg1.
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
        // The jump helper's result replaces eip outright rather than being added to it.
        proc.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        proc.ebp = ebp_nef_STORE0_EBP_reg0;
        proc.eax = eax_nef_STORE0_AH_eax_reg0;
        return run;
    }

    public int getX86Length() {
        // Kept equal to the 12 used in execute and the final position entry.
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Entry i corresponds to entry i of getPositions; both arrays hold sixteen values.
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
        raw[14] = 0x00002908;
        raw[15] = 0x000001a6;

        return raw;
    }

    public int[] getPositions() {
        // Values 3, 6 and 12 mark the running byte position of the three instructions, with 12
        // matching getX86Length.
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

    public String getDisplayString() {
        // Outputs toString() and then each microcode as index and signed decimal value.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] mic = this.getMicrocodes();
        for (int i = 0; i < mic.length; i++)
            builder.append(i).append(": ").append(mic[i]).append('\n');
        return builder.toString();
    }
}
