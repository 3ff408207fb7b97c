/*
 * Runs a compiled block of three x86 instructions on a protected-mode processor: an AND of AH with
 * -7, an OR of AH with 4, and an unconditional 8-bit relative jump. The register work is threaded
 * through a local copy of EAX, and the processor's EAX, flags and EIP are written only after the
 * jump call returns. If the jump throws, the catch block commits the two completed logic
 * operations and moves eip past them before it hands the exception over. The other methods
 * describe the same block for the compiler and for display.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1792259463 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0, reg1;
        boolean sflag, zflag, pflag, cflag;
        int addr, target, eax, result, newEax;
        Segment cs;

        eax = cpu.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // The AND result goes into the local eax so that the reload below sees it; loading from
        // cpu.eax again would lose the AND.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4);
        // Taking -7 as byte 0xF9, AH = 0x0A gives 0x08 after the AND and 0x0C after the OR.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, reg1);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, result);

        cs = cpu.cs;
        // Fall-through is 8 bytes on, matching getX86Length; the jump call adds the offset 3 to
        // it.
        addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);

        try
        {
            // A ProcessorException here arrives before any write to cpu in this method.
            addr = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, addr, target);
        }
        catch (ProcessorException e)
        {
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, result);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.eax = newEax;
            // the AND and OR have completed, so eip points past them when the jump faults
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // Only the OR result feeds the flags; nothing computes flags from the AND's value.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.eip = addr;
        cpu.eax = newEax;
        // Returns the instruction count, the same value as getX86Count and the fault path.
        return 3;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int [] getMicrocodes()
    {
        // Sixteen entries pair by index with getPositions; entries 2, 8 and 14 repeat the
        // immediates -7, 4 and 3 used in execute.
        int [] ret = new int[16];

        ret[0] = 46;
        ret[1] = 26;
        ret[2] = -7;
        ret[3] = 57;
        ret[4] = 60;
        ret[5] = 39;
        ret[6] = 46;
        ret[7] = 26;
        ret[8] = 4;
        ret[9] = 84;
        ret[10] = 60;
        ret[11] = 39;
        ret[12] = 2;
        ret[13] = 8;
        ret[14] = 3;
        ret[15] = 70;

        return ret;
    }

    public int [] getPositions()
    {
        // Offsets 3, 6 and 8 mark the ends of the AND, the OR and the jump; 6 is the amount the
        // fault path adds to eip.
        int [] ret = new int[16];

        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 8;
        ret[13] = 8;
        ret[14] = 8;
        ret[15] = 8;

        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder ret = new StringBuilder();

        // One line per microcode follows, for example "2: -7".
        ret.append(toString()).append('\n');
        int [] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            ret.append(i).append(": ").append(code[i]).append('\n');
        return ret.toString();
    }
}
