/*
 * Emulates a fixed run of seven x86 instructions, 42 bytes long, in protected mode as a single
 * block. It loads a word from DS, puts 56 in EBX and writes BX to memory, then takes ECX (combined
 * with the loaded word) minus 13 and writes CX back to the word's address, reads a byte, and jumps
 * if that byte is zero. Register and flag results stay in locals and reach cpu only at the end, or
 * in the handler of the step that faults. Each handler first moves EIP to the faulting
 * instruction's offset, then passes the exception to the cpu. getMicrocodes and getPositions
 * describe the same block as parallel arrays, and getDisplayString dumps the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1737733196 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1737733196() { }
    /**
     * Runs the whole block in one call and returns the instruction count 7 on every path,
     * including each fault path.
     */
    public int execute(Processor cpu)
    {
        // All four memory accesses use this one DS reference, read once at entry.
        Segment ds = cpu.ds;
        Segment seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int reg0_2;
        // The first instruction starts at offset 0, so a fault here adds 0 to EIP and commits no
        // register or flag state: the cpu is left exactly as it was on entry.
        try {
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_1, addr0_1);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment seg0_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
        // 56 goes into a local ebx only; cpu.ebx is written in the later handlers and at the end,
        // never before a store has succeeded.
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(56);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_3);
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // The handler for this store also computes the ECX subtraction and its flags, which the
        // main path only does after the store. Per getPositions, those instructions end by offset
        // 15, where this store begins, so a fault here still has to commit their results.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_2, addr0_2, reg0_4);
        } catch(ProcessorException e) {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, reg0_2);
            int reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(13);
            int reg0_6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_5, reg1);
            int ecx_1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_6);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_5);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_6);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_6, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_6);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_6);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_6, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.ecx = ecx_1;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // Second write to the address first read at entry, so it overwrites that word with the
        // value derived from it.
        Segment seg0_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        // ECX is rebuilt from the current cpu.ecx and the word loaded first, then 13 is subtracted
        // as a 32-bit value. For example, a combined ECX of 100 becomes 87, and reg0_10, read back
        // from that result, is what gets stored.
        int ecx_3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, reg0_2);
        int reg0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_3);
        int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(13);
        int reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_7, reg1_1);
        int ecx_4 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_8);
        int reg0_10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_4);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_3, addr0_3, reg0_10);
        } catch(ProcessorException e) {
            // Flags are computed lazily: the main path derives them only after the jump, so each
            // later handler must derive them itself from the saved subtraction operands before
            // committing.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_7);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1_1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_8);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_8);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_8);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            // ecx_4 is committed because the subtraction finished before this store, at offset 22,
            // faulted.
            cpu.ecx = ecx_4;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        Segment seg0_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889891);
        int reg0_15;
        try {
            // A byte read at offset 29; on failure the handler commits the same state as the
            // previous handler, since nothing new was committed in between.
            reg0_15 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_4, addr0_4);
        } catch(ProcessorException e) {
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_7);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1_1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_8);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_8);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_8);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_8, reg1_1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889891);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.ecx = ecx_4;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The byte minus the immediate 0 keeps its value, so zflag is set only when the byte read
        // was 0.
        int reg0_16 = reg0_15;
        Segment cs = cpu.cs;
        // The fall-through address is derived from the current EIP and the block length 42, and
        // reg0_18 holds the immediate 441. The jump helper picks between them using zflag.
        int reg0_17 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
        int reg0_18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(441);
        int reg1_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        int reg0_19 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_16, reg1_2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
        int eip_1;
        try {
            // The jump helper can throw, so on that path EIP is advanced to 36, the start of the
            // jump instruction, and the flags from the comparison are still committed.
            eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, reg0_17, reg0_18, zflag);
        } catch(ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_16);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_19, reg1_2, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_19, reg1_2, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.ecx = ecx_4;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return 7;
        }
        // The remaining flags from the byte comparison are derived only once the jump has
        // succeeded. Zero was needed earlier because it decides the branch.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_16);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_19, reg1_2, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_19);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_19, reg1_2, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced with the jump result rather than incremented, because eip_1 already
        // includes the block length or the branch target.
        cpu.eip = eip_1;
        cpu.ebx = ebx;
        cpu.ecx = ecx_4;

        // Equals getX86Count, the number of distinct instruction end offsets listed in
        // getPositions.
        return 7;
    }
    /**
     * Matches the length passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 42;
    }
    /**
     * Counts the instructions ending at 7, 12, 15, 22, 29, 36 and 42 in getPositions.
     */
    public int getX86Count()
    {
        return 7;
    }
    /**
     * Returns a new 40-entry array on each call. Entry i pairs with entry i of getPositions, and
     * several entries repeat the immediates used in execute, such as 56, 13 and 441.
     */
    public int[] getMicrocodes()
    {
        int[] data =new int[40];

        data[0] = 14;
        data[1] = 229;
        data[2] = 1889962;
        data[3] = 9;
        data[4] = 29;
        data[5] = 0;
        data[6] = 255;
        data[7] = 56;
        data[8] = 200;
        data[9] = 203;
        data[10] = 168;
        data[11] = 13;
        data[12] = 16;
        data[13] = 205;
        data[14] = 167;
        data[15] = 25;
        data[16] = 14;
        data[17] = 229;
        data[18] = 2678970;
        data[19] = 21;
        data[20] = 0;
        data[21] = 30;
        data[22] = 14;
        data[23] = 229;
        data[24] = 1889962;
        data[25] = 21;
        data[26] = 0;
        data[27] = 14;
        data[28] = 229;
        data[29] = 1889891;
        data[30] = 22;
        data[31] = 26;
        data[32] = 0;
        data[33] = 16;
        data[34] = 44;
        data[35] = 0;
        data[36] = 2;
        data[37] = 255;
        data[38] = 441;
        data[39] = 417;

        return data;
    }
    public int[] getPositions()
    {
        // Entry i is the byte offset at which the instruction holding microcode i ends. The values
        // never decrease, and each run of equal values marks one instruction, so the handlers' EIP
        // offsets 0, 15, 22, 29 and 36 are the starts of instructions, that is, the previous run's
        // end.
        int[] data =new int[40];

        data[0] = 7;
        data[1] = 7;
        data[2] = 7;
        data[3] = 7;
        data[4] = 7;
        data[5] = 7;
        data[6] = 12;
        data[7] = 12;
        data[8] = 12;
        data[9] = 15;
        data[10] = 15;
        data[11] = 15;
        data[12] = 15;
        data[13] = 15;
        data[14] = 15;
        data[15] = 22;
        data[16] = 22;
        data[17] = 22;
        data[18] = 22;
        data[19] = 22;
        data[20] = 22;
        data[21] = 29;
        data[22] = 29;
        data[23] = 29;
        data[24] = 29;
        data[25] = 29;
        data[26] = 29;
        data[27] = 36;
        data[28] = 36;
        data[29] = 36;
        data[30] = 36;
        data[31] = 36;
        data[32] = 36;
        data[33] = 36;
        data[34] = 36;
        data[35] = 36;
        data[36] = 42;
        data[37] = 42;
        data[38] = 42;
        data[39] = 42;

        return data;
    }
    public String getDisplayString()
    {
        // Prints toString on the first line, then one "index: value" line for each of the 40
        // microcodes, taken from a fresh getMicrocodes call.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString());
        sb.append('\n');
        int[] data = this.getMicrocodes();
        for (int i = 0; i < data.length; i++) {
            sb.append(i).append(": ").append(data[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
