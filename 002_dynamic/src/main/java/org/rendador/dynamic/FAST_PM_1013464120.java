/*
 * Loads a dword from a fixed data-segment offset for EAX, then performs a near relative call, as
 * one compiled two-instruction block. The return address, new ESP and call target are computed in
 * locals. They reach the processor only after the push succeeds, so a fault leaves ESP and EIP at
 * the guest's expected values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1013464120 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F60B0);
        int reg0;
        
try {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException pe) { addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F60B0); cpu.eip += 0; cpu.handleProtectedModeException(pe); return 2; }
        int reg0_1 = reg0;
        Segment seg2_1 = cpu.ss;
        // Stack segment and ESP are captured once so the push and the new ESP both start from the
        // same value.
        int addr1_1 = cpu.esp;

        // Return address for the call: eip plus the block's full 10-byte length.
        int addr0_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xA);

        int reg3_1, reg2_1, addr2_1;
        
try {

        // The push is the only memory write. If it faults, the catch still stores the loaded value
        // into EAX, because the load has completed, and adds 5 to eip to report the fault at the
        // call.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg2_1, addr1_1, addr0_1);
        reg3_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_1);
        addr2_1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg2_1, addr1_1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x44F2);
        // addr0_1 changes from the return address to the target: return address plus displacement
        // 0x44F2.
        addr0_1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, addr0_1, reg0);

} catch (ProcessorException pe) { reg2_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_1); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.eax = reg2_1; cpu.eip += 0x5; cpu.handleProtectedModeException(pe); return 2; }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = addr0_1;
        cpu.esp = addr2_1;
        cpu.eax = reg3_1;

        return 2;
    }

    public int getX86Length()
    {
        return 0xA;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] uCodes = new int[10];
        uCodes[0] = 0xe;
        uCodes[1] = 0xe5;
        uCodes[2] = 0x60b0;
        uCodes[3] = 0xa9;
        uCodes[4] = 0x9b;
        uCodes[5] = 0x0;
        uCodes[6] = 0x2;
        uCodes[7] = 0xff;
        uCodes[8] = 0x44f2;
        uCodes[9] = 0x1d8;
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
        uCodes[6] = 0xa;
        uCodes[7] = 0xa;
        uCodes[8] = 0xa;
        uCodes[9] = 0xa;
        return uCodes;
    }

}
