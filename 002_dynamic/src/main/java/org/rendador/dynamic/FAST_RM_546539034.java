/*
 * Runs two real-mode instructions as one block: a 16-bit AND of DX with itself that only sets
 * flags, then a conditional short jump decided by the resulting zero flag. All work happens on
 * local copies, and the processor's flags and eip are written together at the end of execute. The
 * getters report the block's byte length, its instruction count, and a microcode list with a
 * matching position list, both eight entries long.
 */
package org.rendador.dynamic;

public class FAST_RM_546539034 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor __processor)
    {
//BEGIN METHOD INSTANCE
        {
            // Returned to the caller as the number of instructions run; it equals getX86Count.
            int t_int_1 = 2;

            {
                int t_reg0_1;

                int t_edx_1;

                int t_reg1_1;

                boolean cflag_1;

                boolean pflag_2;

                boolean oflag_3;

                boolean zflag_4;

                boolean sflag_5;

                int eip_2;

                // eip is advanced past all four bytes first, so the jump below takes the address
                // after both instructions as its base.
                eip_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 4);
		t_edx_1 = __processor.edx;
                // Both operands come from the same edx snapshot, and the AND result is never
                // stored to a register; it feeds only the flag calculations.
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(t_edx_1);
                t_reg1_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(t_edx_1);
                t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t_reg0_1, t_reg1_1);
                // The zero flag is computed ahead of the others because the jump reads it.
                zflag_4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(t_reg0_1);
                // The offset 34 goes into t_reg1_1 through the reg0 loader; only the returned
                // value matters here.
                t_reg1_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
                eip_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_2, t_reg1_1, zflag_4);
                cflag_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
                oflag_3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
                pflag_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(t_reg0_1);
                sflag_5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(t_reg0_1);
                // Flags reach the processor only now, after the jump target is settled, with eip
                // written last.
                __processor.setOverflowFlag(oflag_3);
                __processor.setSignFlag(sflag_5);
                __processor.setZeroFlag(zflag_4);
                __processor.setParityFlag(pflag_2);
                __processor.setCarryFlag(cflag_1);
                __processor.eip = eip_2;
                return t_int_1;
            }
        }
//END METHOD INSTANCE
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] x = new int[8];
        x[0] = 38;
        x[1] = 108;
        x[2] = 57;
        x[3] = 50;
        x[4] = 2;
        x[5] = 8;
        x[6] = 34;
        x[7] = 23;
        return x;
    }

    /**
     * Entries pair one-to-one with getMicrocodes: the first four carry 2 and the last four carry
     * 4, which equals getX86Length.
     */
    public int[] getPositions() {
        int[] x = new int[8];
        x[0] = 2;
        x[1] = 2;
        x[2] = 2;
        x[3] = 2;
        x[4] = 4;
        x[5] = 4;
        x[6] = 4;
        x[7] = 4;
        return x;
    }
}
