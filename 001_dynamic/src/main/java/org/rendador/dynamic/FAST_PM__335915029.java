/*
 * Runs a fixed three-step protected-mode sequence against the stack segment: two reads through
 * reg0_hef_POP_O32_A32_ss_esp, each followed by an esp update, then an eip_hef_RET_O32_A32_ss_esp
 * read that supplies the new eip. Results stay in locals until an exit, so the processor is
 * written only at the end or in the catch of the step that throws. That catch commits the earlier
 * steps' registers, moves eip to the faulting step and hands the exception to the processor.
 * getMicrocodes and getPositions are parallel arrays, and getDisplayString prints the first of
 * them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__335915029 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // The same value is returned from every exit, whether the block completes or faults.
        int ret = 3;
        int _esp0;
        int _esp1;
        int _esp2;
        int _ecx0;
        int _ecx2;
        int _eax0;
        int _eax1;
        int _eip2;
        int _eip3;
        // ss and esp are read once here, and each later step works from the previous step's local
        // esp, because cpu.esp is not updated until an exit.
        Segment seg0 = cpu.ss;
        int addr0 = cpu.esp;
        try
        {
            _ecx2 =  ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Nothing has been committed yet, so eip stays at the block start (+0) before the
            // fault is raised.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        _esp0 =  ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, addr0));
        try
        {
            _eax1 =  ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, _esp0);
        }
        catch (ProcessorException e)
        {
            // The first step completed, so its ecx and esp are written back and eip advances by 1
            // to the second step.
            _ecx0 =  ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_ecx2);
            cpu.esp = _esp0;
            cpu.ecx = _ecx0;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        _esp1 =  ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, _esp0));
        try
        {
            _eip2 =  ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0, _esp1);
        }
        catch (ProcessorException e)
        {
            // Both earlier steps completed, so eax, ecx and esp are all committed and eip advances
            // by 2 to the third step.
            _eax0 =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_eax1);
            _ecx0 =  ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_ecx2);
            cpu.esp = _esp1;
            cpu.ecx = _ecx0;
            cpu.eax = _eax0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        _eip3 = _eip2;
        _eax0 =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_eax1);
        _ecx0 =  ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_ecx2);
        _esp2 =  ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0, _esp1);
        // On success eip is replaced outright by the read value rather than advanced by
        // getX86Length.
        cpu.eip = _eip3;
        cpu.esp = _esp2;
        cpu.ecx = _ecx0;
        cpu.eax = _eax0;
        return ret;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Entry i is paired with entry i of getPositions (eight entries each), and the positions run 1
     * to 3, matching getX86Count.
     */
    public int[] getMicrocodes()
    {
        return new int[] { 516, 205, 10, 516, 155,
            10, 2, 475 };
    }

    public int[] getPositions()
    {
        return new int[] { 1, 1, 1, 2, 2,
            2, 3, 3 };
    }

    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int mcodes[] = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            result.append(i).append(": ").append(mcodes[i]).append('\n');

        return result.toString();
    }
}
