/*
 * Runs three real-mode instructions spanning six bytes: it pushes BX onto the SS stack, sets BX to
 * 0, and takes a short jump. The push is the only step that can fault. It happens before any cpu
 * register is written, so its catch only calls the handler, with EIP left at its entry value.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__893845723 extends RealModeTemplateBlock {
    /**
     * Nine microcode entries, paired one-to-one with microcodeStarts.
     */
    private static final int[] template = new int[] {
        25,4,13,0,15,2,8,88,70};
    private static final int x86Length = 6;
    private static final int[] microcodeStarts = new int[] {1, 1, 4, 4, 4, 6, 6, 6, 6};
    private static final int x86Count = 3;

    public int execute(Processor cpu) {
        int x86Executed = 3;
        Segment ss = cpu.ss;
        int temp0 = 0, temp1 = 0, temp2 = 0;
        temp0 = cpu.ebx;
        // temp1 is the BX value to push, and temp0 keeps the full EBX for the later store of 0
        // into BX.
        temp1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(temp0);
        temp2 = cpu.esp;
        try {
            // The write uses the old ESP in temp2; ESP is adjusted only after the write succeeds.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp1, temp2);
        } catch (ProcessorException e) {
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 0;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        temp0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(temp0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0));
        // The pushed-stack pointer is computed only after the memory write has succeeded.
        temp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(temp2);
        // The jump target is the address after the six bytes plus the 8-bit immediate
        // displacement.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(88));
        // ESP and EBX are written after EIP; all three writes happen only on the no-fault path.
        cpu.esp = temp2;
        cpu.ebx = temp0;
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
