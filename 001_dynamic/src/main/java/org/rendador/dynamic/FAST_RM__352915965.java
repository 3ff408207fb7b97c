/*
 * Runs a four-instruction real-mode block. It pops a value into ES, then into DI, then into SI,
 * and then makes a near return through the stack segment. Each pop reads its value from the stack
 * pointer that the previous pop left. The new stack pointer, the new segment and the new registers
 * are kept in locals and committed to the processor only on return. A fault in any read writes
 * back the results of the earlier pops and moves eip to the one-byte instruction that failed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__352915965
        extends RealModeTemplateBlock {

    public FAST_RM__352915965() {
    }

    /**
     * Returns 4 on every path, the same as getX86Count.
     */
    public int execute(Processor processor) {
        int count = 4;
        Segment ss = processor.ss;
        int esp = processor.esp;
        Segment es;
        try
        {
            // The popped value becomes a new ES segment, built from the current processor.es. It
            // is assigned to the processor only later, so a fault in this first pop leaves ES
            // unchanged.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), processor.es);
        }
        catch(ProcessorException processorexception)
        {
            processor.eip += 0;
            processor.handleRealModeException(processorexception);
            return count;
        }
        // Each pop uses a new esp value made from the previous one. The chain esp, esp1, esp2,
        // esp3 tracks the stack as it stands after each completed pop.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        int di;
        try
        {
            di = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1);
        }
        catch(ProcessorException processorexception1)
        {
            processor.es = es;
            processor.esp = esp1;
            // Each instruction is one byte long, so a fault in the second pop moves eip forward by
            // exactly 1.
            processor.eip++;
            processor.handleRealModeException(processorexception1);
            return count;
        }
        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
        int si;
        try
        {
            si = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp2);
        }
        catch(ProcessorException processorexception2)
        {
            // A fault in the SI pop still commits the DI pop that came before it. The popped word
            // is merged into the current edi rather than stored as the whole register.
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, di);
            processor.es = es;
            processor.edi = edi;
            processor.esp = esp2;
            processor.eip += 2;
            processor.handleRealModeException(processorexception2);
            return count;
        }
        int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));
        int returnEip;
        try
        {
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp3);
        }
        catch(ProcessorException processorexception3)
        {
            // When the return faults, all three pops are committed, and eip points at byte 3,
            // which is where the return starts.
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, si);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, di);
            processor.es = es;
            processor.edi = edi;
            processor.esi = esi;
            processor.esp = esp3;
            processor.eip += 3;
            processor.handleRealModeException(processorexception3);
            return count;
        }
        // The return's stack adjustment is applied only after its read succeeds. On the fault
        // path, esp stays at esp3.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp3);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(processor.esi, si);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, di);
        processor.es = es;
        processor.eip = returnEip;
        processor.edi = edi;
        processor.esi = esi;
        processor.esp = newEsp;
        return count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Returns a new array of 11 entries on each call: three for each pop and two for the return,
     * matching positions 1, 2, 3 and 4 in getPositions.
     */
    public int[] getMicrocodes()
    {
        int codes[] = new int[11];
        codes[0] = 11;
        codes[1] = 55;
        codes[2] = 10;
        codes[3] = 11;
        codes[4] = 47;
        codes[5] = 10;
        codes[6] = 11;
        codes[7] = 40;
        codes[8] = 10;
        codes[9] = 2;
        codes[10] = 32;
        return codes;
    }

    public int[] getPositions()
    {
        int positions[] = new int[11];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 2;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 4;
        positions[10] = 4;
        return positions;
    }

    /**
     * Prints toString, then one "index: code" line per microcode entry.
     */
    public String getDisplayString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(toString()).append('\n');
        int codes[] = getMicrocodes();
        for(int i = 0; i < codes.length; i++)
            stringbuilder.append(i).append(": ").append(codes[i]).append('\n');

        return stringbuilder.toString();
    }
}
