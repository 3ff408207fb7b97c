/*
 * Executes five stack instructions in one call: going by its helpers, 32-bit pops into EDI, ESI,
 * ECX and EBX, followed by a 32-bit return. Each stack read goes through a helper that can throw
 * ProcessorException, and the stack pointer after each pop is passed along through locals. A fault
 * at any step commits the registers already popped, the stack pointer reached so far and an eip
 * advanced by the instructions completed, then calls handleProtectedModeException. On success eip
 * takes the popped return address, and 5 is returned.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__662700611 extends ProtectedModeTemplateBlock
{
    public  int execute(Processor cpu)
    {
        int count = 5;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEdi;
        try
        {
            // The value is read before esp moves; the new esp is computed separately from the same
            // snapshot.
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // esp after the EDI pop, used as the base for the ESI read and committed if that read
        // faults.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch (ProcessorException e)
        {
            // commit the registers popped before the fault
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            cpu.esp = espAfterEdi;
            // Each instruction is one byte long (getPositions runs from 1 to 5), so eip advances
            // by the number of pops finished: 1 here, rising to 4 before the return.
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch (ProcessorException e)
        {
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            cpu.esi = newEsi;
            cpu.esp = espAfterEsi;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        }
        catch (ProcessorException e)
        {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            cpu.esi = newEsi;
            cpu.esp = espAfterEcx;
            cpu.ecx = newEcx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));
        int returnEip;
        try
        {
            // The return address is read from the stack top left after the four pops.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        }
        catch (ProcessorException e)
        {
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            cpu.esi = newEsi;
            cpu.esp = espAfterEbx;
            cpu.ebx = newEbx;
            cpu.ecx = newEcx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // esp past the return address; the whole sequence has succeeded at this point, so all
        // registers are stored together.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.ecx = newEcx;
        return count;
    }

    public int getX86Length()
    {
     // Five one-byte instructions, so the byte length equals the instruction count.
     return 5;   
    }

    public int getX86Count()
    {
     return 5;   
    }

    public int[] getMicrocodes()
    {
     return new int[]{0x00000204,0x000000ce,0x0000000a,0x00000204,0x000000cf,0x0000000a,0x00000204,0x000000cd,0x0000000a,0x00000204,0x000000c8,0x0000000a,0x00000002,0x000001db,};
    }

    public int[] getPositions()
    {
     // 14 entries paired with getMicrocodes, three for each pop and two for the return, ending at
     // offset 5.
     return new int[]{0x00000001,0x00000001,0x00000001,0x00000002,0x00000002,0x00000002,0x00000003,0x00000003,0x00000003,0x00000004,0x00000004,0x00000004,0x00000005,0x00000005,};
    }
        
}
