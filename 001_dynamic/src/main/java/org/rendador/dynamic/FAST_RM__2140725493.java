/*
 * Runs a fixed run of six real-mode x86 instructions in one call: it stores byte 1 at SS:[BP-6],
 * loads a byte from ES:[DI] into AL, stores AL at SS:[BP-2], increments DI, compares AL with 26
 * and takes a short conditional jump on equality. Intermediate values stay in locals and reach the
 * Processor only at the end, so a fault in any of the three memory accesses leaves registers and
 * flags as they were before that instruction. getMicrocodes and getPositions describe the same
 * block as two parallel 36-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2140725493 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        // Every return path, including all three fault handlers, reports 6 executed instructions,
        // the same value getX86Count returns.
        int x86Count = 6;

        Segment ss = cpu.ss;
        // First instruction: the target is SS:[BP-6], with the offset built from BP plus the
        // signed immediate and then passed through the 16-bit mask step.
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, (-6));
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        // Nothing has been written back to cpu yet, so the handler adds 0 to eip and leaves all
        // registers untouched before raising the real-mode exception.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, (-6));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // Second instruction: the source byte comes from ES:[DI], using the DI value captured
        // before the increment further down.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        int edi = cpu.edi;
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            // The +4 equals the first distinct value in getPositions, which is where the second
            // instruction's microcodes begin after the first group.
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, (-2));
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // The loaded byte is merged into the low byte of a local copy of eax, which is then read
        // back as AL for the third instruction's store.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, (-2));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            // The AL load has already completed when this store faults, so eax is committed before
            // the exception is handled and eip is moved to offset 7.
            cpu.eax = eax;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The DI increment stays in newEdi until the end, and its flags are never derived here
        // because the following compare sets all six arithmetic flags itself.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, reg0);

        // The fall-through eip lies 15 bytes past the block start, and the taken branch adds -18
        // to it, so with cpu.eip = 0x100 the result is 0x10F or 0x10C.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate((-18));
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(26);
        int result = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The zero flag is derived first because the jump needs it; when AL holds 26 the
        // subtraction result is 0 and the -18 offset is applied.
        boolean flag3 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip, jumpOffset, flag3);

        boolean flag0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean flag1 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean flag4 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        boolean flag5 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // All flags and registers are committed together only after every step that can throw has
        // run.
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag3);
        cpu.setAuxiliaryCarryFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        cpu.eip = eip;
        cpu.edi = newEdi;
        cpu.eax = eax;
        return x86Count;
    }

    /**
     * Equals the last value in getPositions, and matches the 15-byte eip advance used in execute.
     */
    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Each index corresponds to the same index in getPositions, so the two arrays must keep the
     * same length of 36.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[36];

        microcodes[0] = 8;
        microcodes[1] = 1;
        microcodes[2] = 5;
        microcodes[3] = 7;
        microcodes[4] = 3;
        microcodes[5] = -6;
        microcodes[6] = 1;
        microcodes[7] = 66;
        microcodes[8] = 0;
        microcodes[9] = 59;
        microcodes[10] = 95;
        microcodes[11] = 1;
        microcodes[12] = 22;
        microcodes[13] = 24;
        microcodes[14] = 0;
        microcodes[15] = 34;
        microcodes[16] = 5;
        microcodes[17] = 7;
        microcodes[18] = 3;
        microcodes[19] = -2;
        microcodes[20] = 1;
        microcodes[21] = 66;
        microcodes[22] = 0;
        microcodes[23] = 53;
        microcodes[24] = 54;
        microcodes[25] = 47;
        microcodes[26] = 56;
        microcodes[27] = 34;
        microcodes[28] = 26;
        microcodes[29] = 26;
        microcodes[30] = 16;
        microcodes[31] = 44;
        microcodes[32] = 2;
        microcodes[33] = 8;
        microcodes[34] = -18;
        microcodes[35] = 45;
        return microcodes;
    }

    /**
     * The values never decrease, and the six distinct values 4, 7, 10, 11, 13 and 15 match the
     * instruction count, with the last value equal to getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[36];

        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 10;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 11;
        positions[24] = 11;
        positions[25] = 11;
        positions[26] = 11;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        positions[30] = 13;
        positions[31] = 13;
        positions[32] = 15;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        return positions;
    }

    /**
     * Produces toString on the first line, then one "index: value" line for each of the 36
     * microcode entries.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] sourceCode = getMicrocodes();
        for (int i = 0; i< sourceCode.length; i++)
        builder.append(i).append(": ").append(sourceCode[i]).append('\n');
        return builder.toString();
    }
}
