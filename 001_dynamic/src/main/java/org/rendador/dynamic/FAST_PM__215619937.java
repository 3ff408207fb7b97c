/*
 * Runs a fixed five-instruction run of guest code against a Processor in protected mode: a 32-bit
 * XOR on ESI, a byte load from SS:[EBP+12] into DL, a dword store of the new ESI to SS:[ESP+12],
 * an 8-bit AND test of DL and a conditional jump. execute keeps every result in locals and writes
 * registers and flags back to proc only at an exit point. Each of the three steps that can throw
 * ProcessorException has its own handler. The handler commits the state built so far, advances eip
 * to a boundary listed by getPositions, and passes the exception to handleProtectedModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions report fixed data that agrees with
 * execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__215619937
    extends ProtectedModeTemplateBlock
{
    

    public int execute(Processor proc)
    {
        // Returned unchanged from every exit, fault exits included, and equal to getX86Count.
        int x86_count = 5;
        Segment ss;
        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int memByte;
        boolean cflag;
        boolean pflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        int esi;
        int esiOut;
        Segment seg1;
        int addr1;
        int edx;
        Segment seg2;
        int addr2;
        int imm0;
        ss = proc.ss;
        // The same SS segment serves the EBP-based load here and the ESP-based store later.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Starting from 0 makes the address just EBP plus the immediate 12.
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(addr0, proc.ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        try {
            // First step that can fault; nothing has been written to proc yet when it throws.
            memByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe0) {
            // The ESI XOR and its 32-bit flags are committed even though the load failed, so proc
            // holds the state of the bytes before the load's boundary.
            esi = proc.esi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // The XOR is recomputed from the saved esi for each flag, so every flag comes from the
            // same operands as esiOut.
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, proc.ebp), 12);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.esi = esiOut;
            // 2 is the first boundary in getPositions; eip is moved before the handler sees the
            // exception.
            proc.eip += 2;
            proc.handleProtectedModeException(pe0);
            return x86_count;
        }
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // MEM_RESET gives a fresh base, so the store address is ESP plus 12 and does not carry the
        // EBP term of addr0.
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr1, proc.esp);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 12);
        esi = proc.esi;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
        esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
        // The value stored is reloaded from esiOut, so memory receives the XOR result, not the
        // original ESI.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiOut);
        try {
            // Second step that can fault; memByte is already loaded at this point.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, reg0);
        } catch (ProcessorException pe1) {
            edx = proc.edx;
            // Because the byte load succeeded, this handler also commits the DL update along with
            // ESI and the XOR flags.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, memByte);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), proc.esp), 12);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.esi = esiOut;
            proc.edx = edx;
            // 5 matches the second group boundary in getPositions.
            proc.eip += 5;
            proc.handleProtectedModeException(pe1);
            return x86_count;
        }
        edx = proc.edx;
        // memByte is merged into edx only after the store succeeds, so the normal path commits it
        // once at the end.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, memByte);
        seg2 = proc.cs;
        // Fall-through address: eip advanced by 18, the same length getX86Length reports; the jump
        // below replaces it if taken.
        addr2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 18);
        imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(237);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
        // reg2temp holds the 8-bit AND of DL with the immediate; only zflag is needed before the
        // jump, and the remaining flags are derived from reg2temp afterwards.
        int reg2temp = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
        try {
            // Third step that can fault; the displacement comes from imm0 and the taken/not-taken
            // choice from zflag.
            addr2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg2, addr2, imm0, zflag);
        } catch (ProcessorException pe2) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.esi = esiOut;
            proc.edx = edx;
            // 12 is the boundary before the last group in getPositions, so eip is left at the
            // jump's start.
            proc.eip += 12;
            proc.handleProtectedModeException(pe2);
            return x86_count;
        }
        // These 8-bit AND flags overwrite the XOR flags, which are never written to proc on this
        // path.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg2temp);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // Unlike the handlers, which add an offset, the normal path sets eip outright to the jump
        // target or the fall-through address.
        proc.eip = addr2;
        proc.esi = esiOut;
        proc.edx = edx;
        return x86_count;

    }

    /**
     * Equals the last entry of getPositions and the offset used for the fall-through address.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * Matches x86_count and the five distinct values in getPositions (2, 5, 9, 12, 18).
     */
    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // 28 entries, the same count as getPositions.
        int[] codes = new int[28];
        codes[0] = 204;
        codes[1] = 272;
        codes[2] = 41;
        codes[3] = 207;
        codes[4] = 191;
        codes[5] = 5;
        codes[6] = 312;
        codes[7] = 3;
        codes[8] = 12;
        codes[9] = 22;
        codes[10] = 115;
        codes[11] = 0;
        codes[12] = 204;
        codes[13] = 5;
        codes[14] = 311;
        codes[15] = 3;
        codes[16] = 12;
        codes[17] = 161;
        codes[18] = 0;
        codes[19] = 110;
        codes[20] = 26;
        codes[21] = 64;
        codes[22] = 57;
        codes[23] = 39;
        codes[24] = 2;
        codes[25] = 255;
        codes[26] = 237;
        codes[27] = 417;

        return codes;
    }

    public int[] getPositions()
    {
        // Non-decreasing offsets grouped at 2, 5, 9, 12 and 18; the handler offsets 2, 5 and 12
        // are drawn from these.
        int[] pos = new int[28];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 2;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 5;
        pos[11] = 5;
        pos[12] = 9;
        pos[13] = 9;
        pos[14] = 9;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 9;
        pos[18] = 9;
        pos[19] = 12;
        pos[20] = 12;
        pos[21] = 12;
        pos[22] = 12;
        pos[23] = 12;
        pos[24] = 18;
        pos[25] = 18;
        pos[26] = 18;
        pos[27] = 18;

        return pos;
    }

    public String getDisplayString()
    {
        // Prints toString, then one "index: value" line per microcode entry.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()+"\n");
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i+": "+codes[i]+"\n");
        return sb.toString();
    }
}
