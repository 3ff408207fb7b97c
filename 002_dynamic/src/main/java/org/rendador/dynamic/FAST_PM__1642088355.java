/*
 * Executes a precompiled protected-mode block of eight x86 instructions spanning 15 bytes: a push
 * of all general registers, then pushes of DS, ES, FS and GS, then a stack adjustment, then a move
 * of the stack pointer into EBP, then a direction-flag clear, and finally a call to a target
 * derived from an immediate. State lives in locals until the block completes. Any fault restores
 * the cpu fields to where the last completed instruction left them and then hands off to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1642088355 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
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
        // If the first instruction faults, nothing has committed, so eip goes back to offset 0 and
        // no register is written.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSHAD_A32_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(edi, esi, eBP, eBX, eDX, ecx, eAX, ss, eSP);
        } catch (ProcessorException e) {
            cpu.eip = (startEip + 0);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment ds = cpu.ds;
        int pushad_nef;
        try {
            // The segment value is loaded right before its own push, and the esp returned by the
            // PUSHAD step becomes the address of this write.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds), (pushad_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, eSP)));
        } catch (ProcessorException e) {
            // The catch recomputes pushad_nef because Java's definite-assignment rules do not
            // carry the in-argument assignment into the catch.
            cpu.esp = (pushad_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSHAD_A32_ss_esp(ss, eSP));
            cpu.eip = (startEip + 1);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment es = cpu.es;
        int push_nef;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es), (push_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushad_nef)));
        } catch (ProcessorException e) {
            // Each segment fault commits the esp of the last completed push and sets eip to the
            // offset where the faulting instruction begins.
            cpu.esp = (push_nef = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, pushad_nef));
            cpu.eip = (startEip + 2);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment fs = cpu.fs;
        int push_nef_2;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_FS_fs(fs), (push_nef_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_nef)));
        } catch (ProcessorException e) {
            cpu.esp = (push_nef_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_nef));
            cpu.eip = (startEip + 3);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        Segment gs = cpu.gs;
        int push_nef_3;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_GS_gs(gs), (push_nef_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_nef_2)));
        } catch (ProcessorException e) {
            cpu.esp = (push_nef_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_nef_2));
            cpu.eip = (startEip + 5);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // This adjustment is chained from the GS push, but no write is made for it in this block.
        int push_nef_4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, push_nef_3);
        // nextEip is the address just past all 15 bytes, and it is pushed as the return address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int call_nef;
        int eBP_nef;
        int target;
        try {
            // The return-address write is the only step here that can fault before call_nef,
            // eBP_nef and target are assigned.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, push_nef_4, nextEip);
            call_nef = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, push_nef_4);
            eBP_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(push_nef_4));
            // The immediate is loaded as reg0, and then it is combined with cs and nextEip to give
            // the new eip.
            target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(158297);
            target = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,nextEip,target);
        } catch (ProcessorException e) {
            // Instructions before offset 10 are treated as done, so EBP and the cleared direction
            // flag are committed, while esp keeps the value from before the return-address push.
            eBP_nef = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(push_nef_4));
            cpu.eflagsDirection = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
            cpu.ebp = eBP_nef;
            cpu.esp = push_nef_4;
            cpu.eip = (startEip + 10);
            cpu.handleProtectedModeException(e);
            return 8;
        }
        cpu.eflagsDirection = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
        cpu.eip = target;
        cpu.ebp = eBP_nef;
        // esp takes the value after the return-address push, while EBP keeps the value from before
        // it.
        cpu.esp = call_nef;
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
        // Holds 16 entries, in order, each paired with the getPositions entry at the same index.
        return new int[] {
        	526,51,
        	514,67,
        	514,242,
        	514,243,
        	514,240,
        	257,109,
        	2,255,
        	27225,
        	472,
        };
    }

    public int[] getPositions()
    {
        // Offsets never exceed 15, the value that getX86Length reports.
        return new int[] {  1, 2, 2, 3, 3, 5, 5, 7, 7, 9, 9, 10, 15, 15, 15, 15 };
    }
}
