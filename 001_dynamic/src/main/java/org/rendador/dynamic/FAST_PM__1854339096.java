/*
 * Runs one 4-byte instruction in protected mode. It reads a 16-bit word from DS at offset 2498,
 * masked to 16 bits, and jumps to that value within CS. cpu.eip is written only after the read and
 * the jump both succeed. On a ProcessorException the fault goes to the processor and the block
 * still reports one instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1854339096 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {
        //BEGIN INSTRUCTION seg0
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        //END INSTRUCTION seg0

        //BEGIN INSTRUCTION addr0
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,2498);
        //END INSTRUCTION addr0

        //BEGIN INSTRUCTION addr0
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        //END INSTRUCTION addr0

        int eip;
        // Both the load and the jump can throw, so the new eip stays local until they both
        // succeed.
        try {
            //BEGIN INSTRUCTION reg0
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            //END INSTRUCTION reg0

            //BEGIN INSTRUCTION eip
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(cpu.cs, reg0);
            //END INSTRUCTION eip
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,2498));
            // Adding 0 leaves eip at the block's start, because no instruction finished before the
            // fault.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 1;
        }

        //ADDRESS RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        //BEGIN WRITEBACK eip
        cpu.eip = eip;
        //END WRITEBACK eip


        return 1;
    }

    /**
     * execute returns this same count of 1 on both its paths.
     */
    public int getX86Length() { return 4; }
    public int getX86Count() { return 1; }

    public int[] getMicrocodes() {
        int[] ret = new int[8];
        ret[0] = 2;
        ret[1] = 14;
        ret[2] = 49;
        ret[3] = 2498;
        ret[4] = 1;
        ret[5] = 9;
        ret[6] = 93;
        ret[7] = 0;
        return ret;
    }

    /**
     * Parallel to getMicrocodes: each of the eight entries pairs the microcode at the same index
     * with byte position 4.
     */
    public int[] getPositions() {
        int[] ret = new int[8];
        ret[0] = 4;
        ret[1] = 4;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        return ret;

    }

    /**
     * Prints toString(), then one "index: value" line per microcode, for example "3: 2498".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
