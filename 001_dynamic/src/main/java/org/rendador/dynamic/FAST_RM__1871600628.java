/*
 * Runs a fixed three-instruction real-mode block against a Processor: a store of immediate 1 into
 * AX, a 16-bit pop from SS:ESP, then a 16-bit return through the stack. Results are held in locals
 * and written to cpu fields only at the end. Each fault handler therefore commits just the
 * instructions completed before the fault, advances eip past their bytes and passes the exception
 * to handleRealModeException. The getters describe the same block: 5 bytes, 3 instructions, and
 * paired microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1871600628 extends RealModeTemplateBlock
{
    public FAST_RM__1871600628()
    {
    }

    @Override
    public int execute(Processor cpu)
    {
        // Returned on every path, the fault paths included, so the caller gets 3 whether or not an
        // exception was raised.
        int x86Count = 3;
        int t0, t1, t2;
        Segment ss_rm;

        ss_rm = cpu.ss;
        t1 = cpu.esp;

        // POP
        try {
            // If this pop faults, only the AX store has completed, so just AX is committed and eip
            // moves 3 bytes; ESP keeps its old value because esp_1 does not exist yet.
            t0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss_rm, t1);
        } catch (ProcessorException e) {
            // fault: commit the completed instructions, then raise the exception
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // Holds the popped word for the BX store, which both the RET fault path and the normal
        // path write.
        t2 = t0;

        // The adjusted ESP is computed only after the read succeeds, and the RET reads its return
        // address from this value, not from cpu.esp.
        int esp_1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t1));

        // RET
        int eip_1;
        try {
            eip_1 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss_rm, esp_1);
        } catch (ProcessorException e) {
            int ax_0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            int bx_0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, t2);

            // The pop has completed, so its ESP and BX results are committed with AX, and eip
            // advances 4 bytes.
            cpu.esp = esp_1;
            cpu.ebx = bx_0;
            cpu.eax = ax_0;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        int t0_1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        int t2_1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, t2);

        // t1 is reused for the stack pointer after the return; eip comes from the value the RET
        // read.
        t1 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp_1);
        cpu.eip = eip_1;
        cpu.esp = t1;
        cpu.ebx = t2_1;
        cpu.eax = t0_1;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{
        13,
        1,
        12,
        11,
        15,
        10,
        2,
        32,
        };
    }

    /**
     * One entry per getMicrocodes entry, eight each; the values 3 and 4 match the eip steps on the
     * two fault paths, and 5 equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{
        3,3,3,4,4,4,5,5
        };
    }

    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            b.append(i).append(": ").append(ucodes[i]).append('\n');
        return b.toString();
    }
}
