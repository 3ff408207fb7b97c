/*
 * Runs three instructions spanning 12 bytes. It writes EDI as a 32-bit value to SS at ESP, writes
 * EDI again at ESP plus 4, then jumps with a 32-bit relative displacement of 218. ESP is read once
 * into a local and never written back, so both stores share one base and the register itself is
 * unchanged. Each store and the jump has its own catch, which moves eip to the start of the
 * faulting instruction before handing the exception to cpu. Only the last line commits the new
 * eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1761943058 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment internalCopy0;
        Segment internalCopy1;
        int internalCopy2;
        int internalCopy3;
        int internalCopy4;
        int internalCopy5;
        int internalCopy9;
        int internalCopy10;
        internalCopy0 = cpu.ss;
        internalCopy1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(internalCopy0);
        internalCopy2 = cpu.esp;
        internalCopy3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, internalCopy2);
        internalCopy4 = cpu.edi;
        internalCopy5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(internalCopy4);
        try
        {
            // The first store starts at byte 0, so its catch leaves eip where it is.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(internalCopy1, internalCopy3, internalCopy5);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, internalCopy2);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // The second address is built again from the start. MEM_RESET supplies the starting value
        // that the first store took as 0, then ESP and the 8-bit displacement 4 are added. For
        // example, ESP 0x1000 gives a store at 0x1004.
        internalCopy1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(internalCopy0);
        internalCopy3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        internalCopy3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(internalCopy3, internalCopy2);
        internalCopy3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(internalCopy3, 4);
        internalCopy5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(internalCopy4);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(internalCopy1, internalCopy3, internalCopy5);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), internalCopy2), 4);
            // The second store begins at byte 3, the first change in getPositions. eip is moved
            // there so the fault points at this store, with the first store already done.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        internalCopy0 = cpu.cs;
        internalCopy9 = cpu.eip;
        // The base for the 218 displacement is eip advanced by the whole block length 12, which is
        // the address just past the jump.
        internalCopy9 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(internalCopy9, 12);
        internalCopy10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(218);
        try
        {
            internalCopy10 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(internalCopy0, internalCopy9, internalCopy10);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The jump starts at byte 7. A fault here leaves both stores in memory and points eip
            // at the jump.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = internalCopy10;
        // Returns 3 on every path, matching getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        return 12;
    }
    
    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {208, 5, 311, 161, 0, 208, 5, 311, 3, 4, 161, 0, 2, 255, 218, 430};
    }

    public int[] getPositions()
    {
        return new int[] {3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12};
    }
}
