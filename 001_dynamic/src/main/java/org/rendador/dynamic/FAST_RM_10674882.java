/*
 * Runs two one-byte real-mode instructions as a block: a 16-bit pop into BP, then a near return
 * that pops the 16-bit return address into EIP. The original SP is saved in temp0_sem_esp, and
 * both pops are computed from it, so cpu.esp is not written until the end. If the return's stack
 * read faults, the finished pop is committed to BP and SP, and EIP moves past it before the
 * exception is handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_RM_10674882 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int temp0_sem_esp, reg0, temp1_sem_eip, temp2_sem_esp;
        // Kept because cpu.esp is not updated between the two pops; the return's stack address is
        // derived from this value.
        temp0_sem_esp = cpu.esp;
        try {
            // If this first stack read faults, nothing is committed and EIP stays at the block
            // start.
            reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, cpu.esp);
        } catch(ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        try {
            // The return address is read at the SP left after popping BP.
            temp1_sem_eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(cpu.ss, RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0_sem_esp)));
        } catch(ProcessorException e) {
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0);
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0_sem_esp));
            // Steps over the one-byte pop, so a restart begins at the return.
            cpu.eip++;
            cpu.handleRealModeException(e);
            return 2;
        }
        // The final SP includes both pops: the one into BP and the return's.
        temp2_sem_esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0_sem_esp)));
        cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, reg0);
        cpu.eip = temp1_sem_eip;
        cpu.esp = temp2_sem_esp;
        return 2;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[5];
        ret[0] = 11;
        ret[1] = 17;
        ret[2] = 10;
        ret[3] = 2;
        ret[4] = 32;
        return ret;
    }

    /**
     * The first three microcodes belong to the pop ending at byte 1, and the last two to the
     * return ending at byte 2.
     */
    public int[] getPositions() {
        int[] ret = new int[5];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 1;
        ret[3] = 2;
        ret[4] = 2;
        return ret;
    }
    
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
