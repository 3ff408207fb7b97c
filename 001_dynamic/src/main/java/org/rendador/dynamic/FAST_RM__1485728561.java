/*
 * A straight-line compiled real-mode block with no fault handling. execute reads eax, esi and eip
 * from the Processor, chains RealModeUCodeStaticMethods calls through local temporaries, and
 * writes flags and registers back only at the end. The OR result drives the zero, parity and sign
 * flags, and the decrement result drives the auxiliary flag. The zero flag also decides the jump
 * helper's result for eip. The table methods follow the same layout, with 15 entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1485728561
    extends RealModeTemplateBlock
{
    /**
     * Returns 4 on its only path, matching getX86Count.
     */
    public int execute(Processor proc)
    {
        int t0, t1;
        int a0, ret, orResult, decResult;

        // ret first holds the entry esi and is later reused for eip, so the decrement below works
        // on the entry esi and not on t0.
        t0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi((ret=proc.esi)));
        orResult = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t0), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(t0));
        a0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(t0, orResult);
        decResult = RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(ret));
        // t0 is reused: it first holds eax after the SI load and now holds the new esi, which is
        // what proc.esi receives.
        t0 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(ret, decResult);
        boolean bool0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        // The eip helper is given the block length 7, and its result is the base for the jump
        // helper, together with the immediate -16 and the zero flag from the OR.
        ret = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 7);
        t1 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(ret, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-16), bool0);
        // The carry and overflow helpers take no operand, so those two flags do not depend on the
        // data.
        boolean bool1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean bool2 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean bool3 = RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(decResult);
        boolean bool4 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean bool5 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        // Every flag is computed into a local before any setter runs, so the order of the setter
        // calls does not change the results.
        proc.setOverflowFlag(bool5);
        proc.setSignFlag(bool4);
        proc.setZeroFlag(bool0);
        proc.setAuxiliaryCarryFlag(bool3);
        proc.setParityFlag(bool2);
        proc.setCarryFlag(bool1);
        proc.eip  = t1;
        proc.esi  = t0;
        proc.eax = a0;
        return 4;
    }

    /**
     * The same 7 that execute passes to the eip helper.
     */
    public int getX86Length()
      {
        return 7;
    }

    public int getX86Count()
      { return 4; }

    public int[] getMicrocodes()
    {
        // A new 15-entry array is built on each call, parallel to getPositions.
        int[] temp = new int[15];
        temp[0] = 48;
        temp[1] = 12;
        temp[2] = 48;
        temp[3] = 77;
        temp[4] = 40;
        temp[5] = 78;
        temp[6] = 6;
        temp[7] = 63;
        temp[8] = 84;
        temp[9] = 12;
        temp[10] = 50;
        temp[11] = 2;
        temp[12] = 8;
        temp[13] = -16;
        temp[14] = 23;
        return temp;
    }

    public int[] getPositions()
    {
        // The entries never decrease, running from 2 up to 7.
        int[] temp = new int[15];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 3;
        temp[3] = 3;
        temp[4] = 3;
        temp[5] = 3;
        temp[6] = 5;
        temp[7] = 5;
        temp[8] = 5;
        temp[9] = 5;
        temp[10] = 5;
        temp[11] = 7;
        temp[12] = 7;
        temp[13] = 7;
        temp[14] = 7;
        return temp;
    }

      /**
       * Same layout as the other block: toString, then "index: code" lines, here starting with "0:
       * 48".
       */
      public String getDisplayString()
      {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
      }
}
