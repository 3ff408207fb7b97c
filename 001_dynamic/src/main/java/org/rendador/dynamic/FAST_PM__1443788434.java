/*
 * Runs three protected mode instructions: the AX part of eax and the DX part of edx are each set
 * to the 16-bit immediate 65535, then a 16-bit jump with displacement 6 is taken from the eip
 * after the block's 9 bytes. The new eax and edx stay in locals until the jump succeeds, so the
 * processor sees either all three results or, on a fault, the two moves with eip at the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled block of protected mode x86 instructions. On a processor
 * exception the registers written so far are committed, eip is advanced
 * to the faulting instruction and the exception is handed to the processor.
 */

public class FAST_PM__1443788434  extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, whether the jump succeeds or faults.
     */
    public int execute(Processor cpu)
    {
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(6);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e) {
            // Both register moves had finished, so they are recomputed from the unchanged
            // processor registers and committed. eip then advances by 6, to the jump instruction.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535));
            cpu.eax = eaxOnFault;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // eip takes the jump helper's result directly rather than being incremented, and eax and
        // edx are written after it.
        cpu.eip = targetEip;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return 3;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{
                13,
                        65535,
                        12,
                        13,
                        65535,
                        42,
                        2,
                        13,
                        6,
                        75,
                };
    }

    /**
     * End offsets of the three instructions, one per microcode entry. The 10 entries line up with
     * getMicrocodes, and the final 9 equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{
                3,
                3,
                3,
                6,
                6,
                6,
                9,
                9,
                9,
                9,
        };
    }

    /**
     * One line per microcode after the toString header, for example "1: 65535".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');
        return sb.toString();
    }

}
