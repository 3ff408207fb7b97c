/*
 * Emulates one fixed stretch of protected-mode x86 code by calling the microcode helpers in order.
 * Registers are written back only after every step that can throw has passed. The dword store
 * through DS runs first, then the call pushes its return address, and only then are EAX, ESP and
 * EIP committed. If either step throws, the catch sets EAX to 51, moves EIP to the start of the
 * faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Runs a three-instruction, 16-byte block: a load of 51 into EAX, a store of ECX to a fixed DS
 * offset and a near call. getPositions gives the byte offset reached after each microcode, so a
 * fault's EIP can be rebuilt from it.
 */
public class FAST_PM__1136468116 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3 on every path, both fault paths included.
     */
    public int execute(Processor cpu) {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2027892);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {
        // No register has been written back yet, so a fault here leaves ESP and the guest EIP as
        // they were on entry apart from what the catch sets.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0,addr0,reg0);
        } catch (ProcessorException pe) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2027892);
            cpu.eax = eax;
            // 5 is where the store begins; the 5-byte load of 51 before it counts as finished,
            // which is why EAX is written on this path.
            cpu.eip += (5);
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The call pushes EIP plus all 16 bytes, the address just past the block.
        int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,16);
        int eax;
        int newEsp;
        int newEip;
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,eip_x86length);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51));
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_x86length, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2913));
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eaxOnFault;
            // 11 is the end of the store, so EIP points at the call; ESP is never written here, so
            // the stack pointer keeps its entry value.
            cpu.eip += (11);
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = eax;
        return 3;
    }

    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * One entry per microcode, 13 in all, paired index by index with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            255,
            51,
            155,
            203,
            14,
            229,
            -3724,
            161,
            0,
            2,
            255,
            2913,
            472,
        };
    }

    /**
     * The catch blocks use the previous group's value: a fault in the store, whose entries read
     * 11, rewinds to 5, and one in the call, whose entries read 16, rewinds to 11.
     */
    public int[] getPositions() {
        return new int[] {
            5,
            5,
            5,
            11,
            11,
            11,
            11,
            11,
            11,
            16,
            16,
            16,
            16,
        };
    }
}
