/*
 * Runs a single 5-byte protected-mode call. It pushes the address just past the instruction onto
 * SS:ESP, computes the new ESP and then the target EIP from CS and the immediate 0xffffe710. EIP
 * and ESP are written back to the Processor together, only after every step has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_107205 extends ProtectedModeTemplateBlock {

    public int execute(Processor pr) {

        int tempInt3;
        int tempInt5a, tempInt5b, tempInt5c;
        int tempInt4a;
        Segment tempSegment1;

        tempSegment1 = pr.ss;
        tempInt4a = pr.esp;
        tempInt3 = pr.eip;
        tempInt5a = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempInt3, 5);
        tempInt3 = tempInt5a;
        // Read as a signed 32-bit displacement, 0xffffe710 is -0x18F0.
        tempInt5b = 0xffffe710;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tempSegment1, tempInt4a, tempInt3);
            tempInt4a = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tempSegment1, tempInt4a);
            tempSegment1 = pr.cs;
            tempInt5c = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(tempInt5b);
            tempInt5a = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(tempSegment1, tempInt3, tempInt5c);
        } catch (ProcessorException e) {
            // Neither ESP nor EIP has been written when a step throws, so EIP moves by 0 and the
            // processor handles the exception; both exits return 1, the instruction count.
            pr.eip = pr.eip + 0;
            pr.handleProtectedModeException(e);
            return 1;
        }
        pr.eip = tempInt5a;
        pr.esp = tempInt4a;

        return 1;
    }
    public int getX86Length() { return 5; }
    public int getX86Count() { return 1; }
    /**
     * Four codes, each paired in getPositions with offset 5, the instruction's full length.
     */
    public int[] getMicrocodes() { return new int[] { 0x2, 0xff, 0xffffe710, 0x1d8 }; }
    public int[] getPositions() { return new int[] { 0x5, 0x5, 0x5, 0x5 }; }

}
