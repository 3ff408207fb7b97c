/*
 * Runs seven real-mode x86 instructions as one block against a Processor. It clears the word at
 * SS:BP-20 and shifts the word at SS:BP-4 left by one. It then sets DX to 3, copies DI into AX,
 * multiplies AX by DX, stores AX into DI and takes a short jump. Results are kept in locals and
 * written to cpu at the end of each path. The length, count, microcode and position accessors
 * describe the same block and must agree with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1532709189 extends RealModeTemplateBlock
{
    /**
     * Every path returns 7, the same value as getX86Count, including the two fault paths.
     */
    public int execute(Processor cpu)
    {
        Segment tmp0;
        tmp0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The offset is BP plus the byte displacement -20, masked to 16 bits so it wraps inside
        // the segment. For example, BP=0x0010 gives 0xFFFC.
        int adr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -20));
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        // Only the memory store here can raise ProcessorException, and no cpu field has been
        // changed before it.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tmp0, adr0, reg0);
        }
        catch(ProcessorException pe)
        {
            // On a fault this handler still computes the DX, AX and DI values and the MUL carry
            // and overflow. It writes them to cpu, advances EIP by 9 and hands the exception to
            // handleRealModeException.
            int reg3, tmp1, tmp2, tmp3;
            reg3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tmp1 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3)));
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(tmp2 = cpu.edi);
            reg0 = RealModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg3, tmp3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0));
            tmp1 = RealModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(tmp1, reg3, tmp3);
            tmp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tmp2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0));
            boolean tmp4 = RealModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg3, tmp3);
            boolean tmp5 = RealModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg3, tmp3);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -20));
            cpu.setOverflowFlag(tmp5);
            cpu.setCarryFlag(tmp4);
            cpu.edi = tmp2;
            cpu.edx = tmp1;
            cpu.eax = reg0;
            cpu.eip += 9;
            cpu.handleRealModeException(pe);
            return 7;
        }
        Segment tmp9, tmp10;
        // The same segment and offset serve both the read and the write, so the shifted word
        // replaces the original in place.
        tmp9 = tmp10 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int tmp11, tmp12;
        // MEM_RESET supplies the starting address before BP and -4 are added. The 16-bit mask
        // keeps the offset within the segment.
        tmp11 = tmp12 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -4));
        int tmp6, tmp7, tmp16;
        try
        {
            tmp6 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp10, tmp12);
            // The shift count is the immediate 1. tmp16 keeps the shifted value and tmp7 keeps the
            // count, because the flag helpers below need both after the store.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(tmp9, tmp11, tmp16 = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(tmp6, tmp7 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        }
        catch(ProcessorException pe)
        {
            // Commits the same register results as the first handler, but advances EIP by 14
            // instead of 9.
            int reg3, tmp1, tmp2, tmp3;
            reg3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tmp1 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3)));
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(tmp2 = cpu.edi);
            reg0 = RealModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg3, tmp3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0));
            tmp1 = RealModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(tmp1, reg3, tmp3);
            tmp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tmp2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0));
            boolean tmp4 = RealModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg3, tmp3);
            boolean tmp5 = RealModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg3, tmp3);
            cpu.setOverflowFlag(tmp5);
            cpu.setCarryFlag(tmp4);
            cpu.edi = tmp2;
            cpu.edx = tmp1;
            cpu.eax = reg0;
            cpu.eip += 14;
            cpu.handleRealModeException(pe);
            return 7;
        }
        int reg3, tmp1, tmp2, tmp3;
        reg3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tmp1 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3)));
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(tmp2 = cpu.edi);
        reg0 = RealModeUCodeStaticMethods.eax_nef_MUL_O16_reg0_eax(reg3, tmp3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0));
        tmp1 = RealModeUCodeStaticMethods.edx_nef_MUL_O16_edx_reg0_eax(tmp1, reg3, tmp3);
        tmp2 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tmp2, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg0));
        // The target is EIP plus the block length 19, then plus the byte displacement 13. For
        // example, EIP 0x0100 becomes 0x0113 and then 0x0120.
        int tmp17 = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13));
        int tmp8 = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(tmp7);
        boolean tmp4 = RealModeUCodeStaticMethods.cflag_nef_MUL_O16_reg0_eax(reg3, tmp3);
        // Carry starts from the MUL result and is then passed into the SHL flag helper, together
        // with the shifted value and the count, which produces the final carry.
        tmp4 = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(tmp4, tmp16, tmp8);
        // Parity, zero and sign take the current cpu flags as input, because only the SHL helpers
        // compute them in this block.
        boolean tmp13 = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), tmp16, tmp8);
        boolean tmp14 = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), tmp16, tmp8);
        boolean tmp15 = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), tmp16, tmp8);
        boolean tmp5 = RealModeUCodeStaticMethods.oflag_nef_MUL_O16_reg0_eax(reg3, tmp3);
        // Overflow is derived through reg2 from the original unshifted word tmp6 rather than from
        // the shifted result.
        tmp5 = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(tmp5, RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(tmp6), tmp8);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and registers are committed only on this path, after both memory accesses have
        // succeeded.
        cpu.setOverflowFlag(tmp5);
        cpu.setSignFlag(tmp15);
        cpu.setZeroFlag(tmp14);
        cpu.setParityFlag(tmp13);
        cpu.setCarryFlag(tmp4);
        cpu.eip = tmp17;
        cpu.edi = tmp2;
        cpu.edx = tmp1;
        cpu.eax = reg0;
        return 7;
    }

    /**
     * Byte length of the whole block. execute uses the same 19 when it computes the jump target.
     */
    public int getX86Length()
    {
        return 19;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * getPositions returns an array of the same length, 34 entries, with one entry per element
     * here.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            53, 12, 13, 3, 42, 38, 133, 6,
            47, 13, 0, 5, 7, 3, -20, 1,
            21, 0, 5, 7, 3, -4, 1, 9,
            26, 1, 80, 21, 82, 0, 2, 8,
            13, 70
        };
    }

    /**
     * Each entry pairs with the microcode at the same index. The values never decrease and end at
     * 19, the block length.
     */
    public int[] getPositions()
    {
        return new int[] {
            2, 2, 5, 5, 5, 7, 7, 9,
            9, 14, 14, 14, 14, 14, 14, 14,
            14, 14, 17, 17, 17, 17, 17, 17,
            17, 17, 17, 17, 17, 17, 19, 19,
            19, 19
        };
    }

    /**
     * Builds a toString header line, then one "index: value" line for each microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
