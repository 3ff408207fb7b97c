/*
 * Runs two one-byte guest instructions. The first pops every general register from SS:ESP in
 * 16-bit addressing form, and the second pops a 16-bit return address into eip. All popped values
 * are held in locals and written to the Processor only after both reads succeed, or in the second
 * catch block. Every exit returns 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_119258 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int nextEntry = 2;
        int eax;
        Segment seg0;
        Segment seg1;
        int addr0;
        int addr1;
        int eip;
        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int reg4;
        int reg5;
        int reg6;
        eax = cpu.eax;
        // Both segment slots are SS and both address slots start at ESP. The pop helpers are read
        // from the same unchanged base, and ESP is advanced separately.
        seg0 = seg1 = cpu.ss;
        addr0 = addr1 = cpu.esp;
        try
        {
        // Each helper receives the register's current value along with the stack base. eax is
        // passed from a local; the others are read straight from cpu.
        reg0 = ProtectedModeUCodeStaticMethods.eax_hef_POPA_A16_eax_ss_esp(eax, seg0, addr0);
        reg1 = ProtectedModeUCodeStaticMethods.ecx_hef_POPA_A16_ecx_ss_esp(cpu.ecx, seg1, addr1);
        reg2 = ProtectedModeUCodeStaticMethods.edx_hef_POPA_A16_edx_ss_esp(cpu.edx, seg1, addr1);
        reg3 = ProtectedModeUCodeStaticMethods.ebx_hef_POPA_A16_ebx_ss_esp(cpu.ebx, seg1, addr1);
        reg4 = ProtectedModeUCodeStaticMethods.ebp_hef_POPA_A16_ebp_ss_esp(cpu.ebp, seg1, addr1);
        reg5 = ProtectedModeUCodeStaticMethods.esi_hef_POPA_A16_esi_ss_esp(cpu.esi, seg1, addr1);
        reg6 = ProtectedModeUCodeStaticMethods.edi_hef_POPA_A16_edi_ss_esp(cpu.edi, seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // A fault during the pops leaves every register untouched, and eip stays at the first
            // instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return nextEntry;
        }
        // The stack pointer moves past the popped block only after all reads succeed.
        addr1 = ProtectedModeUCodeStaticMethods.esp_nef_POPA_A16_ss_esp(seg1, addr1);
        try
        {
        // The return address is read at the new stack top.
        eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // the popped registers are committed before raising the fault
            cpu.edi = reg6;
            cpu.esi = reg5;
            cpu.ebp = reg4;
            cpu.esp = addr1;
            cpu.ebx = reg3;
            cpu.edx = reg2;
            cpu.ecx = reg1;
            cpu.eax = reg0;
            // The first instruction is one byte, so eip now points at the faulting return.
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return nextEntry;
        }
        // Advances ESP past the return address before the commit.
        addr1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(seg1, addr1);
        cpu.eip = eip;
        cpu.edi = reg6;
        cpu.esi = reg5;
        cpu.ebp = reg4;
        cpu.esp = addr1;
        cpu.ebx = reg3;
        cpu.edx = reg2;
        cpu.ecx = reg1;
        cpu.eax = reg0;
        return nextEntry;
    }
    public int getX86Length()
    {
        // Two one-byte instructions; getPositions ends them at 1 and 2.
        return 2;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        // Three microcodes: the first belongs to the instruction ending at position 1, the other
        // two to the one ending at 2.
        return new int[]
        {
            124,
            2,
            32
        };
    }
    public int[] getPositions()
    {
        return new int[] {1, 2, 2};
    }
    public String getDisplayString()
    {
        // Prints toString, then one "index: microcode" line per entry.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
