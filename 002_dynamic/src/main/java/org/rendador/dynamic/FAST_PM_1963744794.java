/*
 * Runs one compiled block: it loads a doubleword through the stack segment at an address built
 * from ESP and the immediate 32, then performs a call. The call pushes a return address, sets EAX
 * to a constant, copies ECX into EDX and the loaded value into EBX, and moves EIP to a target
 * derived from CS, the return address and an immediate. Results stay in locals until every step
 * has succeeded. A load fault commits only EAX, while a call fault commits EAX, EDX and EBX.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1963744794 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int start = 4;
        Segment ss = cpu.ss;
        // The load goes through seg0, taken from SS, while the call's push uses ss directly.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = cpu.esp;
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 32);
        int temporary1;
        try
        {
            temporary1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr);
        }
        catch (ProcessorException e)
        {
            // EIP advances by 5, the first offset in getPositions.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2338736));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 32);
            cpu.eax = eax;
            cpu.eip += 5;

            cpu.handleProtectedModeException(e);
            return start;
        }
        // The return address is EIP plus 16, the value getX86Length returns, so it points past the
        // whole block.
        int temporary2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int eax;
        int edx;
        int ebx;
        int newEsp;
        int newEip;
        try
        {
            // The stack write runs first in this try, so a fault here leaves ESP and EIP
            // uncommitted.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, temporary2);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2338736));
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temporary1);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, temporary2, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-85431));
        }
        catch (ProcessorException e)
        {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2338736));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temporary1);
            // The memory reset runs on both the fault path and the success path before registers
            // are written back.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // 11 is the call's offset in getPositions.
            cpu.eip += 11;

            cpu.handleProtectedModeException(e);
            return start;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP is replaced by the call target rather than advanced.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return start;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int [] getMicrocodes()
    {
       // The 16 entries pair index by index with the 16 entries of getPositions.
       return new int [] {255, -20560, 155, 5, 311, 3, 32, 169, 200, 0, 203, 209, 2, 255, -19895, 472};
    }

    public int [] getPositions()
    {
       return new int [] {5, 5, 5, 9, 9, 9, 9, 9, 9, 9, 11, 11, 16, 16, 16, 16};
    }

}
