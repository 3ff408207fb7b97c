/*
 * Runs six x86 steps for a protected-mode CPU in one call. It pushes EBX, ECX and EDX onto the SS
 * stack, loads a dword from a fixed DS offset into EBX, subtracts the dword at DS:[EAX+66] from
 * it, and takes a zero-flag conditional jump. Register, flag and EIP results are held in locals
 * and written to the Processor only at the end. Each try/catch writes back what the finished steps
 * changed, moves EIP to the faulting step and passes the exception to the processor. The getters
 * describe the same block: its byte length, step count and position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1048458301 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, including each fault path, so the count is the same whether or not
     * the block finished.
     */
    public int execute(Processor cpu) {
        int instructionCount = 6;
        Segment ss = cpu.ss;
        int reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int old_esp;
        // old_esp keeps the entry stack pointer; each push passes the current top to the write and
        // then derives the next top, while cpu.esp itself is not written until the block ends or
        // faults.
        int esp = old_esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBX_ebx2, esp);
        } catch (ProcessorException e3) {
            // A fault on the first push writes back nothing, and EIP stays at the block start
            // (offset 0) so the handler sees the first step.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e3);
            return instructionCount;
        }
        int reg0_nef_LOAD0_ECX_ecx5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int temp_esp;
        // temp_esp tracks ESP after each finished push; the fault handlers below write it back so
        // the stack pointer reflects only the pushes that completed.
        int esp6 = temp_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, old_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx5, esp6);
        } catch (ProcessorException e7) {
            cpu.esp = temp_esp;
            // The EIP offsets added on faults (0, 1, 2, 3, 9, 12) are the byte offsets where each
            // step starts, and match the values in getPositions that close the step before it.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e7);
            return instructionCount;
        }
        int reg0_nef_LOAD0_EDX_edx8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp9 = temp_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, temp_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDX_edx8, esp9);
        } catch (ProcessorException e10) {
            cpu.esp = temp_esp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e10);
            return instructionCount;
        }
        Segment ds = cpu.ds;
        Segment seg0_nef_LOAD_SEG_DS_ds11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // No base register is added: the immediate alone forms the DS offset, which is read as a
        // dword below.
        int addr012 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938816);
        int reg013;
        try {
            reg013 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds11, addr012);
        } catch (ProcessorException e14) {
            // This load comes after all three pushes, so ESP is advanced past the third push
            // before it is written back.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, temp_esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938816);
            cpu.esp = esp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e14);
            return instructionCount;
        }
        int reg015 = reg013;
        Segment seg0_nef_LOAD_SEG_DS_ds17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int temp_addr018 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(temp_addr018, cpu.eax);
        // Effective address is EAX plus the byte immediate 66; e.g. EAX = 0x1000 gives DS offset
        // 0x1042.
        int addr019 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_addr0, 66);
        int reg120;
        try {
            reg120 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds17, addr019);
        } catch (ProcessorException e21) {
            // By this fault the EBX load has finished, so the loaded value is written back along
            // with ESP, and EIP points at offset 9, the compare step.
            int reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg015);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, temp_esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 66);
            cpu.esp = esp;
            cpu.ebx = reg0;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e21);
            return instructionCount;
        }
        int reg122 = reg120;
        int reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg015);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, temp_esp);
        Segment cs = cpu.cs;
        // EIP as it would be after all 14 bytes; the jump method chooses between this fall-through
        // value and a target, using the immediate 99 and the zero flag.
        int eip_x86length24 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int reg025 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(99);
        int reg026 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        // reg026 is the new EBX value and reg122 the dword from [EAX+66]; e.g. 7 - 7 = 0 sets the
        // zero flag and the jump is taken, while 7 - 5 = 2 clears it and EIP is the fall-through.
        int reg027 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg026, reg122);
        boolean zfag_nef_SUB_O32_FLAGS_reg028 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg027);
        int eip29;
        try {
            eip29 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_x86length24, reg025, zfag_nef_SUB_O32_FLAGS_reg028);
        } catch (ProcessorException e30) {
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, temp_esp);
            // The compare has already finished when the jump faults, so all six flags are derived
            // and written before EIP is set to offset 12.
            int reg231 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg026);
            boolean cfag_nef_SUB_O32_FLAGS_reg2_reg132 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg231, reg122);
            boolean pfag_nef_SUB_O32_FLAGS_reg033 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg027);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg234 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg027, reg122, reg231);
            boolean sflag_nef_SUB_O32_FLAGS_reg035 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg027);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg236 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg027, reg122, reg231);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg236);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg035);
            cpu.setZeroFlag(zfag_nef_SUB_O32_FLAGS_reg028);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg234);
            cpu.setParityFlag(pfag_nef_SUB_O32_FLAGS_reg033);
            cpu.setCarryFlag(cfag_nef_SUB_O32_FLAGS_reg2_reg132);
            cpu.esp = esp;
            cpu.ebx = reg0;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e30);
            return instructionCount;
        }
        // reg231 is derived from the minuend and feeds the carry, auxiliary-carry and overflow
        // checks together with reg122; parity, sign and zero depend only on the difference.
        int reg231 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg026);
        boolean cfag_nef_SUB_O32_FLAGS_reg2_reg132 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg231, reg122);
        boolean pfag_nef_SUB_O32_FLAGS_reg033 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg027);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg234 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg027, reg122, reg231);
        boolean sflag_nef_SUB_O32_FLAGS_reg035 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg027);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg236 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg027, reg122, reg231);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg236);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg035);
        cpu.setZeroFlag(zfag_nef_SUB_O32_FLAGS_reg028);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg234);
        cpu.setParityFlag(pfag_nef_SUB_O32_FLAGS_reg033);
        cpu.setCarryFlag(cfag_nef_SUB_O32_FLAGS_reg2_reg132);
        // Write-back order on success: flags first, then the jump result becomes EIP, then ESP and
        // EBX; none of these were written earlier on this path.
        cpu.eip = eip29;
        cpu.esp = esp;
        cpu.ebx = reg0;
        return instructionCount;
    }

    /**
     * Byte length of the six steps, the same 14 added to EIP before the jump.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Matches the instructionCount that execute returns.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Builds a new 25-entry array on each call, the same length as getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[25];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 203;
        microcodes[3] = 514;
        microcodes[4] = 220;
        microcodes[5] = 514;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = -27264;
        microcodes[9] = 169;
        microcodes[10] = 200;
        microcodes[11] = 0;
        microcodes[12] = 199;
        microcodes[13] = 14;
        microcodes[14] = 307;
        microcodes[15] = 3;
        microcodes[16] = 66;
        microcodes[17] = 215;
        microcodes[18] = 16;
        microcodes[19] = 167;
        microcodes[20] = 0;
        microcodes[21] = 2;
        microcodes[22] = 8;
        microcodes[23] = 99;
        microcodes[24] = 45;
        return microcodes;
    }

    /**
     * Each value is the byte offset where a step ends: 1, 2 and 3 for the pushes, then 9, 12 and
     * 14 for the later steps, the last equal to getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[25];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 14;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        return positions;
    }
}
