/*
 * Runs four guest instructions, 8 bytes of code, as one compiled block: pushes of EBX, ECX and EDX
 * onto the SS stack followed by an unconditional short jump. Each push writes at the current stack
 * pointer, and a helper then gives the next stack pointer, carried in locals esp1 to esp3. These
 * are written to the Processor only at the end or in a catch block. A fault sets esp to the value
 * after the pushes that completed, moves eip to the faulting instruction's byte offset and hands
 * the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1839568616 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int x86Count = 4;
        Segment ss = proc.ss;
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        int esp = proc.esp;
        try {
        // The write is given the unchanged esp; if it fails nothing has been committed, so eip
        // stays at the block start.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss,ebx,esp);
        } catch (ProcessorException e0) {
            // eip is advanced to the instruction that faulted
            proc.eip += 0;
            proc.handleProtectedModeException(e0);
            return x86Count;
        }
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss,esp);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss,ecx,esp1);
        } catch (ProcessorException e1) {
            // The EBX push succeeded, so esp1 records it and eip moves past that 2-byte push to
            // the ECX push.
            proc.esp = esp1;
            proc.eip += 2;
            proc.handleProtectedModeException(e1);
            return x86Count;
        }
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss,esp1);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss,edx,esp2);
        } catch (ProcessorException e2) {
            proc.esp = esp2;
            proc.eip += 4;
            proc.handleProtectedModeException(e2);
            return x86Count;
        }
        // esp3 reflects all three pushes but is committed only after the jump helper succeeds.
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss,esp2);
        Segment cs = proc.cs;
        // The jump offset 5 is applied relative to eip plus 8, the end of the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int newEip;
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,nextEip,jumpOffset);
        } catch (ProcessorException e3) {
            // Recomputes the same value as esp3 so that all three pushes stay committed while eip
            // points at the jump, offset 6.
            proc.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss,esp2);
            proc.eip += 6;
            proc.handleProtectedModeException(e3);
            return x86Count;
        }
        proc.eip = newEip;
        proc.esp = esp3;
        return x86Count;
    }
    public int getX86Length() {
        return 8;
    }
    public int getX86Count() {
        return 4;
    }
    public int[] getMicrocodes() {
        int[] mc = new int[10];
        
        mc[0] = 199;
        mc[1] = 165;
        mc[2] = 203;
        mc[3] = 165;
        mc[4] = 220;
        mc[5] = 165;
        mc[6] = 2;
        mc[7] = 8;
        mc[8] = 5;
        mc[9] = 70;
        
        return mc;
    }
    /**
     * Byte offset where each microcode's instruction ends: pairs for the three 2-byte pushes
     * ending at 2, 4 and 6, then four entries for the jump ending at 8.
     */
    public int[] getPositions() {
        int[] pos = new int[10];
        
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 6;
        pos[5] = 6;
        pos[6] = 8;
        pos[7] = 8;
        pos[8] = 8;
        pos[9] = 8;
        
        return pos;
    }
    /**
     * Lists toString() and then each microcode as "index: value", starting with "0: 199".
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
