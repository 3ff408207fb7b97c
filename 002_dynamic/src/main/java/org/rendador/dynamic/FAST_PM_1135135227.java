/*
 * Emulates four protected-mode instructions as one 4-byte block: POP edx, POP ecx, POP ebx and a
 * 32-bit RET. Popped values and the stack pointer stay in locals. The processor is written only
 * when all four finish or, on a fault, for the instructions before the one that faulted. Each read
 * that can fault comes before esp is advanced for that instruction, so at every catch the local
 * esp is the stack pointer as it stood before the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1135135227
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_1135135227()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int ret_addr=4;
        Segment ss;
        int esp, reg0;
        int edxValue, ecxValue, ebxValue;
        ss = cpu.ss;
        int nextLinear;
        esp = cpu.esp;

        //POP edx
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);           //(throws) POP_O32_A32_ss_esp
        } catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        edxValue = reg0;
        // Only after the read has succeeded is esp moved past the popped value. If the next read
        // throws, its catch commits this esp.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        //POP ecx
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);           //(throws) POP_O32_A32_ss_esp
        } catch (ProcessorException e)
        {
            // commit the instructions completed before the fault
            cpu.eip += 1;
            cpu.esp = esp;
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        ecxValue = reg0;
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        //POP ebx
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);           //(throws) POP_O32_A32_ss_esp
        } catch (ProcessorException e)
        {
            // A fault on the third POP means two one-byte POPs are done, so eip moves 2 bytes and
            // edx and ecx are committed. ebx keeps its old value.
            cpu.eip += 2;
            cpu.esp = esp;
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        ebxValue = reg0;
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        //RET o32
        try {
            nextLinear = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);      //(throws) RET_O32_A32_ss_esp
        } catch (ProcessorException e)
        {
            // A fault on the RET commits all three POPs and leaves eip at the RET itself, offset
            // 3.
            cpu.eip += 3;
            cpu.esp = esp;
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            cpu.handleProtectedModeException(e);
            return ret_addr;
        }
        // The RET's stack adjustment is applied only after the return address was read. Its target
        // replaces eip instead of advancing it.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp);
        cpu.eip = nextLinear;
        cpu.esp = esp;
        cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);

        // Returns ret_addr, fixed at 4 like getX86Count, whether or not a fault was handled.
        return ret_addr;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[]{516,209,10,516,205,10,516,200,10,2,475};
    }

    public int[] getPositions()
    {
        // Entries pair with the microcodes by index and give the byte offset where each one's
        // instruction ends: 1, 2 and 3 for the POPs and 4 for the RET. The fault paths add these
        // same offsets to eip.
        return new int[]{1,1,1,2,2,2,3,3,3,4,4};
    }
}
