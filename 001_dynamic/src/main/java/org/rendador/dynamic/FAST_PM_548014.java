/*
 * Runs one five-byte x86 jump in protected mode. It computes the fall-through EIP from the current
 * EIP plus the length 5, then has the JUMP helper combine it with the immediate 7837 under CS to
 * get the new EIP. If that helper throws, EIP is left untouched and the exception goes to the
 * Processor. Otherwise the single register write is EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_548014 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 1;
    }

    public int[] getMicrocodes()
    {
        // Four microcodes, all mapped to position 5 because they belong to one instruction.
        int[] ucodes = new int[4];
ucodes[0] = 2;
ucodes[1] = 255;
ucodes[2] = 7837;
ucodes[3] = 430;
        return ucodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[4];
positions[0] = 5;
positions[1] = 5;
positions[2] = 5;
positions[3] = 5;
        return positions;
    }

    public int execute(Processor cpu)
    {
            int reg0 = 0 , reg1 = 0 , reg2 = 0;
            int ret;
            OUTER: {
            Segment seg0 = null;
            seg0 = cpu.cs;
            
            // The jump base is the address just past this five-byte instruction, not the
            // instruction's own address.
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip , 5);
            reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7837);
            try {
                    // The CS segment is passed with the base and the immediate, so the helper can
                    // raise a ProcessorException, which the catch below handles.
                    reg2 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0 , reg0 , reg1);
            } catch (ProcessorException e) {
                // No state has changed, so EIP stays at the jump instruction for the handler.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                ret = 1;
                break OUTER;
            };
            cpu.eip = reg2;
            // Returns 1 whether or not the jump faulted.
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
