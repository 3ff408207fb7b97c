/*
 * Runs four real-mode instructions against a Processor: it stores AX as a word at DS offset 826,
 * pushes AX, sets AH to -126, and raises interrupt 42 through the IDTR. Each step that touches
 * memory has its own try block. Registers are written back to the Processor only after every write
 * has succeeded. A fault commits just the effects of the instructions before it, sets eip to the
 * faulting instruction, and hands the exception to the Processor. The other methods describe the
 * same block: 8 bytes, 4 instructions, and a microcode list with a position for each entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_749927785 extends RealModeTemplateBlock {

    /**
     * Returns 4, the same value getX86Count reports, on the normal path and on every exception
     * path, so the caller gets the same value either way.
     */
    public int execute(Processor repref) {
        int repipdelta = 4;
        Segment temp0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(repref.ds);
        int a1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 826));
        // eax is read once here. The store, the push and the AH update all use this entry value.
        int eax = repref.eax;
        int temp1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp0, a1, temp1);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 826));
            // A fault in the first instruction leaves eip at the block start (offset 0). No
            // register has changed yet, so nothing has to be committed before the handler runs.
            repref.eip += 0;
            repref.handleRealModeException(e);
            return repipdelta;
        }
        // a2 keeps the entry esp because both the interrupt step and its fault path derive new
        // stack pointers from it.
        Segment seg0 = repref.ss;
        int temp2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int a2 = repref.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, temp2, a2);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The push begins at byte offset 3, after the 3-byte store. esp keeps its entry value
            // because the push did not complete, and the word already stored at offset 826 stays
            // in memory.
            repref.eip += 3;
            repref.handleRealModeException(e);
            return repipdelta;
        }
        Segment idtr = repref.idtr;
        int temp3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(42);
        int address3;
        int temp4;
        Segment seg1;
        try {
            // The vector lookup, the stack-pointer step for the earlier push, the new CS and the
            // frame write can all throw, so they share one try block. temp4, the stack pointer
            // after the AX push, is where the interrupt frame is built.
            address3 = RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(idtr, temp3);
            temp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(a2);
            seg1 = RealModeUCodeStaticMethods.cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(idtr, temp3, seg0, temp4, repref.cs);
            // Each flag is turned into 0 or 1 for the frame; IOPL is passed as its integer level.
            int eflag_carry = repref.getCarryFlag() ? 1 : 0;
            int eflag_parity = repref.getParityFlag() ? 1 : 0;
            int eflag_acarry = repref.getAuxiliaryCarryFlag() ? 1 : 0;
            int eflag_zero = repref.getZeroFlag() ? 1 : 0;
            int eflag_sign = repref.getSignFlag() ? 1 : 0;
            int eflag_trap = repref.eflagsTrap ? 1 : 0;
            int eflag_intf = repref.eflagsInterruptEnable ? 1 : 0;
            int eflag_dir = repref.eflagsDirection ? 1 : 0;
            int eflag_over = repref.getOverflowFlag() ? 1 : 0;
            int eflag_iopl = repref.eflagsIOPrivilegeLevel;
            int eflag_nt = repref.eflagsNestedTask ? 1 : 0;
            // The pushed return address is derived from eip and the full block length 8, so the
            // interrupt returns past this whole block rather than to the interrupt instruction.
            RealModeUCodeStaticMethods.memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(repref.eip, 8), temp4, seg0, eflag_carry, eflag_parity, eflag_acarry, eflag_zero, eflag_sign, eflag_trap, eflag_intf, eflag_dir, eflag_over, eflag_iopl, eflag_nt);
        } catch (ProcessorException e) {
            // On a fault in the interrupt at offset 6, the two instructions before it are
            // committed: esp after the AX push, and eax with AH replaced by -126. eip then points
            // at the interrupt itself.
            int temp5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-126));
            int address2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(a2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            repref.esp = address2;
            repref.eax = temp5;
            repref.eip += 6;
            repref.handleRealModeException(e);
            return repipdelta;
        }
        // These values are computed only once every memory write has succeeded, so the Processor
        // is never left half updated on the normal path.
        int temp5 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-126));
        int address2 = RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(temp4);
        // The trap, interrupt-enable and alignment-check values come from helpers that take no
        // arguments, so they do not depend on the flags read above.
        boolean temp6 = RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
        boolean temp7 = RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
        boolean temp8 = RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        repref.cs = seg1;
        repref.eflagsAlignmentCheck = temp8;
        repref.eflagsInterruptEnable = temp7;
        // eflagsInterruptEnableSoon gets the same value as eflagsInterruptEnable.
        repref.eflagsInterruptEnableSoon = temp7;
        repref.eflagsTrap = temp6;
        // eip becomes the handler address from the IDTR lookup; the return address exists only in
        // the frame on the stack.
        repref.eip = address3;
        repref.esp = address2;
        repref.eax = temp5;
        return repipdelta;
    }

    /**
     * Matches the 8 used for the pushed return address and the last value in getPositions.
     */
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // The immediates that execute uses, 826, -126 and 42, sit at indexes 3, 10 and 14.
        int[] microcodes = new int[16];
        microcodes[0] = 6;
        microcodes[1] = 14;
        microcodes[2] = 49;
        microcodes[3] = 826;
        microcodes[4] = 1;
        microcodes[5] = 21;
        microcodes[6] = 0;
        microcodes[7] = 6;
        microcodes[8] = 4;
        microcodes[9] = 8;
        microcodes[10] = -126;
        microcodes[11] = 60;
        microcodes[12] = 2;
        microcodes[13] = 8;
        microcodes[14] = 42;
        microcodes[15] = 100;
        return microcodes;
    }

    public int[] getPositions() {
        // Holds one entry per microcode, 16 in all. The values never decrease and end at 8, the
        // block length.
        int[] positions = new int[16];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        return positions;
    }

    public String getDisplayString() {
        // The output is toString() followed by one "index: value" line per microcode: 17 lines for
        // the 16 entries.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(microcodes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
