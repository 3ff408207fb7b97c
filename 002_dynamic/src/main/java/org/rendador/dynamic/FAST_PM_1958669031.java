/*
 * Runs one compiled block against a Processor: it sets EAX to 1, pops four doublewords from SS:ESP
 * into EBP, EDI, ESI and ECX in that order, then pops the return target into EIP. Each pop reads
 * its value inside a try, and only after that read succeeds is the advanced ESP derived. All
 * results are held in locals, so registers change only at the end or in a fault handler. Each
 * handler writes back the registers whose steps finished, adds the faulting step's offset to EIP
 * and hands the fault to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1958669031 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, whether it completes or handles a fault, returns start, which is 6, the same
     * value getX86Count returns.
     */
    public int execute(Processor cpu)
    {
        int start = 6;
        // SS and ESP are read once here; later pops chain through the local esp0..esp3 values
        // instead of rereading cpu.esp.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int temporary0;
        try
        {
            temporary0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // A fault on the first pop commits only EAX. EIP advances by 5, the offset
            // getPositions gives to that step.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            cpu.eip += 5;

            cpu.handleProtectedModeException(e);
            return start;
        }
        // ESP is derived apart from the value read, and only once the read has succeeded. For a
        // 32-bit pop from esp 0x1000 the read is at 0x1000 and esp0 becomes 0x1004.
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int temporary1;
        try
        {
            temporary1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
        }
        catch (ProcessorException e)
        {
            // commit the registers popped before the fault
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // EBP gets the first popped value and ESP moves past that one pop; EDI is left
            // untouched because its read faulted.
            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temporary0);
            cpu.esp = esp0;
            cpu.eax = eax;
            cpu.eip += 6;

            cpu.handleProtectedModeException(e);
            return start;
        }
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0));
        int temporary2;
        try
        {
            temporary2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        }
        catch (ProcessorException e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temporary0);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temporary1);
            cpu.ebp = ebp;
            cpu.esp = esp1;
            cpu.eax = eax;
            // The offset grows by one for each completed pop (5, 6, 7, 8, 9), matching the groups
            // in getPositions.
            cpu.eip += 7;

            cpu.handleProtectedModeException(e);
            return start;
        }
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
        int temporary3;
        try
        {
            temporary3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
        }
        catch (ProcessorException e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temporary0);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temporary2);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temporary1);
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp2;
            cpu.eax = eax;
            cpu.eip += 8;

            cpu.handleProtectedModeException(e);
            return start;
        }
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
        int temporary4;
        try
        {
            // The last read takes EIP's new value from the stack after the four pops; its ESP
            // change is only computed on success.
            temporary4 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp3);
        }
        catch (ProcessorException e)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temporary3);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temporary0);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temporary2);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temporary1);
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp3;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 9;

            cpu.handleProtectedModeException(e);
            return start;
        }
        // On success every value is derived first and then stored.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temporary3);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp3);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temporary0);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temporary2);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temporary1);
        // EIP is replaced by the popped target, unlike the fault paths, which add an offset to it.
        cpu.eip = temporary4;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = newEsp;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return start;
    }

    public int getX86Length()
    {
        // This equals the last entry of getPositions, 10.
        return 10;
    }

    public int getX86Count()
    {
        // This matches the six distinct offsets (5 to 10) in getPositions.
        return 6;
    }

    public int [] getMicrocodes()
    {
       // The 17 entries pair index by index with the 17 entries of getPositions.
       return new int [] {255, 1, 155, 516, 257, 10, 516, 206, 10, 516, 207, 10, 516, 205, 10, 2, 475};
    }

    public int [] getPositions()
    {
       return new int [] {5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10};
    }

}
