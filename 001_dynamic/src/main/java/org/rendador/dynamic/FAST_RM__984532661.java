/*
 * Runs a fixed, precompiled sequence of five real-mode instructions against a Processor in one
 * call to execute, using a RealModeUCodeStaticMethods helper for each step. Register and segment
 * values are copied from cpu into locals, and each memory or segment access has its own fault
 * guard. Results go back to cpu only at the end, so a fault leaves cpu holding just the work of
 * instructions already finished. getX86Length, getX86Count, getMicrocodes and getPositions
 * describe the same block: 13 bytes, five instructions, and 27 microcode entries, each paired with
 * a position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__984532661 extends RealModeTemplateBlock
{
    /**
     * Returns 5, the value getX86Count reports, on the normal path and on every fault path; before
     * handleRealModeException is called, cpu.eip is moved to the faulting instruction.
     */
    public int execute(Processor cpu)
    {
        int index_0 = 5;
        int reg0_0;
        int reg0_1;
        // reg0_0 keeps the untouched EAX value, and the AH store further down merges into it
        // rather than into cpu.eax.
        reg0_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax((reg0_0 = cpu.eax));
        Segment seg0_0 = cpu.es;
        // The do/while(true) body runs once: break leaves after a successful store, and the catch
        // returns, so it never repeats.
        do
        {
            try
            {
                // seg0_0 reaches cpu.es only on a later fault path or in the final commit, never
                // directly here.
                seg0_0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0_1, seg0_0);
            }
            catch (ProcessorException e)
            {
                // A fault in the first instruction leaves eip where it is and commits nothing
                // else.
                cpu.eip += 0;
                cpu.handleRealModeException(e);
                return index_0;
            }
            break;

        }
        while (true);
        Segment seg1_0 = cpu.ss;
        Segment seg0_1;
        seg0_1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg1_0);
        int addr0_0 = 0;
        int reg0_2;
        // reg0_2 keeps BP for the second address computation and for the fault paths.
        addr0_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_0, reg0_2 = cpu.ebp);
        int addr0_1;
        addr0_1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 12);
        int addr0_2;
        // The MASK16 step keeps the offset to 16 bits, so with BP = 0xFFF8 the sum 0xFFF8 + 12 =
        // 0x10004 becomes 0x0004.
        addr0_2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_1);
        int reg0_3 = 0;
        do
        {
            try
            {
                reg0_3 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_1, addr0_2);
            }
            catch (ProcessorException processorexception_0)
            {
                int addr0_3 = 0;
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_3, reg0_2), 12));
                // On a fault in the word load, the ES result of the first instruction is committed
                // and eip moves by 2, a value that also appears in getPositions.
                cpu.es = seg0_0;
                cpu.eip += 2;
                cpu.handleRealModeException(processorexception_0);
                return index_0;
            }
            break;

        }
        while (true);
        // The loaded word waits in reg1_0 and reaches EDX only through the DX store, which is done
        // again on the next fault path and at the end.
        int reg1_0 = reg0_3;
        Segment seg0_2;
        seg0_2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg1_0);
        int addr0_3 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0_3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_3, reg0_2);
        int addr0_4;
        addr0_4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_3, 3);
        int addr0_5;
        addr0_5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_4);
        int reg0_4 = 0;
        do
        {
            try
            {
                reg0_4 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_2, addr0_5);
            }
            catch (ProcessorException processorexception_1)
            {
                int reg1_1;
                // A fault in the byte load commits ES and the DX result of the earlier
                // instructions, then moves eip by 5.
                reg1_1 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg1_0);
                int addr0_6 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_6, reg0_2), 3));
                cpu.es = seg0_0;
                cpu.edx = reg1_1;
                cpu.eip += 5;
                cpu.handleRealModeException(processorexception_1);
                return index_0;
            }
            break;

        }
        while (true);
        int reg0_5;
        // The loaded byte is merged into the AH part of the original EAX; eax_0 is the value that
        // the commit writes.
        reg0_5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(reg0_0, reg0_4);
        int eax_0 = reg0_5;
        int reg1_3;
        reg1_3 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, reg1_0);
        int edx_0 = reg1_3;
        int eip_1 = cpu.eip;
        // index_1 carries the displacement 4 for the conditional jump, while eip_2 lies 13 bytes
        // past the start of the block, the same value getX86Length returns.
        int index_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int eip_2;
        eip_2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_1, 13);
        int eip_3 = eip_2;
        int reg0_6;
        reg0_6 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0_5);
        int reg1_4;
        reg1_4 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int reg1_5 = reg1_4;
        int reg0_8;
        // Subtracts 1 from the new AH but never stores the difference in a register; it only feeds
        // the flags. For example, AH = 1 gives 0, so zf_0 is true, and the JZ helper receives
        // eip_3, displacement 4 and the set flag.
        reg0_8 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_6, reg1_4);
        int reg0_9 = reg0_8;
        boolean zf_0;
        zf_0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_8);
        boolean zf_1 = zf_0;
        int eip_4;
        eip_4 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip_3, index_1, zf_1);
        int eip_5 = eip_4;
        boolean cf_0;
        cf_0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        boolean cf_1 = cf_0;
        boolean pf_0;
        pf_0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        boolean pf_1 = pf_0;
        int reg2_0;
        // reg2_0 is taken from the operand before the subtraction and goes, together with the
        // result and the subtrahend 1, to the auxiliary-carry and overflow helpers.
        reg2_0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_6);
        int reg2_1 = reg2_0;
        boolean af_0;
        af_0 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_9, reg1_5, reg2_1);
        boolean af_1 = af_0;
        boolean sf_0;
        sf_0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        boolean sf_1 = sf_0;
        boolean of_0;
        of_0 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_9, reg1_5, reg2_1);
        boolean of_1 = of_0;
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ES, all six arithmetic flags, EIP, EDX and EAX are written here, and only after every
        // load has succeeded.
        cpu.es = seg0_0;
        cpu.setOverflowFlag(of_1);
        cpu.setSignFlag(sf_1);
        cpu.setZeroFlag(zf_1);
        cpu.setAuxiliaryCarryFlag(af_1);
        cpu.setParityFlag(pf_1);
        cpu.setCarryFlag(cf_1);
        cpu.eip = eip_5;
        cpu.edx = edx_0;
        cpu.eax = eax_0;
        return index_0;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Builds a new 27-entry array on each call; entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[27];
        ucodes[0] = 6;
        ucodes[1] = 55;
        ucodes[2] = 5;
        ucodes[3] = 7;
        ucodes[4] = 3;
        ucodes[5] = 12;
        ucodes[6] = 1;
        ucodes[7] = 9;
        ucodes[8] = 42;
        ucodes[9] = 0;
        ucodes[10] = 5;
        ucodes[11] = 7;
        ucodes[12] = 3;
        ucodes[13] = 3;
        ucodes[14] = 1;
        ucodes[15] = 22;
        ucodes[16] = 60;
        ucodes[17] = 0;
        ucodes[18] = 46;
        ucodes[19] = 26;
        ucodes[20] = 1;
        ucodes[21] = 16;
        ucodes[22] = 44;
        ucodes[23] = 2;
        ucodes[24] = 8;
        ucodes[25] = 4;
        ucodes[26] = 45;
        return ucodes;
    }

    /**
     * Values never decrease and end at 13, equal to getX86Length; the fault-path eip advances 2
     * and 5 also appear here.
     */
    public int[] getPositions()
    {
        int[] pos = new int[27];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 5;
        pos[3] = 5;
        pos[4] = 5;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 8;
        pos[11] = 8;
        pos[12] = 8;
        pos[13] = 8;
        pos[14] = 8;
        pos[15] = 8;
        pos[16] = 8;
        pos[17] = 8;
        pos[18] = 11;
        pos[19] = 11;
        pos[20] = 11;
        pos[21] = 11;
        pos[22] = 11;
        pos[23] = 13;
        pos[24] = 13;
        pos[25] = 13;
        pos[26] = 13;
        return pos;
    }

    /**
     * Writes toString, then one "index: value" line for each microcode, taken from a fresh
     * getMicrocodes array.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] us = this.getMicrocodes();
        for (int i = 0; i < us.length; i++)
            sb.append(i).append(": ").append(us[i]).append('\n');
        return sb.toString();
    }
}
