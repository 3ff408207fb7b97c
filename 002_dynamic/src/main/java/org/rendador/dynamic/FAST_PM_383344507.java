/*
 * Runs a fixed 32-byte, 13-instruction stretch of protected-mode x86 code in one Java call. It
 * reads four dwords from DS at ECX, ECX+4, ECX+12 and ECX+8, combines them with the entry EAX and
 * EDX by subtraction and XOR, masks the top bit of the result and takes a conditional jump.
 * Register results are held in locals and written to the Processor only at the end of a path, so a
 * fault leaves the CPU showing just the work finished before it. The four getters describe the
 * same block as fixed sizes and parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so each execute call depends only on the Processor passed in.
 */
public class FAST_PM_383344507 extends ProtectedModeTemplateBlock {

    /**
     * Returns 13 on every path, normal or faulting, which equals getX86Count. On a fault it first
     * commits the registers already computed, moves EIP to the faulting step and hands the
     * exception to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        // DS and ECX are each read once and reused for all four loads, so every address is based
        // on ECX as it was at block entry.
        Segment ds = cpu.ds;
        Segment reg0_segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx = cpu.ecx;
        // The first address is ECX with no displacement. For example, ECX = 0x1000 gives loads at
        // 0x1000, 0x1004, 0x100C and 0x1008, in that order.
        int addr0_int0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
        int reg0_int0;
        try {
            reg0_int0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg0_segment0, addr0_int0);
        } catch (ProcessorException e) {
            // A fault on the first load still commits the two register copies before it: EBX takes
            // the entry EAX and ESI the entry EDX. EIP then advances 4 bytes, to the faulting
            // load, before the handler runs.
            int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int ebx_int0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp1);
            int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int esi_int0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
            cpu.esi = esi_int0;
            cpu.ebx = ebx_int0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment reg0_segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_int0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_int0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_int0_2, ecx);
        addr0_int0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_int0_3, 4);
        int reg0_int1;
        try {
            reg0_int1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg0_segment1, addr0_int0_3);
        } catch (ProcessorException e) {
            // This is the same recovery as above, plus EDI = the dword from [ECX], since that load
            // succeeded. EIP advances 6.
            int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int ebx_int0_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp1);
            int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int esi_int0_1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp0);
            int edi_int0_1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_int0);
            int addr0_int0_5 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int addr0_int0_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_int0_5, ecx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_int0_6, 4);
            cpu.edi = edi_int0_1;
            cpu.esi = esi_int0_1;
            cpu.ebx = ebx_int0_1;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment reg0_segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_int0_7 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_int0_8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_int0_7, ecx);
        addr0_int0_8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_int0_8, 12);
        int reg0_int2;
        try {
            reg0_int2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg0_segment2, addr0_int0_8);
        } catch (ProcessorException e) {
            // EBP now also holds the [ECX+4] dword, so it is committed too. EIP advances 9.
            int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int ebx_int0_2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp1);
            int ebp_int0_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_int1);
            int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int esi_int0_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp0);
            int edi_int0_2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_int0);
            int addr0_int0_10 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int addr0_int0_11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_int0_10, ecx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_int0_11, 12);
            cpu.edi = edi_int0_2;
            cpu.esi = esi_int0_2;
            cpu.ebp = ebp_int0_1;
            cpu.ebx = ebx_int0_2;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        Segment reg0_segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_int0_12 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int addr0_int0_13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_int0_12, ecx);
        addr0_int0_13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_int0_13, 8);
        int reg0_int3;
        try {
            reg0_int3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(reg0_segment3, addr0_int0_13);
        } catch (ProcessorException e) {
            // EAX is committed as [ECX+12] here. EBX still takes the entry value of cpu.eax on the
            // next line, because cpu.eax is only assigned further down in this block. EIP advances
            // 12.
            int eax_int0_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_int2);
            int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int ebx_int0_3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp1);
            int ebp_int0_2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_int1);
            int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int esi_int0_3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp0);
            int edi_int0_3 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_int0);
            int addr0_int0_15 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int addr0_int0_16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(addr0_int0_15, ecx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_int0_16, 8);
            cpu.edi = edi_int0_3;
            cpu.esi = esi_int0_3;
            cpu.ebp = ebp_int0_2;
            cpu.ebx = ebx_int0_3;
            cpu.eax = eax_int0_1;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        // eax = [ecx+12] ^ edx ^ ebx ^ esi, with edx = [ecx+8], ebx = eax - [ecx], esi = edx - [ecx+4]
        int eax_int0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_int2);
        int temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_int0);
        int edx_int0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_int3);
        int reg1_int0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_int0);
        int eax_int0_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(temp0, reg1_int0));
        int temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_int0_1);
        // cpu.eax is still the value from block entry, because nothing writes it before the final
        // commit, so EBX becomes entry EAX minus [ECX].
        int temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int temp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp2));
        int edi_int0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_int0);
        int reg1_int1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_int0);
        int ebx_int0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp3, reg1_int1));
        int reg1_int2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_int0);
        int eax_int0_2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(temp1, reg1_int2));
        int temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_int0_2);
        // cpu.edx is still the entry value even though edx_int0 now holds [ECX+8], so ESI becomes
        // entry EDX minus [ECX+4].
        int temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int reg0_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp5));
        int ebp_int0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_int1);
        int reg1_ebp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_int0);
        int reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_esi, reg1_ebp);
        int esi_int0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_sub);
        int reg1_int3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_int0);
        int eax_int0_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(temp4, reg1_int3));
        Segment reg1_segment0_4 = cpu.cs;
        // The fall-through EIP is the current EIP plus the full block length of 32. The jump
        // helper receives this value, the 8-bit immediate 13 and CS.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        int reg0_int4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int temp6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_int0_3);
        // Only bit 31 survives the mask: 0x80000001 & 0x80000000 = 0x80000000, while 0x7FFFFFFF &
        // 0x80000000 = 0. The zero flag passed to the jump is derived from that masked value.
        int reg1_int4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x80000000);
        int reg0_int5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp6, reg1_int4);
        boolean zflag_boolean_int0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_int5);
        int jumpEip;
        try {
            // The jump helper can throw, so it runs inside try, and its result reaches cpu.eip
            // only after all other state is committed.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(reg1_segment0_4, nextEip, reg0_int4, zflag_boolean_int0);
        } catch (ProcessorException e) {
            // On a jump fault every register and flag result is committed as for a finished block.
            // EIP, however, advances only 30, to the start of the jump, instead of taking jumpEip.
            boolean cflag_boolean_int0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_boolean_int0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_int5);
            int reg2_int0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esi);
            // The auxiliary flag comes from the last subtraction, ESI minus EBP, not from the
            // masking step. It is computed from that subtraction's result, its subtrahend and a
            // value derived from ESI before the subtraction.
            boolean aflag_boolean_int0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_ebp, reg2_int0);
            boolean sflag_boolean_int0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_int5);
            boolean oflag_boolean_int0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_boolean_int0);
            cpu.setSignFlag(sflag_boolean_int0);
            cpu.setZeroFlag(zflag_boolean_int0);
            cpu.setAuxiliaryCarryFlag(aflag_boolean_int0);
            cpu.setParityFlag(pflag_boolean_int0);
            cpu.setCarryFlag(cflag_boolean_int0);
            cpu.edi = edi_int0;
            cpu.esi = esi_int0;
            cpu.ebp = ebp_int0;
            cpu.ebx = ebx_int0;
            cpu.edx = edx_int0;
            cpu.eax = eax_int0_3;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        // Flags for the normal path are rebuilt the same way as in the catch above. Carry and
        // overflow come from helpers that take no operands, while parity and sign come from the
        // masked value.
        boolean cflag_boolean_int0_1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_boolean_int0_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_int5);
        int reg2_int0_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esi);
        boolean aflag_boolean_int0_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_ebp, reg2_int0_1);
        boolean sflag_boolean_int0_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_int5);
        boolean oflag_boolean_int0_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_boolean_int0_1);
        cpu.setSignFlag(sflag_boolean_int0_1);
        cpu.setZeroFlag(zflag_boolean_int0);
        cpu.setAuxiliaryCarryFlag(aflag_boolean_int0_1);
        cpu.setParityFlag(pflag_boolean_int0_1);
        cpu.setCarryFlag(cflag_boolean_int0_1);
        // EIP takes the helper's result, whichever of the fall-through or the branch target it
        // chose from the zero flag computed above.
        cpu.eip = jumpEip;
        cpu.edi = edi_int0;
        cpu.esi = esi_int0;
        cpu.ebp = ebp_int0;
        cpu.ebx = ebx_int0;
        cpu.edx = edx_int0;
        cpu.eax = eax_int0_3;
        return 13;
    }

    /**
     * Matches the 32 passed to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Equals the value execute returns on every path, including each fault path.
     */
    public int getX86Count() {
        return 13;
    }

    /**
     * Builds a fresh 64-entry array on each call, so a caller may modify it without affecting
     * later calls. It has the same length as getPositions, and the two arrays line up by index.
     */
    public int[] getMicrocodes() {
        int[] is = new int[64];
        is[0] = 152;
        is[1] = 200;
        is[2] = 220;
        is[3] = 207;
        is[4] = 14;
        is[5] = 308;
        is[6] = 169;
        is[7] = 206;
        is[8] = 0;
        is[9] = 14;
        is[10] = 308;
        is[11] = 3;
        is[12] = 4;
        is[13] = 169;
        is[14] = 257;
        is[15] = 0;
        is[16] = 14;
        is[17] = 308;
        is[18] = 3;
        is[19] = 12;
        is[20] = 169;
        is[21] = 155;
        is[22] = 0;
        is[23] = 14;
        is[24] = 308;
        is[25] = 3;
        is[26] = 8;
        is[27] = 169;
        is[28] = 209;
        is[29] = 0;
        is[30] = 199;
        is[31] = 223;
        is[32] = 16;
        is[33] = 200;
        is[34] = 167;
        is[35] = 152;
        is[36] = 217;
        is[37] = 41;
        is[38] = 155;
        is[39] = 191;
        is[40] = 204;
        is[41] = 271;
        is[42] = 16;
        is[43] = 207;
        is[44] = 167;
        is[45] = 152;
        is[46] = 222;
        is[47] = 41;
        is[48] = 155;
        is[49] = 191;
        is[50] = 152;
        is[51] = 272;
        is[52] = 41;
        is[53] = 155;
        is[54] = 191;
        is[55] = 152;
        is[56] = 168;
        is[57] = 0;
        is[58] = 57;
        is[59] = 191;
        is[60] = 2;
        is[61] = 8;
        is[62] = 13;
        is[63] = 45;
        return is;
    }

    /**
     * Builds a fresh 64-entry array that lines up by index with getMicrocodes. Its values never
     * decrease and run from 2 up to 32, the block length. Each EIP advance used by execute's fault
     * paths (4, 6, 9, 12 and 30) appears among these values.
     */
    public int[] getPositions() {
        int[] is = new int[64];
        is[0] = 2;
        is[1] = 2;
        is[2] = 4;
        is[3] = 4;
        is[4] = 6;
        is[5] = 6;
        is[6] = 6;
        is[7] = 6;
        is[8] = 6;
        is[9] = 9;
        is[10] = 9;
        is[11] = 9;
        is[12] = 9;
        is[13] = 9;
        is[14] = 9;
        is[15] = 9;
        is[16] = 12;
        is[17] = 12;
        is[18] = 12;
        is[19] = 12;
        is[20] = 12;
        is[21] = 12;
        is[22] = 12;
        is[23] = 15;
        is[24] = 15;
        is[25] = 15;
        is[26] = 15;
        is[27] = 15;
        is[28] = 15;
        is[29] = 15;
        is[30] = 17;
        is[31] = 17;
        is[32] = 17;
        is[33] = 17;
        is[34] = 17;
        is[35] = 19;
        is[36] = 19;
        is[37] = 19;
        is[38] = 19;
        is[39] = 19;
        is[40] = 21;
        is[41] = 21;
        is[42] = 21;
        is[43] = 21;
        is[44] = 21;
        is[45] = 23;
        is[46] = 23;
        is[47] = 23;
        is[48] = 23;
        is[49] = 23;
        is[50] = 25;
        is[51] = 25;
        is[52] = 25;
        is[53] = 25;
        is[54] = 25;
        is[55] = 30;
        is[56] = 30;
        is[57] = 30;
        is[58] = 30;
        is[59] = 30;
        is[60] = 32;
        is[61] = 32;
        is[62] = 32;
        is[63] = 32;
        return is;
    }
}
