/*
 * Runs a two-instruction, 7-byte run against a Processor: eax takes the value of ebx, then a call
 * pushes a return address at ss:esp and sets eip from it and the immediate 925. New eip, esp and
 * eax values wait in locals until the stack write and the target step succeed. On a
 * ProcessorException only the eax copy is committed, and eip moves 2 bytes onto the call.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1545713292 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int x86Count = 2;
        Segment segment0 = cpu.ss;
        int addr0 = cpu.esp;
        int reg0 = cpu.eip;
        // The value to push is derived from the starting eip and the full length 7, the same
        // number getX86Length returns.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg0, 7);
        int reg21;
        try {
            // The stack write runs first and can fault; cpu.esp and cpu.eip are untouched at that
            // point, so a fault leaves the stack pointer as it was.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(segment0, addr0, reg0);
            reg21 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            addr0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(segment0, addr0);
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(925));
        } catch (ProcessorException exceptionInfo) {
            // on a fault, commit only the first instruction and step eip past it
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));

            // 2 is the first instruction's end offset in getPositions, so eip rests on the call
            // when the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(exceptionInfo);
            return x86Count;
        }
        // eip, esp and eax are committed together, only after every step in the try has succeeded.
        cpu.eip = reg0;
        cpu.esp = addr0;
        cpu.eax = reg21;
        return x86Count;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] array = new int[6];
        
        array[0] = 199;
        array[1] = 155;
        array[2] = 2;
        array[3] = 255;
        // Same value as the call immediate passed in execute.
        array[4] = 925;
        array[5] = 472;
        
        return array;
    }

    public int[] getPositions() {
        int[] array = new int[6];
        array[0] = 2;
        array[1] = 2;
        array[2] = 7;
        array[3] = 7;
        array[4] = 7;
        array[5] = 7;
        
        return array;
    }

}
