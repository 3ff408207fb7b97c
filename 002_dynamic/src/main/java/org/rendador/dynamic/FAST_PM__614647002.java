/*
 * Writes EAX to DS at the fixed offset 2339708, then performs a near call. The call pushes the
 * return address (EIP past this 10-byte block) onto the SS stack, computes the new ESP, and
 * derives the target EIP from a displacement of -389. ESP and EIP are assigned to cpu only after
 * the push and the target calculation both succeed. Each fault path adjusts EIP for how far the
 * block got and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__614647002 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339708);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // If this store faults, no state has changed yet, so EIP stays at the block start.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0); }
        catch(ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339708);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment seg1 = cpu.cs;
        Segment seg4 = cpu.ss;
        // ESP is copied into a local, so a fault during the push or the target calculation leaves
        // cpu.esp untouched.
        int esppre = cpu.esp;
        int eippre = cpu.eip;
        eippre = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eippre, 10);
        int esp;
        try {
            // The value pushed is eippre, which is cpu.eip + 10, the address right after the whole
            // block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg4, esppre, eippre);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg4, esppre);
        }
        catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The EAX store is already done when the push fails, so EIP moves by 5, the position
            // getPositions lists for the first six microcodes. cpu.esp keeps its old value.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-389);
        int delta1 = reg0;
        int eip;
        // The displacement -389 is passed to the call helper together with eippre; codes[8]
        // carries the same -389.
        try { eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(seg1, eippre, delta1); }
        catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eip;
        // cpu.esp changes only on this path, after both the push and the target calculation have
        // succeeded.
        cpu.esp = esp;
        return x86count;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // A fresh 10-entry array is built on each call, paired index-for-index with getPositions.
        int[] codes = new int[10];
        codes[0] = 152;
        codes[1] = 14;
        codes[2] = 229;
        codes[3] = -19588;
        codes[4] = 161;
        codes[5] = 0;
        codes[6] = 2;
        codes[7] = 255;
        codes[8] = -389;
        codes[9] = 472;
        return codes;
    }
    
    public int[] getPositions() {
        // Positions are 5 for the first six entries and 10 for the last four; 10 matches
        // getX86Length.
        int[] positions = new int[10];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 10;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        return positions;
    }
}
