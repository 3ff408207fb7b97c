/*
 * Runs one translated block of eight x86 instructions in protected mode: four 32-bit pushes of
 * EBX, ECX, ESI and EDI, copies of EAX into ESI and EDX into EDI, an AND of EDX with itself that
 * sets the flags, and a conditional jump on the zero flag. execute keeps register results in
 * locals and writes them into the Processor only on a fault path or at the end. Each fault path
 * commits what the earlier instructions did, moves EIP to the faulting instruction's offset and
 * passes the exception to handleProtectedModeException. The getters describe the same block as
 * constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_582735458 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 8 on every path, whether the block finishes or faults part
     * way.
     */
    public int execute(Processor cpu)
    {
        int count = 8;
        Segment ss = cpu.ss;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp is read once, and each push derives the next stack pointer from the previous one
        // (esp, esp1, esp2, esp3, esp4); cpu.esp is assigned only on a fault path or at the end.
        int esp = cpu.esp;
        try
        {
            // The stack write takes effect at once, so the fault paths below must set cpu.esp to
            // match the pushes already written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp);
        }
        catch (ProcessorException pe0)
        {
            // A fault on the first push is reported at the block's first byte, with no register
            // changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp1);
        }
        catch (ProcessorException pe1)
        {
            // esp1 is the stack pointer after the first push, so that push stays committed, and
            // EIP advances one byte to the second push because each push here is one byte long
            // (positions 1, 2, 3, 4).
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe1);
            return count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp2);
        }
        catch (ProcessorException pe2)
        {
            // Worked case: a fault on the third push leaves two pushes committed, so ESP becomes
            // esp2 and EIP moves 2 bytes to the push of ESI.
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe2);
            return count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp3);
        }
        catch (ProcessorException pe3)
        {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe3);
            return count;
        }
        // esp4 is the stack pointer after the fourth push; the moves into ESI and EDI below have
        // no fault handling because they touch only registers.
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        int edx = cpu.edx;
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
        Segment cs = cpu.cs;
        // EIP is advanced past all 12 bytes before the jump, so the jump target is worked out from
        // the end of the block.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x17);
        // EDX ANDed with itself equals EDX, so the flags taken from reg0 describe EDX; when EDX is
        // 0, set0 is true and the JZ is taken.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        boolean set0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        int target;
        try
        {
            // After the pushes, this is the only step wrapped in a try; target is computed from
            // cs, the end-of-block EIP, the 8-bit immediate and set0.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, imm, set0);
        }
        catch (ProcessorException pe4)
        {
            // commit everything before the jump, then report the fault at its offset
            int espFault = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
            int esiFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int ediFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(set0);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edi = ediFault;
            cpu.esi = esiFault;
            cpu.esp = espFault;
            // The jump starts at byte offset 10 (the positions entries for the AND end at 10), so
            // the fault is reported there, with the flags from the AND already committed.
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe4);
            return count;
        }
        // On the normal path the flags are written first, then EIP takes the jump result, followed
        // by the pending EDI, ESI and ESP.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(set0);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = target;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.esp = esp4;
        return count;
    }

    /**
     * Byte length of the block, the same 12 that execute adds to EIP before the jump.
     */
    public int getX86Length()
    {
        return 12;
    }

    /**
     * Matches the count that execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * One entry per microcode; getPositions returns an array of the same length, 20, and the two
     * are paired by index.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[20];
        microcodes[0] = 0xc7;
        microcodes[1] = 0x202;
        microcodes[2] = 0xcb;
        microcodes[3] = 0x202;
        microcodes[4] = 0xcc;
        microcodes[5] = 0x202;
        microcodes[6] = 0xd0;
        microcodes[7] = 0x202;
        microcodes[8] = 0x98;
        microcodes[9] = 0xcf;
        microcodes[10] = 0xdc;
        microcodes[11] = 0xce;
        microcodes[12] = 0xdc;
        microcodes[13] = 0xd9;
        microcodes[14] = 0x39;
        microcodes[15] = 0xbf;
        microcodes[16] = 0x2;
        microcodes[17] = 0x8;
        microcodes[18] = 0x17;
        microcodes[19] = 0x2d;
        return microcodes;
    }

    /**
     * Each entry is the byte offset at which the x86 instruction owning the matching microcode
     * ends; the eight distinct values 1, 2, 3, 4, 6, 8, 10 and 12 match getX86Count, and the last
     * equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[20];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        return positions;
    }
}
