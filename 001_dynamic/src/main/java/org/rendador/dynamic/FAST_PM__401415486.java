/*
 * Runs five x86 instructions as one block. It loads a word from DS at offset 2678976 into BX,
 * stores BH and BL as bytes at offsets 2678993 and 2678989, and copies eax into edi. It finishes
 * with a call whose target comes from the immediate 50658 and the eip after the 26-byte block.
 * Each memory access sits in its own try. Its catch writes back only the registers changed by
 * finished instructions, advances eip to the faulting instruction and passes the fault to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__401415486  extends ProtectedModeTemplateBlock {

    /**
     * Returns 5, equal to getX86Count, whether the block ends normally or at a fault.
     */
    public int execute(Processor cpu) {
        Segment ds;
        Segment seg0_nef_LOAD_SEG_DS_ds;
        int addr0_nef_ADDR_ID_addr0_immediate;
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        int ebx_nef_STORE0_BX_ebx_reg0;
        int reg0_nef_LOAD0_BH_ebx;
        int reg0_nef_LOAD0_BL_ebx;
        Segment ss;
        int esp;
        int eip_nef_EIP_UPDATE_eip_x86length;
        int esp_nef_CALL_O32_A32_ss_esp;
        int edi_nef_STORE0_EDI_reg0;
        int eip_nef_CALL_O32_A32_cs_eip_reg0;

        seg0_nef_LOAD_SEG_DS_ds = seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        addr0_nef_ADDR_ID_addr0_immediate = addr0_nef_ADDR_ID_addr0_immediate(
        0, 
        2678976
        );
        // A fault on this first load leaves everything untouched: no register has changed yet, so
        // eip stays on the first instruction.
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate);
        } catch(ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate(
            0, 
            2678976
            );
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // Later addresses are built on the value addr0_nef_MEM_RESET returns, rather than on 0 as
        // the first one is.
        seg0_nef_LOAD_SEG_DS_ds = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef_ADDR_ID_addr0_immediate = addr0_nef_ADDR_ID_addr0_immediate(
        addr0_nef_MEM_RESET(), 
        2678993
        );
        // The word is merged into the current ebx, and BH and BL below are taken from this new
        // value. cpu.ebx keeps the old value until a commit.
        ebx_nef_STORE0_BX_ebx_reg0 = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
        reg0_nef_LOAD0_BH_ebx = reg0_nef_LOAD0_BH_ebx(ebx_nef_STORE0_BX_ebx_reg0);
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_BH_ebx);
        } catch(ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate(
            addr0_nef_MEM_RESET(), 
            2678993
            );
            // BX was loaded by the finished first instruction, so it is committed before the
            // handler runs; eip += 7 points at the second instruction, the end of the first
            // positions group.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        seg0_nef_LOAD_SEG_DS_ds = seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0_nef_ADDR_ID_addr0_immediate = addr0_nef_ADDR_ID_addr0_immediate(
        addr0_nef_MEM_RESET(), 
        2678989
        );
        reg0_nef_LOAD0_BL_ebx = reg0_nef_LOAD0_BL_ebx(ebx_nef_STORE0_BX_ebx_reg0);
        try {
            memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_BL_ebx);
        } catch(ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate(
            addr0_nef_MEM_RESET(), 
            2678989
            );
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            // Here the BH store has also finished, so eip moves to offset 13, the start of the BL
            // store.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // ss and esp are read once so that the push and the new stack pointer start from the same
        // values.
        ss = cpu.ss;
        esp = cpu.esp;
        // Return address pushed by the call: cpu.eip plus the 26 bytes of the block.
        eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(
        cpu.eip, 
        26
        );
        try {
            // push the return address, then jump to the call target
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_nef_EIP_UPDATE_eip_x86length);
            // esp is computed only after the push returns and is written to cpu.esp only on
            // success, so a faulting push leaves the stack pointer unchanged.
            esp_nef_CALL_O32_A32_ss_esp = esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EAX_eax(cpu.eax));
            eip_nef_CALL_O32_A32_cs_eip_reg0 = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs
            , eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate(
            50658
            ));
        } catch(ProcessorException e) {
            // The edi copy is redone from cpu.eax because the try may have thrown before reaching
            // it; the edi move ends at offset 21, so eip resumes at the call.
            edi_nef_STORE0_EDI_reg0 = edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EAX_eax(cpu.eax));
            addr0_nef_MEM_RESET();
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // On success every register is committed at once, with eip set to the call target.
        addr0_nef_MEM_RESET();
        cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        return 5;
    }

    public int getX86Length() {
        return 26;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Microcode stream, with the three memory offsets and the call immediate inline as operands.
     */
    public int[] getMicrocodes() { 
        return new int[] {
                14,
                229,
                2678976,
                9,
                15,
                0,
                65,
                14,
                229,
                2678993,
                66,
                0,
                131,
                14,
                229,
                2678989,
                66,
                0,
                152,
                206,
                2,
                255,
                50658,
                472,
        }
        ;
    }
    /**
     * Parallel to getMicrocodes, 24 entries each; the groups ending at 7, 13, 19 and 21 give the
     * offsets that the fault paths add to eip.
     */
    public int[] getPositions() { 
        return new int[] {
                7,
                7,
                7,
                7,
                7,
                7,
                13,
                13,
                13,
                13,
                13,
                13,
                19,
                19,
                19,
                19,
                19,
                19,
                21,
                21,
                26,
                26,
                26,
                26,
        }
        ;
    }

    /**
     * Same listing as the other blocks: toString, then "index: value" for each microcode.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
