/*
 * Runs five real-mode x86 instructions as one block: it stores AX as a word at DS:BX, stores DX as
 * a word at DS:BX plus 2, pops two words from SS:SP into BX and BP, then pops EIP and moves the
 * stack pointer by a further 4. execute reads processor registers into locals, works on the
 * locals, and writes them back to cpu only after the last step. Each fault handler advances EIP to
 * the faulting instruction, commits registers from pops that already finished, and hands the
 * exception to the processor. The other methods report the block's byte length, instruction count
 * and two parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__284676388 extends RealModeTemplateBlock
{
    /**
     * Returns x86Count on every path, so the caller sees five instructions even when a handler
     * stopped the block early.
     */
    public int execute(Processor cpu)
    {
        // Byte offset from the block start to the instruction that faulted; each handler sets it
        // so EIP points at that instruction.
        int nextx86Delta = 0;
        int x86Count = 5;

        // The DS value read here is reused for both stores, so both writes go through the same
        // segment.
        Segment iseg0 = cpu.ds;
        Segment oseg0;
        oseg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(iseg0);

        int iebx = cpu.ebx;
        int ioffset1;
        // The base offset starts at 0 here, while the second address starts from MEM_RESET; both
        // then add BX and apply MASK16.
        ioffset1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, iebx);
        ioffset1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ioffset1);

        int iregister0 = cpu.eax;
        int idata0;
        idata0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(iregister0);

        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(oseg0, ioffset1, idata0);
        }
        catch (ProcessorException pe)
        {
            // the address calculation is repeated before the fault is handled
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, iebx));
            nextx86Delta = 0;

            cpu.eip += nextx86Delta;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        Segment oseg1;
        oseg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(iseg0);

        int ioffset2;
        ioffset2 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ioffset2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ioffset2, iebx);
        // Adds the immediate 2, so the DX word lands directly after the AX word.
        ioffset2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ioffset2, 2);
        ioffset2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ioffset2);

        int iregister1 = cpu.edx;
        int idata1;
        idata1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(iregister1);

        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(oseg1, ioffset2, idata1);
        }
        catch (ProcessorException pe)
        {
            // the address calculation is repeated before the fault is handled
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), iebx), 2));
            // Per getPositions, the first instruction ends at byte 2, so a fault in the second
            // store leaves EIP on the start of that store.
            nextx86Delta = 2;

            cpu.eip += nextx86Delta;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        // SS and ESP are read once; later pops read from the local oesp1 and oesp3 values rather
        // than from cpu.esp.
        Segment iseg2 = cpu.ss;
        int iesp = cpu.esp;
        int oreg0;
        try
        {
            oreg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(iseg2, iesp);
        }
        catch (ProcessorException pe)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Both stores have already reached memory, so the handler moves EIP past them to byte
            // 5 and changes no register.
            nextx86Delta = 5;

            cpu.eip += nextx86Delta;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int oesp1;
        // The stack pointer after the first pop is computed only after that pop's read succeeded;
        // the second pop reads at this new offset.
        oesp1 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(iesp);
        oesp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(oesp1);

        int oreg1;
        try
        {
            oreg1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(iseg2, oesp1);
        }
        catch (ProcessorException pe)
        {
            // commit the completed pop before handling the fault
            int oebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(iebx, oreg0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The BX pop has completed, so its new BX and ESP are written to cpu before the
            // exception is handled, and EIP moves to byte 6.
            nextx86Delta = 6;

            cpu.esp = oesp1;
            cpu.ebx = oebx;
            cpu.eip += nextx86Delta;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int oesp3;
        oesp3 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(oesp1);
        oesp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(oesp3);

        int oeip;
        try
        {
            // Reads the return address at the stack pointer left by the two pops.
            oeip = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(iseg2, oesp3);
        }
        catch (ProcessorException pe)
        {
            // commit the completed pops before handling the fault
            int oebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(iebx, oreg0);
            int oebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, oreg1);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // Both pops are committed here, and EIP moves to byte 7, the start of the return.
            nextx86Delta = 7;

            cpu.ebp = oebp;
            cpu.esp = oesp3;
            cpu.ebx = oebx;
            cpu.eip += nextx86Delta;
            cpu.handleRealModeException(pe);
            return x86Count;
        }

        int oebx;
        oebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(iebx, oreg0);

        // The immediate 4 is passed with oesp3 to compute the final stack pointer after the
        // return.
        int ioui = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4);

        int oesp;
        oesp = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(ioui, oesp3);

        int oebp;
        oebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, oreg1);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // EIP is replaced rather than advanced, because the return supplies the next address.
        cpu.eip = oeip;
        cpu.ebp = oebp;
        cpu.esp = oesp;
        cpu.ebx = oebx;
        return x86Count;
    }

    /**
     * Matches the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes()
    {
      return new int[] {
      /* 0 */ 6,
      /* 1 */ 14,
      /* 2 */ 18,
      /* 3 */ 1,
      /* 4 */ 21,
      /* 5 */ 0,
      /* 6 */ 38,
      /* 7 */ 14,
      /* 8 */ 18,
      /* 9 */ 3,
      /* 10 */ 2,
      /* 11 */ 1,
      /* 12 */ 21,
      /* 13 */ 0,
      /* 14 */ 11,
      /* 15 */ 15,
      /* 16 */ 10,
      /* 17 */ 11,
      /* 18 */ 17,
      /* 19 */ 10,
      /* 20 */ 2,
      /* 21 */ 13,
      /* 22 */ 4,
      /* 23 */ 114,
      };
    }

    /**
     * Values only grow, and each group of equal values ends at one instruction's end offset: 2, 5,
     * 6, 7 and 10 for the five instructions.
     */
    public int[] getPositions()
    {
      return new int[] {
      /* 0 */ 2,
      /* 1 */ 2,
      /* 2 */ 2,
      /* 3 */ 2,
      /* 4 */ 2,
      /* 5 */ 2,
      /* 6 */ 5,
      /* 7 */ 5,
      /* 8 */ 5,
      /* 9 */ 5,
      /* 10 */ 5,
      /* 11 */ 5,
      /* 12 */ 5,
      /* 13 */ 5,
      /* 14 */ 6,
      /* 15 */ 6,
      /* 16 */ 6,
      /* 17 */ 7,
      /* 18 */ 7,
      /* 19 */ 7,
      /* 20 */ 10,
      /* 21 */ 10,
      /* 22 */ 10,
      /* 23 */ 10,
      };
    }

    /**
     * Prints toString on the first line, then one line per microcode as index, colon and value.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
