/*
 * Runs four x86 instructions, 14 bytes in all, as one protected-mode block. execute passes
 * processor.ds, ss and esp through ProtectedModeUCodeStaticMethods calls and keeps each
 * intermediate value in a local. It writes eip, esp and eax back to the Processor only at the end.
 * The four calls wrapped in try blocks each have a catch that writes back only what the earlier
 * steps produced, moves eip by that step's starting offset and passes the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions return
 * fixed metadata whose offsets match the eip moves in those catch blocks.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_19220708 extends ProtectedModeTemplateBlock {
    /**
     * Returns x86_count, which is 4, from the normal path and from each of the four catch blocks
     * alike.
     */
    public int execute(Processor processor) {
        int x86_count = 4;
        
        // Holds the final eax value until the inner block ends; every catch path returns before
        // this is assigned, so it is only read on the normal path.
        int eax;
        {
            Segment seg0;
            seg0 = processor.ds;
            Segment seg1;
            seg1 = seg0;
            Segment seg2;
            seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg1);
            int addr0;
            addr0 = 0;
            int imm;
            imm = 2339940;
            // The first step builds its address from 0 and the immediate 2339940 and pairs it with
            // the segment derived from ds.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, imm);
            int addr1;
            addr1 = addr0;
            
            int reg0;
            try {
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr1);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
                processor.eip = processor.eip + 0;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            int reg1;
            reg1 = reg0;
            
            Segment seg4;
            seg4 = seg1;
            Segment seg5;
            seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg4);
            int addr2;
            addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int addr3;
            // The value from the first load goes through eax_nef_STORE0_EAX_reg0; that result is
            // the base of this address and also what eax receives if the next load faults.
            addr3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
            addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr2, addr3);
            int addr4;
            addr4 = addr2;
            int imm0;
            imm0 = 32;
            addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr4, imm0);
            int addr5;
            addr5 = addr4;
            
            int reg2;
            try {
                reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
            } catch (ProcessorException pe) {
                int faultEax;
                faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1)), 32);
                processor.eax = faultEax;
                processor.eip = processor.eip + 5;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            int reg3;
            reg3 = reg2;
            
            Segment seg6;
            seg6 = seg4;
            Segment seg7;
            seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg6);
            int addr6;
            addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int imm1;
            imm1 = 1940112;
            addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr6, imm1);
            int addr7;
            addr7 = addr6;
            int reg4;
            int reg5;
            // From here on reg5 is the eax value: processor.eax receives it on this fault path, on
            // the next one and at the end of the block.
            reg5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg3);
            reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg5);
            int reg6;
            reg6 = reg4;
            
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg7, addr7, reg6);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1940112);
                processor.eax = reg5;
                processor.eip = processor.eip + 8;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            
            Segment seg8;
            // The last step reads ss and the current esp. eip_hef_RET_O32_A32_ss_esp gives the
            // next eip and may throw, while esp_nef_RET_O32_A32_ss_esp gives the new esp from the
            // same inputs only after that call has returned.
            seg8 = processor.ss;
            Segment seg9;
            seg9 = seg8;
            int reg7;
            reg7 = processor.esp;
            int reg8;
            reg8 = reg7;
            int reg10;
            try {
                reg10 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg9, reg8);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.eax = reg5;
                processor.eip = processor.eip + 13;
                processor.handleProtectedModeException(pe);
                return x86_count;
            }
            int reg11;
            reg11 = reg10;
            
            int reg12;
            reg12 = reg7;
            Segment seg10;
            seg10 = seg9;
            int reg13;
            reg13 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg10, reg12);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // eip and esp are committed together only here, after every guarded call has returned
            // normally.
            processor.eip = reg11;
            processor.esp = reg13;
            eax = reg5;
        }
        processor.eax = eax;
        
        return x86_count;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }
    
    /**
     * Has 21 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[21];
        ucodes[0] = 14;
        ucodes[1] = 229;
        ucodes[2] = -19356;
        ucodes[3] = 169;
        ucodes[4] = 155;
        ucodes[5] = 0;
        ucodes[6] = 14;
        ucodes[7] = 307;
        ucodes[8] = 3;
        ucodes[9] = 32;
        ucodes[10] = 169;
        ucodes[11] = 155;
        ucodes[12] = 0;
        ucodes[13] = 152;
        ucodes[14] = 14;
        ucodes[15] = 229;
        ucodes[16] = -25968;
        ucodes[17] = 161;
        ucodes[18] = 0;
        ucodes[19] = 2;
        ucodes[20] = 475;

        return ucodes;
    }

    /**
     * Non-decreasing offsets grouped as 5, 8, 13 and 14; each catch in execute moves eip by the
     * value of the group before it (0, 5, 8, 13), and the final 14 equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[21];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 13;
        positions[19] = 14;
        positions[20] = 14;

        return positions;
    }
}
