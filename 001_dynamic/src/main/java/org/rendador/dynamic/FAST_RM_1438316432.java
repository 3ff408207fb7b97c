/*
 * Runs a fixed run of four guest instructions against the given Processor. It loads a byte from SS
 * at BP with displacement -11 into AL, ANDs AL with -55, and subtracts 72 from the result to
 * compute flags. A JZ helper then picks the next EIP from an advance of 9 and the offset 7. There
 * is only one memory read, so a single catch block covers the only throwing step, and every
 * register and flag write happens after that read succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1438316432 extends RealModeTemplateBlock {

    public FAST_RM_1438316432() {
        super();
    }

    public int execute(Processor cpu) {
        int currentX86 = 4;
        Segment byteSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Uses a literal base of 0 with ebp, displacement -11, then the 16-bit mask.
        int byteAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -11));
        int byteValue;
        try
        {
            // The single throwing step; no cpu field is touched before it.
            byteValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -11));
            // EIP stays at the block start, and no register or flag has changed, so the handler
            // sees the entry state.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return currentX86;
        }
        int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byteValue);
        // The inner store puts the loaded byte into AL first, so the AND helper reads that byte
        // back from eaxWithAl with -55, and its result is stored into AL again.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl,
                RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-55)));
        // AL is taken from newEax, so the comparison uses the masked byte, not the raw load.
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax);
        // This operand feeds the subtraction and is passed again to the auxiliary-carry and
        // overflow helpers.
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(72);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, immediate);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        // JZ helper: the EIP update uses 9, the same as getX86Length, with offset 7 and the zero
        // flag from the subtraction; cpu.eip is read before being replaced below.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7), zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // The minuend is derived from al and pairs with the difference and the immediate for the
        // auxiliary-carry and overflow helpers.
        int minuend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, EIP and EAX are written together at the end, so each either reflects all four
        // instructions or keeps its entry value.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.eax = newEax;
        return currentX86;
    }
    /**
     * Returns 23 entries in a fixed order; index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[23];
        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -11;
        codes[4] = 1;
        codes[5] = 22;
        codes[6] = 24;
        codes[7] = 0;
        codes[8] = 34;
        codes[9] = 26;
        codes[10] = -55;
        codes[11] = 57;
        codes[12] = 24;
        codes[13] = 39;
        codes[14] = 34;
        codes[15] = 26;
        codes[16] = 72;
        codes[17] = 16;
        codes[18] = 44;
        codes[19] = 2;
        codes[20] = 8;
        codes[21] = 7;
        codes[22] = 45;
        return codes;
    }
    /**
     * Same length as getMicrocodes, with values that never decrease (3, 5, 7, 9); the last value
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] pos = new int[23];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 5;
        pos[11] = 5;
        pos[12] = 5;
        pos[13] = 5;
        pos[14] = 7;
        pos[15] = 7;
        pos[16] = 7;
        pos[17] = 7;
        pos[18] = 7;
        pos[19] = 9;
        pos[20] = 9;
        pos[21] = 9;
        pos[22] = 9;
        return pos;
    }
    /**
     * Matches the currentX86 value that execute returns on both paths.
     */
    public int getX86Count() {
        return 4;
    }
    public int getX86Length() {
        return 9;
    }

    /**
     * Prints toString, then one "index: value" line per microcode; for example, entry 10 prints as
     * "10: -55".
     */
    public String getDisplayString() {
        int[] microcodes = getMicrocodes();
        StringBuffer builder = new StringBuffer();
        builder.append(toString());
        builder.append('\n');
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(microcodes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
