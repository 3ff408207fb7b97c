/*
 * Runs three x86 instructions compiled into one 9-byte protected-mode block: a copy of ESI into
 * EAX, a copy of EBX into EDX, then a near CALL. The return address (EIP + 9) is pushed at SS:ESP.
 * Every new register value is computed into locals first and written to the Processor only after
 * the push and the target calculation succeed. On a ProcessorException only the two register
 * copies are committed, EIP is moved to the CALL, and the processor's exception handler is
 * invoked.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_770792969 extends ProtectedModeTemplateBlock
{
    public FAST_PM_770792969()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count;
        x86Count = 3;

        int address0, saved_address0;
        int data0;
        Segment seg0;

        seg0 = cpu.ss;
        saved_address0 = cpu.esp;
        address0 = saved_address0;
        // The return address is the end of the block. For example, with EIP at 0x2000 the pushed
        // value is 0x2009.
        data0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int newEax;
        int newEdx;
        int newEsp;
        int newEip;
        try {
            // The push is the first step that can fault, so it runs before any register is
            // assigned.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, address0, data0);
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, saved_address0);
            // The target comes from the return address and the displacement 3173. In the 0x2000
            // example it is 0x2009 + 3173 = 0x2C6E.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, data0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3173));
        } catch (ProcessorException e) {
            // The two copies happen before the CALL and cannot fault, so they are redone here and
            // committed. ESP stays unchanged.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            cpu.eax = eaxValue;
            // Adding 4 skips the two 2-byte copies, so EIP points at the CALL that faulted.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * The block is 9 bytes: two 2-byte instructions followed by a 5-byte CALL. The same end
     * offsets 2, 4 and 9 appear in getPositions.
     */
    public int getX86Length() { return 9; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[8];
        microcodes[0] = 204;
        microcodes[1] = 155;
        microcodes[2] = 199;
        microcodes[3] = 209;
        microcodes[4] = 2;
        microcodes[5] = 255;
        microcodes[6] = 3173;
        microcodes[7] = 472;
        return microcodes;
    }
    public int[] getPositions()
    {
        int[] pos = new int[8];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 9;
        pos[5] = 9;
        pos[6] = 9;
        pos[7] = 9;
        return pos;
    }
}
