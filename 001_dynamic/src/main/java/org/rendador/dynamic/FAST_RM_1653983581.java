/*
 * Runs a fixed two-instruction, five-byte real-mode block. The first instruction subtracts the
 * immediate 16 from DX as a 16-bit operation, but the difference is never written back to DX, so
 * only the six flags survive. The second is a short conditional jump with displacement 2 that
 * reads zf, sf and of. All work happens in locals, and EIP and the flags are copied into proc only
 * at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1653983581 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
    int reg0, reg1, reg2;
    boolean zf, of, cf, sf, af, pf;
    int eip = proc.eip;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(16);
        // reg2 is taken from the original DX value before reg0 is overwritten by the difference,
        // because the overflow and auxiliary-carry steps need the operands and the result
        // together.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        of = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
        cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        af = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        // EIP is first advanced by 5, the whole block length, so the jump computes its result from
        // the address just past the block.
        eip = RealModeUCodeStaticMethods.eip_nef_JG_O8_eip_reg0_zflag_sflag_oflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5), reg0, zf, sf, of);
    proc.eip = eip;
    proc.setOverflowFlag(of);
    proc.setSignFlag(sf);
    proc.setZeroFlag(zf);
    proc.setAuxiliaryCarryFlag(af);
    proc.setParityFlag(pf);
    proc.setCarryFlag(cf);
    // Returns the instruction count, the same 2 that getX86Count reports.
    return 2;
    }

    public int getX86Length()
    {
        return 5;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        return new int[] { 38, 27, 16, 16, 36, 2, 8, 2, 138 };
    }
    public int[] getPositions()
    {
        // Paired by index with getMicrocodes, nine entries each; the values rise to 5, the block
        // length from getX86Length.
        return new int[] { 3, 3, 3, 3, 3, 5, 5, 5, 5 };
    }
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
