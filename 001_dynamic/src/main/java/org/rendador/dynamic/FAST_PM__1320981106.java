/*
 * Applies a fixed block to a Processor: a doubleword store of ebx and a word store of ebp, both
 * through ds at immediate addresses, then a call that writes a return address to the ss stack and
 * yields new eip, esp and edi. Each memory stage runs in its own try block. When a
 * ProcessorException occurs, the code sets edi, advances eip to the point reached, forwards the
 * fault to the Processor and returns early. The getters report the length, count, microcodes and
 * positions that correspond to the constants in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1320981106 extends ProtectedModeTemplateBlock
{
    /**
     * Always returns 4, the getX86Count value, including after a fault; earlier successful stores
     * are kept.
     */
    public int execute(Processor cpu)
    {
        int x86Executed;
        Segment ds = cpu.ds;
        Segment seg0_nef_lastMem0;
        seg0_nef_lastMem0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate;
        int reg0_nef_LOAD0_EBX_ebx;
        // Adds the immediate 2678880, also found at getMicrocodes entry 5, to a zero base.
        addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_lastMem0,addr0_nef_ADDR_ID_addr0_immediate,reg0_nef_LOAD0_EBX_ebx);
        }
        catch(ProcessorException e)
        {
            // If the first store fails, eip advances by 2 as at positions 0 and 1; for example,
            // 2000 becomes 2002 before the Processor handles the fault.
            x86Executed = 2;
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.eip += x86Executed;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Segment seg0_nef_lastMem1;
        seg0_nef_lastMem1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate0;
        int reg0_nef_LOAD0_BP_ebp;
        // The base for this address comes from addr0_nef_MEM_RESET, not zero, and the immediate
        // 1889962 matches getMicrocodes entry 11.
        addr0_nef_ADDR_ID_addr0_immediate0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        reg0_nef_LOAD0_BP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_nef_lastMem1,addr0_nef_ADDR_ID_addr0_immediate0,reg0_nef_LOAD0_BP_ebp);
        }
        catch(ProcessorException e)
        {
            x86Executed = 8;
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.eip += x86Executed;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // Computed from the current eip and the block length 20; this is the value the call writes
        // to the stack.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int esp_nef_CALL_O32_A32_ss_esp;
        int edi_nef_STORE0_EDI_reg0;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;
        // The new esp, edi and eip are held in locals until every call here has succeeded, so a
        // fault leaves cpu.esp and cpu.eip unchanged apart from the catch's eip advance.
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,eip_nef_EIP_UPDATE_eip_x86length);
            esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,esp);
            edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,eip_nef_EIP_UPDATE_eip_x86length,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11741));
        }
        catch(ProcessorException e)
        {
            // A fault in this stage moves eip by 15, the value at positions 8 to 13.
            x86Executed = 15;
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += x86Executed;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        return 4;
    }

    public int getX86Length() { return 20; }
    public int getX86Count() { return 4; }
    public int[] getMicrocodes()
    {
        // Contains 18 entries, one for each position; entries 5, 11 and 16 repeat execute's two
        // store addresses and the call operand 11741.
        int[] code = new int[18];
        code[0] = 152;
        code[1] = 206;
        code[2] = 199;
        code[3] = 14;
        code[4] = 229;
        code[5] = 2678880;
        code[6] = 161;
        code[7] = 0;
        code[8] = 31;
        code[9] = 14;
        code[10] = 229;
        code[11] = 1889962;
        code[12] = 21;
        code[13] = 0;
        code[14] = 2;
        code[15] = 255;
        code[16] = 11741;
        code[17] = 472;
        return code;
    }
    public int[] getPositions()
    {
        // The four groups 2, 8, 15 and 20 match the eip advances of the three catch blocks and,
        // finally, getX86Length.
        int[] positions = new int[18];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 15;
        positions[9] = 15;
        positions[10] = 15;
        positions[11] = 15;
        positions[12] = 15;
        positions[13] = 15;
        positions[14] = 20;
        positions[15] = 20;
        positions[16] = 20;
        positions[17] = 20;
        return positions;
    }
    public String getDisplayString()
    {
        // Emits toString() and then one "index: value" line for each of the 18 microcodes.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
