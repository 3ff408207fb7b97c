/*
 * Runs three x86 instructions in protected mode as one block: a 32-bit pop from the stack segment
 * into ECX, an AND of ECX with 3 that sets the flags, and a conditional short jump on the zero
 * flag. Results stay in locals and reach the Processor only at the end, so each exception path
 * commits just the instructions finished before the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_615240235 extends ProtectedModeTemplateBlock
{
    /**
     * Returns nucodes on every path, whether the block completes or an exception goes to
     * handleProtectedModeException.
     */
    public int execute(Processor proc)
    {
        int nucodes = 3;

        Segment seg0_nef_LOAD_SEG_SS_ss = proc.ss;
        int reg0_hef_POP_O32_A32_ss_esp;

        // If the first pop fails nothing has been stored yet, so EIP stays at offset 0, the
        // block's first instruction, before the exception is handled.
        try {
            reg0_hef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_nef_LOAD_SEG_SS_ss, proc.esp);
        } catch (ProcessorException e) {
            proc.eip += 0;
            proc.handleProtectedModeException(e);

            return nucodes;
        }

        int reg1_nef_LOAD1_ID_immediate_205 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
        int reg0_nef_LOAD0_ECX_ecx_203 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_POP_O32_A32_ss_esp));
        // Keeps the popped value's low two bits; for example a popped 14 gives 14 & 3 = 2 and 12
        // gives 0, and this result feeds ECX and every flag below.
        int reg0_nef_AND_reg0_reg1_168 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx_203, reg1_nef_LOAD1_ID_immediate_205);
        int ecx_nef_STORE0_ECX_reg0_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_AND_reg0_reg1_168);
        // This pop helper reads the same unchanged proc.esp to derive the new stack pointer;
        // proc.esp itself is overwritten only at commit.
        int reg1_nef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_nef_LOAD_SEG_SS_ss, proc.esp);
        int esp_nef_STORE1_ESP_reg1_57 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp);
        // Advances by all 6 bytes of the block; the jump helper receives this EIP with the 8-bit
        // immediate 14 and the zero flag.
        int eip_nef_EIP_UPDATE_eip_x86length_2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6);
        int reg1_nef_LOAD0_IB_immediate_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0_14 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1_168);
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;

        // A fault here leaves the pop and the AND complete, so ECX, ESP and the AND flags are
        // committed and EIP moves 4, the end offset of the AND in getPositions.
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(proc.cs, eip_nef_EIP_UPDATE_eip_x86length_2, reg1_nef_LOAD0_IB_immediate_8, zflag_nef_BITWISE_FLAGS_O32_reg0_14);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0_44 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_nef_AND_reg0_reg1_168);
            int esp_nef_STORE1_ESP_reg1_39 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp);

            boolean cflag_nef_BITWISE_FLAGS_O32_reg0_28 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0_18 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1_168);
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0_66 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1_168);
            boolean oflag_nef_BITWISE_FLAGS_O32_reg0_26 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0_40 = zflag_nef_BITWISE_FLAGS_O32_reg0_14;

            proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32_reg0_26);
            proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0_66);
            proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0_40);
            proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0_18);
            proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32_reg0_28);

            proc.esp = esp_nef_STORE1_ESP_reg1_39;
            proc.ecx = ecx_nef_STORE0_ECX_reg0_44;
            proc.eip += 4;

            proc.handleProtectedModeException(e);

            return nucodes;
        }

        // Carry and overflow come from helpers that take no operand, and the zero flag reuses the
        // value the jump already tested.
        boolean cflag_nef_BITWISE_FLAGS_O32_reg0_28_49 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0_66_70 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1_168);
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0_40_55 = zflag_nef_BITWISE_FLAGS_O32_reg0_14;
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0_18_24 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1_168);
        boolean oflag_nef_BITWISE_FLAGS_O32_reg0_26_19 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32_reg0_26_19);
        proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0_66_70);
        proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0_40_55);
        proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0_18_24);
        proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32_reg0_28_49);

        // EIP takes the address returned by the jump helper, not the plain advanced value.
        proc.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        proc.esp = esp_nef_STORE1_ESP_reg1_57;
        proc.ecx = ecx_nef_STORE0_ECX_reg0_3;

        return nucodes;
    }

    /**
     * Must agree with the 6 passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Pairs index by index with getPositions; both arrays hold 13 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[]{516, 205, 10, 203, 168, 3, 57, 205, 191, 2, 8, 14, 45};
    }

    /**
     * Byte offsets within the block, nondecreasing from 1 to the length 6; the steps 1, 4 and 6
     * mark the instruction ends used for EIP on faults.
     */
    public int[] getPositions()
    {
        return new int[]{1, 1, 1, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
