/*
 * Runs nine protected-mode x86 instructions in one call. Two dword stores write ESI and ECX to
 * fixed DS addresses, six stack pops fill EBP, EDI, ESI, EDX, ECX and EBX in that order, and a
 * return pops the new EIP. Each instruction's work goes through ProtectedModeUCodeStaticMethods
 * into local register copies, and cpu is updated only at the end or in a catch. Each catch commits
 * only the registers that earlier instructions finished. It then advances EIP by the faulting
 * instruction's byte offset, passes the exception to handleProtectedModeException and returns. The
 * remaining methods report constants for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1842036428 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 9, the value of getX86Count, on the success path and after every handled exception
     * alike.
     */
    public int execute(final Processor cpu) {

        Segment _ds = null;
        Segment _ss = null;
        Segment _seg0 = null;
        int _addr0 = 0;
        int _reg0 = 0;
        int _esp = 0;
        int _eip = 0;
        int _ebp = 0;
        int _edi = 0;
        int _esi = 0;
        int _edx = 0;
        int _ecx = 0;
        int _ebx = 0;

        //MOVDWORD (0)
        _ds = cpu.ds;
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(_seg0, _addr0, _reg0);
        } catch (ProcessorException pex) {
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
             // Nothing has been committed yet, so EIP stays at the block start and no register is
             // written before the exception is handled.
             cpu.eip += 0;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //MOVDWORD (6)
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds);
        // The address accumulator is reset before the second fixed address is added, so nothing
        // from the first store's address carries over.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(_addr0, 2339872);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(_seg0, _addr0, _reg0);
        } catch (ProcessorException pex) {
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(_addr0, 2339872);
             // The first store completed without an exception, so only EIP moves, by 6, to the
             // second store.
             cpu.eip += 6;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //POPDWORD32 (12)
        _ss = cpu.ss;
        // SS and ESP are read once here. Each pop reads at the current _esp, and the ESP step for
        // that pop is applied only at the start of the next position. A failing pop therefore
        // leaves _esp where it was before that pop.
        _esp = cpu.esp;
        try {_ebp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             // The two stores are done but no register has changed, so EIP moves by 12 only.
             cpu.eip += 12;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //Position 13
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_ss, _esp));
        try {_edi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             // Each finished value is routed through the same STORE0 helper the success path uses
             // before it is written to cpu.
             _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             // On a failure at offset 13, EBP comes from the finished pop and ESP is advanced by
             // one pop, while EDI keeps its old value.
             cpu.ebp = _ebp;
             cpu.esp = _esp;
             cpu.eip += 13;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //Position 14
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_ss, _esp));
        try {_esi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
             _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_edi);
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             cpu.edi = _edi;
             cpu.ebp = _ebp;
             cpu.esp = _esp;
             cpu.eip += 14;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //Position 15
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_ss, _esp));
        try {_edx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
             _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_esi);
             _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_edi);
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             // Worked case, failure at offset 15 on the EDX pop: EBP, EDI and ESI from the three
             // finished pops are committed, and ESP is advanced by three pops. EDX is not
             // committed, and EIP grows by 15.
             cpu.edi = _edi;
             cpu.esi = _esi;
             cpu.ebp = _ebp;
             cpu.esp = _esp;
             cpu.eip += 15;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //Position 16
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_ss, _esp));
        try {_ecx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_edx);
             _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
             _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_esi);
             _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_edi);
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             cpu.edi = _edi;
             cpu.esi = _esi;
             cpu.ebp = _ebp;
             cpu.esp = _esp;
             cpu.edx = _edx;
             cpu.eip += 16;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //Position 17
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_ss, _esp));
        try {_ebx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             _ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_ecx);
             _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_edx);
             _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
             _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_esi);
             _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_edi);
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             cpu.edi = _edi;
             cpu.esi = _esi;
             cpu.ebp = _ebp;
             cpu.esp = _esp;
             cpu.edx = _edx;
             cpu.ecx = _ecx;
             cpu.eip += 17;
             cpu.handleProtectedModeException(pex);
             return 9;}
        //RET (18)
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(_ss, _esp));
        // The return pops EIP after the six register pops. No block length is added, so the next
        // EIP is whatever value was on the stack.
        try {_eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(_ss, _esp);
        } catch (ProcessorException pex) {
             _ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_ecx);
             _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_edx);
             _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_ebx);
             _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
             _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_esi);
             _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_edi);
             _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             cpu.edi = _edi;
             cpu.esi = _esi;
             cpu.ebp = _ebp;
             cpu.esp = _esp;
             cpu.ebx = _ebx;
             cpu.edx = _edx;
             cpu.ecx = _ecx;
             // A failing return still commits all six popped registers and the ESP advanced past
             // them, with EIP at offset 18.
             cpu.eip += 18;
             cpu.handleProtectedModeException(pex);
             return 9;}
        _ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(_ecx);
        _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_edx);
        _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_ebx);
        // ESP is advanced past the popped EIP only now, after the return's stack read succeeded.
        _esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(_ss, _esp);
        _ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(_ebp);
        _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(_esi);
        _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_edi);

        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success EIP comes from the stack rather than from cpu.eip, and all six popped
        // registers plus ESP are committed together.
        cpu.eip = _eip;
        cpu.edi = _edi;
        cpu.esi = _esi;
        cpu.ebp = _ebp;
        cpu.esp = _esp;
        cpu.ebx = _ebx;
        cpu.edx = _edx;
        cpu.ecx = _ecx;

        return 9;
    }

    public int getX86Length()
    {
        // The block spans 19 bytes, and the return at offset 18 is its last byte.
        return 19;
    }

    public int getX86Count()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        int[] ans = new int[32];
        ans[0] = 0xcc; ans[1] = 0xe; ans[2] = 0xe5; ans[3] = 0xffffb464; ans[4] = 0xa1; ans[5] = 0x0; ans[6] = 0xcb; ans[7] = 0xe; ans[8] = 0xe5; ans[9] = 0xffffb420; ans[10] = 0xa1; ans[11] = 0x0; ans[12] = 0x204; ans[13] = 0x101; ans[14] = 0xa; ans[15] = 0x204; ans[16] = 0xce; ans[17] = 0xa; ans[18] = 0x204; ans[19] = 0xcf; ans[20] = 0xa; ans[21] = 0x204; ans[22] = 0xd1; ans[23] = 0xa; ans[24] = 0x204; ans[25] = 0xcd; ans[26] = 0xa; ans[27] = 0x204; ans[28] = 0xc8; ans[29] = 0xa; ans[30] = 0x2; ans[31] = 0x1db;
        return ans;
    }

    public int[] getPositions()
    {
        int[] ans = new int[32];
        // Each entry pairs with the getMicrocodes entry at the same index, 32 in all. Values never
        // decrease, they come in groups of three for each position from 13 to 18, and the last two
        // equal getX86Length.
        ans[0] = 6; ans[1] = 6; ans[2] = 6; ans[3] = 6; ans[4] = 6; ans[5] = 6; ans[6] = 12; ans[7] = 12; ans[8] = 12; ans[9] = 12; ans[10] = 12; ans[11] = 12; ans[12] = 13; ans[13] = 13; ans[14] = 13; ans[15] = 14; ans[16] = 14; ans[17] = 14; ans[18] = 15; ans[19] = 15; ans[20] = 15; ans[21] = 16; ans[22] = 16; ans[23] = 16; ans[24] = 17; ans[25] = 17; ans[26] = 17; ans[27] = 18; ans[28] = 18; ans[29] = 18; ans[30] = 19; ans[31] = 19;
        return ans;
    }

}
