/*
 * Runs a fixed two-instruction block in protected mode: a 16-bit word load through DS from an
 * address built only from immediates, a subtraction between eax and that word, and a conditional
 * jump whose condition is the zero result. execute commits eip and the six flags only after the
 * jump target is known. Each path returns 2. The accessors return length 6, count 2, and two
 * parallel 13-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1134286766 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int count;
        Segment seg0;
        int addr0;
        int reg1;

        count = 2;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address comes from the immediate helper given 0 and 0, then the 16-bit mask helper;
        // no register contributes to it.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0));
        // A fault in the load leaves every register and flag untouched, so eip stays at the block
        // start (the += 0) when the exception is handled.
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 0));
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        {
            Segment seg3 = processor.cs;
            int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
            int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
            // Here eax is the first operand and the memory word the second, so the SUB helper
            // receives (eax, memory), the reverse of the operand order used in the other block.
            int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processor.eax);
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg3, reg1);
            // Zero is computed before the try because the jump helper takes it as its condition,
            // while the other flags wait until the target is resolved.
            boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
            try {
                // The jump helper starts from the entry eip advanced by 6; if it throws, eip3 is
                // never stored and the catch applies its own adjustment.
                int eip3 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg3, eip, reg2, zflag0);
                boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
                boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
                // reg6 is derived from the eax value, not from the memory word, and it feeds the
                // auxiliary-carry and overflow helpers together with the result and the memory
                // word.
                int reg6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
                boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
                boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
                boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.eip = eip3;
                processor.setOverflowFlag(oflag0);
                processor.setSignFlag(sflag0);
                processor.setZeroFlag(zflag0);
                processor.setAuxiliaryCarryFlag(aflag0);
                processor.setParityFlag(pflag0);
                processor.setCarryFlag(cflag0);
                return count;
            }
            catch (ProcessorException e) {
                boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
                boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
                int reg6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
                boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
                boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
                boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg6);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(oflag0);
                processor.setSignFlag(sflag0);
                processor.setZeroFlag(zflag0);
                processor.setAuxiliaryCarryFlag(aflag0);
                processor.setParityFlag(pflag0);
                processor.setCarryFlag(cflag0);
                // eip moves forward by 4 after all six flags are committed, so the exception
                // handler sees the new flags and this adjusted eip.
                processor.eip += 4;
                processor.handleProtectedModeException(e);
                return count;
            }
        }
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * A new 13-entry array is returned on each call.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[13];
        microcodes[0] = 6;
        microcodes[1] = 14;
        microcodes[2] = 49;
        microcodes[3] = 0;
        microcodes[4] = 1;
        microcodes[5] = 52;
        microcodes[6] = 16;
        microcodes[7] = 36;
        microcodes[8] = 0;
        microcodes[9] = 2;
        microcodes[10] = 8;
        microcodes[11] = 13;
        microcodes[12] = 23;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes with 13 entries: nine 4s followed by four 6s, matching the 4 used
     * in the jump's catch and the block length 6.
     */
    public int[] getPositions()
    {
        int[] positions = new int[13];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        return positions;
    }

    /**
     * Produces a first line from toString, then one "index: value" line per microcode, for example
     * "0: 6" then "1: 14", which gives 14 lines in total.
     */
    public String getDisplayString()
    {
        StringBuilder builder;
        int[] microcodes;

        builder = new StringBuilder();
        builder.append(toString()).append('\n');
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
