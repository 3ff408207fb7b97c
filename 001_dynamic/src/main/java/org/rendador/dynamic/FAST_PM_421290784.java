/*
 * Runs a fixed block of four guest instructions against a Processor. It stores ESI as a dword and
 * BP as a word into the DS segment at constant offsets, then performs a call that pushes a return
 * address on the SS stack and jumps to a target built from a constant. The call's register results
 * are held in locals and written to the Processor only once every step has succeeded.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421290784 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 on every path, whether the block completes or stops at a fault. This is the value
     * getX86Count reports.
     */
    public int execute(Processor cpu) {
        int eipOffset = 4;
        Segment dataSegment = cpu.ds;
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int dwordValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // On a fault, EDI is set from EAX and EIP is moved by 2 before
        // handleProtectedModeException runs, so the handler sees the adjusted EIP.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dwordSegment, dwordAddress, dwordValue); }
        catch (ProcessorException e) { { int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880); cpu.edi = faultEdi; } cpu.eip += 2; cpu.handleProtectedModeException(e); return eipOffset; }
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int wordValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        // A fault here takes the same path, with EIP moved by 8 instead of 2.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment, wordAddress, wordValue); }
        catch (ProcessorException e) { { int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962); cpu.edi = faultEdi; } cpu.eip += 8; cpu.handleProtectedModeException(e); return eipOffset; }
        Segment stackSegment = cpu.ss;
        int stackPointer = cpu.esp;
        // The return address is derived from the current EIP and 20, the length getX86Length
        // reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int newEsp;
        int newEdi;
        int newEip;
        // The stack write, new ESP, EDI and target EIP share one try. On a fault EIP moves by 15,
        // and ESP keeps its old value because cpu.esp is only assigned below.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, nextEip);
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(stackSegment, stackPointer);
        newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10950)); }
        catch (ProcessorException e) { { int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.edi = faultEdi; } cpu.eip += 15; cpu.handleProtectedModeException(e); return eipOffset; }
        // EIP, EDI and ESP are committed last, so a fault in the call leaves them as they were
        // apart from the fault path's own changes.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.eip = newEip; cpu.edi = newEdi; cpu.esp = newEsp;
        return eipOffset;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Entries 0x28e060, 0x1cd6aa and 0x2ac6 equal the constants 2678880, 1889962 and 10950 in
     * execute, so changing one side means changing the other.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x98,
            0xce,
            0xcc,
            0xe,
            0xe5,
            0x28e060,
            0xa1,
            0x0,
            0x1f,
            0xe,
            0xe5,
            0x1cd6aa,
            0x15,
            0x0,
            0x2,
            0xff,
            0x2ac6,
            0x1d8,
        };
    }

    /**
     * Holds one end position per microcode entry, 18 in each array. Its distinct values 2, 8, 15
     * and 20 match the EIP moves in execute and getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            2,
            2,
            8,
            8,
            8,
            8,
            8,
            8,
            15,
            15,
            15,
            15,
            15,
            15,
            20,
            20,
            20,
            20,
        };
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString());
        buffer.append('\n');
        int[] codes = getMicrocodes();
        // Writes each microcode as its index and decimal value, one per line, after toString.
        for (int i=0; i<codes.length; i++) {
            buffer.append(i);
            buffer.append(": ");
            buffer.append(codes[i]);
            buffer.append('\n');
        }
        return buffer.toString();
    }
}
