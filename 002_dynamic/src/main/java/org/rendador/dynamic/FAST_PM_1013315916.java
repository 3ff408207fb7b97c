/*
 * Runs two guest instructions as one compiled protected-mode block: a dword read from a fixed
 * data-segment offset, then a subtraction of the immediate 0 whose zero flag drives a short
 * conditional branch. Results stay in locals, and the processor is written only after every step
 * that can fault has passed. Each ProcessorException is caught at the step that raised it. The
 * guest state is first brought to the failing instruction, then handleProtectedModeException is
 * called. The length, count and two arrays all describe the same nine-byte span.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1013315916 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int tempInt;
        boolean valueZFlag, valueCFlag, valueAFlag, valueOFlag, valueSFlag, valuePFlag;
        Segment seg0;
        int addr0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F03C4);
        int reg0;
        
try {
        // A fault here happens before anything is committed, so the catch adds 0 to eip and the
        // exception belongs to the first instruction.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException pe) { addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F03C4); cpu.eip += 0; cpu.handleProtectedModeException(pe); return 2; }
        int reg0_1 = reg0;
        Segment seg0_1 = cpu.cs;

        // Fall-through address: eip plus the full 9-byte block length; the conditional jump
        // resolves relative to it.
        int addr0_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);

        int reg3_1, reg2_1, reg1_1;
        
        reg1_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x6);

        reg2_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x0);

        // reg0 takes the result while reg0_1 keeps the loaded operand, because the carry,
        // auxiliary and overflow helpers below need both.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_1, reg2_1);

        valueZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

try {

        // reg3_1 becomes the next eip, either the fall-through address or that plus displacement
        // 6. On a fault the subtraction is already complete, so the catch commits all six flags
        // and adds 7 to eip, placing the exception on the branch.
        reg3_1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_1, addr0_1, reg1_1, valueZFlag);

} catch (ProcessorException pe) { tempInt = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1); valueCFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt, reg2_1); valuePFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0); valueAFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2_1, tempInt); valueSFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0); valueOFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2_1, tempInt); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(valueOFlag); cpu.setSignFlag(valueSFlag); cpu.setZeroFlag(valueZFlag); cpu.setAuxiliaryCarryFlag(valueAFlag); cpu.setParityFlag(valuePFlag); cpu.setCarryFlag(valueCFlag); cpu.eip += 0x7; cpu.handleProtectedModeException(pe); return 2; }

        tempInt = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_1);

        valueCFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt, reg2_1);

        valuePFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

        valueAFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2_1, tempInt);

        valueSFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

        valueOFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg2_1, tempInt);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(valueOFlag);
        cpu.setSignFlag(valueSFlag);
        cpu.setZeroFlag(valueZFlag);
        cpu.setAuxiliaryCarryFlag(valueAFlag);
        cpu.setParityFlag(valuePFlag);
        cpu.setCarryFlag(valueCFlag);
        cpu.eip = reg3_1;

        // Every exit returns 2, the same value as getX86Count.
        return 2;
    }

    public int getX86Length()
    {
        return 0x9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] uCodes = new int[13];
        uCodes[0] = 0xe;
        uCodes[1] = 0xe5;
        uCodes[2] = 0x3c4;
        uCodes[3] = 0xa9;
        uCodes[4] = 0xa8;
        uCodes[5] = 0x0;
        uCodes[6] = 0x10;
        uCodes[7] = 0xa7;
        uCodes[8] = 0x0;
        uCodes[9] = 0x2;
        uCodes[10] = 0x8;
        uCodes[11] = 0x6;
        uCodes[12] = 0x17;
        return uCodes;
    }

    public int[] getPositions()
    {
        // Pairs index by index with getMicrocodes; 0x7 entries go with the first instruction and
        // 0x9 with the branch, matching the second catch's eip step and getX86Length.
        int[] uCodes = new int[13];
        uCodes[0] = 0x7;
        uCodes[1] = 0x7;
        uCodes[2] = 0x7;
        uCodes[3] = 0x7;
        uCodes[4] = 0x7;
        uCodes[5] = 0x7;
        uCodes[6] = 0x7;
        uCodes[7] = 0x7;
        uCodes[8] = 0x7;
        uCodes[9] = 0x9;
        uCodes[10] = 0x9;
        uCodes[11] = 0x9;
        uCodes[12] = 0x9;
        return uCodes;
    }

}
