/*
 * Runs a fixed sequence of four x86 instructions against a Processor in protected mode: it copies
 * ebp into eax and edx, loads Integer.MAX_VALUE into esi, then takes a relative jump with
 * immediate 24. Results are held in locals and written to the processor only after the jump call
 * returns. If that call throws, the handler writes the registers itself before passing the
 * exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1570058157 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Matches getX86Count, and both exit paths return it, including the faulting one.
        int executedCount = 4;
        int ebp;
        // ebp is read once here and reused for edx and in the handler, so every copy sees the same
        // value.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = processor.ebp));
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp));
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MAX_VALUE));
        Segment cs = processor.cs;
        // The jump's base is built from the current eip and 11, the value getX86Length returns.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                11);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        int eip_nef_JUMP_O8_cs_eip_reg0;
        try {
            eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
        } catch (ProcessorException e) {
            // commit the register writes that precede the faulting jump, then leave eip at the jump
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp));
            processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MAX_VALUE));
            processor.edx = edx_nef_STORE0_EDX_reg01;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // The jump starts at offset 9: getPositions tags the earlier microcodes up to 9 and
            // the jump's microcodes 11.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return executedCount;
        }
        // On success the processor is written only here, after the jump has returned.
        processor.eip = eip_nef_JUMP_O8_cs_eip_reg0;
        processor.esi = esi_nef_STORE0_ESI_reg0;
        processor.edx = edx_nef_STORE0_EDX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg0;
        return executedCount;
    }

    public int getX86Length() {
        return (11);
    }

    public int getX86Count() {
        return (4);
    }

    public int[] getMicrocodes() {
        // Each entry pairs by index with getPositions; both arrays hold 11 entries and must stay
        // aligned.
        return (new int[]{255, -1, 207, 241, 209, 241, 155, 2, 8, 24, 70});
    }

    public int[] getPositions() {
        return (new int[]{5, 5, 5, 7, 7, 9, 9, 11, 11, 11, 11});
    }

    public FAST_PM_1570058157() {
    }
}
