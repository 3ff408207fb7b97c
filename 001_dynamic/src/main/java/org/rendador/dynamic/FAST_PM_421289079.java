/*
 * Runs four instructions in byte order. First edi is loaded from eax (bytes 0 to 2). Then esi is
 * stored as a dword at a ds address (to 8), then BP is stored as a word at a second ds address (to
 * 15). Last comes a 32-bit call with immediate 10895 (to 20), which writes the return eip through
 * ss and esp. Register results are held in locals and committed at the end. Each catch commits
 * only the effects of the instructions before the faulting one, moves eip to that instruction's
 * start offset, and passes the exception to the processor. Memory writes take effect when made.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421289079 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int x86counter = 4;
        Segment stat0;
        int stat1;
        int tadep;
        int esp, tesp, tedi1;
        Segment cs, ss, ds;
        int ebp, esi;
        int eip;
        cs = cpu.cs;
        ss = cpu.ss;
        ds = cpu.ds;
        // The registers are read once here, so the stores and the call all see the values from the
        // start of the block.
        ebp = cpu.ebp;
        esp = cpu.esp;
        esi = cpu.esi;
        eip = cpu.eip;
        {
            {
                stat0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                // The address is formed from a zero base plus the immediate.
                tadep = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
                stat1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi);
            }
            try
            {
                // A fault here comes from the second instruction, so the catch commits only the
                // edi move. It does so by rereading cpu.eax.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stat0, tadep, stat1);
            }
            catch(ProcessorException p)
            {
                // commit the state of the instructions before the faulting one, then raise
                int tedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
                cpu.edi = tedi;
                cpu.eip += 2;
                cpu.handleProtectedModeException(p);
                return x86counter;
            }
            {
                stat0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                // MEM_RESET supplies the base for this address in place of the literal 0 used
                // above.
                tadep = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
                stat1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
            }
            try
            {
                // The dword store above has already reached memory and stays even if this store
                // faults.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(stat0, tadep, stat1);
            }
            catch(ProcessorException p)
            {
                int tedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
                cpu.edi = tedi;
                // 8 is where the third instruction starts, matching the position entries for the
                // first store.
                cpu.eip += 8;
                cpu.handleProtectedModeException(p);
                return x86counter;
            }
            // Advancing by the full 20 bytes makes the pushed return address the byte after the
            // block.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 20);
            try
            {
                // The push, the new esp, the edi value and the call target are all produced inside
                // one try. If any of them fails, the catch rebuilds only edi and leaves esp and
                // eip uncommitted.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
                tesp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
                tedi1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
                eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cs, eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10895));
            }
            catch(ProcessorException p)
            {
                int tedi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.edi = tedi;
                // 15 is the start of the call instruction.
                cpu.eip += 15;
                cpu.handleProtectedModeException(p);
                return x86counter;
            }
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            {
                // eip, edi and esp are written only after the call has succeeded.
                cpu.eip = eip;
                cpu.edi = tedi1;
                cpu.esp = tesp;
            }
        }
        return x86counter;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The three immediates used above (2678880, 1889962 and 10895) appear inline in this
        // array.
        return new int[] { 152, 206, 204, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 10895, 472, };
    }

    public int[] getPositions()
    {
        // Has the same length (18) as getMicrocodes. The values 2, 8, 15 and 20 are the end
        // offsets of the four instructions.
        return new int[] { 2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20, };
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        return buffer.toString();
    }
}
