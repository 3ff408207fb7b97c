/*
 * Executes three instructions as one block: it loads a doubleword from DS at offset 1932128 into
 * EBP, subtracts EBP from ECX to get flags, and takes a JNG-style conditional jump with
 * displacement 4. EBP and the flags are kept in locals and written to the Processor together,
 * either after the jump or in its catch. A fault on the load commits nothing, and a fault on the
 * jump commits the load and the flags. The metadata methods describe the same three instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1163442216 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int tmp_t0;
        int tmp_ebp;
        Segment tmp_ds_seg;
        Segment tmp_cs_seg;
        int tmp_eip;
        boolean tmp_zflag;
        boolean tmp_sflag;
        boolean tmp_oflag;
        boolean tmp_cflag;
        boolean tmp_pflag;
        boolean tmp_aflag;
        int tmp_eip1;
        int tmp_t2;
        int tmp_t1;
        int tmp_t3;
        int tmp_t4;
        int tmp_t5;

        tmp_ds_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // tmp_t0 holds the memory offset here and is reused below for the jump displacement.
        tmp_t0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1932128);
        try {
            tmp_t5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmp_ds_seg, tmp_t0);
        } catch (ProcessorException e) {
            // The address is recomputed and discarded, and EIP stays at the block start because no
            // instruction finished.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1932128);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // The loaded value is kept in tmp_ebp and is not written to cpu.ebp until an exit path
        // commits it, so a fault on the load leaves EBP unchanged.
        tmp_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmp_t5);
        tmp_cs_seg = cpu.cs;
        // Adding the full block length of 10 makes the jump relative to the end of the third
        // instruction.
        tmp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        tmp_t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // ECX minus EBP: tmp_t3 keeps ECX, tmp_t1 keeps the new EBP and tmp_t2 the difference, so
        // the compare sees the value just loaded.
        tmp_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_t2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp_t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), tmp_t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(tmp_ebp)));
        tmp_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp_t2);
        // tmp_t4 is derived from ECX and is reused by the carry and auxiliary-carry helpers after
        // the jump.
        tmp_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_t2, tmp_t1, tmp_t4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_t3));
        try {
            // Only zero, sign and overflow are computed before this call because they are the
            // inputs the jump takes.
            tmp_eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(tmp_cs_seg, tmp_eip, tmp_t0, tmp_zflag, tmp_sflag, tmp_oflag);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting jump, then let the processor handle the fault.
            tmp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_t4, tmp_t1);
            tmp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_t2);
            tmp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_t2, tmp_t1, tmp_t4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmp_oflag);
            cpu.setSignFlag(tmp_sflag);
            cpu.setZeroFlag(tmp_zflag);
            cpu.setAuxiliaryCarryFlag(tmp_aflag);
            cpu.setParityFlag(tmp_pflag);
            cpu.setCarryFlag(tmp_cflag);
            cpu.ebp = tmp_ebp;
            // The load takes 6 bytes and the compare 2, so a block starting at E leaves EIP at
            // E+8, the start of the faulting jump.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // The remaining flags are computed only once the jump has succeeded, yet they are still
        // written so all six flags stay in step.
        tmp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_t4, tmp_t1);
        tmp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_t2);
        tmp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_t2, tmp_t1, tmp_t4);
        // The memory reset runs before any register is committed, matching the order in the catch
        // path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmp_oflag);
        cpu.setSignFlag(tmp_sflag);
        cpu.setZeroFlag(tmp_zflag);
        cpu.setAuxiliaryCarryFlag(tmp_aflag);
        cpu.setParityFlag(tmp_pflag);
        cpu.setCarryFlag(tmp_cflag);
        cpu.eip = tmp_eip1;
        cpu.ebp = tmp_ebp;
        // The same count of 3 is returned as getX86Count, whether the jump faults or not.
        return 3;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 229, 31584, 169, 257, 0, 203, 271, 16, 167, 2, 8, 4, 156};
    }

    public int[] getPositions() {
        // Offsets 6, 8 and 10 mark where the load, the compare and the jump end; there are 14
        // entries, one per microcode.
        return new int[]{6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 10, 10, 10, 10};
    }
}
