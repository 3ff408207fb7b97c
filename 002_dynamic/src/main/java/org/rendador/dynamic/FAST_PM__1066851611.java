/*
 * Runs a five-instruction, 18-byte block of guest code in protected mode. It reads a doubleword
 * from DS at a fixed address into ESI, adds 4 to ECX and increments EBX. It then subtracts ESI
 * from EBX to set the flags and takes a carry-conditioned jump with displacement -169. New
 * register values are kept in locals and written to cpu only at the end of execute or in the
 * jump's fault handler, so a fault never leaves a half-updated state.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1066851611 extends ProtectedModeTemplateBlock {
    public FAST_PM__1066851611() {}

    /**
     * Block length in bytes; execute passes the same 18 to the EIP update, and it is also the last
     * entry of getPositions.
     */
    public int getX86Length() {
        return 18;
    }

    /**
     * Matches the five distinct offsets in getPositions and the value execute returns on each of
     * its exits.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Has 24 entries, one for each entry of getMicrocodes at the same index. They fall into runs
     * of equal offsets 6, 7, 10, 12 and 18, one run per instruction.
     */
    public int[] getPositions() {
        return new int[] {
            6,
            6,
            6,
            6,
            6,
            6,
            7,
            7,
            7,
            7,
            10,
            10,
            10,
            10,
            10,
            10,
            12,
            12,
            12,
            12,
            18,
            18,
            18,
            18
        };
    }

    /**
     * Paired by index with getPositions, so both arrays hold 24 entries.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,
            229,
            -6100,
            169,
            207,
            0,
            199,
            54,
            200,
            170,
            203,
            168,
            4,
            20,
            205,
            202,
            199,
            272,
            16,
            167,
            2,
            255,
            -169,
            415
        };
    }

    /**
     * Returns 5 from all three exits, including both fault paths, so the caller sees the same
     * count whether or not a fault was handled.
     */
    public int execute(Processor cpu) {
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int reg01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2025516);
        int reg02;

        // The memory read is the first step that can throw; nothing has been written to cpu yet,
        // so the handler leaves EIP at the block start (eip += 0) before handing the fault to the
        // processor.
        try {
            reg02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, reg01);
        } catch (ProcessorException e) {
            // Fault on the first instruction: no state has been committed yet
            reg01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2025516);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // ECX plus 4 and EBX plus 1 are held in ecx3 and ebx4 rather than written to cpu, so a
        // fault at the jump still sees the old fields until its handler commits them.
        int reg03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg03, reg1);
        int ecx3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg04);
        int reg05 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int reg06 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg05);
        int ebx4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg06);
        int esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg02);
        Segment cs_seg = cpu.cs;
        // Fall-through EIP past all 18 bytes; the jump below may replace it using the displacement
        // in reg07.
        int eip_Addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int reg07 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-169);
        int reg08 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx4);
        int reg010 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg08);
        int reg09 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi2);
        // Only the carry of EBX minus ESI is computed before the jump, because the jump takes
        // cflag as its condition; the other flags of the same subtraction are derived afterwards
        // on whichever path runs.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg010, reg09);

        try {
            eip_Addr = ProtectedModeUCodeStaticMethods.eip_nef_JC_O32_cs_eip_reg0_cflag(
                cs_seg, eip_Addr, reg07, cflag);
        } catch (ProcessorException e) {
            // Commit the completed instructions, then report the fault at the jump
            reg03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
            reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg03, reg1);
            ecx3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg04);
            int reg011 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg08, reg09);
            boolean pflag8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg011);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                reg011, reg09, reg010);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg011);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg011);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                reg011, reg09, reg010);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag8);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi2;
            cpu.ebx = ebx4;
            cpu.ecx = ecx3;
            // 12 is where the fourth run in getPositions ends, which is the start of the jump; the
            // first four instructions' registers and flags are committed, and the fault is
            // reported at the jump.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // The success path derives the flags exactly as the fault path does, so both commits leave
        // the same flags and registers; they differ only in EIP, which here takes the jump's
        // result.
        int reg011 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg08, reg09);
        boolean pflag8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg011);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg011, reg09, reg010);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg011);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg011);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg011, reg09, reg010);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag8);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip_Addr;
        cpu.esi = esi2;
        cpu.ebx = ebx4;
        cpu.ecx = ecx3;
        return 5;
    }
}
