/*
 * Reads one dword from SS:ESP and another from SS:EBP+2096032. It then gives the CALL helpers the
 * return address, ESP and target offset -993, while routing ESI to EAX, the stack value to EBX and
 * the EBP-relative value to EDX. ESP is read once and reused for the stack read and both CALL
 * helpers. Each of the three try blocks has a catch that commits only registers already derived,
 * advances eip by 0, 5 or 11, calls handleProtectedModeException and returns 4. The success path
 * also returns 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1635215170 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 4 on every path, matching getX86Count.
     */
    public int execute(Processor _processor)
    {
        int _addr0;
        int _eip_3;
        int _reg0;
        int _reg1;
        int _eax;
        int _edx;
        int _ebx;
        Segment _ss;
        Segment _seg0;
        int _esp;
        _ss = _processor.ss;
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        // ESP is captured once; the CALL helpers receive this same value, and _processor.esp
        // changes only on success.
        _esp = _processor.esp;
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, _esp);
        try
        {
            // A fault in this first read commits nothing and leaves eip unchanged, since the catch
            // adds 0.
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addr0);
        }
        catch(ProcessorException _pe)
        {
            _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, _esp);
            _processor.eip += 0;
            _processor.handleProtectedModeException(_pe);
            return 4;
        }
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        // The address is rebuilt from MEM_RESET, then EBP, then the immediate 2096032, using the
        // SS segment reloaded just above.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), _processor.ebp);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(_addr0, 2096032);
        try
        {
            _reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addr0);
        }
        catch(ProcessorException _pe)
        {
            // EBX gets the value already read from the stack and EAX gets ESI before eip advances
            // by 5; EDX stays untouched because its source read failed.
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(_processor.esi));
            _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_reg0);
            _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), _processor.ebp);
            _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(_addr0, 2096032);
            _processor.ebx = _ebx;
            _processor.eax = _eax;
            _processor.eip += 5;
            _processor.handleProtectedModeException(_pe);
            return 4;
        }
        // EIP_UPDATE is given the block length 16; the resulting value goes to the stack-write
        // helper and is the base for the -993 target.
        _eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_processor.eip, 16);
        try
        {
            // The memory write is the first step in the try, so if it throws, neither the new ESP
            // nor the call target has been computed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(_ss, _esp, _eip_3);
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(_processor.esi));
            _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_reg1);
            _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_reg0);
            _esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(_ss, _esp);
            _eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(_processor.cs, _eip_3, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-993));
        }
        catch(ProcessorException _pe)
        {
            // This catch commits EAX, EDX and EBX but not ESP or the call target; eip advances by
            // 11, the last position before 16 in getPositions.
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(_processor.esi));
            _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_reg1);
            _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _processor.ebx = _ebx;
            _processor.edx = _edx;
            _processor.eax = _eax;
            _processor.eip += 11;
            _processor.handleProtectedModeException(_pe);
            return 4;
        }
        // On success eip takes the CALL target and ESP the CALL helper's new value, alongside the
        // three data registers.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _processor.eip = _eip_3;
        _processor.esp = _esp;
        _processor.ebx = _ebx;
        _processor.edx = _edx;
        _processor.eax = _eax;
        return 4;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The 18 entries pair index by index with getPositions; entry 16 holds -993, the same
        // offset passed to the CALL target helper.
        int rv[] = new int[18];
        rv[0] = 5;
        rv[1] = 311;
        rv[2] = 169;
        rv[3] = 200;
        rv[4] = 0;
        rv[5] = 204;
        rv[6] = 155;
        rv[7] = 5;
        rv[8] = 312;
        rv[9] = 229;
        rv[10] = -1120;
        rv[11] = 169;
        rv[12] = 209;
        rv[13] = 0;
        rv[14] = 2;
        rv[15] = 255;
        rv[16] = -993;
        rv[17] = 472;
        return rv;
    }

    public int[] getPositions()
    {
        // Positions step through 3, 5, 11 and 16. The catch blocks add 0, 5 and 11, and the last
        // position equals getX86Length.
        int rv[] = new int[18];
        rv[0] = 3;
        rv[1] = 3;
        rv[2] = 3;
        rv[3] = 3;
        rv[4] = 3;
        rv[5] = 5;
        rv[6] = 5;
        rv[7] = 11;
        rv[8] = 11;
        rv[9] = 11;
        rv[10] = 11;
        rv[11] = 11;
        rv[12] = 11;
        rv[13] = 11;
        rv[14] = 16;
        rv[15] = 16;
        rv[16] = 16;
        rv[17] = 16;
        return rv;
    }
}
