/*
 * Runs a two-instruction, 4-byte block. It stores EBX as a dword at DS:EAX, then performs an
 * unconditional EIP change with the 8-bit immediate 13, taken from the end of the block. A fault
 * in either step sets cpu.eip to that step's start offset, 0 or 2, before
 * handleProtectedModeException, and every path returns 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1918439818 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        Segment ds = null;
        int x0_reg0 = 0;
        int eip = cpu.eip;

        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int eax = 0;
        int addr0 = 0;
        eax = cpu.eax;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
        x0_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds, addr0, x0_reg0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            eip += 0;
            cpu.eip = eip;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int x1_reg0 = 0;
        int x2_reg0 = 0;
        Segment cs = null;

        x1_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        x0_reg0 = x1_reg0;
        // eip is moved past all 4 bytes first, so the displacement 13 is counted from the block
        // end.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 4);
        cs = cpu.cs;
        x2_reg0 = 0;
        try {
            x2_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, eip, x0_reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The store already completed, so the fault is charged to the second instruction,
            // which starts at offset 2.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The new eip is committed only after the jump helper has returned without a fault.
        eip = x2_reg0;
        cpu.eip = eip;
        return 2;
    }

    public int getX86Length() {
    	return 4;
    }

    public int getX86Count() {
    	return 2;
    }

    public int[] getMicrocodes() {
    	return new int[] {
            199, 14, 307,
            161,
            0, 2, 8, 13, 70
        };
    }

    /**
     * Nine end offsets, one per microcode: the store's five entries end at 2, and the jump's four
     * end at 4, which equals getX86Length.
     */
    public int[] getPositions() {
    	return new int[] {
            2, 2, 2, 2, 2,
            4, 4, 4, 4
        };
    }

}
