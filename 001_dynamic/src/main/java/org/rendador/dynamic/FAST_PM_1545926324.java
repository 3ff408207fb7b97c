/*
 * Runs two x86 instructions spanning 7 bytes: eax takes the value of ebx, then a call with
 * immediate 7797 writes the return address to the ss stack and moves eip. The stack write comes
 * first, and registers are assigned only after every step of the call succeeds. On a fault, only
 * the completed move into eax is committed before the exception is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1545926324 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p0)
    {
        int count=2;
        final int reg0_3; //espOrig
        final Segment seg0_6; //ss
        final int addr0_13_tmp; //tmp
        final int reg0_17; //espResult
        final int reg0_18; //eaxResult
        int eip_new;
        
        seg0_6 = p0.ss;
        reg0_3 = p0.esp;
        // Return address, which is eip plus the block's 7 bytes; it is both written to the stack
        // and used as the call's base.
        addr0_13_tmp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 7);
        try
        {
            // The stack write runs before the new esp or eip is computed, so a fault here leaves
            // esp untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0_6, reg0_3, addr0_13_tmp);
            reg0_18 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(p0.ebx));
            reg0_17 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0_6, reg0_3);
            eip_new = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(p0.cs, addr0_13_tmp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7797));
        }
        catch (ProcessorException e)
        {
            p0.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(p0.ebx));
            // Skips the 2-byte move so eip points at the call that faulted.
            p0.eip += 2;
            p0.handleProtectedModeException(e);
            return count;
        }
        p0.eip = eip_new;
        p0.esp = reg0_17;
        p0.eax = reg0_18;
        return count;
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
        return new int[] { 199,155,2,255,7797,472 };
    }
    
    public int[] getPositions()
    {
        // The values 2 and 7 match the exception-path eip advance and getX86Length.
        return new int[] { 2,2,7,7,7,7 };
    }
    
    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            b.append(i).append(": ").append(microcodes[i]).append('\n');
        return b.toString();
    }
    
}
