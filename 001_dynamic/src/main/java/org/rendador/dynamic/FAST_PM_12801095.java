/*
 * Runs a fixed block of four x86 instructions in protected mode. The first sets AH to AH | 68. The
 * second pops a dword into ECX. The third sets EBP to EBP - 20. The fourth is a sign-conditional
 * jump that uses the flags of that subtraction. All results are first held in locals and are
 * written to the Processor only after the two faulting steps (the stack pop and the jump) succeed.
 * If either step throws, the catch writes back only the instructions that finished before it. It
 * then advances eip to the faulting instruction and passes the exception to the processor. The
 * getters report the block's length, its instruction count and the microcode and position tables
 * behind it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_12801095 extends ProtectedModeTemplateBlock {

    public  int execute(Processor cpu) {
        // Every exit of execute returns this count of 4, including both fault paths. It matches
        // getX86Count.
        int x86Count = 4;
        Segment ss = cpu.ss; // LOAD_SEG_SS_ss
        int esp = cpu.esp; // LOAD0_ESP_esp
        int popped;

        try {
            // The pop is tried before any register or flag is written. If it throws, the Processor
            // still holds its state from before the block, apart from what the catch commits.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp); // reg0_hef_POP_O32_A32_ss_esp
        } catch (ProcessorException e) {
            // commit the OR on AH that precedes the faulting POP
            int eax = cpu.eax;
            // Only the OR has finished at this point, so AH becomes AH | 68 and the other bytes of
            // EAX are kept. The flags come from that byte result.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68))); // reg0_nef_OR_reg0_reg1
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            // Carry and overflow come from the operand-free bitwise helpers. On this path the
            // auxiliary carry flag is left as it was.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = newEax;
            // 3 is the byte length of the OR. It is also the first offset in getPositions, so eip
            // points at the faulting POP before the handler runs.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        int eax = cpu.eax;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68))); // reg0_nef_OR_reg0_reg1
        // The popped dword goes to ECX. ESP is advanced separately by the non-faulting pop helper,
        // from the same ss and esp read at entry.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped); // ecx_nef_STORE0_ECX_reg0
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp)); // reg1_nef_POP_O32_A32_ss_esp
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp); // LOAD0_EBP_ebp
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // Worked example: EBP = 0x10 gives 0x10 - 20 = 0xFFFFFFFC. That value is negative, so sign
        // is set and the JNS falls through to nextEip.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, immediate); // reg0_nef_SUB_reg0_reg1
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference); // ebp_nef_STORE0_EBP_reg0
        Segment cs = cpu.cs; // LOAD_SEG_CS_cs
        // nextEip is the address after all 13 bytes of the block. The jump takes it when it does
        // not branch to the immediate 29359.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(29359); // IMM_TO_REG0
        // The sign is computed before the jump because the jump reads it. The same value is then
        // committed on both the fault path and the normal path.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;

        try {
            // Nothing has been written to cpu yet. So if this jump throws, the catch alone decides
            // how much of the block becomes visible.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sign); // eip_nef_JNS_O32_cs_eip_reg0_sflag
        } catch (ProcessorException e) {
            // commit everything before the faulting jump
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // 7 bytes cover the OR, POP and SUB. So eip lands on the faulting jump with those
            // three instructions already committed.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // The subtraction flags are derived from the original EBP, the immediate 20 and the
        // difference. This set matches the one the jump-fault path commits.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the jump's result rather than incremented, since that result is
        // already either nextEip or the target.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86Count;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * A new array is built on each call. Its 19 entries pair one-to-one with the 19 entries of
     * getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = {
            46, 26, 68, 84, 60, 39, 516, 205, 10, 241, 168, 20, 16, 257, 167, 2, 255, 29359, 422,
        };
        return temp;
    }

    /**
     * Each entry is the byte offset in the block where its microcode's instruction ends. The
     * offsets 3, 7 and 13 match the eip advances in execute and the value of getX86Length.
     */
    public int[] getPositions() {
        int[] temp = {
            3, 3, 3, 3, 3, 3, 4, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13,
        };
        return temp;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // One line holds toString. Then each microcode gets a line of the form "index: value".
        builder.append(toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++) {
            builder.append(i).append(": ").append(code[i]).append('\n');
        }
        return builder.toString();
    }
}
