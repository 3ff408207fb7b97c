/*
 * Executes a fixed run of five real-mode x86 instructions as one straight-line Java block: two
 * immediate word pushes, two pushes of words read from the stack segment at BP-relative offsets,
 * and a near call. The working stack pointer is kept in a local and eip is only read, so the
 * processor's esp and eip are written back only at the end or inside a fault handler. The
 * microcode and position arrays describe the same sequence as data, with positions marking the
 * byte offset reached by each instruction's entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1264235088 extends RealModeTemplateBlock {
    /**
     * Returns 5 on the normal path and on every fault path; on a fault, eip is advanced by the
     * faulting instruction's byte offset and esp is set from the local pointer before
     * handleRealModeException runs.
     */
    public int execute(Processor cpu) {
        int x86count = 5;
        int reg0, reg1, reg2, reg3;
        
        // Every push and the call write through ss, so the segment is read once here and reused
        // for all of them.
        Segment seg0 = cpu.ss;
        Segment seg1;
        
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4);
        reg1 = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, reg1);
        } catch (ProcessorException e) {
            // The first instruction faulted, so eip advances by 0 and esp was never changed.
            cpu.eip += 0;
        
            cpu.handleRealModeException(e);
            return x86count;
        }
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3848);
        reg1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, reg1);
        } catch (ProcessorException e) {
            // Offset 2 is where the second push starts, after the two-byte first push; the pointer
            // already adjusted in reg1 is committed.
            cpu.esp = reg1;
            cpu.eip += 2;
        
            cpu.handleRealModeException(e);
            return x86count;
        }
        seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0);
        reg3 = cpu.ebp;
        // The source address is BP plus the displacement 6, passed through the MASK16 helper and
        // read as a word through the SS copy in seg1.
        reg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, reg3);
        reg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg2, 6);
        reg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg2);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, reg2);
        
            reg2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, reg2);
        } catch (ProcessorException e) {
            // The pointer is rebuilt from reg1 because, if the load faults, reg2 still holds the
            // address rather than the adjusted pointer.
            reg2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
            // address is recomputed but its value is not needed here
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, reg3), 6));
            cpu.esp = reg2;
            cpu.eip += 5;
        
            cpu.handleRealModeException(e);
            return x86count;
        }
        // The pointer used by this push becomes the base for the next one.
        reg1 = reg2;
        seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0);
        reg2 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        reg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(reg2, reg3);
        reg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg2, 4);
        reg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg2);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, reg2);
        
            reg2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, reg0, reg2);
        } catch (ProcessorException e) {
            reg2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
            // address is recomputed but its value is not needed here
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg3), 4));
            cpu.esp = reg2;
            // Offset 8 is where the fourth instruction starts; each BP-based push is three bytes
            // (2 + 3 + 3).
            cpu.eip += 8;
        
            cpu.handleRealModeException(e);
            return x86count;
        }
        reg1 = reg2;
        reg1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
        // The return address is eip plus the block's full 14 bytes, which is the byte after the
        // call, and it is the value the call writes to the stack.
        reg3 = cpu.eip;
        reg3 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(reg3, 14);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, reg1, reg3);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = reg1;
            // Offset 11 is where the three-byte call starts.
            cpu.eip += 11;
        
            cpu.handleRealModeException(e);
            return x86count;
        }
        reg1 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(reg1);
        reg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(49667);
        // The new eip comes from the return address in reg3 and the displacement 49667 through the
        // CALL helper.
        reg3 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(reg3, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip and esp are committed only here, after every memory write has succeeded.
        cpu.eip = reg3;
        cpu.esp = reg1;
        return x86count;
    }
    
    public int getX86Length() {
        // 2 + 3 + 3 + 3 + 3 = 14, the same length used for the return address.
        return 14;
    }
    
    public int getX86Count() {
        return 5;
    }
    
    public int[] getMicrocodes() {
        // Twenty-six entries, parallel to getPositions; the two immediates used by execute, 3848
        // and 49667, appear at indices 4 and 24.
        int[] microcodes = new int[26];
        microcodes[0] = 13;
        microcodes[1] = 4;
        microcodes[2] = 4;
        microcodes[3] = 13;
        microcodes[4] = 3848;
        microcodes[5] = 4;
        microcodes[6] = 5;
        microcodes[7] = 7;
        microcodes[8] = 3;
        microcodes[9] = 6;
        microcodes[10] = 1;
        microcodes[11] = 9;
        microcodes[12] = 4;
        microcodes[13] = 0;
        microcodes[14] = 5;
        microcodes[15] = 7;
        microcodes[16] = 3;
        microcodes[17] = 4;
        microcodes[18] = 1;
        microcodes[19] = 9;
        microcodes[20] = 4;
        microcodes[21] = 0;
        microcodes[22] = 2;
        microcodes[23] = 13;
        microcodes[24] = 49667;
        microcodes[25] = 28;
        return microcodes;
    }
    
    public int[] getPositions() {
        // Entries come in groups of 3, 3, 8, 8 and 4 that end at offsets 2, 5, 8, 11 and 14, which
        // match the eip increments the fault handlers use for the following instruction.
        int[] positions = new int[26];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 11;
        positions[21] = 11;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        return positions;
    }
    
    public String getDisplayString() {
        // Writes the block's toString, then one "index: value" line per microcode.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
