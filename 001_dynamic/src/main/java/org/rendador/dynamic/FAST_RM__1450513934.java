/*
 * Runs a four-instruction, nine-byte block against a Processor. It reads a byte from ss at an
 * address built from ebp and -10, stores it in AL, then ANDs AL with 1. It then ANDs AL with
 * itself to get flags and picks the next eip through eip_nef_JZ_O8_eip_reg0_zflag. Only the memory
 * read sits in a try; its catch commits nothing except the eip offset before calling
 * handleRealModeException. On success, five flags, eip and eax are written back after
 * addr0_nef_MEM_RESET.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1450513934 extends RealModeTemplateBlock {

    public FAST_RM__1450513934() 
    {
    }

    public int execute(final Processor cpu)
    {
        int x86Count = 4;
        int tempEip;
        int tempEax;
        int tempAddr0;
        int tempReg0;
        boolean zflag;
        Segment tempSeg0;

        tempSeg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is built in three steps: it starts from 0 with ebp applied, then gets the
        // byte immediate -10, then goes through ADDR_MASK16.
        tempAddr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -10));
        try {
            tempReg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tempSeg0, tempAddr0);
        } catch(ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -10));
            // eip moves by 0 because the read belongs to the first step, so no earlier step has
            // finished.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        tempEax = cpu.eax;
        // The byte just read replaces AL, and the rest of eax is kept through STORE0_AL.
        tempEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tempEax, tempReg0);
        // AL is ANDed with the immediate 1 and stored back.
        tempEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(tempEax, RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        // eip is advanced by 9, the block length, before the conditional offset 7 is applied.
        tempEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // zflag comes from AL ANDed with itself. The same tempReg0 then feeds the parity and sign
        // helpers below.
        tempEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(tempEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7), zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tempReg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(tempEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(tempEax))));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempReg0);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tempReg0);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // MEM_RESET runs once the address is no longer needed, before any register is committed.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = tempEip;
        cpu.eax = tempEax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[22];

        // Entries 3, 10 and 20 hold the immediates -10, 1 and 7 that execute uses.
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = -10;
        ucodes[4] = 1;
        ucodes[5] = 22;
        ucodes[6] = 24;
        ucodes[7] = 0;
        ucodes[8] = 34;
        ucodes[9] = 26;
        ucodes[10] = 1;
        ucodes[11] = 57;
        ucodes[12] = 24;
        ucodes[13] = 39;
        ucodes[14] = 34;
        ucodes[15] = 73;
        ucodes[16] = 57;
        ucodes[17] = 39;
        ucodes[18] = 2;
        ucodes[19] = 8;
        ucodes[20] = 7;
        ucodes[21] = 45;


        return ucodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[22];

        // The entries fall in four groups, ending at 3, 5, 7 and 9. That matches x86Count 4, and
        // the last value is getX86Length.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 5;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;


        return positions;
    }

    /**
     * Builds toString() followed by one "index: code" line for each of the 22 microcodes.
     */
    public String getDisplayString()
    {
        StringBuilder sb  = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
