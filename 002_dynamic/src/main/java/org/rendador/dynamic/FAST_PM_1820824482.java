/*
 * Loads esp from the dword at ss:[esp] and ss from the word at ss:[esp+4], then takes a short jump
 * by 10. Both reads and the selector-to-segment lookup share one try block, so a fault in any of
 * them leaves the processor unchanged. The new ss and esp are held in locals and are committed
 * only after the jump target is known. If the jump faults, they are committed first and eip is
 * moved onto the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1820824482 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // load esp (dword) and ss (word) from the top of the stack
        Segment tmp_33_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int tmp_34_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        int tmp_35_reg0;
        Segment tmp_38_segment;
        try
        {
            tmp_35_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmp_33_seg0, tmp_34_addr0);
            int tmp_36_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp_34_addr0, 4);
            int tmp_37_reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(tmp_33_seg0, tmp_36_addr0);
            // Resolves the loaded selector through ldtr or gdtr into a Segment, which can throw.
            // The result is kept in a local, so cpu.ss still holds the old segment if a later step
            // faults.
            tmp_38_segment = ProtectedModeUCodeStaticMethods.ss_hef_STORE1_SS_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr, cpu.gdtr, tmp_37_reg1);
        }
        catch (ProcessorException e)
        {
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int tmp_39_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(tmp_35_reg0);
        // jmp .+0x0a
        Segment tmp_40_seg0 = cpu.cs;
        // Adding 6, the length of both instructions, gives the base for the jump. For example,
        // 0x2000 becomes 0x2006, and the target is 0x2010.
        int tmp_41_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int tmp_42_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int tmp_43_eip;
        try
        {
            tmp_43_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(tmp_40_seg0, tmp_41_eip, tmp_42_reg0);
        }
        catch (ProcessorException e)
        {
            int tmp_44_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(tmp_35_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ss = tmp_38_segment;
            cpu.esp = tmp_44_reg0;
            // Adding 4 passes the 4-byte stack load, which is already committed above, so the jump
            // is the reported instruction.
            cpu.eip = (cpu.eip + 4);
            cpu.handleProtectedModeException(e);
            return 2;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ss, eip and esp are written only here, once neither memory nor the jump has faulted.
        cpu.ss = tmp_38_segment;
        cpu.eip = tmp_43_eip;
        cpu.esp = tmp_39_reg0;
        return 2;
    }

    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }

    public int[] getMicrocodes() {
        int[] microcodes = {5, 311, 169, 3, 4, 52, 256, 292, 0, 2, 8, 10, 70};
        return microcodes;
    }

    public int[] getPositions() {
        // The first nine steps belong to offset 4, the end of the load. The last four belong to
        // offset 6, the end of the jump.
        int[] positions = {4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
        return positions;
    }
}
