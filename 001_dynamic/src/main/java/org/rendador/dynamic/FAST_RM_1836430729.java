/*
 * Runs a fixed run of four real-mode instructions, 12 bytes long, as one block against the
 * Processor. It loads a segment and an offset word from the stack frame, increments a word there,
 * tests a byte at the new segment and offset against zero, and branches on the result. All results
 * are kept in locals until the end, then written to the cpu in one go. If any memory access
 * throws, only the state of the instructions that had already finished is written back, eip is
 * advanced past them, and the exception goes to the cpu's real-mode handler. getMicrocodes and
 * getPositions describe the same block as two parallel 35-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1836430729 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0, seg1, es;
        int reg0, reg1, reg2, addr0, ebp, ebx;

        // SS is kept in seg1 so the second stack access further down can rebuild seg0 from it
        // without reading cpu.ss again.
        seg1 = cpu.ss;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg1);
        ebp = cpu.ebp;
        // The address is BP plus -4, wrapped to 16 bits. For example, BP = 0x0002 gives -2, and
        // the mask turns it into 0xFFFE.
        addr0 = 0;
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
        {
            // The offset word (reg0) and the segment word (reg1) are both read before anything is
            // changed. The new ES lives only in the local es until the instruction is committed.
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2);
            reg1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
            es = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(reg1, cpu.es);
        }
        catch(ProcessorException pe)
        {
            // Adding 0 leaves eip on the first instruction because it did not finish, so no
            // register or flag is written before the handler runs.
            cpu.eip = cpu.eip + 0;
            cpu.handleRealModeException(pe);
            return 4;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg1);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
        {
            // reg1 is reused as scratch here, since the segment word it held is already in es.
            reg1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            reg1 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg1);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg1);
        }
        catch(ProcessorException pe)
        {
            // The first instruction has finished, so its ES and BX results are committed and eip
            // moves 3 bytes to the faulting second instruction.
            ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0);
            cpu.eip = cpu.eip + 3;
            cpu.es = es;
            cpu.ebx = ebx;
            cpu.handleRealModeException(pe);
            return 4;
        }
        // The byte address uses the local es and the ebx just built from reg0, not cpu.es or
        // cpu.ebx, which are still unchanged.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0, ebx);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
        {
            reg2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException pe)
        {
            // The increment's flags are derived from the incremented value in reg1. The carry flag
            // is not touched, and eip moves 6 bytes past the two finished instructions.
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg1);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg1);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg1);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg1);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg1);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0, ebx);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.es = es;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ebx = ebx;
            cpu.eip = cpu.eip + 6;
            cpu.handleRealModeException(pe);
            return 4;
        }
        // reg0 now holds the branch displacement -12 used by the conditional jump below.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);
        int reg1_b = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // Subtracting the immediate 0 leaves the loaded byte unchanged, so the zero flag is set
        // only when the byte at ES:BX is 0. A byte of 0x00 sets zflag_sub, and 0x41 clears it.
        reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1_b);
        boolean zflag_sub = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg1);
        boolean cflag_sub = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg1);
        boolean pflag_sub = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg1);
        // reg2_sub is the extra operand that the auxiliary-carry and overflow helpers need
        // alongside the result and the subtrahend.
        int reg2_sub = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        boolean aflag_sub = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg1, reg1_b, reg2_sub);
        boolean sflag_sub = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg1);
        boolean oflag_sub = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg1, reg1_b, reg2_sub);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is first moved past all 12 bytes and then handed to the jump. A displacement of -12
        // equals the block length, so a taken branch puts eip back where the block started.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(cpu.eip, reg0, zflag_sub);
        // The normal path commits everything only here. The subtraction's flags are written and
        // the increment's flags are never applied, since the later comparison would replace them.
        cpu.es = es;
        cpu.setOverflowFlag(oflag_sub);
        cpu.setSignFlag(sflag_sub);
        cpu.setZeroFlag(zflag_sub);
        cpu.setAuxiliaryCarryFlag(aflag_sub);
        cpu.setParityFlag(pflag_sub);
        cpu.setCarryFlag(cflag_sub);
        cpu.ebx = ebx;

        // The returned 4 is the number of instructions executed, the same value getX86Count
        // reports.
        return 4;
    }

    /**
     * The byte length matches the 12 that eip is advanced by before the branch.
     */
    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * The entries are in block order. Entry i pairs with getPositions()[i], so both arrays must
     * stay 35 long and be changed together.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[35];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -4;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 3;
        microcodes[7] = 2;
        microcodes[8] = 52;
        microcodes[9] = 15;
        microcodes[10] = 85;
        microcodes[11] = 0;
        microcodes[12] = 5;
        microcodes[13] = 7;
        microcodes[14] = 3;
        microcodes[15] = -4;
        microcodes[16] = 1;
        microcodes[17] = 9;
        microcodes[18] = 54;
        microcodes[19] = 21;
        microcodes[20] = 56;
        microcodes[21] = 0;
        microcodes[22] = 59;
        microcodes[23] = 18;
        microcodes[24] = 1;
        microcodes[25] = 22;
        microcodes[26] = 26;
        microcodes[27] = 0;
        microcodes[28] = 16;
        microcodes[29] = 44;
        microcodes[30] = 0;
        microcodes[31] = 2;
        microcodes[32] = 8;
        microcodes[33] = -12;
        microcodes[34] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset at which the instruction owning that microcode ends: 3, 6,
        // 10 and then 12. The values 3 and 6 match the eip adjustments in the fault handlers.
        int[] positions = new int[35];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 3;
        positions[10] = 3;
        positions[11] = 3;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 6;
        positions[17] = 6;
        positions[18] = 6;
        positions[19] = 6;
        positions[20] = 6;
        positions[21] = 6;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 10;
        positions[25] = 10;
        positions[26] = 10;
        positions[27] = 10;
        positions[28] = 10;
        positions[29] = 10;
        positions[30] = 10;
        positions[31] = 12;
        positions[32] = 12;
        positions[33] = 12;
        positions[34] = 12;
        return positions;
    }

    public String getDisplayString()
    {
        // Prints toString() on the first line, then one "index: value" line for each microcode.
        StringBuilder b = new StringBuilder();
        b.append(toString());
        b.append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i<mcodes.length; i++) {
            b.append(i);
            b.append(": ");
            b.append(mcodes[i]);
            b.append('\n');
        }
        return b.toString();
    }
}
