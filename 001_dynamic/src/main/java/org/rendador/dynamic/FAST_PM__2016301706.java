/*
 * Runs two protected-mode x86 instructions as one unit: an 8-bit compare of the DS byte at
 * absolute offset 1889225 with zero, then a branch taken when the zero flag is set. execute loads
 * the byte, subtracts zero, computes only the zero flag ahead of the branch, then derives the
 * remaining five flags and writes them and the new EIP to the cpu. A fault in the load leaves EIP
 * at the block start, and a fault in the branch first commits the compare's flags and moves EIP to
 * the 7-byte mark.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected mode block: 8-bit compare of a DS byte at a fixed address with zero, followed by a JZ.
 */
public class FAST_PM__2016301706 extends ProtectedModeTemplateBlock
{
    /**
     * Always returns 2, the number of x86 instructions covered, on both success and fault paths.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        Segment tmpSeg0FR = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is a 32-bit immediate with no base register.
        int tmpAddr0Id = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889225);
        int tmpReg0HEF, tmpReg0MEMBYTE;
        try {
            // Only this byte read can fault in the first instruction.
            tmpReg0MEMBYTE = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tmpSeg0FR, tmpAddr0Id);
            tmpReg0HEF = tmpReg0MEMBYTE;
        } catch (ProcessorException procE) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889225);
            // EIP is not advanced, so the compare restarts after the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(procE);
            return x86Count;
        }
        int tmpReg0 = tmpReg0HEF;
        Segment tmpSeg0FJ = cpu.cs;
        // EIP after the whole 9-byte block; the branch offset is relative to this.
        int tmpEipNEF = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // Signed 8-bit branch displacement of the second instruction.
        int tmpReg0NEF = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        int tmpReg1IB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        int tmpReg0SUBNEF = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpReg0,tmpReg1IB);
        // Subtracting zero yields zero only when the byte is 0, so the branch is taken exactly for
        // a zero byte.
        boolean tmpZflagSUBNEF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
        int tmpEipNEF2;
        try {
            // The jump may fault on an invalid target within CS.
            tmpEipNEF2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tmpSeg0FJ,tmpEipNEF,tmpReg0NEF,tmpZflagSUBNEF);
        } catch (ProcessorException procE) {
            // The compare finished before the jump faulted, so all six of its flags are written
            // before the exception is handed on.
            boolean RcflagSUBNEF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
            boolean RpflagSUBNEF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
            int tmpReg2SUBNEF = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpReg0);
            boolean RaflagSUBNEF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
            boolean RsflagSUBNEF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
            boolean RoflagSUBNEF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(RoflagSUBNEF);
            cpu.setSignFlag(RsflagSUBNEF);
            cpu.setZeroFlag(tmpZflagSUBNEF);
            cpu.setAuxiliaryCarryFlag(RaflagSUBNEF);
            cpu.setParityFlag(RpflagSUBNEF);
            cpu.setCarryFlag(RcflagSUBNEF);
            // The compare is 7 bytes long, so EIP now points at the faulting jump.
            cpu.eip += 7;
            cpu.handleProtectedModeException(procE);
            return x86Count;
        }
        // Flags not tested by the branch are computed only after it has resolved.
        boolean RcflagSUBNEF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
        boolean RpflagSUBNEF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
        int tmpReg2SUBNEF = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpReg0);
        boolean RaflagSUBNEF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
        boolean RsflagSUBNEF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tmpReg0SUBNEF);
        boolean RoflagSUBNEF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(RoflagSUBNEF);
        cpu.setSignFlag(RsflagSUBNEF);
        cpu.setZeroFlag(tmpZflagSUBNEF);
        cpu.setAuxiliaryCarryFlag(RaflagSUBNEF);
        cpu.setParityFlag(RpflagSUBNEF);
        cpu.setCarryFlag(RcflagSUBNEF);
        // EIP is written after every flag so that the cpu state is complete before the next block
        // runs.
        cpu.eip = tmpEipNEF2;
        return x86Count;
    }
    public int getX86Length()
    { return 9; }
    public int getX86Count()
    { return 2; }
    /**
     * Micro-op codes for the block, with the address 1889225 and the displacement 23 stored
     * inline.
     */
    public int[] getMicrocodes()
    {
        int[] mc = new int[13];
        mc[0]=0x0e;
        mc[1]=0xe5;
        mc[2]=1889225;
        mc[3]=0x16;
        mc[4]=0x1a;
        mc[5]=0x00;
        mc[6]=0x10;
        mc[7]=0x2c;
        mc[8]=0x00;
        mc[9]=0x02;
        mc[10]=0x08;
        mc[11]=0x17;
        mc[12]=0x2d;
        return mc;
    }
    /**
     * Per-micro-op byte offsets matching getMicrocodes by index: 7 for the nine compare ops, 9 for
     * the four branch ops.
     */
    public int[] getPositions()
    {
        int[] mc = new int[13];
        mc[0] = 7;
        mc[1] = 7;
        mc[2] = 7;
        mc[3] = 7;
        mc[4] = 7;
        mc[5] = 7;
        mc[6] = 7;
        mc[7] = 7;
        mc[8] = 7;
        mc[9] = 9;
        mc[10] = 9;
        mc[11] = 9;
        mc[12] = 9;
        return mc;
    }
    /**
     * Builds a debug dump from toString plus one "index: value" line for each micro-op.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i=0; i<mc.length; i++)
            sb.append(i).append(": ").append(mc[i]).append('\n');
        return sb.toString();
    }
}
