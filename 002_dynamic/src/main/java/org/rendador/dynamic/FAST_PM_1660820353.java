/*
 * Executes a seven-byte protected-mode pair: EAX takes the value loaded from ECX, then a 32-bit
 * near call pushes the return address on ss:esp and jumps to a target the helper computes from cs,
 * that address and the immediate 19972. Results stay in locals until every step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1660820353 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment _sp0000 = cpu.ss;
        int _sp0 = cpu.esp;
        // Address after the whole block, pushed as the return address and fed to the call-target
        // helper.
        int _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int _eax0, _esp0, _eip1, _ecx0;
        Segment _cs0;
        try {
            // Doing the stack write before any other step lets a write fault reach the catch while
            // esp and eip are still unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(_sp0000, _sp0, _eip0);
            _ecx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            _eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_ecx0);
            _esp0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(_sp0000, _sp0);
            _cs0 = cpu.cs;
            _eip1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(_cs0, _eip0, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19972));
        } catch (ProcessorException e) {
            // Because the register copy finished before the faulting call, its EAX value is still
            // written back and eip is advanced two bytes, past that copy only.
            _ecx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_ecx0);
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // These three stores run only when the whole try block completed.
        cpu.eip = _eip1;
        cpu.esp = _esp0;
        cpu.eax = _eax0;
        return 2;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            203, 155, 2, 255, 19972, 472, 
        };
    }

    /**
     * Offsets line up index by index with getMicrocodes: two entries at 2 for the first
     * instruction, four at 7 for the call.
     */
    public int[] getPositions()
    {
        return new int[] {
            2, 2, 7, 7, 7, 7, 
        };
    }
}
