/*
 * Runs three x86 instructions in protected mode: a dword is read from a fixed address in the ds
 * segment into eax, ebp is copied to edx, and a call writes the return eip through ss and esp and
 * yields a new esp and eip. The memory read and the call can each fault, and each has its own
 * handler that commits what earlier instructions did before passing the exception on. Registers
 * reach the Processor only after the call succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1184535551
        extends ProtectedModeTemplateBlock {
    public FAST_PM_1184535551() {}

    public int execute(Processor processor) {
        int returnBlock = 3;
        Segment seg_ds;
        int reg_esp;
        Segment reg_ss;
        int addr_0;
        int reg_eip;
        int tmp_0_0;
        int temp_eax;
        int temp_edx;
        int temp_esp;
        seg_ds =
                ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is the immediate 2094396 added to a zero base, with no register part.
        addr_0 =
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                        2094396);
        reg_esp = processor.esp;
        reg_ss = processor.ss;
        {
            try {
                tmp_0_0 =
                        ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds,
                                addr_0);
            } catch (ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                        2094396);
                // A fault on the load, the first instruction, leaves eip at the block start and
                // commits no register, since nothing before it has run.
                processor.eip += 0;
                processor.handleProtectedModeException(e);
                return returnBlock;
            }
        }
        {
            int eaxValue =
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp_0_0);
            int ebpValue =
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
            int edxValue =
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ebpValue);
            int callOffset =
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-109441);
            // The return eip is the block start plus all 12 bytes from getX86Length, so it points
            // past the whole block.
            int nextEip =
                    ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                            12);
            // The stack write comes first; if it faults, esp, eip, eax and edx in the processor
            // are all still unchanged at this point.
            try {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(reg_ss,
                        reg_esp,
                        nextEip);
                temp_esp =
                        ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(reg_ss,
                                reg_esp);
                temp_edx = edxValue;
                temp_eax = eaxValue;
                reg_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs,
                        nextEip,
                        callOffset);
            } catch (ProcessorException e) {
                // Recomputes eax from the loaded dword and edx from ebp so the load and the move,
                // which completed before the call, are committed; esp is left as it was.
                eaxValue =
                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp_0_0);
                ebpValue =
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
                edxValue =
                        ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ebpValue);
                // Reached on both paths after the block's memory work, before any register is
                // written to the processor.
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.edx = edxValue;
                processor.eax = eaxValue;
                // point eip at the faulting call before raising the exception
                processor.eip += 7;
                processor.handleProtectedModeException(e);
                return returnBlock;
            }
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eip = reg_eip ;
        processor.esp = temp_esp ;
        processor.edx = temp_edx ;
        processor.eax = temp_eax ;
        // The 3 returned here matches getX86Count.
        return returnBlock;
    }

    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * A new array on each call; it has twelve entries, as does the positions array.
     */
    public int[] getMicrocodes() {
        return new int[]{14, 229, -2756, 169, 155, 0, 241, 209, 2, 255, 21631, 472,};
    }

    public int[] getPositions() {
        return new int[]{5, 5, 5, 5, 5, 5, 7, 7, 12, 12, 12, 12,};
    }
}
