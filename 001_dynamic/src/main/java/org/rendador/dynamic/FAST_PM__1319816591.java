/*
 * Runs a fixed sequence of four protected-mode instructions. EDI receives EAX's value, EBX is
 * stored as a dword and BP as a word at two constant DS addresses, and a call pushes the return
 * EIP on the SS stack and jumps to an immediate target. execute builds each result in locals
 * through ProtectedModeUCodeStaticMethods. It commits EIP, EDI and ESP only after all three memory
 * steps succeed, and each fault handler commits EDI and moves EIP to the start of the faulting
 * instruction before passing the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1319816591 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1319816591()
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
        // Returned on success and on every fault path alike.
        int result = 4;
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try
        {
            // If this first store fails, EDI from the first instruction is committed and EIP
            // advances 2, its getPositions end, so the exception reports the store itself.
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
        // MEM_RESET's return value seeds this address computation in place of the 0 used for the
        // first store.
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
            // 8 is where the dword store ends per getPositions, so EIP points at the word store.
            // The dword already written to memory stays in place.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return result;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The return address is the block start plus all 20 bytes.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int newEsp;
        int newEdi;
        int targetEip;
        try
        {
            // The push runs before ESP and the target are computed. If any of these steps throws,
            // ESP is left unchanged and EIP moves only by the +15 below.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(49306));
        }
        catch (ProcessorException e)
        {
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = faultEdi;
            // 15 is where the call instruction starts per getPositions.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return result;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers are written only after every helper in the call step has returned.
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
        // Builds a new array on each call. It has 18 entries, parallel to getPositions.
        return new int[] {
            152, 206, 199, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 49306, 472,
        };
    }

    public int[] getPositions() {
        // Entry k is the ending byte offset of the instruction that owns microcode k: 2, 8, 15,
        // 20.
        return new int[] {
            2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20,
        };
    }
}
