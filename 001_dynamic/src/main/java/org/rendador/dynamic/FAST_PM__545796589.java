/*
 * Runs a fixed run of seven x86 instructions in protected mode: it increments a byte in memory,
 * indexes a dword table with ESI shifted right by 13, loads a byte at EDI plus ESI, increments SI
 * and jumps through a second table. execute chains ProtectedModeUCodeStaticMethods helpers over
 * local copies of the registers and writes them back to the Processor only at the end, or in a
 * catch block when a memory access faults. getMicrocodes and getPositions are parallel 41-entry
 * arrays describing the same steps. getX86Length and getX86Count give the byte length and the
 * instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__545796589 extends ProtectedModeTemplateBlock {
    /**
     * Returns 7 on every path, the same value getX86Count returns, whether the block finishes or a
     * fault is handed to the processor.
     */
    public int execute(Processor orginal_cpu) {
        int ret = 7;
        // DS is read once, and every memory step uses that segment through LOAD_SEG_DS.
        Segment temp_ds = orginal_cpu.ds;
        // increment the byte at the fixed address
        Segment inc_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        int inc_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678964);
        int inc_reg0;
        try {
            // The store happens inside the same try as the load, so the incremented byte reaches
            // memory before any later step can fault. Later catch blocks therefore leave it
            // written and do not undo it.
            inc_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(inc_seg, inc_addr);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(inc_seg, inc_addr,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0));
        } catch (ProcessorException e) {
            // The increment is the first instruction, so a fault here leaves EIP at the block
            // start and leaves every register and flag untouched.
            orginal_cpu.eip += 0;
            orginal_cpu.handleProtectedModeException(e);
            return ret;
        }
        // ebx = esi >> 13, then load the table entry at [ebx * 4 + 1890384]
        Segment table_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        int table_base = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890384);
        int esi = orginal_cpu.esi;
        // The value passes through EBX unchanged, so shr_src is ESI itself. EBX is not written to
        // the CPU until a commit point.
        int shr_src = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
        int shr_count = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        int ebx_shifted = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count));
        // The address is base plus four times the shifted value. For example, ESI = 40960 gives
        // 40960 >> 13 = 5, so the dword is read from 1890384 + 20 = 1890404.
        int table_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(table_base, ebx_shifted);
        int table_entry;
        try {
            table_entry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(table_seg, table_addr);
        } catch (ProcessorException e) {
            // Carry is built from the CPU's current carry plus the shift operands, so the INC step
            // never feeds it.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(orginal_cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shr_src),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            // The INC flags are recomputed from inc_reg0 because only the pre-increment byte is in
            // scope. They go to the SHR helper together with the shift result and count, which
            // settle the final flag.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shr_src),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890384), ebx_shifted);
            // Flags and EBX must be set before handleProtectedModeException so the handler sees
            // the state as of the faulting instruction. EDI and ESI still hold their values from
            // before the block.
            orginal_cpu.setOverflowFlag(oflag);
            orginal_cpu.setSignFlag(sflag);
            orginal_cpu.setZeroFlag(zflag);
            orginal_cpu.setAuxiliaryCarryFlag(aflag);
            orginal_cpu.setParityFlag(pflag);
            orginal_cpu.setCarryFlag(cflag);
            orginal_cpu.ebx = ebx_shifted;
            orginal_cpu.eip += 11;
            orginal_cpu.handleProtectedModeException(e);
            return ret;
        }
        // edi = table entry, then load the byte at [edi + esi]
        Segment byte_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        int byte_reset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDI takes the whole table entry, and the byte address is that entry plus the full ESI.
        int new_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(table_entry);
        int byte_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(byte_reset, new_edi), esi);
        int loaded_byte;
        try {
            loaded_byte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byte_seg, byte_addr);
        } catch (ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(orginal_cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shr_src),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shr_src, shr_count),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(inc_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shr_src),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    new_edi), esi);
            orginal_cpu.setOverflowFlag(oflag);
            orginal_cpu.setSignFlag(sflag);
            orginal_cpu.setZeroFlag(zflag);
            orginal_cpu.setAuxiliaryCarryFlag(aflag);
            orginal_cpu.setParityFlag(pflag);
            orginal_cpu.setCarryFlag(cflag);
            orginal_cpu.edi = new_edi;
            orginal_cpu.ebx = ebx_shifted;
            orginal_cpu.eip += 18;
            orginal_cpu.handleProtectedModeException(e);
            return ret;
        }
        // bl = loaded byte, si++, then jump through [ebx * 4 + 1891304]
        Segment jump_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_ds);
        int jump_base = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1891304);
        int new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_shifted, loaded_byte);
        int jump_addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(jump_base, new_ebx);
        int si_inc;
        int new_esi;
        int new_eip;
        try {
            // The table read comes before the SI update in the try, but a failed read still skips
            // all later assignments. The catch block then rebuilds the SI result itself.
            int jump_target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(jump_seg, jump_addr);
            // The increment works on SI, the low 16 bits of ESI, and STORE0_SI_esi_reg0 merges it
            // back into the rest of ESI.
            si_inc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
            new_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, si_inc);
            // The jump target is checked against CS, and the resulting EIP is held until the final
            // commit.
            new_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(orginal_cpu.cs, jump_target);
        } catch (ProcessorException e) {
            int fault_si_inc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
            int fault_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, fault_si_inc);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(orginal_cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shr_src),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
            // After INC SI, parity, auxiliary, zero, sign and overflow come only from the 16-bit
            // increment. Carry still comes from the shift, so the byte INC no longer affects any
            // flag.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(fault_si_inc);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(fault_si_inc);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(fault_si_inc);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(fault_si_inc);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(fault_si_inc);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1891304), new_ebx);
            orginal_cpu.setOverflowFlag(oflag);
            orginal_cpu.setSignFlag(sflag);
            orginal_cpu.setZeroFlag(zflag);
            orginal_cpu.setAuxiliaryCarryFlag(aflag);
            orginal_cpu.setParityFlag(pflag);
            orginal_cpu.setCarryFlag(cflag);
            orginal_cpu.edi = new_edi;
            orginal_cpu.esi = fault_esi;
            orginal_cpu.ebx = new_ebx;
            orginal_cpu.eip += 23;
            orginal_cpu.handleProtectedModeException(e);
            return ret;
        }
        // exit
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(orginal_cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shr_src),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shr_count));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(si_inc);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(si_inc);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(si_inc);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(si_inc);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(si_inc);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        orginal_cpu.setOverflowFlag(oflag);
        orginal_cpu.setSignFlag(sflag);
        orginal_cpu.setZeroFlag(zflag);
        orginal_cpu.setAuxiliaryCarryFlag(aflag);
        orginal_cpu.setParityFlag(pflag);
        orginal_cpu.setCarryFlag(cflag);
        // EIP is replaced by the jump target, not advanced by getX86Length, because the block ends
        // with an absolute jump.
        orginal_cpu.eip = new_eip;
        orginal_cpu.edi = new_edi;
        orginal_cpu.esi = new_esi;
        orginal_cpu.ebx = new_ebx;
        return ret;
    }

    /**
     * Equals the last entry of getPositions, the byte offset after the final instruction.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Matches the seven distinct offsets in getPositions: 6, 8, 11, 18, 21, 23 and 30.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * A new array is built on each call, so callers may change the result without affecting later
     * calls.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[41];
        codes[0] = 14;
        codes[1] = 229;
        // The immediates at indices 2, 18 and 36 are the same constants execute uses for its
        // addresses. A change to an address in execute must be made here too, and the other way
        // round.
        codes[2] = 2678964;
        codes[3] = 22;
        codes[4] = 54;
        codes[5] = 66;
        codes[6] = 151;
        codes[7] = 0;
        codes[8] = 204;
        codes[9] = 200;
        codes[10] = 199;
        codes[11] = 26;
        codes[12] = 13;
        codes[13] = 96;
        codes[14] = 200;
        codes[15] = 210;
        codes[16] = 14;
        codes[17] = 229;
        codes[18] = 1890384;
        codes[19] = 330;
        codes[20] = 169;
        codes[21] = 206;
        codes[22] = 0;
        codes[23] = 14;
        codes[24] = 314;
        codes[25] = 313;
        codes[26] = 22;
        codes[27] = 81;
        codes[28] = 0;
        codes[29] = 48;
        codes[30] = 54;
        codes[31] = 40;
        codes[32] = 56;
        codes[33] = 2;
        codes[34] = 14;
        codes[35] = 229;
        codes[36] = 1891304;
        codes[37] = 330;
        codes[38] = 169;
        codes[39] = 345;
        codes[40] = 0;
        return codes;
    }

    /**
     * Entry i is the byte offset, within the block, of the instruction that microcode entry i
     * belongs to. The values never decrease, and they run in groups from 6 to 30.
     */
    public int[] getPositions() {
        // The length must stay 41, the same as getMicrocodes, because the two arrays are read
        // index by index together.
        int[] positions = new int[41];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 23;
        positions[30] = 23;
        positions[31] = 23;
        positions[32] = 23;
        positions[33] = 30;
        positions[34] = 30;
        positions[35] = 30;
        positions[36] = 30;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 30;
        positions[40] = 30;
        return positions;
    }

    /**
     * Prints the block's toString on one line, then one "index: value" line for each microcode
     * entry. Positions are not included.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; ++i)
            builder.append(i).append(": ").append(code[i]).append('\n');

        return builder.toString();
    }
}
