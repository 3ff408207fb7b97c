/*
 * Runs a fixed sequence of seven emulated x86 instructions, 14 bytes long, as one Java method
 * against a protected-mode Processor. execute reads the registers it needs into locals and
 * computes each step with the statically imported helpers. It writes eax, esi, edi, the six
 * arithmetic flags and eip back to the processor only at an exit point. Each of the three calls
 * that can throw ProcessorException has its own catch, which commits the state reached before the
 * faulting instruction, moves eip to that instruction and passes the exception to the processor.
 * The four other methods describe the same block as constants.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

//Block ID: 1947159639
public class FAST_PM_1947159639 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every exit path, the same value as getX86Count, whether the block ran to the
     * end or stopped in a catch.
     */
    public int execute(Processor cpu) {
        int ncount_finish = 7;

        // eax is read once here, and every later use works from this snapshot, including the
        // subtraction of 8. This lets each catch block recompute results without reading the
        // processor again.
        Segment seg0_nef_LOAD_SEG_ES_es_temp = cpu.es;
        int reg0_nef_LOAD0_EAX_eax_temp = cpu.eax;
        // edi takes the value of eax unchanged.
        int edi_nef_STORE0_EDI_reg0_temp = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp));
        Segment ds_temp = cpu.ds;
        Segment seg0_nef_LOAD_SEG_DS_ds_temp = seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        // esi is eax minus 8, computed as an address without reading memory. For example, eax =
        // 0x1000 gives esi = 0xFF8.
        int esi_nef_STORE0_ESI_reg0_temp = esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(0, reg0_nef_LOAD0_EAX_eax_temp), -0x8)));
        try {
            // First memory copy, from DS:esi to ES:edi. Nothing has been written to cpu yet, so a
            // fault here changes no processor state until the catch commits it.
            memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(seg0_nef_LOAD_SEG_ES_es_temp, edi_nef_STORE0_EDI_reg0_temp, seg0_nef_LOAD_SEG_DS_ds_temp, esi_nef_STORE0_ESI_reg0_temp);
        } catch (ProcessorException e) {
            // On this fault the instructions before byte offset 8 count as done, so edi, esi, and
            // eax minus 8 with its flags are committed; the copy itself is not. Each flag is
            // recomputed from the eax snapshot and the constant 8.
            int eax_nef_STORE0_EAX_reg0_temp = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp)), reg1_nef_LOAD1_ID_immediate(0x8));
            boolean pflag_nef_SUB_O32_FLAGS_reg0_temp = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)), reg1_nef_LOAD1_ID_immediate(0x8), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp)));
            boolean zflag_nef_SUB_O32_FLAGS_reg0_temp = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0_temp = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)), reg1_nef_LOAD1_ID_immediate(0x8), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp)));
            // Called before the processor writes on each of the four exit paths.
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp);
            cpu.edi = edi_nef_STORE0_EDI_reg0_temp;
            cpu.esi = esi_nef_STORE0_ESI_reg0_temp;
            cpu.eax = eax_nef_STORE0_EAX_reg0_temp;
            // eip advances 8 bytes, to the start of the faulting copy, so the handler treats that
            // instruction as the current one.
            cpu.eip += 0x8;
            cpu.handleProtectedModeException(e);
            return ncount_finish;
        }
        // The direction flag is read once and drives every pointer update in the block.
        boolean eflagsDirection_temp = cpu.eflagsDirection;
        // Both pointers step past the first copy in the direction the flag selects, and these
        // stepped values address the second copy.
        int edi_nef_MOVSD_A32_dflag_edi_temp = edi_nef_MOVSD_A32_dflag_edi(eflagsDirection_temp, edi_nef_STORE0_EDI_reg0_temp);
        seg0_nef_LOAD_SEG_DS_ds_temp = seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        int esi_nef_MOVSD_A32_dflag_esi_temp = esi_nef_MOVSD_A32_dflag_esi(eflagsDirection_temp, esi_nef_STORE0_ESI_reg0_temp);
        try {
            memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(seg0_nef_LOAD_SEG_ES_es_temp, edi_nef_MOVSD_A32_dflag_edi_temp, seg0_nef_LOAD_SEG_DS_ds_temp, esi_nef_MOVSD_A32_dflag_esi_temp);
        } catch (ProcessorException e) {
            // Same commit as the first catch, except that edi and esi hold the once-stepped values
            // and eip moves 9 bytes, to the second copy.
            int eax_nef_STORE0_EAX_reg0_temp = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp)), reg1_nef_LOAD1_ID_immediate(0x8));
            boolean pflag_nef_SUB_O32_FLAGS_reg0_temp = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)), reg1_nef_LOAD1_ID_immediate(0x8), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp)));
            boolean zflag_nef_SUB_O32_FLAGS_reg0_temp = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0_temp = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)), reg1_nef_LOAD1_ID_immediate(0x8), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp)));
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp);
            cpu.edi = edi_nef_MOVSD_A32_dflag_edi_temp;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi_temp;
            cpu.eax = eax_nef_STORE0_EAX_reg0_temp;
            cpu.eip += 0x9;
            cpu.handleProtectedModeException(e);
            return ncount_finish;
        }
        // eax minus 8 is stored from here on. Its own flags are never written on the normal path,
        // because the comparison below overwrites all six.
        int eax_nef_STORE0_EAX_reg0_temp = eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(reg0_nef_LOAD0_EAX_eax_temp), reg1_nef_LOAD1_ID_immediate(0x8)));
        // Second step of both pointers, past the second copy; these are the values the block
        // leaves in esi and edi.
        int esi_nef_MOVSD_A32_dflag_esi_final = esi_nef_MOVSD_A32_dflag_esi(eflagsDirection_temp, esi_nef_MOVSD_A32_dflag_esi_temp);
        int edi_nef_MOVSD_A32_dflag_edi_final = edi_nef_MOVSD_A32_dflag_edi(eflagsDirection_temp, edi_nef_MOVSD_A32_dflag_edi_temp);
        Segment seg0_nef_LOAD_SEG_EIP_cs_temp = cpu.cs;
        // This is eip past the whole 14-byte block. The branch offset -14 loaded next cancels it
        // exactly (0xe + -14 = 0), so a taken branch returns to the block's first instruction and
        // a fall-through continues right after the block.
        int eip_nef_EIP_UPDATE_eip_x86length_temp = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xe);
        int reg0_nef_LOAD0_IB_temp = reg0_nef_LOAD0_IB_immediate(-14);
        int reg0_nef_LOAD0_EAX_eax_sub_temp = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0_temp);
        int reg1_nef_LOAD1_ECX_ecx_temp = reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // Subtracts ecx from the new eax only to derive flags; the difference is not stored, and
        // eax keeps eax minus 8. Example: a snapshot of 0x1010 becomes 0x1008, and with ecx =
        // 0x1008 the difference is 0, so the zero flag is set.
        int reg0_nef_SUB_reg0_reg1_temp = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax_sub_temp, reg1_nef_LOAD1_ECX_ecx_temp);
        boolean zflag_nef_SUB_O32_FLAGS_reg0_temp = zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_temp);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag_temp;
        try {
            // Picks the next eip from the zero flag. Because this call can throw, it runs before
            // any processor write.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag_temp = eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_nef_LOAD_SEG_EIP_cs_temp, eip_nef_EIP_UPDATE_eip_x86length_temp, reg0_nef_LOAD0_IB_temp, zflag_nef_SUB_O32_FLAGS_reg0_temp);
        } catch (ProcessorException e) {
            // A fault at the branch means both copies and the comparison are complete. Pointers
            // stepped twice and the flags of eax minus ecx are committed, and eip moves 12 bytes,
            // to the branch itself.
            int esi_nef_MOVSD_A32_dflag_esi_exc = esi_nef_MOVSD_A32_dflag_esi(eflagsDirection_temp, esi_nef_MOVSD_A32_dflag_esi_temp);
            int edi_nef_MOVSD_A32_dflag_edi_exc = edi_nef_MOVSD_A32_dflag_edi(eflagsDirection_temp, edi_nef_MOVSD_A32_dflag_edi_temp);
            int reg2_nef_SUB_reg0_temp = reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_sub_temp);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_temp, reg1_nef_LOAD1_ECX_ecx_temp);
            boolean pflag_nef_SUB_O32_FLAGS_reg0_temp = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_temp);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_temp, reg1_nef_LOAD1_ECX_ecx_temp, reg2_nef_SUB_reg0_temp);
            boolean sflag_nef_SUB_O32_FLAGS_reg0_temp = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_temp);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_temp, reg1_nef_LOAD1_ECX_ecx_temp, reg2_nef_SUB_reg0_temp);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_temp);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp);
            cpu.edi = edi_nef_MOVSD_A32_dflag_edi_exc;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi_exc;
            cpu.eax = eax_nef_STORE0_EAX_reg0_temp;
            cpu.eip += 0xc;
            cpu.handleProtectedModeException(e);
            return ncount_finish;
        }
        // The other five flags of the comparison are derived only once the branch has not thrown;
        // the zero flag was computed earlier because the branch needed it.
        int reg2_nef_SUB_reg0_temp = reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax_sub_temp);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_temp, reg1_nef_LOAD1_ECX_ecx_temp);
        boolean pflag_nef_SUB_O32_FLAGS_reg0_temp = pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_temp);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_temp, reg1_nef_LOAD1_ECX_ecx_temp, reg2_nef_SUB_reg0_temp);
        boolean sflag_nef_SUB_O32_FLAGS_reg0_temp = sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_temp);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_temp, reg1_nef_LOAD1_ECX_ecx_temp, reg2_nef_SUB_reg0_temp);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_temp);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_temp);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_temp);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_temp);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_temp);
        // Normal exit: eip takes the branch result and all registers and flags are committed
        // together.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag_temp;
        cpu.edi = edi_nef_MOVSD_A32_dflag_edi_final;
        cpu.esi = esi_nef_MOVSD_A32_dflag_esi_final;
        cpu.eax = eax_nef_STORE0_EAX_reg0_temp;
        return ncount_finish;
    }

    /**
     * Block length in bytes, equal to the last entry of getPositions and to the 0xe advance
     * execute passes to the eip update.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Instruction count, equal to the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Builds a new 27-element array on each call; its indices line up with those of getPositions.
     */
    public int[] getMicrocodes() {
        int[] uinsns = new int[27];
        uinsns[0] = 152;
        uinsns[1] = 206;
        uinsns[2] = 14;
        uinsns[3] = 307;
        uinsns[4] = 3;
        uinsns[5] = -8;
        uinsns[6] = 79;
        uinsns[7] = 207;
        uinsns[8] = 0;
        uinsns[9] = 152;
        uinsns[10] = 168;
        uinsns[11] = 8;
        uinsns[12] = 16;
        uinsns[13] = 155;
        uinsns[14] = 167;
        uinsns[15] = 14;
        uinsns[16] = 573;
        uinsns[17] = 14;
        uinsns[18] = 573;
        uinsns[19] = 152;
        uinsns[20] = 219;
        uinsns[21] = 16;
        uinsns[22] = 167;
        uinsns[23] = 2;
        uinsns[24] = 8;
        uinsns[25] = -14;
        uinsns[26] = 23;
        return uinsns;
    }

    /**
     * Entries are byte offsets within the block, non-decreasing from 2 to 14, one for each
     * getMicrocodes entry at the same index. The seven distinct values 2, 5, 8, 9, 10, 12 and 14
     * match getX86Count. Of these, 8, 9 and 12 are the eip advances used by execute's three catch
     * blocks.
     */
    public int[] getPositions() {
        int[] positions = new int[27];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 14;
        return positions;
    }
}
