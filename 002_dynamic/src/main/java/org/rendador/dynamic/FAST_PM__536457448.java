/*
 * Runs a fixed block of six x86 instructions spanning 22 bytes against a Processor in protected
 * mode, doing each register and memory step through ProtectedModeUCodeStaticMethods helpers.
 * execute keeps register results in locals and writes them to cpu either at the end or at a fault
 * point, so a fault leaves the processor as it stood after the last finished instruction. The data
 * path reads a dword at DS:[ECX+36] into EDX, reads a word at DS:[EDX+EAX], stores it from EDX at
 * SS:[ESP+EAX+640], adds 2 to EAX, then subtracts EBX from it and hands the resulting flags to a
 * conditional-jump helper with offset 75. The four getters report the block's byte length,
 * instruction count and a per-step layout in two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__536457448 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment tmp_ds;
        Segment tmp_seg0;
        Segment tmp_seg1;
        int tmp_addr0;
        int tmp_reg0;
        int tmp_reg1;
        int tmp_reg2;
        int tmp_eax;
        int tmp_edx;
        int tmp_new_eax;
        int tmp_eip;
        int tmp_offset;

        // Equals getX86Count and is returned on every exit path, fault paths included.
        int blockCount = 6;
        tmp_ds = cpu.ds;
        tmp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmp_ds);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp_addr0, 36);
        // First memory access; a fault here means no instruction has finished, so eip moves by 0
        // and no register is written back.
        try {
            tmp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmp_seg0, tmp_addr0);
        } catch (ProcessorException tmp_hef_ex) {
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp_addr0, 36);
            cpu.eip += 0;
            cpu.handleProtectedModeException(tmp_hef_ex);
            return blockCount;
        }
        tmp_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmp_ds);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tmp_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmp_reg0);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(tmp_addr0, tmp_edx);
        tmp_eax = cpu.eax;
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmp_addr0, tmp_eax);
        // Reads through the EDX value just loaded; on a fault that EDX is committed and eip moves
        // 3 bytes, the end of the first instruction as listed in getPositions.
        try {
            tmp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp_seg1, tmp_addr0);
        } catch (ProcessorException tmp_hef_ex) {
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(tmp_addr0, tmp_edx);
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmp_addr0, tmp_eax);
            cpu.edx = tmp_edx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(tmp_hef_ex);
            return blockCount;
        }
        // The store goes through the stack segment, unlike the two earlier reads, which use the DS
        // segment.
        tmp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(tmp_addr0, cpu.esp);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmp_addr0, tmp_eax);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmp_addr0, 640);
        // The loaded word is merged into the local EDX copy, and the store takes its value back
        // out of that copy.
        tmp_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(tmp_edx, tmp_reg0);
        tmp_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tmp_edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tmp_seg0,
                    tmp_addr0, tmp_reg1);
        } catch (ProcessorException tmp_hef_ex) {
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(tmp_addr0, cpu.esp);
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tmp_addr0, tmp_eax);
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(tmp_addr0, 640);
            cpu.edx = tmp_edx;
            // Seven bytes is where the second instruction ends, so a faulting store resumes at the
            // third instruction with the new EDX already committed.
            cpu.eip += 7;
            cpu.handleProtectedModeException(tmp_hef_ex);
            return blockCount;
        }
        // For example, EAX = 10 gives a new EAX of 12, which is kept in tmp_new_eax rather than
        // written to cpu yet.
        tmp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmp_eax);
        tmp_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        tmp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(tmp_reg0, tmp_reg1);
        tmp_new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp_reg0);
        tmp_seg0 = cpu.cs;
        // Fall-through address, 22 bytes past the block start; the jump helper below may replace
        // it using the offset 75.
        tmp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        tmp_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(75);
        tmp_reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmp_new_eax);
        tmp_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
        // The difference only feeds flag helpers; EAX keeps the added value. With new EAX = 12 and
        // EBX = 12 the difference is 0, which is what the zero-flag helper receives.
        tmp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp_reg2, tmp_reg1);
        boolean tmp_reg0_nef_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_reg0);
        boolean tmp_reg0_nef_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp_reg0);
        // reg2 is reworked before the overflow helper, and the carry and auxiliary helpers later
        // take the same reworked reg2 with reg1 and reg0.
        tmp_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_reg2);
        boolean tmp_reg0_nef_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
        try {
            // Receives CS, the fall-through eip, the offset and only the zero, sign and overflow
            // flags, and may throw.
            tmp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(tmp_seg0, tmp_eip, tmp_offset, tmp_reg0_nef_zf, tmp_reg0_nef_sf, tmp_reg0_nef_of);
        } catch (ProcessorException tmp_reg0_hef_jmp_ex) {
            // On a jump fault every earlier instruction has finished, so all six flags, EDX and
            // EAX are committed and eip moves 20 bytes, the start of the last instruction.
            boolean new_cpu_of = tmp_reg0_nef_of;
            boolean new_cpu_sf = tmp_reg0_nef_sf;
            boolean new_cpu_zf = tmp_reg0_nef_zf;
            boolean new_cpu_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_reg2, tmp_reg1);
            boolean new_cpu_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_reg0);
            boolean new_cpu_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
            tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(new_cpu_of);
            cpu.setSignFlag(new_cpu_sf);
            cpu.setZeroFlag(new_cpu_zf);
            cpu.setAuxiliaryCarryFlag(new_cpu_af);
            cpu.setParityFlag(new_cpu_pf);
            cpu.setCarryFlag(new_cpu_cf);
            cpu.edx = tmp_edx;
            cpu.eax = tmp_new_eax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(tmp_reg0_hef_jmp_ex);
            return blockCount;
        }
        // Carry, parity and auxiliary flags are computed only after the jump succeeds, since the
        // jump helper does not take them.
        boolean new_cpu_of = tmp_reg0_nef_of;
        boolean new_cpu_sf = tmp_reg0_nef_sf;
        boolean new_cpu_zf = tmp_reg0_nef_zf;
        boolean new_cpu_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_reg2, tmp_reg1);
        boolean new_cpu_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_reg0);
        boolean new_cpu_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_reg0, tmp_reg1, tmp_reg2);
        tmp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(new_cpu_of);
        cpu.setSignFlag(new_cpu_sf);
        cpu.setZeroFlag(new_cpu_zf);
        cpu.setAuxiliaryCarryFlag(new_cpu_af);
        cpu.setParityFlag(new_cpu_pf);
        cpu.setCarryFlag(new_cpu_cf);
        // eip takes the jump helper's result, either the fall-through address or the jump target.
        cpu.eip = tmp_eip;
        cpu.edx = tmp_edx;
        cpu.eax = tmp_new_eax;

        return blockCount;
    }

    /**
     * Matches the fall-through step of 22 in execute and the last value in getPositions.
     */
    public int getX86Length() {
        return 22;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Holds 35 entries, one per entry of getPositions; both arrays must keep the same length and
     * order.
     */
    public int[] getMicrocodes() {
        int[] tmp_codes = new int[35];

        tmp_codes[0] = 14;
        tmp_codes[1] = 308;
        tmp_codes[2] = 3;
        tmp_codes[3] = 36;
        tmp_codes[4] = 169;
        tmp_codes[5] = 209;
        tmp_codes[6] = 0;
        tmp_codes[7] = 14;
        tmp_codes[8] = 309;
        tmp_codes[9] = 307;
        tmp_codes[10] = 9;
        tmp_codes[11] = 42;
        tmp_codes[12] = 0;
        tmp_codes[13] = 38;
        tmp_codes[14] = 5;
        tmp_codes[15] = 311;
        tmp_codes[16] = 307;
        tmp_codes[17] = 229;
        tmp_codes[18] = 640;
        tmp_codes[19] = 21;
        tmp_codes[20] = 0;
        tmp_codes[21] = 152;
        tmp_codes[22] = 168;
        tmp_codes[23] = 2;
        tmp_codes[24] = 20;
        tmp_codes[25] = 155;
        tmp_codes[26] = 202;
        tmp_codes[27] = 152;
        tmp_codes[28] = 222;
        tmp_codes[29] = 16;
        tmp_codes[30] = 167;
        tmp_codes[31] = 2;
        tmp_codes[32] = 8;
        tmp_codes[33] = 75;
        tmp_codes[34] = 138;

        return tmp_codes;
    }

    /**
     * Each value is the byte offset that the owning instruction ends at; the groups 3, 7, 15, 18,
     * 20 and 22 give six instructions, matching getX86Count, and the values 3, 7 and 20 are the
     * eip steps used on the fault paths.
     */
    public int[] getPositions() {
        int[] tmp_positions = new int[35];
        tmp_positions[0] = 3;
        tmp_positions[1] = 3;
        tmp_positions[2] = 3;
        tmp_positions[3] = 3;
        tmp_positions[4] = 3;
        tmp_positions[5] = 3;
        tmp_positions[6] = 3;
        tmp_positions[7] = 7;
        tmp_positions[8] = 7;
        tmp_positions[9] = 7;
        tmp_positions[10] = 7;
        tmp_positions[11] = 7;
        tmp_positions[12] = 7;
        tmp_positions[13] = 15;
        tmp_positions[14] = 15;
        tmp_positions[15] = 15;
        tmp_positions[16] = 15;
        tmp_positions[17] = 15;
        tmp_positions[18] = 15;
        tmp_positions[19] = 15;
        tmp_positions[20] = 15;
        tmp_positions[21] = 18;
        tmp_positions[22] = 18;
        tmp_positions[23] = 18;
        tmp_positions[24] = 18;
        tmp_positions[25] = 18;
        tmp_positions[26] = 18;
        tmp_positions[27] = 20;
        tmp_positions[28] = 20;
        tmp_positions[29] = 20;
        tmp_positions[30] = 20;
        tmp_positions[31] = 22;
        tmp_positions[32] = 22;
        tmp_positions[33] = 22;
        tmp_positions[34] = 22;

        return tmp_positions;
    }
}
