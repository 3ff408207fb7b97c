/*
 * Runs a fixed five-instruction protected-mode sequence in one step: two dword loads through ds at
 * immediate addresses, register copies, and a call that writes a return address to the ss stack
 * and computes a new eip. Each of the three steps that can throw has its own try. Its catch writes
 * only the registers finished by that point, advances eip by that step's offset and passes the
 * exception to cpu.handleProtectedModeException. On success every result is written at the end, so
 * reads of cpu.eax and cpu.esp inside the block still see their entry values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__742092189
        extends ProtectedModeTemplateBlock {
    public int execute(final Processor cpu) {
        // Every exit returns this value, and it matches getX86Count.
        int count = 5;
        final Segment ds = cpu.ds;
        final Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The two immediates, 2040284 and 2040280, are four apart. The first address starts from
        // 0, and the second starts from what addr0_nef_MEM_RESET returns.
        final int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040284);
        final int firstValue;
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, firstAddress);
        } catch (ProcessorException protectedModeException) {
            // When the first load fails, only ebx is written, copied from the current esp, and eip
            // moves by 2, the first offset in getPositions.
            final int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040284);
            cpu.ebx = ebx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(protectedModeException);
            return count;
        }
        final Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        final int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040280);
        final int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, secondAddress);
        } catch (ProcessorException protectedModeException) {
            final int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // firstValue was loaded before this fault, so edx still receives it. ecx takes
            // cpu.eax, and eip moves by 10.
            final int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
            final int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040280);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 10;
            cpu.handleProtectedModeException(protectedModeException);
            return count;
        }
        final Segment ss = cpu.ss;
        final int oldEsp = cpu.esp;
        // The return address is cpu.eip plus 20, the full block length. It is written at ss:oldEsp
        // and combined with the immediate -513 to get the call target.
        final int address = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        final int eax2;
        final int ecx2;
        final int edx2;
        final int ebx2;
        final int esp;
        final int eip;
        try {
            // The stack write runs first in the try. If it throws, none of the register locals are
            // assigned, so the catch recomputes them from secondValue, firstValue and oldEsp.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, oldEsp, address);
            eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue);
            // cpu.eax has not been written yet, so ecx receives the entry eax, not secondValue,
            // even though eax2 is computed first.
            ecx2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            edx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
            // ebx takes oldEsp, captured before esp_nef_CALL_O32_A32_ss_esp gives the stack
            // pointer after the call.
            ebx2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(oldEsp));
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, oldEsp);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, address, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-513));
        } catch (ProcessorException protectedModeException) {
            // When the call step fails, eip moves by 15 and eax through ebx are written, but esp
            // is left at its entry value.
            final int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue);
            final int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            final int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstValue);
            final int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(oldEsp));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(protectedModeException);
            return count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers change only after all three steps succeed. Before this, cpu is touched only by
        // the stack write inside the call step.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ebx = ebx2;
        cpu.edx = edx2;
        cpu.ecx = ecx2;
        cpu.eax = eax2;
        return count;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // These 20 entries pair index by index with getPositions.
        return new int[]{240, 200, 14, 229, 8668, 169, 209, 0, 152, 205, 14, 229, 8664, 169, 155, 0, 2, 255, -513, 472};
    }

    public int[] getPositions() {
        // The offsets are 2, 8, 10, 15 and 20; the three fault paths advance eip by 2, 10 and 15.
        return new int[]{2, 2, 8, 8, 8, 8, 8, 8, 10, 10, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20};
    }
}
