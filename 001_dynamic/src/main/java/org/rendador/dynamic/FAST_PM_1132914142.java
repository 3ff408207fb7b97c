/*
 * Runs a fixed block against a Processor: execute calls ProtectedModeUCodeStaticMethods helpers in
 * sequence and keeps every result in locals. It writes eax, esp, ebp, eip and six flags back to
 * the processor only at the end. If the first POP helper throws, nothing is written before
 * handleProtectedModeException is called. If the jump helper throws, the POP and SUB results and
 * the flags are committed and eip is advanced by 4 first. getMicrocodes, getPositions,
 * getX86Length and getX86Count describe the same block as fixed data, and getDisplayString lists
 * the microcode array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1132914142 extends ProtectedModeTemplateBlock
{
    /**
     * Returns microcodeCount (3) on every path, whether the block completes or a helper throws.
     */
    public int execute(Processor processor)
    {
        int microcodeCount = 3;
        // ss and esp are read once here, and both POP helper calls take these same snapshots, so
        // the second call sees esp as it was before the first, not an updated value.
        Segment reg0_0x2000012E_ss = processor.ss;
        int reg0_0x20000130_0x4000012F_esp = processor.esp;
        int reg0_0x20000133_hef;
        try
        {
            // Nothing has been computed before this call, so a fault here returns with the
            // processor's registers and flags untouched.
            reg0_0x20000133_hef = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(reg0_0x2000012E_ss, reg0_0x20000130_0x4000012F_esp);
        }
        catch (ProcessorException e)
        {
            // Adding 0 leaves eip at the value it held on entry to the block.
            processor.eip = processor.eip + 0;
            processor.handleProtectedModeException(e);
            return microcodeCount;
        }

        int reg0_0x20000133_nef = reg0_0x20000133_hef;
        int eax_0x20001777 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0x20000133_nef);
        // Second POP helper call on the same ss/esp snapshot; its result becomes the new esp,
        // while the first result goes to eax.
        int reg1_0x20000135_nef = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(reg0_0x2000012E_ss, reg0_0x20000130_0x4000012F_esp);
        int esp_0x4000012F = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_0x20000135_nef);
        int reg0_0x20000137_0x20001756_ebp_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        // The immediate 19 is the same value stored at microcodes[5]; changing one without the
        // other makes getMicrocodes disagree with execute.
        int reg1_0x20000139_immediate_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(19);
        // This result, from ebp and 19, feeds the new ebp, the sign flag needed before the jump,
        // and every flag helper after it.
        int reg0_0x2000013B_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0x20000137_0x20001756_ebp_nef, reg1_0x20000139_immediate_nef);
        int ebp_0x20001756 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0x2000013B_nef);
        Segment reg0_0x2000013D_nef = processor.cs;
        // The 10 passed here equals getX86Length(), the byte length the block reports.
        int reg0_0x2000013F_0x20001769_0x40001751_eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        // 12370 matches microcodes[11]; it is handed to the jump helper together with the advanced
        // eip.
        int reg0_0x20000141_0x2000176B_immediate_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12370);
        // The sign flag is computed before the jump because the jump helper takes it as an
        // argument; the other five flags wait until after.
        boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_0x2000013B_nef);
        int eip_nef;
        try
        {
            // Its result becomes processor.eip only on the success path; the catch below sets eip
            // to its entry value plus 4 instead.
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(reg0_0x2000013D_nef, reg0_0x2000013F_0x20001769_0x40001751_eip_nef, reg0_0x20000141_0x2000176B_immediate_nef, sflag_nef);
        }
        catch (ProcessorException e)
        {
            // The jump faulted: commit the POP and SUB results before handing over the exception
            eax_0x20001777 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0x20000133_nef);
            reg1_0x20000135_nef = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(reg0_0x2000012E_ss, reg0_0x20000130_0x4000012F_esp);
            esp_0x4000012F = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_0x20000135_nef);
            ebp_0x20001756 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0x2000013B_nef);
            int reg2_0x20000143_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0x20000137_0x20001756_ebp_nef);
            boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0x20000143_nef, reg1_0x20000139_immediate_nef);
            boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0x2000013B_nef);
            boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0x2000013B_nef, reg1_0x20000139_immediate_nef, reg2_0x20000143_nef);
            boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0x2000013B_nef);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0x2000013B_nef, reg1_0x20000139_immediate_nef, reg2_0x20000143_nef);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag_nef);
            processor.setZeroFlag(zflag_nef);
            processor.setAuxiliaryCarryFlag(aflag_nef);
            processor.setParityFlag(pflag_nef);
            processor.setCarryFlag(cflag_nef);
            processor.ebp = ebp_0x20001756;
            processor.esp = esp_0x4000012F;
            processor.eax = eax_0x20001777;
            // The +4 matches the position value of microcodes 3 to 8 in getPositions, the group
            // just before the entries at position 10.
            processor.eip = processor.eip + 4;
            processor.handleProtectedModeException(e);
            return microcodeCount;
        }

        // reg2 comes from the ebp value loaded before the subtraction; with the immediate it feeds
        // the carry flag, and with reg0 as well it feeds the auxiliary and overflow flags.
        int reg2_0x20000143_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0x20000137_0x20001756_ebp_nef);
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0x20000143_nef, reg1_0x20000139_immediate_nef);
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0x2000013B_nef);
        boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0x2000013B_nef, reg1_0x20000139_immediate_nef, reg2_0x20000143_nef);
        boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0x2000013B_nef);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0x2000013B_nef, reg1_0x20000139_immediate_nef, reg2_0x20000143_nef);
        // Flags are written before registers; ss is never written and cs is only read.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag_nef);
        processor.setZeroFlag(zflag_nef);
        processor.setAuxiliaryCarryFlag(aflag_nef);
        processor.setParityFlag(pflag_nef);
        processor.setCarryFlag(cflag_nef);
        // On this path eip comes from the jump helper rather than from a fixed offset as in the
        // catch.
        processor.eip = eip_nef;
        processor.ebp = ebp_0x20001756;
        processor.esp = esp_0x4000012F;
        processor.eax = eax_0x20001777;
        return microcodeCount;
    }

    /**
     * Builds a new 13-entry array on each call. Entries 5 and 11 hold the two immediates execute
     * uses, 19 and 12370.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[13];
        microcodes[0] = 516;
        microcodes[1] = 155;
        microcodes[2] = 10;
        microcodes[3] = 241;
        microcodes[4] = 168;
        microcodes[5] = 19;
        microcodes[6] = 16;
        microcodes[7] = 257;
        microcodes[8] = 167;
        microcodes[9] = 2;
        microcodes[10] = 255;
        microcodes[11] = 12370;
        microcodes[12] = 422;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes with one entry per microcode: entries 0–2 are 1, 3–8 are 4 and
     * 9–12 are 10. Values never decrease, and the last equals getX86Length().
     */
    public int[] getPositions()
    {
        int[] microcodePositions = new int[13];
        microcodePositions[0] = 1;
        microcodePositions[1] = 1;
        microcodePositions[2] = 1;
        microcodePositions[3] = 4;
        microcodePositions[4] = 4;
        microcodePositions[5] = 4;
        microcodePositions[6] = 4;
        microcodePositions[7] = 4;
        microcodePositions[8] = 4;
        microcodePositions[9] = 10;
        microcodePositions[10] = 10;
        microcodePositions[11] = 10;
        microcodePositions[12] = 10;
        return microcodePositions;
    }

    public int getX86Length()
    {
        return 10;
    }

    /**
     * Same value as microcodeCount in execute.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Puts toString() on the first line, then one "index: value" line per microcode, 14 lines in
     * all for the 13 entries, each ending in a newline.
     */
    public String getDisplayString()
    {
        int[] microcodes = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        for (int i = 0; i < microcodes.length; i++)
        {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
