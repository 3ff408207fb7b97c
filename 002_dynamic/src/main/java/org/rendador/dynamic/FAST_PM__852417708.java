/*
 * Runs a fixed three-instruction run of x86 code in protected mode: a dword load from a fixed DS
 * address into EAX, a second load indexed by that EAX and by ECX, and a near call. The call pushes
 * the return address (EIP plus 13) at SS:ESP, then updates ESP and EIP. EAX, ESP and EIP are
 * written to the Processor only after the call's stack write and target computation succeed. Each
 * catch block commits the EAX value of the instructions that had finished, advances EIP to the
 * faulting instruction's start, and lets handleProtectedModeException take over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__852417708 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p0)
    {
        int reg0;
        int reg1;
        Segment seg0;
        int address0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p0.ds);
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338708);

        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {
            address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338708);
            // EIP moves by 0, so the fault is reported at the block's first instruction and no
            // register has changed.
            p0.eip = p0.eip + 0;
            p0.handleProtectedModeException(e);
            return 3;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p0.ds);
        // The address is built from the EAX value just loaded, not from p0.eax, which still holds
        // its entry value.
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), p0.ecx);

        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {
            // the first load completed, so eax already holds its value
            reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), p0.ecx);
            p0.eax = reg1;
            // Offset 5 marks the end of the first instruction, the first value in getPositions.
            p0.eip = p0.eip + 5;
            p0.handleProtectedModeException(e);
            return 3;
        }
        seg0 = p0.ss;
        reg1 = p0.esp;
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 13);
        int eax;
        try {
            // The push happens first, so if it faults, ESP and EIP are never changed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, reg1, nextEIP);
            // EAX now takes the second loaded value, which replaces the first.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            reg1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(p0.ss, p0.esp);
            nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(p0.cs, nextEIP, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3293));
        } catch (ProcessorException e) {
            // This catch commits the second loaded value to EAX but leaves ESP untouched, and EIP
            // points at the call's start at offset 8.
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p0.eax = reg0;
            p0.eip = p0.eip + 8;
            p0.handleProtectedModeException(e);
            return 3;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP, ESP and EAX are committed together, only after every step of the call has
        // succeeded.
        p0.eip = nextEIP;
        p0.esp = reg1;
        p0.eax = eax;

        return 3;

    }

    public int getX86Length() { return 13; }
    public int getX86Count() { return 3; }

    public int[] getMicrocodes()
    {
        // This array and the one from getPositions both have 16 entries and are read pairwise.
        return new int[] { 14, 229, -20588, 169, 155, 0, 14, 307, 328, 169, 155, 0, 2, 255, 3293, 472 };
    }

    public int[] getPositions()
    {
        // The values never decrease (5, 8, 13), and the last one equals getX86Length.
        return new int[] { 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13 };
    }
}
