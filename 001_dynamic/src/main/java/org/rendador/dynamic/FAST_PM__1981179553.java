/*
 * Runs two protected-mode x86 instructions as one unit against a Processor: it compares the 16-bit
 * word at SS:[BP-18] with zero and then takes a signed less-than branch. execute reads the word,
 * subtracts zero, computes only the overflow and sign flags before the branch because the branch
 * tests just those two, then computes the other four flags and writes all six flags and the new
 * EIP back to the cpu. A fault in either instruction leaves EIP at the start of the faulting
 * instruction, writes any flags already settled, and hands the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected mode block: 16-bit compare of SS:[BP-18] with zero, followed by a JL.
 */
public class FAST_PM__1981179553 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the number of x86 instructions this block accounts for; every path, including both
     * fault paths, returns 2.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 2;
        // The effective address is BP plus -18, masked to 16 bits, so it wraps: with BP = 0x0010
        // the sum is -2, which masks to 0xFFFE.
        Segment tmpSeg0FI = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int tmpAddr0BP = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp);
        int tmpAddr0IB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpAddr0BP,-18);
        int tmpAddr0MASK16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tmpAddr0IB);
        int tmpReg0HEF, tmpReg0MEMWORD;
        try {
            // The memory read is the only step of the first instruction that can fault.
            tmpReg0MEMWORD = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmpSeg0FI, tmpAddr0MASK16);
            tmpReg0HEF = tmpReg0MEMWORD;
        } catch (ProcessorException procE) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -18));
            // The fault belongs to the first instruction, so EIP stays at the block start and the
            // instruction can be restarted after the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(procE);
            return x86Count;
        }
        int tmpReg0 = tmpReg0HEF;
        Segment tmpSeg0FJ = cpu.cs;
        // Next-instruction EIP, advanced past the full 6-byte block; the branch displacement is
        // applied relative to this value.
        int tmpEipNEF = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // Signed 8-bit branch displacement taken from the second instruction.
        int tmpReg0NEF = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-30);
        int tmpReg1IB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        // Subtracting zero leaves the value unchanged, so the flags describe the word itself.
        int tmpReg0SUBNEF = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpReg0,tmpReg1IB);
        int tmpReg2SUBNEF = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpReg0);
        // With a zero subtrahend the overflow flag comes out clear, so the branch is taken when
        // the sign bit is set, for example for the word 0x8000.
        boolean tmpOflagSUBNEF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
        boolean tmpSflagSUBNEF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
        int tmpEipNEF2;
        try {
            // The branch can fault, such as when the target lies outside the code segment.
            tmpEipNEF2 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(tmpSeg0FJ,tmpEipNEF,tmpReg0NEF,tmpOflagSUBNEF,tmpSflagSUBNEF);
        } catch (ProcessorException procE) {
            // The compare has already completed, so its flags must be written before the exception
            // is raised for the jump.
            boolean RcflagSUBNEF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
            boolean RpflagSUBNEF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
            boolean RaflagSUBNEF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
            boolean RzflagSUBNEF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmpOflagSUBNEF);
            cpu.setSignFlag(tmpSflagSUBNEF);
            cpu.setZeroFlag(RzflagSUBNEF);
            cpu.setAuxiliaryCarryFlag(RaflagSUBNEF);
            cpu.setParityFlag(RpflagSUBNEF);
            cpu.setCarryFlag(RcflagSUBNEF);
            // Moves EIP past the 4-byte compare so it points at the faulting jump.
            cpu.eip += 4;
            cpu.handleProtectedModeException(procE);
            return x86Count;
        }
        // These four flags are not needed by the branch and are computed only once its outcome is
        // known.
        boolean RcflagSUBNEF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
        boolean RpflagSUBNEF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
        boolean RaflagSUBNEF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tmpReg0SUBNEF,tmpReg1IB,tmpReg2SUBNEF);
        boolean RzflagSUBNEF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(tmpReg0SUBNEF);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmpOflagSUBNEF);
        cpu.setSignFlag(tmpSflagSUBNEF);
        cpu.setZeroFlag(RzflagSUBNEF);
        cpu.setAuxiliaryCarryFlag(RaflagSUBNEF);
        cpu.setParityFlag(RpflagSUBNEF);
        cpu.setCarryFlag(RcflagSUBNEF);
        // EIP is committed last, after all flags, so a fault never leaves a partly updated EIP.
        cpu.eip = tmpEipNEF2;
        return x86Count;
    }
    public int getX86Length()
    { return 6; }
    public int getX86Count()
    { return 2; }
    /**
     * Micro-operation codes for this block, with immediates such as -18 and -30 stored inline
     * among them.
     */
    public int[] getMicrocodes()
    {
        int[] mc = new int[15];
        mc[0]=0x05;
        mc[1]=0x07;
        mc[2]=0x03;
        mc[3]=-18;
        mc[4]=0x01;
        mc[5]=0x09;
        mc[6]=0x1b;
        mc[7]=0x00;
        mc[8]=0x10;
        mc[9]=0x24;
        mc[10]=0x00;
        mc[11]=0x02;
        mc[12]=0x08;
        mc[13]=-30;
        mc[14]=0x69;
        return mc;
    }
    /**
     * Entry i gives, for the micro-op at the same index in getMicrocodes, the byte offset reached
     * after its instruction: 4 for the eleven compare ops, 6 for the four branch ops.
     */
    public int[] getPositions()
    {
        int[] mc = new int[15];
        mc[0] = 4;
        mc[1] = 4;
        mc[2] = 4;
        mc[3] = 4;
        mc[4] = 4;
        mc[5] = 4;
        mc[6] = 4;
        mc[7] = 4;
        mc[8] = 4;
        mc[9] = 4;
        mc[10] = 4;
        mc[11] = 6;
        mc[12] = 6;
        mc[13] = 6;
        mc[14] = 6;
        return mc;
    }
    /**
     * Lists toString followed by one "index: value" line per micro-op.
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
