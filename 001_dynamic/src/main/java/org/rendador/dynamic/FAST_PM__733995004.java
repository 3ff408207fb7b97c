/*
 * Executes a fixed run of five guest instructions in protected mode: it pushes a return address,
 * copies ESI, EBP and EDI into EAX, ECX and EDX, loads 8 into EBX, and makes a relative call.
 * execute computes each new register value into locals and writes them to the Processor only after
 * the whole try block succeeds. On a fault, the catch path commits just the register moves. The
 * getters report the fixed length, the instruction count and two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__733995004 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        final int x86Count = 5;

        Segment p25 = cpu.ss;
        int p26 = cpu.esp;
        // The return address is the current eip plus the block's full 16-byte length; it is both
        // pushed and used as the base for the call target.
        int p0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);

        int o0;
        int o1;
        int o2;
        int o3;
        int i4a;
        int c0;
        try
        {
            // p25 and p26 are the ss and esp captured above, so this stack write and the esp
            // computed below agree on the same stack top.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(p25, p26, p0);
            o0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            o1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            o2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            o3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            i4a = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(p25, p26);
            // The new eip comes from the code segment, the return address p0 and the relative
            // displacement -1892.
            c0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, p0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1892));
        }
        catch (ProcessorException e)
        {
            // commit the register moves that precede the faulting call
            int i0b = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int i1b = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp));
            int i2b = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));

            // On a fault only the four register moves are committed, and esp stays as it was. eip
            // then advances by 11, the position getPositions gives before its last group of
            // entries, and the exception is dispatched.
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            cpu.edx = i2b;
            cpu.ecx = i1b;
            cpu.eax = i0b;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // Nothing reaches cpu on the normal path until every step above has succeeded, so the
        // commit here is all or nothing.
        cpu.eip = c0;
        cpu.esp = i4a;
        cpu.ebx = o3;
        cpu.edx = o2;
        cpu.ecx = o1;
        cpu.eax = o0;

        return x86Count;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        int u[] = new int[13];
        u[0] = 255;
        u[1] = 8;
        u[2] = 200;
        u[3] = 241;
        u[4] = 205;
        u[5] = 208;
        u[6] = 209;
        u[7] = 204;
        u[8] = 155;
        u[9] = 2;
        u[10] = 255;
        u[11] = -1892;
        u[12] = 472;
        return u;
    }

    /**
     * Entry i pairs with microcode i. The values never decrease and end at 16, which matches
     * getX86Length.
     */
    public int[] getPositions()
    {
        int u[] = new int[13];
        u[0] = 5;
        u[1] = 5;
        u[2] = 5;
        u[3] = 7;
        u[4] = 7;
        u[5] = 9;
        u[6] = 9;
        u[7] = 11;
        u[8] = 11;
        u[9] = 16;
        u[10] = 16;
        u[11] = 16;
        u[12] = 16;
        return u;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i=0; i<u.length; i++)
            sb.append(i).append(": ").append(u[i]).append('\n');
        return sb.toString();
    }
}
