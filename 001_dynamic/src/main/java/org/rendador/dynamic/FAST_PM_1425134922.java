/*
 * Runs a compiled block of three protected-mode x86 instructions against a Processor: a byte store
 * of AL through DS to a fixed immediate address, an EBP update with immediate 4, and a JNS branch
 * on the sign of that result. execute keeps every intermediate value in locals and writes
 * registers, flags and EIP to cpu only inside a catch or after the jump helper returns. Each fault
 * path therefore commits only the work finished before it. The table methods describe the same
 * block, and getPositions gives the byte offset where each microcode entry's instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1425134922 extends ProtectedModeTemplateBlock {

    /**
     * Returns the instruction count, 3, on every path, including both fault paths that pass the
     * exception to handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        int count = 3;

        Segment seg0;
        int addr0;
        int reg0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        // The store is the first step that touches machine state. If it throws, no register has
        // been written yet, so EIP stays at the block start (the += 0) and the fault is raised for
        // the first instruction.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // EBP and the subtraction result are held only in locals here. cpu.ebp is not assigned
        // until the jump has either returned or thrown, so each outcome can decide what to commit.
        int ebp_stage = cpu.ebp;
        int reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_stage);
        int reg1_stage = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int reg2_stage = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_stage, reg1_stage);
        int ebp_updated = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2_stage);

        Segment seg2 = cpu.cs;
        // addr2 is EIP moved past the whole 14-byte block (the same length getX86Length reports),
        // and the jump helper takes it together with the 0x3EA8 immediate.
        int addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int addr3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x3EA8);
        // The sign flag is computed before the jump because the JNS helper takes it as its
        // condition. The same value is later written to cpu on both paths.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2_stage);

        int eip_updated;
        try {
            eip_updated = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg2, addr2, addr3, sflag);
        } catch (ProcessorException e) {
            // If the jump throws, the store and the EBP update have already taken effect. EBP and
            // all six arithmetic flags are committed, and EIP is advanced by 8, the end offset
            // getPositions lists for the second instruction, so EIP points at the jump.
            int ebp_restore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2_stage);
            int reg2_restore = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_stage);

            boolean cflag_stage = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_restore, reg1_stage);
            boolean pflag_stage = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2_stage);
            boolean aflag_stage = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_stage, reg1_stage, reg2_restore);
            boolean zflag_stage = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2_stage);
            boolean oflag_stage = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_stage, reg1_stage, reg2_restore);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag_stage);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag_stage);
            cpu.setAuxiliaryCarryFlag(aflag_stage);
            cpu.setParityFlag(pflag_stage);
            cpu.setCarryFlag(cflag_stage);
            cpu.ebp = ebp_restore;

            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // On success the other five flags are derived from the same inputs as in the fault path:
        // the subtraction result (reg2_stage), its immediate (reg1_stage) and reg2_restore.
        int reg2_restore = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_stage);
        boolean cflag_stage = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_restore, reg1_stage);
        boolean pflag_stage = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2_stage);
        boolean aflag_stage = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_stage, reg1_stage, reg2_restore);
        boolean zflag_stage = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2_stage);
        boolean oflag_stage = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2_stage, reg1_stage, reg2_restore);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag_stage);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag_stage);
        cpu.setAuxiliaryCarryFlag(aflag_stage);
        cpu.setParityFlag(pflag_stage);
        cpu.setCarryFlag(cflag_stage);
        // EIP is replaced by the jump helper's result rather than incremented, so the block length
        // enters only through addr2.
        cpu.eip = eip_updated;
        cpu.ebp = ebp_updated;

        return count;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Sixteen entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x22, 0xe, 0xe5, 0x28e0c1, 
            0x42, 0x0, 0xf1, 0xa8, 0x4, 0x10, 0x101, 0xa7, 0x2, 0xff, 0x3ea8, 0x1a6};
    }

    /**
     * Six entries end at 5, six at 8 and four at 14. That gives the three instructions reported by
     * getX86Count and ends at the 14 bytes reported by getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14};
    }

    /**
     * Prints toString, then each microcode as "index: value" in decimal, so entry 1, 0xe, appears
     * as "1: 14".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
