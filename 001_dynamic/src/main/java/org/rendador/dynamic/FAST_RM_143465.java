/*
 * Runs one guest call instruction. It computes the return EIP with length 3, pushes it through a
 * memory-write helper on SS at ESP, and only after that write succeeds updates ESP and sets EIP
 * from the return address and the immediate 2302. If the write throws, neither ESP nor EIP is
 * advanced before the exception goes to the processor's handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_143465 extends RealModeTemplateBlock {

    public FAST_RM_143465() {
        super();
    }

    public int execute(Processor cpu) {
        int currentX86 = 1;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // One value serves both as the address that is pushed and as the base from which the call
        // target is computed.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        try
        {
            // push the return address
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, returnEip);
        }
        catch (ProcessorException e)
        {
            // Nothing has been written yet, so ESP and EIP stay at their entry values for the
            // handler.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return currentX86;
        }
        // The new ESP is computed from the entry value and stored only once the push has
        // succeeded.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2302));
        cpu.esp = newEsp;
        return currentX86;
    }
    /**
     * Four entries; each pairs with the same index in getPositions, all of which hold 3, matching
     * getX86Length.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[4];
        codes[0] = 2;
        codes[1] = 13;
        codes[2] = 2302;
        codes[3] = 28;
        return codes;
    }
    public int[] getPositions() {
        int[] pos = new int[4];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        return pos;
    }
    public int getX86Count() {
        return 1;
    }
    public int getX86Length() {
        return 3;
    }

    public String getDisplayString() {
        int[] microcodes = getMicrocodes();
        StringBuffer builder = new StringBuffer();
        builder.append(toString());
        builder.append('\n');
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(microcodes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
