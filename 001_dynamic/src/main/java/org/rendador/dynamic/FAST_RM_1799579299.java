/*
 * Executes three real-mode instructions covering 5 bytes: push BX, push ES, then write a return
 * address and jump. Each stack write has its own try block. On a fault, the catch sets ESP to
 * account for the pushes already done, advances eip to the faulting instruction and passes the
 * exception to the Processor. On the success path, ESP and eip are written only after all three
 * writes succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1799579299 extends RealModeTemplateBlock {

    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment ss = cpu.ss;
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        int esp = cpu.esp;
        try {
            // The write uses the unchanged ESP, and ESP is lowered in a later step. A fault here
            // therefore leaves ESP alone and adds 0 to eip, so the block restarts.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bx, esp);
        }
        catch(ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        Segment es = cpu.es;
        int espAfterFirstPush;
        try {
            // ESP after the first push is computed inline here and reused by the call and the
            // success path.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    espAfterFirstPush = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp));
        }
        catch(ProcessorException pe) {
            // commit the state of the instructions already completed
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            // The BX push is one byte, so eip moves 1 and resumes at the ES push.
            cpu.eip++;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int espAfterSecondPush = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterFirstPush);
        // The return address is eip plus 5, the byte just past the call.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterSecondPush, returnEip);
        }
        catch(ProcessorException pe) {
            cpu.esp = espAfterSecondPush;
            // Both one-byte pushes are committed, and eip += 2 points at the call.
            cpu.eip += 2;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        // ESP is lowered for the call only after its stack write succeeded.
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterSecondPush);
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65392));
        cpu.esp = espAfterCall;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * There are 8 entries, parallel to getPositions. Slot 6 holds the call's immediate 65392, the
     * same value used in execute.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[8];
        codes[0] = 25;
        codes[1] = 4;
        codes[2] = 67;
        codes[3] = 4;
        codes[4] = 2;
        codes[5] = 13;
        codes[6] = 65392;
        codes[7] = 28;

        return codes;
    }

    /**
     * Offsets 1, 2 and 5 mark the ends of the three instructions and match the eip advances of 1
     * and 2 on the fault paths.
     */
    public int[] getPositions()
    {
        int[] codes = new int[8];
        codes[0] = 1;
        codes[1] = 1;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 5;
        codes[5] = 5;
        codes[6] = 5;
        codes[7] = 5;

        return codes;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }
}
