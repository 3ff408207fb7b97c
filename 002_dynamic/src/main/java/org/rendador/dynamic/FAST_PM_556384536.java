/*
 * Runs a fixed protected-mode sequence that pushes EBX and then EDX on the SS stack, copies EAX
 * into EDX, and calls a target computed from the return address and an offset of -105. ESP, EDX
 * and EIP are held in locals and written to the Processor together at the end. Each fault path
 * first stores just the state the completed steps produced, then hands the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_556384536 extends ProtectedModeTemplateBlock
{
    public FAST_PM_556384536()
    {
    }

    /**
     * addr0 serves as the working stack pointer through both pushes and the call. cpu.esp is not
     * touched until a fault or the end, so a failed push leaves ESP at the last completed push.
     */
    public int execute(Processor cpu)
    {
        int exceptionCount = 4;
        int old_eip;
            Segment seg0 ;
            int reg0 ;
            int addr0 ;
            int eip ;
            int newEdx ;
            int newEsp ;
            int callOffset ;
            int callTarget ;
            seg0 = cpu.ss;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
            addr0 = cpu.esp;
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, addr0);
            } catch (ProcessorException e)
            {
                // A fault on the first push changes nothing, so EIP and ESP keep their entry
                // values.
                old_eip = 0;
                cpu.eip += old_eip;
                cpu.handleProtectedModeException(e);
                return exceptionCount;
            }
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr0);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, addr0);
            } catch (ProcessorException e)
            {
                // The first push is complete, so ESP takes its updated value and EIP moves one
                // byte, past that push only.
                cpu.esp = addr0;
                cpu.eip++;
                cpu.handleProtectedModeException(e);
                return exceptionCount;
            }
            addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr0);
            // The return address written by the call is cpu.eip plus 9, the address after the
            // whole sequence.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, eip);
                newEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
                newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(newEdx);
                newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, addr0);
                callOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-105);
                callTarget = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, callOffset);
            } catch (ProcessorException e)
            {
                // The catch recomputes the same EDX value, because an old_eip of 4 places EIP past
                // that copy, so the copy must already be visible.
                old_eip = 4;
                newEdx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
                newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(newEdx);
                cpu.esp = addr0;
                cpu.edx = newEdx;
                cpu.eip += old_eip;
                cpu.handleProtectedModeException(e);
                return exceptionCount;
            }
            // All three registers are set only after every step succeeded, and EIP takes the
            // computed call target rather than the return address.
            cpu.eip = callTarget;
            cpu.esp = newEsp;
            cpu.edx = newEdx;
        return exceptionCount;
    }
    
    /**
     * Equals the advance used for the return address in execute.
     */
    public int getX86Length()
    {
        return 9;
    }

    /**
     * Same value that execute returns as exceptionCount.
     */
    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[] 
        {
            199, 514, 220, 514, 152, 209, 2, 255,
            -105, 472
        };
    }

    /**
     * Entries pair with getMicrocodes by index, ten each. The values 1, 4 and 9 match the EIP
     * advances used on the fault paths and for the return address.
     */
    public int[] getPositions()
    {
        return new int[] 
        {
            1, 1, 2, 2, 4, 4, 9, 9, 
            9, 9
        };
    }
}
