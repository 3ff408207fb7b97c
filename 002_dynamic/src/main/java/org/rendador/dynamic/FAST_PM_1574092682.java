/*
 * Runs a fixed run of nine instructions, 19 bytes long, against a Processor in one call: two stack
 * pushes with a copy of SP into BP between them, four word loads through BP and BX, a push of CS
 * and a near call. execute copies registers into locals and threads each new value through the
 * static helpers. It writes everything back to proc only at the end, setting eip to the call
 * target. Each memory access has its own try block, and getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1574092682 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, the same count as getX86Count, whether the run finished or a fault
     * stopped it partway.
     */
    public int execute(Processor proc)
    {
        // Registers are held in locals and written back only at the end; each exception
        // path writes back the state reached before the faulting instruction.
        Segment temp_seg_0 = proc.ss;
        int ebp = proc.ebp;
        int temp_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = proc.esp;
        try {
            // The first push writes at the incoming esp, and the stack pointer after that push is
            // computed only afterwards, as esp_push_0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_seg_0, temp_0, esp);
        } catch(ProcessorException e0) {
            // Adding 0 leaves eip at the block start, because no instruction has finished when the
            // first push fails.
            proc.eip += 0;
            proc.handleProtectedModeException(e0);
            return 9;
        }
        int ebx = proc.ebx;
        int temp_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        int esp_push_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_seg_0, temp_1, esp_push_0);
        } catch(ProcessorException e1) {
            // Push BP and the copy of SP into BP have finished, so BP takes the stack pointer
            // after the first push and eip moves 3 bytes, to the start of the failed push.
            proc.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_push_0));
            proc.esp = esp_push_0;
            proc.eip += 3;
            proc.handleProtectedModeException(e1);
            return 9;
        }
        // BP-based addresses go through SS here and again for the later load at BP plus 8, while
        // the BX-based loads go through DS.
        Segment temp_seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(temp_seg_0);
        // BP gets the stack pointer as it stood after the first push, before BX was pushed, so the
        // offsets 6 and 8 below are taken from that point.
        int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_push_0));
        int temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, new_ebp), 6));
        int temp_reg_0;
        try {
            temp_reg_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg_1, temp_2);
        } catch(ProcessorException e2) {
            // The push of BX has finished when this load fails, so the stack pointer after it is
            // recomputed and committed along with the new BP.
            int esp_push_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, new_ebp), 6));
            proc.ebp = new_ebp;
            proc.esp = esp_push_1;
            proc.eip += 4;
            proc.handleProtectedModeException(e2);
            return 9;
        }
        int temp_3 = temp_reg_0;
        Segment ds = proc.ds;
        Segment temp_seg_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The loaded word goes straight into BX, and the next two loads address memory from this
        // new BX, not the incoming one.
        int new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, temp_3);
        int temp_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), new_ebx));
        int temp_reg_1;
        try {
            temp_reg_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg_2, temp_4);
        } catch(ProcessorException e3) {
            int esp_push_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), new_ebx));
            proc.ebp = new_ebp;
            proc.esp = esp_push_1;
            proc.ebx = new_ebx;
            proc.eip += 7;
            proc.handleProtectedModeException(e3);
            return 9;
        }
        // The word read at BX stays in temp_5 and reaches AX only at the final write-back or in a
        // later fault handler.
        int temp_5 = temp_reg_1;
        Segment temp_seg_3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int temp_6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), new_ebx), 2));
        int temp_reg_2;
        try {
            temp_reg_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg_3, temp_6);
        } catch(ProcessorException e4) {
            // AX is committed because its load finished before this one failed; DX has not been
            // loaded yet, so proc.edx is left as it was.
            int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, temp_5);
            int esp_push_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), new_ebx), 2));
            proc.ebp = new_ebp;
            proc.esp = esp_push_1;
            proc.ebx = new_ebx;
            proc.eax = new_eax;
            proc.eip += 9;
            proc.handleProtectedModeException(e4);
            return 9;
        }
        int temp_7 = temp_reg_2;
        Segment temp_seg_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(temp_seg_0);
        // This address is built from the new BP plus 8 and read through SS.
        int temp_8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), new_ebp), 8));
        int temp_reg_3;
        try {
            temp_reg_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg_4, temp_8);
        } catch(ProcessorException e5) {
            int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, temp_5);
            int new_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, temp_7);
            int esp_push_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), new_ebp), 8));
            proc.ebp = new_ebp;
            proc.esp = esp_push_1;
            proc.ebx = new_ebx;
            proc.edx = new_edx;
            proc.eax = new_eax;
            proc.eip += 12;
            proc.handleProtectedModeException(e5);
            return 9;
        }
        int temp_9 = temp_reg_3;
        Segment temp_seg_5 = proc.cs;
        int esp_push_1;
        try {
            // esp_push_1 is assigned inside the argument list, so Java does not treat it as
            // definitely assigned in the catch; the handler therefore recomputes the same value as
            // esp_push_fault.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(temp_seg_0, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(temp_seg_5), esp_push_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_0));
        } catch(ProcessorException e6) {
            int new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, temp_5);
            int new_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx, temp_9);
            int new_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, temp_7);
            int esp_push_fault = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ebp = new_ebp;
            proc.esp = esp_push_fault;
            proc.ebx = new_ebx;
            proc.edx = new_edx;
            proc.ecx = new_ecx;
            proc.eax = new_eax;
            proc.eip += 15;
            proc.handleProtectedModeException(e6);
            return 9;
        }
        // The return address is written below the pushed CS, at the stack pointer after that push.
        int esp_push_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(temp_seg_0, esp_push_1);
        // The return address is the address just past the whole 19-byte block, the same length
        // getX86Length reports.
        int next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 19);
        int new_eax;
        int new_ecx;
        int new_edx;
        int call_esp;
        int call_eip;
        try {
            // If this write fails, CS has already been pushed, so the handler commits esp_push_2
            // and moves eip 16 bytes in, to the start of the call.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(temp_seg_0, esp_push_2, next_eip);
            new_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, temp_5);
            new_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx, temp_9);
            new_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, temp_7);
            call_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(temp_seg_0, esp_push_2);
            // The target comes from next_eip, the CS segment and the immediate word 65493.
            call_eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(temp_seg_5, next_eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65493));
        } catch(ProcessorException e7) {
            int fault_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, temp_5);
            int fault_ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(proc.ecx, temp_9);
            int fault_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, temp_7);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.ebp = new_ebp;
            proc.esp = esp_push_2;
            proc.ebx = new_ebx;
            proc.edx = fault_edx;
            proc.ecx = fault_ecx;
            proc.eax = fault_eax;
            proc.eip += 16;
            proc.handleProtectedModeException(e7);
            return 9;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success eip becomes the call target rather than advancing by the block length, and
        // esp is the value after the return address was pushed.
        proc.eip = call_eip;
        proc.ebp = new_ebp;
        proc.esp = call_esp;
        proc.ebx = new_ebx;
        proc.edx = new_edx;
        proc.ecx = new_ecx;
        proc.eax = new_eax;
        return 9;
    }

     /**
      * 19 is the last offset in getPositions and the length execute adds to eip to form the return
      * address.
      */
     public int getX86Length()
     {
         return 19;
     }

     public int getX86Count()
     {
         // getPositions holds nine distinct end offsets, 1, 3, 4, 7, 9, 12, 15, 16 and 19, one for
         // each instruction.
         return 9;
     }


    /**
     * Returns 21 pairs, the same number as getPositions, whose pairs line up with these by index.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            31,4,
    19,17,
    25,4,
    5,7,
    3,6,
    1,9,
    15,0,
    14,18,
    1,9,
    12,0,
    14,18,
    3,2,
    1,9,
    42,0,
    5,7,
    3,8,
    1,9,
    29,0,
    171,4,
    2,13,
    -43,28,
        };
    }

    /**
     * Each pair gives the end byte offset of the instruction its matching microcode pair belongs
     * to. The fault handlers in execute move eip by the end offset of the last finished
     * instruction; for example, the load at BX plus 2 fails after offset 9, so its handler adds 9.
     */
    public int[] getPositions()
    {
        return new int[] {
            1,1,
    3,3,
    4,4,
    7,7,
    7,7,
    7,7,
    7,7,
    9,9,
    9,9,
    9,9,
    12,12,
    12,12,
    12,12,
    12,12,
    15,15,
    15,15,
    15,15,
    15,15,
    16,16,
    19,19,
    19,19,
        };
    }
}
