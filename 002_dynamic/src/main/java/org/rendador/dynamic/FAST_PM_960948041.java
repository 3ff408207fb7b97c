/*
 * Runs a two-instruction protected-mode block as straight-line code. It loads a dword through DS
 * from the fixed address 0x1f13b4 and subtracts the immediate 0 from it to produce flags. A jump
 * helper then uses only the zero flag and the displacement 89 to choose the next eip. The
 * remaining flags are computed after the jump, on both the normal path and the jump-fault path,
 * and all six are stored to the Processor before eip is finally set. A fault during the load
 * leaves flags and eip unchanged.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_960948041 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int temp_Eip;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int r1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f13b4);
        int r0;
        try {
            // A fault here means no flags have been written, so eip is left at the block start
            // before the handler runs.
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, r1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f13b4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int r4 = 0x0;
        // The immediate 0 is routed through r4 into r1, the second subtraction operand; r4 is then
        // reused for the next eip and later for the value from reg2_nef_SUB_reg0.
        r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(r4);
        int r3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        Segment cs = cpu.cs;
        r4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(89);
        // Only the zero flag is needed by the jump helper, so it is the only flag computed before
        // the jump; sign and overflow wait until later here, unlike blocks whose jump also reads
        // them.
        boolean oldZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r3);
        try {
            temp_Eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, r4, r2, oldZeroFlag);
        } catch (ProcessorException e) {
            // r4 still holds the next eip at this point, so it must be overwritten from r0 before
            // the carry, auxiliary-carry and overflow helpers use it as their third operand.
            r4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
            boolean oldCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r4, r1);
            boolean oldParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r3);
            boolean oldAuxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);
            boolean oldSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r3);
            boolean oldOverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oldOverflowFlag);
            cpu.setSignFlag(oldSignFlag);
            cpu.setZeroFlag(oldZeroFlag);
            cpu.setAuxiliaryCarryFlag(oldAuxiliaryCarryFlag);
            cpu.setParityFlag(oldParityFlag);
            cpu.setCarryFlag(oldCarryFlag);
            // Flags are committed and eip moves to offset 7, the value getPositions lists for the
            // first nine microcodes, before the exception is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        // The same recomputation as on the fault path, because r4 was overwritten with the next
        // eip.
        r4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);

        boolean oldCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r4, r1);
        boolean oldParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r3);
        boolean oldAuxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);
        boolean oldSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r3);
        boolean oldOverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r3, r1, r4);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oldOverflowFlag);
        cpu.setSignFlag(oldSignFlag);
        cpu.setZeroFlag(oldZeroFlag);
        cpu.setAuxiliaryCarryFlag(oldAuxiliaryCarryFlag);
        cpu.setParityFlag(oldParityFlag);
        cpu.setCarryFlag(oldCarryFlag);
        // temp_Eip is applied last, after all six flags are stored.
        cpu.eip = temp_Eip;
        return 2;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 229, 5044, 169, 168, 0, 16, 167, 0, 2, 8, 89, 23};
    }

    public int[] getPositions() {
        // Thirteen entries, matching the thirteen microcodes: nine at offset 7 and four at offset
        // 9, which equals getX86Length.
        return new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
    }
}
