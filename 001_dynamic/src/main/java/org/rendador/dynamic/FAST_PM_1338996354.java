/*
 * Runs five protected-mode instructions against the Processor in one call: AH is ANDed with -7 and
 * ORed with 2, a 32-bit value is popped from SS:ESP into ECX, 19 is subtracted from EBP, and a
 * sign-conditioned jump with offset 7452 ends the 16-byte block. Results are held in locals and
 * written to cpu fields only at the end of a path. If the pop or the jump throws, the processor
 * first receives the results of the instructions before it, with EIP moved to that instruction,
 * and then handleProtectedModeException. The accessor methods describe the same block as paired
 * 25-entry microcode and byte-position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1338996354 extends ProtectedModeTemplateBlock {

    public FAST_PM_1338996354() {
        super();
    }

    public int execute(Processor cpu) {
        // Every exit returns 5, including both fault paths, matching getX86Count.
        int x86Count = 5;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            // The pop is the only step that touches memory before the jump, so it is tried first;
            // if it throws, nothing has been written to cpu yet.
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // AH &= -7, AH |= 2 have already executed when the pop faults
            int eax = cpu.eax;
            // -7 has every bit set except bits 1 and 2, so the AND clears those two bits of AH;
            // for example AH 0x06 becomes 0x00, and the OR below then gives 0x02.
            int eaxAnded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
            int eaxOred = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAnded,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAnded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            // Parity, zero and sign come from the OR result because the OR is the last instruction
            // that finished before the pop; carry and overflow come from helpers that take no
            // operands.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAnded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAnded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAnded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eaxOred;
            // EIP advances by 6, which is the byte position getPositions records for the AH
            // microcodes, so the fault is reported at the pop.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int eax = cpu.eax;
        // The AH update is repeated on the normal path because the catch block's locals are out of
        // scope here.
        int eaxAnded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
        int eaxOred = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAnded,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAnded),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
        // ECX takes the popped value, while ESP below comes from the reg1 pop helper given the
        // same SS and ESP.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(19);
        // A worked case: EBP 10 minus 19 gives -9, whose sign bit is set, so the sign flag passed
        // to the jump is true.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
        Segment cs = cpu.cs;
        // The jump offset is applied to the address just past the whole 16-byte block, not to the
        // jump instruction's own start.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                16);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7452);
        // Only the sign flag of the subtraction is needed before the jump, so it is computed
        // early; the remaining SUB flags are computed after the jump succeeds.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int targetEip;
        try {
            // The sign flag decides whether the helper returns nextEip or a branch target.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,
                    nextEip, jumpOffset, sflag);
        } catch (ProcessorException e) {
            // the preceding instructions are committed before the fault is handled
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAnded,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAnded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                    esp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand,
                    immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    immediate, subOperand);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    immediate, subOperand));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // EIP advances by 10, the byte position getPositions records for the subtraction, so
            // the fault is reported at the jump after the pop and SUB are committed.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The bitwise-op flags from the AH updates are not committed on this path, because the SUB
        // that follows them overwrites all six of these flags.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand,
                immediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                immediate, subOperand);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                immediate, subOperand));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success EIP is replaced outright by the helper's result rather than incremented.
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        cpu.eax = eaxOred;
        return x86Count;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Each entry pairs by index with getPositions; the 25 values are read back by
     * getDisplayString, and some, such as -7, 2, 19 and 7452, equal immediates used in execute.
     */
    public int[] getMicrocodes() {
        int[] positions = new int[25];
        positions[0] = 46;
        positions[1] = 26;
        positions[2] = -7;
        positions[3] = 57;
        positions[4] = 60;
        positions[5] = 39;
        positions[6] = 46;
        positions[7] = 26;
        positions[8] = 2;
        positions[9] = 84;
        positions[10] = 60;
        positions[11] = 39;
        positions[12] = 516;
        positions[13] = 205;
        positions[14] = 10;
        positions[15] = 241;
        positions[16] = 168;
        positions[17] = 19;
        positions[18] = 16;
        positions[19] = 257;
        positions[20] = 167;
        positions[21] = 2;
        positions[22] = 255;
        positions[23] = 7452;
        positions[24] = 422;
        return positions;
    }

    /**
     * Offsets never decrease and group the microcodes at 3, 6, 7, 10 and 16; the last equals
     * getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[25];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 16;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        int[] array = null;

        builder.append(this.toString());
        builder.append('\n');
        array = getMicrocodes();
        // Each microcode is printed on its own line as index, colon, value, for example "2: -7".
        for(int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
        return builder.toString();
    }
}
