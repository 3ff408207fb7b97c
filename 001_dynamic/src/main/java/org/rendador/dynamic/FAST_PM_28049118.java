/*
 * Runs a single 5-byte guest instruction: a 16-bit word is read through CS at address 762 and used
 * as an absolute jump target within CS. The memory read and the jump share one try block. A fault
 * from either leaves eip at the instruction's start before the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_28049118 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor)  {
        
        int address;
         int jumpEip;

        Segment cs = processor.cs;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        // The address is masked to 16 bits; 762 is below 65536, so masking leaves it as is.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 762));
        try {
            // No fall-through eip is computed, because the target comes only from the loaded word
            // and not from eip plus the length.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(cs, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address));
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 762));
            // Adding 0 keeps eip at this instruction, the only one in the run.
            processor.eip = processor.eip + 0;
            processor.handleProtectedModeException(e);
            return 1;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip takes the jump helper's result directly, and the 5-byte length from getX86Length is
        // not added.
        processor.eip = jumpEip;

        return 1;
    }

    public int getX86Length() {return 5;}
    public int getX86Count() {return 1;}
    /**
     * Entry 3 repeats the address 762. All eight microcodes belong to the one instruction, so
     * every position is 5.
     */
    public int[] getMicrocodes() {int[] ret = new int[8];ret[0] = 2;ret[1] = 76;ret[2] = 49;ret[3] = 762;ret[4] = 1;ret[5] = 9;ret[6] = 93;ret[7] = 0;return ret;}
    public int[] getPositions() {int[] ret = new int[8];ret[0] = 5;
ret[1] = 5;
ret[2] = 5;
ret[3] = 5;
ret[4] = 5;
ret[5] = 5;
ret[6] = 5;
ret[7] = 5;
return ret;}
    public String getDisplayString () {StringBuilder sb = new StringBuilder();sb.append(toString()).append('\n');int[] ucodes = getMicrocodes();for(int i = 0;i < ucodes.length;i++) { sb.append(i).append(": ").append(ucodes[i]).append('\n');}return sb.toString();}
}
