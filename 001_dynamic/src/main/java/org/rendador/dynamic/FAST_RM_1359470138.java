/*
 * Runs a fixed block of three real-mode x86 instructions spanning 13 bytes: it writes the word 0
 * to DS:804, reads the byte at DS:800, compares it with 0 and adds 35 to IP when it is zero. Only
 * the two memory accesses can throw; each catch advances eip past the instructions already
 * completed and passes the fault to handleRealModeException. On success the subtract flags and the
 * new eip are written back, and execute returns 3 on every path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1359470138 extends RealModeTemplateBlock
{
    public  int execute(Processor cpu)
    {
        int totalExecuted = 3;
        Segment ds;
        Segment seg;
        int eip;
        int reg0;
        int reg1;
        int reg2;
        int diff;
        int addr0;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        ds = cpu.ds;
        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Offset 804 is added to a zero base and masked to 16 bits, so it wraps within the
        // segment; 804 itself is unchanged by the mask.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 804));
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 804));
            // eip stays put because the store is the block's first instruction, so the handler
            // sees IP at the faulting store.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return totalExecuted;
        }
        seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address is built on the MEM_RESET base rather than on the earlier 804.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 800));
        try
        {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr0);
        }
        catch (ProcessorException e)
        {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 800));
            // 6 is where the first instruction ends in getPositions, so IP points at the faulting
            // load.
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return totalExecuted;
        }
        eip = cpu.eip;
        // Arguments are evaluated left to right: IP is first advanced by 13 to the end of the
        // block, then the displacement 35 is loaded, then reg0 minus 0 gives diff and zflag. JZ
        // adds 35 only when zflag is set, so a zero byte gives old IP + 13 + 35 = old IP + 48.
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 13), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(35), zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0))));
        // The remaining flags reuse diff, with reg2 taken from the loaded byte; all use the O8
        // forms, matching the byte operand.
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is the only register committed on success; the loaded byte in reg0 never reaches the
        // CPU.
        cpu.eip = eip;
        return totalExecuted;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Some entries, 804, 800 and 35, equal the immediates that execute uses.
     */
    public int[] getMicrocodes() {int[] mc = new int[22];

        mc[0] = 13;
        mc[1] = 0;
        mc[2] = 14;
        mc[3] = 49;
        mc[4] = 804;
        mc[5] = 1;
        mc[6] = 21;
        mc[7] = 0;
        mc[8] = 14;
        mc[9] = 49;
        mc[10] = 800;
        mc[11] = 1;
        mc[12] = 22;
        mc[13] = 26;
        mc[14] = 0;
        mc[15] = 16;
        mc[16] = 44;
        mc[17] = 0;
        mc[18] = 2;
        mc[19] = 8;
        mc[20] = 35;
        mc[21] = 45;
        return mc;
    }

    /**
     * Entries step through 6, 11 and 13; 6 is the amount the second catch adds to eip and 13
     * equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] mc = new int[22];

        mc[0] = 6;
        mc[1] = 6;
        mc[2] = 6;
        mc[3] = 6;
        mc[4] = 6;
        mc[5] = 6;
        mc[6] = 6;
        mc[7] = 6;
        mc[8] = 11;
        mc[9] = 11;
        mc[10] = 11;
        mc[11] = 11;
        mc[12] = 11;
        mc[13] = 11;
        mc[14] = 11;
        mc[15] = 11;
        mc[16] = 11;
        mc[17] = 11;
        mc[18] = 13;
        mc[19] = 13;
        mc[20] = 13;
        mc[21] = 13;
        return mc;
    }

    /**
     * Puts toString() on the first line, then one "index: code" line per microcode, for example
     * "3: 49".
     */
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
        {
            str.append(i).append(": ").append(mc[i]).append('\n');
        }
        return str.toString();
    }
}
