/*
 * Runs a fixed run of five x86 instructions, 17 bytes long, in protected mode against the
 * Processor passed to execute. Every result is first kept in locals and written to the processor
 * only at the end. As a result, a ProcessorException from the stack write or from the call-target
 * helper leaves ESP and EIP unchanged. On success it writes the post-block EIP through SS:ESP,
 * sets EAX, EDX, EBX and the flags, then moves ESP and EIP to the call's values. getMicrocodes and
 * getPositions describe the same run as two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The length, count, microcode and position getters all return constants, and these must stay in
 * step with what execute does.
 */
public class FAST_PM_829419534 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5, the number of x86 instructions covered, on both the normal and the fault path,
     * matching getX86Count.
     */
    public int execute(Processor processor) {
        // SS and ESP are read once here and reused by both the stack write and the new-ESP helper,
        // so both see the same starting stack pointer.
        Segment reg0_nef_LOAD0_IS_ss = processor.ss;
        int reg1_nef_LOAD1_ESP_esp = processor.esp;
        // EIP just past the 17-byte block; it is the value written to the stack and the base
        // handed to the call-target helper.
        int reg9_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 17);
        // Declared outside the try so that values computed inside it remain visible after it for
        // the final commit.
        int eax_nef_STORE0_EAX_reg0;
        int reg0_nef_OR_reg0_reg1;
        int edx_nef_STORE0_EDX_reg0;
        int reg0_nef_LOAD0_EBX_ebx;
        int reg1_nef_LOAD1_IB_immediate2;
        int reg0_nef_SHR_reg0_reg1;
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_CALL_O32_A32_ss_esp;
        int reg1_nef_CALL_O32_A32_cs_eip_reg0;
        try {
            // The stack write comes first; if it throws, nothing below it in the try runs, and the
            // catch recomputes the register results from scratch.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(reg0_nef_LOAD0_IS_ss, reg1_nef_LOAD1_ESP_esp, reg9_nef_EIP_UPDATE_eip_x86length);
            int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(975);
            // EAX's new value 975 is held here and stored only at the end; the lines below still
            // read the old processor.eax.
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);
            int eax = processor.eax;
            int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
            int reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg0_nef_OR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax, reg1_nef_LOAD1_IB_immediate);
            // The OR result replaces the low byte of the old EAX, so old EAX 0x00001230 gives
            // 0x00001231; that combined value feeds EDX only, not the final EAX.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0_nef_OR_reg0_reg1);
            int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0);
            edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax);
            reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
            reg1_nef_LOAD1_IB_immediate2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
            // EBX is shifted right by the count 2; for example 0x10 becomes 0x4.
            reg0_nef_SHR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx, reg1_nef_LOAD1_IB_immediate2);
            ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg1);
            // New ESP after the call's stack write, computed from the same SS and ESP as the write
            // above; it is committed only once the try completes.
            reg0_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(reg0_nef_LOAD0_IS_ss, reg1_nef_LOAD1_ESP_esp);
            Segment reg0_nef_LOAD0_IS_cs = processor.cs;
            int reg0_nef_LOAD0_ID_immediate2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51130);
            // The target EIP comes from CS, the post-block EIP and the immediate 51130; this
            // helper can also throw, which sends control to the catch with ESP and EIP still
            // uncommitted.
            reg1_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(reg0_nef_LOAD0_IS_cs, reg9_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate2);
        } catch (ProcessorException e) {
            // commit the register and flag results up to the faulting call, then raise the fault
            int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(975);
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);
            int eax = processor.eax;
            int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
            int reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
            reg0_nef_OR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_AL_eax, reg1_nef_LOAD1_IB_immediate);
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0_nef_OR_reg0_reg1);
            int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_AL_eax_reg0);
            edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax);
            reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
            reg1_nef_LOAD1_IB_immediate2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
            reg0_nef_SHR_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx, reg1_nef_LOAD1_IB_immediate2);
            ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHR_reg0_reg1);
            // Flag work mirrors the success path: the OR's bitwise flag values are passed into the
            // SHR flag helpers along with the shift inputs and result.
            boolean reg15_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            int reg2_nef_SHR_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx);
            int reg1_nef_SHR_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate2);
            boolean reg2_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(reg15_nef_BITWISE_FLAGS_O8, reg2_nef_SHR_reg0, reg1_nef_SHR_reg1);
            boolean reg15_nef_BITWISE_FLAGS_O82 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1);
            boolean reg2_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(reg15_nef_BITWISE_FLAGS_O82, reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
            boolean reg15_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1);
            boolean reg2_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(reg15_nef_BITWISE_FLAGS_O8_reg0, reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
            boolean reg15_nef_BITWISE_FLAGS_O8_reg02 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1);
            boolean reg0_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(reg15_nef_BITWISE_FLAGS_O8_reg02, reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
            boolean reg15_nef_BITWISE_FLAGS_O83 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            boolean reg2_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(reg15_nef_BITWISE_FLAGS_O83, reg2_nef_SHR_reg0, reg1_nef_SHR_reg1);
            processor.setOverflowFlag(reg2_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(reg0_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(reg2_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(reg2_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(reg2_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // EIP advances by 12 instead of loading the call target, which is the last distinct
            // value below 17 in getPositions, where the final instruction starts.
            processor.eip += 12;
            // The fault is handed to the processor only after the partial state is written, so the
            // handler sees the registers of the instructions that completed.
            processor.handleProtectedModeException(e);
            // Reports the same count as the success path.
            return 5;
        }
        // On the success path the flags are derived here, after both throwing calls have returned.
        boolean reg15_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        int reg2_nef_SHR_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx);
        int reg1_nef_SHR_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate2);
        boolean reg2_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(reg15_nef_BITWISE_FLAGS_O8, reg2_nef_SHR_reg0, reg1_nef_SHR_reg1);
        boolean reg15_nef_BITWISE_FLAGS_O82 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1);
        boolean reg2_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(reg15_nef_BITWISE_FLAGS_O82, reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
        boolean reg15_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1);
        boolean reg2_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(reg15_nef_BITWISE_FLAGS_O8_reg0, reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
        boolean reg15_nef_BITWISE_FLAGS_O8_reg02 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_OR_reg0_reg1);
        boolean reg0_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(reg15_nef_BITWISE_FLAGS_O8_reg02, reg0_nef_SHR_reg0_reg1, reg1_nef_SHR_reg1);
        boolean reg15_nef_BITWISE_FLAGS_O83 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        boolean reg2_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(reg15_nef_BITWISE_FLAGS_O83, reg2_nef_SHR_reg0, reg1_nef_SHR_reg1);
        // The setters take only precomputed booleans, so running them before the register stores
        // does not change any value.
        processor.setOverflowFlag(reg2_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
        processor.setSignFlag(reg0_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
        processor.setZeroFlag(reg2_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
        processor.setParityFlag(reg2_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
        processor.setCarryFlag(reg2_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
        // EIP and ESP are committed together only here, the one place where the call's jump and
        // stack move become visible.
        processor.eip = reg1_nef_CALL_O32_A32_cs_eip_reg0;
        processor.esp = reg0_nef_CALL_O32_A32_ss_esp;
        processor.ebx = ebx_nef_STORE0_EBX_reg0;
        processor.edx = edx_nef_STORE0_EDX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg0;
        return 5;
    }

    /**
     * Byte length of the block, matching the 17 passed to the EIP update in execute and the last
     * entry of getPositions.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Five instructions: the count execute returns and the number of distinct values in
     * getPositions (2, 4, 9, 12, 17).
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new 21-entry array on each call, parallel to getPositions, so entry i pairs with
     * position i.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x22, 0x1a, 0x1, 0x54, 0x18, 0x27,
            0x98, 0xd1, 0xff, 0x3cf, 0x9b, 0xc7,
            0x1a, 0x2, 0x60, 0xc8, 0xd2, 0x2,
            0xff, -0x3846, 0x1d8
        };
    }

    /**
     * Entries never decrease and end at 17, the block length; for example, the first six
     * microcodes all share offset 2.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 2, 2, 4, 4, 9, 9, 9, 12, 12, 12, 12, 12, 12,
            17, 17, 17, 17
        };
    }
}
