/*
 * Runs a single 5-byte protected-mode 32-bit relative CALL with displacement -14315. It pushes the
 * return address to SS:ESP, computes the lowered ESP, and forms the target from the return address
 * and displacement under a CS check. cpu.eip and cpu.esp are written only after all three steps
 * succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__138656 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int u = 1;
            Segment SS = cpu.ss;
            int ESP = cpu.esp;
            // The return address is the byte just past this 5-byte call.
            int EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);

            try {
                // The stack write comes first and ESP is still a local, so a fault here leaves
                // cpu.esp unchanged.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(SS, ESP, EIP);
                ESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(SS, ESP);
                EIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, EIP,
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-14315));
            } catch (ProcessorException e) {
                // The call is the only instruction, so a fault commits nothing and leaves eip at
                // the block start.
                cpu.eip += 0;

                cpu.handleProtectedModeException(e);
                return u;
            }
            cpu.eip = EIP;
            cpu.esp = ESP;
        return u;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[4];
        codes[0] = 2;
        codes[1] = 255;
        codes[2] = -14315;
        codes[3] = 472;
        return codes;
    }

    public int[] getPositions() {
        int[] pos = new int[4];
        pos[0] = 5;
        pos[1] = 5;
        pos[2] = 5;
        pos[3] = 5;
        return pos;
    }
}
