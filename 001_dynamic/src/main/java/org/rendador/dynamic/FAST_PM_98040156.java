/*
 * Runs five guest instructions as one block: four register loads followed by a 32-bit call with
 * offset -1946. The loads set EAX from ESI, ECX to 3, EDX from EDI and EBX to 1. The return
 * address, proc.eip + 19, is written to the SS stack before any other step. ESP and EIP are
 * committed only if the whole call succeeds. On a fault the four register moves are still
 * committed and EIP is set to the call instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_98040156 extends ProtectedModeTemplateBlock
{

    public int execute(Processor proc)
    {
        int x86Count = 5;
        Segment seg0 = proc.ss;
        int esp = proc.esp;
        // eip is the address after the 19-byte block. It serves both as the return address written
        // to the stack and as the base for the call offset.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 19);
        int reg0;
        int eax0;
        int ecx0;
        int edx0;
        int ebx0;
        try {
            // The stack write runs first, so a fault here leaves eax0 through ebx0 unset. The
            // catch recomputes all four, which also satisfies Java's definite-assignment rule.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, esp, eip);
            int esi = proc.esi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3);
            ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            int edi = proc.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
            edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            // The new ESP is computed only after the stack write succeeded, and it is held in a
            // local until the end.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, esp);
            Segment cs = proc.cs;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1946);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cs, eip, reg0);
        } catch (ProcessorException pe) {
            int esi = proc.esi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3);
            ecx0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
            int edi = proc.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
            edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
            ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);

            // The register moves precede the call, so they are committed whether the fault came
            // from the stack write or the jump. ESP is not written, leaving proc.esp as it was
            // before the block.
            proc.ebx = ebx0;
            proc.edx = edx0;
            proc.ecx = ecx0;
            proc.eax = eax0;
            // 14 is where the call instruction starts; getPositions ends the fourth instruction at
            // 14.
            proc.eip += 14;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        // All six registers are written together only after every step has succeeded.
        proc.eip = eip;
        proc.esp = esp;
        proc.ebx = ebx0;
        proc.edx = edx0;
        proc.ecx = ecx0;
        proc.eax = eax0;

        return x86Count;
    }

    public int getX86Length()
    {
        return 19;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        int[] array = new int[14];

        array[0] = 0x00ff;
        array[1] = 0x0003;
        array[2] = 0x00cd;
        array[3] = 0x00ff;
        array[4] = 0x0001;
        array[5] = 0x00c8;
        array[6] = 0x00d0;
        array[7] = 0x00d1;
        array[8] = 0x00cc;
        array[9] = 0x009b;
        array[10] = 0x0002;
        array[11] = 0x00ff;
        // -1946 is the same offset execute passes to the call step, so the two must change
        // together.
        array[12] = -1946;
        array[13] = 0x01d8;

        return array;
    }

    public int[] getPositions()
    {
        int[] array = new int[14];

        // Entries step through 5, 10, 12, 14 and 19, one group per instruction, ending at 19, the
        // value getX86Length returns.
        array[0] = 5;
        array[1] = 5;
        array[2] = 5;
        array[3] = 10;
        array[4] = 10;
        array[5] = 10;
        array[6] = 12;
        array[7] = 12;
        array[8] = 14;
        array[9] = 14;
        array[10] = 19;
        array[11] = 19;
        array[12] = 19;
        array[13] = 19;
        return array;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int index = 0; index < uCodes.length; index++)
            builder.append(index).append(": ").append(uCodes[index]).append('\n');
        return builder.toString();
    }

}
