/*
 * Emulates a fixed run of seven real-mode instructions in one compiled block. It pushes two words
 * read from SS at BP+0xE and BP+0xC, then two words read from DS at 0x7C and 0x7A. It then sets AX
 * to 512, pushes AX, and makes a near call. Each step passes its new stack pointer to the next in
 * local variables, and the processor's esp, eax and eip are written only when the block exits.
 * When a step faults, its handler first commits the state of the instructions that finished, then
 * advances eip by their byte count before handing the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__549562727 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int work0,work1,work2,work3,work4,work5;

        Segment seg0, ss, ds;
        int ebp;

        // Holds the byte length of the instructions that have fully completed: 3, 6, 10, 17 and
        // then 18. Fault handlers add it to eip, so eip points at the instruction that faulted.
        int x86ip_delta2 = 0;

        ss = cpu.ss;

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        ebp = cpu.ebp;

        // The address is BP+0xE, masked to 16 bits, and is read through SS because the base
        // register is BP.
        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,  ebp);

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(work1, 0xe);

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);

        // Each push write receives the stack pointer as it was before that push. This first one
        // uses cpu.esp unchanged, and no esp is committed in its handler because no push has
        // completed yet.
        try {
            work0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,  work1);
            work3 = cpu.esp;
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, work0, work3);
        } catch (ProcessorException e) {
            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,  ebp);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(work1, 0xe);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 7;
        }

        x86ip_delta2 +=  3;

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);

        work1 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(work1,  ebp);

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(work1, 0xc);

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);

        try {
            work0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,  work1);
            // work4 is the stack pointer after the first push, and the second write goes below it.
            work4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work3);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, work0, work4);
        } catch (ProcessorException e) {
            work4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work3);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),  ebp);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(work1, 0xc);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);
            // Commits esp after the first push only, because that instruction finished before the
            // second read or write faulted.
            cpu.esp = work4;
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 7;
        }

        x86ip_delta2 +=  3;

        // The remaining memory operands use absolute DS offsets, so DS is loaded once and reused.
        ds = cpu.ds;

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        work1 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(work1, 0x7c);

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);

        try {
            work0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,  work1);
            work5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work4);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, work0, work5);
        } catch (ProcessorException e) {
            work5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work4);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x7c);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);
            cpu.esp = work5;
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 7;
        }

        // The third push, with operand [0x7C], is 4 bytes long, which brings the running offset to
        // 10.
        x86ip_delta2 +=  4;

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);

        work1 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(work1, 0x7a);

        work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);

        try {
            work0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,  work1);
            work3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work5);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, work0, work3);
        } catch (ProcessorException e) {
            work3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work5);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x7a);

            work1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(work1);
            cpu.esp = work3;
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 7;
        }

        // Adds 4 for the fourth push and 3 for the move into AX, which cannot fault, giving 17,
        // where push AX starts.
        x86ip_delta2 +=  7;

        work0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(512);

        // Only the low 16 bits of eax are replaced by 512; work2 keeps the full register and is
        // written back on every later exit.
        work2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, work0);

        work0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(work2);

        work4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work3);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, work0, work4);
        } catch (ProcessorException e) {
            work0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // work4 is the stack pointer after the fourth push, so the failed AX push is not
            // counted while eax still gets the completed move.
            cpu.esp = work4;
            cpu.eax = work2;
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 7;
        }

        x86ip_delta2 +=  1;

        work5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(work4);

        // The return address is eip plus 21, the end of the block, and it is what the call pushes.
        work1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,  21);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, work5, work1);
        } catch (ProcessorException e) {
            work0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The call starts at offset 18, after push AX, so esp includes the five completed
            // pushes and eip points at the call itself.
            cpu.esp = work5;
            cpu.eax = work2;
            cpu.eip += x86ip_delta2;
            cpu.handleRealModeException(e);
            return 7;
        }

        work5 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(work5);

        // 60359 is the 16-bit displacement; as a signed word it is -5177, the same value stored in
        // getMicrocodes.
        work0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(60359);

        work1 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(work1,  work0);

        work0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The normal exit commits the call target, the stack pointer after six words are pushed,
        // and the updated eax.
        cpu.eip = work1;
        cpu.esp = work5;
        cpu.eax = work2;
        return 7;
    }


    public int getX86Length() {return 21;}

    public int getX86Count() {return 7;}

    /**
     * The constants 124, 122, 512 and -5177 are the same operands execute uses: 0x7C, 0x7A, AX's
     * value and the call displacement.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[39];
        ret[0] =  5;
        ret[1] =  7;
        ret[2] =  3;
        ret[3] =  14;
        ret[4] =  1;
        ret[5] =  9;
        ret[6] =  4;
        ret[7] =  0;
        ret[8] =  5;
        ret[9] =  7;
        ret[10] =  3;
        ret[11] =  12;
        ret[12] =  1;
        ret[13] =  9;
        ret[14] =  4;
        ret[15] =  0;
        ret[16] =  14;
        ret[17] =  49;
        ret[18] =  124;
        ret[19] =  1;
        ret[20] =  9;
        ret[21] =  4;
        ret[22] =  0;
        ret[23] =  14;
        ret[24] =  49;
        ret[25] =  122;
        ret[26] =  1;
        ret[27] =  9;
        ret[28] =  4;
        ret[29] =  0;
        ret[30] =  13;
        ret[31] =  512;
        ret[32] =  12;
        ret[33] =  6;
        ret[34] =  4;
        ret[35] =  2;
        ret[36] =  13;
        ret[37] =  -5177;
        ret[38] =  28;

        return ret;
    }

    /**
     * Each entry gives the end offset of the instruction its microcode belongs to: 3, 6, 10, 14,
     * 17, 18 and 21. These match the running sums in x86ip_delta2 and the block length.
     */
    public int[] getPositions() {
        int[] ret = new int[39];
        ret[0] =  3;
        ret[1] =  3;
        ret[2] =  3;
        ret[3] =  3;
        ret[4] =  3;
        ret[5] =  3;
        ret[6] =  3;
        ret[7] =  3;
        ret[8] =  6;
        ret[9] =  6;
        ret[10] =  6;
        ret[11] =  6;
        ret[12] =  6;
        ret[13] =  6;
        ret[14] =  6;
        ret[15] =  6;
        ret[16] =  10;
        ret[17] =  10;
        ret[18] =  10;
        ret[19] =  10;
        ret[20] =  10;
        ret[21] =  10;
        ret[22] =  10;
        ret[23] =  14;
        ret[24] =  14;
        ret[25] =  14;
        ret[26] =  14;
        ret[27] =  14;
        ret[28] =  14;
        ret[29] =  14;
        ret[30] =  17;
        ret[31] =  17;
        ret[32] =  17;
        ret[33] =  18;
        ret[34] =  18;
        ret[35] =  21;
        ret[36] =  21;
        ret[37] =  21;
        ret[38] =  21;

        return ret;
    }

}
