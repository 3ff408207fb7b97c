package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block for two x86 instructions (5 bytes): a 2-byte move of EDX into EAX, then a 3-byte
 * indirect call through the dword at SS:ESP.
 */
public class FAST_PM_1361615637 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1361615637()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        Segment ss;
        Segment seg0;
        int esp;
        int addr0;
        int target;
        int eax;
        int newEsp;
        int newEip;

        // microcode template: -- begin 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = cpu.esp);
        try{
        target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        // The return address pushed is the block start plus all 5 bytes, so the return lands after
        // the call, the last instruction.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(ss, esp, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5));
        // The move into EAX comes before the call, so it is committed on the fault path too.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(ss, esp);
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(cpu.cs, target);
        }catch(ProcessorException __pe){
                // On a fault EAX still receives EDX and EIP moves 2 bytes, past the move to the
                // call, while ESP and EIP from the call are discarded.
                int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        cpu.eax = faultEax;
        cpu.eip += 2;
            cpu.handleProtectedModeException(__pe);
            return 2;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // microcode template: -- end 
        cpu.eip = newEip;
        // ESP is committed only after the stack write succeeded, so a faulting push leaves the
        // stack pointer unchanged.
        cpu.esp = newEsp;
        cpu.eax = eax;

        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] u = new int[8];
        u[0] = 220;
        u[1] = 155;
        u[2] = 2;
        u[3] = 5;
        u[4] = 311;
        u[5] = 169;
        u[6] = 351;
        u[7] = 0;
        return u;
    }

    public int[] getPositions()
    {
        int[] p = new int[8];
        p[0] = 2; p[1] = 2; p[2] = 5;
        p[3] = 5; p[4] = 5; p[5] = 5;
        p[6] = 5; p[7] = 5;
        return p;
    }
}
