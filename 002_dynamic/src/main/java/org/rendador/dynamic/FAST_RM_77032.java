/*
 * Runs one real-mode near call. It pushes the return address eip + 3 onto the stack at ss:esp,
 * then sets eip from that return address and the immediate 159. The push is the only step wrapped
 * in a try. If it throws a ProcessorException, eip and esp stay unchanged and the exception goes
 * to handleRealModeException. esp and eip are written only after the push succeeds.
 */
package org.rendador.dynamic;

public class FAST_RM_77032 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor __processor)
    {
//BEGIN METHOD INSTANCE
        {
            int t_int_1 = 1;

            {
                int t_reg0_1;

                int t_esp_1;

                org.rendador.emulator.processor.Segment t_ss_1;

                int eip_2;

                int esp_1;

                t_ss_1 = __processor.ss;
                t_esp_1 = __processor.esp;
                // The value eip + 3 serves twice: as the pushed return address and, through eip_2,
                // as the base of the call target.
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 3);
                eip_2 = t_reg0_1;
                try {
                    org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(t_ss_1, t_esp_1, t_reg0_1);
                }
                catch(org.rendador.emulator.processor.ProcessorException e) {
                    // Adding 0 leaves eip at the call itself, so the fault is reported there with
                    // esp not yet changed.
                    __processor.eip += 0;
                    __processor.handleRealModeException(e);
                    return t_int_1;
                }

                // The new esp is derived from the snapshot taken before the push, not reread from
                // the processor.
                esp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(t_esp_1);
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(159);
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_2, t_reg0_1);
                // eip and esp are committed together; the return of 1 matches getX86Count.
                __processor.eip = t_reg0_1;
                __processor.esp = esp_1;

                return t_int_1;
            }
        }
//END METHOD INSTANCE
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] x = new int[4];
        x[0] = 2;
        x[1] = 13;
        x[2] = 159;
        x[3] = 28;
        return x;
    }

    public int[] getPositions() {
        int[] x = new int[4];
        x[0] = 3;
        x[1] = 3;
        x[2] = 3;
        x[3] = 3;
        return x;
    }
}
