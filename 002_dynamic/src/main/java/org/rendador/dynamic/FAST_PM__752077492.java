/*
 * Runs a fixed run of ten x86 instructions in protected mode as one straight-line method: five
 * 32-bit pushes onto SS, a dword load through DS addressed by EAX that becomes the new EDX, ESP
 * lowered by 8 with EDI taken from EAX, and a JNZ decided by EDX minus 1. Intermediate results
 * stay in locals and are written to the Processor only after the last step that can throw. Each
 * catch block therefore writes back the state of the instructions finished before the fault, moves
 * EIP to the faulting instruction and hands the exception to the processor. The descriptor methods
 * report the byte length, the instruction count and a microcode table with a parallel table of
 * byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__752077492 extends ProtectedModeTemplateBlock {
    /**
     * Returns 10 on every path, including after a fault is passed to handleProtectedModeException,
     * so the caller gets the same count whether or not the block finished.
     */
    public int execute(Processor cpu)
    {
        int count = 10;
        int temp;
        int t_eip;
        // SS is read once and reused for all five pushes and for every recomputation of the final
        // stack pointer below.
        Segment t_seg0 = cpu.ss;
        // PUSH EBX, ECX, EDX, ESI, EDI
        int operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // Each write takes the stack pointer left by the previous push step, starting from
        // cpu.esp; cpu.esp itself is not written until a fault or the end.
        int t_esp0 = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(t_seg0, operand, t_esp0);
        } catch (ProcessorException e) {
            // A fault on the first push leaves every register as it was, so EIP moves by 0 and ESP
            // is not written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // The next stack pointer is derived before the write so the catch can commit it; by the
        // EDI push the catch commits t_esp4, the value after four pushes.
        int t_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(t_seg0, operand, t_esp1);
        } catch (ProcessorException e) {
            // The EIP offset in each catch is the byte position the finished instructions reached:
            // the EBX push's entries sit at position 1 in getPositions, so EIP advances by 1 and
            // ESP takes its value after that one push.
            cpu.esp = t_esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return count;
        }
        operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int t_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(t_seg0, operand, t_esp2);
        } catch (ProcessorException e) {
            cpu.esp = t_esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int t_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(t_seg0, operand, t_esp3);
        } catch (ProcessorException e) {
            cpu.esp = t_esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int t_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(t_seg0, operand, t_esp4);
        } catch (ProcessorException e) {
            cpu.esp = t_esp4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment t_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int t_eax = cpu.eax;
        // The source address is computed from EAX, with DS as the segment; t_eax is kept so the
        // EDI copy uses the same value.
        int t_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, t_eax);
        try {
            temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(t_seg1, t_addr1);
        } catch (ProcessorException e) {
            // A faulting load still commits ESP after the fifth push minus 8, EDI set from EAX and
            // the flags of that subtraction, then advances EIP by 10, the position of the entries
            // just before the load's group at 12.
            int t_espStore = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int t_ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(t_eax));
            // Each flag gets a fresh copy of the same ESP minus 8 expression; the carry,
            // auxiliary-carry and overflow helpers also take the immediate 8 and the
            // pre-subtraction value through reg2_nef_SUB_reg0.
            boolean t_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
            boolean t_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean t_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4))));
            boolean t_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean t_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean t_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, t_eax);
            // All six flags are set before the registers, and EIP is adjusted before
            // handleProtectedModeException runs.
            cpu.setOverflowFlag(t_oflag);
            cpu.setSignFlag(t_sflag);
            cpu.setZeroFlag(t_zflag);
            cpu.setAuxiliaryCarryFlag(t_aflag);
            cpu.setParityFlag(t_pflag);
            cpu.setCarryFlag(t_cflag);
            cpu.edi = t_ediStore;
            cpu.esp = t_espStore;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // After the load succeeds, the new EDX, ESP and EDI are held in locals so both the
        // branch's catch and the normal exit can commit the same values.
        int t_edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp);
        int t_espStore = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        int t_ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(t_eax));
        Segment t_seg2 = cpu.cs;
        // The fall-through EIP is the block start plus the full 17-byte length; it goes to the JNZ
        // helper together with the immediate operand and the zero flag.
        t_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        operand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(71);
        // DEC-style compare of EDX against 1 feeding the JNZ
        int t_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(t_edxStore);
        int t_imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        int t_diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t_edx, t_imm);
        // Only the zero flag is needed before the branch; the other five flags of the same
        // subtraction are computed afterwards, in the catch or on the normal path.
        boolean t_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t_diff);
        int t_newEip;
        try {
            t_newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(t_seg2, t_eip, operand, t_zflag);
        } catch (ProcessorException e) {
            // A fault in the branch commits every earlier result, including the new EDX. The flags
            // now come from the EDX minus 1 subtraction and replace those of the ESP subtraction.
            // EIP advances by 15, the position of the entries before the branch's group at 17.
            int t_espStore1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(t_seg0, t_esp4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            int t_ediStore1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(t_eax));
            int t_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t_edx);
            boolean t_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t_reg2, t_imm);
            boolean t_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t_diff);
            boolean t_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_diff, t_imm, t_reg2);
            boolean t_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t_diff);
            boolean t_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_diff, t_imm, t_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(t_oflag);
            cpu.setSignFlag(t_sflag);
            cpu.setZeroFlag(t_zflag);
            cpu.setAuxiliaryCarryFlag(t_aflag);
            cpu.setParityFlag(t_pflag);
            cpu.setCarryFlag(t_cflag);
            cpu.edi = t_ediStore1;
            cpu.esp = t_espStore1;
            cpu.edx = t_edxStore;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // reg2_nef_SUB_reg0 supplies the original EDX as the extra operand the carry,
        // auxiliary-carry and overflow helpers need besides the difference and the immediate 1.
        int t_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t_edx);
        boolean t_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t_reg2, t_imm);
        boolean t_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t_diff);
        boolean t_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_diff, t_imm, t_reg2);
        boolean t_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t_diff);
        boolean t_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_diff, t_imm, t_reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The same flag order as in the catch blocks is kept, so a faulting and a finishing run
        // leave flags set from the same subtraction.
        cpu.setOverflowFlag(t_oflag);
        cpu.setSignFlag(t_sflag);
        cpu.setZeroFlag(t_zflag);
        cpu.setAuxiliaryCarryFlag(t_aflag);
        cpu.setParityFlag(t_pflag);
        cpu.setCarryFlag(t_cflag);
        // EIP takes the branch helper's result instead of an increment, so the branch helper alone
        // decides where execution continues.
        cpu.eip = t_newEip;
        cpu.edi = t_ediStore;
        cpu.esp = t_espStore;
        cpu.edx = t_edxStore;
        return count;
    }

    /**
     * Matches the 17 given to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Matches the count execute returns on every path.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Builds a new 32-entry array on each call; entry i pairs with entry i of getPositions, so the
     * two tables must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[32];
        ret[0] = 199;
        ret[1] = 514;
        ret[2] = 203;
        ret[3] = 514;
        ret[4] = 220;
        ret[5] = 514;
        ret[6] = 204;
        ret[7] = 514;
        ret[8] = 208;
        ret[9] = 514;
        ret[10] = 240;
        ret[11] = 168;
        ret[12] = 8;
        ret[13] = 16;
        ret[14] = 256;
        ret[15] = 167;
        ret[16] = 152;
        ret[17] = 206;
        ret[18] = 14;
        ret[19] = 307;
        ret[20] = 169;
        ret[21] = 209;
        ret[22] = 0;
        ret[23] = 220;
        ret[24] = 168;
        ret[25] = 1;
        ret[26] = 16;
        ret[27] = 167;
        ret[28] = 2;
        ret[29] = 8;
        ret[30] = 71;
        ret[31] = 23;
        return ret;
    }

    /**
     * Positions never decrease and end at 17, the block length. Each catch in execute adds the
     * position of the group before the faulting instruction: the ESI push's entries sit at 4, and
     * its catch adds 3.
     */
    public int[] getPositions()
    {
        int[] ret = new int[32];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 8;
        ret[11] = 8;
        ret[12] = 8;
        ret[13] = 8;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 10;
        ret[17] = 10;
        ret[18] = 12;
        ret[19] = 12;
        ret[20] = 12;
        ret[21] = 12;
        ret[22] = 12;
        ret[23] = 15;
        ret[24] = 15;
        ret[25] = 15;
        ret[26] = 15;
        ret[27] = 15;
        ret[28] = 17;
        ret[29] = 17;
        ret[30] = 17;
        ret[31] = 17;
        return ret;
    }
}
