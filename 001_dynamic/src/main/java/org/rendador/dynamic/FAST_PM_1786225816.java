/*
 * Runs a compiled block of two x86 instructions on a protected-mode processor: a 32-bit subtract
 * of 15 from EBP, then a JNS jump whose sign test uses the subtraction result. execute works on
 * locals and writes EBP, the flags and EIP to the Processor only after the jump call returns. If
 * that call throws, the catch block has to commit the finished subtraction itself. The other
 * methods describe the same block for the compiler and for display.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1786225816 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0, reg1, reg2;
        boolean sflag, zflag, aflag, pflag, cflag;
        int addr, target, result, newEbp;
        Segment cs;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);
        // result becomes the new EBP and feeds every flag; the sign flag is needed before the jump
        // because JNS branches on it.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);

        cs = cpu.cs;
        // addr starts as the fall-through address, 9 bytes on (matching getX86Length); the jump
        // call returns this or the taken target.
        addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39145);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);

        try
        {
            // A ProcessorException here arrives before any EBP, EIP or flag write in this method.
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

        // The remaining flags are only computed once the jump has succeeded, from the same reg0,
        // reg1 and result that the fault path uses.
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
        // Entries pair by index with getPositions; entry 8 holds the same 39145 immediate that
        // execute loads as the jump target.
        int [] ret = new int[10];

        ret[0] = 241;
        ret[1] = 168;
        ret[2] = 15;
        ret[3] = 16;
        ret[4] = 257;
        ret[5] = 167;
        ret[6] = 2;
        ret[7] = 255;
        ret[8] = 39145;
        ret[9] = 422;

        return ret;
    }

    public int [] getPositions()
    {
        // Entries 0-5 carry 3, the offset after the subtraction and the amount the fault path adds
        // to eip; entries 6-9 carry 9, the whole block length.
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

        // Each microcode follows on its own line as index, colon and value, for example "8:
        // 39145".
        ret.append(toString()).append('\n');
        int [] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            ret.append(i).append(": ").append(code[i]).append('\n');
        return ret.toString();
    }
}
