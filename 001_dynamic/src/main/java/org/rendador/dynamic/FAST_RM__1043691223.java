/*
 * Runs a fixed block of two real-mode instructions directly against a Processor. It passes the AX
 * load of eax and the immediate 0 through the SUB helper, then derives six flags from the result.
 * The JL helper picks the next eip from the overflow and sign results. Every value is computed
 * into locals first, and only at the end are the flags, eip and eax written, so the cpu is read at
 * entry and changed only after all helpers have run. The other methods describe the same block as
 * numbers: getX86Length gives 5 bytes, getX86Count gives 2 instructions, and the microcode and
 * position arrays each have 10 entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1043691223 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = getX86Count();
        // The store helper later receives this entry value together with the subtraction result to
        // build the new eax.
        int eax = cpu.eax;
        int reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // This immediate 0 also appears as uops[2] in getMicrocodes.
        int reg1_nef_LOAD1_IW_immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        int reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AX_eax, reg1_nef_LOAD1_IW_immediate);
        int eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0_nef_SUB_reg0_reg1);
        // Advances from the entry eip by 5, the same value getX86Length returns. The jump helper
        // works from this advanced eip, not from cpu.eip.
        int eip_nef_EIP_UPDATE_eip_x86length_0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        // -29 is the displacement handed to the JL helper; it reappears as uops[8].
        int reg0_nef_LOAD0_IB_immediate = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-29);
        // reg2 keeps the original AX operand, which the overflow and auxiliary-carry helpers need
        // alongside the result and the immediate.
        int reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // The branch uses only the overflow and sign results, so those two must be derived before
        // this call; the flags computed afterwards do not affect eip.
        int eip_nef_JL_O8_eip_reg0_oflag_sflag = RealModeUCodeStaticMethods.eip_nef_JL_O8_eip_reg0_oflag_sflag(eip_nef_EIP_UPDATE_eip_x86length_0, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O16_FLAGS_reg0);
        boolean cflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        {
            // Flags are committed as a group after every helper has run, so no flag write can
            // change another helper's input.
            cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        }
        cpu.eip = eip_nef_JL_O8_eip_reg0_oflag_sflag;
        {
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
        }
        return x86Count;
    }

    /**
     * Matches the length passed to the eip update in execute and the last entry of getPositions.
     */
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
        int[] uops = new int[10];
        uops[0] = 6;
        uops[1] = 27;
        uops[2] = 0;
        uops[3] = 16;
        uops[4] = 12;
        uops[5] = 36;
        uops[6] = 2;
        uops[7] = 8;
        uops[8] = -29;
        uops[9] = 105;
        return uops;
    }

    /**
     * Entries 0 to 5 hold 3 and entries 6 to 9 hold 5, which splits the 10 microcodes into two
     * groups to match getX86Count. The final 5 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[10];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        return positions;
    }

    /**
     * Writes toString() on the first line, then one "index: value" line per microcode, for example
     * "0: 6" and "1: 27", ending with "9: 105".
     */
    public String getDisplayString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(toString()).append('\n');
        int[] uops = getMicrocodes();
        for (int i = 0; i < uops.length; i++) {
            stringBuilder.append(i).append(": ").append(uops[i]).append('\n');
        }
        return stringBuilder.toString();
    }
}
