/*
 * Reads a byte from ES at DI plus 5, with the offset masked to 16 bits. It combines that byte with
 * the immediate 2 through an AND helper, derives flags from the result and takes a conditional
 * jump of displacement 13 on the zero flag. Neither the byte nor the AND result is ever stored in
 * a register, so on success only the flags and eip change. If the read faults, eip is left as it
 * was and handleRealModeException takes over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__191110443 extends RealModeTemplateBlock
{
    public FAST_RM__191110443()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int ueip;
        int x86count = 2;
        Segment ueseg0 = cpu.es;
        // The whole edi is passed in; the DI address helper and the 16-bit mask decide which bits
        // form the offset.
        int ueald1 = cpu.edi;
        Segment ueseg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(ueseg0);
        int ueaddr0 = 0;
        int ueaddr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(ueaddr0, ueald1);
        int ueaddr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ueaddr2, 5));
        int ueal;
        try
        {
            // This read is the only step that can throw, so it is the only one with a fault path.
            ueal = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ueseg4, ueaddr3);
        }
        catch (ProcessorException e)
        {
            ueaddr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(ueaddr0, ueald1);
            ueaddr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ueaddr2, 5));
            ueip = 0;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        int ueal01 = ueal;
        ueip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int ueal6 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int ueal7 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        int ueal8a = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ueal01, ueal7);
        // The zero flag is computed before the branch because the jump helper takes it as an
        // input, together with the advanced eip and the displacement 13, and returns the next eip.
        boolean ueal13b = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ueal8a);
        int ueal9a = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(ueip, ueal6, ueal13b);
        // The carry and overflow helpers take no argument, so those two flags do not depend on the
        // loaded byte.
        boolean ueal10b = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean ueal11 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ueal8a);
        boolean ueal12b = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ueal8a);
        boolean ueal14b = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The auxiliary carry flag is not among the flags set here, so it keeps its previous
        // value.
        cpu.setOverflowFlag(ueal14b);
        cpu.setSignFlag(ueal12b);
        cpu.setZeroFlag(ueal13b);
        cpu.setParityFlag(ueal11);
        cpu.setCarryFlag(ueal10b);
        // eip is written last, after all flags, so both branch outcomes leave the flags already
        // set.
        cpu.eip = ueal9a;
        return x86count;
    }

    /**
     * The byte length of the block; it is passed to the eip update in execute and equals the last
     * entry of getPositions.
     */
    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Holds fifteen microcodes; the immediates 5, 2 and 13 that execute uses also appear in it.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[15];
        ret[0] = 59; ret[1] = 95; ret[2] = 3; ret[3] = 5; ret[4] = 1; ret[5] = 22; ret[6] = 26; ret[7] = 2; ret[8] = 57; ret[9] = 39; ret[10] = 0; ret[11] = 2; ret[12] = 8; ret[13] = 13; ret[14] = 45;
        return ret;
    }

    /**
     * One position per microcode: eleven entries of 5 followed by four of 7, the last matching
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[15];
        ret[0] = 5; ret[1] = 5; ret[2] = 5; ret[3] = 5; ret[4] = 5; ret[5] = 5; ret[6] = 5; ret[7] = 5; ret[8] = 5; ret[9] = 5; ret[10] = 5; ret[11] = 7; ret[12] = 7; ret[13] = 7; ret[14] = 7;
        return ret;
    }

}
