/*
 * Runs three real-mode instructions as one block. It clears bit 0 of the byte at ES:(SI+5) by
 * reading it, ANDing it with -2 and writing it back. It then subtracts BX from SI to set flags
 * without storing the result, and branches when the zero flag is set. The read and the write share
 * one try block, so a fault in either one leaves eip at the block start. The flags come only from
 * the subtraction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1950687188 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Offset added to eip when the memory step faults; 0 keeps eip on the first instruction.
        int start = 0;
        int count = 3;
        Segment t0;
        t0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        int t1;
        t1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
        int t2;
        t2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t1, 5);
        int t3;
        // SI+5 is masked to 16 bits, so the address wraps within the ES segment.
        t3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t2);
        // The read and the write-back both sit inside this try, so a failed write still reports
        // the fault at the first instruction.
        try {
            int t4;
            t4 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(t0, t3);
            int t8;
            t8 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2);
            int t9;
            // ANDing with -2 clears only the lowest bit, for example 0x37 becomes 0x36.
            t9 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t4, t8);
            // The write-back uses the same segment and masked address that the read used.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(t0, t3, t9);
        } catch (ProcessorException e) {
            cpu.eip += start;
            cpu.handleRealModeException(e);
            return count;
        }
        int t10;
        t10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        int t11;
        t11 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(cpu.ebx);
        int t12;
        // SI minus BX is used only for the flags; esi is never assigned, so SI keeps its value.
        t12 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t10, t11);
        boolean t13;
        t13 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t12);
        int t14;
        // The address after the 9-byte block; the jump helper uses it with offset 11 and zero flag
        // t13 to choose the next eip.
        t14 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int t15;
        t15 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        int t16;
        t16 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(t14, t15, t13);
        int t17;
        t17 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(t10);
        boolean t25;
        // Every flag set here comes from the subtraction, because the AND step computes none.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t12, t11, t17));
        t25 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t12);
        cpu.setSignFlag(t25);
        cpu.setZeroFlag(t13);
        boolean t21;
        t21 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t12, t11, t17);
        cpu.setAuxiliaryCarryFlag(t21);
        boolean t19;
        t19 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t12);
        cpu.setParityFlag(t19);
        boolean t23;
        t23 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t12);
        cpu.setCarryFlag(t23);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = t16;
        return count;
    }

    public int getX86Length() { return 9; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() { return new int[] { 59, 43, 3, 5, 1, 22, 26, -2, 57, 66, 39, 0, 48, 83, 16, 36, 2, 8, 11, 45 }; }
    /**
     * Groups the microcodes by instruction end offsets 5, 7 and 9; the last one equals
     * getX86Length.
     */
    public int[] getPositions() { return new int[] { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9 }; }
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i<microcode.length; i++)
            str.append(i).append(": ").append(microcode[i]).append('\n');

        return str.toString();
    }
}
