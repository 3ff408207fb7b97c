/*
 * Runs a two-instruction real-mode block that reads the 16-bit word at SS:[BP-20], compares it
 * with 0 and branches on the result. The compare is a subtraction of the immediate 0, and its zero
 * flag decides between falling through past the 6-byte block and jumping 5 bytes beyond that
 * point. The other flags of the subtraction are derived from the saved operands after the branch
 * target is known. All six flags are then written to the processor along with the new eip. A fault
 * on the memory read leaves eip at the start of the block and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2055623308 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
        Segment seg_x0;
        int addr_x0, addr_x1, reg0_x0, reg0_x1, reg1_x0, reg2_x0;
        boolean flag_x0, flag_x1, flag_x2, flag_x3, flag_x4, flag_x5;
        int count = 2;

        seg_x0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        addr_x0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, proc.ebp);
        // The byte displacement -20 is added to BP before masking. For example, BP = 0x0100 gives
        // offset 0x00EC.
        addr_x1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr_x0, -20));

        try {
            reg0_x0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg_x0, addr_x1);
        } catch (ProcessorException e) {
            // Recompute effective address
            addr_x1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, proc.ebp), -20));
            
            // Update instruction pointer
            proc.eip += 0;
            
            // Handle exception
            proc.handleRealModeException(e);
            // No state has changed before the read, so eip stays at offset 0 and the block reports
            // 2.
            return 2;
        }

        // Compare with zero and compute branch target
        addr_x0 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5), flag_x3 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_x1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_x0, reg1_x0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0))));
        
        // Calculate microflag results
        flag_x0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_x1);
        // reg0_x1 is the word minus 0, so the zero flag is set only when the word is 0. In that
        // case the branch leaves eip at the start plus 6; otherwise it adds 5, so eip 0x0100
        // becomes 0x0106 or 0x010B. The remaining flags use the same result, and the aux and
        // overflow flags also use reg2_x0.
        flag_x1 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_x1);
        flag_x2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_x1, reg1_x0, reg2_x0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_x0));
        flag_x4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_x1);
        flag_x5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_x1, reg1_x0, reg2_x0);
        
        // Update processor state
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(flag_x5);
        proc.setSignFlag(flag_x4);
        proc.setZeroFlag(flag_x3);
        proc.setAuxiliaryCarryFlag(flag_x2);
        proc.setParityFlag(flag_x1);
        proc.setCarryFlag(flag_x0);

        // Update instruction pointer
        proc.eip = addr_x0;
        // By this point addr_x0 holds the branch target, not a memory offset. count stays 2
        // because both instructions ran.
        return count;
    }

    public int getX86Length()
    {
        // The block is six bytes. getPositions tags the first 11 microcodes with 4, the end of the
        // compare, and the last four with 6, the end of the branch.
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Index 3 holds -20, the same displacement that execute adds to BP.
        int[] mcodes = new int[15];
        mcodes[0] = 5;
        mcodes[1] = 7;
        mcodes[2] = 3;
        mcodes[3] = -20;
        mcodes[4] = 1;
        mcodes[5] = 9;
        mcodes[6] = 27;
        mcodes[7] = 0;
        mcodes[8] = 16;
        mcodes[9] = 36;
        mcodes[10] = 0;
        mcodes[11] = 2;
        mcodes[12] = 8;
        mcodes[13] = 5;
        mcodes[14] = 23;
        return mcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[15];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 4;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        return positions;
    }

    public String getDisplayString()
    {
        // Builds the block's toString followed by one "index: value" line for each microcode.
        StringBuilder r = new StringBuilder();
        r.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            r.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return r.toString();
    }
}
