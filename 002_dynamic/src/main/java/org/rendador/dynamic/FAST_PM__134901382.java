/*
 * Runs a single 8-byte x86 instruction in protected mode: an indirect absolute jump that reads a
 * 32-bit target through CS at an address formed from an immediate base and EAX, then sets eip to
 * it. Nothing is written to the processor unless both the read and the jump succeed, so a fault
 * leaves its state as it was. The descriptor methods report one instruction, 8 bytes and nine
 * microcodes that all sit at offset 8.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__134901382 extends ProtectedModeTemplateBlock {

    public int execute(final Processor proc) {
        int index=1;
        Segment cs = proc.cs;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        // The address combines the immediate base with the current EAX, so each EAX value selects
        // a different dword read through CS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1700916),proc.eax);
        int eip;
        try {
            // The memory read is nested inside the jump call within the try, so a fault in either
            // one takes the same catch path.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cs,ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0));

        } catch(ProcessorException e) {
        
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1700916),proc.eax);

            // eip stays at the start of the instruction, because the block holds only this one
            // instruction and none of it has completed.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return index;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.eip = eip;
        // Returns 1, matching getX86Count.
        return index;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] microcodes=new int[9];
        microcodes[0]= 2;
        microcodes[1]= 76;
        microcodes[2]= 76;
        microcodes[3]= 229;
        microcodes[4]= -3020;
        microcodes[5]= 327;
        microcodes[6]= 169;
        microcodes[7]= 345;
        microcodes[8]= 0;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions=new int[9];
        positions[0]= 8;
        positions[1]= 8;
        positions[2]= 8;
        positions[3]= 8;
        positions[4]= 8;
        positions[5]= 8;
        positions[6]= 8;
        positions[7]= 8;
        positions[8]= 8;
        return positions;
    }

}
