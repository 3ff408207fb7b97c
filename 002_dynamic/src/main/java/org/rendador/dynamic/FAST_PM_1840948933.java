/*
 * Runs three protected-mode x86 instructions against a Processor in one call: a dword load
 * addressed from SS and ESP, then loads into EAX and EDX, then a call that writes a return EIP to
 * the stack and redirects EIP. Results are held in locals and copied into cpu only after the step
 * that can throw has passed. A ProcessorException therefore leaves cpu holding only the work of
 * instructions before the faulting one. The other methods report constants for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1840948933 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3, the value of getX86Count, on the success path and after either handled exception.
     */
    public int execute(final Processor cpu) {

        Segment _ss = null;
        Segment _seg0 = null;
        int _esp = 0;
        int _addr0 = 0;
        int _eip = 0;
        int _reg0 = 0;
        int _reg1 = 0;
        int _eax = 0;

        //MOV (0)
        _ss = cpu.ss;
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        _esp = cpu.esp;
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(_addr0, _esp), 68);
        try {_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addr0);
        } catch (ProcessorException pex) {
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, _esp), 68);
             // A failing load is charged to the first instruction, so EIP moves by 0 and no
             // register has been written yet.
             cpu.eip += 0;
             cpu.handleProtectedModeException(pex);
             return 3;}
        //MOV (4), CALL (9)
        _eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        // The stack write runs before the new ESP and EIP are computed, so a failing write leaves
        // both at their entry values.
        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(_ss, _esp, _eip);
             _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_reg0);
             _reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65536));
             _esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(_ss, _esp);
             _eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, _eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-763));
        } catch (ProcessorException pex) {
             // The two MOVs before the call had finished, so their EAX and EDX results are
             // recomputed and committed, and EIP moves to offset 9 before the exception is
             // handled.
             _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_reg0);
             _reg1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65536));
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             cpu.edx = _reg1;
             cpu.eax = _eax;
             cpu.eip += 9;
             cpu.handleProtectedModeException(pex);
             return 3;}

        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = _eip;
        cpu.esp = _esp;
        cpu.edx = _reg1;
        cpu.eax = _eax;

        return 3;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] ans = new int[14];
        ans[0] = 0x5; ans[1] = 0x137; ans[2] = 0x3; ans[3] = 0x44; ans[4] = 0xa9; ans[5] = 0x9b; ans[6] = 0x0; ans[7] = 0xff; ans[8] = 0x0; ans[9] = 0xd1; ans[10] = 0x2; ans[11] = 0xff; ans[12] = 0xfffffd05; ans[13] = 0x1d8;
        return ans;
    }

    public int[] getPositions()
    {
        // Each entry pairs with the getMicrocodes entry at the same index; values never decrease
        // and the last equals getX86Length, 14.
        int[] ans = new int[14];
        ans[0] = 4; ans[1] = 4; ans[2] = 4; ans[3] = 4; ans[4] = 4; ans[5] = 4; ans[6] = 4; ans[7] = 9; ans[8] = 9; ans[9] = 9; ans[10] = 14; ans[11] = 14; ans[12] = 14; ans[13] = 14;
        return ans;
    }

}
