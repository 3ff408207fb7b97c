/*
 * Runs a precompiled 15-byte run of eight protected-mode x86 instructions against a Processor: six
 * 32-bit pushes of EBX, ECX, EDX, ESI, EDI and EBP, then a compare of a dword read from a fixed DS
 * address against zero, then a short JZ. execute passes the stack pointer from one push to the
 * next in local values and writes ESP and EIP back to cpu only at the end. If a step faults, only
 * the instructions that already finished take effect: ESP is set to its value after the last
 * completed push, EIP advances by the byte length of the finished instructions, and the exception
 * goes to handleProtectedModeException. The other methods describe the same block: its byte
 * length, its instruction count, and two parallel arrays giving each microcode entry and the byte
 * offset it ends at.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four overrides below must agree with one another: 15 bytes, 8 instructions, and 25 microcode
 * entries paired with 25 positions.
 */
public class FAST_PM_1417134040 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8, the instruction count, on every path, including after a fault has been handed to
     * the processor. The return value is therefore the same whether or not a fault occurred.
     */
    public int execute(Processor cpu)
    {
        Segment ss;
        // SS is read once, and that one segment serves all six pushes.
        ss = cpu.ss;
        int r0_nef_LOAD0_EBX_ebx =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // Each memory write receives ESP as it stood before that push. For the first push this is
        // the raw cpu.esp, so a fault here leaves ESP untouched.
        int esp_nef_PUSH_O32_A32_ss_esp =
            cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                                                                                     r0_nef_LOAD0_EBX_ebx,
                                                                                     esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException e) {
            // No instruction has finished at this point, so EIP stays at the block start and ESP
            // keeps its entry value.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int r0_nef_LOAD0_ECX_ecx =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // esp0 is ESP after the first push. It is the pointer handed to the second write and also
        // the value restored if that write faults.
        int esp_nef_PUSH_O32_A32_ss_esp0 =
            ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                        esp_nef_PUSH_O32_A32_ss_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                                                                                     r0_nef_LOAD0_ECX_ecx,
                                                                                     esp_nef_PUSH_O32_A32_ss_esp0);
        } catch (ProcessorException e) {
            // The first push has completed, so its stack change is kept, and EIP moves past it by
            // one byte. Each push here is one byte, as the increments 1 to 5 show.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp0;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int r0_nef_LOAD0_EDX_edx =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp_nef_PUSH_O32_A32_ss_esp1 =
            ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                        esp_nef_PUSH_O32_A32_ss_esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                                                                                     r0_nef_LOAD0_EDX_edx,
                                                                                     esp_nef_PUSH_O32_A32_ss_esp1);
        } catch (ProcessorException e) {
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int r0_nef_LOAD0_ESI_esi =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp_nef_PUSH_O32_A32_ss_esp2 =
            ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                        esp_nef_PUSH_O32_A32_ss_esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                                                                                     r0_nef_LOAD0_ESI_esi,
                                                                                     esp_nef_PUSH_O32_A32_ss_esp2);
        } catch (ProcessorException e) {
            // The pattern holds for every push: with k pushes done, ESP holds the value after the
            // kth push and EIP advances by k.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp2;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int r0_nef_LOAD0_EDI_edi =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp_nef_PUSH_O32_A32_ss_esp3 =
            ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                        esp_nef_PUSH_O32_A32_ss_esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                                                                                     r0_nef_LOAD0_EDI_edi,
                                                                                     esp_nef_PUSH_O32_A32_ss_esp3);
        } catch (ProcessorException e) {
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp3;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        int r0_nef_LOAD0_EBP_ebp =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp_nef_PUSH_O32_A32_ss_esp4 =
            ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                        esp_nef_PUSH_O32_A32_ss_esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                                                                                     r0_nef_LOAD0_EBP_ebp,
                                                                                     esp_nef_PUSH_O32_A32_ss_esp4);
        } catch (ProcessorException e) {
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // DS supplies the segment for the compare's memory operand.
        Segment ds =
            ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The operand address is the immediate 2033492 combined with a base of 0, so it does not
        // depend on any register.
        int a0_nef_ADDR_ID_addr0_immediate =
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                              2033492);
        int r0_nef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // The read may throw ProcessorException. By then all six pushes have been written to
            // memory.
            r0_nef_LOAD0_MEM_DWORD_seg0_addr0 =
                ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds,
                                                                                    a0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            // A load fault comes after all six pushes have retired. ESP is advanced once more from
            // esp4 to its value after the sixth push, and EIP moves by 6.
            int esp_nef_PUSH_O32_A32_ss_esp5 =
                ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                            esp_nef_PUSH_O32_A32_ss_esp4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 
                                                                              2033492);
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp5;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // esp6 is the final ESP after six pushes. It is only stored to cpu at the very end, after
        // the flags and EIP.
        int esp_nef_PUSH_O32_A32_ss_esp6 =
            ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                        esp_nef_PUSH_O32_A32_ss_esp4);
        Segment cs =
            cpu.cs;
        // This is the address just past all 15 bytes. The JZ helper takes it, together with
        // displacement 47 and the zero flag, to choose the next EIP.
        int eip_nef_EIP_UPDATE_eip_x86length =
            ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                                                                             15);
        int r0_nef_LOAD0_IB_immediate =
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(47);
        // The compare operand is the constant 0.
        int r1_nef_LOAD1_ID_immediate =
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // The difference is used only for flags; nothing is written back. For example, a loaded
        // value of 0 gives 0 - 0 = 0, so the zero flag is true, while a loaded value of 7 gives 7,
        // so it is false.
        int r0_nef_SUB_reg0_reg1 =
            ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0_nef_LOAD0_MEM_DWORD_seg0_addr0,
                                                                   r1_nef_LOAD1_ID_immediate);
        // Only the zero flag is computed before the jump, because the jump is the one step that
        // needs it.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 =
            ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag =
                ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                                                                                eip_nef_EIP_UPDATE_eip_x86length,
                                                                                r0_nef_LOAD0_IB_immediate,
                                                                                zflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // A jump fault comes after the compare has retired. All six flags are committed, ESP
            // takes its value after the pushes, and EIP moves by 13, which is six one-byte pushes
            // plus the 7-byte compare.
            int esp_nef_PUSH_O32_A32_ss_esp7 =
                ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                                                                            esp_nef_PUSH_O32_A32_ss_esp4);
            int r2_nef_SUB_reg0 =
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0_nef_LOAD0_MEM_DWORD_seg0_addr0);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 =
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2_nef_SUB_reg0,
                                                                                  r1_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 =
                ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 =
                ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                       r1_nef_LOAD1_ID_immediate,
                                                                                       r2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 =
                ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 =
                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                       r1_nef_LOAD1_ID_immediate,
                                                                                       r2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp7;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // The remaining flags are computed only once the jump target has resolved. r2 is derived
        // from the loaded operand and feeds the carry, auxiliary and overflow flags.
        int r2_nef_SUB_reg00 =
            ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0_nef_LOAD0_MEM_DWORD_seg0_addr0);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg10 =
            ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2_nef_SUB_reg00,
                                                                              r1_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg00 =
            ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg20 =
            ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                   r1_nef_LOAD1_ID_immediate,
                                                                                   r2_nef_SUB_reg00);
        boolean sflag_nef_SUB_O32_FLAGS_reg00 =
            ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg20 =
            ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0_nef_SUB_reg0_reg1,
                                                                                   r1_nef_LOAD1_ID_immediate,
                                                                                   r2_nef_SUB_reg00);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg20);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg00);
        // This is the same zero flag that drove the jump decision, so the committed ZF always
        // agrees with the branch taken.
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg20);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg00);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg10);
        // EIP is replaced with the helper's result rather than incremented. That result already
        // covers both the taken and the not-taken case.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp6;
        return 8;
    }
    /**
     * Must equal the 15 passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 15;
    }
    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 8;
    }
    /**
     * A new array is built on each call. Index i pairs with index i of getPositions, so both
     * arrays must stay 25 long.
     */
    public int[] getMicrocodes() {
        int[] code = new int[25];
        code[0] = 0x000000c7;
        code[1] = 0x00000202;
        code[2] = 0x000000cb;
        code[3] = 0x00000202;
        code[4] = 0x000000dc;
        code[5] = 0x00000202;
        code[6] = 0x000000cc;
        code[7] = 0x00000202;
        code[8] = 0x000000d0;
        code[9] = 0x00000202;
        code[10] = 0x000000f1;
        code[11] = 0x00000202;
        code[12] = 0x0000000e;
        code[13] = 0x000000e5;
        code[14] = 0x00000754;
        code[15] = 0x000000a9;
        code[16] = 0x000000a8;
        code[17] = 0x00000000;
        code[18] = 0x00000010;
        code[19] = 0x000000a7;
        code[20] = 0x00000000;
        code[21] = 0x00000002;
        code[22] = 0x00000008;
        code[23] = 0x0000002f;
        code[24] = 0x0000002d;
        return code;
    }
    /**
     * The twelve push entries carry offsets 1 to 6, two per push. The nine load and compare
     * entries end at 13 and the four jump entries at 15. These ends match the EIP increments in
     * execute's fault paths.
     */
    public int[] getPositions() {
        int[] pos = new int[25];
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 4;
        pos[7] = 4;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 6;
        pos[11] = 6;
        pos[12] = 13;
        pos[13] = 13;
        pos[14] = 13;
        pos[15] = 13;
        pos[16] = 13;
        pos[17] = 13;
        pos[18] = 13;
        pos[19] = 13;
        pos[20] = 13;
        pos[21] = 15;
        pos[22] = 15;
        pos[23] = 15;
        pos[24] = 15;
        return pos;
    }
}
