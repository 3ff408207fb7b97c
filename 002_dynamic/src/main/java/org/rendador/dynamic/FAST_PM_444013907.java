/*
 * Runs a fixed four-instruction protected-mode block against a Processor. It stores EDX through DS
 * at the address taken from EAX, derives a new EAX from EAX and the immediate 4, and decrements
 * ECX. It then computes the flags from that result and gets the next EIP from a helper that takes
 * the zero flag and the immediate 5. All results stay in locals until the jump target is known, so
 * registers and flags reach the cpu only at the end or on a fault path. The length, count,
 * microcode and position getters describe the same block as execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_444013907 extends ProtectedModeTemplateBlock {

    /**
     * Every exit returns 4, the same count getX86Count reports, whether the block finished or
     * faulted.
     */
    public int execute(Processor cpu) {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eax = cpu.eax;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // If the store faults, no register has been written yet, so EIP stays at the block start
        // before the exception is handed to the cpu.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // EAX was read before the store, so the new value comes from the EAX the block started
        // with; it is held locally and written only after the jump helper returns.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
        Segment cs = cpu.cs;
        // The helper gets the current EIP and the full block length 8; the jump helper below
        // receives this end-of-block address together with the immediate 5.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // The zero flag must exist before the jump because the jump helper takes it; the other
        // flags are computed only once the jump has succeeded or faulted.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
        } catch (ProcessorException e) {
            // Commit the instructions before the faulting jump
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // 6 is where the last instruction starts in getPositions (2, 5, 6, 8), so after EAX,
            // ECX and the flags are committed, EIP points at the faulting jump.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        // This is the same commit as the fault path, except that EIP takes the jump target instead
        // of being advanced by 6.
        cpu.eip = targetEip;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return 4;
    }
    /**
     * 8 is the last value in getPositions, and 4 is the number of distinct values there (2, 5, 6,
     * 8).
     */
    public int getX86Length() { return 8; }
    public int getX86Count() { return 4; }

    public int[] getMicrocodes() {
        // Holds 20 entries, the same length as getPositions.
        return new int[]{220, 14, 307, 161, 0, 14, 307, 3, 4, 79, 155, 0, 203, 77, 205, 642, 2, 8, 5, 45};
    }
    public int[] getPositions() {
        // The entries form runs of equal values: five 2s, seven 5s, four 6s and four 8s, one run
        // per instruction, with the last value equal to getX86Length.
        return new int[]{2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 8, 8, 8, 8};
    }
}
