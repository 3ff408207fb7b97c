/*
 * Executes four protected-mode instructions as a single block. EDI takes EAX's value, EBX and BP
 * are written to two fixed DS addresses as a dword and a word, and a call saves the return EIP on
 * the SS stack before jumping to the immediate 49251. Intermediate values stay in locals until
 * every ProtectedModeUCodeStaticMethods step succeeds, and then EIP, EDI and ESP are stored
 * together. On a fault, the catch commits EDI and sets EIP to the start of the failing instruction
 * before the Processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1319818296 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1319818296()
    {
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int execute(Processor cpu)
    {
        // The same count is returned whether the block completes or faults.
        int result = 4;
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try
        {
            // A failure here still commits EDI and moves EIP by 2, the end of the first
            // instruction in getPositions.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, ebxValue);
        }
        catch (ProcessorException e)
        {
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.edi = faultEdi;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return result;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address for the word store starts from MEM_RESET's return value rather than 0.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int bpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg1, addr1, bpValue);
        }
        catch (ProcessorException e)
        {
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.edi = faultEdi;
            // EIP moves to offset 8, the start of the word store. Memory written by the dword
            // store is not undone.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return result;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The return address is the block start plus 20, the total length reported by
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int newEsp;
        int newEdi;
        int targetEip;
        try
        {
            // The stack write happens first. If it or any later helper in this block throws, ESP
            // keeps its old value.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49251));
        }
        catch (ProcessorException e)
        {
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = faultEdi;
            // Offset 15 is where the call begins, according to getPositions.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return result;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All three registers change only after the call step fully succeeded.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.esp = newEsp;
        return result;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        int[] codes = getMicrocodes();

        s.append(this.toString()).append('\n');
        for (int k = 0; k < codes.length; k++)
            s.append(k).append(": ").append(codes[k]).append('\n');

        return s.toString();
    }

    public int[] getMicrocodes()
    {
        // Builds a new 18-entry array on every call, parallel to getPositions.
        return new int[] {
            152, 206, 199, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 49251, 472,
        };
    }

    public int[] getPositions() {
        // Entry k gives the end offset of the instruction that owns microcode k, in bytes from the
        // block start: 2, 8, 15, 20.
        return new int[] {
            2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20,
        };
    }
}
