/*
 * Reads a byte at DS:EBX+0x69 and ANDs it with the immediate 2. A short conditional jump then
 * branches on the resulting zero flag, all as one compiled two-instruction block. Results stay in
 * locals until the last step. Each catch commits exactly the work of the instructions that
 * finished before the failing one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1015266374 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        boolean valueZFlag, valueCFlag, valueOFlag, valueSFlag, valuePFlag;
        Segment seg0;
        int addr0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 0x69);
        int reg0;
        
try {
        // A fault on the byte read commits nothing and leaves eip on the first instruction.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
} catch (ProcessorException pe) { addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx); addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 0x69); cpu.eip += 0; cpu.handleProtectedModeException(pe); return 2; }
        int reg0_1 = reg0;
        Segment seg0_1 = cpu.cs;

        // Fall-through address: eip plus the whole 6-byte block; a taken branch adds displacement
        // 0x19 to it.
        int addr0_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x6);

        int reg3_1, reg2_1, reg1_1;
        
        reg1_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x19);

        reg2_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x2);

        // Only bit 1 survives the mask 2: a byte of 0x03 gives 0x02, a clear zero flag and a taken
        // jump, while 0x01 gives 0 and falls through.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_1, reg2_1);

        valueZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);

try {

        // On a branch fault the AND is complete, so the catch commits its flags and adds 4, the
        // first instruction's length, to eip before reporting.
        reg3_1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_1, addr0_1, reg1_1, valueZFlag);

} catch (ProcessorException pe) { valueCFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); valuePFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0); valueSFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0); valueOFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(valueOFlag); cpu.setSignFlag(valueSFlag); cpu.setZeroFlag(valueZFlag); cpu.setParityFlag(valuePFlag); cpu.setCarryFlag(valueCFlag); cpu.eip += 0x4; cpu.handleProtectedModeException(pe); return 2; }

        // Carry and overflow helpers take no operands, so those flags do not depend on the data;
        // parity and sign come from the 8-bit result.
        valueCFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

        valuePFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);

        valueSFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);

        valueOFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Five flags are committed; auxiliary carry is not written by this block.
        cpu.setOverflowFlag(valueOFlag);
        cpu.setSignFlag(valueSFlag);
        cpu.setZeroFlag(valueZFlag);
        cpu.setParityFlag(valuePFlag);
        cpu.setCarryFlag(valueCFlag);
        cpu.eip = reg3_1;

        return 2;
    }

    public int getX86Length()
    {
        return 0x6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] uCodes = new int[14];
        uCodes[0] = 0xe;
        uCodes[1] = 0x136;
        uCodes[2] = 0x3;
        uCodes[3] = 0x69;
        uCodes[4] = 0x16;
        uCodes[5] = 0x1a;
        uCodes[6] = 0x2;
        uCodes[7] = 0x39;
        uCodes[8] = 0x27;
        uCodes[9] = 0x0;
        uCodes[10] = 0x2;
        uCodes[11] = 0x8;
        uCodes[12] = 0x19;
        uCodes[13] = 0x17;
        return uCodes;
    }

    public int[] getPositions()
    {
        // Pairs index by index with getMicrocodes; 0x4 entries belong to the first instruction and
        // 0x6 to the branch, matching the catch's eip step and getX86Length.
        int[] uCodes = new int[14];
        uCodes[0] = 0x4;
        uCodes[1] = 0x4;
        uCodes[2] = 0x4;
        uCodes[3] = 0x4;
        uCodes[4] = 0x4;
        uCodes[5] = 0x4;
        uCodes[6] = 0x4;
        uCodes[7] = 0x4;
        uCodes[8] = 0x4;
        uCodes[9] = 0x4;
        uCodes[10] = 0x6;
        uCodes[11] = 0x6;
        uCodes[12] = 0x6;
        uCodes[13] = 0x6;
        return uCodes;
    }

}
