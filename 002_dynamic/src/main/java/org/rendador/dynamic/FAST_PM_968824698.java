/*
 * Runs a two-instruction x86 sequence: it loads 975 into EAX, then makes a near call that pushes
 * the return address eipNext onto the SS stack and jumps relative to it. All updates are kept in
 * locals inside one try. If the push, the ESP update or the target calculation faults, only the
 * EAX load is committed before the exception is handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_968824698 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int x86Count = 2;
        Segment ss = proc.ss;
        int esp = proc.esp;
        // This return address lies 10 bytes past eip, at the end of the block.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 10);

        int eaxres;
        int espres;
        int newEip;
        try
        {
            // push the return address, then take the call
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eipNext);
            eaxres = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(975));
            // The new ESP is computed only after the stack write has returned.
            espres = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // Under x86 relative-call rules the target is eipNext + 51078.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, eipNext,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51078));
        }
        catch (ProcessorException e)
        {
            // EAX is still set on a fault because its load comes before the call; eip += 5 then
            // points at the call, which starts at offset 5 in getPositions.
            proc.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(975));
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // eip, esp and eax are written only after every step in the try has returned.
        proc.eip = newEip;
        proc.esp = espres;
        proc.eax = eaxres;
        return x86Count;
    }

    public int getX86Length()
    {
        // This matches the 10 passed to EIP_UPDATE and the last entry of getPositions.
        return 10;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int [] getMicrocodes()
    {
        int [] microcodes = new int [7];
        microcodes[0] = 255;
        microcodes[1] = 975;
        microcodes[2] = 155;
        microcodes[3] = 2;
        microcodes[4] = 255;
        microcodes[5] = -14458;
        microcodes[6] = 472;
        return microcodes;
    }

    public int [] getPositions()
    {
        // It has two distinct values, 5 and 10, matching getX86Count 2.
        int [] positions = new int [7];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 10;
        positions[4] = 10;
        positions[5] = 10;
        positions[6] = 10;
        return positions;
    }
}
