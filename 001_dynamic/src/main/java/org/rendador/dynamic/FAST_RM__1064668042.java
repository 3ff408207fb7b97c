/*
 * Runs a fixed block of two real-mode instructions. It passes the AX load of eax and the immediate
 * 1 through the SUB helpers, derives six flags, and lets the JNZ helper choose the next eip from
 * the zero result. The subtraction result is never stored back, so only the flags and eip change
 * and eax keeps its entry value. The metadata methods describe the same block: 5 bytes, 2
 * instructions and 9 microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1064668042 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = getX86Count();
        // This step needs only cpu.eip, so it can come first. 5 equals getX86Length.
        int eip_nef_EIP_UPDATE_eip_x86length_0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        // 39 is the displacement for the JNZ helper and reappears as uops[7].
        int reg0_nef_LOAD0_IB_immediate = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        int reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        int reg1_nef_LOAD1_IW_immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1);
        int reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AX_eax, reg1_nef_LOAD1_IW_immediate);
        // The zero result is derived immediately because the jump helper needs it; the flags
        // computed afterwards do not affect the branch.
        boolean zflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_nef_EIP_UPDATE_eip_x86length_0, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O16_FLAGS_reg0);
        boolean cflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        // reg2 keeps the original AX for the auxiliary-carry and overflow helpers.
        int reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax);
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        {
            // The overflow flag is computed inline, but from values already settled, so the order
            // of the flag writes does not change it.
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_IW_immediate, reg2_nef_SUB_reg0));
            cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        }
        {
            // eip is the last state written; no eax store follows.
            cpu.eip = eip_nef_JNZ_O8_eip_reg0_zflag;
        }
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * The immediates from execute reappear here: 1 at uops[2] and 39 at uops[7].
     */
    public int[] getMicrocodes()
    {
        int[] uops = new int[9];
        uops[0] = 6;
        uops[1] = 27;
        uops[2] = 1;
        uops[3] = 16;
        uops[4] = 36;
        uops[5] = 2;
        uops[6] = 8;
        uops[7] = 39;
        uops[8] = 23;
        return uops;
    }

    /**
     * Entries 0 to 4 hold 3 and entries 5 to 8 hold 5, giving two groups for getX86Count. The
     * final 5 equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[9];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        return positions;
    }

    /**
     * Writes toString() on the first line, then one "index: value" line per microcode, for example
     * "0: 6" through "8: 23".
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
