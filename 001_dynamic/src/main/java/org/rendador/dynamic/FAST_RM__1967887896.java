/*
 * Pops a word from SS:SP into SI and then executes a return that pops the new eip and releases 2
 * more bytes of stack. There are two stack reads, each with its own catch. A fault in the second
 * read commits the finished pop and moves eip past its single byte. Nothing reaches the processor
 * until both reads succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1967887896 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int start = 0;
        int count = 2;
        Segment t0;
        t0 = cpu.ss;
        int t1;
        t1 = cpu.esp;
        int t2;
        try {
            // The first stack read happens before any cpu field changes, so a fault here needs no
            // rollback.
            t2 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(t0, t1);
        } catch (ProcessorException e) {
            cpu.eip += start;
            cpu.handleRealModeException(e);
            return count;
        }
        int t3;
        t3 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t1);
        int t4;
        // t4 is the stack pointer after the pop, and the return reads its address from it.
        t4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(t3);
        int t5;
        try {
            t5 = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(t0, t4);
        } catch (ProcessorException e) {
            // When the return faults, the pop is already done, so SI and SP take their popped
            // values and eip moves past the 1-byte pop.
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, t2);
            cpu.esp = t4;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return count;
        }
        int t6;
        t6 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2);
        int t7;
        // The new SP starts from t4 and releases the immediate 2 bytes in addition to the return
        // address.
        t7 = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(t6, t4);
        int t8;
        t8 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, t2);
        // eip is set to the loaded return address, not advanced by the block length.
        cpu.eip = t5;
        cpu.esi = t8;
        cpu.esp = t7;
        return count;
    }

    /**
     * Four bytes: a 1-byte pop and a 3-byte return, matching positions 1 and 4.
     */
    public int getX86Length() { return 4; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] { 11, 40, 10, 2, 13, 2, 114 }; }
    public int[] getPositions() { return new int[] { 1, 1, 1, 4, 4, 4, 4 }; }
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i<microcode.length; i++)
            str.append(i).append(": ").append(microcode[i]).append('\n');

        return str.toString();
    }
}
