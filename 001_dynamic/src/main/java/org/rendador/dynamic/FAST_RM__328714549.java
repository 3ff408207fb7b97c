/*
 * Runs a fixed, precompiled group of three real-mode instructions against a Processor in a single
 * execute call. It reads one byte from the SS segment at BP-1 into the low byte of EAX. It then
 * compares that byte with 15, picks the next EIP with a conditional-jump helper, and derives six
 * flags from the difference. Every processor write waits until all helpers have returned, so a
 * failed load changes no register except through the exception handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__328714549 extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        // Both exits return 3, the same count that getX86Count reports.
        int x86Assessed = 3;

        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // Worked example: with BP at 0, the byte add of -1 gives -1, which then goes to the 16-bit
        // mask helper.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp), -1));

        int reg0_0;

        try {
            // This load is the only step in the block that can throw, and nothing has been written
            // to the processor before it.
            reg0_0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // replay the address computation before handing the fault over
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp), -1));
            // Adding zero leaves EIP at the block's start, because no instruction in the block has
            // completed.
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return x86Assessed;
        }

        int eax_0;
        eax_0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, reg0_0);
        // The new EIP is the block start plus the full 7-byte length that getX86Length reports;
        // the jump helper then works from this value.
        int eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-42);
        int ab = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_0);
        int reg1_0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
        // The difference is AL minus 15. The flag helpers below also take reg1_0, and the
        // auxiliary and overflow helpers take reg2_0 as well.
        int diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ab, reg1_0);
        boolean cflag0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean zflag0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff);
        // The jump helper needs the carry and zero flags, so those two are computed before this
        // call and the other four after it.
        int eip1 = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(eip0, target, cflag0, zflag0);
        boolean pflag0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        int reg2_0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ab);
        boolean aflag0 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1_0, reg2_0);
        boolean sflag0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean oflag0 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, reg1_0, reg2_0);

        // The processor state is committed only here: flags first, then EIP and EAX.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag0);
        processor.setSignFlag(sflag0);
        processor.setZeroFlag(zflag0);
        processor.setAuxiliaryCarryFlag(aflag0);
        processor.setParityFlag(pflag0);
        processor.setCarryFlag(cflag0);
        processor.eip = eip1;
        processor.eax = eax_0;
        return x86Assessed;

    }
    public int getX86Length() { return 7; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
        // Holds 17 entries, one for each entry of getPositions; getDisplayString prints each entry
        // as index and value.
        return new int[]{5, 7, 3, -1, 1, 22, 24, 0, 34, 26, 15, 16, 44, 2, 8, -42, 99};
    }
    public int[] getPositions() {
        // The values never decrease, running from 3 up to 7, which equals the block length.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 7, 7, 7, 7};
    }
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] op = getMicrocodes();
        for (int i = 0; i < op.length; i++)
            sb.append(i).append(": ").append(op[i]).append('\n');

        return sb.toString();
    }
}
