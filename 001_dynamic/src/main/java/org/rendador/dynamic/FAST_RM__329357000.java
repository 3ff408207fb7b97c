/*
 * Runs a fixed group of three real-mode instructions in one execute call. It loads a word from DS
 * at SI+38 and a second word from ES at BX+9. It writes the first word into DX, subtracts the
 * second word from it, and feeds the carry flag to a conditional-jump helper. Six flags are
 * derived from the difference, and the flags, EIP and EDX are committed only at the end. If the
 * first load faults, no register changes. If the second load faults, only the DX write and a
 * partial EIP advance are committed before the exception handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__329357000 extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Assessed = 3;

        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // Worked example: SI 0xFFF0 plus 38 gives 0x10016 (65558), and that sum goes to the 16-bit
        // mask helper.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, processor.esi), 38));

        int reg0_0;
        int reg1_0;

        try {
            // If this load fails, nothing has been written yet, so EIP gets an add of zero and no
            // other register is touched.
            reg0_0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // replay the address computation before handing the fault over
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, processor.esi), 38));
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return x86Assessed;
        }

        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(processor.es);
        // The second address starts from the value that MEM_RESET returns, not from a literal 0.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebx), 9));

        try {
            // A fault here reaches the handler after reg0_0 is known, so the catch block can use
            // it.
            reg1_0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
            // the first instruction completed, so commit its DX write before faulting
            int edx_0;
            edx_0 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, reg0_0);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.ebx), 9));
            processor.edx = edx_0;
            // Three matches the position of the first eight microcodes, so the handler sees EIP
            // just past the completed first instruction.
            processor.eip += 3;
            processor.handleRealModeException(pe);
            return x86Assessed;
        }

        int edx_0;
        edx_0 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, reg0_0);
        // On the normal path EIP moves by the whole block length of 9 before the jump helper sees
        // it.
        int eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int target = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-23);
        int ab = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_0);
        // The first loaded word, now in DX, minus the second loaded word; the six flag helpers
        // read this result.
        int diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ab, reg1_0);
        boolean cflag0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        // Only the carry flag decides this jump, so it is the sole flag computed before the call.
        int eip1 = RealModeUCodeStaticMethods.eip_nef_JNC_O8_eip_reg0_cflag(eip0, target, cflag0);
        boolean pflag0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2_0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ab);
        boolean aflag0 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1_0, reg2_0);
        boolean zflag0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean sflag0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean oflag0 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1_0, reg2_0);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag0);
        processor.setSignFlag(sflag0);
        processor.setZeroFlag(zflag0);
        processor.setAuxiliaryCarryFlag(aflag0);
        processor.setParityFlag(pflag0);
        processor.setCarryFlag(cflag0);
        processor.eip = eip1;
        // EDX is written only after both loads have succeeded; the earlier write in the fault
        // branch covers the other case.
        processor.edx = edx_0;
        return x86Assessed;

    }
    public int getX86Length() { return 9; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
        // Holds 22 entries, the same count as getPositions.
        return new int[]{14, 43, 3, 38, 1, 9, 42, 0, 38, 59, 18, 3, 9, 1, 52, 16, 36, 0, 2, 8, -23, 71};
    }
    public int[] getPositions() {
        // The values never decrease (3, then 7, then 9), and the last equals getX86Length.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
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
