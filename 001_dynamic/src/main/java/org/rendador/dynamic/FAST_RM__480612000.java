/*
 * Emulates a fixed seven-byte run of five real-mode x86 instructions on a Processor. AX takes BX,
 * DX takes ES, a word is popped into ES, another into BX, and a near return pops the new EIP.
 * execute keeps new register values in locals and writes them back only at the end. Each stack
 * access that can throw has its own fallback: it commits only the instructions already finished,
 * moves EIP to the byte offset of the failing one, and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__480612000 extends RealModeTemplateBlock
{
    public FAST_RM__480612000()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        Segment es = cpu.es;
        int esValue;
        try {
            // Reading ES can throw. When it does, only the two-byte move of BX into AX has
            // finished, so the handler commits AX alone and moves EIP two bytes past the block
            // start.
            esValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
        }
        catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
            cpu.eip += 2;

            cpu.handleRealModeException(e);
            return 5;
        }

        // pop into ES
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        Segment newEs;
        try {
            // The pop reads at SS:ESP and feeds a store into ES that can itself throw. ESP is not
            // advanced until later, so a fault here leaves SP as it was on entry.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), es);
        }
        catch (ProcessorException e) {
            // Both register moves have finished but the ES pop has not, so AX and DX are committed
            // and EIP points at offset 4.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
            cpu.eax = newEax;
            cpu.eip += 4;

            cpu.handleRealModeException(e);
            return 5;
        }

        // pop into BX
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        int bxValue;
        try {
            bxValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1);
        }
        catch (ProcessorException e) {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx));
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);

            // The ES pop is complete, so the new ES and esp1 are committed along with AX and DX,
            // and EIP lands on the BX pop at offset 5.
            cpu.es = newEs;
            cpu.esp = esp1;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 5;

            cpu.handleRealModeException(e);
            return 5;
        }

        // near return
        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
        int returnEIP;
        try {
            // The return address is read at esp2, the stack pointer after both pops.
            returnEIP = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp2);
        }
        catch (ProcessorException e) {
            int ebx = cpu.ebx;
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
            // BX is also complete here, so EIP points at the one-byte return at offset 6.
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, bxValue);

            cpu.es = newEs;
            cpu.esp = esp2;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 6;

            cpu.handleRealModeException(e);
            return 5;
        }

        int ebx = cpu.ebx;
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, bxValue);
        // newEsp steps esp2 past the return address word, which removes three words from the stack
        // in total.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp2);

        // save registers to memory
        cpu.es = newEs;
        // EIP is replaced by the popped return address rather than advanced from the block start.
        cpu.eip = returnEIP;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;

        // Every exit path returns 5, the same value as getX86Count.
        return 5;
    }

    public int getX86Length()
    {
        // The largest offset in getPositions equals this length.
        return 7;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Twelve entries, paired index by index with the twelve offsets returned by getPositions.
        return new int[] { 25, 12, 67, 42, 11, 55, 10, 11, 15, 10, 2, 32 };
    }

    public int[] getPositions()
    {
        // Offsets never decrease and run from 2 to 7. The fault paths in execute use 2, 4, 5 and 6
        // as their EIP steps.
        return new int[] { 2, 2, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7 };
    }

    public String getDisplayString()
    {
        // Produces toString followed by one line per micro-op in the form index, colon, value. For
        // example, the first line is 0: 25.
        StringBuilder uopDisplay = new StringBuilder();
        int[] microcodes;

        uopDisplay.append(toString()).append('\n');
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            uopDisplay.append(i).append(": ").append(microcodes[i]).append('\n');

        return uopDisplay.toString();
    }
}
