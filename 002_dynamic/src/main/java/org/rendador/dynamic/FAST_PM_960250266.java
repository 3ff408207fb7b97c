/*
 * Runs a two-instruction protected-mode block as straight-line code. It reads a dword through DS
 * at an address built from eax and the immediate 4. It subtracts that dword from ebx only to
 * derive flags, and then a jump helper picks the next eip from the zero, sign and overflow results
 * and the displacement 7. Flags are written back to the Processor on the normal path and on the
 * jump-fault path. A fault during the load writes no flags and leaves eip unchanged.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_960250266 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int temp_Eip;
        Segment r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int r1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 4);
        try {
            // If this read throws, nothing has been written to the Processor yet, so eip stays at
            // the block start (the += 0) before the handler runs.
            r1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(r0, r1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        r0 = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int r4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The difference r3 is never stored to ebx or memory; it only feeds the flag helpers, with
        // r1 and the value derived from ebx in r4 as the other operands.
        int r3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r4, r1);
        // Only zero, sign and overflow are computed before the jump because the jump helper takes
        // exactly these three; carry, parity and auxiliary carry are computed after it, on
        // whichever path runs.
        boolean oldZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r3);
        boolean oldSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r3);
        r4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r4);
        boolean oldOverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);
        try {
            // The target goes into temp_Eip so that cpu.eip changes only after the flags are
            // committed; r0 was reassigned to cs because the helper needs the code segment.
            temp_Eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(r0, nextEip, r2, oldZeroFlag, oldSignFlag, oldOverflowFlag);
        } catch (ProcessorException e) {
            boolean oldCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r4, r1);
            boolean oldParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r3);
            boolean oldAuxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oldOverflowFlag);
            cpu.setSignFlag(oldSignFlag);
            cpu.setZeroFlag(oldZeroFlag);
            cpu.setAuxiliaryCarryFlag(oldAuxiliaryCarryFlag);
            cpu.setParityFlag(oldParityFlag);
            cpu.setCarryFlag(oldCarryFlag);
            // On a jump fault the subtraction's flags are still committed, and eip is moved to
            // offset 3, the value getPositions lists for the first nine microcodes, before the
            // handler runs.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        boolean oldCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r4, r1);
        boolean oldParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r3);
        boolean oldAuxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oldOverflowFlag);
        cpu.setSignFlag(oldSignFlag);
        cpu.setZeroFlag(oldZeroFlag);
        cpu.setAuxiliaryCarryFlag(oldAuxiliaryCarryFlag);
        cpu.setParityFlag(oldParityFlag);
        cpu.setCarryFlag(oldCarryFlag);
        cpu.eip = temp_Eip;
        // Every exit of execute returns 2, the same value getX86Count reports.
        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{199, 14, 307, 3, 4, 215, 16, 167, 0, 2, 8, 7, 156};
    }

    /**
     * Thirteen entries, one per entry of getMicrocodes: nine map to offset 3 and the last four to
     * offset 5, which equals getX86Length.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5};
    }
}
