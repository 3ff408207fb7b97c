/*
 * Runs a single one-byte x86 near return in protected mode. It reads the return EIP from the stack
 * at SS:ESP and then computes the new ESP from the same SS and the original ESP. EIP and ESP are
 * committed together only after the read succeeds, so a fault leaves both as they were.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_537 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 1;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[2];
ucodes[0] = 2;
ucodes[1] = 475;
        return ucodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[2];
positions[0] = 1;
positions[1] = 1;
        return positions;
    }

    public int execute(Processor cpu)
    {
            int reg0 = 0;
            int ret;
            OUTER: {
            Segment seg0 = null;
            seg0 = cpu.ss;
            
            // The original ESP is kept in addr0 and used by both the EIP read and the ESP update.
            int addr0 = cpu.esp;
            try {
                    reg0 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0 , addr0);
            } catch (ProcessorException e) {
                // Nothing was committed, so EIP stays at the return instruction before the
                // exception is handled.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                ret = 1;
                break OUTER;
            };
            // The new ESP is computed only after the return address was read without a fault.
            int esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0 , addr0);
            cpu.eip = reg0;
            cpu.esp = esp;
            // Returns 1 on both paths, matching getX86Count.
            ret = 1;
            break OUTER;
            };
        return ret;
    }


        public String getDisplayString()
        {
                StringBuilder strbuf = new StringBuilder();

                strbuf.append(toString());
                strbuf.append('\n');
                int[] ucodes = getMicrocodes();

                for (int i = 0; i < ucodes.length; i++) {
                        strbuf.append(i);
                        strbuf.append(": ");
                        strbuf.append(ucodes[i]);
                        strbuf.append('\n');
                }
                return strbuf.toString();
        }
}
