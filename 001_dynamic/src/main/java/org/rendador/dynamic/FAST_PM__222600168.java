/*
 * Emulates a fixed run of three x86 instructions in protected mode: a 16-bit shift left of AX, a
 * rotate of DX through carry, and a LOOP back to the start. execute computes every result into
 * locals through the static microcode helpers, and writes registers, flags and eip to the
 * Processor only after the branch target resolves. The other methods describe the same block: its
 * byte length, its instruction count, and parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__222600168 extends ProtectedModeTemplateBlock
{
    /**
     * Both the normal and the exception path return 3, the same count getX86Count reports.
     */
    public int execute(Processor processor)
    {
        int x86Count = 3;

        // SHL AX, 1
        int eax = processor.eax;
        int loadedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int shiftImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int shiftedAx = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(loadedAx, shiftImmediate);
        // The store helper gets the old eax along with the new 16-bit result. Its output stays in
        // a local until the commit at the end.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, shiftedAx);

        int ecx = processor.ecx;
        // The decremented count is committed only on the success path. The exception path leaves
        // processor.ecx as it was.
        int decrementedEcx = ProtectedModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);

        // RCL DX, 1 using the carry produced by the shift
        int edx = processor.edx;
        int rotateImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int loadedDx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        // The carry from before the block feeds the SHL carry helper. The resulting shiftCarry,
        // not this value, is what RCL rotates into DX, so the two instructions chain in order.
        boolean previousCarry = processor.getCarryFlag();
        int shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftImmediate);
        boolean shiftCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(previousCarry,
                shiftedAx, shiftCount);
        int rotatedDx = ProtectedModeUCodeStaticMethods.reg0_nef_RCL_O16_reg1_reg0_cflag(rotateImmediate, loadedDx, shiftCarry);
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, rotatedDx);

        // LOOP -6
        Segment cs = processor.cs;
        // The LOOP offset of -6 equals minus the block's 6-byte length. Measured from nextEip, a
        // taken branch therefore lands on the block's first instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-6);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_LOOP_CX_cs_eip_reg0_ecx(cs, nextEip, jumpOffset, ecx);
        }
        catch (ProcessorException e)
        {
            // Before the handler runs, AX, DX and every flag are committed as if the shift and
            // rotate had completed. ecx and the branch target are not committed.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, shiftedAx);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, rotatedDx);
            int rotateCount = ProtectedModeUCodeStaticMethods.reg1_nef_RCL_O16_reg1(rotateImmediate);
            boolean rotateCarry = ProtectedModeUCodeStaticMethods.cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(shiftCarry,
                    rotatedDx, rotateCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    shiftedAx, shiftCount);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    shiftedAx, shiftCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    shiftedAx, shiftCount);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(loadedAx), shiftCount),
                    rotatedDx, rotateCount));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(rotateCarry);
            processor.edx = faultEdx;
            processor.eax = faultEax;
            // point eip at the faulting LOOP instruction
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // Carry and overflow come from RCL, each fed the SHL value. Sign, zero and parity come
        // from SHL, because x86 RCL changes only CF and OF.
        int rotateCount = ProtectedModeUCodeStaticMethods.reg1_nef_RCL_O16_reg1(rotateImmediate);
        boolean rotateCarry = ProtectedModeUCodeStaticMethods.cflag_nef_RCL_O16_FLAGS_cflag_reg0_reg1(shiftCarry,
                rotatedDx, rotateCount);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                shiftedAx, shiftCount);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                shiftedAx, shiftCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                shiftedAx, shiftCount);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_RCL_O16_FLAGS_oflag_reg0_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(loadedAx), shiftCount),
                rotatedDx, rotateCount));
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(rotateCarry);
        processor.eip = newEip;
        processor.edx = storedEdx;
        processor.ecx = decrementedEcx;
        processor.eax = storedEax;
        return x86Count;
    }
    /**
     * Equals the last getPositions entry and the length passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 6;
    }


    public int getX86Count()
    {
        return 3;
    }


    public int[] getMicrocodes()
    {
        return new int[] {
                6,
                26,
                1,
                80,
                12,
                82,
                38,
                26,
                1,
                213,
                42,
                212,
                2,
                8,
                -6,
                113,
        };
    }


    /**
     * Entry i pairs with microcode i. The values never decrease, and the last one equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
                2,
                2,
                2,
                2,
                2,
                2,
                4,
                4,
                4,
                4,
                4,
                4,
                6,
                6,
                6,
                6,
        };
    }


    /**
     * Writes toString() on its own line, then one "index: value" line per microcode, for example
     * "0: 6" for the first entry.
     */
    public String getDisplayString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        final int [] mc = getMicrocodes();
        for (int i=0; i<mc.length; i++)
        {
            final int m = mc[i];
            sb.append(i).append(": ").append(m).append('\n');
        }
        return sb.toString();
    }

}
