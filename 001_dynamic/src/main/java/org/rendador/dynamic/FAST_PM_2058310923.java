/*
 * Runs a compiled block of two guest instructions in protected mode: a byte load from a
 * DS-relative, 16-bit-masked immediate address, then an 8-bit subtraction of an immediate from
 * that byte whose flags drive a conditional jump. The loaded byte and the difference are never
 * stored to a register; only the six flags and eip change. A fault in the load leaves state
 * untouched, while a fault in the jump commits the flags first. The getters report the block's
 * length, instruction count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2058310923 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every exit path and equal to getX86Count.
        int count = 2;

        Segment seg0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds));
        // The immediate is wrapped in ADDR_MASK16 so the effective address stays within 16 bits.
        int addr0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 6829)));
        int loaded;
        try{
        loaded = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0));
        }catch(ProcessorException pe){
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 6829));
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe);
        return count;
        }
        Segment cs = (cpu.cs);
        // nextEip is eip plus the block length of 7, matching getX86Length, and is the base for
        // the relative jump.
        int nextEip = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7));
        int jumpOffset = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3));
        int immediate = (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0));
        int difference = (ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, immediate));
        // reg2, the overflow flag and the sign flag must exist before the jump, since it takes
        // both flags.
        int reg2 = (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded));
        boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        boolean sflag = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference));
        int targetEip;
        try{
        targetEip = (ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag));
        }catch(ProcessorException pe){
        boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference));
        boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference));
        boolean aflag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        boolean zflag = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Flags are committed first because the subtraction completed; the offset 5 equals the
        // position given to the first ten microcodes in getPositions.
        cpu.eip += 5;
        cpu.handleProtectedModeException(pe);
        return count;
        }
        boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference));
        boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference));
        boolean aflag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        boolean zflag = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference));
        // The remaining flags are computed and committed only on the success path, just before the
        // jump target.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Only eip changes from the instructions' results; no general register is written by this
        // block.
        cpu.eip = targetEip;
        return count;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: both arrays have 14 entries, one position per microcode.
        return new int[]{14, 49, 6829, 1, 22, 26, 0, 16, 44, 0, 2, 8, 3, 105};
    }

    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }

    public String getDisplayString()
    {
        // Builds toString() followed by one "index: value" line per microcode, for example "0: 14"
        // first here.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for(int i=0; i<ucodes.length; i++)
        builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
