/*
 * Runs four real-mode x86 instructions against a Processor in one call: it reads a byte at DS
 * offset 999 into AL, reads words at DS offsets 172 and 174 into CX and DX, and then takes a
 * relative jump. Each memory read has its own try block. Results stay in locals and reach the
 * processor only after every read has succeeded, so a fault commits exactly the registers loaded
 * before it. On a fault, eip moves by the offset of the failing step and the exception goes to
 * handleRealModeException. The getters report the block's byte length, instruction count and
 * per-microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1744016549 extends RealModeTemplateBlock
{
    public FAST_RM__1744016549()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        int ueip;
        // Every exit path returns this count, including the fault paths, so a caller always gets 4
        // even when a fault stops the block early.
        int x86count = 4;
        // DS is read once here, and every later address is formed from this snapshot.
        Segment ueseg0 = cpu.ds;
        Segment ueseg1 = ueseg0;
        Segment ueseg0231 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ueseg1);
        int ueaddr0232 = 0;
        // The offset is built from a zero base plus the immediate 999, then masked so it stays a
        // 16-bit real-mode offset.
        int ueaddr0233 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ueaddr0232, 999));
        int UCODE_start_instr0;
        try
        {
            UCODE_start_instr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ueseg0231, ueaddr0233);
        }
        catch (ProcessorException e)
        {
            ueaddr0233 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ueaddr0232, 999));
            // The first read failed, so no register has been written yet and eip is left where it
            // was, at offset 0.
            ueip = 0;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        int ueal = UCODE_start_instr0;
        Segment ueseg0236 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ueseg1);
        int ueaddr0237 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ueaddr0238 = 172;
        int ueaddr0239 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ueaddr0237, ueaddr0238));
        int UCODE_load_data_load_data;
        try
        {
            UCODE_load_data_load_data = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ueseg0236, ueaddr0239);
        }
        catch (ProcessorException e)
        {
            ueaddr0237 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ueaddr0237 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ueaddr0237, ueaddr0238));
            // The second read failed: AL from the first read is committed before the handoff, and
            // eip moves by 3, the offset recorded for this step.
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ueal);
            ueip = 3;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        int ueaw = UCODE_load_data_load_data;
        Segment ueseg0244 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ueseg1);
        int ueaddr0245 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ueaddr0246 = 174;
        int ueaddr0247 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ueaddr0245, ueaddr0246));
        int UCODE_load_extra_load_extra;
        try
        {
            UCODE_load_extra_load_extra = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ueseg0244, ueaddr0247);
        }
        catch (ProcessorException e)
        {
            ueaddr0245 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ueaddr0245 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ueaddr0245, ueaddr0246));
            // The third read failed: AL and CX are committed, DX is not, and eip moves by 7.
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ueal);
            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ueaw);
            ueip = 7;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        int ueaw1 = UCODE_load_extra_load_extra;
        // All three reads succeeded, so the register stores happen together here; the AL and CX
        // helpers receive the current register so the loaded value can be merged into it.
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ueal);
        cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ueaw);
        cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ueaw1);
        // The update helper is given the block length 13, and the jump helper then applies the
        // 8-bit displacement 39 to that result, so the displacement is taken after the length
        // step.
        ueip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int ueip4a = ueip;
        int ueip4c = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        int ueip4b2 = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(ueip4a, ueip4c);
        int ueip2 = ueip4b2;
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is written once, at the very end, so the success path never leaves it half updated.
        cpu.eip = ueip2;
        return x86count;
    }

    /**
     * The byte length of the block; it matches the 13 passed to the eip update in execute and the
     * last entry of getPositions.
     */
    public int getX86Length()
    {
        return 13;
    }

    /**
     * The instruction count, equal to the x86count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * The 25-entry microcode sequence for the block; the immediates 999, 172, 174 and 39 that
     * execute uses also appear in it.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[25];
        ret[0] = 14; ret[1] = 49; ret[2] = 999; ret[3] = 1; ret[4] = 22; ret[5] = 24; ret[6] = 0; ret[7] = 14; ret[8] = 49; ret[9] = 172; ret[10] = 1; ret[11] = 9; ret[12] = 29; ret[13] = 0; ret[14] = 14; ret[15] = 49; ret[16] = 174; ret[17] = 1; ret[18] = 9; ret[19] = 42; ret[20] = 0; ret[21] = 2; ret[22] = 8; ret[23] = 39; ret[24] = 70;
        return ret;
    }

    /**
     * Holds one position per microcode, so it has the same length as getMicrocodes. The values run
     * in groups of 3, 7, 11 and 13, and the final 13 equals getX86Length. The fault offsets 3 and
     * 7 used in execute are the values of the groups before the failing step.
     */
    public int[] getPositions()
    {
        int[] ret = new int[25];
        ret[0] = 3; ret[1] = 3; ret[2] = 3; ret[3] = 3; ret[4] = 3; ret[5] = 3; ret[6] = 3; ret[7] = 7; ret[8] = 7; ret[9] = 7; ret[10] = 7; ret[11] = 7; ret[12] = 7; ret[13] = 7; ret[14] = 11; ret[15] = 11; ret[16] = 11; ret[17] = 11; ret[18] = 11; ret[19] = 11; ret[20] = 11; ret[21] = 13; ret[22] = 13; ret[23] = 13; ret[24] = 13;
        return ret;
    }

}
