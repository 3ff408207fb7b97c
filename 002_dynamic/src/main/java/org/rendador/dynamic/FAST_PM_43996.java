/*
 * Executes one 5-byte near call in protected mode: it pushes the address of the next instruction
 * onto the stack and moves EIP to a target given by a relative displacement. ESP and EIP are
 * committed only after the push, stack update and target computation all succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_43996 extends ProtectedModeTemplateBlock {

    public FAST_PM_43996() {
    }

    public int execute(Processor cpu) {
        Segment transSS = cpu.ss;
        int transESP = cpu.esp;
        int transEIP = cpu.eip;
        int exitEIP;
        int reg0a0;
        exitEIP = transEIP;
        // The return address is the call's start plus its 5-byte length; for example, transEIP
        // 0x2000 pushes 0x2005.
        exitEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(exitEIP, 5);
        try {
            // push the return address, then jump to the relative target
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(transSS, transESP, exitEIP);
            transESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(transSS, transESP);
            // -8423 is the signed displacement, applied to the return address in exitEIP rather
            // than to the call's start.
            reg0a0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-8423);
            exitEIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, exitEIP, reg0a0);
        } catch (ProcessorException e) {
            // Because nothing was committed yet, a fault discards the push and new ESP, and the
            // call reruns from its start.
            exitEIP = transEIP;
            exitEIP += 0;
            cpu.eip = (exitEIP);
            cpu.handleProtectedModeException(e);
            return 1;
        }
        cpu.eip = (exitEIP);
        cpu.esp = (transESP);
        return 1;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        return new int[]{0x2, 0xff, 0xffffdf19, 0x1d8};
    }

    public int[] getPositions() {
        return new int[]{0x5, 0x5, 0x5, 0x5};
    }
}
