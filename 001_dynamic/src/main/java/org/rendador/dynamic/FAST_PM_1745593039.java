/*
 * Emulates the same three-instruction protected-mode run as its sibling with target 2684,
 * differing only in the jump immediate, 5097. It decrements through the BX-named helpers,
 * subtracts 11 from the ebp value and chooses the next eip from the sign flag of that subtraction.
 * State stays in locals until the jump helper returns. A ProcessorException from the jump makes
 * the catch block commit the decrement, the subtraction and its flags, point eip at the jump and
 * pass the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1745593039 extends ProtectedModeTemplateBlock
{
    public int execute(Processor CPU)
    {
        int reg0;
        int reg1;
        int reg2;

        int u0;

        int imm0;

        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;

        // u_ebx is kept because the store helper takes it along with the new value, and the
        // exception path recomputes from it.
        int u_ebx = CPU.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(u_ebx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        int new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(u_ebx, reg0);

        u0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(CPU.ebp);

        // 11 is subtracted from ebp and also appears as entry 6 of getMicrocodes.
        imm0 = 11;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(imm0);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u0, reg1);
        int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);

        Segment cs0 = CPU.cs;
        int cs0_eip = CPU.eip;
        // Advancing by 11 gives the address just past the run, which matches getX86Length.
        cs0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cs0_eip, 11);
        imm0 = 5097;

        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(imm0);
        // sflag is needed before the jump because the jump helper takes it; the other flags are
        // computed afterwards.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
        // If this call throws, the CPU has not yet been modified.
        cs0_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs0, cs0_eip, target, sflag);
        } catch (ProcessorException e) {
            // commit the completed instructions before handling the fault
            int fault_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(u_ebx);
            // Starting again from u_ebx yields the same value as new_ebx.
            fault_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(fault_ebx);
            fault_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(u_ebx, fault_ebx);
            int fault_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);

            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            CPU.setOverflowFlag(oflag);
            CPU.setSignFlag(sflag);
            CPU.setZeroFlag(zflag);
            CPU.setAuxiliaryCarryFlag(aflag);
            CPU.setParityFlag(pflag);
            CPU.setCarryFlag(cflag);
            CPU.ebp = fault_ebp;
            CPU.ebx = fault_ebx;
            // 5 is the position listed for the first two instructions, so eip is left on the jump.
            CPU.eip += 5;
            CPU.handleProtectedModeException(e);
            // Same count as the normal path.
            return 3;
        }

        // reg2 is derived from u0, the ebp value before subtraction, and feeds the carry,
        // auxiliary-carry and overflow helpers together with reg0 and reg1.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        CPU.setOverflowFlag(oflag);
        CPU.setSignFlag(sflag);
        CPU.setZeroFlag(zflag);
        CPU.setAuxiliaryCarryFlag(aflag);
        CPU.setParityFlag(pflag);
        CPU.setCarryFlag(cflag);
        // Registers are committed only after every call that can throw has finished.
        CPU.eip = cs0_eip;
        CPU.ebp = new_ebp;
        CPU.ebx = new_ebx;
        // Matches getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Entry 12, 0x13e9, is 5097, the jump immediate in execute, and entry 6, 0xb, is the 11 that
     * is subtracted. The array is built fresh on each call.
     */
    public int[] getMicrocodes()
    {
        int[] result = new int[14];
        result[0] = 0x19;
        result[1] = 0x4d;
        result[2] = 0xf;
        result[3] = 0x4e;
        result[4] = 0xf1;
        result[5] = 0xa8;
        result[6] = 0xb;
        result[7] = 0x10;
        result[8] = 0x101;
        result[9] = 0xa7;
        result[10] = 0x2;
        result[11] = 0xff;
        result[12] = 0x13e9;
        result[13] = 0x1a6;
        return result;
    }

    /**
     * Positions pair with microcodes by index; 2, 5 and 11 increase through the run, and 11 equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] result = new int[14];
        result[0] = 0x2;
        result[1] = 0x2;
        result[2] = 0x2;
        result[3] = 0x2;
        result[4] = 0x5;
        result[5] = 0x5;
        result[6] = 0x5;
        result[7] = 0x5;
        result[8] = 0x5;
        result[9] = 0x5;
        result[10] = 0xb;
        result[11] = 0xb;
        result[12] = 0xb;
        result[13] = 0xb;
        return result;
    }

  /**
   * Appends toString and then each microcode as index and decimal value, so entry 12 prints as
   * 5097.
   */
  public String getDisplayString()
  {
    StringBuilder s;
    int[] localuops;

    s = new StringBuilder();
    s.append(toString()).append('\n');
    localuops = getMicrocodes();
    for (int i=0; i<localuops.length; i++) {
        s.append(i).append(": ").append(localuops[i]).append('\n');
    }

    return s.toString();
  }
}
