/*
 * Runs a fixed two-instruction x86 sequence in protected mode: it subtracts 4096 from ESI without
 * writing ESI back, so only the flags change, then takes a not-less conditional jump with
 * displacement 121. execute works on local copies and commits the flags and EIP to the Processor
 * only at the end or in its fault path. The other methods report the block's byte length,
 * instruction count, microcode stream and the end position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__628781943 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Two matches getX86Count and is returned on both exit paths, including the fault path.
        int count = 2;

        boolean aflag;
        boolean cflag;
        boolean oflag;
        boolean pflag;
        boolean sflag;
        boolean zflag;

        Segment cs = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(121);
        // esi - 4096
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4096);
        // SUB needs the operand value from before the subtraction; reg2 is derived from this saved
        // copy and feeds the overflow, carry and auxiliary-carry computations.
        int backup0 = reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(backup0);
        // Only overflow and sign are computed before the jump because the not-less test reads just
        // these two; the remaining flags are deferred until after it.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try
        {
        // conditional jump (not less) on the subtraction result
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(cs, eip, offset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
        // On a fault from the jump the SUB flags are still committed, since the subtraction had
        // completed before the faulting instruction.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Six is where the first instruction ends in getPositions, so cpu.eip is left at the start
        // of the jump that faulted before the handler runs.
        cpu.eip += 6;
        cpu.handleProtectedModeException(e);
        return count;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is either the fall-through address, built from cpu.eip and the block's 12-byte
        // length, or the branch target chosen by the jump helper.
        cpu.eip = eip;
        return count;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[9];

        codes[0] = 204;
        codes[1] = 168;
        codes[2] = 4096;
        codes[3] = 16;
        codes[4] = 167;
        codes[5] = 2;
        codes[6] = 255;
        codes[7] = 121;
        codes[8] = 426;

        return codes;
    }

    /**
     * Each entry pairs with the microcode at the same index in getMicrocodes and marks where its
     * x86 instruction ends: indices 0 to 4 end at 6 and indices 5 to 8 at 12, the block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[9];

        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 12;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;

        return positions;
    }
}
