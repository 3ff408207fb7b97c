/*
 * Runs one fixed block of four x86 instructions (11 bytes) against a Processor in protected mode,
 * using static micro-operation helpers in place of per-instruction decoding. execute works on
 * local copies of the registers: it pops a 16-bit value into AX, subtracts 712 from SI, compares
 * the new SI with 13008, and feeds the resulting carry and zero flags to a JNA-style conditional
 * jump. It writes the registers back only at the end, unless a stack pop or the jump throws a
 * ProcessorException. The remaining methods describe the block: its byte length, instruction
 * count, micro-op table and per-entry positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__646247069 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4, the value getX86Count reports, on the normal path and on both fault paths. Flags
     * that nothing reads before the jump are computed only after the jump has succeeded.
     */
    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        int eaxValue;
        int espValue;
        int subLoaded;
        int subImmediate;
        int subResult;
        int esiValue;
        int nextEip;
        int jumpOffset;
        int cmpLoaded;
        int cmpImmediate;
        int cmpResult;
        int targetEip;
        boolean carry;
        boolean zero;
        boolean parity;
        boolean auxCarry;
        boolean sign;
        boolean overflow;
        popStack:
        {
            try {
                // If this pop throws, AX and ESP are left untouched, because nothing from the pop
                // has been written back yet.
                popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
                break popStack;
            } catch (ProcessorException e) {
                // the pop faulted: commit the preceding SUB on SI before handling the fault
                int catchEsi = cpu.esi;
                int catchLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(catchEsi);
                int catchImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712);
                int catchResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(catchLoaded, catchImmediate);
                int catchNewEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(catchEsi, catchResult);
                boolean catchCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(catchResult);
                boolean catchZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(catchResult);
                boolean catchSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(catchResult);
                boolean catchOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(catchResult, catchImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(catchLoaded));
                boolean catchAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(catchResult, catchImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(catchLoaded));
                boolean catchParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(catchResult);
                boolean catchCarryOut = catchCarry;
                cpu.setOverflowFlag(catchOverflow);
                cpu.setSignFlag(catchSign);
                cpu.setZeroFlag(catchZero);
                cpu.setAuxiliaryCarryFlag(catchAuxCarry);
                cpu.setParityFlag(catchParity);
                cpu.setCarryFlag(catchCarryOut);
                cpu.esi = catchNewEsi;
                // eip moves past only the 4 bytes before the pop, not the whole 11-byte block, so
                // the exception handler sees the address of the pop.
                cpu.eip += 4;
                cpu.handleProtectedModeException(e);
                return 4;
            }
        }
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, popped);
        // The new stack pointer comes from a second pop helper called on the same ss and esp
        // snapshot, so the stack is only read here and ESP changes only when espValue is
        // committed.
        espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp));
        int esi = cpu.esi;
        subLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(712);
        subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLoaded, subImmediate);
        // esiValue is not written to cpu.esi until a commit point, so a later fault can still
        // decide what is stored.
        esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, subResult);
        // nextEip is the address just past the whole 11-byte block, and the jump offset below is
        // applied relative to it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-123);
        // The comparison starts from the updated SI, so it sees the result of subtracting 712. For
        // example, an SI of 13720 on entry becomes 13008, and the compare result is then 0.
        cmpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue);
        cmpImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(13008);
        cmpResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cmpLoaded, cmpImmediate);
        // Only carry and zero are computed before the jump, because they are the only flags the
        // JNA helper takes.
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(cmpResult);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(cmpResult);
        Segment cs = cpu.cs;
        jump:
        {
            try {
                targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, nextEip, jumpOffset, carry, zero);
                break jump;
            } catch (ProcessorException e) {
                // the jump faulted: commit everything before it, then handle the fault
                int catchEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, popped);
                // AX and ESP are recomputed from the original popped value and esp snapshot, so
                // this path commits the same values as the normal path.
                int catchEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp));
                parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(cmpResult);
                auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cmpResult, cmpImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLoaded));
                sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(cmpResult);
                overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cmpResult, cmpImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLoaded));
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setAuxiliaryCarryFlag(auxCarry);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.esi = esiValue;
                cpu.esp = catchEsp;
                cpu.eax = catchEax;
                // Adding 9 covers the three instructions before the jump, so the fault is reported
                // at the jump.
                cpu.eip += 9;
                cpu.handleProtectedModeException(e);
                return 4;
            }
        }
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(cmpResult);
        auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cmpResult, cmpImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLoaded));
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(cmpResult);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(cmpResult, cmpImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLoaded));
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // All state is written back in one place, after every step that can throw has finished.
        cpu.eip = targetEip;
        cpu.esi = esiValue;
        cpu.esp = espValue;
        cpu.eax = eaxValue;
        return 4;
    }

    /**
     * Matches the 11 added to eip when nextEip is computed.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Builds a new array on every call. Its 18 entries line up one-to-one with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{48, 27, 712, 16, 40, 36, 11, 12, 10, 48, 27, 13008, 16, 36, 2, 8, -123, 99};
    }

    /**
     * Holds one entry per micro-op. The values 4, 9 and 11 match the eip offsets used on the fault
     * paths and the block length.
     */
    public int[] getPositions() {
        return new int[]{4, 4, 4, 4, 4, 4, 5, 5, 5, 9, 9, 9, 9, 9, 11, 11, 11, 11};
    }

    /**
     * Lists each micro-op as an index and value on its own line, under the object's toString.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
