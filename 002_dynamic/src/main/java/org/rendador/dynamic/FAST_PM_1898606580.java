/*
 * Runs a fixed run of x86 instructions against the emulated processor as one unit. It loads a
 * dword from a fixed address in DS, copies ESI, EDI and EAX into EAX, EDX and EBX, then pushes a
 * return address and calls a target. All results go into locals, so the Processor changes only at
 * the end or at a fault. On a fault, the registers moved so far are committed and EIP is advanced
 * before the exception is raised.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1898606580 extends ProtectedModeTemplateBlock {

    public FAST_PM_1898606580() {
    }

    /**
     * Returns 5, the value getX86Count reports. It does so on success and on both fault paths,
     * because each path returns after handing off the exception.
     */
    public int execute(Processor cpu) {
        // load the dword at ds:2094376
        Segment seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094376);
        int reg_ebp;
        try {
            // The loaded value stays local until the end and only becomes EBP in the final commit.
            reg_ebp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        } catch (ProcessorException e) {
            // The moves are recomputed from the unchanged cpu fields. So EBX receives the old EAX
            // even though EAX is overwritten in the same commit.
            int eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094376);
            // commit the registers moved so far, then raise the fault
            cpu.ebx = ebx_nef;
            cpu.edx = edx_nef;
            cpu.eax = eax_nef;
            // Six is one of the byte offsets in positions, as is twelve below.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // push the return address and call the target
        Segment ss_nef = cpu.ss;
        int esp_nef = cpu.esp;
        // The return address is EIP plus 17, the full block length, so the call returns past the
        // whole block.
        int eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int eax_nef;
        int edx_nef;
        int ebx_nef;
        int ebp_nef;
        try {
            // The return address is written to the stack first. If that write faults, ESP and EIP
            // are left as they were.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_nef, esp_nef, eip_nef);
            eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            ebx_nef = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss_nef, esp_nef);
            ebp_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg_ebp);
            int reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7192);
            // The new EIP is derived from CS, the return address and the immediate 7192. That
            // immediate also appears in microcodes.
            eip_nef = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_nef, reg0_nef);
        } catch (ProcessorException e) {
            int eax_exc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int edx_exc = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebx_exc = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int ebp_exc = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg_ebp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // commit the registers moved so far, then raise the fault
            cpu.ebp = ebp_exc;
            cpu.ebx = ebx_exc;
            cpu.edx = edx_exc;
            cpu.eax = eax_exc;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // The address reset runs on the success path as well as the fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // finished
        cpu.eip = eip_nef;
        cpu.ebp = ebp_nef;
        cpu.esp = esp_nef;
        cpu.ebx = ebx_nef;
        cpu.edx = edx_nef;
        cpu.eax = eax_nef;
        return 5;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // A copy is returned so callers cannot change the shared static table.
        return microcodes.clone();
    }

    public int[] getPositions() {
        return positions.clone();
    }
    private static final int[] microcodes = {152, 200, 208, 209, 204, 155, 14, 229, -2776, 169, 257, 0, 2, 255, 7192, 472};
    /**
     * Holds one byte offset per entry of microcodes, running up to 17, the value of getX86Length.
     */
    private static final int[] positions = {2, 2, 4, 4, 6, 6, 12, 12, 12, 12, 12, 12, 17, 17, 17, 17};
}
