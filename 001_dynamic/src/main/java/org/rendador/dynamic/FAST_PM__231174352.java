/*
 * Emulates four x86 instructions in protected mode: increment EDX, increment BL, compare BL with
 * BH, and a 32-bit conditional jump taken when the compare leaves carry clear. execute computes
 * all results into locals with the static microcode helpers, and commits registers, flags and eip
 * only after the jump target resolves. If resolving the target throws, it commits the registers
 * and flags, moves eip past the first three instructions, and hands the exception to the
 * processor. The remaining methods report the block's 11-byte length, its instruction count and
 * its parallel microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__231174352 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int x86Count = 4;

        // INC EDX
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));

        // INC BL
        int ebx = processor.ebx;
        // The 8-bit increment wraps, so BL 0xFF becomes 0x00.
        int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx)));

        Segment cs = processor.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(178);

        // BL - BH, only the flags are kept
        int loadedBl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(storedEbx);
        int loadedBh = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(storedEbx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedBl, loadedBh);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);

        // JNC
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O32_cs_eip_reg0_cflag(cs, nextEip, jumpOffset, carry);
        }
        catch (ProcessorException e)
        {
            // processor.edx still holds the value from before the block, so this equals storedEdx.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int originalBl = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedBl);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    loadedBh, originalBl);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    loadedBh, originalBl));
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.ebx = storedEbx;
            processor.edx = faultEdx;
            // point eip at the faulting jump instruction
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // originalBl is derived from loadedBl. The auxiliary-carry and overflow helpers take it
        // together with the difference and BH, while the other flags need only the difference.
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int originalBl = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedBl);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                loadedBh, originalBl);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                loadedBh, originalBl));
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        processor.eip = newEip;
        processor.ebx = storedEbx;
        processor.edx = storedEdx;
        return x86Count;
    }

    /**
     * Matches the EIP_UPDATE length in execute and the last getPositions entry. The 5 added to eip
     * on the exception path is this length minus the 6 bytes of a JNC with a 32-bit offset.
     */
    public int getX86Length()
    {
        return 11;
    }


    public int getX86Count()
    {
        return 4;
    }


    public int[] getMicrocodes()
    {
        return new int[] {
                131,
                54,
                81,
                151,
                220,
                54,
                209,
                170,
                131,
                64,
                16,
                44,
                2,
                255,
                178,
                416,
        };
    }


    /**
     * Entry i pairs with microcode i. The values form four runs of four (2, 3, 5, 11), and the
     * last equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
            2,
            2,
            2,
            2,
            3,
            3,
            3,
            3,
            5,
            5,
            5,
            5,
            11,
            11,
            11,
            11,
        };
    }


    /**
     * For an empty microcode array, only the toString() line would be returned.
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
