/*
 * Runs a fixed block of two x86 instructions, two bytes long, against a Processor. The first
 * instruction builds a new DS segment from a value read off the stack through ss and esp, checked
 * against ldtr and gdtr. The second sets the interrupt-enable flag. The new ds, esp, eip and flag
 * values are held in locals and written to proc together at the end, so a fault during the segment
 * load leaves ds and esp as they were.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_93639191 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        Segment ds;
        try {
            // Only this call can throw here. Its argument reads the stack top at the current
            // ss:esp, so proc.esp must not change before this point.
            ds = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(proc, proc.ldtr, proc.gdtr, ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(proc.ss, proc.esp));
        } catch (ProcessorException e) {
            // On a fault, the interrupt flag is still set and eip moves forward one byte. One is
            // the position getPositions records for the first microcode. Then the exception is
            // handed to the processor, and 2 is returned just as on success.
            proc.eflagsInterruptEnableSoon = proc.eflagsInterruptEnable = ProtectedModeUCodeStaticMethods.iflag_nef_STI();
            proc.eip++;
            proc.handleProtectedModeException(e);
            return 2;
        }

        // esp is worked out from the unchanged proc.esp only after the segment load succeeded.
        // That keeps esp as it was whenever the load faults.
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(proc.ss, proc.esp));
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 2);
        boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_STI();

        // Everything is committed after every throwing step has passed, so proc is never left
        // half-updated.
        proc.ds = ds;
        proc.eflagsInterruptEnable = iflag;
        proc.eflagsInterruptEnableSoon = iflag;
        proc.eip = eip;
        proc.esp = esp;

        return 2;
    }

    public int getX86Length()
    {
        return 2;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{101, 11, 37, 10, 2};
    }

    public int[] getPositions()
    {
        // These entries run parallel to getMicrocodes, so entry i is the byte position of
        // codes[i].
        return new int[]{1, 2, 2, 2, 2};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
