/*
 * Runs a single 5-byte call. It writes the return EIP to the stack at SS:ESP, computes the new
 * ESP, and computes the target EIP from the immediate -13211. All three helpers run inside one
 * try, and cpu.esp and cpu.eip are assigned only after all of them succeed. A fault therefore
 * leaves both registers as they were, apart from the handler's zero adjustment to EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__104432
extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu) {
        int result = 1;
        Segment ss;
        Segment seg = ss = cpu.ss;
        int esp;
        int esp0 = esp = cpu.esp;
        int eipNext;
        // eip0 is built from cpu.eip and the length 5. It serves both as the return address
        // written to the stack and as the base for the call target.
        int eip0 = eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int espNew;
        int eipNew;
        try {
            // push return address, then jump relative
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, esp0, eip0);
            espNew = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            eipNew = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eipNext,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-13211));
        } catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return result;
        }
        cpu.eip = eipNew;
        cpu.esp = espNew;
        return result;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {

        int[] result = new int[4];

              result[0]=	2	;
              result[1]=	255	;
              // This entry holds -13211, the same immediate that execute passes to the target
              // computation.
              result[2]=	-13211	;
              result[3]=	472	;
        return result;
    }


    public int[] getPositions() {
        int[] result = new int[4];

              result[0]=	5	;
              result[1]=	5	;
              result[2]=	5	;
              result[3]=	5	;
        return result;
    }

}
