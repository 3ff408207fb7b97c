/*
 * Stores EDI into the stack segment at ESP plus 4, then performs an unconditional short jump with
 * displacement 6, based on the EIP just past this 6-byte block. The store happens before any
 * register is touched. EIP is the only register written back on success. On a fault, the method
 * adjusts EIP by how far the block had progressed and then calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__61012984 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
        // The stored address is ESP + 4; ESP itself is never changed by this block.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // A failed store leaves EIP at the block start (+= 0), since nothing earlier has taken
        // effect.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0); }
        catch(ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment seg1 = cpu.cs;
        int eippre = cpu.eip;
        // eippre is cpu.eip + 6, matching getX86Length, and the jump helper receives it with
        // delta0 = 6.
        eippre = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eippre, 6);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int delta0 = reg0;
        int eip;
        try { eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg1, eippre, delta0); }
        catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // When the jump faults, the store has already happened, so EIP advances by 4. That is
            // the position getPositions gives for the first seven microcodes.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eip;
        return x86count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // A fresh 11-entry array is built on each call; it pairs index-for-index with the 11
        // entries from getPositions.
        int[] codes = new int[11];
        codes[0] = 208;
        codes[1] = 5;
        codes[2] = 311;
        codes[3] = 3;
        codes[4] = 4;
        codes[5] = 161;
        codes[6] = 0;
        codes[7] = 2;
        codes[8] = 8;
        codes[9] = 6;
        codes[10] = 70;
        return codes;
    }
    
    public int[] getPositions() {
        // Values step from 4 to 6, ending at the block length of 6.
        int[] positions = new int[11];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        return positions;
    }
}
