/*
 * Runs one fixed block of five x86 instructions in protected mode: ESP plus the immediate 16,
 * three 32-bit stack pops that end up in EBP, EDI and ESI, and a return whose popped value becomes
 * EIP. execute keeps every intermediate value in locals and writes to the Processor only at the
 * end, or when one of the throwing pop or return reads fails. On a failure it commits just the
 * work that had already finished, moves EIP to the failing instruction and passes the exception to
 * the processor. The accessors describe the same block, and their positions match the EIP steps
 * used on each failure path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__980514977 extends ProtectedModeTemplateBlock {

    public FAST_PM__980514977() {
        super();
    }

    /**
     * Returns 5, the block's instruction count, on the success path and on each failure path.
     */
    public int execute(Processor cpu) {
        // Kept equal to getX86Count().
        int x86Count = 5;

        Segment ss = cpu.ss;

        // reg0 is the new stack pointer produced by the ADD helpers, and the first pop reads from
        // it. The flags are worked out from reg0, the immediate and reg2 only when they are
        // written back, so the pops cannot change them.
        int esp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        int immediate_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(esp_reg0, immediate_reg1);
        // esp_new_reg1 tracks the stack pointer as each pop advances it, and the failure paths
        // write it back as it stood before the read that failed.
        int esp_new_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);

        // The value read by the first pop goes to EBP only once the block commits. The other
        // reg0_STATIC_EXCEPTION locals work the same way for EDI, ESI and EIP.
        int reg0_STATIC_EXCEPTION_1;
        try {
            reg0_STATIC_EXCEPTION_1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_new_reg1);
        } catch (ProcessorException e) {
            // The first pop failed, so only the stack adjustment is finished. Its flags and the
            // adjusted ESP are committed, and no popped register is written.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esp_reg0);
            boolean CF_new_5 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate_reg1, reg2);
            boolean PF_result_6 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean AF_7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);
            boolean ZF_result_8 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean SF_result_9 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean OF_new_10 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);

            cpu.setOverflowFlag(OF_new_10);
            cpu.setSignFlag(SF_result_9);
            cpu.setZeroFlag(ZF_result_8);
            cpu.setAuxiliaryCarryFlag(AF_7);
            cpu.setParityFlag(PF_result_6);
            cpu.setCarryFlag(CF_new_5);
            cpu.esp = esp_new_reg1;

            // 3 matches positions[0..5]: EIP now points at the pop that failed.
            cpu.eip += 3;
            // Control goes to the processor's exception handling, and the rest of the block is
            // skipped.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // The value was already read by the throwing helper just above, so this call only advances
        // the stack pointer past it before the next read.
        esp_new_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_new_reg1));
        int reg0_STATIC_EXCEPTION_2;
        try {
            reg0_STATIC_EXCEPTION_2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_new_reg1);
        } catch (ProcessorException e) {
            // The second pop failed, so the first popped value is committed to EBP and the
            // remaining pops are dropped.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_STATIC_EXCEPTION_1);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esp_reg0);
            boolean CF_new_5 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate_reg1, reg2);
            boolean PF_result_6 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean AF_7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);
            boolean ZF_result_8 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean SF_result_9 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean OF_new_10 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);

            cpu.setOverflowFlag(OF_new_10);
            cpu.setSignFlag(SF_result_9);
            cpu.setZeroFlag(ZF_result_8);
            cpu.setAuxiliaryCarryFlag(AF_7);
            cpu.setParityFlag(PF_result_6);
            cpu.setCarryFlag(CF_new_5);
            cpu.ebp = ebp;
            cpu.esp = esp_new_reg1;

            // 4 matches positions[6..8], the offset of the second pop.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        esp_new_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_new_reg1));
        int reg0_STATIC_EXCEPTION_3;
        try {
            reg0_STATIC_EXCEPTION_3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp_new_reg1);
        } catch (ProcessorException e) {
            // The third pop failed, so the first two popped values go to EBP and EDI.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_STATIC_EXCEPTION_1);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_STATIC_EXCEPTION_2);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esp_reg0);
            boolean CF_new_5 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate_reg1, reg2);
            boolean PF_result_6 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean AF_7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);
            boolean ZF_result_8 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean SF_result_9 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean OF_new_10 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);

            cpu.setOverflowFlag(OF_new_10);
            cpu.setSignFlag(SF_result_9);
            cpu.setZeroFlag(ZF_result_8);
            cpu.setAuxiliaryCarryFlag(AF_7);
            cpu.setParityFlag(PF_result_6);
            cpu.setCarryFlag(CF_new_5);
            cpu.ebp = ebp;
            cpu.edi = edi;
            cpu.esp = esp_new_reg1;

            // 5 matches positions[9..11].
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // Same stack-pointer step after the third pop, ahead of the return read.
        esp_new_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp_new_reg1));
        int reg0_STATIC_EXCEPTION_4;
        try {
            // The return's read can fail just as the pops can, and its result becomes EIP only on
            // success.
            reg0_STATIC_EXCEPTION_4 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp_new_reg1);
        } catch (ProcessorException e) {
            // The return failed, so all three popped registers are committed, and ESP is left past
            // the third pop but before the return.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_STATIC_EXCEPTION_1);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_STATIC_EXCEPTION_2);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_STATIC_EXCEPTION_3);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esp_reg0);
            boolean CF_new_5 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate_reg1, reg2);
            boolean PF_result_6 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean AF_7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);
            boolean ZF_result_8 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean SF_result_9 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
            boolean OF_new_10 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);

            cpu.setOverflowFlag(OF_new_10);
            cpu.setSignFlag(SF_result_9);
            cpu.setZeroFlag(ZF_result_8);
            cpu.setAuxiliaryCarryFlag(AF_7);
            cpu.setParityFlag(PF_result_6);
            cpu.setCarryFlag(CF_new_5);
            cpu.ebp = ebp;
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.esp = esp_new_reg1;

            // 6 matches positions[12..14], the offset of the return instruction.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // Nothing has thrown by this point, so the return's stack adjustment gives the final ESP.
        esp_new_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp_new_reg1);
        // From here on the add's flags and the popped registers are finally computed, exactly as
        // in the failure paths, so every path commits the same values for the instructions it has
        // finished.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(esp_reg0);
        boolean CF_new_5 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate_reg1, reg2);
        boolean PF_result_6 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0);
        boolean AF_7 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);
        boolean ZF_result_8 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0);
        boolean SF_result_9 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0);
        boolean OF_new_10 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0, immediate_reg1, reg2);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_STATIC_EXCEPTION_1);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_STATIC_EXCEPTION_2);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_STATIC_EXCEPTION_3);

        // Processor state is written only after every read has succeeded, so no partial state can
        // be left behind on this path.
        cpu.setOverflowFlag(OF_new_10);
        cpu.setSignFlag(SF_result_9);
        cpu.setZeroFlag(ZF_result_8);
        cpu.setAuxiliaryCarryFlag(AF_7);
        cpu.setParityFlag(PF_result_6);
        cpu.setCarryFlag(CF_new_5);
        cpu.esp = esp_new_reg1;
        cpu.ebp = ebp;
        cpu.edi = edi;
        cpu.esi = esi;
        // EIP is replaced by the popped return value, not advanced by the block length.
        cpu.eip = reg0_STATIC_EXCEPTION_4;

        return x86Count;
    }

    /**
     * Seven bytes of x86 code in all, the same as the last position entry.
     */
    public int getX86Length() {
        return 7;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Seventeen entries, one for each entry of getPositions().
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[17];

        microcodes[0] = 0x000000f0;
        microcodes[1] = 0x000000a8;
        microcodes[2] = 0x00000010;
        microcodes[3] = 0x00000014;
        microcodes[4] = 0x00000100;
        microcodes[5] = 0x000000ca;
        microcodes[6] = 0x00000204;
        microcodes[7] = 0x00000101;
        microcodes[8] = 0x0000000a;
        microcodes[9] = 0x00000204;
        microcodes[10] = 0x000000ce;
        microcodes[11] = 0x0000000a;
        microcodes[12] = 0x00000204;
        microcodes[13] = 0x000000cf;
        microcodes[14] = 0x0000000a;
        microcodes[15] = 0x00000002;
        microcodes[16] = 0x000001db;
        return microcodes;
    }

    /**
     * positions[i] is the byte offset that closes the instruction holding microcode i. The values
     * 3, 4, 5, 6 and 7 are the ends of the add, the three pops and the return, and they match the
     * EIP increments in execute.
     */
    public int[] getPositions() {
        int[] positions = new int[17];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 7;
        positions[16] = 7;
        return positions;
    }
}
