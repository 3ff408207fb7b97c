/*
 * Executes a seventeen-byte, ten-instruction real-mode block. It stores SI to a fixed DS word,
 * loads the word at SS:BP-2 for DX, copies SI to AX and sets SP from BP. It then pops BP, ES, DI,
 * SI and CX and ends with a near return. Register results are staged in locals (t1 to t7 and es)
 * and reach the processor only when a step fails or at the very end. Each memory access has its
 * own try block. Its handler commits only the results of instructions already finished, moves EIP
 * to the faulting instruction's byte offset and passes the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_219269226 extends RealModeTemplateBlock {

    public int execute(Processor cpu)  {
        int x86count = 10;
        // t0 is the segment for the current access: DS for this store, then reloaded with SS
        // before the stack read.
        Segment t0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int ta0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 109));

        int t1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        try {
            // The store reaches memory at once, so no later handler can undo it. Handlers only
            // decide which register state to commit.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, ta0, t1);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 109));
            // A fault in the first instruction leaves EIP at the block start and commits no
            // register, since nothing else has run.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86count;
        }
        t0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The offset is BP minus 2, read through SS. For example, BP=0x0100 reads SS:0x00FE.
        int ta1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -2));

        int t2;
        try {
            t2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(t0, ta1);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -2));
            // Offset 4 is where the second instruction starts, the first value in getPositions.
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // t3 keeps the loaded word for DX, which frees t2 to hold the popped BP below.
        int t3 = t2;
        // t4 is the staged stack pointer. It takes BP's value here and advances after each pop,
        // while cpu.esp stays unchanged until a handler or the final commit writes t4.
        int t4 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp));
        try {
            // From here on, a pop fault rolls forward AX, DX and SP, because those instructions
            // completed. The EIP offsets 11 to 16 each name the instruction that faulted.
            t1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, t4);
        } catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = t4;
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // The popped BP must be copied to t2 before t1 is reused for the DI pop.
        t2 = t1;
        // t4 moves past the word just popped, so the next pop reads the following stack word. For
        // example, 0x0FFE becomes 0x1000.
        t4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t4));
        Segment es;
        try {
            // The popped word becomes the new ES, held in es and assigned to cpu.es only when
            // committed.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, t4), cpu.es);
        } catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
            // BP is committed here because its pop finished. Each later handler adds one more
            // completed register in the same way.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, t2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = t4;
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return x86count;
        }
        t4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t4));
        try {
            t1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, t4);
        } catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, t2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // es is committed from this handler on, since the ES pop finished before the fault.
            cpu.es = es;
            cpu.esp = t4;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return x86count;
        }
        t4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t4));
        int t5;
        try {
            t5 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, t4);
        } catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, t2);
            // The DI pop finished, so t1 now goes to EDI. Its earlier BP value already lives in
            // t2.
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, t1);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.esp = t4;
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return x86count;
        }
        t4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t4));
        int t6;
        try {
            t6 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, t4);
        } catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, t2);
            // SI is committed from t5 only after AX has read the old SI on the line above.
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, t5);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, t1);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.esp = t4;
            cpu.eip += 15;
            cpu.handleRealModeException(e);
            return x86count;
        }
        t4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(t4));
        int t7;
        try {
            // The return pops the new EIP into t7. A fault here commits every register result but
            // leaves SP at the return address's slot and EIP at offset 16.
            t7 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(cpu.ss, t4);
        } catch (ProcessorException e) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, t6);
            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, t2);
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, t5);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, t1);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.esp = t4;
            cpu.eip += 16;
            cpu.handleRealModeException(e);
            return x86count;
        }
        // AX reads cpu.esi at commit time, so this line must stay above the esi store. Otherwise
        // AX would receive the popped SI instead of the block's original SI.
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
        cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, t6);
        cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, t3);
        // SP takes its value after the return, one step past t4.
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(t4);
        cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, t2);
        cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, t5);
        cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, t1);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        // EIP comes from the popped return address, not from block start plus getX86Length, so
        // control leaves at the caller's address.
        cpu.eip = t7;

        return x86count;
    }

    public int getX86Length() {return 17;}

    public int getX86Count() {return 10;}

    /**
     * Each call builds a new 36-entry array that pairs by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] mics = new int[36];
        mics[0] = 0x00000030;
        mics[1] = 0x0000000e;
        mics[2] = 0x00000031;
        mics[3] = 0x0000006d;
        mics[4] = 0x00000001;
        mics[5] = 0x00000015;
        mics[6] = 0x00000000;
        mics[7] = 0x00000005;
        mics[8] = 0x00000007;
        mics[9] = 0x00000003;
        mics[10] = 0xfffffffe;
        mics[11] = 0x00000001;
        mics[12] = 0x00000009;
        mics[13] = 0x0000002a;
        mics[14] = 0x00000000;
        mics[15] = 0x00000030;
        mics[16] = 0x0000000c;
        mics[17] = 0x0000001f;
        mics[18] = 0x00000021;
        mics[19] = 0x0000000b;
        mics[20] = 0x00000011;
        mics[21] = 0x0000000a;
        mics[22] = 0x0000000b;
        mics[23] = 0x00000037;
        mics[24] = 0x0000000a;
        mics[25] = 0x0000000b;
        mics[26] = 0x0000002f;
        mics[27] = 0x0000000a;
        mics[28] = 0x0000000b;
        mics[29] = 0x00000028;
        mics[30] = 0x0000000a;
        mics[31] = 0x0000000b;
        mics[32] = 0x0000001d;
        mics[33] = 0x0000000a;
        mics[34] = 0x00000002;
        mics[35] = 0x00000020;
        return mics;
    }

    /**
     * Offsets rise from 4 to 17, the block length. The ten distinct values are the instruction end
     * offsets, and each handler's EIP offset in execute is the end of the instruction before the
     * faulting one.
     */
    public int[] getPositions() {
        int[] pos = new int[36];
        pos[0] = 4;
        pos[1] = 4;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 7;
        pos[8] = 7;
        pos[9] = 7;
        pos[10] = 7;
        pos[11] = 7;
        pos[12] = 7;
        pos[13] = 7;
        pos[14] = 7;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 11;
        pos[18] = 11;
        pos[19] = 12;
        pos[20] = 12;
        pos[21] = 12;
        pos[22] = 13;
        pos[23] = 13;
        pos[24] = 13;
        pos[25] = 14;
        pos[26] = 14;
        pos[27] = 14;
        pos[28] = 15;
        pos[29] = 15;
        pos[30] = 15;
        pos[31] = 16;
        pos[32] = 16;
        pos[33] = 16;
        pos[34] = 17;
        pos[35] = 17;
        return pos;
    }
}
