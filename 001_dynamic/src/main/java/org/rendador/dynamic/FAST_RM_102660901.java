/*
 * Runs a block of three real-mode instructions. It performs a word string load from DS at SI into
 * AX, then a byte compare of AL with BL that only sets flags. Finally, it makes a conditional jump
 * chosen from the zero flag. SI is advanced by a helper that reads the direction flag, and eip,
 * eax and esi are written only after the string load, the only step wrapped for
 * ProcessorException, has succeeded. The other methods give the block's byte length, instruction
 * count and micro-op table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_102660901 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor processor) {
        // Both return paths give 3, matching getX86Count.
        int count = 3;
        int eax = processor.eax;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int esi = processor.esi;
        int loadedEax;
        try {
            // The load helper receives the old eax, segment and esi together, and its result is
            // the eax value that is committed at the end.
            loadedEax =
                RealModeUCodeStaticMethods.eax_hef_LODSW_A16_eax_seg0_esi(
                    eax, segment, esi
                );

        } catch (ProcessorException pe) {
            // The fault belongs to the first instruction, so eip stays at the block start
            processor.eip += 0;
            // eax, esi and eip are all still untouched, so the fault is reported from the block
            // start.
            processor.handleRealModeException(pe);
            return count;
        }
        // SI moves according to processor.eflagsDirection; the new value is held in nextEsi and
        // written back only at the end.
        int nextEsi = RealModeUCodeStaticMethods.esi_nef_LODSW_A16_esi_dflag(esi, processor.eflagsDirection);
        // 5 is the block length given as a literal, equal to the value getX86Length returns.
        int updatedEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax);
        int bl = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(processor.ebx);
        // AL comes from the freshly loaded eax, not from processor.eax, so the comparison sees the
        // word just read.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, bl);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        // The JZ helper gets the end-of-block eip, the immediate 17 and zeroFlag, so any
        // displacement of 17 counts from the end of the block.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(updatedEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17), zeroFlag);
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subtrahend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, bl, subtrahend);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        // The overflow value is computed inline inside the setter call instead of in a local, and
        // it is still the first flag written.
        processor.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, bl, subtrahend));
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        processor.eip = nextEip;
        processor.esi = nextEsi;
        processor.eax = loadedEax;
        return count;
    }

    @Override
    public int getX86Length()
    {
        return 5;
    }

    @Override
    public int getX86Count()
    {
        return 3;
    }

    @Override
    public int[] getMicrocodes()
    {
        // The array has ten entries, index-matched with getPositions.
        int []array = new int[10];

        array[0] = 14;
        array[1] = 157;
        array[2] = 34;
        array[3] = 154;
        array[4] = 16;
        array[5] = 44;
        array[6] = 2;
        array[7] = 8;
        array[8] = 17;
        array[9] = 45;
        return array;
    }

    @Override
    public int[] getPositions()
    {
        int []array = new int[10];

        // The entries take the values 1, 3 and 5 in runs of 2, 4 and 4; the last equals
        // getX86Length.
        array[0] = 1;
        array[1] = 1;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 5;
        array[7] = 5;
        array[8] = 5;
        array[9] = 5;
        return array;
    }

    @Override
    public String getDisplayString()
    {
        // The output lists toString() and then one line per micro-op, from "0: 14" through "9:
        // 45".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] opcodes = getMicrocodes();
        for (int i = 0; i < opcodes.length; i++)
            sb.append(i).append(": ").append(opcodes[i]).append('\n');
        return sb.toString();
    }
}
