/*
 * Runs a fixed sequence of seven real-mode x86 instructions, 14 bytes long, as one straight-line
 * Java method. AX is XORed with itself and pushed, then the words at BP-2 and BP-1 are each loaded
 * into BX and pushed, and a near call with immediate 294 is made. Register results stay in locals
 * and reach the Processor only at the normal end or in a fault handler, so a fault in any stack
 * write commits just the instructions before it. The microcode and position tables describe the
 * same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_83923204 extends RealModeTemplateBlock {
    /**
     * Returns the instruction count, 7, on the normal path and on every fault path alike; only the
     * state written back before returning differs.
     */
    public int execute(Processor cpu) {
        // SS is read once and reused for all four stack writes, since none of the seven
        // instructions changes a segment register.
        Segment ss = cpu.ss;
        int temp0;
        int temp1;
        int temp2;
        int temp3;
        int temp4;
        int temp5;
        int temp6;
        int temp7;
        int temp8;
        int temp9;
        int temp10;
        int temp11;
        int temp12;
        int temp13;
        int temp14;
        int temp15;
        int temp16;
        int temp17;

        temp7 = cpu.eax;
        // Both operands come from the same AX value; their XOR in temp15 is the only input the
        // sign, zero and parity flags are derived from.
        temp13 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(temp7);
        temp14 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(temp7);
        temp15 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(temp13, temp14);
        // The new EAX is held in temp8, and cpu.eax is assigned only on an exit path, so a fault
        // never leaves a half-written register.
        temp8 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(temp7, temp15);
        temp10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(temp8);
        // ESP is read once; each later push derives its stack pointer from the previous local
        // (temp16, temp6, temp9, temp11) instead of reading the CPU again.
        temp16 = cpu.esp;
        try {
            // Each push write takes the stack pointer as it was before that push; the decremented
            // value is computed separately, just before the next push.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp10, temp16);
        } catch(org.rendador.emulator.processor.ProcessorException e) {
            // Only the XOR has completed here, so its flags and EAX are committed, ESP is left as
            // it was, and EIP advances 2 bytes to the faulting push before the handler runs.
            temp2 = temp15;
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = temp8;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return getX86Count();
        }

        // Push the word at [BP-2] via BX
        temp1 = cpu.ebp;
        // The address is built from BP, then the byte displacement -2, then the 16-bit mask step,
        // in that order so the mask applies to the sum.
        temp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, temp1);
        temp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp0, -2);
        temp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp0);
        temp10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(temp0);
        // temp3 holds BX after this load and feeds the second load, because cpu.ebx still holds
        // the value from before the block.
        temp3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp10);
        temp10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(temp3);
        temp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(temp16);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp10, temp6);
        } catch(org.rendador.emulator.processor.ProcessorException e) {
            // At this fault the XOR, the first push and the first BX load are done: ESP takes one
            // push (temp6), BX takes temp3, and EIP advances 6 bytes to the second push.
            temp2 = temp15;
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = temp6;
            cpu.ebx = temp3;
            cpu.eax = temp8;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return getX86Count();
        }

        // Push the word at [BP-1] via BX
        temp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp1);
        temp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp0, -1);
        temp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp0);
        temp10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(temp0);
        temp4 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(temp3, temp10);
        temp10 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(temp4);
        temp9 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(temp6);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, temp10, temp9);
        } catch(org.rendador.emulator.processor.ProcessorException e) {
            // Five instructions are done at this fault: ESP reflects two pushes (temp9), BX holds
            // the second load (temp4), and EIP advances 10 bytes to the third push.
            temp2 = temp15;
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = temp9;
            cpu.ebx = temp4;
            cpu.eax = temp8;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return getX86Count();
        }

        // The return-address push lowers the stack again into temp11, and temp12 is computed from
        // EIP and the 14-byte length, so with EIP at 0x0100 the pushed word is 0x010E, past all
        // seven instructions.
        temp11 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(temp9);
        temp12 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, getX86Length());
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, temp11, temp12);
        } catch(org.rendador.emulator.processor.ProcessorException e) {
            // A fault on the return-address write keeps all three pushes, sets ESP to temp11 and
            // advances EIP 11 bytes to the call itself.
            temp2 = temp15;
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = temp11;
            cpu.ebx = temp4;
            cpu.eax = temp8;
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return getX86Count();
        }

        // ESP and EIP for the call are computed only after its stack write succeeded; the target
        // comes from the return address and the word immediate 294.
        temp17 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(temp11);
        temp5 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(temp12, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(294));
        temp2 = temp15;
        // Only the XOR affects flags, so every exit path derives them the same way from temp15;
        // carry and overflow come from calls that take no operand.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp2);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is assigned outright rather than advanced, because the call replaces it with the
        // target.
        cpu.eip = temp5;
        cpu.esp = temp17;
        cpu.ebx = temp4;
        cpu.eax = temp8;
        return getX86Count();
    }

    /**
     * Byte length of the seven instructions; used for the return address and equal to the last
     * entry of the position table.
     */
    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * Thirty-one microcode words for the sequence; the immediates -2, -1 and 294 used by execute
     * appear inline among them.
     */
    public int[] getMicrocodes() {
        return new int[] {6, 63, 41, 12, 50, 6, 4, 5, 7, 3, -2, 1, 79, 15,
            0, 25, 4, 5, 7, 3, -1, 1, 79, 15, 0, 25, 4, 2, 13, 294, 28
        };
    }

    /**
     * Parallel to getMicrocodes, one entry per microcode, giving the byte offset where its
     * instruction ends: 2, 3, 6, 7, 10, 11 and 14, the same offsets the fault handlers add to EIP.
     */
    public int[] getPositions() {
        return new int[] {2, 2, 2, 2, 2, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 10, 10,
            10, 10, 10, 10, 10, 10, 11, 11, 14, 14, 14, 14
        };
    }

    /**
     * Emits toString() followed by one "index: value" line per microcode word.
     */
    public String getDisplayString() {
        StringBuilder sa = new StringBuilder();
        sa.append(toString()).append('\n');
        int[] instrs = getMicrocodes();
        for (int i = 0; i < instrs.length; i++)
            sa.append(i).append(": ").append(instrs[i]).append('\n');
        return sa.toString();
    }
}
