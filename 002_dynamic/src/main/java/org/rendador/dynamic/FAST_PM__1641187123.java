/*
 * Runs one precompiled protected-mode block of eight x86 instructions covering 15 bytes: a push of
 * all general registers, pushes of DS, ES, FS and GS, a further stack adjustment, a copy of the
 * stack pointer into EBP, a direction-flag clear and a call. Registers are read into locals once,
 * each step threads the new stack pointer into the next, and the cpu fields are written back only
 * at the end or in the catch that handles a fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1641187123 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // startEip is kept so that a fault can set eip to the faulting instruction's byte offset
        // within the block.
        int startEip = cpu.eip;
        int edi = cpu.edi;
        int esi = cpu.esi;
        int eBP = cpu.ebp;
        int eBX = cpu.ebx;
        int eDX = cpu.edx;
        int ecx = cpu.ecx;
        int eAX = cpu.eax;
        Segment ss = cpu.ss;
        int eSP = cpu.esp;
        try {
            // A fault in the first instruction leaves esp at its entry value, so only eip is
            // reset, to offset 0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSHAD_A32_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(edi, esi, eBP, eBX, eDX, ecx, eAX, ss, eSP);
        } catch (ProcessorException e) {
            cpu.eip = (startEip + 0);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment ds = cpu.ds;
        int pushad_esp_nef;
        try {
            // Each segment push writes at the esp produced by the step before it and passes its
            // own new esp on to the next step.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), (pushad_esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, eSP)));
        } catch (ProcessorException e) {
            // Java does not treat an assignment made inside the try's argument list as definite in
            // the catch, so the value is computed again. esp is committed to the post-PUSHAD value
            // because that instruction finished before this one, at offset 1, faulted.
            cpu.esp = (pushad_esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, eSP));
            cpu.eip = (startEip + 1);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment es = cpu.es;
        int push_esp_nef;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es), (push_esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushad_esp_nef)));
        } catch (ProcessorException e) {
            cpu.esp = (push_esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushad_esp_nef));
            cpu.eip = (startEip + 2);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment fs = cpu.fs;
        int push_esp_nef_2;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_FS_fs(fs), (push_esp_nef_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_esp_nef)));
        } catch (ProcessorException e) {
            cpu.esp = (push_esp_nef_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_esp_nef));
            cpu.eip = (startEip + 3);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment gs = cpu.gs;
        int push_esp_nef_3;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_GS_gs(gs), (push_esp_nef_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_esp_nef_2)));
        } catch (ProcessorException e) {
            cpu.esp = (push_esp_nef_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_esp_nef_2));
            // The offset jumps from 3 to 5 because this instruction starts two bytes later; the
            // offsets used by these handlers appear among the values in getPositions.
            cpu.eip = (startEip + 5);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // This stack adjustment makes no memory write here, and its result feeds both the call's
        // return-address write and EBP.
        int push_esp_nef_4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_esp_nef_3);
        // The return address is the entry eip plus the full 15-byte length, since cpu.eip has not
        // been changed yet.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int call_esp_nef;
        int eBP_nef;
        int target;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, push_esp_nef_4, nextEip);
            call_esp_nef = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, push_esp_nef_4);
            // EBP receives the stack pointer as it was before the return address is pushed.
            eBP_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(push_esp_nef_4));
            target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(187369);
            target = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,nextEip,target);
        } catch (ProcessorException e) {
            // eBP_nef may be unassigned if the write failed, so it is recomputed. The EBP copy and
            // the flag clear come before the call at offset 10, so both are committed, and esp is
            // left as it was before the return-address push.
            eBP_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(push_esp_nef_4));
            cpu.eflagsDirection = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
            cpu.ebp = eBP_nef;
            cpu.esp = push_esp_nef_4;
            cpu.eip = (startEip + 10);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // The cpu registers change only here, after every memory write has succeeded.
        cpu.eflagsDirection = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
        cpu.eip = target;
        cpu.ebp = eBP_nef;
        cpu.esp = call_esp_nef;
        // Every exit path returns 8, the count that getX86Count reports.
        return 8;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 8;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
        	526,51,
        	514,67,
        	514,242,
        	514,243,
        	514,240,
        	257,109,
        	2,255,
        	-9239,
        	472,
        };
    }

    public int[] getPositions()
    {
        // There are 16 entries, one for each microcode; entry i holds the byte offset within the
        // 15-byte block that pairs with microcode i.
        return new int[] {  1, 2, 2, 3, 3, 5, 5, 7, 7, 9, 9, 10, 15, 15, 15, 15 };
    }
}
