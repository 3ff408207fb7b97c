/*
 * Runs a fixed three-instruction real-mode sequence against the processor: it clears bit 0 of the
 * byte at DS:(SI+4) in place, compares the byte at DS:(SI+6) with zero, then branches on the
 * result. Each memory access sits in its own try block, so a ProcessorException leaves eip and the
 * flags as they stood after the last completed instruction before handleRealModeException is
 * called. Flags stay in locals until the end and are written to the processor in one batch. The
 * length, count, microcode and position getters describe the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_310252729 extends RealModeTemplateBlock
{
    /**
     * Returns 3 on every path, both fault paths included.
     */
    public int execute(Processor processor)
    {
        Segment seg;
        int currentx86 = 3;
        int addr0, reg0, reg1, reg2, reg3;
        boolean aflag, cflag, oflag, pflag, sflag, zflag;

        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);    // seg0

        // The offset is SI plus 4, cut to 16 bits so it wraps inside the segment; SI=0xFFFE gives
        // 0x0002.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0,  processor.esi), 4));
    try {
        reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr0);
        // Masking with 0xfffffffe clears only bit 0 of the loaded byte, so 0x37 is stored back as
        // 0x36.
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr0, RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xfffffffe)));
    } catch (ProcessorException e) {
        // eip is left unchanged because no instruction of the block has completed yet.
        processor.eip += 0;
        processor.handleRealModeException(e);

        return currentx86;
    }

        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);    // seg1

        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),  processor.esi), 6));
    try {
        reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr0);
    } catch (ProcessorException e) {
        // reg0 still holds the first load: commit the flags of the completed AND before faulting
        cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xfffffffe)));
        zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xfffffffe)));
        sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xfffffffe)));
        oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),  processor.esi), 6));

        // The AND's flags are committed only on this path; on the normal path the following
        // compare overwrites every one of them.
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // 4 is the byte length of the completed first instruction, so eip ends up on the faulting
        // compare.
        processor.eip += 4;
        processor.handleRealModeException(e);

        return currentx86;
    }

        // With a zero right operand, reg2 equals the loaded byte, so zflag is set only when that
        // byte is 0.
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0);
        // Arguments are evaluated left to right: eip is first advanced past all 10 bytes of the
        // block, then the displacement 0xa and the freshly computed zero flag are passed, and the
        // call's return value becomes the new eip.
        processor.eip =                         RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xa), zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg2 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1)));
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg2);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg2);
        // reg3 is derived from the left operand reg0 and, with the result and the subtrahend,
        // feeds both the auxiliary-carry and overflow computations.
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg2, reg1, (reg3 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0)));
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg2);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);

        return currentx86;
    }

    /**
     * 10 bytes: 4 for the AND, 4 for the compare and 2 for the jump, matching the 4, 8 and 10
     * offsets in getPositions.
     */
    public int getX86Length()
        {return 0xa;}
    public int getX86Count()
        {return 0x3;}

    public int[] getMicrocodes()
        {return new int[] {0xe, 0x2b, 0x3, 0x4, 0x1, 0x16, 0x1a, 0xfffffffe, 0x39, 0x42, 0x27, 0x0, 0xe, 0x2b, 0x3, 0x6, 0x1, 0x16, 0x1a, 0x0, 0x10, 0x2c, 0x0, 0x2, 0x8, 0xa, 0x2d};}
    /**
     * Pairs by index with getMicrocodes (27 entries each); each value is the byte offset at which
     * the instruction owning that microcode ends.
     */
    public int[] getPositions()
        {return new int[] {0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0xa, 0xa, 0xa, 0xa};}

    public String getDisplayString()
    {
        // Output is toString() followed by one "index: value" line per microcode, printed as
        // signed decimal, so 0xfffffffe shows as -2.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
