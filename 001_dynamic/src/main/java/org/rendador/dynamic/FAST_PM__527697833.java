/*
 * Runs three x86 instructions in protected mode as one block: a 16-bit push of CX, a load of 328
 * into CX, and a 16-bit call whose return address is eip plus the block's 7 bytes. Each step works
 * on local values, and processor registers are written only at the end or inside a catch. A fault
 * therefore keeps only the steps that finished before it.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__527697833 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Every path returns 3, the same count that getX86Count reports.
     */
    public int execute(Processor processor)
    {
        Segment seg0;
        int reg0, reg1, esp_post, esp_call, eip_post;
        int address0;

        seg0 = processor.ss;
        reg0 = reg0_nef_LOAD0_CX_ecx(processor.ecx);
        address0 = processor.esp;
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, address0);
        } catch (ProcessorException pe) {
            // The first push faults before any register changes, so eip stays at the block start
            // when the handler runs.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return 3;
        }     
        esp_post = esp_nef_PUSH_O16_A16_ss_esp(seg0, address0);
        eip_post = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);

        try {
            memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, esp_post, eip_post);
            reg0 = reg0_nef_LOAD0_IW_immediate(328);
            reg0 = ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, reg0);
            esp_call = esp_nef_CALL_O16_A16_ss_esp(seg0, esp_post);
            reg1 = reg0_nef_LOAD0_IW_immediate(4108);
            // The return address is already written at esp_post. The target comes from CS,
            // eip_post and the immediate 4108.
            eip_post = eip_nef_CALL_O16_A16_cs_eip_reg0(processor.cs, eip_post, reg1);
        } catch (ProcessorException pe) {
            reg0 = reg0_nef_LOAD0_IW_immediate(328);
            reg0 = ecx_nef_STORE0_CX_ecx_reg0(processor.ecx, reg0);
            // The push and the CX load are kept. esp reflects only the first push, and eip moves 4
            // bytes, the position getPositions gives before the call's entries.
            processor.esp = esp_post;
            processor.ecx = reg0;
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return 3;
        }     
        processor.esp = esp_call;
        processor.eip = eip_post;
        processor.ecx = reg0;

        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{30, 4, 13, 328, 29, 2, 13, 4108, 28};
    }

    public int[] getPositions()
    {
        return new int[]{1, 1, 4, 4, 4, 7, 7, 7, 7};
    }

    /**
     * Lists toString, then one "index: code" line per microcode; the first line is "0: 30".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
