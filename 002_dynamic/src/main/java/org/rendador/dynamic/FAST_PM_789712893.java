/*
 * Runs three x86 instructions as one step: EBX is copied to EAX, ESI to EDX, then a relative call
 * pushes the return address EIP+9 on SS:ESP and moves EIP by a fixed 32-bit displacement. The
 * stack write comes first in the try block, so the new ESP and EIP are committed only after it
 * returns. If the block throws, the handler commits the two register copies, leaves EIP on the
 * call and hands the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_789712893 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        final int count = 3;
        Segment ss = cpu.ss;
        int ram1 = cpu.esp;
        // This is the return address: the block start plus its 9 bytes.
        int ram2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 0x9);
        int eax;
        int ram4;
        int ram5;
        int ram6;
        try {
            // The push runs before any register is changed, so a faulting stack write leaves ESP
            // exactly as it was.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, ram1, ram2);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            ram4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            ram5 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, ram1);
            // As a signed int, 0xfffffeb1 is -335, so the target is block start + 9 - 335 = block
            // start - 326.
            ram6 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, ram2, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xfffffeb1));
        } catch (ProcessorException e) {
            // commit the register moves that precede the call, then raise the fault
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            cpu.eax = eaxOnFault;
            // Advancing by 4 skips the two 2-byte moves and leaves EIP on the call that faulted.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return count;
        }
        cpu.eip = ram6;
        cpu.esp = ram5;
        cpu.edx = ram4;
        cpu.eax = eax;
        return count;
    }

    /**
     * Two 2-byte moves plus a 5-byte call make up these 9 bytes.
     */
    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Holds 8 entries, paired index by index with the 8 entries of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
        0xc7,
        0x9b,
        0xcc,
        0xd1,
        0x2,
        0xff,
        0xfffffeb1,
        0x1d8,
        };
    }

    public int[] getPositions() {
        return new int[] {
        0x2,
        0x2,
        0x4,
        0x4,
        0x9,
        0x9,
        0x9,
        0x9,
        };
    }
}
