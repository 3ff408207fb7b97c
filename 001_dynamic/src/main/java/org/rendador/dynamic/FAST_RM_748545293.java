/*
 * Runs a fixed sequence of seven real-mode x86 instructions as one Java method against a
 * Processor: ADD SP,4, a word store of AX to [BP-4], two loads of AX that are each followed by a
 * push, and a near call. execute works on local copies of ESP, EAX and EIP and writes them back to
 * cpu only at the end or inside a fault handler, so each handler rebuilds the state that existed
 * just before the faulting instruction. The ADD's flags are computed only at those commit points,
 * since none of the later instructions change flags. The remaining methods report the block's byte
 * length, instruction count, and microcode listing with a position for each entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;

/**
 * Extends the real-mode template block; the overrides below supply this block's execution and its
 * description.
 */
public class FAST_RM_748545293 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public FAST_RM_748545293()
    {
    }

    /**
     * Returns 7, the instruction count, on every exit, including after a fault has been handed to
     * handleRealModeException. The memory writes run in instruction order, each in its own try,
     * and the register writes for the instructions already completed happen in the matching catch.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int count = 7;

        // Store AX to [BP-4]
        org.rendador.emulator.processor.Segment ss;
        // The [BP-4] operand uses the stack segment because BP is the base register; ss is also
        // kept for the three stack writes that follow.
        org.rendador.emulator.processor.Segment mem_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The effective address is BP plus the signed byte -4, passed through the 16-bit mask
        // step, so it stays a 16-bit offset instead of going negative when BP is below 4.
        int mem_addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                cpu.ebp), -4));
        int eax;
        // The store runs before the ADD's effects are written back, which gives the same result
        // because ADD SP,4 reads and writes neither BP nor AX, and the store does not read SP.
        int reg = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = cpu.eax);
        // The store is the second instruction, after ADD SP, 4, so a fault here commits that
        // addition and leaves EAX as it was on entry.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(mem_seg, mem_addr, reg);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // SP += 4 with its flags
            int esp = cpu.esp;
            // On a fault in the first store, SP plus 4 and its flags, from the instruction before
            // it, are committed, so the state seen by the exception handler includes that addition.
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int sp_increment = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
            int sp_sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, sp_increment);
            int new_esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sp_sum);
            boolean carry_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean parity_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            // old_sp keeps the pre-add SP so the auxiliary-carry and overflow helpers can compare
            // both operands with the sum. For example, SP 0x7FFE plus 4 gives 0x8002, so the sign
            // is set and a signed overflow occurs, because a positive operand produced a negative
            // 16-bit result.
            int old_sp = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliary_carry_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            boolean zero_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean sign_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean overflow_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), -4));
            cpu.setOverflowFlag(overflow_flag);
            cpu.setSignFlag(sign_flag);
            cpu.setZeroFlag(zero_flag);
            cpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
            cpu.setParityFlag(parity_flag);
            cpu.setCarryFlag(carry_flag);
            cpu.esp = new_esp;
            // EIP advances by 3, the length of ADD SP,4, so it points at the faulting store when
            // the exception is raised.
            cpu.eip += 0x0003;
            cpu.handleRealModeException(pe);
            return count;
        }

        // AX = 26 and push AX, with SP from the SP += 4 at the block start
        int stored_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(26));
        // The push reads AX from the updated EAX local, so it pushes 26 whatever AX held on entry.
        int push_value1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(stored_eax);
        int esp = cpu.esp;
        int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int sp_increment = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        int sp_sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, sp_increment);
        // new_esp is SP+4 from the block's first instruction; the push helper receives this
        // pre-push value, and the decremented pointer is derived separately afterwards.
        int new_esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sp_sum);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, push_value1, new_esp);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            boolean carry_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean parity_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            int old_sp = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliary_carry_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            boolean zero_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean sign_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean overflow_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow_flag);
            cpu.setSignFlag(sign_flag);
            cpu.setZeroFlag(zero_flag);
            cpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
            cpu.setParityFlag(parity_flag);
            cpu.setCarryFlag(carry_flag);
            // ESP stays at SP+4 without the push's decrement, and EAX carries the 26 from the
            // completed move, so the handler sees the state just before the first PUSH.
            cpu.esp = new_esp;
            cpu.eax = stored_eax;
            // Offset 9 is the first PUSH, after ADD (3 bytes), the store (3) and MOV AX,26 (3).
            cpu.eip += 0x0009;
            cpu.handleRealModeException(pe);
            return count;
        }

        // AX = 64, push AX
        int final_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(stored_eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
        int push_value2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(final_eax);
        // push_esp1 is the stack pointer after the first push; the second push writes relative to
        // it, and it becomes the committed ESP if that write faults.
        int push_esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(new_esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, push_value2, push_esp1);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            boolean carry_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean parity_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            int old_sp = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliary_carry_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            boolean zero_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean sign_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean overflow_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow_flag);
            cpu.setSignFlag(sign_flag);
            cpu.setZeroFlag(zero_flag);
            cpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
            cpu.setParityFlag(parity_flag);
            cpu.setCarryFlag(carry_flag);
            cpu.esp = push_esp1;
            cpu.eax = final_eax;
            // Offset 0x0d is the second PUSH: the first PUSH is one byte and MOV AX,64 is three,
            // so 9+1+3.
            cpu.eip += 0x000d;
            cpu.handleRealModeException(pe);
            return count;
        }

        // Near call: push the return address
        int push_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(push_esp1);
        // The return address is EIP plus the whole block length 0x11, the byte following the CALL.
        int return_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                0x11);
        try {
            // The return address is written relative to push_esp2, the pointer after both pushes.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, push_esp2, return_eip);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            boolean carry_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean parity_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            int old_sp = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliary_carry_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            boolean zero_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean sign_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
            boolean overflow_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow_flag);
            cpu.setSignFlag(sign_flag);
            cpu.setZeroFlag(zero_flag);
            cpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
            cpu.setParityFlag(parity_flag);
            cpu.setCarryFlag(carry_flag);
            cpu.esp = push_esp2;
            cpu.eax = final_eax;
            // Offset 0x0e is the CALL itself, one byte past the second PUSH; ESP stays after both
            // pushes and none of the call is committed.
            cpu.eip += 0x000e;
            cpu.handleRealModeException(pe);
            return count;
        }

        // Jump to the call target and commit the block's state
        int call_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(push_esp2);
        // call_esp moves past the slot for the return address; the target comes from the return
        // address and the immediate 0xa879, which is the 43129 in the microcode listing.
        int target_eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(return_eip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xa879));
        // Same flag derivation as in the fault paths; with all seven instructions completed, the
        // ADD's flags are the final flags of the block.
        boolean carry_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
        boolean parity_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
        int old_sp = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
        boolean auxiliary_carry_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
        boolean zero_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
        boolean sign_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sp_sum);
        boolean overflow_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sp_sum, sp_increment, old_sp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow_flag);
        cpu.setSignFlag(sign_flag);
        cpu.setZeroFlag(zero_flag);
        cpu.setAuxiliaryCarryFlag(auxiliary_carry_flag);
        cpu.setParityFlag(parity_flag);
        cpu.setCarryFlag(carry_flag);
        // EIP is replaced by the call target instead of being advanced by the block length.
        cpu.eip = target_eip;
        cpu.esp = call_esp;
        cpu.eax = final_eax;
        return count;
    }

    /**
     * 0x11 is 17 bytes, which matches the last entry of getPositions and the offset used for the
     * return address in execute.
     */
    public int getX86Length() { return 0x0011; }

    /**
     * Matches the count that execute returns on every path.
     */
    public int getX86Count() { return 0x0007; }

    /**
     * Builds a new 28-entry array on each call, so a caller may change the result without
     * affecting later calls.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[28];
        array[0] = 19;
        array[1] = 27;
        array[2] = 4;
        array[3] = 20;
        array[4] = 33;
        array[5] = 35;
        array[6] = 6;
        array[7] = 5;
        array[8] = 7;
        array[9] = 3;
        array[10] = -4;
        array[11] = 1;
        array[12] = 21;
        array[13] = 0;
        array[14] = 13;
        array[15] = 26;
        array[16] = 12;
        array[17] = 6;
        array[18] = 4;
        array[19] = 13;
        array[20] = 64;
        array[21] = 12;
        array[22] = 6;
        array[23] = 4;
        array[24] = 2;
        array[25] = 13;
        array[26] = 43129;
        array[27] = 28;
        return array;
    }

    /**
     * Has one entry per microcode, parallel to getMicrocodes. The seven distinct values 3, 6, 9,
     * 10, 13, 14 and 17 are the end offsets of the seven instructions, consistent with the EIP
     * offsets used in execute's fault paths.
     */
    public int[] getPositions()
    {
        int[] array = new int[28];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 3;
        array[6] = 6;
        array[7] = 6;
        array[8] = 6;
        array[9] = 6;
        array[10] = 6;
        array[11] = 6;
        array[12] = 6;
        array[13] = 6;
        array[14] = 9;
        array[15] = 9;
        array[16] = 9;
        array[17] = 10;
        array[18] = 10;
        array[19] = 13;
        array[20] = 13;
        array[21] = 13;
        array[22] = 14;
        array[23] = 14;
        array[24] = 17;
        array[25] = 17;
        array[26] = 17;
        array[27] = 17;
        return array;
    }

    /**
     * Lists toString's text, then one "index: value" line per microcode, for example "10: -4".
     */
    public java.lang.String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++)
            output.append(i).append(": ").append(ops[i]).append('\n');
        return output.toString();
    }
}
