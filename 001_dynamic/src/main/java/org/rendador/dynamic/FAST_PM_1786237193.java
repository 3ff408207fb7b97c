/*
 * Runs a compiled block of two x86 instructions on a protected-mode processor: a 32-bit subtract
 * of 15 from EBP, then a JNS jump that tests the sign of that result. execute keeps every new
 * value in locals and writes EBP, the flags and EIP to the Processor only once the jump call has
 * returned. If the call throws, the catch block commits the finished subtraction before it hands
 * the exception over. The remaining methods report the block's length, instruction count,
 * microcodes and their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1786237193 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0, reg1, reg2;
        boolean sflag, zflag, aflag, pflag, cflag;
        int addr, target, result, newEbp;
        Segment cs;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);
        // The one result serves as the new EBP and as the source of every flag; sign comes first
        // because the jump depends on it.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);

        cs = cpu.cs;
        // Fall-through address is 9 bytes on, equal to getX86Length; a taken jump replaces it with
        // the computed target.
        addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39512);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);

        try
        {
            // If this throws, nothing has yet been written to the processor by this method.
            addr = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, addr, target, sflag);
        }
        catch (ProcessorException e)
        {
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebp = newEbp;
            // the SUB has completed, so eip points past it when the jump faults
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        cpu.eip = addr;
        cpu.ebp = newEbp;
        // The count returned here equals getX86Count.
        return 2;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int [] getMicrocodes()
    {
        // Parallel to getPositions by index; entry 8 repeats the 39512 jump immediate used in
        // execute.
        int [] ret = new int[10];

        ret[0] = 241;
        ret[1] = 168;
        ret[2] = 15;
        ret[3] = 16;
        ret[4] = 257;
        ret[5] = 167;
        ret[6] = 2;
        ret[7] = 255;
        ret[8] = 39512;
        ret[9] = 422;

        return ret;
    }

    public int [] getPositions()
    {
        // Offset 3 marks the end of the subtraction's six microcodes and 9 the end of the jump's
        // four.
        int [] ret = new int[10];

        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 9;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 9;

        return ret;
    }

    public String getDisplayString()
    {
        StringBuilder ret = new StringBuilder();

        // One line per microcode follows, such as "8: 39512".
        ret.append(toString()).append('\n');
        int [] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            ret.append(i).append(": ").append(code[i]).append('\n');
        return ret.toString();
    }
}
