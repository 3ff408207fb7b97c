/*
 * Runs a fixed sequence of four guest instructions, 13 bytes long, against a Processor in
 * protected mode, and also reports the microcode sequence behind it. execute first reads registers
 * and memory into locals. It then does the stack write and the byte load, either of which can
 * throw. Only at the end does it write esp, eip and six arithmetic flags back to the Processor. If
 * a memory step or the branch helper throws ProcessorException, the catch block commits the
 * effects of the instructions that finished, moves eip to the start of the one that failed, and
 * passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The block is specialised to one instruction sequence: the constants 28, 1889856, 33 and 13 are
 * written directly into execute rather than read from the microcode array at run time.
 */
public class FAST_PM_1403027829 extends ProtectedModeTemplateBlock
{
    /**
     * No register or flag of cpu is written until every step that can throw has passed, so after a
     * fault the only state changes are those the catch block commits.
     */
    public int execute(Processor cpu)
    {
        // Equal to getX86Count, and returned unchanged whether the block runs to the end or stops
        // on a fault.
        int repCount = 4;

        // ss, ebx and esp are captured once at the start, and every later esp calculation reuses
        // this esp snapshot, so cpu.esp stays untouched until the final store or a catch block
        // writes it.
        Segment ss_value0_nef_LOAD_SEG_SS_ss00 = cpu.ss;
        int reg0_nef_LOAD0_EBX_ebx01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int reg1_nef_LOAD1_ESP_esp18 = cpu.esp;

        try
        {
            // First guest instruction: writes the ebx value through ss at an address derived from
            // the esp snapshot.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg0_nef_LOAD0_EBX_ebx01, reg1_nef_LOAD1_ESP_esp18);
        }
        catch (ProcessorException e)
        {
            // Nothing has completed yet, so eip stays at the start of the block before the
            // exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return repCount;
        }

        // ds with the immediate address 1889856 (base 0) names the byte to be read; this memory is
        // only read, never written.
        Segment ds_value0_nef_LOAD_SEG_DS_ds26 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef_ADDR_ID_addr0_immediate30 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889856);

        int reg2_nef_LOAD2_MEM_BYTE_ds_value0_nef_LOAD_SEG_DS_ds260_addr0_nef_ADDR_ID_addr0_immediate30;
        try
        {
            // A fault here means the first two guest instructions, the stack write and the
            // subtraction of 28 from esp, ending at byte offset 4, already count as done.
            reg2_nef_LOAD2_MEM_BYTE_ds_value0_nef_LOAD_SEG_DS_ds260_addr0_nef_ADDR_ID_addr0_immediate30 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds_value0_nef_LOAD_SEG_DS_ds26, addr0_nef_ADDR_ID_addr0_immediate30);
        }
        catch (ProcessorException e)
        {
            // commit the instructions completed before the fault
            int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
            // Flags of the 32-bit subtraction of 28 from the post-push esp; for example, a
            // post-push esp of 0x0FFC becomes 0x0FE0. On the normal path these flags are replaced
            // by the 8-bit comparison's flags, so they are only computed and stored when the fault
            // falls between the two instructions.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889856);
            // Flags are set before esp and eip, in the same order as on the normal exit.
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            // Offset 4 is the start of the third instruction, the one whose load just failed.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return repCount;
        }

        // Final esp is the post-push esp minus 28. It is computed only after the load succeeded
        // and is stored to cpu at the very end.
        int esp_final051 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));

        Segment cs_value0_nef_LOAD_SEG_CS_cs45 = cpu.cs;
        // Address just past the 13-byte block; it is passed to the JZ helper together with the
        // immediate 33 and the zero flag.
        int eip_normal_nef_EIP_UPDATE_eip_x86length49 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int reg0_nef_LOAD0_IB_immediate47 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        int reg1_nef_LOAD1_IB_immediate58 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);

        int reg0_nef_SUB_reg2_reg3_sub59;
        // The loaded byte minus 0 is used only to derive flags and is never stored back. For
        // example, a byte of 0 gives a result of 0, the zero flag is true, and the JZ helper
        // receives true.
        reg0_nef_SUB_reg2_reg3_sub59=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2_nef_LOAD2_MEM_BYTE_ds_value0_nef_LOAD_SEG_DS_ds260_addr0_nef_ADDR_ID_addr0_immediate30, reg1_nef_LOAD1_IB_immediate58);

        boolean zflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510;
        // The zero flag is computed before the branch because the JZ helper needs it. The other
        // five flags are computed later, since they are needed only once the branch has succeeded
        // or faulted.
        zflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);

        int eip_branch_nef_JZ_O8_cs_eip_reg0_zflag63;
        try
        {
            // This helper receives cs and can throw ProcessorException. Its result reaches cpu.eip
            // only on the success path.
            eip_branch_nef_JZ_O8_cs_eip_reg0_zflag63 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs_value0_nef_LOAD_SEG_CS_cs45, eip_normal_nef_EIP_UPDATE_eip_x86length49, reg0_nef_LOAD0_IB_immediate47, zflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        }
        catch (ProcessorException e)
        {
            // commit the instructions completed before the fault
            int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss_value0_nef_LOAD_SEG_SS_ss00, reg1_nef_LOAD1_ESP_esp18)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
            // The comparison finished, so its six flags and the final esp are committed, and eip
            // moves to offset 11, the start of the branch instruction.
            boolean cflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);
            boolean pflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);
            int reg2_nef_SUB_reg0;
            boolean aflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg2_reg3_sub59, reg1_nef_LOAD1_IB_immediate58, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2_nef_LOAD2_MEM_BYTE_ds_value0_nef_LOAD_SEG_DS_ds260_addr0_nef_ADDR_ID_addr0_immediate30));
            boolean sflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);
            boolean oflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg2_reg3_sub59, reg1_nef_LOAD1_IB_immediate58, reg2_nef_SUB_reg0);
            // Called after this operand's flags are derived, matching the normal path, so both
            // exits of the comparison make this call.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
            cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
            cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
            cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
            cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return repCount;
        }
        boolean cflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510;
        cflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);

        boolean pflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510;
        pflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);

        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510;
        // reg2_nef_SUB_reg0 is assigned inside the argument list, so the same value goes to both
        // the auxiliary-carry helper and the overflow helper.
        aflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg2_reg3_sub59, reg1_nef_LOAD1_IB_immediate58, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2_nef_LOAD2_MEM_BYTE_ds_value0_nef_LOAD_SEG_DS_ds260_addr0_nef_ADDR_ID_addr0_immediate30));

        boolean sflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510;
        sflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg2_reg3_sub59);

        boolean oflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510;
        oflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg2_reg3_sub59, reg1_nef_LOAD1_IB_immediate58, reg2_nef_SUB_reg0);

        // Called after all flag helpers that use the loaded byte have run, and before any flag
        // reaches cpu.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        cpu.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        cpu.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        cpu.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        cpu.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg2_reg3_sub510);
        // eip and esp are written last, after every step that can throw has passed; eip takes the
        // target the JZ helper chose from the zero flag.
        cpu.eip = eip_branch_nef_JZ_O8_cs_eip_reg0_zflag63;
        cpu.esp = esp_final051;
        return repCount;
    }

    /**
     * Byte length of the four guest instructions; it equals the last value in getPositions and the
     * length passed when computing the fall-through eip.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * Number of guest instructions covered, the same 4 that execute returns.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Microcode sequence for the block, 21 entries; the constants 28, 1889856 and 33 used in
     * execute appear here among the entries.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[21];
        ret[0] = 199;
        ret[1] = 514;
        ret[2] = 240;
        ret[3] = 168;
        ret[4] = 28;
        ret[5] = 16;
        ret[6] = 256;
        ret[7] = 167;
        ret[8] = 14;
        ret[9] = 229;
        ret[10] = 1889856;
        ret[11] = 22;
        ret[12] = 26;
        ret[13] = 0;
        ret[14] = 16;
        ret[15] = 44;
        ret[16] = 0;
        ret[17] = 2;
        ret[18] = 8;
        ret[19] = 33;
        ret[20] = 45;
        return ret;
    }
    /**
     * Parallel to getMicrocodes: entry i is a byte offset for microcode i. The offsets take only
     * the values 1, 4, 11 and 13; 4 and 11 are the amounts execute adds to eip when committing
     * finished instructions, and 13 is the block length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[21];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 11;
        ret[9] = 11;
        ret[10] = 11;
        ret[11] = 11;
        ret[12] = 11;
        ret[13] = 11;
        ret[14] = 11;
        ret[15] = 11;
        ret[16] = 11;
        ret[17] = 13;
        ret[18] = 13;
        ret[19] = 13;
        ret[20] = 13;
        return ret;
    }
    /**
     * Debug text: the block's toString on the first line, then one "index: value" line per
     * microcode, for example "10: 1889856".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] uops = getMicrocodes();
        for (int i = 0; i < uops.length; i++)
            builder.append(i).append(": ").append(uops[i]).append('\n');
        return builder.toString();
    }

}
