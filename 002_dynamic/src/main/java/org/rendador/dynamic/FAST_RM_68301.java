/*
 * Runs a single real-mode short jump. eip is advanced past the two-byte instruction and then
 * combined with the offset 31 to give the new eip, with no flags or other registers touched.
 */
package org.rendador.dynamic;

public class FAST_RM_68301 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor __processor)
    {
//BEGIN METHOD INSTANCE
        {
            int t_int_1 = 1;

            {
                int t_reg0_1;

                int eip_2;

                // The jump receives eip + 2, the address after the instruction, as its base along
                // with the offset 31.
                eip_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 2);
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(eip_2, t_reg0_1);
                // The jump result is reused in t_reg0_1 and written straight to eip; execute
                // returns 1, matching getX86Count.
                __processor.eip = t_reg0_1;
                return t_int_1;
            }
        }
//END METHOD INSTANCE
    }

    public int getX86Length() {
        return 2;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] x = new int[4];
        x[0] = 2;
        x[1] = 8;
        x[2] = 31;
        x[3] = 70;
        return x;
    }

    public int[] getPositions() {
        int[] x = new int[4];
        x[0] = 2;
        x[1] = 2;
        x[2] = 2;
        x[3] = 2;
        return x;
    }
}
