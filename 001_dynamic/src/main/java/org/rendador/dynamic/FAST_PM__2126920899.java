/*
 * Runs a two-instruction guest sequence. The first is a 16-bit subtraction of the immediate 24
 * from AX that keeps only its flags. It is followed by a short jump, resolved by the JNA helper
 * from the carry and zero flags of that subtraction. The jump target is resolved before any flag
 * is written. A fault from the jump helper can therefore still commit the subtraction's six flags,
 * move eip past the first instruction and pass the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2126920899 extends ProtectedModeTemplateBlock
{
    public int execute(Processor __processor)
    {
        // The count 2 is returned on every path, including the fault path.
        int __x86_index_ = 2;
        Segment cs = __processor.cs;
        // 5 is the block's byte length for the fall-through address; the immediate 3 is the jump
        // displacement.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 5);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int ax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(__processor.eax);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24);
        // The difference only feeds flags, and eax is never written in this block.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax, immediate);
        // Only CF and ZF are needed before the jump; PF, AF, SF and OF are computed afterwards, in
        // whichever branch runs.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int jumpTarget;
        try
        {
        jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, nextEip, jumpOffset, cf, zf);
        }
        catch(ProcessorException pe)
        {
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // AF and OF take the difference, the immediate and a third value derived from ax. For
        // example, AX = 24 gives a difference of 0, so ZF is true when passed to the jump helper.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, minuend));
        __processor.setSignFlag(sf);
        __processor.setZeroFlag(zf);
        __processor.setAuxiliaryCarryFlag(af);
        __processor.setParityFlag(pf);
        __processor.setCarryFlag(cf);
        // The subtraction ends at offset 3 per getPositions, so it counts as finished and the jump
        // as the faulting instruction.
        __processor.eip += 3;
        __processor.handleProtectedModeException(pe);
        return __x86_index_;
        }
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, minuend));
        __processor.setSignFlag(sf);
        __processor.setZeroFlag(zf);
        __processor.setAuxiliaryCarryFlag(af);
        __processor.setParityFlag(pf);
        __processor.setCarryFlag(cf);
        // Nothing after the jump helper can throw, so eip is set last with the resolved target.
        __processor.eip = jumpTarget;
        return __x86_index_;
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
        // The entries are opaque codes paired by index with getPositions; the first five belong to
        // the instruction ending at offset 3, the last four to the one ending at 5.
        int[] __temp = new int[9];
        __temp[0] = 6;
        __temp[1] = 27;
        __temp[2] = 24;
        __temp[3] = 16;
        __temp[4] = 36;
        __temp[5] = 2;
        __temp[6] = 8;
        __temp[7] = 3;
        __temp[8] = 99;
        return __temp;
    }
    
    public int[] getPositions()
    {
        int[] __temp = new int[9];
        __temp[0] = 3;
        __temp[1] = 3;
        __temp[2] = 3;
        __temp[3] = 3;
        __temp[4] = 3;
        __temp[5] = 5;
        __temp[6] = 5;
        __temp[7] = 5;
        __temp[8] = 5;
        return __temp;
    }
    
    public String getDisplayString()
    {
        // Same layout as the other blocks: toString() followed by one "index: code" line per
        // microcode.
        StringBuilder __temp = new StringBuilder();
        __temp.append(toString()).append('\n');
        int[] ___temp = getMicrocodes();
        for (int i=0; i < ___temp.length; i++)
            __temp.append(i).append(": ").append(___temp[i]).append('\n');
        return __temp.toString();
    }
    
}
