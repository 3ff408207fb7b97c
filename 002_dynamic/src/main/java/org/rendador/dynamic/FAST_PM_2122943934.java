/*
 * Runs a fixed run of five protected-mode x86 instructions, thirteen bytes in all, as one block.
 * It copies edx into eax, subtracts esi, fills ecx and ebx, and sets the six arithmetic flags from
 * the subtraction. It then pushes a return address and moves eip to a call target. Every value is
 * computed in locals and written to the Processor only at the end, so a ProcessorException leaves
 * cpu untouched for the catch path. That path redoes the register and flag work without the call,
 * positions eip and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so execute reads and writes only the Processor passed to it.
 */
public class FAST_PM_2122943934 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5 on both the normal and the fault path; cpu.eip is read as the block start and not
     * assigned until the final commit, so it still holds the start when the catch block runs.
     */
    public int execute(Processor cpu) {
        int x86_count = 5;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The next eip is just past the block: with cpu.eip at 0x1000 it becomes 0x100D, which is
        // both the value pushed and the base for the call target.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        try {
            // The stack write comes before any register work, and because all Processor writes are
            // deferred, a throw here or from any later call in the try leaves registers, flags,
            // esp and eip unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edx);
            int eax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax1);
            int esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
            // The result is both stored to eax and fed to the parity, zero and sign flags, while
            // r3 below carries the operand from before the subtraction for carry, auxiliary and
            // overflow.
            int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax2, esi);
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            // ecx and ebx are taken from eax as it was on entry
            int eax = cpu.eax;
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // Derived from the esp read on entry, not from the write above, and stored only on
            // success.
            int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // Passes the immediate 49495 as reg0, which is combined with cs and the advanced eip
            // to form the call target.
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49495);
            int eip2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, reg0);
            int r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax2);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r3, esi);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, esi, r3);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, esi, r3);
            // Each setter takes a value already computed, so their order among themselves does not
            // affect the outcome.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // eip and esp are committed together, only after the stack write has succeeded.
            cpu.eip = eip2;
            cpu.esp = esp2;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eax = eaxResult;
            return x86_count;
        } catch (ProcessorException pe) {
            // Rebuilds the same eax, ecx, ebx and flag values, since the try's locals are out of
            // scope here; the call's esp and eip are left out, so cpu.esp keeps its entry value.
            int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(edx);
            int eax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax1);
            int esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
            int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax2, esi);
            int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            int eax = cpu.eax;
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax2);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r3, esi);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, esi, r3);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, esi, r3);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eax = eaxResult;
            // point eip at the faulting call before handling the exception
            cpu.eip += 8;
            // Execution still reports all 5 instructions after handing off the exception.
            cpu.handleProtectedModeException(pe);
            return x86_count;
        }
    }

    /**
     * Equals the 13 added to eip in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 13;
    }

    /**
     * Equals x86_count in execute and the number of distinct offsets in getPositions: 2, 4, 6, 8
     * and 13.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Fifteen entries aligned index by index with getPositions; a new array is built on each call.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 152;
        microcodes[1] = 205;
        microcodes[2] = 152;
        microcodes[3] = 200;
        microcodes[4] = 220;
        microcodes[5] = 155;
        microcodes[6] = 152;
        microcodes[7] = 272;
        microcodes[8] = 16;
        microcodes[9] = 155;
        microcodes[10] = 167;
        microcodes[11] = 2;
        microcodes[12] = 255;
        microcodes[13] = -16041;
        microcodes[14] = 472;
        return microcodes;
    }

    /**
     * Non-decreasing byte offsets into the 13-byte block, one per microcode; entries 6 to 10 share
     * offset 8 and entries 11 to 14 share 13.
     */
    public int[] getPositions() {
        int[] positions = new int[15];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        return positions;
    }

}
