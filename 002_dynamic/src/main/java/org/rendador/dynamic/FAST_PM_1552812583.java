/*
 * Runs three protected-mode x86 instructions as one block: a dword store of edx to ds:[eax], an
 * update of eax to eax+4, and a 32-bit return that pops eip from ss:esp. execute performs the
 * return's stack read before committing the eax update, which is valid because the new eax depends
 * only on the original eax. This way each step that can fault is tried before any later state is
 * written. Results reach cpu_nef only after both memory accesses succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1552812583 extends ProtectedModeTemplateBlock {

    @Override
    public int[] getMicrocodes() {
        return MICROCODE.clone();
    }

    @Override
    public int[] getPositions() {
        return POSITIONS.clone();
    }

    @Override
    public int getX86Length() {
        return X86_LENGTH;
    }

    @Override
    public int getX86Count() {
        return X86_COUNT;
    }

    public int execute(Processor cpu_nef) {

        // Equals X86_COUNT and is returned on every path.
        int nextInstructionIndex = 3;

        // Instruction 0
        Segment tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu_nef.ds);
        int eax;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax = cpu_nef.eax);
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu_nef.edx);
        try {
            // A fault here leaves every register and eip unchanged, since no instruction has
            // finished.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSeg0, addr0, edx);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            cpu_nef.eip += 0;
            cpu_nef.handleProtectedModeException(e);
            return nextInstructionIndex;
        }

        // Instruction 2
        Segment ss = cpu_nef.ss;
        int esp = cpu_nef.esp;
        int returnEip;
        try {
            // Instruction 2 runs ahead of instruction 1 so that its possible fault is detected
            // before anything is written.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // The store and the eax update count as done, so eax becomes eax+4 and eip advances by
            // 5, the POSITIONS offset where the return begins. Example: eax 0x1000 becomes 0x1004.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu_nef.eax = eaxOnFault;
            cpu_nef.eip += 5;
            cpu_nef.handleProtectedModeException(e);
            return nextInstructionIndex;
        }

        // Instruction 1
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4)));
        // The new esp comes from a separate call on the same ss and original esp as the read that
        // produced returnEip.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is replaced by the popped value, not advanced by the block length.
        cpu_nef.eip = returnEip;
        cpu_nef.esp = newEsp;
        cpu_nef.eax = newEax;
        return nextInstructionIndex;
    }
    private static final int[] MICROCODE = {
        220, 14, 307, 161,
        0, 14, 307, 03, 4, 79, 155,
        0, 2, 475,};
    /**
     * One entry per microcode, giving the byte offset after its instruction: 2, 5 and 6.
     */
    static private final int[] POSITIONS = {
        0x00000002, 0x00000002, 0x00000002, 0x00000002, 0x00000002,
        0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005,
        0x00000006, 0x00000006,};
    private static final int X86_COUNT = 3;
    /**
     * Bytes in the block, matching the final POSITIONS value.
     */
    private static final int X86_LENGTH = 6;
}
