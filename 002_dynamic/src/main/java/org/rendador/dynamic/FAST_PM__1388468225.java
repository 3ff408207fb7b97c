/*
 * Runs three protected-mode instructions spanning 17 bytes: a dword store of zero to DS at
 * EDX+192, a copy of EDX into EAX, and a 32-bit relative CALL with displacement -22601. The store
 * goes straight to memory first. The call's stack push, new ESP and target EIP are kept in locals
 * and written to cpu together with EAX only once everything succeeds. Each fault path commits only
 * what precedes the faulting instruction and sets eip to that instruction's start before handling
 * the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1388468225 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int u = 3;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // EDX is read once into a local; nothing in the block writes it, so the same value serves
        // both the store address and the later copy into EAX.
        int edx = cpu.edx;
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                        edx), 192);
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                            edx), 192);
            // The store is the first instruction, so nothing is committed and eip stays at the
            // block start.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return u;
        }

        Segment SS = cpu.ss;
        int ESP = cpu.esp;
        // The pushed return address is eip + 17, the byte after the call that ends the block.
        int EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int eax;

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(SS, ESP, EIP);
            // eax is assigned only after the push, so if the push faults it is still unset; the
            // catch rebuilds the value from edx instead.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            ESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(SS, ESP);
            EIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, EIP,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-22601));
        } catch (ProcessorException e) {
            // commit the register move completed before the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = faultEax;
            // 12 is the offset of the call, after the 10-byte store and the 2-byte move, matching
            // getPositions.
            cpu.eip += 12;

            cpu.handleProtectedModeException(e);
            return u;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = EIP;
        cpu.esp = ESP;
        cpu.eax = eax;
        return u;
    }

    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Fourteen codes, paired by index with getPositions.
        int[] codes = new int[14];
        codes[0] = 255;
        codes[1] = 0;
        codes[2] = 14;
        codes[3] = 309;
        codes[4] = 229;
        codes[5] = 192;
        codes[6] = 161;
        codes[7] = 0;
        codes[8] = 220;
        codes[9] = 155;
        codes[10] = 2;
        codes[11] = 255;
        codes[12] = -22601;
        codes[13] = 472;
        return codes;
    }

    public int[] getPositions() {
        // The values step through 10, 12 and 17, the offsets the fault paths use, with 17 equal to
        // getX86Length.
        int[] pos = new int[14];
        pos[0] = 10;
        pos[1] = 10;
        pos[2] = 10;
        pos[3] = 10;
        pos[4] = 10;
        pos[5] = 10;
        pos[6] = 10;
        pos[7] = 10;
        pos[8] = 12;
        pos[9] = 12;
        pos[10] = 17;
        pos[11] = 17;
        pos[12] = 17;
        pos[13] = 17;
        return pos;
    }
}
