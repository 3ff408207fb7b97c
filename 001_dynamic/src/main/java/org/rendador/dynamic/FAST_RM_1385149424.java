/*
 * Runs a fixed block of eight real-mode x86 instructions in one call. execute chains
 * RealModeUCodeStaticMethods helpers and keeps every intermediate register, stack pointer and flag
 * value in locals. Those values reach the Processor only when the block finishes or a memory
 * access throws. Each memory access sits in its own try, and its catch writes back exactly the
 * values produced by the steps already finished before passing the ProcessorException to
 * handleRealModeException. The getters describe the same block statically: its byte length, its
 * instruction count and the parallel microcode and position tables that getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1385149424 extends RealModeTemplateBlock {

    public FAST_RM_1385149424() {
    }

    /**
     * Returns 8 on the normal path and on every fault path, matching getX86Count. cpu.ss and
     * cpu.esp are read once here and never read again, so every later stack address is derived
     * from this one snapshot.
     */
    public int execute(Processor cpu) {
        {
            // Declared without a value and assigned inside the argument list at the first store.
            // It can still be read at the CS push because the first catch always returns, which
            // leaves cs definitely assigned after that try.
            Segment cs;

            Segment ss = cpu.ss;
            int esp = cpu.esp;

            // on a fault, the state reached so far is committed and eip is moved to the faulting instruction
            try {
                // Reads the popped word at the original esp, but esp itself is not advanced here;
                // the matching adjustment is made after this try, from the same original esp.
                int reg0_hef_POP_O16_A16_ss_esp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
                // The store address is built from immediate 762 by ADDR_IW and then ADDR_MASK16,
                // the segment comes from cs, and the popped word is written there.
                RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs = cpu.cs), RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 762)), reg0_hef_POP_O16_A16_ss_esp);


            } catch (ProcessorException __e) {
                // The offset is 0 because the first instruction faulted, and no register has been
                // committed, so the Processor is left exactly as it was on entry.
                cpu.eip += 0;
                cpu.handleRealModeException(__e);
                return 8;
            }

            int iflag_nef_CLI;
            // Java evaluates these arguments left to right, so iflag_nef_CLI is assigned during
            // this call. Its result goes into the flags word in the interrupt-flag slot, and every
            // later exit commits that same value to both interrupt-enable fields.
            int reg0_nef_LOAD0_flags = RealModeUCodeStaticMethods.reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0, cpu.getAuxiliaryCarryFlag() ? 1 : 0, cpu.getZeroFlag() ? 1 : 0, cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0, iflag_nef_CLI = RealModeUCodeStaticMethods.iflag_nef_CLI() ? 1 : 0, cpu.eflagsDirection ? 1 : 0, cpu.getOverflowFlag() ? 1 : 0, cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask ? 1 : 0);
            // Stack pointer after the first pop, derived from the original esp; the PUSHF write
            // below uses it.
            int esp_nef_STORE1_ESP_reg1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_flags, esp_nef_STORE1_ESP_reg1);


            } catch (ProcessorException __e) {
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.eflagsInterruptEnable = iflag_nef_CLI != 0;
                cpu.eflagsInterruptEnableSoon = iflag_nef_CLI != 0;
                // Commits the esp left by the pop, not the value after the PUSHF adjustment,
                // because the PUSHF write did not complete.
                cpu.esp = esp_nef_STORE1_ESP_reg1;
                cpu.eip += 6;
                cpu.handleRealModeException(__e);
                return 8;
            }

            // The PUSHF adjustment is applied only after the write succeeded; the following pop
            // reads from this esp.
            int esp_nef_PUSHF_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(esp_nef_STORE1_ESP_reg1);
            int reg0_hef_POP_O16_A16_ss_esp;
            try {
                reg0_hef_POP_O16_A16_ss_esp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp_nef_PUSHF_O16_A16_esp);


            } catch (ProcessorException __e) {
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.eflagsInterruptEnable = iflag_nef_CLI != 0;
                cpu.eflagsInterruptEnableSoon = iflag_nef_CLI != 0;
                cpu.esp = esp_nef_PUSHF_O16_A16_esp;
                cpu.eip += 7;
                cpu.handleRealModeException(__e);
                return 8;
            }

            int eax_nef_STORE0_AX_eax_reg0;
            int reg0_nef_AND_reg0_reg1;
            int eax_nef_STORE0_AH_eax_reg0;
            // Works inside out. The popped word is stored into AX of cpu.eax, then AH of that
            // result is ANDed with immediate byte 15 and stored back into AH, and finally AX of
            // the masked eax is loaded for the push. The AND result is kept separately because the
            // flag helpers on every later exit are computed from it.
            int reg0_nef_LOAD0_ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_hef_POP_O16_A16_ss_esp), reg0_nef_AND_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AX_eax_reg0), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15))));
            // Stack pointer after the second pop; it is both the push target and the esp committed
            // if that push faults.
            int esp_after_pop = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_nef_PUSHF_O16_A16_esp));
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_ax, esp_after_pop);


            } catch (ProcessorException __e) {
                // The AND finished before this push, so this catch commits its flag results
                // together with the masked eax. The carry and overflow helpers take no argument,
                // while parity, zero and sign come from the AND result.
                boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
                cpu.eflagsInterruptEnable = iflag_nef_CLI != 0;
                cpu.eflagsInterruptEnableSoon = iflag_nef_CLI != 0;
                cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
                cpu.esp = esp_after_pop;
                cpu.eax = eax_nef_STORE0_AH_eax_reg0;
                cpu.eip += 11;
                cpu.handleRealModeException(__e);
                return 8;
            }

            int esp_nef_PUSH_O16_A16_esp;
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs), esp_nef_PUSH_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_after_pop));


            } catch (ProcessorException __e) {
                // A local assigned inside the try's argument list is not definitely assigned in
                // the catch, so the same helper call is repeated here to get the value to commit.
                int esp_after_cs_push = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_after_pop);
                boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
                cpu.eflagsInterruptEnable = iflag_nef_CLI != 0;
                cpu.eflagsInterruptEnableSoon = iflag_nef_CLI != 0;
                cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
                cpu.esp = esp_after_cs_push;
                cpu.eax = eax_nef_STORE0_AH_eax_reg0;
                cpu.eip += 12;
                cpu.handleRealModeException(__e);
                return 8;
            }

            int esp_before_call = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp);
            // 16 is the block length returned by getX86Length, so the return address written by
            // the call points past the whole block.
            int eip_nef_EIP_UPDATE_eip_x86length = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp_before_call, eip_nef_EIP_UPDATE_eip_x86length);


            } catch (ProcessorException __e) {
                boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
                boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
                cpu.eflagsInterruptEnable = iflag_nef_CLI != 0;
                cpu.eflagsInterruptEnableSoon = iflag_nef_CLI != 0;
                cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
                cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
                cpu.esp = esp_before_call;
                cpu.eax = eax_nef_STORE0_AH_eax_reg0;
                cpu.eip += 13;
                cpu.handleRealModeException(__e);
                return 8;
            }

            int esp_nef_CALL_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_before_call);
            // The call target comes from the updated eip and the immediate word 3764, both passed
            // through the helpers.
            int eip_nef_CALL_O16_A16_eip_reg0 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_nef_EIP_UPDATE_eip_x86length, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3764));
            boolean cflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // The normal exit commits the same set of values as the last catch, plus the call's
            // eip and esp in place of an eip offset.
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.eflagsInterruptEnable = iflag_nef_CLI != 0;
            cpu.eflagsInterruptEnableSoon = iflag_nef_CLI != 0;
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.eip = eip_nef_CALL_O16_A16_eip_reg0;
            cpu.esp = esp_nef_CALL_O16_A16_esp;
            cpu.eax = eax_nef_STORE0_AH_eax_reg0;
            return 8;
        }
    }

    /**
     * Must agree with the length passed to the eip update in execute.
     */
    public int getX86Length() {
        return 16;
    }

    /**
     * Must agree with the value execute returns on every path.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Parallel to getPositions: both arrays hold 28 entries, and getDisplayString prints this one
     * by index.
     */
    public int[] getMicrocodes() {
        return new int[] { 11, 76, 49, 762, 1, 21, 10, 0, 135, 120, 521, 11, 12, 10, 46, 26, 15, 57, 60, 39, 6, 4, 171, 4, 2, 13, 3764, 28, };
    }

    /**
     * Non-decreasing, with one entry per microcode. The last value, 16, equals getX86Length, and
     * the catch offsets in execute fall on the boundaries listed here.
     */
    public int[] getPositions() {
        return new int[] { 5, 5, 5, 5, 5, 5, 5, 5, 6, 7, 7, 8, 8, 8, 11, 11, 11, 11, 11, 11, 12, 12, 13, 13, 16, 16, 16, 16, };
    }

    /**
     * Prints toString followed by one "index: value" line per microcode, so the first line after
     * the header is "0: 11".
     */
    public String getDisplayString() {
        StringBuilder the_string = new StringBuilder();
        the_string.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            the_string.append(i).append(": ").append(codes[i]).append('\n');
        return the_string.toString();
    }
}
