/*
 * Runs a precompiled sequence of eight real-mode instructions spanning 18 bytes. In order, it
 * pushes BP and BX, sets BP from SP, and does four word loads: SS at BP+4 into BX, DS at BX into
 * AX, DS at BX+2 into DX, and SS at BP+6 into CX. It then makes a call. Each step that can throw a
 * ProcessorException sits in its own try, while results build up in locals. If a step throws, the
 * catch commits exactly the registers written by the earlier instructions, advances eip to the
 * failing one and calls cpu.handleRealModeException. On success all registers are written back
 * together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__981243686 extends RealModeTemplateBlock
{

    public int execute(final Processor cpu) {
        Segment ss = cpu.ss;
        int ebp = cpu.ebp;
        // BP is read before the push, so the pushed value is the incoming BP rather than the new
        // frame base computed later.
        int bpValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bpValue, esp);
        } catch (ProcessorException e) {
            // If the first push throws, nothing in the block has completed. eip stays at the block
            // start and no register is written.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 8;
        }

        int ebx = cpu.ebx;
        int bxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        // espPushed is the stack pointer after the BP push. The BX push writes at it, and BP is
        // later set from it.
        int espPushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bxValue, espPushed);
        } catch (ProcessorException e) {
            // If the BX push throws, the BP push and the BP-from-SP step still complete. esp
            // reflects one push only, and eip advances 3, the getPositions value of the group
            // before the BX push.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espPushed));
            cpu.esp = espPushed;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 8;
        }

        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espPushed));
        // The first word is read through SS at the new frame base plus 4. The later load at BP+6
        // uses the same segment.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 0x4);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int firstLoad;
        try {
            firstLoad = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, addr0);
        } catch (ProcessorException e) {
            // From here on both pushes have completed, so each catch sets esp one push below
            // espPushed. The eip increments 4, 7, 9, 12 and 15 in these catches each equal the
            // getPositions value of the group before the step that threw.
            int espPushedAgain = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPushed);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), 0x4));
            cpu.ebp = newEbp;
            cpu.esp = espPushedAgain;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return 8;
        }

        Segment ds = cpu.ds;
        Segment dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int reset = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The first loaded word replaces BX and is the base of the next two DS addresses, BX and
        // BX+2. This is why that load must finish before either of them.
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, firstLoad);
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(reset, newEbx);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);
        int secondLoad;
        try {
            secondLoad = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, addr1);
        } catch (ProcessorException e) {
            int espPushedAgain = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPushed);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx));
            cpu.ebp = newEbp;
            cpu.esp = espPushedAgain;
            cpu.ebx = newEbx;
            // A throw here keeps the new BX but not AX, because the value bound for AX is this
            // load's own result.
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return 8;
        }

        Segment dataSegment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx);
        addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr2, 0x2);
        addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr2);
        int thirdLoad;
        try {
            thirdLoad = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment2, addr2);
        } catch (ProcessorException e) {
            // Commits build up from catch to catch: each later one adds the register filled by the
            // load before it. Here that is AX, then DX at BP+6, then CX at the call.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, secondLoad);
            int espPushedAgain = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPushed);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx), 0x2));
            cpu.ebp = newEbp;
            cpu.esp = espPushedAgain;
            cpu.ebx = newEbx;
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 8;
        }

        Segment stackSegment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp);
        addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3, 0x6);
        addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr3);
        int fourthLoad;
        try {
            fourthLoad = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment2, addr3);
        } catch (ProcessorException e) {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, secondLoad);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, thirdLoad);
            int espPushedAgain = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPushed);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), 0x6));
            cpu.ebp = newEbp;
            cpu.esp = espPushedAgain;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return 8;
        }

        int espPushedAgain = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPushed);
        // Derived from cpu.eip and the full 0x12 = 18-byte length that getX86Length returns. It is
        // written to the stack below the two pushed words, and it is also the base for the call
        // target.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x12);
        try {
            // If the return-address write throws, all four loads have finished. AX, CX and DX are
            // committed, and eip advances 15.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espPushedAgain, returnEip);
        } catch (ProcessorException e) {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, secondLoad);
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, fourthLoad);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, thirdLoad);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.ebp = newEbp;
            cpu.esp = espPushedAgain;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 15;
            cpu.handleRealModeException(e);
            return 8;
        }

        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, secondLoad);
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, fourthLoad);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, thirdLoad);
        // Near call: push the return address and jump relative to it
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espPushedAgain);
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xc5e8));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // Every path returns 8, the count getX86Count reports.
        return 8;
    }

    public int getX86Length() {
        return 18;
    }

    public int getX86Count() {
        return 8;
    }

    public int[] getMicrocodes()
    {
        // Has 40 entries, matched index for index with the 40 entries of getPositions.
        int[] kernel = {31, 4, 19, 17, 25, 4, 5, 7, 3, 4, 1, 9, 15, 0, 14, 18, 1, 9, 12, 0, 14, 18, 3, 2, 1, 9, 42, 0, 5, 7, 3, 6, 1, 9, 29, 0, 2, 13, 50664, 28};
        return kernel;
    }

    public int[] getPositions() {
        // Entries share a value per instruction, with group values 1, 3, 4, 7, 9, 12, 15 and 18.
        // The last equals getX86Length.
        int[] pos = {1, 1, 3, 3, 4, 4, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18};
        return pos;
    }

    /**
     * Prints toString, then one "index: microcode" line per entry, for example "38: 50664".
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');

        int[] mcodes = getMicrocodes();
        for (int i=0; i<mcodes.length; i++)
        buffer.append(i).append(": ").append(mcodes[i]).append('\n');

        return buffer.toString();
    }
}
