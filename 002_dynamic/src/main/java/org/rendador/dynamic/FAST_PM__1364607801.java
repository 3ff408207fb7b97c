/*
 * Emulates a fixed run of four x86 instructions spanning 12 bytes in protected mode: copying ECX
 * into EBX, loading dwords from DS:[ESI] and DS:[ESI+8] into EDX and EAX, then a near call.
 * Results are held in locals and written to the Processor only after each step that can fault has
 * passed, so on a ProcessorException just the instructions finished before the fault are
 * committed. The length, count, microcode and position methods describe this same block.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1364607801 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4, the number of x86 instructions in the block, on the success path and on every
     * fault path alike.
     */
    public int execute(Processor cpu) {
        Segment tab_ds = cpu.ds;
        Segment base = null;
        int tab_esi = cpu.esi;
        int ea1 = 0;
        int addr0_tmp = 0;
        int reg0_tmp = 0;
        int ea2 = 0;
        int edx = 0;
        int ebx = 0;
        int reg1_tmp = 0;
        int eax = 0;
        int tab_esp = 0;
        int tab_eip = 0;

        // first dword load from [esi]
        base = seg0_nef_LOAD_SEG_DS_ds(tab_ds);
        ea1 = addr0_nef_ADDR_ESI_addr0_esi(0,
                            tab_esi);
        try {
            addr0_tmp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(base, ea1);
        } catch (ProcessorException ee) {
            // Only the 2-byte register copy has finished, so EBX is committed and EIP moves 2
            // bytes to the faulting load before the handler runs.
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            addr0_nef_ADDR_ESI_addr0_esi(0, tab_esi);
            cpu.ebx = ebx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(ee);
            return 4;
        }

        // second dword load from [esi + 8]
        base = seg0_nef_LOAD_SEG_DS_ds(tab_ds);
        ea2 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),
                                tab_esi), 8);

        try {
            reg0_tmp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(base, ea2);
        } catch (ProcessorException ee) {
            // The copy and the first load are done, so EBX and EDX are committed and EIP advances
            // 4 bytes, matching position 4.
            edx = edx_nef_STORE0_EDX_reg0(addr0_tmp);
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(), tab_esi), 8);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(ee);
            return 4;
        }

        base = cpu.ss;
        tab_esp = cpu.esp;

        // near call: push the return address, then jump relative to it
        reg1_tmp = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        try {
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(base, tab_esp, reg1_tmp);
     
            eax = eax_nef_STORE0_EAX_reg0(reg0_tmp);
            edx = edx_nef_STORE0_EDX_reg0(addr0_tmp);
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));

            tab_esp = esp_nef_CALL_O32_A32_ss_esp(base, tab_esp);
            tab_eip = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg1_tmp,
                            reg0_nef_LOAD0_ID_immediate(-388));
        } catch (ProcessorException ee) {
            // A fault while pushing leaves three instructions complete: EAX, EDX and EBX are
            // committed, ESP is left as it was, and EIP advances 7 bytes to the call.
            eax = eax_nef_STORE0_EAX_reg0(reg0_tmp);
            edx = edx_nef_STORE0_EDX_reg0(addr0_tmp);
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx));

            addr0_nef_MEM_RESET();
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 7;
            cpu.handleProtectedModeException(ee);
            return 4;
        }
        addr0_nef_MEM_RESET();
        // On success, EIP takes the call target rather than EIP plus 12, and ESP reflects the
        // pushed return address.
        cpu.eip = tab_eip;
        cpu.esp = tab_esp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return 4;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Each entry pairs with the same index in getPositions, so both arrays must stay 18
        // entries long.
        return new int[]{203,200,14,313,169,209,0,14,313,3,8,169,155,0,2,255,-388,472};
    }

    public int[] getPositions() {
        // The values step through 2, 4, 7 and 12, the byte offsets where each instruction ends.
        // The fault paths in execute use 2, 4 and 7 as their EIP increments.
        return new int[]{2,2,4,4,4,4,4,7,7,7,7,7,7,7,12,12,12,12};
    }

}
