/*
 * Runs six one-byte real-mode x86 instructions. The first five are 16-bit pops into DI, SI, DX, CX
 * and BX, in that order, and the last is a 16-bit return that loads EIP from the stack. Every
 * stack access goes through the stack segment read once at entry. Each step either finishes both
 * its read and its ESP update, or it stops the block: on a ProcessorException it advances EIP past
 * the instructions already done, passes the fault to the processor and returns. Order matters
 * because each pop reads at the ESP that the previous pop left.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1956132816 extends RealModeTemplateBlock
{
    public FAST_RM_1956132816()
    { }

    public int execute(Processor cpu)
    {
        // Returned on the normal path and on every exception path alike.
        int num = 6;

        // Read once, since none of the steps below write to ss.
        Segment ss = cpu.ss;

        // each pop reads at the current stack pointer, then the stack pointer advances
        try {
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, cpu.esp));
        } catch (ProcessorException e) {
            // No instruction has finished yet, so EIP stays at the block start. Later handlers add
            // one more per finished instruction, because getPositions shows each instruction is
            // one byte long.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return num;
        }
        // ESP moves only after the read succeeded. A pop that faults therefore leaves both ESP and
        // its destination register as they were.
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(cpu.esp));
        try {
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, cpu.esp));
        } catch (ProcessorException e) {
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return num;
        }
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(cpu.esp));
        try {
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, cpu.esp));
        } catch (ProcessorException e) {
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return num;
        }
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(cpu.esp));
        try {
            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, cpu.esp));
        } catch (ProcessorException e) {
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return num;
        }
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(cpu.esp));
        try {
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, cpu.esp));
        } catch (ProcessorException e) {
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return num;
        }
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(cpu.esp));
        try {
            // The new EIP is read at the ESP left by the five pops. EIP is never advanced by the
            // block length, because this loaded value replaces it.
            cpu.eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, cpu.esp);
        } catch (ProcessorException e) {
            // Five one-byte pops have finished, so EIP points at the return itself when the
            // handler runs.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return num;
        }
        // The return's own ESP adjustment happens only after the EIP read succeeded.
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(cpu.esp);

        return num;
    }

    public int getX86Length()
    { return 6; }
    public int getX86Count()
    { return 6; }

    public int[] getMicrocodes()
    {
        // Has 17 entries, matched index for index with getPositions.
        int[] ret = new int[17];
        ret[0] = 11;
        ret[1] = 47;
        ret[2] = 10;
        ret[3] = 11;
        ret[4] = 40;
        ret[5] = 10;
        ret[6] = 11;
        ret[7] = 42;
        ret[8] = 10;
        ret[9] = 11;
        ret[10] = 29;
        ret[11] = 10;
        ret[12] = 11;
        ret[13] = 15;
        ret[14] = 10;
        ret[15] = 2;
        ret[16] = 32;
        return ret;
    }

    public int[] getPositions()
    {
        // Each pop has three entries and the return has two; positions 1 through 6 mark where each
        // instruction ends.
        int[] ret = new int[17];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 1;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 2;
        ret[6] = 3;
        ret[7] = 3;
        ret[8] = 3;
        ret[9] = 4;
        ret[10] = 4;
        ret[11] = 4;
        ret[12] = 5;
        ret[13] = 5;
        ret[14] = 5;
        ret[15] = 6;
        ret[16] = 6;
        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append(this.toString()).append('\n');
        int[] x = getMicrocodes();
        for(int i = 0; i < x.length; i++)
            ret.append(i).append(": ").append(x[i]).append('\n');
        return ret.toString();
    }
}
