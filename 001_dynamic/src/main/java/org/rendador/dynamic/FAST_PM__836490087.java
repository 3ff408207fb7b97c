/*
 * Executes a fused pair of protected-mode x86 instructions, 5 bytes in all. The AH byte of eax is
 * ANDed with 64, the zero flag is taken from that 8-bit result, and a JNZ with offset 38 picks the
 * next eip. The flags are written to the processor on the normal path and on the fault path. Both
 * exits return 2, equal to getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected mode microcode TemplateBlock class.
 *
 */
public class FAST_PM__836490087 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0;
        int new_eip, new_eip2, immb, op0, zop, value0;
        int reg0, result;
        boolean cflag, oflag, pflag, sflag, zflag;

        seg0 = cpu.cs;
        // Fall-through address is eip + 5, the end of the pair; the taken branch adds 38 to it.
        new_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        immb = 38;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(immb);
        zop = 64;
        value0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(zop);
        op0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        // flags come from the AND result, the jump uses the immediate offset in reg0
        result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(op0, value0);
        // With eax = 0x4000, AH is 0x40, so the result is 0x40 and zflag is false, and the jump
        // goes to new_eip + 38. With AH = 0x00, zflag is true and execution falls through.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        try
           {
           new_eip2 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, new_eip, reg0, zflag);
           }
        catch (ProcessorException pe)
           {
           cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
           pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
           sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
           oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
           cpu.setOverflowFlag(oflag);
           cpu.setSignFlag(sflag);
           cpu.setZeroFlag(zflag);
           cpu.setParityFlag(pflag);
           cpu.setCarryFlag(cflag);
           // Moves eip past the 3-byte first instruction, as getPositions marks, so the exception
           // is handled at the jump with the AND's flags already in place.
           cpu.eip += 3;
           cpu.handleProtectedModeException(pe);
           return 2;
           }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = new_eip2;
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
        // Parallel to getPositions, nine entries each; an index here matches the same index there.
        return new int[] {0x2e, 0x1a, 0x40, 0x39, 0x27, 0x2, 0x8, 0x26, 0x17};
    }

    public int[] getPositions()
    {
        return new int[] {0x3, 0x3, 0x3, 0x3, 0x3, 0x5, 0x5, 0x5, 0x5};
    }

    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buf.append(i).append(": ").append(ucodes[i]).append('\n');
        return buf.toString();
    }
}
