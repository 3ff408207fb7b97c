/*
 * Runs one fixed three-instruction block against a Processor: it reads eax, ecx and ebp, computes
 * new eax and ebp values and a conditional jump target, and writes all results to the cpu only
 * after the jump helper has returned. If that helper throws a ProcessorException, the catch writes
 * the earlier results and six flags, advances eip by 5 instead of using the jump target, and hands
 * the exception to the cpu. The remaining methods report the block's fixed length, instruction
 * count, microcode list and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1283383924 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {

        // Both exits return this value, so the block reports three instructions even when the jump
        // faults; it matches getX86Count.
        int X86_COUNT = 3;
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx));
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // difference is computed once and reused by the ebp store, the sign helper, every SUB flag
        // helper and the fault path.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, immediate);
        int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // nextEip is cpu.eip advanced by 11, the same value getX86Length returns, and the jump
        // helper receives it together with jumpOffset and sign.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11870);
        // sign is needed before the jump because the jump helper takes it as input; the same value
        // is later written to the sign flag on both exits.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // Only this call is guarded, and every earlier result is still held in locals, so the
            // cpu fields keep their old values until the catch or the normal tail writes them.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            // Commit the instructions before the faulting jump, then raise the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(cpu.ecx));
            // The eax result is rebuilt from cpu.eax and cpu.ecx, which have not been written yet,
            // so it equals eaxStored; ebp reuses difference.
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
            cpu.eax = faultEax;
            // eip advances by 5 rather than taking newEip, which was never assigned; 5 is the
            // position listed for microcodes 2 to 7 in getPositions.
            cpu.eip += 5;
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
        // eip takes the jump helper's result, computed from nextEip, jumpOffset and sign.
        cpu.eip = newEip;
        cpu.ebp = ebpStored;
        cpu.eax = eaxStored;
        return X86_COUNT;

    }

    @Override
    public int getX86Length() {
        return 11;
    }

    @Override
    public int getX86Count() {
        return 3;
    }

    @Override
    public int[] getMicrocodes() {
        // Twelve entries, paired by index with getPositions; a new array is built on every call,
        // so a caller that changes it does not affect later calls.
        int codes [] = new int [12];
        codes[0] = 146;
        codes[1] = 24;
        codes[2] = 241;
        codes[3] = 168;
        codes[4] = 4;
        codes[5] = 16;
        codes[6] = 257;
        codes[7] = 167;
        codes[8] = 2;
        codes[9] = 255;
        codes[10] = 11870;
        codes[11] = 422;
        return codes;
    }

    @Override
    public int[] getPositions() {
        // The values never decrease and end at 11, the same as getX86Length, and the fault path's
        // advance of 5 is one of them.
        int positions [] = new int [12];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        return positions;
    }

    @Override
    public String getDisplayString() {
        // Writes toString() on the first line, then one "index: value" line per microcode, from
        // "0: 146" through "11: 422".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
