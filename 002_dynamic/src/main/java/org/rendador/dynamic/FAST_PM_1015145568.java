/*
 * Stores EAX as a dword at a fixed data-segment offset, then takes an unconditional short jump, as
 * one compiled block of two instructions. The store is the block's only memory write. Eip is set
 * once at the end from the jump target.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1015145568 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        Segment seg2;
        int addr2;
        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x22016C);
        int reg4;
        
        reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

try {

        // If the store faults nothing has been written, so eip stays on the first instruction.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, reg4);
} catch (ProcessorException pe) { addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x22016C); cpu.eip += 0; cpu.handleProtectedModeException(pe); return 2; }
        Segment seg4 = cpu.cs;

        int addr4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x7);

        int reg6, addr6;
        
        // reg6 first holds displacement 8 and is then replaced by the jump target, the 7-byte
        // fall-through address plus 8.
        reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x8);

try {

        // A fault here comes after the store completed, so the catch adds 5, the store's length,
        // to eip and does not redo the store.
        reg6 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(seg4, addr4, reg6);

} catch (ProcessorException pe) { ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.eip += 0x5; cpu.handleProtectedModeException(pe); return 2; }

        addr6 = reg6;

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = addr6;

        return 2;
    }

    public int getX86Length()
    {
        return 0x7;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] uCodes = new int[10];
        uCodes[0] = 0x98;
        uCodes[1] = 0xe;
        uCodes[2] = 0xe5;
        uCodes[3] = 0x16c;
        uCodes[4] = 0xa1;
        uCodes[5] = 0x0;
        uCodes[6] = 0x2;
        uCodes[7] = 0x8;
        uCodes[8] = 0x8;
        uCodes[9] = 0x46;
        return uCodes;
    }

    public int[] getPositions()
    {
        int[] uCodes = new int[10];
        uCodes[0] = 0x5;
        uCodes[1] = 0x5;
        uCodes[2] = 0x5;
        uCodes[3] = 0x5;
        uCodes[4] = 0x5;
        uCodes[5] = 0x5;
        uCodes[6] = 0x7;
        uCodes[7] = 0x7;
        uCodes[8] = 0x7;
        uCodes[9] = 0x7;
        return uCodes;
    }

}
