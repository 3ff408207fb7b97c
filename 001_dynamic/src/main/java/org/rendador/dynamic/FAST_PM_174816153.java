/*
 * Emulates two x86 instructions in protected mode. The first stores the value read from eax by the
 * AX-named helper as a word to the SS segment at ebp minus 2, with the address masked to 16 bits.
 * The second is a jump whose immediate is 92. When either step throws a ProcessorException, eip is
 * moved to the start of the failing instruction and the exception is passed to the processor. On
 * success, only eip is assigned. The getters report the same two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_174816153 extends ProtectedModeTemplateBlock
{
    public int execute(Processor CPU)
    {
        int reg0;

        int addr0;

        Segment seg0;

        int imm0;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(CPU.ss);
        addr0 = 0;
        // The address is built from 0 by adding ebp, then the -2 displacement, then applying the
        // 16-bit mask, in that order.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, CPU.ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        int u_eax = CPU.eax;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(u_eax);
        try {
        // The store is the first call that can throw; no CPU register has been assigned before it.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, CPU.ebp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

            // eip is not moved because the store is the first instruction of the run, at offset 0.
            CPU.eip += 0;
            CPU.handleProtectedModeException(e);
            return 2;
        }
        Segment cs0 = CPU.cs;
        int cs0_eip = CPU.eip;
        // 5 is the end of both instructions, matching getX86Length.
        cs0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cs0_eip, 5);
        imm0 = 92;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(imm0);
        try {
        // The jump helper computes the next eip from cs0_eip and the 92 held in reg0.
        cs0_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs0, cs0_eip, reg0);
        } catch (ProcessorException e) {
            // The memory reset runs on this path and on the normal path, but the store's catch
            // block does not call it.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // 3 is the position listed for the store's microcodes, so eip lands on the jump.
            CPU.eip += 3;
            CPU.handleProtectedModeException(e);
            return 2;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // eip is the only CPU field assigned on the normal path.
        CPU.eip = cs0_eip;
        // Every path returns 2, the value of getX86Count.
        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Entry 4, 0xfffffffe, is -2, and entry 10, 0x5c, is 92; these equal the displacement and the
     * jump immediate in execute.
     */
    public int[] getMicrocodes()
    {
        int[] result = new int[12];
        result[0] = 0x6;
        result[1] = 0x5;
        result[2] = 0x7;
        result[3] = 0x3;
        result[4] = 0xfffffffe;
        result[5] = 0x1;
        result[6] = 0x15;
        result[7] = 0x0;
        result[8] = 0x2;
        result[9] = 0x8;
        result[10] = 0x5c;
        result[11] = 0x46;
        return result;
    }

    /**
     * Entries 0 to 7 carry position 3 and entries 8 to 11 carry position 5, which match the 3
     * added to eip in the jump's catch block and getX86Length.
     */
    public int[] getPositions()
    {
        int[] result = new int[12];
        result[0] = 0x3;
        result[1] = 0x3;
        result[2] = 0x3;
        result[3] = 0x3;
        result[4] = 0x3;
        result[5] = 0x3;
        result[6] = 0x3;
        result[7] = 0x3;
        result[8] = 0x5;
        result[9] = 0x5;
        result[10] = 0x5;
        result[11] = 0x5;
        return result;
    }

  /**
   * Appends toString and then each microcode as index and signed decimal value, so entry 4 prints
   * as -2.
   */
  public String getDisplayString()
  {
    StringBuilder s;
    int[] localuops;

    s = new StringBuilder();
    s.append(toString()).append('\n');
    localuops = getMicrocodes();
    for (int i=0; i<localuops.length; i++) {
        s.append(i).append(": ").append(localuops[i]).append('\n');
    }

    return s.toString();
  }
}
