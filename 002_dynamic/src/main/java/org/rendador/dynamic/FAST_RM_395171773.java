/*
 * Runs a fixed sequence of eleven real-mode x86 instructions spanning 24 bytes against a
 * Processor. It keeps registers and flags in locals and writes them back only when it leaves. The
 * sequence sets AX to 2 and pushes it, sets AX to 1 and pushes it, adds 20 to BX, and pushes ES
 * and BX. It then loads BX and AX from the stack frame at BP-6 and BP-4, copies DI into CX, and
 * calls a target 382 bytes past the block's end. Each step that can fault catches
 * ProcessorException, stores what the finished instructions changed, moves EIP forward to the
 * failing step and hands the exception to the processor's real-mode handler. getMicrocodes and
 * getPositions describe the same block as two parallel 42-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_395171773 extends RealModeTemplateBlock {

    /**
     * Returns 11 on every path, including after a fault, so callers see the full instruction count
     * even when only part of the block ran.
     */
    public int execute(Processor cpu_) {

        final int count = 11;
        Processor cpu = cpu_;

        // SS is read once; every stack write and both frame loads go through this segment.
        final Segment cpu_ss = cpu.ss;
        int eax_temp;
        int p0;
        int p1;
        int p2;
        int p3;
        int p4;
        int p5;
        int p6;
        int p7;
        Segment s0;
        Segment s1;
        Segment s2;
        boolean b0;
        boolean b1;
        boolean b2;
        boolean b3;
        boolean b4;
        boolean b5;
        int i0;
        int i1;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        int i9;
        int i10;
        int i11;

        // EAX is staged in eax_temp and reaches cpu.eax only through the write-backs on each exit.
        eax_temp = cpu.eax;
        p0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2);
        eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_temp, p0);
        p0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_temp);
        // i0 is the stack pointer before any push. The write for each push is given the pointer
        // left by the push before it, and the pointer after that push is derived separately.
        i0 = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(cpu_ss, p0, i0);
        } catch (ProcessorException e) {
            // No push has completed, so ESP is left untouched. Only AX=2 from the finished move is
            // stored, and EIP advances 3 bytes to the push.
            cpu.eax = eax_temp;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return count;
        }

        p0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1);
        eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_temp, p0);
        p0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_temp);
        // i1 is the stack pointer after the first push.
        i1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(i0);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(cpu_ss, p0, i1);
        } catch (ProcessorException e) {
            // One push is done, so ESP becomes i1 and EIP advances 7 bytes to the second push.
            cpu.esp = i1;
            cpu.eax = eax_temp;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return count;
        }

        // BX + 20 and its flags; written back to the processor on every exit from here on
        i3 = cpu.ebx;
        p1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(i3);
        p2 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20);
        p3 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(p1, p2);
        // The original BX is kept because the auxiliary-carry and overflow flags are computed from
        // the result, the addend 20 and this operand together.
        p4 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(p1);
        b0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(p3);
        b1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(p3);
        b2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(p3, p2, p4);
        b3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(p3);
        b4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(p3);
        b5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(p3, p2, p4);
        // BX is now staged in i3; the push of BX below reads this sum, not the original value.
        i3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(i3, p3);

        s0 = cpu.es;
        p0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(s0);
        i2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(i1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(cpu_ss, p0, i2);
        } catch (ProcessorException e) {
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b3);
            cpu.setAuxiliaryCarryFlag(b2);
            cpu.setParityFlag(b1);
            cpu.setCarryFlag(b0);
            // Recomputed from i1 rather than read from i2, but it gives the same value: the stack
            // pointer after two pushes.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(i1);
            cpu.ebx = i3;
            cpu.eax = eax_temp;
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return count;
        }

        p0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(i3);
        i4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(i2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(cpu_ss, p0, i4);
        } catch (ProcessorException e) {
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b3);
            cpu.setAuxiliaryCarryFlag(b2);
            cpu.setParityFlag(b1);
            cpu.setCarryFlag(b0);
            // Three pushes are complete, so ESP is i4 and EIP points 12 bytes in, at the push of
            // BX.
            cpu.esp = i4;
            cpu.ebx = i3;
            cpu.eax = eax_temp;
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return count;
        }

        s1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu_ss);
        i5 = cpu.ebp;
        // The frame address is built as BP plus the signed byte -6, then masked for 16-bit
        // addressing.
        p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, i5);
        p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(p6, -6);
        p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(p6);
        // The pointer after the fourth push is computed before the load so the fault handler below
        // can store it.
        i6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(i4);
        try {
            p5 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s1, p6);
        } catch (ProcessorException e) {
            p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, i5);
            p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(p6, -6);
            p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(p6);
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b3);
            cpu.setAuxiliaryCarryFlag(b2);
            cpu.setParityFlag(b1);
            cpu.setCarryFlag(b0);
            cpu.esp = i6;
            cpu.ebx = i3;
            cpu.eax = eax_temp;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return count;
        }

        // BX takes the word loaded from BP-6, replacing the BX+20 sum that is already on the
        // stack.
        i7 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(i3, p5);
        // CX is set from DI with no try block, since this register move touches no memory.
        i8 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi));

        s2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu_ss);
        p6 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(p6, i5);
        p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(p6, -4);
        p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(p6);
        try {
            p7 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s2, p6);
        } catch (ProcessorException e) {
            p6 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(p6, i5);
            p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(p6, -4);
            p6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(p6);
            // Four pushes and the BX and CX moves are complete, so ESP, EBX and ECX are stored
            // before EIP moves 18 bytes to this load.
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b3);
            cpu.setAuxiliaryCarryFlag(b2);
            cpu.setParityFlag(b1);
            cpu.setCarryFlag(b0);
            cpu.esp = i6;
            cpu.ebx = i7;
            cpu.ecx = i8;
            cpu.eax = eax_temp;
            cpu.eip += 18;
            cpu.handleRealModeException(e);
            return count;
        }

        // AX now holds the word from BP-4; the earlier value 1 survives only on the stack.
        eax_temp = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_temp, p7);
        // i9 is the return address: the EIP just past this 24-byte block, which the call pushes.
        i9 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        try {
            // Only the return address is written here; ESP and EIP are derived after it succeeds,
            // so a fault leaves them at their pre-call values plus the 21-byte advance.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(cpu_ss, i6, i9);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b3);
            cpu.setAuxiliaryCarryFlag(b2);
            cpu.setParityFlag(b1);
            cpu.setCarryFlag(b0);
            cpu.esp = i6;
            cpu.ebx = i7;
            cpu.ecx = i8;
            cpu.eax = eax_temp;
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return count;
        }

        i10 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(i6);
        // The target is the return address plus the immediate 382; for example, EIP 0x0100 gives
        // return address 0x0118 and target 0x0296.
        i11 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(i9, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(382));

        // On a normal exit every staged register and the six ADD flags are written back, and EIP
        // is set to the call target instead of being advanced.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(b5);
        cpu.setSignFlag(b4);
        cpu.setZeroFlag(b3);
        cpu.setAuxiliaryCarryFlag(b2);
        cpu.setParityFlag(b1);
        cpu.setCarryFlag(b0);
        cpu.eip = i11;
        cpu.esp = i10;
        cpu.ebx = i7;
        cpu.ecx = i8;
        cpu.eax = eax_temp;
        return count;
    }

    /**
     * Byte length of the covered instructions, the same 24 added to EIP for the return address.
     */
    public int getX86Length() {return 24;}
    /**
     * Instruction count, the same 11 that execute returns.
     */
    public int getX86Count() {return 11;}

    /**
     * A new 42-entry array is built on each call, parallel index by index to getPositions.
     */
    public int[] getMicrocodes() {
        int[] praw = new int[42];
        praw[0] = 13;
        praw[1] = 2;
        praw[2] = 12;
        praw[3] = 6;
        praw[4] = 4;
        praw[5] = 13;
        praw[6] = 1;
        praw[7] = 12;
        praw[8] = 6;
        praw[9] = 4;
        praw[10] = 25;
        praw[11] = 27;
        praw[12] = 20;
        praw[13] = 20;
        praw[14] = 15;
        praw[15] = 35;
        praw[16] = 67;
        praw[17] = 4;
        praw[18] = 25;
        praw[19] = 4;
        praw[20] = 5;
        praw[21] = 7;
        praw[22] = 3;
        praw[23] = -6;
        praw[24] = 1;
        praw[25] = 9;
        praw[26] = 15;
        praw[27] = 0;
        praw[28] = 53;
        praw[29] = 29;
        praw[30] = 5;
        praw[31] = 7;
        praw[32] = 3;
        praw[33] = -4;
        praw[34] = 1;
        praw[35] = 9;
        praw[36] = 12;
        praw[37] = 0;
        praw[38] = 2;
        praw[39] = 13;
        praw[40] = 382;
        praw[41] = 28;
        return praw;
    }

    /**
     * One value per microcode entry, rising from 3 to 24. Each EIP advance used by execute's fault
     * handlers appears among these values, and the last value equals getX86Length.
     */
    public int[] getPositions() {
        int[] praw = new int[42];
        praw[0] = 3;
        praw[1] = 3;
        praw[2] = 3;
        praw[3] = 4;
        praw[4] = 4;
        praw[5] = 7;
        praw[6] = 7;
        praw[7] = 7;
        praw[8] = 8;
        praw[9] = 8;
        praw[10] = 11;
        praw[11] = 11;
        praw[12] = 11;
        praw[13] = 11;
        praw[14] = 11;
        praw[15] = 11;
        praw[16] = 12;
        praw[17] = 12;
        praw[18] = 13;
        praw[19] = 13;
        praw[20] = 16;
        praw[21] = 16;
        praw[22] = 16;
        praw[23] = 16;
        praw[24] = 16;
        praw[25] = 16;
        praw[26] = 16;
        praw[27] = 16;
        praw[28] = 18;
        praw[29] = 18;
        praw[30] = 21;
        praw[31] = 21;
        praw[32] = 21;
        praw[33] = 21;
        praw[34] = 21;
        praw[35] = 21;
        praw[36] = 21;
        praw[37] = 21;
        praw[38] = 24;
        praw[39] = 24;
        praw[40] = 24;
        praw[41] = 24;
        return praw;
    }

}
