/*
 * Runs a compiled real-mode loop body of three x86 instructions: two INC BX, then LOOP with an
 * 8-bit displacement of -12. The block touches no memory, so nothing can fault and execute has no
 * exception path. It computes the new CX, BX, EIP and flags in locals, writes them to the
 * Processor and returns the instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1377403087 extends RealModeTemplateBlock
{
    public int execute(Processor cpu_)
    {
        int ecx;
        // Both the new CX and the branch decision below are computed from the original ecx value,
        // not from newCx.
        int newCx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx = cpu_.ecx);
        int ebx;
        int firstBx;
        int incremented;
        // two consecutive INC BX
        int newBx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(firstBx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = cpu_.ebx,
                RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx))),
                incremented = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(firstBx)));
        // The displacement is applied to EIP plus 4, the end of this block. If the loop continues,
        // the target is 4 - 12 = -8, that is, 8 bytes before the block start.
        int newEip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_.eip, 4),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12), ecx);
        // flags come from the last INC only
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
        // No carry flag is set here, because INC leaves CF unchanged and LOOP changes no flags. If
        // BX starts at 0xFFFF, the first INC alone would set ZF, but only the second result
        // reaches these setters.
        cpu_.setOverflowFlag( RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented) );
        cpu_.setSignFlag( sign );
        cpu_.setZeroFlag( zero );
        cpu_.setAuxiliaryCarryFlag( auxiliaryCarry );
        cpu_.setParityFlag( parity );

        // Register write-back comes after the flags; the order does not matter because nothing
        // here throws.
        cpu_.eip = newEip;
        cpu_.ebx = newBx;
        cpu_.ecx = newCx;
        return 3;
    }

    public int getX86Length()
    {
        // Each INC BX is one byte and LOOP rel8 is two: 1 + 1 + 2 = 4, matching the positions 1, 2
        // and 4.
        return 4;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {25, 54, 15, 56, 25, 54, 15, 56, 2, 8, -12, 113};
    }

    public int[] getPositions()
    {
        return new int[] {1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4};
    }

    public String getDisplayString()
    {
        // Lists toString() first, then one "index: microcode" line for each of the 12 microcodes.
        StringBuilder returnBuf = new StringBuilder();
        returnBuf.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            returnBuf.append(i).append(": ").append(microcodes[i]).append('\n');
        return returnBuf.toString();
    }
}
