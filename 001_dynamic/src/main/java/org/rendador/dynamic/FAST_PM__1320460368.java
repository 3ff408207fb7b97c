/*
 * Runs a fixed 20-byte guest instruction run in one pass. It stores EBX as a dword at DS offset
 * 0x28e060 and stores BP as a word at DS offset 0x1cd6aa. It then pushes a return address, takes a
 * call built from the immediate 0x6f7b, and copies EAX into EDI. getMicrocodes and getPositions
 * describe the same run as parallel 18-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1320460368 extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
{

        // Returned unchanged from every exit, normal or faulting.
        int flags2 = 4;
        Segment ds = cpu.ds;
        Segment m30 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int m31 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28e060);
        int m32 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // If this store faults, EIP advances by 2, the getPositions value for the first two
        // entries, and EDI still receives EAX before the processor handles the exception.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(m30, m31, m32);
        } catch (ProcessorException pe0) {
            int m36 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int m35 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(m36);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x28e060);
            cpu.edi = m35;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe0);
            return flags2;
        }
        Segment m39 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int m40 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cd6aa);
        int m41 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        // A fault in the word store advances EIP by 8, matching entries 2 to 7 of getPositions.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(m39, m40, m41);
        } catch (ProcessorException pe1) {
            int m45 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int m44 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(m45);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1cd6aa);
            cpu.edi = m44;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe1);
            return flags2;
        }
        Segment m49 = cpu.ss;
        int m50 = cpu.esp;
        // The return address is EIP plus 0x14 (20), the getX86Length value, so it points just past
        // this run.
        int m51 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x14);
        int m47;
        int m42;
        int m38;
        int m37;
        // ESP and the call target are held in locals and written back only after this whole block
        // succeeds. A fault therefore leaves ESP unchanged and advances EIP by 15, matching
        // entries 8 to 13 of getPositions.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(m49, m50, m51);
            m47 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(m49, m50);
            m38 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            m37 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(m38);
            m42 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, m51, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x6f7b));
        } catch (ProcessorException pe2) {
            int m53 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int m52 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(m53);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = m52;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe2);
            return flags2;
        }
        // EIP takes the call target, EDI the copied EAX, and ESP the value after the push.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = m42;
        cpu.edi = m37;
        cpu.esp = m47;
        return flags2;
    }

    /**
     * Entry 16 holds the same 0x6f7b immediate that execute passes to the call.
     */
    public int[] getMicrocodes()
    {
        int[] buffer = new int[]{
                                     0x98,0xce,0xc7,0xe,0xe5,0x28e060,0xa1,0x0,0x1f,0xe,0xe5,
                                     0x1cd6aa,0x15,0x0,0x2,0xff,0x6f7b,0x1d8};
        return buffer;
    }

    /**
     * One entry per microcode; the values 2, 8 and 15 are the EIP advances used on the fault
     * paths, and 20 is the full length.
     */
    public int[] getPositions()
    {
        int[] buffer = new int[]{
                                     0x2,0x2,0x8,0x8,0x8,0x8,0x8,0x8,0xf,0xf,0xf,0xf,0xf,0xf,
                                     0x14,0x14,0x14,0x14};
        return buffer;
    }

    public int getX86Length()
    {
        return 20;
    }

    /**
     * Four instructions, one per distinct value in getPositions.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Writes toString(), then one decimal "index: value" line per microcode, so 0x28e060 shows as
     * 2678880.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] sa = getMicrocodes();
        for (int i=0; i<sa.length; i++)
        {
            sb.append(i); sb.append(": "); sb.append(sa[i]); sb.append('\n');
        }
        return sb.toString();
    }
}
