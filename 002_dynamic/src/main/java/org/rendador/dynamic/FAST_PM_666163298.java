/*
 * Runs a fixed 25-byte, nine-instruction stretch of protected-mode x86 code against a Processor in
 * one call: five register pushes, a dword load from a fixed DS offset, register moves, and a
 * compare followed by a conditional jump. Intermediate results live in locals and reach the cpu
 * only at the end or in a fault handler. Each handler commits the state of the steps finished
 * before the faulting one, moves EIP to a byte offset inside the block and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four accessors describe the same block that execute runs: getX86Length and getX86Count match
 * the EIP advance and the return value, and each getPositions entry pairs by index with a
 * getMicrocodes entry.
 */
public class FAST_PM_666163298 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9, the value of getX86Count, on every path, including after a fault has been handed
     * to the cpu.
     */
    public int execute(Processor cpu)
    {
        // push EBX, ECX, ESI, EDI and EBP; ESP is only written back on a fault or at the end
        Segment seg0 = cpu.ss;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp0 through esp4 form a chain in which each push's stack pointer is built from the
        // previous local value rather than from cpu.esp.
        int esp0 = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp0);
        } catch (ProcessorException pe) {
            // A fault on the first push commits no register, so EIP stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp1);
        } catch (ProcessorException pe) {
            // The second push faulted, so ESP reflects only the first push and EIP moves one byte,
            // to where that push begins.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp2);
        } catch (ProcessorException pe) {
            cpu.esp = esp2;
            // The offset grows by one for each completed push: here two pushes finished, so EIP
            // gains 2 and ESP takes esp2, which already includes both of them.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp3);
        } catch (ProcessorException pe) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, esp4);
        } catch (ProcessorException pe) {
            cpu.esp = esp4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 9;
        }

        // load the dword at DS:0x1f60a8
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, a0);
        } catch (ProcessorException pe) {
            // When the load fails, the handler still commits ECX from EDX, EBP from EAX and the
            // ESP step after esp4, computed the same way as on the normal path. It then sets EIP 9
            // bytes in.
            int reg3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int reg6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp4);
            int reg5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            cpu.ebp = reg5;
            cpu.esp = reg6;
            cpu.ecx = reg3;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 9;
        }
        // These results are held in locals until the end, so a fault in the jump below can still
        // commit them.
        int reg3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        int reg6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp4);
        int reg5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));

        // compare the loaded value and jump if equal
        Segment seg1 = cpu.cs;
        // eip0 starts at EIP plus 25, the address after the block; the JZ helper receives it along
        // with jump0 and flag0, and its result becomes the new EIP.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);
        int jump0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2352);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2056352);
        // diff0 comes from the loaded dword and the immediate 2056352; only its zero flag is
        // needed before the jump, and the other five flags are derived afterwards.
        int diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff0);
        try {
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, eip0, jump0, flag0);
        } catch (ProcessorException pe) {
            // A fault in the jump still commits the compare: all six flags and the moved registers
            // are written, and EIP is set 19 bytes in, the last offset before 25 in getPositions.
            int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, esp4);
            int ebp1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1,
                                                                                                   reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
            boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1,
                                                                                                   reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag0);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag);
            cpu.ebp = ebp1;
            cpu.esp = esp5;
            cpu.ecx = ecx1;
            cpu.eip += 19;
            cpu.handleProtectedModeException(pe);
            return 9;
        }

        // reg2 feeds the carry, auxiliary and overflow helpers together with reg1 and diff0, while
        // parity and sign need only diff0.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1,
                                                                                               reg2);
        boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1,
                                                                                               reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written only after the jump helper returned normally; on a fault, the handler
        // above writes them itself.
        cpu.setOverflowFlag(flag4);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag0);
        cpu.setAuxiliaryCarryFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag);
        // Final commit: EIP takes whatever the JZ helper returned from the starting value of EIP
        // plus 25.
        cpu.eip = eip0;
        cpu.ebp = reg5;
        cpu.esp = reg6;
        cpu.ecx = reg3;

        return 9;
    }
    public int getX86Length()
    {
        return 25;
    }
    public int getX86Count()
    {
        return 9;
    }
    public int[] getMicrocodes()
    {
        // Twenty-seven entries, the same count as getPositions, paired with it by index.
        return new int [] {199, 514, 203, 514, 204, 514, 208, 514, 241, 514, 152, 257, 220, 205, 14, 229, 24744, 169, 168, 24736, 16, 167, 0, 2, 255, 2352, 417};
    }
    public int[] getPositions()
    {
        return new int[] {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 7, 7, 9, 9, 19, 19, 19, 19, 19, 19, 19, 19, 19, 25, 25, 25, 25};
    }
}
