/*
 * Runs one fixed four-instruction block against a Processor in two guarded stages. The first stage
 * calls a pop helper on ss and esp; if it throws, only the eax result and five flags are written,
 * eip advances by 3, and the exception goes to the cpu. Otherwise the block computes eax, ecx, esp
 * and ebp values and a conditional jump target, and a second guard around the jump helper commits
 * everything except the jump and advances eip by 7 on failure. On success all four registers, six
 * flags and the new eip are written at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_12835598 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {

        // All three exits return 4, matching getX86Count, even when the block stops at the first
        // or second guard.
        int X86_COUNT = 4;
        // ss and esp are read once and reused by both pop helpers and by the second fault path, so
        // every pop call sees the esp value from before the block.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // The guarded pop is the first helper called, so if it throws, none of the later
            // results have been computed.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // Commit the OR before the faulting pop, then raise the fault
            int faultEaxIn = cpu.eax;
            // Rebuilds the eax result from the unwritten cpu.eax and immediate 68; the same
            // expression is repeated inside each flag call below rather than held in a local.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(faultEaxIn, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultEaxIn), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));

            // Carry and overflow come from helpers that take no arguments, so they do not depend
            // on the result; the auxiliary carry flag is not set on this path.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultEaxIn), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultEaxIn), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultEaxIn), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = faultEax;

            // eip advances by 3, the position listed for the first six microcodes in getPositions.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return X86_COUNT;
        }
        // cpu.eax is read again here; it still holds the value the first fault path would have
        // used, because nothing has been written yet.
        int eax = cpu.eax;
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
        // ecx takes the value from the guarded pop, while the esp result comes from a second pop
        // helper given the same ss and esp.
        int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int poppedEsp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
        int espStored = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(poppedEsp);
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // difference is reused by the ebp store, the sign helper, every SUB flag helper and the
        // second fault path.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // nextEip is cpu.eip advanced by 13, the same value getX86Length returns, and it is passed
        // to the jump helper.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(30472);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // The results for eax, ecx, esp and ebp are still in locals, so a throw here leaves
            // the cpu unchanged until the catch commits them.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            // Commit the instructions before the faulting jump, then raise the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(68)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            // The esp result is rebuilt by calling the pop helper again inside the catch, with the
            // original ss and esp.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));

            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

            int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subReg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subReg2);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // eip advances by 7, the position listed for microcodes 9 to 14, instead of taking the
            // jump target; four registers and six flags are written before the handler runs.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return X86_COUNT;
        }
        // These flag helpers run only after the jump succeeds, and the catch computes the same six
        // values itself, so a change to one set must be mirrored in the other.
        int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subReg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subReg2);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // On success eip takes the jump helper's result and the four registers take their stored
        // values, written only after every helper has returned.
        cpu.eip = newEip;
        cpu.ebp = ebpStored;
        cpu.esp = espStored;
        cpu.ecx = ecxStored;
        cpu.eax = eaxStored;
        return X86_COUNT;

    }

    @Override
    public int getX86Length() {
        return 13;
    }

    @Override
    public int getX86Count() {
        return 4;
    }

    @Override
    public int[] getMicrocodes() {
        // Nineteen entries, paired by index with getPositions; a fresh array is built on each
        // call.
        int codes [] = new int [19];
        codes[0] = 46;
        codes[1] = 26;
        codes[2] = 68;
        codes[3] = 84;
        codes[4] = 60;
        codes[5] = 39;
        codes[6] = 516;
        codes[7] = 205;
        codes[8] = 10;
        codes[9] = 241;
        codes[10] = 168;
        codes[11] = 20;
        codes[12] = 16;
        codes[13] = 257;
        codes[14] = 167;
        codes[15] = 2;
        codes[16] = 255;
        codes[17] = 30472;
        codes[18] = 422;
        return codes;
    }

    @Override
    public int[] getPositions() {
        // The values rise through 3, 4, 7 and 13; the last equals getX86Length, and 3 and 7 are
        // the eip advances used by the two fault paths.
        int positions [] = new int [19];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        return positions;
    }

    @Override
    public String getDisplayString() {
        // Writes toString() on the first line, then one "index: value" line per microcode, from
        // "0: 46" through "18: 422".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
