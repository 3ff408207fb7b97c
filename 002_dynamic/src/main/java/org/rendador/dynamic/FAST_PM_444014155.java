/*
 * Runs the same four-instruction protected-mode block as FAST_PM_444013907, except that the
 * immediate given to the jump is 13 instead of 5, both in execute and in the microcode array. It
 * stores EDX through DS at the EAX address, derives a new EAX from EAX plus the immediate 4,
 * decrements ECX and computes the flags. It then gets the next EIP from the zero flag. Results are
 * kept in locals and committed to the cpu only after the jump target is known, or on a fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_444014155 extends ProtectedModeTemplateBlock {

    /**
     * Each path returns 4, matching getX86Count, including both fault paths.
     */
    public int execute(Processor cpu) {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eax = cpu.eax;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // A fault from the store leaves every register untouched, so EIP remains at the block
        // start when the cpu handles the exception.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // It uses the EAX captured before the store, not any later value; the result is held until
        // the final commit.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
        Segment cs = cpu.cs;
        // The end-of-block address is computed from the current EIP and length 8, and it is passed
        // with the immediate 13 to the jump helper.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        // The zero flag is needed by the jump helper, so it is computed first; parity, auxiliary,
        // sign and overflow follow only after the jump outcome.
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
            // The jump begins at offset 6 in getPositions (2, 5, 6, 8), so once the earlier
            // results are committed, EIP points at the instruction that faulted.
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
        // EIP takes the jump helper's result; ECX and EAX get the values computed before the jump.
        cpu.eip = targetEip;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return 4;
    }
    /**
     * The length is the final position 8, and the count is the four distinct positions.
     */
    public int getX86Length() { return 8; }
    public int getX86Count() { return 4; }

    public int[] getMicrocodes() {
        // This array matches the one in FAST_PM_444013907 except that 5 is replaced by 13, the
        // jump immediate used here.
        return new int[]{220, 14, 307, 161, 0, 14, 307, 3, 4, 79, 155, 0, 203, 77, 205, 642, 2, 8, 13, 45};
    }
    public int[] getPositions() {
        // There are 20 positions, one per microcode, grouped as five 2s, seven 5s, four 6s and
        // four 8s.
        return new int[]{2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 8, 8, 8, 8};
    }
}
