/*
 * Runs a 4-byte block of two instructions. It compares EBX with ECX by a 32-bit subtraction whose
 * difference is discarded, then takes a short jump with displacement 32 when they are equal. Only
 * the zero flag is computed before the jump, because the jump needs it. The other flags are
 * derived afterwards on whichever path is taken, so both paths set all six. getMicrocodes and
 * getPositions are parallel 8-entry arrays for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_629046238 extends ProtectedModeTemplateBlock
{
    public FAST_PM_629046238()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment seg0;
        int addr0, addr1;
        boolean zflag;
        int reg0, reg1, reg2;
        int difference;
        int newEip;

        seg0 = cpu.cs;
        // addr0 is the address just past the block, eip plus 4, from which the jump is resolved.
        addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        addr1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // The difference goes to its own local so reg0 keeps the original EBX for the later flag
        // calls. Example: EBX = ECX = 5 gives a difference of 0, so zflag is set and the jump is
        // taken. Neither register is written back on any path.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, addr0, addr1, zflag);
        }
        catch (ProcessorException e)
        {
            // The carry, auxiliary-carry and overflow calls need the original operand as well as
            // the difference; they get it through reg2, which is derived from reg0.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // the jump faulted: eip points past the completed compare only
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced by the jump's result rather than advanced.
        cpu.eip = newEip;
        return x86Count;
    }

    public int getX86Length() { return 4; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[8];

        microcodes[0] = 199;
        microcodes[1] = 219;
        microcodes[2] = 16;
        microcodes[3] = 167;
        microcodes[4] = 2;
        microcodes[5] = 8;
        microcodes[6] = 32;
        microcodes[7] = 45;

        return microcodes;
    }
    /**
     * Entries 0 to 3 end at byte 2 with the compare and entries 4 to 7 at byte 4 with the jump,
     * pairing index by index with getMicrocodes.
     */
    public int[] getPositions()
    {
        int[] positions = new int[8];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;

        return positions;
    }
}
