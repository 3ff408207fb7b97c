/*
 * Executes a three-instruction, 6-byte real-mode block: AX is XORed with itself and stored into
 * EAX, DX receives the resulting AX, and control jumps by a signed 8-bit displacement. Flags come
 * from the XOR result, except carry and overflow, which come from argument-free helpers and so do
 * not depend on the operands. Registers, flags and EIP are held in locals and written to the
 * Processor only after every value is computed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1703385999 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int nextEip;
        boolean zflag;
    int ax_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
    int ax_1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu.eax);
    // Both operands are loaded from the same EAX, so the result depends only on AX.
    int xor_2 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ax_0, ax_1);
    // The store helper receives the full current EAX together with the 16-bit result, and eax_3
    // rather than cpu.eax becomes the source for the DX copy.
    int eax_3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, xor_2);
    int update_eip_4 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
    // Reads AX from eax_3, the post-XOR value, so DX gets the XOR result rather than the old AX.
    int dx_5 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_3));
    // The displacement -107 is applied relative to update_eip_4, the address just past the 6-byte
    // block.
    nextEip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(update_eip_4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-107));
    zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xor_2);
    boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
    boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xor_2);
    boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
    boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xor_2);

    // The auxiliary carry flag is not written here and keeps its previous value.
    cpu.setOverflowFlag(overflowFlag); cpu.setSignFlag(signFlag); cpu.setZeroFlag(zflag); cpu.setParityFlag(parityFlag); cpu.setCarryFlag(carryFlag); 
    cpu.eip = nextEip;
    cpu.edx = dx_5;    cpu.eax = eax_3;
        // Returns 3, the same instruction count that getX86Count reports.
        return 3;
    }

    @Override
    public int getX86Length() {
        return 6;
    }

    @Override
    public int getX86Count() {
        return 3;
    }

    @Override
    public int[] getMicrocodes() {
        return new int[]
{
6,
63,
41,
12,
50,
6,
42,
2,
8,
-107,
70
}
;
    }

    @Override
    public int[] getPositions() {
        return new int[]
{
2,
2,
2,
2,
2,
4,
4,
6,
6,
6,
6
}
;
    }

    @Override
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
