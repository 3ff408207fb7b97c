/*
 * Runs a two-instruction, 9-byte protected-mode block that ANDs AH with 1 and, on a nonzero
 * result, takes a 32-bit relative jump of 179 from the end of the block. Only eip and five flags
 * change in cpu, and the auxiliary-carry flag is not set here. The flags are computed from the AND
 * result after the jump and written on both the normal path and the fault path. The block also
 * reports its length, its instruction count and two parallel 9-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__914405009
    extends ProtectedModeTemplateBlock
{
    public FAST_PM__914405009() { }

    /**
     * Returns 2 on both paths, matching getX86Count.
     */
    public int execute(final Processor cpu)
    {
        Segment seg3;
        int immediate4, immediate5;
        int reg6, reg7;
        boolean flag8;
        int cleanEip = 2;

        seg3 = cpu.cs;
        immediate4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(179);
        immediate5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg6, immediate5);
        // For example, AH = 0x03 gives reg7 = 1, a nonzero result, while AH = 0x02 gives 0.
        flag8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg7);
        try {
            // A fault here is in the jump, 3 bytes in. The AND has completed, so its flags are
            // committed and eip advances 3 before the handoff.
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg3, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9), immediate4, flag8);
        } catch (ProcessorException e) {
            {
                {
                    // Carry and overflow come from calls that take no operand, so they don't
                    // depend on the AND result.
                    boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                    boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg7);
                    boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg7);
                    boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                    cpu.setOverflowFlag(flag3);
                    cpu.setSignFlag(flag2);
                    cpu.setZeroFlag(flag8);
                    cpu.setParityFlag(flag1);
                    cpu.setCarryFlag(flag);
                    cpu.eip += 3;
                    cpu.handleProtectedModeException(e);
                    return 2;
                }
            }
        }
        boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg7);
        boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg7);
        boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(flag3);
        cpu.setSignFlag(flag2);
        cpu.setZeroFlag(flag8);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag);
        return cleanEip;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] array = new int[9];
        array[0] = 46;
        array[1] = 26;
        array[2] = 1;
        array[3] = 57;
        array[4] = 39;
        array[5] = 2;
        array[6] = 255;
        array[7] = 179;
        array[8] = 418;
        return array;
    }

    public int[] getPositions()
    {
        // The first five entries are 3 and the last four are 9, the end offsets of the two
        // instructions.
        int[] array = new int[9];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 9;
        array[6] = 9;
        array[7] = 9;
        array[8] = 9;
        return array;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i=0; i <micro.length; i++)
            builder.append(i).append(": ").append(micro[i]).append('\n');
        return builder.toString();
    }
}
