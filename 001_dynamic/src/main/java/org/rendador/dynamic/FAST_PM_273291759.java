/*
 * Runs two guest instructions: the byte in AL is stored through DS at the fixed address 2667491,
 * then an unconditional short jump with offset 5 is taken from the end of the run. Each
 * instruction has its own try block. On a fault, eip is set to the start of the instruction that
 * threw before the exception goes to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_273291759 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor)  {
        
        int address;
         int value;
         int nextEip;
         int offset;
         int jumpEip;

        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667491);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax);
        try {
            // If the store throws, nothing has completed, so eip stays on the first instruction
            // (step 0) and the jump is never reached.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment, address, value);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667491);
            processor.eip = processor.eip + 0;
            processor.handleProtectedModeException(e);
            return 2;
        }
        Segment cs = processor.cs;
        // The jump is relative to eip plus 7, the full run length, and the offset 5 is applied
        // relative to that value.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, offset);
        } catch (ProcessorException e) {
            // the store is done; point eip at the faulting jump
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // getPositions shows the store ending at 5, so eip + 5 is where the jump instruction
            // begins.
            processor.eip = processor.eip + 5;
            processor.handleProtectedModeException(e);
            return 2;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = jumpEip;

        // Returns 2 on every exit, matching getX86Count.
        return 2;
    }

    public int getX86Length() {return 7;}
    public int getX86Count() {return 2;}
    /**
     * Entry 3 repeats the address 2667491 and entry 8 the jump offset 5 used by execute.
     */
    public int[] getMicrocodes() {int[] ret = new int[10];ret[0] = 34;ret[1] = 14;ret[2] = 229;ret[3] = 2667491;ret[4] = 66;ret[5] = 0;ret[6] = 2;ret[7] = 8;ret[8] = 5;ret[9] = 70;return ret;}
    public int[] getPositions() {int[] ret = new int[10];ret[0] = 5;
ret[1] = 5;
ret[2] = 5;
ret[3] = 5;
ret[4] = 5;
ret[5] = 5;
ret[6] = 7;
ret[7] = 7;
ret[8] = 7;
ret[9] = 7;
return ret;}
    public String getDisplayString () {StringBuilder sb = new StringBuilder();sb.append(toString()).append('\n');int[] ucodes = getMicrocodes();for(int i = 0;i < ucodes.length;i++) { sb.append(i).append(": ").append(ucodes[i]).append('\n');}return sb.toString();}
}
