/*
 * Runs a fixed sequence of four guest instructions against a Processor in one Java call. First it
 * loads a word from the SS address built from EBP and 22 into AX. It then applies the DEC step to
 * that same memory word and ORs AX with itself to set the flags. Last comes a JZ with offset 3.
 * Registers are copied from proc into locals, and proc is written only at the end or in a catch
 * block. A catch block first commits the state left by the instructions that finished before the
 * fault, then calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_960466665 extends ProtectedModeTemplateBlock
{

    /**
     * Every path returns x86Count, 4, including the three fault paths after the handler has run.
     */
    public int execute(Processor proc)
    {
        int x86Count = 4;
        Segment ss = proc.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = proc.ebp;
        int addr0 = 0;
        // The effective address is built from 0 in three steps: add EBP, add the immediate 22,
        // then apply the 16-bit mask. For example, with EBP = 0xFFF0 the sum 0x10006 masks to
        // 0x0006.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            // The fault is in the first instruction and nothing has been committed, so EIP stays
            // at the block start.
            proc.eip += 0;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        // reg00 keeps the loaded word for AX, because reg0 is reused below for the decremented
        // value.
        int reg00 = reg0;
        Segment seg00 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The second instruction needs its own address, built the same way again from a reset
        // value. It reads and writes the same SS:BP+22 word.
        int addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr01, ebp);
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr01, 22);
        addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr01);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg00, addr01);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg00, addr01, reg0);
        } catch (ProcessorException pe) {
            // The fault hit the second instruction. The first instruction's result, AX from reg00,
            // is committed, and EIP moves 3 bytes to where that first instruction ends.
            int eax = proc.eax;
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg00);
            proc.eax = eax;
            proc.eip += 3;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        int eax0 = proc.eax;
        eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, reg00);
        // Both OR operands are read from the same AX value, so the OR leaves AX unchanged and
        // mainly produces the flags below.
        int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0);
        reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg01, reg1);
        int eax00 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, reg01);
        Segment cs = proc.cs;
        // eip starts just past the 10-byte block. The JZ step is given jumpOffset 3 and the zero
        // flag, so the next EIP is either proc.eip + 10 or that value moved by the offset.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // zflag is taken from the OR result, which equals the word loaded at the start, not the
        // decremented memory word.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg01);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, jumpOffset, zflag);
        } catch (ProcessorException pe) {
            // A fault in the jump commits everything before it: AX and all six flags. EIP advances
            // 8, the end of the OR instruction in getPositions.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, reg01);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg01);
            // aflag comes from reg0, the decremented word, while parity, sign and zero come from
            // the OR result. Carry and overflow take no input.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg01);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eax = eax;
            proc.eip += 8;
            proc.handleProtectedModeException(pe);
            return x86Count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg01);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg01);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // EIP and EAX are written only after all flags, so any earlier fault leaves them as the
        // catch blocks set them.
        proc.eip = eip;
        proc.eax = eax00;

        return x86Count;
    }

    /**
     * 10 matches the length passed to EIP_UPDATE and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * 4 matches the x86Count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Builds a new 27-entry array on each call, so a caller changing it does not affect later
     * calls.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[27];

        array[0] = 0x0005;
        array[1] = 0x0007;
        array[2] = 0x0003;
        array[3] = 0x0016;
        array[4] = 0x0001;
        array[5] = 0x0009;
        array[6] = 0x000c;
        array[7] = 0x0000;
        array[8] = 0x0005;
        array[9] = 0x0007;
        array[10] = 0x0003;
        array[11] = 0x0016;
        array[12] = 0x0001;
        array[13] = 0x0009;
        array[14] = 0x004d;
        array[15] = 0x0015;
        array[16] = 0x004e;
        array[17] = 0x0000;
        array[18] = 0x0006;
        array[19] = 0x003f;
        array[20] = 0x0054;
        array[21] = 0x000c;
        array[22] = 0x0032;
        array[23] = 0x0002;
        array[24] = 0x0008;
        array[25] = 0x0003;
        array[26] = 0x002d;

        return array;
    }

    /**
     * Same length as getMicrocodes, and entries are non-decreasing: 3, 6, 8, 10. The catch blocks
     * in execute move EIP by 0, 3 or 8, each being the end position of the last instruction
     * finished before the fault.
     */
    public int[] getPositions()
    {
        int[] array = new int[27];

        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 3;
        array[7] = 3;
        array[8] = 6;
        array[9] = 6;
        array[10] = 6;
        array[11] = 6;
        array[12] = 6;
        array[13] = 6;
        array[14] = 6;
        array[15] = 6;
        array[16] = 6;
        array[17] = 6;
        array[18] = 8;
        array[19] = 8;
        array[20] = 8;
        array[21] = 8;
        array[22] = 8;
        array[23] = 10;
        array[24] = 10;
        array[25] = 10;
        array[26] = 10;

        return array;
    }

    /**
     * Prints toString, then one "index: value" line per microcode with the value in decimal, so
     * 0x0016 at index 3 prints as "3: 22".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int index = 0; index < uCodes.length; index++)
            builder.append(index).append(": ").append(uCodes[index]).append('\n');
        return builder.toString();
    }

}
