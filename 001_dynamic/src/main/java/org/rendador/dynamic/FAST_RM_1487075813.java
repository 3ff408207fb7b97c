/*
 * Runs a fixed sequence of five real-mode x86 instructions directly against a Processor: it loads
 * the immediate 15 into AX, adds 4 to SP, pushes AX, pushes the word at BP-12 through SS, then
 * does a near call. execute keeps EAX, ESP and the ADD's inputs and result in locals and writes
 * them back to cpu only at an exit, deriving the six arithmetic flags from the ADD at that point.
 * Each of the three stack writes has its own catch that commits the state reached so far, moves
 * eip to the faulting instruction and passes the exception to the processor. The length, count,
 * microcode and position getters describe the same 13-byte block.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields; every value it reports is a constant, so all instances behave alike.
 */
public class FAST_RM_1487075813 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int eax = cpu.eax;
        int esp = cpu.esp;
        int ebp = cpu.ebp;
        // Every return, normal or fault, reports this count of 5, even when an instruction faulted
        // partway.
        int x86_count = 5;
        int data, data2, data3, data4, data5, data6, pushEsp;
        boolean flag1, flag2, flag3, flag4, flag5, flag6;
        Segment ss = cpu.ss;
        Segment ds;

        // eax and data both take the result of storing 15 into AX; data is the value the first
        // push writes.
        data = reg0_nef_LOAD0_AX_eax(eax = eax_nef_STORE0_AX_eax_reg0(eax, reg0_nef_LOAD0_IW_immediate(15)));
        // SP is updated at once, but the old SP (data3), the addend 4 (data4) and the sum (data2)
        // are kept because the flags are only derived from them at exit.
        esp = esp_nef_STORE0_SP_esp_reg0(esp, data2 = reg0_nef_ADD_reg0_reg1(data3 = reg0_nef_LOAD0_SP_esp(esp), data4 = reg1_nef_LOAD1_IW_immediate(4)));
        try {
            // A fault here leaves SP as set by the ADD, since the push's own decrement is not yet
            // applied.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, data, esp);
        } catch (ProcessorException e) {
            cpu.esp = esp;
            cpu.eax = eax;
            // Advancing eip by 6 places it at the faulting push, matching position value 6; the
            // flags are set before handleRealModeException so the handler sees the finished ADD.
            cpu.eip += 6;
            flag1 = cflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag2 = pflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag3 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5 = reg2_nef_ADD_reg0(data3));
            flag4 = zflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag5 = sflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag6 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5);
            cpu.setOverflowFlag(flag6);
            cpu.setSignFlag(flag5);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.handleRealModeException(e);
            return x86_count;
        }
        // The second push's operand is read through SS, at BP-12 passed through the MASK16 step.
        ds = seg0_nef_LOAD_SEG_SS_ss(ss);
        data6 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -12));
        try {
            // pushEsp is SP after the first push, and the second push writes below it.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ds, data6), pushEsp = esp_nef_PUSH_O16_A16_esp(esp));
        } catch (ProcessorException e) {
            // The first push succeeded, so SP is committed with one push decrement applied and eip
            // moves to offset 7, where the second push begins.
            cpu.esp = esp_nef_PUSH_O16_A16_esp(esp);
            cpu.eax = eax;
            cpu.eip += 7;
            flag1 = cflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag2 = pflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag3 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5 = reg2_nef_ADD_reg0(data3));
            flag4 = zflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag5 = sflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag6 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5);
            data6 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -12));
            cpu.setOverflowFlag(flag6);
            cpu.setSignFlag(flag5);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.handleRealModeException(e);
            return x86_count;
        }
        // esp now reflects both pushes.
        esp = esp_nef_PUSH_O16_A16_esp(pushEsp);
        // data6 is reused for the return address, derived from the current eip and the block's
        // full length of 13.
        data6 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        try {
            memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, data6);
        } catch (ProcessorException e) {
            // The call's stack write faulted, so eip goes to offset 10, the call itself, and esp
            // excludes the call's decrement.
            cpu.eip += 10;
            flag1 = cflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag2 = pflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag3 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5 = reg2_nef_ADD_reg0(data3));
            flag4 = zflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag5 = sflag_nef_ADD_O16_FLAGS_reg0(data2);
            flag6 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5);
            // MEM_RESET runs on this path and the normal exit, not on the two earlier fault paths.
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag6);
            cpu.setSignFlag(flag5);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.esp = esp;
            cpu.eax = eax;
            cpu.handleRealModeException(e);
            return x86_count;
        }
        // Applies the call's stack decrement only after its return-address write succeeded.
        esp = esp_nef_CALL_O16_A16_esp(esp);
        // eip is replaced, not incremented, using the return address and the immediate 14279.
        cpu.eip = eip_nef_CALL_O16_A16_eip_reg0(data6, reg0_nef_LOAD0_IW_immediate(14279));
        // Flags come only from the ADD, computed after all pushes and the call.
        flag1 = cflag_nef_ADD_O16_FLAGS_reg0(data2);
        flag2 = pflag_nef_ADD_O16_FLAGS_reg0(data2);
        flag3 = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5 = reg2_nef_ADD_reg0(data3));
        flag4 = zflag_nef_ADD_O16_FLAGS_reg0(data2);
        flag5 = sflag_nef_ADD_O16_FLAGS_reg0(data2);
        flag6 = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(data2, data4, data5);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag6);
        cpu.setSignFlag(flag5);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        cpu.esp = esp;
        cpu.eax = eax;
        return x86_count;
    }

    /**
     * Equals the length passed when computing the return address.
     */
    public int getX86Length() {
        return 13;
    }

    /**
     * Matches x86_count returned by execute.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new 23-entry array per call, paired index by index with getPositions; entries 14,
     * 20 and 21 equal the constants -12, 13 and 14279 used in execute.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[23];
        codes[0] = 19;
        codes[1] = 27;
        codes[2] = 4;
        codes[3] = 20;
        codes[4] = 33;
        codes[5] = 35;
        codes[6] = 13;
        codes[7] = 15;
        codes[8] = 12;
        codes[9] = 6;
        codes[10] = 4;
        codes[11] = 5;
        codes[12] = 7;
        codes[13] = 3;
        codes[14] = -12;
        codes[15] = 1;
        codes[16] = 9;
        codes[17] = 4;
        codes[18] = 0;
        codes[19] = 2;
        codes[20] = 13;
        codes[21] = 14279;
        codes[22] = 28;
        return codes;
    }

    /**
     * Its values 3, 6, 7, 10 and 13 are the offsets execute uses for eip on fault paths and as the
     * block length.
     */
    public int[] getPositions() {
        int[] pos = new int[23];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 7;
        pos[10] = 7;
        pos[11] = 10;
        pos[12] = 10;
        pos[13] = 10;
        pos[14] = 10;
        pos[15] = 10;
        pos[16] = 10;
        pos[17] = 10;
        pos[18] = 10;
        pos[19] = 13;
        pos[20] = 13;
        pos[21] = 13;
        pos[22] = 13;
        return pos;
    }

    /**
     * Gives the toString line, then one "index: value" line per microcode, starting "0: 19".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
