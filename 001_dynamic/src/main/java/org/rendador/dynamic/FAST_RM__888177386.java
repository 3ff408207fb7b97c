/*
 * Runs a fixed sequence of five real-mode instructions on the Processor in one call. It points the
 * stack pointer at BP, pops two words into BP and ES, sets AX to 1, and jumps relative to the end
 * of the block. Register results are kept in locals and are written to the cpu only after both
 * stack reads succeed. Each stack read has its own try block. On a ProcessorException the catch
 * writes back the registers reached so far, moves EIP to a fixed offset and passes the exception
 * to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__888177386 extends RealModeTemplateBlock {
    /**
     * Microcode sequence for the block, one int per micro-operation; its 15 entries pair
     * one-to-one with microcodeStarts.
     */
    private static final int[] template = new int[] {
        13,1,12,31,33,11,17,10,11,55,10,2,13,65204,75};
    /**
     * The same byte length, 10, is passed to the EIP update before the jump in execute.
     */
    private static final int x86Length = 10;
    /**
     * Non-decreasing values, one for each template entry.
     */
    private static final int[] microcodeStarts = new int[] {3, 3, 3, 5, 5, 6, 6, 6, 7, 7, 7, 10, 10, 10, 10};
    private static final int x86Count = 5;

    public int execute(Processor cpu) {
        // Five is returned on every path, including both fault exits.
        int x86Executed = 5;
        Segment ss = cpu.ss;
        int temp0 = 0, temp1 = 0, temp2 = 0, temp3 = 0;
        Segment es;
        // temp3 keeps the entry EBP so the later BP store can merge the popped word into it.
        temp3 = cpu.ebp;
        // The new stack pointer is computed from BP into temp1; cpu.esp itself is untouched until
        // an exit writes it.
        temp1 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(temp3));
        try {
            temp0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, temp1);
        } catch (ProcessorException e) {
            // A fault at the first pop still leaves AX set to 1 and ESP set from BP, with EIP
            // moved 5 past its entry value.
            temp0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            /* set registers (undo addresses) */
            cpu.esp = temp1;
            cpu.eax = temp0;
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 5;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        // temp2 holds the first popped word, which becomes BP.
        temp2 = temp0;
        temp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp1));
        try {
            // The second popped word goes into the local es, so cpu.es changes only at the final
            // commit.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, temp1), cpu.es);
        } catch (ProcessorException e) {
            temp0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            /* set registers (undo addresses) */
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(temp3, temp2);
            cpu.esp = temp1;
            cpu.eax = temp0;
            /* set eip to end of block, either start of next x86 instruction, or start of last */
            cpu.eip = cpu.eip + 6;
            /* handler */
            cpu.handleRealModeException(e);
            return x86Executed;
        }
        temp0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        temp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(temp1));
        temp2 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(temp3, temp2);
        temp3 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65204));
        // Every commit is placed after both reads, so no partial state is visible when no fault
        // occurs.
        cpu.es = es;
        cpu.eip = temp3;
        cpu.ebp = temp2;
        cpu.esp = temp1;
        cpu.eax = temp0;
        return x86Executed;
    }

    public int getX86Length() {
        return x86Length;
    }

    public int getX86Count() {
        return x86Count;
    }

    public int[] getMicrocodes() {
        // Returns a copy, so callers cannot alter the shared static table.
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
        // Prints each microcode as "index: value" on its own line.
        for (int i = 0; i < temp.length; i++)
            sb.append(i).append(": ").append(temp[i]).append('\n');
        return sb.toString();
    }
}
