/*
 * Runs a fixed nine-byte, five-instruction x86 sequence against a protected-mode Processor in one
 * call. A doubleword is read through DS at ESI plus 97 into ECX, and EBP and EDI are each
 * incremented. EDI is then subtracted against ECX to get flags, and a conditional jump with
 * displacement -94 picks the next EIP. New register and flag values stay in locals until an exit
 * path copies them into cpu, so each exit decides exactly what cpu sees. getMicrocodes and
 * getPositions describe the same block as two parallel 23-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so every call to execute starts from cpu state alone.
 */
public class FAST_PM__209417458 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment seg0;
        int addr0;
        int reg0;
        // The *_save locals hold new register and flag values until they are copied into cpu.
        int ecx_save, ebp_save, edi_save;
        boolean oflag_save, sflag_save, zflag_save, aflag_save, pflag_save;
        boolean cflag;
        int reg1;
        int reg2;
        int diff;
        // branch displacement of the conditional jump
        int offset;
        boolean oflag;
        boolean sflag;
        int eip;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The source address is ESI plus the byte immediate 97, read through the DS segment.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), 97);
        try {
            // This memory read is the first step that can throw, and nothing before it has changed
            // cpu.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // On a failed read, the handler builds EDI plus one and the O, S, Z, A and P flags
            // from that incremented value, each from a fresh read of cpu.edi. It commits them,
            // moves EIP one byte forward and passes the exception to cpu. ECX and EBP stay
            // unchanged.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            edi_save = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            pflag_save = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            aflag_save = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            zflag_save = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            sflag_save = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            oflag_save = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, cpu.esi), 97);
            cpu.setOverflowFlag(oflag_save);
            cpu.setSignFlag(sflag_save);
            cpu.setZeroFlag(zflag_save);
            cpu.setAuxiliaryCarryFlag(aflag_save);
            cpu.setParityFlag(pflag_save);
            cpu.edi = edi_save;
            // One byte is where getPositions ends the first instruction.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            // Every exit path returns 5, the same value as getX86Count.
            return 5;
        }
        // ECX now holds the loaded doubleword, but only in ecx_save, because cpu.ecx is written at
        // an exit.
        ecx_save = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        ebp_save = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        edi_save = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        // eip starts as cpu.eip plus 9, the whole block length, which is the address after the
        // jump.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-94);
        // The comparison reads the saved locals, not cpu fields, because cpu has not been updated
        // yet.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_save);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_save);
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Only overflow and sign are computed before the jump, since a less-than test reads just
        // those two. The other flags are derived afterwards.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        try {
            // The jump helper receives CS and may throw; in that case its target is never stored.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cpu.cs, eip, offset, oflag, sflag);
        } catch (ProcessorException e) {
            // On a jump fault, everything is committed: EBP plus one is rebuilt from cpu.ebp, and
            // the remaining flags are derived. EIP moves 7 bytes forward, where getPositions shows
            // the last instruction starting.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
            ebp_save = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag_save = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            aflag_save = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            zflag_save = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            // Runs on both the fault and normal exits, after the last flag is derived and before
            // the commit.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag_save);
            cpu.setAuxiliaryCarryFlag(aflag_save);
            cpu.setParityFlag(pflag_save);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_save;
            cpu.ebp = ebp_save;
            cpu.ecx = ecx_save;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // On a normal exit, C, P, A and Z are derived from the same subtraction. Then the flags,
        // the jump result and all three registers are committed.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag_save = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        aflag_save = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        zflag_save = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag_save);
        cpu.setAuxiliaryCarryFlag(aflag_save);
        cpu.setParityFlag(pflag_save);
        cpu.setCarryFlag(cflag);
        // cpu.eip takes whatever value the jump helper returned.
        cpu.eip = eip;
        cpu.edi = edi_save;
        cpu.ebp = ebp_save;
        cpu.ecx = ecx_save;
        return 5;
    }

    /**
     * 9 matches the last getPositions entry and the eip update in execute.
     */
    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // 23 entries, paired index by index with getPositions.
        int[] ret = new int[23];
        ret[0] = 208; ret[1] = 54; ret[2] = 206; ret[3] = 170; ret[4] = 14;
        ret[5] = 313; ret[6] = 3; ret[7] = 97; ret[8] = 169; ret[9] = 205; ret[10] = 0;
        ret[11] = 241; ret[12] = 54; ret[13] = 257; ret[14] = 170; ret[15] = 208;
        ret[16] = 219; ret[17] = 16; ret[18] = 167; ret[19] = 2; ret[20] = 8; ret[21] = -94;
        ret[22] = 105; 
        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[23];
        // The offsets never decrease, and each marks where its instruction ends: 1, 4, 5, 7, 9.
        // That gives instruction lengths 1, 3, 1, 2 and 2.
        ret[0] = 1; ret[1] = 1; ret[2] = 1; ret[3] = 1; ret[4] = 4; ret[5] = 4; ret[6] = 4; ret[7] = 4; ret[8] = 4; ret[9] = 4; ret[10] = 4; ret[11] = 5; ret[12] = 5; ret[13] = 5; 
        ret[14] = 5; ret[15] = 7; ret[16] = 7; ret[17] = 7; ret[18] = 7; ret[19] = 9; ret[20] = 9; ret[21] = 9; ret[22] = 9; 
        return ret;
    }
}
