/*
 * Runs three guest instructions in order: a store of EDX to the doubleword at DS:[EBX+8], a 32-bit
 * pop into EBX, and a 32-bit return through the stack segment. Each step that touches memory has
 * its own try block. Register results are kept in locals and copied into the processor only on the
 * final path, or on a later fault path once an earlier instruction has completed. A fault
 * therefore leaves state as it was at the start of the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__276870793 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        int reg0;
        int addr0;
        int reg1;
        Segment ss;
        int esp;
        int ebx;
        int eipPhysical;
        
        
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
            // The store is the first instruction, so a fault leaves EIP unchanged and no register
            // written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        ss = cpu.ss;
        esp = cpu.esp;
        try {
            // The stack read comes before ESP is advanced, so a fault here leaves ESP and EBX
            // untouched; the 3 skips past the completed store.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // point eip at the faulting instruction
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // reg1 is the stack pointer after the pop, and the return then reads its address from
        // there.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        try {
            eipPhysical = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // The pop has completed by now, so its EBX and ESP are committed before the exception
            // is handled, and EIP moves 4 bytes to the return.
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        // The stack pointer after the return address has also been popped.
        esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eipPhysical;
        cpu.esp = esp;
        cpu.ebx = ebx;
        return 3;
    }

    public int getX86Length() { return 5; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() { return new int[] { 220, 14, 310, 3, 8, 161, 0, 516, 200, 10, 2, 475 }; }
    /**
     * Has one entry per microcode (12 each); 3, 4 and 5 match the ends of the store, the pop and
     * the return.
     */
    public int[] getPositions() { return new int[] { 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 5 }; }

}
