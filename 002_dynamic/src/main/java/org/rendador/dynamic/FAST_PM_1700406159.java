/*
 * Runs a three-instruction, 9-byte block in protected mode: it copies esi into eax, loads the
 * dword at ds:edi into edx, then calls a target given by the immediate 30595, writing the return
 * eip to the ss stack. Register results are held in locals and committed only once the call
 * succeeds. Each fault handler commits the instructions that finished before the failing one and
 * steps eip to that instruction's start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * An example of a compiled and dynamically loadable x86 basic block.
 */
public class FAST_PM_1700406159 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1700406159() {}

    public int execute(Processor cpu) {
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi);
        int r0;
        // The memory load runs before the esi copy is computed, so a fault can be raised before
        // any register has changed.
        try {
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, addr);
        } catch(ProcessorException e) {
            // On a load fault the esi copy still counts as done and is committed; eip += 2 steps
            // past just that instruction, the first position in getPositions.
            int eaxVal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi);
            cpu.eax = eaxVal;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 3;
        }


        int eaxVal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // This local eip, derived from cpu.eip and the length 9, is both the value written to the
        // stack and the base for the call target.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int edxVal = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0);

        int esp2;
        int EIP;
        try {
            // The stack write comes first, so if it faults, esp2 and EIP are never assigned and
            // cpu.esp stays as it was.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            esp2 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            EIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(30595));
        } catch(ProcessorException e) {
            eaxVal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            edxVal = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = edxVal;
            cpu.eax = eaxVal;
            // Both the esi copy and the load finished, so eax and edx are committed and eip moves
            // by 4, the second position value, leaving it at the call.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // This reset runs only after the call succeeds; the load-fault path above returns without
        // one.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = EIP;
        cpu.esp = esp2;
        cpu.edx = edxVal;
        cpu.eax = eaxVal;
        // The value 3 matches getX86Count, and it is returned on every path.
        return 3;
    }

    /**
     * Entries pair one-to-one with getPositions; 30595 also appears here as the call immediate
     * used in execute.
     */
    public int[] getMicrocodes() {
        return new int[] {
            204, 155, 14, 314, 169, 209, 0, 2, 255, 30595, 472
        };
    }

    public int[] getPositions() {
        return new int[] {
            2, 2, 4, 4, 4, 4, 4, 9, 9, 9, 9
        };
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

}
