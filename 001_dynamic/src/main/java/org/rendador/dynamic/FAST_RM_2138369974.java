/*
 * Executes a fixed run of seven real-mode x86 instructions (18 bytes) directly against a
 * Processor, in place of stepping through the microcode list it also reports. execute pushes BP,
 * copies the new SP into BP, and loads three stack words at BP+42, BP+40 and BP+8 into DI, AX and
 * CX. It then compares DI with 63488 and takes a short JNA. Register results stay in locals until
 * the end. If a memory access faults, only the registers from instructions already completed are
 * written back before the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2138369974 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * 18 is also the final getPositions entry and the amount execute adds to eip on the
     * fall-through path.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * The same count, 7, is what execute returns on every path, including after a fault.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * 37 entries, the same length as getPositions so the two arrays pair up by index; ret[30]
     * holds the same 63488 immediate that execute compares DI against.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[37];
        ret[0] = 31;
        ret[1] = 4;
        ret[2] = 19;
        ret[3] = 17;
        ret[4] = 5;
        ret[5] = 7;
        ret[6] = 3;
        ret[7] = 42;
        ret[8] = 1;
        ret[9] = 9;
        ret[10] = 47;
        ret[11] = 0;
        ret[12] = 5;
        ret[13] = 7;
        ret[14] = 3;
        ret[15] = 40;
        ret[16] = 1;
        ret[17] = 9;
        ret[18] = 12;
        ret[19] = 0;
        ret[20] = 5;
        ret[21] = 7;
        ret[22] = 3;
        ret[23] = 8;
        ret[24] = 1;
        ret[25] = 9;
        ret[26] = 29;
        ret[27] = 0;
        ret[28] = 53;
        ret[29] = 27;
        ret[30] = 63488;
        ret[31] = 16;
        ret[32] = 36;
        ret[33] = 2;
        ret[34] = 8;
        ret[35] = 7;
        ret[36] = 99;

        return ret;
    }

    /**
     * Each entry belongs to the microcode at the same index; the values never decrease, run 1, 3,
     * 6, 9, 12, 16, 18 and end at getX86Length, and the fault paths in execute advance eip by the
     * value of the preceding group (3, 6, 9).
     */
    public int[] getPositions()
    {
        int[] ret = new int[37];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 6;
        ret[7] = 6;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 9;
        ret[13] = 9;
        ret[14] = 9;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 9;
        ret[19] = 9;
        ret[20] = 12;
        ret[21] = 12;
        ret[22] = 12;
        ret[23] = 12;
        ret[24] = 12;
        ret[25] = 12;
        ret[26] = 12;
        ret[27] = 12;
        ret[28] = 16;
        ret[29] = 16;
        ret[30] = 16;
        ret[31] = 16;
        ret[32] = 16;
        ret[33] = 18;
        ret[34] = 18;
        ret[35] = 18;
        ret[36] = 18;


        return ret;
    }

    public int execute(org.rendador.emulator.processor.Processor p)
    {
        // Registers are read once here and every result is kept in locals, so the Processor
        // changes only at the final write-back or in a fault handler.
        Segment ss = p.ss;
        int ebp = p.ebp;
        int bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = p.esp;
        // PUSH BP
        try {
            // A fault on the push happens before any register has changed, so eip is left pointing
            // at the block start and only the exception handler runs.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bp, esp);
        } catch(ProcessorException e) {
            p.eip += 0;
            p.handleRealModeException(e);
            return 7;
        }

        // MOV BP, SP then load [BP+42]
        Segment firstSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The stack pointer after the push becomes the new BP, and all three load addresses below
        // are built from that BP plus a byte offset, masked to 16 bits.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(newEsp));
        int firstAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                newEbp), 42));
        int firstWord;
        try {
            firstWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstSeg, firstAddr);
        } catch(ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    newEbp), 42));
            // The push and the BP copy already completed, so their SP and BP are committed, and
            // eip moves 3 bytes to the faulting load.
            p.ebp = newEbp;
            p.esp = newEsp;
            p.eip += 3;
            p.handleRealModeException(e);
            return 7;
        }
        int diValue = firstWord;

        // load [BP+40]
        Segment secondSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int secondAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEbp), 40));
        int secondWord;
        try {
            secondWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSeg, secondAddr);
        } catch(ProcessorException e) {
            // DI from the first load is committed as well, and eip points 6 bytes in, at the
            // second load.
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(p.edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEbp), 40));
            p.edi = edi;
            p.ebp = newEbp;
            p.esp = newEsp;
            p.eip += 6;
            p.handleRealModeException(e);
            return 7;
        }
        int axValue = secondWord;

        // load [BP+8]
        Segment thirdSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int thirdAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEbp), 8));
        int thirdWord;
        try {
            thirdWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(thirdSeg, thirdAddr);
        } catch(ProcessorException e) {
            // AX and DI from the first two loads are committed; eip points 9 bytes in, at the
            // third load.
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax, axValue);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(p.edi, diValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEbp), 8));
            p.edi = edi;
            p.ebp = newEbp;
            p.esp = newEsp;
            p.eax = eax;
            p.eip += 9;
            p.handleRealModeException(e);
            return 7;
        }
        int cxValue = thirdWord;

        // All three loads succeeded, so each word is merged into its full 32-bit register value
        // here.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(p.eax, axValue);
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(p.ecx, cxValue);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(p.edi, diValue);

        // CMP DI, 0xF800 followed by JNA
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 18);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int destination = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(63488);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(destination, immediate);
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(nextEip, jumpOffset, carry, zero);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int original = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(destination);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Flags come only from the compare, and they are committed together with the registers, so
        // nothing is written unless the whole block ran.
        p.setOverflowFlag(overflow);
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setAuxiliaryCarryFlag(auxiliaryCarry);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        p.eip = newEip;
        p.edi = newEdi;
        p.ebp = newEbp;
        p.esp = newEsp;
        p.ecx = newEcx;
        p.eax = newEax;

        // 7 is returned on success as on every fault path, matching getX86Count.
        return 7;
    }


/**
 * Returns toString() followed by one "index: value" line per microcode, e.g. "0: 31" for the
 * first.
 */
public String getDisplayString()
{
    StringBuilder builder = new StringBuilder();
    builder.append(toString());
    builder.append('\n');
    int[] ucodes = getMicrocodes();
    for (int i = 0; i < ucodes.length; i++)
    {
      builder.append(i);
      builder.append(": ");
      builder.append(ucodes[i]);
      builder.append('\n');
    }

    return builder.toString();
}

}
