/*
 * Runs a fixed 21-byte, four-instruction x86 sequence against a protected-mode Processor. A
 * doubleword is read from DS at the absolute address 2056360 into ECX, and 48 is subtracted from
 * it. The result is compared with 2044064, and a carry-based jump with displacement 381 chooses
 * the next EIP. ECX and the flags stay in locals until one of three exits copies what it needs
 * into cpu. getMicrocodes and getPositions describe the same block in parallel 21-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2097333929 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment seg0;
        int addr0;
        int reg0;
        int ecx_save;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;
        int eip;
        // branch displacement of the conditional jump
        int offset;
        int reg1;
        int reg2;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is the doubleword immediate alone, with no base register.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        try {
            // Only this read and the jump helper can throw.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            cpu.eip += 0;
            // A failed read commits nothing and leaves EIP at the block start (offset 0), because
            // no instruction has finished.
            cpu.handleProtectedModeException(e);
            // Every exit returns 4, matching getX86Count.
            return 4;
        }
        ecx_save = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_save);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // ECX keeps the value after subtracting 48; the later comparison writes only reg0, never
        // ecx_save.
        ecx_save = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        // The starting eip is cpu.eip plus 21, the full block length.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(381);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_save);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2044064);
        // Only carry is needed before the jump, so it is derived first, and the other flags wait.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O32_cs_eip_reg0_cflag(cpu.cs, eip, offset, cflag);
        } catch (ProcessorException e) {
            // On a jump fault, the comparison result and all six flags are finished and committed
            // with ECX. EIP moves 15 bytes forward, where getPositions starts the last
            // instruction.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecx_save;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // The normal exit repeats the fault path's flag work but also stores the helper's eip.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // cpu.eip takes whatever value the jump helper returned.
        cpu.eip = eip;
        cpu.ecx = ecx_save;
        return 4;
    }

    public int getX86Length() {
        // 21 matches the final getPositions entry and the eip update in execute.
        return 21;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // 21 entries, paired index by index with getPositions.
        int[] ret = new int[21];
        ret[0] = 14; ret[1] = 229; ret[2] = 24744; ret[3] = 169; ret[4] = 205; ret[5] = 0;
        ret[6] = 203; ret[7] = 168; ret[8] = 48; ret[9] = 16; ret[10] = 205; ret[11] = 167;
        ret[12] = 203; ret[13] = 168; ret[14] = 12448; ret[15] = 16; ret[16] = 167; ret[17] = 2; ret[18] = 255;
        ret[19] = 381; ret[20] = 415; 
        return ret;
    }

    public int[] getPositions() {
        // The end offsets 6, 9, 15 and 21 split the block into instructions of 6, 3, 6 and 6
        // bytes.
        int[] ret = new int[21];
        ret[0] = 6; ret[1] = 6; ret[2] = 6; ret[3] = 6; ret[4] = 6; ret[5] = 6; ret[6] = 9; ret[7] = 9; ret[8] = 9; ret[9] = 9; ret[10] = 9; ret[11] = 9; 
        ret[12] = 15; ret[13] = 15; ret[14] = 15; ret[15] = 15; ret[16] = 15; ret[17] = 21; ret[18] = 21; ret[19] = 21; ret[20] = 21; 
        return ret;
    }
}
