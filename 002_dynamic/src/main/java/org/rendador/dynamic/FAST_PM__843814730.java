/*
 * Runs a three-instruction 16-bit stack sequence: it pushes CX onto the SS stack, loads 617 into
 * CX and makes a near call whose return address is EIP plus the block's 7 bytes. ESP, ECX and EIP
 * are written to cpu only after every memory write has succeeded. A fault in the push commits
 * nothing, and a fault in the call group commits the push and the CX load before the exception is
 * raised.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__843814730 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg_1;
        int addr_0, addr_1, addr_2, addr_3;
        int reg_0, reg_1;

        seg_1 = cpu.ss;

        // reg_1 keeps the full ECX value, which the later CX store helper takes together with the
        // new 16-bit value.
        reg_1 = cpu.ecx;
        reg_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(reg_1);

        addr_0 = cpu.esp;

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg_1, reg_0, addr_0);
        } catch (ProcessorException e) {
            // The push faulted, so EIP stays at the block start and ESP and ECX keep their old
            // values.
            cpu.eip += 0; cpu.handleProtectedModeException(e); return 3;
        }

        // From here addr_0 is ESP after the push, and the call's return-address write and its ESP
        // update both start from it.
        addr_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg_1, addr_0);

        addr_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);

        // ok on to the real call here.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg_1, addr_0, addr_1);

            reg_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(reg_1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(617));

            addr_2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(seg_1, addr_0);

            addr_3 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, addr_1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3884));
        } catch (ProcessorException e) {
            // The store is repeated because the try block may have thrown before reg_0 was
            // reassigned, and Java requires reg_0 to be definitely assigned here.
            reg_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(reg_1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(617));
            cpu.esp = addr_0;
            cpu.ecx = reg_0;
            // Offset 4 is where the positions table places the start of the call, so the fault is
            // reported there with the push and CX load already committed.
            cpu.eip += 4; cpu.handleProtectedModeException(e); return 3;
        }

        // addr_3 is the call target computed from CS, the return address and 3884, and addr_2 is
        // ESP after the return address is pushed.
        cpu.eip = addr_3;
        cpu.esp = addr_2;
        cpu.ecx = reg_0;

        return 3;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int [] {30, 4, 13, 617, 29, 2, 13, 3884, 28};
    }

    public int[] getPositions() {
        return new int [] {1, 1, 4, 4, 4, 7, 7, 7, 7};
    }
}
