/*
 * Runs a fixed four-instruction real-mode sequence against a Processor in one call. Helpers named
 * for SI and DI move the SI value into DI, and the byte at DS:DI is read, using an offset masked
 * to 16 bits. SI is then incremented, 92 is subtracted from the byte, and a JNZ helper picks the
 * next eip from that result's zero flag. Register and flag values stay in locals until the end, so
 * the catch block for a failed byte read starts with the cpu unchanged. The accessor methods
 * describe the same sequence: 8 bytes, 4 instructions and 19 microcodes with their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1154119803 extends RealModeTemplateBlock
{
    /**
     * Returns 4 on both the normal path and the exception path, the same value that getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
        int result = 4;
        Segment seg;
        int tmp, tmp0, tmp1, tmp2, tmp3, tmp4, re;
        boolean bool, bool1, bool2, bool3, bool4, bool5;
        // The segment and the SI and DI values are read once. tmp1 keeps the original SI until it
        // is overwritten after the load, so the catch block can rebuild values from it.
        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        tmp2 = cpu.edi;
        tmp1 = cpu.esi;
        tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
        // tmp2 is the new DI value built from SI. It is written back to cpu.edi at the end of
        // whichever path runs.
        tmp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tmp2, tmp);
        tmp = RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, tmp2);
        tmp = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(tmp);
        try {
            // This memory read is the only guarded step. A ProcessorException here switches to the
            // catch path before any cpu field has been written.
            re = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, tmp);
        } catch (ProcessorException e) {
            // tmp1 is never changed on this path, so each load-and-increment pair gives the same
            // SI+1 value. Each copy feeds one flag helper: parity, auxiliary, zero, sign and
            // overflow.
            tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
            tmp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(tmp1, tmp);
            tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
            tmp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp);
            bool = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(tmp);
            tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
            tmp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp);
            bool3 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(tmp);
            tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
            tmp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp);
            bool2 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(tmp);
            tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
            tmp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp);
            bool4 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(tmp);
            tmp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
            tmp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp);
            bool1 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(tmp);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, tmp2));
            // Commits the five flags, DI and SI, leaving carry untouched. It then advances eip by
            // 3, the position value recorded for microcodes 2 to 5, before handing the exception
            // to handleRealModeException.
            cpu.setOverflowFlag(bool1);
            cpu.setSignFlag(bool4);
            cpu.setZeroFlag(bool2);
            cpu.setAuxiliaryCarryFlag(bool3);
            cpu.setParityFlag(bool);
            cpu.edi = tmp2;
            cpu.esi = esi;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return result;
        }

        // tmp now holds the loaded byte, which is the first operand of the subtraction below.
        tmp = re;

        tmp0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(tmp1);
        tmp0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(tmp0);
        tmp1 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(tmp1, tmp0);
        // eip is first advanced by the full length 8, so the branch helper works from the address
        // after the block. The displacement -23 also appears as codes[17].
        tmp3 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        tmp4 = -23;
        tmp4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(tmp4);
        tmp0 = 92;
        tmp0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(tmp0);
        // Subtracts 92, which is codes[11]. The zero flag is derived first because the JNZ helper
        // needs it to choose the new eip.
        re = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp, tmp0);
        bool = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(re);
        tmp3 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tmp3, tmp4, bool);
        bool1 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(re);
        bool2 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(re);
        // reg2 is derived from the original byte, so the auxiliary and overflow helpers receive
        // the result, the subtrahend and this value.
        tmp4 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp);
        bool3 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(re,tmp0,tmp4);
        bool4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(re);
        bool5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(re,tmp0,tmp4);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Writes all six flags, including carry, which the fault path leaves alone, then eip, DI
        // and SI.
        cpu.setOverflowFlag(bool5);
        cpu.setSignFlag(bool4);
        cpu.setZeroFlag(bool);
        cpu.setAuxiliaryCarryFlag(bool3);
        cpu.setParityFlag(bool2);
        cpu.setCarryFlag(bool1);
        cpu.eip = tmp3;
        cpu.edi = tmp2;
        cpu.esi = tmp1;
        return result;
    }

    /**
     * Matches the 8 used in the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Holds 19 entries, index-aligned with getPositions. Entries 11 and 17 repeat the immediates
     * 92 and -23 used in execute.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[19];
        codes[0] = 48;
        codes[1] = 47;
        codes[2] = 48;
        codes[3] = 54;
        codes[4] = 40;
        codes[5] = 56;
        codes[6] = 14;
        codes[7] = 95;
        codes[8] = 1;
        codes[9] = 22;
        codes[10] = 26;
        codes[11] = 92;
        codes[12] = 16;
        codes[13] = 44;
        codes[14] = 0;
        codes[15] = 2;
        codes[16] = 8;
        codes[17] = -23;
        codes[18] = 23;
        return codes;
    }

    /**
     * Has the same length as getMicrocodes. Values never decrease, going from 2 up to 8, and the
     * last equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] codes = new int[19];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 6;
        codes[7] = 6;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 6;
        codes[15] = 8;
        codes[16] = 8;
        codes[17] = 8;
        codes[18] = 8;
        return codes;
    }

    /**
     * Prints toString, then one line per microcode as index and value, for example "0: 48".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i=0;i<codes.length;i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
