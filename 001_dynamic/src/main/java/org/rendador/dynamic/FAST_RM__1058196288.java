/*
 * Runs a fixed block of two real-mode instructions. It feeds the AL load of eax, a second AL load
 * of the same eax and the current carry into the ADC helper, then writes the sum back through the
 * STORE0_AL helper. It also derives six flags from the sum, and the JNC helper chooses the next
 * eip from the new carry. All values are computed into locals before the flags, eip and eax are
 * written, in that order.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM__1058196288 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = getX86Count();
        int eax = cpu.eax;
        // Both operands are loaded from the same entry eax, so the ADC helper receives AL twice.
        int reg0_nef_LOAD0_AL_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int reg1_nef_LOAD1_AL_eax = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        // The carry is turned into 0 or 1 for the ADC helper. The carry-flag helper later gets it
        // back as a boolean through != 0, so a set carry becomes 1 here and true there.
        int cflag_nef_LOAD_cflag = cpu.getCarryFlag() ? 1 : 0;
        int reg0_nef_ADC_reg0_reg1_cflag = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(reg0_nef_LOAD0_AL_eax, reg1_nef_LOAD1_AL_eax, cflag_nef_LOAD_cflag);
        int eax_nef_STORE0_AL_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0_nef_ADC_reg0_reg1_cflag);
        // 4 equals getX86Length.
        int eip_nef_EIP_UPDATE_eip_x86length_0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // -7 is the displacement for the JNC helper and reappears as uops[7].
        int reg0_nef_LOAD0_IB_immediate = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-7);
        // The new carry is computed from the old carry, the second operand and the sum, and it is
        // the only input to the branch decision that follows.
        boolean cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0((cflag_nef_LOAD_cflag != 0), reg1_nef_LOAD1_AL_eax, reg0_nef_ADC_reg0_reg1_cflag);
        int eip_nef_JNC_O8_eip_reg0_cflag = RealModeUCodeStaticMethods.eip_nef_JNC_O8_eip_reg0_cflag(eip_nef_EIP_UPDATE_eip_x86length_0, reg0_nef_LOAD0_IB_immediate, cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0);
        boolean pflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(reg0_nef_ADC_reg0_reg1_cflag);
        // reg2 keeps the original AL, which the auxiliary-carry and overflow helpers compare
        // against the sum.
        int reg2_nef_ADC_reg0 = RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(reg0_nef_LOAD0_AL_eax);
        boolean aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADC_reg0_reg1_cflag, reg1_nef_LOAD1_AL_eax, reg2_nef_ADC_reg0);
        boolean zflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(reg0_nef_ADC_reg0_reg1_cflag);
        boolean sflag_nef_ADC_O8_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(reg0_nef_ADC_reg0_reg1_cflag);
        {
            // The overflow flag is computed inline rather than into a local. It still reads only
            // values settled above, so its place among the writes does not matter.
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(reg0_nef_ADC_reg0_reg1_cflag, reg1_nef_LOAD1_AL_eax, reg2_nef_ADC_reg0));
            cpu.setSignFlag(sflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADC_O8_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0);
        }
        {
            cpu.eip = eip_nef_JNC_O8_eip_reg0_cflag;
        }
        {
            // eax is written last with the new AL merged in by the store helper.
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
        }
        return x86Count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] uops = new int[9];
        uops[0] = 34;
        uops[1] = 73;
        uops[2] = 69;
        uops[3] = 24;
        uops[4] = 102;
        uops[5] = 2;
        uops[6] = 8;
        uops[7] = -7;
        uops[8] = 71;
        return uops;
    }

    public int[] getPositions()
    {
        // Entries 0 to 4 hold 2 and entries 5 to 8 hold 4, giving two groups to match getX86Count.
        // The final 4 equals getX86Length.
        int[] positions = new int[9];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        return positions;
    }

    /**
     * Writes toString() on the first line, then one "index: value" line per microcode, for example
     * "7: -7".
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
