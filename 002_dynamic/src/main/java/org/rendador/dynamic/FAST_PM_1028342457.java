/*
 * Runs three x86 instructions totalling 9 bytes: ESI copied to EAX, EDI copied to EDX, then a
 * 32-bit CALL. The CALL's stack write runs first inside the try, and the two copies are held in t3
 * and t4. The copies are written back even when the CALL faults. ESP and EIP change only on
 * success.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1028342457 extends ProtectedModeTemplateBlock {
    public int execute(Processor p) {
        int nextTraceElement = 0;

        Segment t0;
        int t1;
        int t2;
        int t3;
        int t4;

        t0 = p.ss;
        t1 = p.esp;
        t2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 9);
        try {
            // The pushed return address is EIP+9, e.g. 0x1009 for an EIP of 0x1000.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(t0, t1, t2);

            t3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi));
            t4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(p.edi));

            t1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(t0, t1);
            t2 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(p.cs, t2, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-468));
        } catch(ProcessorException e) {
            // The two copies cannot fault and finish before the CALL, so they are redone and
            // committed here.
            t3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi));
            p.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(p.edi));

            p.eax = t3;

            // Both copies end at byte 4 (see getPositions), so EIP is left on the CALL that
            // faulted, e.g. 0x1004 for a block at 0x1000.
            p.eip += 4;

            p.handleProtectedModeException(e);
            return nextTraceElement +3;
        }
        // Registers are written only after the push, ESP update and target all succeed.
        p.eip = t2;

        p.esp = t1;
        p.edx = t4;
        p.eax = t3;

        // Three instructions, matching getX86Count.
        return nextTraceElement +3;
    }

    public int getX86Length()                                                                    { return 9; }

    public int getX86Count()                                                                     { return 3; }

    public int[] getMicrocodes()                                                                 { return new int[] {204, 155, 208, 209, 2, 255, -468, 472}; }

    /**
     * The copies end at bytes 2 and 4, and the CALL's four microcodes end at byte 9.
     */
    public int[] getPositions()                                                                  { return new int[] {2, 2, 4, 4, 9, 9, 9, 9}; }
}
