package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block of two x86 instructions, 7 bytes in all: a 32-bit compare of the immediate 512 with EAX,
 * then a conditional short jump taken when carry is clear.
 */
public class FAST_PM_626901997 extends ProtectedModeTemplateBlock
{
    public FAST_PM_626901997()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment seg0;
        int addr0, addr1;
        boolean cflag;
        int reg0, reg1, reg2;
        int newEip;

        seg0 = cpu.cs;
        // The fall-through address is eip plus the full block length of 7, so a jump not taken
        // continues after both instructions.
        addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        addr1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // The pre-subtraction EAX is kept in reg2 because the carry, auxiliary and overflow flags
        // need both operands as well as the result.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(512);
        // Carry is computed before the jump so that the jump can test it; the other flags wait
        // until the jump has not faulted.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        try
        {
            // The jump offset is 7; a fault here leaves the compare done but the jump not
            // taken.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(seg0, addr0, addr1, cflag);
        }
        catch (ProcessorException e)
        {
            // EAX is not written back on this path, so only the flags carry the compare's
            // effect into the fault handler.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // the jump faulted: eip points past the completed compare only
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        return x86Count;
    }

    /**
     * Must agree with the 7 passed to the EIP update and with the last entry of getPositions.
     */
    public int getX86Length() { return 7; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[9];

        microcodes[0] = 152;
        microcodes[1] = 168;
        microcodes[2] = 512;
        microcodes[3] = 16;
        microcodes[4] = 167;
        microcodes[5] = 2;
        microcodes[6] = 8;
        microcodes[7] = 7;
        microcodes[8] = 71;

        return microcodes;
    }
    /**
     * One entry per microcode, giving the byte offset in the block at which that microcode's
     * instruction ends: 5 for the compare, 7 for the jump.
     */
    public int[] getPositions()
    {
        int[] positions = new int[9];

        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;

        return positions;
    }
}
