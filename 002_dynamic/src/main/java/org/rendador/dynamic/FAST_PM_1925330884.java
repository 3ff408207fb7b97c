/*
 * Runs a single 8-byte x86 instruction as a protected-mode block. An address from the immediate
 * 1726400 combined with edx is passed, with the cs-derived segment, to
 * reg0_hef_LOAD0_MEM_DWORD_seg0_addr0. Its result becomes the new eip through
 * eip_nef_JUMP_ABS_O32_cs_reg0. Only eip changes on the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1925330884 extends ProtectedModeTemplateBlock {
    /**
     * Returns 1 whether the jump completes or faults.
     */
    public int execute(Processor processor) {
        int x86_count = 1;
        
        int eip;
        {
            Segment seg0;
            seg0 = processor.cs;
            Segment seg1;
            seg1 = seg0;
            Segment seg2;
            seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(seg1);
            int addr0;
            addr0 = 0;
            int imm;
            imm = 1726400;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, imm);
            int addr1;
            addr1 = addr0;
            int reg0;
            reg0 = processor.edx;
            int addr2;
            addr2 = reg0;
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(addr1, addr2);
            int addr3;
            addr3 = addr1;
            
            int reg4;
            try {
                // The load and the jump share one try, so a fault in either leaves eip unchanged
                // (offset 0). The jump receives the raw processor.cs (seg0), while the load uses
                // the segment returned by seg0_nef_LOAD_SEG_CS_cs.
                reg4 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(seg0,
                        ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr3));
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1726400), processor.edx);
                processor.eip = processor.eip + 0;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            int reg5;
            reg5 = reg4;
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int reg6;
            reg6 = reg5;
            eip = reg6;
        }
        processor.eip = eip;
        
        return x86_count;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 1;
    }
    
    public int[] getMicrocodes() {
        int[] ucodes = new int[9];
        ucodes[0] = 2;
        ucodes[1] = 76;
        ucodes[2] = 76;
        ucodes[3] = 229;
        ucodes[4] = 22464;
        ucodes[5] = 329;
        ucodes[6] = 169;
        ucodes[7] = 345;
        ucodes[8] = 0;

        return ucodes;
    }

    /**
     * All nine entries are 8, the end of the single instruction and the value getX86Length
     * returns.
     */
    public int[] getPositions() {
        int[] positions = new int[9];
        positions[0] = 8;
        positions[1] = 8;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;

        return positions;
    }
}
