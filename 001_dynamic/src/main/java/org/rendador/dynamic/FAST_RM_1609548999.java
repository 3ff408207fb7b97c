/*
 * Runs a fixed real-mode block of two guest instructions: it adds 8 to SP, moves EIP past the
 * block's 6 bytes, then takes a 16-bit jump with target 837. The six arithmetic flags come from
 * the SP addition. Registers are worked on in locals and written back to the Processor only at the
 * end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1609548999 extends RealModeTemplateBlock
{
    /**
     * There is no exception path here, so every call ends with the same writes to cpu and returns
     * 2, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        int esp, eip;
        boolean flag1, flag2, flag3, flag4, flag5, flag6;
        esp = cpu.esp;
        eip = cpu.eip;
        // SP is read, added to the immediate 8 and stored back; for example, an SP of 0x0100 gives
        // a sum of 0x0108.
        int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8);
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, reg1);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, reg0);
        // EIP is moved past the whole block first, so the jump helper receives the EIP that
        // follows the block.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(837);
        eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(eip, target);
        // All six flags come from the SP sum in reg0 and its operands reg1 and reg2, not from the
        // jump.
        flag1 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
        flag2 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
        // flags of the addition are derived from the SP value before the add
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
        flag3 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        flag4 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
        flag5 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
        flag6 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(flag6);
        cpu.setSignFlag(flag5);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        // The local eip and esp are copied back only now, so cpu keeps its old values until every
        // flag has been set.
        cpu.eip = eip;
        cpu.esp = esp;
        return 2;
    }

    public FAST_RM_1609548999()
    {
        super();
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Builds a new ten-entry array on each call; entry 8 is 837, the same value execute loads as
     * the jump target.
     */
    public int[] getMicrocodes()
    {
        int microcodes[];
        microcodes = new int[10];
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 8;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 2;
        microcodes[7] = 13;
        microcodes[8] = 837;
        microcodes[9] = 75;
        return microcodes;
    }

    /**
     * Holds one position per microcode entry, so its length must match getMicrocodes; the last
     * four entries are 6, the block length.
     */
    public int[] getPositions()
    {
        int ai[];
        ai = new int[10];
        ai[0] = 3;
        ai[1] = 3;
        ai[2] = 3;
        ai[3] = 3;
        ai[4] = 3;
        ai[5] = 3;
        ai[6] = 6;
        ai[7] = 6;
        ai[8] = 6;
        ai[9] = 6;
        return ai;
    }

    public String getDisplayString()
    {
        StringBuilder stringbuilder;
        int ai[];
        stringbuilder = new StringBuilder();
        stringbuilder.append(toString());
        stringbuilder.append('\n');
        ai = getMicrocodes();
        int i = 0;
        do
        {
            if (i >= ai.length)
                break;
            stringbuilder.append(i);
            stringbuilder.append(": ");
            stringbuilder.append(ai[i]);
            stringbuilder.append('\n');
            i++;
        } while (true);
        return stringbuilder.toString();
    }
}
