/*
 * Runs three x86 instructions spanning 8 bytes. It writes EAX as a dword through SS at ESP,
 * subtracts -1 from EAX to get the zero flag, and passes that flag with nextEip and the offset 10
 * to compute the new EIP. Results stay in locals until the steps that can throw have passed. Each
 * catch commits only what came before its step, advances EIP and hands the ProcessorException to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__454807642 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path and equal to getX86Count.
        int count = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        int eax;
        // eax keeps the EAX value read here; both the stored dword and the subtraction operand
        // come from it.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            // EIP advances by 0, and no register or flag is written before the exception is
            // handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment cs = cpu.cs;
        // 8 is the block length, the same value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int subOperand;
        int subImmediate;
        int subResult;
        // Only the zero flag is computed before the jump because the jump helper takes it.
        // subOperand, subImmediate and subResult are kept so the remaining flags can be computed
        // afterwards.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1)));
        int eipTemp;
        try
        {
            // The jump is the last step that can throw, so eipTemp is assigned only when it
            // completes.
            eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        }
        catch (ProcessorException e)
        {
            int reg2;
            // If the jump throws, the subtraction is still committed through all six flags, and
            // EIP advances by 6 (the second distinct value in getPositions) before the exception
            // is handled.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand), subImmediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int reg2;
        // reg2 is derived from subOperand and feeds the carry, auxiliary carry and overflow
        // calculations together with subResult and subImmediate.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand), subImmediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImmediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is the only register this path writes; the dword store has already gone to memory.
        cpu.eip = eipTemp;
        return count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // 14 entries, one for each entry of getPositions; the immediates -1 and 10 used in execute
        // appear in it.
        return new int[]{152, 5, 311, 161, 0, 152, 168, -1, 16, 167, 2, 8, 10, 45};
    }

    public int[] getPositions()
    {
        // The distinct values 3, 6 and 8 match getX86Count. 6 is the EIP advance in the jump's
        // catch block, and 8 equals getX86Length.
        return new int[]{3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // The output is toString() followed by one index, colon, value line per microcode,
        // starting with 0: 152.
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }

}
