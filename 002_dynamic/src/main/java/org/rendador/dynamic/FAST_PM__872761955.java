/*
 * Runs a block of three protected-mode instructions: a byte store of AL to DS:EDI, then POPAD,
 * then a near RET; execute returns the count 3. Each instruction computes its results into locals
 * and writes them to the Processor only once no later step of that instruction can fault. A fault
 * therefore leaves earlier instructions committed and later ones untouched. The fault paths move
 * EIP to the start of the faulting instruction, using the end offsets in getPositions, and pass
 * the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// stores AL at [EDI], then POPAD and RET
public class FAST_PM__872761955 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the whole block; the last instruction ends at offset 8 in getPositions.
     */
    public int getX86Length() { return 8; }

    public int getX86Count() { return 3; }

    public int[] getMicrocodes() { return new int[] {34, 14, 314, 66, 0, 528, 2, 475}; }

    /**
     * End offset of each microcode's instruction: the store ends at 6, POPAD at 7 and RET at 8,
     * which gives the EIP adjustments on the fault paths.
     */
    public int[] getPositions() { return new int[] {6, 6, 6, 6, 6, 7, 8, 8}; }

    public int execute(Processor cpu)
    {
        int x86count = 3;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }

        // POPAD and RET both read through SS from the original ESP; no register has been changed
        // yet, so a fault here only needs EIP moved.
        Segment seg1 = cpu.ss;
        int esp = cpu.esp;
        int val0, val1, val2, val3, val4, val5, val6;
        // POPAD: read all registers from the stack before committing any of them
        try {
            val0 = ProtectedModeUCodeStaticMethods.eax_hef_POPAD_A32_ss_esp(seg1, esp);
            val1 = ProtectedModeUCodeStaticMethods.ecx_hef_POPAD_A32_ss_esp(seg1, esp);
            val2 = ProtectedModeUCodeStaticMethods.edx_hef_POPAD_A32_ss_esp(seg1, esp);
            val3 = ProtectedModeUCodeStaticMethods.ebx_hef_POPAD_A32_ss_esp(seg1, esp);
            val4 = ProtectedModeUCodeStaticMethods.ebp_hef_POPAD_A32_ss_esp(seg1, esp);
            val5 = ProtectedModeUCodeStaticMethods.esi_hef_POPAD_A32_ss_esp(seg1, esp);
            val6 = ProtectedModeUCodeStaticMethods.edi_hef_POPAD_A32_ss_esp(seg1, esp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Offset 6 is the start of POPAD, so the handler sees EIP on the faulting instruction,
            // with the byte store already done.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // ESP after POPAD; RET reads its return address from this value, because cpu.esp still
        // holds the old one.
        int reg1 = ProtectedModeUCodeStaticMethods.esp_nef_POPAD_A32_ss_esp(seg1, esp);

        int reg2;
        try {
            reg2 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg1, reg1);
        } catch (ProcessorException e) {
            // POPAD has completed, so its results are committed before raising the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = val6;
            cpu.esi = val5;
            cpu.ebp = val4;
            cpu.esp = reg1;
            cpu.ebx = val3;
            cpu.edx = val2;
            cpu.ecx = val1;
            cpu.eax = val0;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // ESP after the return address is popped; it reaches cpu.esp only at the final commit,
        // replacing reg1.
        int reg3 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg1, reg1);

        // Commit point: nothing below can throw, so all results from POPAD and RET are written
        // together.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = reg2;
        cpu.edi = val6;
        cpu.esi = val5;
        cpu.ebp = val4;
        cpu.esp = reg3;
        cpu.ebx = val3;
        cpu.edx = val2;
        cpu.ecx = val1;
        cpu.eax = val0;
        return x86count;
    }
}
