/*
 * Runs a fixed, 27-byte run of eleven protected-mode x86 instructions as one block. It reads a
 * word from the ebp-based frame and pushes it, builds a value in AX and stores it and DS into the
 * frame, pushes seven words, and ends with a call. EAX and ESP are kept in locals and written to
 * cpu only when the block completes or a step faults. Each fault handler commits the state reached
 * before the faulting instruction, moves eip to that instruction's byte offset, hands the
 * exception to cpu.handleProtectedModeException and returns 11. The getters describe the same
 * block: its byte length, its instruction count, and parallel microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_374306 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns 11, whether the block completes or a step faults. The block never assigns
     * cpu.ss, cpu.ds, cpu.cs or cpu.ebp, so the locals read from them stay valid throughout.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The first operand address is built from ebp and displacement -2. It is built before the
        // try, so ebp is already in hand if the read faults.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
        int esp;
        try {
            // Both the read and the first stack write happen before any cpu field is assigned, so
            // a fault here leaves the processor exactly as the block found it.
            int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            esp = cpu.esp;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, value, esp);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
            // Offset 0 means the first instruction faulted. Eip stays at the block's start, and
            // neither esp nor eax is written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -6));
        // The new EAX value is built from cpu.eax and the immediate and held in a local. Cpu.eax
        // is only written at the final commit or in a fault handler.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2812));
        int axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, axValue);
        } catch (ProcessorException e) {
            // The store starts at byte 6. The first push has already completed, so its resulting
            // esp and the loaded eax are committed before the exception is handled.
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -6));
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        // ds is read once and feeds both the frame store at ebp-4 and the push that follows.
        Segment ds = cpu.ds;
        try {
            int dsValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss),
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -4)), dsValue);
        } catch (ProcessorException e) {
            // Offset 9 is where the DS store begins. The state committed is the same as in the
            // previous handler, because that store changes no register.
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        // each push writes at the stack pointer left by the previous one
        int espAfterPush1;
        try {
            int dsValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            // Each memorywrite push receives the stack pointer as it stood before that push, and
            // the matching esp_nef call gives the value after it. espAfterPush1 is the stack
            // pointer after the first push.
            espAfterPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dsValue, espAfterPush1);
        } catch (ProcessorException e) {
            // The value is recomputed from esp rather than read from espAfterPush1. Java does not
            // treat a variable assigned inside the try as definitely assigned in its catch.
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        int pushedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // This is computed outside the try, so the handler below can commit espAfterPush2 directly
        // without recomputing it.
        int espAfterPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, espAfterPush2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = espAfterPush2;
            cpu.eax = eax;
            // Offsets 12, 13 and 14 show that the DS and AX pushes each take one byte.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The operand address is built from ebp and displacement -20, a slot below the frame base.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -20));
        int espAfterPush3;
        try {
            int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // The frame read comes before the stack pointer is advanced. A read fault and a write
            // fault are handled alike: esp is committed as it stood after the previous push.
            espAfterPush3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush2);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, value, espAfterPush3);
        } catch (ProcessorException e) {
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -20));
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The positive displacements 8 here and 6 below read words above ebp, unlike the negative
        // ones used earlier.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 8));
        int espAfterPush4;
        try {
            int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            espAfterPush4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush3);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, value, espAfterPush4);
        } catch (ProcessorException e) {
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 8));
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            // Offset 17 is where this three-byte push begins: the previous push ran from 14 to 17,
            // and this one runs from 17 to 20.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));
        int espAfterPush5;
        try {
            int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            espAfterPush5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush4);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, value, espAfterPush5);
        } catch (ProcessorException e) {
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        Segment cs = cpu.cs;
        int espAfterPush6;
        try {
            // The code segment's value is pushed just before the call, so it sits directly above
            // the return address on the stack.
            int csValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs);
            espAfterPush6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush5);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, csValue, espAfterPush6);
        } catch (ProcessorException e) {
            int restoredEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush5);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = restoredEsp;
            cpu.eax = eax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 11;
        } 
        int espAfterPush7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush6);
        // The return address is derived from cpu.eip and 27, the block's full length, so it points
        // at the first byte after the closing call.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 27);
        int newEsp;
        int newEip;
        try {
            // The return-address write happens before the new esp and eip are computed. If any of
            // the three steps faults, cpu.esp is left at espAfterPush7.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterPush7, nextEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, espAfterPush7);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65239));
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = espAfterPush7;
            cpu.eax = eax;
            // The call begins at byte 24 and is 3 bytes long (24 + 3 = 27, the block length).
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return 11;
        } 

        // This is the commit: eip, esp and eax are written together, only after every step has
        // succeeded.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = eax;
        return 11;
    }

    public int getX86Length() 
    {
        return 27;
    }

    public int getX86Count() 
    {
        // This is the count returned by every path through execute.
        return 11;
    }

    public int[] getMicrocodes() 
    {
        return new int[] { 5,7,3,-2,1,9,4,0,13,2812,12,6,5,7,3,-6,1,21,0,51,5,7,3,-4,1,21,0,51,4,6,4,5,7,3,-20,1,9,4,0,5,7,3,8,1,9,4,0,5,7,3,6,1,9,4,0,171,4,2,13,65239,28 };
    }

    public int[] getPositions() 
    {
        // There is one entry per microcode, 61 in each array. Each entry is the byte offset where
        // that microcode's instruction ends; for example, indices 0–7 all hold 3 for the first
        // instruction. The fault handlers advance eip by the previous end offset.
        return new int[] { 3,3,3,3,3,3,3,3,6,6,6,9,9,9,9,9,9,9,9,12,12,12,12,12,12,12,12,13,13,14,14,17,17,17,17,17,17,17,17,20,20,20,20,20,20,20,20,23,23,23,23,23,23,23,23,24,24,27,27,27,27 };
    }

    /**
     * Produces toString() followed by one "index: value" line per microcode, starting with "0: 5".
     */
    public String getDisplayString() 
    {
        StringBuilder temp = new StringBuilder();
        temp.append(toString());
        temp.append('\n');
        int[] microcode = this.getMicrocodes();
        for (int i = 0; i < microcode.length; i++) 
        {
            temp.append(i);
            temp.append(": ");
            temp.append(microcode[i]);
            temp.append('\n');
        }
        return temp.toString();
    }
}
