/*
 * Executes two one-byte real-mode instructions. A 16-bit pop from SS:SP feeds BX, then a 16-bit
 * near return pops the new IP. Results are held in locals until both stack reads succeed, and a
 * fault in the second read commits only the first instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_10615300 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // POP_O16_A16_ss_esp
        int reg0;
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(
                            ss, esp);
        }
        catch (ProcessorException e) {
            // Nothing is committed when the first pop faults, so eip stays at the block start.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        // STORE1_ESP_reg1
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                        RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(
                                esp));
        // RET_O16_A16_ss_esp
        int returnEip;
        try {
            // The return address is read at the stack pointer already advanced by the pop, not at
            // the original one.
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(
                            ss, newEsp);
        }
        catch (ProcessorException e) {
            // the first instruction completed, so commit its results
            int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
                            cpu.ebx, reg0);
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            // Adding one moves eip onto the faulting return, because the pop occupies a single
            // byte.
            cpu.eip++;
            cpu.handleRealModeException(e);
            return 2;
        }
        // STORE0_BX_ebx_reg0
        int ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
                        cpu.ebx, reg0);
        // Example: with SP at 0x100, the pop reads at 0x100 and leaves 0x102, then the return
        // reads at 0x102 and leaves 0x104.
        int espAfterRet = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(
                        newEsp);
        cpu.eip = returnEip;
        cpu.esp = espAfterRet;
        cpu.ebx = ebx;
        return 2;
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{11, 15, 10, 2, 32};
    }

    public int[] getPositions() {
        return new int[]{1, 1, 1, 2, 2};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            builder.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
