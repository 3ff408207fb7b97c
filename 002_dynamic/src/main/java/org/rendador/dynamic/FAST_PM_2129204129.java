/*
 * Runs a fixed block of five instructions covering 8 bytes against the processor state passed in.
 * It writes EBX, ECX and EDX through the PUSH write helper at a chain of stack addresses derived
 * from ESP. It then masks AH with -128, takes a zero flag from the result and lets the JZ helper
 * choose the next EIP. ESP and the flags are kept in locals and committed together at the end. If
 * any step faults, only the state of the instructions before it is written, EIP is moved to the
 * faulting instruction, and the exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2129204129
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Every return path, faulting or not, returns this same value of 5.
        int nextBlock = 5;
        Segment seg0 = cpu.ss;
        // The value written first is EBX, taken through the LOAD0 helper. The address comes from
        // ESP as read on the next line, and no cpu field is assigned before this write succeeds.
        int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int addr0 = cpu.esp;
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, addr0);
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            // The first instruction faulted, so EIP stays at the block start and ESP is left as it
            // was.
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        int reg00 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // Each stack address is derived from the one before it (addr0, addr00, addr000, addr0000),
        // so later writes work from locals rather than from cpu.esp.
        int addr00 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr0);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg00, addr00);
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            // A fault in the second write commits ESP as it stands after the first write. EIP
            // advances by 1, the end offset of the first instruction in getPositions, so the
            // handler sees the state just before the faulting instruction.
            cpu.esp = addr00;
            cpu.eip += 1;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        int reg000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int addr000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr00);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg000, addr000);
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            // The same rule applies for the third write: ESP holds the state after two writes, and
            // EIP advances to offset 2.
            cpu.esp = addr000;
            cpu.eip += 2;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        // This is the final stack pointer after all three writes. It is assigned to cpu.esp only
        // on the success path.
        int addr0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr000);
        Segment seg00 = cpu.cs;
        // The jump starts from EIP taken past all 8 bytes of the block and uses the byte immediate
        // 28. Its condition is the zero flag of AH ANDed with -128, which keeps only bit 7 of an
        // 8-bit value.
        int addr00000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int reg0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        int reg00000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        int reg000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        int result = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg00000, reg000000);
        boolean flag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        int addr000000;
        try {
            addr000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg00, addr00000, reg0000, flag);
        } catch (org.rendador.emulator.processor.ProcessorException p) {
            // On a jump fault, the flags from the masking step and the ESP after the three writes
            // are committed. EIP then advances by 6, the start of the last instruction.
            addr000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr000);
            boolean flag000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag00 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean flag0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean flag0000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.setOverflowFlag(flag0000);
            cpu.setSignFlag(flag0);
            cpu.setZeroFlag(flag);
            cpu.setParityFlag(flag00);
            cpu.setCarryFlag(flag000);
            cpu.esp = addr000000;
            cpu.eip += 6;
            cpu.handleProtectedModeException(p);
            return nextBlock;
        }
        boolean flag00000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean flag0000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean flag00000000 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // The success path sets the same five flags, then commits the jump target to EIP and the
        // final stack address to ESP.
        cpu.setOverflowFlag(flag00000000);
        cpu.setSignFlag(flag0000000);
        cpu.setZeroFlag(flag);
        cpu.setParityFlag(flag000000);
        cpu.setCarryFlag(flag00000);
        cpu.eip = addr000000;
        cpu.esp = addr0000;
        return nextBlock;
    }

    public int getX86Length()
    {
        // This must agree with the 8 passed to EIP_UPDATE in execute and with the last entry of
        // getPositions.
        return 8;
    }

    public int getX86Count()
    {
        // getPositions holds exactly five distinct end offsets: 1, 2, 3, 6 and 8.
        return 5;
    }

    public int[] getMicrocodes()
    {
        // These 15 entries are paired index by index with the 15 entries of getPositions, so both
        // arrays must change together.
        int[] micro = new int[15];
        micro[0] = 199;
        micro[1] = 514;
        micro[2] = 203;
        micro[3] = 514;
        micro[4] = 220;
        micro[5] = 514;
        micro[6] = 46;
        micro[7] = 26;
        micro[8] = -128;
        micro[9] = 57;
        micro[10] = 39;
        micro[11] = 2;
        micro[12] = 8;
        micro[13] = 28;
        micro[14] = 45;
        return micro;
    }

    public int[] getPositions()
    {
        // Values never decrease. Entries 0-1 end at 1, 2-3 at 2, 4-5 at 3, 6-10 at 6 and 11-14 at
        // 8, and the fault handlers in execute move EIP to the end of the preceding group (0, 1, 2
        // or 6).
        int[] positions = new int[15];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        return positions;
    }

}
