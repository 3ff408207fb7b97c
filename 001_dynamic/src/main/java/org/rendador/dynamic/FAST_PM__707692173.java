/*
 * Runs a fixed two-instruction protected-mode block: a byte is read from the data segment at the
 * 32-bit address 1889872, compared with zero by subtraction, and a conditional jump with an 8-bit
 * offset of 75 is decided by the resulting zero flag. The read and the jump each have their own
 * try, because a fault at the read must leave the Processor untouched while a fault at the jump
 * must still commit the compare's flags. Flags are computed into locals and written only at
 * commit. getMicrocodes and getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__707692173
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2, the instruction count, on every path. Example: a loaded byte of 0x80 gives
     * difference 0x80, so the zero flag handed to the jump helper is false, while a loaded 0 gives
     * true.
     */
    public int execute(Processor microcodeThread)
    {
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(microcodeThread.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889872);
        int loadedByte;
        try {
            // Nothing but locals has been touched before this read, so a fault here can be
            // reported with no state committed.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889872);
            // Adding 0 leaves EIP at the start of the block, so the fault is reported at the
            // compare itself.
            microcodeThread.eip += 0;
            microcodeThread.handleProtectedModeException(e);
            return 2;
        }
        Segment cs = microcodeThread.cs;
        // The jump helper starts from the address after both instructions, EIP plus the block
        // length of 9.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(microcodeThread.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(75);
        int compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedByte, compareValue);
        // Only the zero flag is derived before the jump because the branch depends on it; the
        // other flags are derived later on whichever path commits.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException e) {
            // The compare finished before the jump faulted, so all six of its flags are derived
            // and committed here.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            // The auxiliary-carry and overflow helpers need the pre-subtraction byte, obtained
            // through reg2_nef_SUB_reg0, together with the difference and the compare value.
            int originalByte = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, originalByte);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                    compareValue, originalByte);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            microcodeThread.setOverflowFlag(overflow);
            microcodeThread.setSignFlag(sign);
            microcodeThread.setZeroFlag(zero);
            microcodeThread.setAuxiliaryCarryFlag(auxiliaryCarry);
            microcodeThread.setParityFlag(parity);
            microcodeThread.setCarryFlag(carry);
            // commit the compare and report the fault at the conditional jump
            microcodeThread.eip += 7;
            microcodeThread.handleProtectedModeException(e);
            return 2;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int originalByte = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                compareValue, originalByte);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                compareValue, originalByte);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        microcodeThread.setOverflowFlag(overflow);
        microcodeThread.setSignFlag(sign);
        microcodeThread.setZeroFlag(zero);
        microcodeThread.setAuxiliaryCarryFlag(auxiliaryCarry);
        microcodeThread.setParityFlag(parity);
        microcodeThread.setCarryFlag(carry);
        // On success EIP is replaced by the helper's result rather than advanced by the block
        // length.
        microcodeThread.eip = newEip;
        return 2;
    }

    public int getX86Length()
    {
        // Byte length of both instructions; the 7 in getPositions and the fault path's eip += 7
        // mark where the first one ends.
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Microcode stream for the block; its 13 entries pair index-for-index with getPositions.
        return new int[] {14, 229, 1889872, 22, 26, 0, 16, 44, 0, 2, 8, 75, 23};
    }

    public int[] getPositions()
    {
        return new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9};
    }

    public String getDisplayString()
    {
        // Produces toString() on the first line, then one "index: value" line per microcode, for
        // example "0: 14" for the first entry.
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++)
        {
            builder.append(i);
            builder.append(": ");
            builder.append(codes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
