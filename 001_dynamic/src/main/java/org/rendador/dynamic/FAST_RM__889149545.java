/*
 * Executes four one-byte real-mode instructions as a block: three 16-bit pops from the SS stack
 * into DX, CX and BX, then a return that pops EIP. The stack pointer is threaded through temp0,
 * and each popped word is held in a local, so no cpu register changes until every read has
 * succeeded. Each read has its own try block. Its catch writes back only the registers that the
 * earlier instructions set, stores the ESP value reached so far, advances EIP by the number of
 * completed instructions (0 to 3), and calls handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__889149545 extends RealModeTemplateBlock {
    private static final int[] template = new int[] {
        11,42,10,11,29,10,11,15,10,2,32};
    /**
     * The four instructions fill four bytes, which matches the EIP offsets of 1, 2 and 3 used in
     * the catches.
     */
    private static final int x86Length = 4;
    private static final int[] microcodeStarts = new int[] {1, 1, 1, 2, 2, 2, 3,3, 3, 4, 4};
    private static final int x86Count = 4;

    public int execute(Processor cpu) {
        // Four is returned on every path, including the fault exits.
        int x86Executed = 4;
        Segment ss = cpu.ss;
        int temp0 = 0, temp1 = 0, temp2 = 0, temp3 = 0, temp4 = 0;
        temp0 = cpu.esp;
        try {
            // A fault at the first pop means no instruction completed, so the catch leaves all
            // registers alone and keeps EIP at its entry value.
            temp1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, temp0);
        } catch (ProcessorException e) {
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 0;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        // temp3 keeps the first popped word, which is later stored into DX.
        temp3 = temp1;
        // The stack pointer is stepped past the word just read before the next read uses it.
        temp0 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0));
        try {
            temp1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, temp0);
        } catch (ProcessorException e) {
            /* set registers (undo addresses) */
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp3);
            cpu.esp = temp0;
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 1;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        // temp2 saves the second word (for CX) before temp1 is reused by the next pop.
        temp2 = temp1;
        temp0 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0));
        try {
            // The third pop overwrites temp1, so temp1 ends up holding the word for BX.
            temp1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, temp0);
        } catch (ProcessorException e) {
            /* set registers (undo addresses) */
            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, temp2);
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp3);
            cpu.esp = temp0;
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 2;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        temp0 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp0));
        try {
            // The return reads the new EIP into temp4, the last memory access in the block.
            temp4 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, temp0);
        } catch (ProcessorException e) {
            /* set registers (undo addresses) */
            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, temp2);
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp3);
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp1);
            cpu.esp = temp0;
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 3;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, temp2);
        cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp3);
        cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp1);
        // ESP is advanced past the return address only on success, because the catch stores temp0,
        // the value before the return.
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(temp0);
        // EIP comes from the stack rather than from x86Length, since the block ends in a return.
        cpu.eip = temp4;
        return x86Executed;
    }

    public int getX86Length() {
        return x86Length;
    }

    public int getX86Count() {
        return x86Count;
    }

    public int[] getMicrocodes() {
        return template.clone();
    }

    public int[] getPositions() {
        return microcodeStarts.clone();
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] temp = getMicrocodes();
        for (int i = 0; i < temp.length; i++)
            sb.append(i).append(": ").append(temp[i]).append('\n');
        return sb.toString();
    }
}
