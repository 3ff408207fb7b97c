/*
 * Runs a 32-bit compare of ESI with the immediate 983040 followed by a short jump taken when ESI
 * is not greater. No memory is read, so the only step that can fault is the jump; its fault path
 * commits the compare's flags and places EIP on the jump before the processor handles the
 * exception. On success the six flags are written and EIP becomes the address chosen by the jump
 * step.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__274935241 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int esi;
        int reg0;
        int reg2;
        Segment cs;
        int reg1;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        int eipPhysical;
        int length;
        boolean aflag;
        boolean cflag;
        boolean pflag;
        
        
        cs = cpu.cs;
        // 8 is the whole block: the compare takes the first 6 bytes and the jump the last 2, so
        // this is the fall-through address.
        eipPhysical = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        // Holds the jump's 8-bit immediate, 38, which is passed to the JNG step together with the
        // fall-through address.
        length = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
        esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(983040);
        // With ESI = 983040 the difference is 0, ZF is set and the jump is taken; with ESI =
        // 983041 it is 1, ZF and SF are clear with no overflow, so EIP falls through to the old
        // EIP plus 8.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esi, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esi);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        try {
            // Only ZF, SF and OF are needed here; the remaining flags are computed afterward on
            // each exit path.
            eipPhysical = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eipPhysical, length, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // point eip at the faulting instruction
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eipPhysical;
        return 2;
    }

    public int getX86Length() { return 8; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] { 204, 168, 0, 16, 167, 2, 8, 38, 39 << 2 }; }
    /**
     * Has one entry per microcode (9 each); 6 and 8 match the ends of the compare and of the jump.
     */
    public int[] getPositions() { return new int[] { 6, 6, 6, 6, 6, 8, 8, 8, 8 }; }

}
