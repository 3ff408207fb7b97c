/*
 * Runs a fixed two-instruction block in protected mode: a 16-bit word load through ES, a
 * subtraction involving eax that yields six flags, and a conditional jump whose condition is the
 * carry result. execute loads the word, computes the flags, resolves the next eip through the jump
 * helper, and only then writes eip and the flags back to the processor. Each path through execute
 * returns 2. The other accessors return fixed data for the same block: length 6, count 2, and two
 * parallel 14-entry int arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1105790545 extends ProtectedModeTemplateBlock
{
    /**
     * Every return yields count, which is fixed at 2, including both exception paths, so the
     * reported count does not depend on whether a fault was handled.
     */
    public int execute(Processor processor)
    {
        int count;
        Segment seg0;
        int addr0;
        int reg0;

        count = 2;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(processor.es);
        // The address comes from passing ebx and the immediate 68 through the helpers named
        // ADDR_BX, ADDR_IB and ADDR_MASK16, innermost first; ES is applied only at the load
        // itself.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, processor.ebx), 68));
        // Only the memory load can fault here; no register or flag has been written yet, so on a
        // fault eip is left as it was (the += 0) and the exception goes straight to the processor.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, processor.ebx), 68));
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        {
            Segment seg3 = processor.cs;
            // The fall-through eip is the entry eip advanced by the full block length 6, and it is
            // the base the jump helper works from.
            int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
            int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(108);
            int reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(processor.eax);
            int reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg2);
            // Carry is computed before the try because the jump helper takes it as its condition;
            // the other five flags are needed only after the jump target is resolved.
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg4);
            try {
                // If the jump helper throws, processor.eip is never set to eip3; the catch still
                // commits all six flags and then moves eip forward by 4 before handing over the
                // exception.
                int eip3 = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg3, eip, reg1, cflag0);
                boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg4);
                // reg6 is derived from the loaded memory word and, with the result and eax, feeds
                // the auxiliary-carry and overflow helpers.
                int reg6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg4, reg2, reg6);
                boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg4);
                boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg4);
                boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg4, reg2, reg6);
                // The memory-reset helper runs before any processor write, on both the normal and
                // the exception branch.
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
                boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg4);
                int reg6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
                boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg4, reg2, reg6);
                boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg4);
                boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg4);
                boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg4, reg2, reg6);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(oflag0);
                processor.setSignFlag(sflag0);
                processor.setZeroFlag(zflag0);
                processor.setAuxiliaryCarryFlag(aflag0);
                processor.setParityFlag(pflag0);
                processor.setCarryFlag(cflag0);
                // This adds 4, not the 6 of the fall-through path, and it happens after the flags
                // are written, so the handler sees the updated flags.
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
     * A new 14-entry array is built on each call, so a caller that changes it does not affect
     * later calls.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[14];
        microcodes[0] = 59;
        microcodes[1] = 18;
        microcodes[2] = 3;
        microcodes[3] = 68;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 63;
        microcodes[7] = 16;
        microcodes[8] = 36;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 108;
        microcodes[13] = 72;
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes with 14 entries: the first ten hold 4 and the last four hold 6,
     * the same numbers used for the eip adjustment in the jump's catch and for the block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[14];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        return positions;
    }

    /**
     * Produces a first line from toString, then one line per microcode as index, colon and value,
     * for example "0: 59" then "1: 18", which gives 15 lines for the 14 codes.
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
