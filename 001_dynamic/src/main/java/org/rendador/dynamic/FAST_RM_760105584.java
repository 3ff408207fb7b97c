/*
 * Runs a fixed sequence of twelve x86 instructions in real mode as one block by chaining helper
 * calls from RealModeUCodeStaticMethods, holding every register result in locals until the end.
 * Each helper call that can throw ProcessorException has its own handler, which writes back only
 * the locals that earlier steps produced, advances eip to that step, passes the exception to
 * handleRealModeException and returns. On success all registers are committed at once and eip is
 * taken from the final RET step. The remaining methods describe the same block: its byte length,
 * instruction count, microcode list and the byte position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_760105584 extends RealModeTemplateBlock {

    // On a fault, each handler commits the registers updated so far and moves eip to the faulting instruction.
    public int execute(Processor processor) {
        // SS is read once into tmp_seg, and every push, pop, RET and SS-load step below uses this
        // same reference.
        Segment tmp_seg = processor.ss;
        int ebp_in = processor.ebp;
        // Inputs are read before the first try, so a fault on the first write leaves every
        // register as it was.
        int reg0_ebp_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp_in);
        int reg0_esp_1 = processor.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tmp_seg, reg0_ebp_0, reg0_esp_1);
        } catch (ProcessorException e) {
            // A fault at the very first step commits nothing and keeps eip at the start of the
            // block.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return 12;
        }
        int ebx_in = processor.ebx;
        int reg0_ebx_3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_in);
        int esp_esp_4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg0_esp_1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tmp_seg, reg0_ebx_3, esp_esp_4);
        } catch (ProcessorException e) {
            // The BP committed here comes from the stack pointer after the first push step
            // (esp_esp_4), so this handler stores both BP and that stack pointer.
            processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp_in, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_esp_4));
            processor.esp = esp_esp_4;
            processor.eip += 3;
            processor.handleRealModeException(e);
            return 12;
        }
        Segment ds_seg = processor.ds;
        int esp_esp_5;
        try {
            // esp_esp_5 is assigned inside the argument list, and Java does not treat it as
            // definitely assigned in the catch, so the handler recomputes the same value from
            // esp_esp_4.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tmp_seg, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds_seg), esp_esp_5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_4));
        } catch (ProcessorException e) {
            int esp_pushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_4);
            processor.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp_in, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_esp_4));
            processor.esp = esp_pushed;
            processor.eip += 4;
            processor.handleRealModeException(e);
            return 12;
        }
        Segment ss_seg_7 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tmp_seg);
        // Every later handler commits ebp_bp_6, so it has to exist before the first memory read.
        int ebp_bp_6 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp_in, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_esp_4));
        // The stack read address is built from the new BP plus immediate 4 and passed through the
        // 16-bit mask helper; the read at 80 uses 6 instead.
        int addr0_8 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp_bp_6), 4));
        int word_9;
        try {
            word_9 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ss_seg_7, addr0_8);
        } catch (ProcessorException e) {
            int esp_pushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_5);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp_bp_6), 4));
            processor.ebp = ebp_bp_6;
            processor.esp = esp_pushed;
            processor.eip += 5;
            processor.handleRealModeException(e);
            return 12;
        }
        // The loaded word is merged into the old eax, and later handlers from the DS store onward
        // commit this eax_ax_10.
        int eax_ax_10 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, word_9);
        int reg0_ax_7 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_ax_10);
        Segment tmp_seg0_8;
        try {
            // The DS store can throw, so its handler commits eax but still leaves processor.ds
            // untouched.
            tmp_seg0_8 = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(reg0_ax_7, ds_seg);
        } catch (ProcessorException e) {
            int esp_pushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_5);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ebp = ebp_bp_6;
            processor.esp = esp_pushed;
            processor.eax = eax_ax_10;
            processor.eip += 8;
            processor.handleRealModeException(e);
            return 12;
        }
        Segment ss_seg_11 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(tmp_seg);
        // Unlike 51, this address chain starts from the return value of addr0_nef_MEM_RESET()
        // rather than from 0.
        int addr0_12 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp_bp_6), 6));
        int word_13;
        try {
            word_13 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ss_seg_11, addr0_12);
        } catch (ProcessorException e) {
            int esp_pushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_5);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp_bp_6), 6));
            processor.ds = tmp_seg0_8;
            processor.ebp = ebp_bp_6;
            processor.esp = esp_pushed;
            processor.eax = eax_ax_10;
            processor.eip += 10;
            processor.handleRealModeException(e);
            return 12;
        }
        // The byte read below goes through the segment derived from the DS value stored at 68, not
        // the original ds_seg.
        Segment ds_seg_14 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmp_seg0_8);
        // BX gets the word read at 80 and supplies the address for the byte load, so processor.ebx
        // is committed from here on.
        int reg0_bx_9 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_in, word_13);
        int addr0_15 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_bx_9));
        int reg0_al_10;
        try {
            reg0_al_10 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds_seg_14, addr0_15);
        } catch (ProcessorException e) {
            int esp_pushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_5);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg0_bx_9));
            processor.ds = tmp_seg0_8;
            processor.ebp = ebp_bp_6;
            processor.esp = esp_pushed;
            processor.ebx = reg0_bx_9;
            processor.eax = eax_ax_10;
            processor.eip += 13;
            processor.handleRealModeException(e);
            return 12;
        }
        // The pops start from the stack pointer one PUSH step past esp_esp_5; a handler for a
        // failed pop commits the stack pointer the pop was reading from.
        int esp_esp_16 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_esp_5);
        Segment tmp_seg0_11;
        try {
            tmp_seg0_11 = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(tmp_seg, esp_esp_16), tmp_seg0_8);
        } catch (ProcessorException e) {
            // AL is merged into eax only in handlers reached after the byte load succeeded, from
            // the saved eax_ax_10 and reg0_al_10.
            int eax_al = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_ax_10, reg0_al_10);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ds = tmp_seg0_8;
            processor.ebp = ebp_bp_6;
            processor.esp = esp_esp_16;
            processor.ebx = reg0_bx_9;
            processor.eax = eax_al;
            processor.eip += 15;
            processor.handleRealModeException(e);
            return 12;
        }
        // After each pop the stack pointer moves on through the POP and STORE1 helpers before the
        // next pop reads it.
        int reg1_esp_13 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_esp_16));
        int popped_bx_17;
        try {
            popped_bx_17 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(tmp_seg, reg1_esp_13);
        } catch (ProcessorException e) {
            int eax_al = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_ax_10, reg0_al_10);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // From this handler on, ds is the value produced by the pop at 116 rather than
            // tmp_seg0_8.
            processor.ds = tmp_seg0_11;
            processor.ebp = ebp_bp_6;
            processor.esp = reg1_esp_13;
            processor.ebx = reg0_bx_9;
            processor.eax = eax_al;
            processor.eip += 16;
            processor.handleRealModeException(e);
            return 12;
        }
        int reg1_esp_18 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg1_esp_13));
        int popped_bp_19;
        try {
            popped_bp_19 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(tmp_seg, reg1_esp_18);
        } catch (ProcessorException e) {
            int eax_al = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_ax_10, reg0_al_10);
            // popped_bx_17 is committed here because the BX pop at 132 finished before the BP pop
            // failed.
            int ebx_popped = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(reg0_bx_9, popped_bx_17);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ds = tmp_seg0_11;
            processor.ebp = ebp_bp_6;
            processor.esp = reg1_esp_18;
            processor.ebx = ebx_popped;
            processor.eax = eax_al;
            processor.eip += 17;
            processor.handleRealModeException(e);
            return 12;
        }
        int reg1_esp_20 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg1_esp_18));
        int eip_ret_21;
        try {
            // The RET step reads the return address through tmp_seg at reg1_esp_20; on success it
            // replaces eip outright instead of adding an offset.
            eip_ret_21 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(tmp_seg, reg1_esp_20);
        } catch (ProcessorException e) {
            int eax_al = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_ax_10, reg0_al_10);
            int ebx_popped = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(reg0_bx_9, popped_bx_17);
            // Only this last handler commits the popped BP, since only here did the pop at 148
            // succeed.
            int ebp_popped = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp_bp_6, popped_bp_19);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.ds = tmp_seg0_11;
            processor.ebp = ebp_popped;
            processor.esp = reg1_esp_20;
            processor.ebx = ebx_popped;
            processor.eax = eax_al;
            processor.eip += 18;
            processor.handleRealModeException(e);
            return 12;
        }
        // The success path commits the same set of registers as the handler at 167, plus the stack
        // pointer after RET and the new eip.
        int eax_al_22 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_ax_10, reg0_al_10);
        int ebx_bx_23 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(reg0_bx_9, popped_bx_17);
        int esp_esp_24 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(reg1_esp_20);
        int ebp_bp_25 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp_bp_6, popped_bp_19);
        // addr0_nef_MEM_RESET() is called before committing, as in each handler from the DS store
        // onward.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.ds = tmp_seg0_11;
        processor.eip = eip_ret_21;
        processor.ebp = ebp_bp_25;
        processor.esp = esp_esp_24;
        processor.ebx = ebx_bx_23;
        processor.eax = eax_al_22;
        return 12;
    }

    /**
     * 19 bytes, equal to the last entry of getPositions.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * 12 instructions, the value execute returns on every path, faulting or not.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * 43 entries, one for each entry of getPositions at the same index.
     */
    public int[] getMicrocodes() {
        return new int[]{31, 4, 19, 17, 25, 4, 51, 4, 5, 7, 3, 4, 1, 9, 12, 0, 6, 37, 5, 7, 3, 6, 1, 9, 15, 0, 14, 18, 1, 22, 24, 0, 11, 37, 10, 11, 15, 10, 11, 17, 10, 2, 32};
    }

    /**
     * Positions never decrease; the handler eip offsets from 3 through 18 all appear in this list,
     * and the final 19 is the block length.
     */
    public int[] getPositions() {
        return new int[]{1, 1, 3, 3, 4, 4, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 13, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 15, 16, 16, 16, 17, 17, 17, 18, 18, 18, 19, 19};
    }

    /**
     * Prints toString, then one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] uops = getMicrocodes();
        for (int i = 0; i < uops.length; i++) {
            sb.append(i).append(": ").append(uops[i]).append('\n');
        }
        return sb.toString();
    }
}
