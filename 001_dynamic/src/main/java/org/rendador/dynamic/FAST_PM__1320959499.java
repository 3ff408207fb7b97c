/*
 * Runs a fixed group of four x86 instructions in protected mode as one compiled block by calling
 * ProtectedModeUCodeStaticMethods helpers in order. execute stores EBX as a dword and BP as a word
 * at two fixed DS offsets. It then copies EAX into EDI and performs a call: it pushes a return EIP
 * on the SS stack and gets the new EIP from CS, that EIP and an immediate. Register results stay
 * in locals and reach cpu only at the end or in a fault handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1320959499 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count (4) on success and on a fault; a fault in one stage skips every later stage.
     */
    public int execute(Processor cpu)
    {
        int eax;
        int edi;
        Segment ds;
        Segment seg0;
        int addr0;
        int reg0;
        Segment cs;
        int eip;
        Segment ss;
        int esp;
        // number of x86 instructions in this block
        int count = 4;

        ds = cpu.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2678880);
        reg0 = cpu.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
        eax = cpu.eax;
        edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
        addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2678880);
        cpu.edi = edi;
        // The three handlers add 2, 8 and 15 to cpu.eip, values also listed in getPositions, and
        // none of them writes cpu.esp.
        cpu.eip += 2;
        cpu.handleProtectedModeException(e); return count;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1889962);
        reg0 = cpu.ebp;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(reg0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
        eax = cpu.eax;
        edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1889962);
        cpu.edi = edi;
        cpu.eip += 8;
        cpu.handleProtectedModeException(e); return count;
        }
        ss = cpu.ss;
        esp = cpu.esp;
        eip = cpu.eip;
        // The return EIP comes from cpu.eip and 20, the block length that getX86Length also
        // returns, so it lies past all four instructions.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 20);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            // esp is only a local here, so if the target computation below faults, cpu.esp keeps
            // its old value although the push was already written to memory.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        eax = cpu.eax;
        edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
            cs = cpu.cs;
            addr0 = eip;
            // 12438 is the call operand; it is also entry 16 of getMicrocodes.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12438);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cs, addr0, reg0);
        } catch (ProcessorException e) {
        eax = cpu.eax;
        edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.edi = edi;
        cpu.eip += 15;
        cpu.handleProtectedModeException(e); return count;
        }
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip, edi and esp reach cpu only here, after every stage has succeeded.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esp = esp;
        return count;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Each operand, such as the two store offsets and the call immediate, is placed inline in this
     * 18-entry stream, whose length must match getPositions.
     */
    public int[] getMicrocodes() 
    {
        return new int[]{152,206,199,14,229,2678880,161,0,31,14,229,1889962,21,0,2,255,12438,472};
    }

    /**
     * Gives the byte offset within the block for each microcode entry, in the same order, ending
     * at the block length 20.
     */
    public int[] getPositions() 
    {
        return new int[]{2,2,8,8,8,8,8,8,15,15,15,15,15,15,20,20,20,20};
    }

    public String getDisplayString() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
        sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }

}
