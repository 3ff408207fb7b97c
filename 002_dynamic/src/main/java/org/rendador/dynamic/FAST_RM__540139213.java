/*
 * Runs a fixed two-instruction real-mode sequence as one compiled block. It reads a byte from DS
 * at offset 0x79 and subtracts 0 from it, which sets all six arithmetic flags from that byte. It
 * then takes a zero-conditional jump with displacement 0x53, measured from the end of the 7-byte
 * block. Registers change only at the end, so if the read faults the processor is left as it was
 * before the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__540139213 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int work0,work1,work2,work3,work4,work5;
        boolean	cf,zf,sf,of,af,pf;
        Segment seg0;
        int x86ip_delta2 = 0;

        // Only DS is used in this block, so the segment is loaded once before the single memory
        // access.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // The effective address is the 16-bit immediate 0x79 on a zero base, masked to 16 bits as
        // real-mode offsets require.
        work0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x79);

        work0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work0);

        // The byte read is the only step that can fault; it happens before any register is
        // changed, so the handler has nothing to undo.
        try {
            work0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,  work0);
        } catch (ProcessorException e) {
            work0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0x79);

            work0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work0);
            // x86ip_delta2 is still 0 here, so eip stays on the first instruction and the fault is
            // reported against it.
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 2;
        }

        work2 = work0;

        // 7 is the byte length of the whole block, so work4 becomes the fall-through address after
        // both instructions.
        work4 = 7;

        work4 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,  work4);

        // 0x53 is the jump displacement, and it is only used if the zero flag ends up set.
        work0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 0x53);

        work1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0);

        // Subtracting an immediate 0 leaves the byte unchanged, but the flag helpers below read
        // their values from this result.
        work3 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(work2, work1);

        zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(work3);

        work5 = work4;

        // work5 starts at the fall-through address and is moved by the displacement only when zf
        // is true, so both outcomes come from the same variable.
        work5 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(work5,  work0, zf);

        cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(work3);

        pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(work3);

        // The adjust and overflow flags need the original operand, which the SUB_reg0 helper
        // derives in work2, alongside the result and the subtrahend.
        work2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0( work2);

        af = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(work3, work1, work2);

        sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(work3);

        of = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(work3, work1, work2);

        work0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // All flags and eip are written together after every fallible step has passed, so no
        // partial update can be seen.
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = work5;

        return 2;
    }


    /**
     * Matches the 7 passed to the EIP update in execute.
     */
    public int getX86Length() {return 7;}

    /**
     * Execute returns the same count on both the normal and the fault path.
     */
    public int getX86Count() {return 2;}

    /**
     * Entries 121 and 83 equal the immediates 0x79 and 0x53 used in execute.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[14];
        ret[0] =  14;
        ret[1] =  49;
        ret[2] =  121;
        ret[3] =  1;
        ret[4] =  22;
        ret[5] =  26;
        ret[6] =  0;
        ret[7] =  16;
        ret[8] =  44;
        ret[9] =  0;
        ret[10] =  2;
        ret[11] =  8;
        ret[12] =  83;
        ret[13] =  45;

        return ret;
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode; the first ten map to offset 5 and the
     * last four to offset 7, the end of the block.
     */
    public int[] getPositions() {
        int[] ret = new int[14];
        ret[0] =  5;
        ret[1] =  5;
        ret[2] =  5;
        ret[3] =  5;
        ret[4] =  5;
        ret[5] =  5;
        ret[6] =  5;
        ret[7] =  5;
        ret[8] =  5;
        ret[9] =  5;
        ret[10] =  7;
        ret[11] =  7;
        ret[12] =  7;
        ret[13] =  7;

        return ret;
    }

}
