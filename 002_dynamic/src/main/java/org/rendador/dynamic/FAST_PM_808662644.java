/*
 * Runs a prebuilt block of five one-byte protected-mode instructions. It pops four dwords through
 * SS into ebp, esi, edx and ebx, in that order, and then returns through a popped eip. dataAddr
 * tracks esp locally across the pops, so the Processor's registers change only at the end or in a
 * catch block. Each catch commits the registers from the pops already done, sets esp to the
 * address the faulting instruction started from, advances eip by one byte per finished instruction
 * and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_808662644 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 whether or not a fault occurs, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        int tempReg1, tempReg2, tempReg3, tempReg4, newEip;
        int x86sz = 5;
        Segment ssp;
        ssp = cpu.ss;
        // Each pop reads at dataAddr, and the helper call that follows it yields the esp after
        // that pop.
        int dataAddr = cpu.esp;
        try {
            tempReg1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (ssp, dataAddr);
        }
        catch(ProcessorException pe){
            // No pop has finished, so no register is written and eip stays at the start of the
            // block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        // This runs only after the read succeeds, so a faulting read leaves dataAddr at the esp
        // the faulting pop started from.
        dataAddr = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (ssp, dataAddr));
        try {
            tempReg4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (ssp, dataAddr);
        }
        catch(ProcessorException pe){
            // One pop is done: ebp takes its value, esp takes the address after the pop, and eip
            // moves one byte to the second pop.
            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0( tempReg1);
            cpu.esp = dataAddr;
            cpu.eip++;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        dataAddr = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (ssp, dataAddr));
        try {
            tempReg3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (ssp, dataAddr);
        }
        catch(ProcessorException pe){
            int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0( tempReg1);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( tempReg4);
            cpu.ebp = ebpStore;
            cpu.esp = dataAddr;
            // Two pops are done, so ebp and esi are committed and eip advances 2.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        dataAddr = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (ssp, dataAddr));
        try {
            tempReg2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (ssp, dataAddr);
        }
        catch(ProcessorException pe){
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( tempReg3);
            int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0( tempReg1);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( tempReg4);
            cpu.ebp = ebpStore;
            cpu.esp = dataAddr;
            cpu.edx = edxStore;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        dataAddr = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1( ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (ssp, dataAddr));
        try {
            // Reads the return address at dataAddr; the esp after the return is derived from that
            // same address further down.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp (ssp, dataAddr);
        }
        catch(ProcessorException pe){
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( tempReg3);
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( tempReg2);
            int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0( tempReg1);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( tempReg4);
            cpu.ebp = ebpStore;
            cpu.esp = dataAddr;
            cpu.ebx = ebxStore;
            cpu.edx = edxStore;
            // All four pops are done, so all four registers are committed and eip sits at offset
            // 4, the return instruction.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return x86sz;
        }
        int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( tempReg3);
        int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( tempReg2);
        // This helper gives esp its value after the return, computed from the address the return
        // address was read from.
        dataAddr = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp (ssp, dataAddr);
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0( tempReg1);
        int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0( tempReg4);
        // eip becomes the popped return address; the block length is not added.
        cpu.eip = newEip;
        cpu.esi = esiStore;
        cpu.ebp = ebpStore;
        cpu.esp = dataAddr;
        cpu.ebx = ebxStore;
        cpu.edx = edxStore;
        return x86sz;
    }

    /**
     * Five instructions, each one byte long.
     */
    public int getX86Length() {return 5;}

    public int getX86Count() {return 5;}

    public int[] getMicrocodes()
    {
        return new int[] {
            0x204,
            0x101,
            0xa,
            0x204,
            0xcf,
            0xa,
            0x204,
            0xd1,
            0xa,
            0x204,
            0xc8,
            0xa,
            0x2,
            0x1db,
        };
    }

    /**
     * Each entry is the byte offset after the instruction its microcode belongs to: three
     * microcodes per pop at offsets 1 to 4, and two for the return at offset 5.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x1,
            0x1,
            0x1,
            0x2,
            0x2,
            0x2,
            0x3,
            0x3,
            0x3,
            0x4,
            0x4,
            0x4,
            0x5,
            0x5,
        };
    }

}
