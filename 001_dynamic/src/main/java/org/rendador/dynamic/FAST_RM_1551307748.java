/*
 * Runs four real-mode instructions against a Processor in one call: it writes DX as a word to SS
 * at BP minus 2, reads that word back, copies AX into BX, and compares the word read with zero to
 * choose the next EIP. Results are held in locals and written to cpu only at the end. A
 * ProcessorException from either memory access therefore leaves the later register and flag
 * updates unapplied. Each fault path instead adjusts eip, passes the exception to
 * handleRealModeException and returns early. The getters describe the same block as an 11-byte,
 * four-instruction span with matching microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1551307748 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, including both fault exits, so callers see a count of four
        // whether or not the block finished.
        int x86Count = 4;

        Segment ss = cpu.ss;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The address is built in three steps: EBP as base, then the displacement -2 added, then
        // the 16-bit mask; e.g. BP = 0x0001 gives -1 before the mask is applied.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
        try
        {
            // First memory access; if it throws, nothing computed after this point reaches cpu
            // through the normal exit.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException pe)
        {
            // On a faulting store, BX still receives AX and EIP moves forward by 2 before the
            // exception is handed to the processor.
            int ebxTemp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
            cpu.ebx = ebxTemp;
            cpu.eip += 2;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The same SS:BP-2 address is computed again for the read, this time starting from
        // MEM_RESET instead of 0.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, -2);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);
        int reg1;
        try
        {
            reg1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe)
        {
            int ebxTemp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.ebx = ebxTemp;
            // A fault on the read moves EIP forward by 5 rather than 2.
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return x86Count;
        }
        int ebxTemp = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
        // eipTemp starts at the fall-through EIP past all 11 bytes; the conditional jump below may
        // add jumpOffset to it.
        int eipTemp = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        // Subtracting the immediate 0 leaves the word read, so every flag below reflects that word
        // alone.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, immediate);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        // Taken when the word read is nonzero: with eip = 0x100, a word of 5 gives 0x100 + 11 + 9
        // = 0x114, while a word of 0 leaves 0x10B.
        eipTemp = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eipTemp, jumpOffset, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // reg2 carries the original minuend, which the auxiliary-carry and overflow helpers take
        // alongside difference and immediate.
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit happens only here, after both memory accesses succeeded: the six flags first,
        // then EIP, then BX.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eipTemp;
        cpu.ebx = ebxTemp;
        return x86Count;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // One entry per microcode step, 25 in all; getPositions returns an array of the same
        // length.
        return new int[]{6, 15, 38, 5, 7, 3, -2, 1, 21, 0, 5, 7, 3, -2, 1, 9, 27, 0, 16, 36, 0, 2, 8, 9, 23};
    }

    public int[] getPositions()
    {
        // Values never decrease and end at 11, the same value getX86Length returns.
        return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 5, 5, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11};
    }

    public String getDisplayString()
    {
        // Output is the toString text on its own line, then one "index: value" line per microcode,
        // e.g. "0: 6".
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
