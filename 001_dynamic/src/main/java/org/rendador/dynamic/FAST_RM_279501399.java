/*
 * Emulates one fixed run of sixteen real-mode x86 instructions, 42 bytes long, as a single
 * compiled block over a Processor. execute reads the registers it needs from the processor once
 * and keeps each intermediate register value in a local. Flags are computed from saved operands
 * and results only when control leaves the block. Each memory access has its own handler, which
 * commits the registers, flags, stack pointer and instruction-pointer offset reached before the
 * faulting instruction, then passes the fault to the processor. getMicrocodes and getPositions
 * describe the same block as two index-aligned tables, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A real-mode template block with no fields. Its behaviour and its reported length and count are
 * all fixed by the code below.
 */
public class FAST_RM_279501399 extends RealModeTemplateBlock
{
    public FAST_RM_279501399()
    {
    }

    /**
     * Runs the whole block against p and returns the instruction count. Register changes stay in
     * locals until an exit: one of the fault handlers, or the normal end after the near call. Only
     * there are eax, esp, eip and the flags written back. Memory writes that finished before a
     * fault are not undone.
     */
    public int execute(Processor p)
    {
        // Every exit returns this same value, including the fault exits, and it matches
        // getX86Count.
        int x86Count = 16;
        // ss and ebp are read from p once and reused by every later segment and address
        // computation, since no instruction here changes them.
        Segment ss;
        int ebp;

        // Each fault handler commits the state reached before the faulting instruction.
        Segment segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = p.ss);
        // Effective address for the first byte load is BP plus the signed immediate -3, then
        // passed through the 16-bit mask step. For example, with BP = 0x0002 the sum is -1, which
        // the mask turns into an address at the top of the 64 KiB segment rather than a negative
        // offset.
        int address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, (ebp = p.ebp)), -3));
        // Kept in a local because the next step stores it into AL. The handler below returns
        // before its use, so Java definite assignment holds.
        int byteAtBpMinus3;
        try
        { byteAtBpMinus3 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, address0);
        }
        catch (ProcessorException e)
        { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -3));p.eip+=0; p.handleRealModeException(e); return x86Count; }

        // The same SS segment object is fetched again for each access. All the stack-relative
        // slots use this one segment.
        Segment segment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP-14 is the word slot that the following instructions store to and reload several
        // times.
        int address1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));
        int eaxAfterAl;
        int eaxAfterAh;
        // Puts the loaded byte into AL, then XORs AH with itself, which zeroes it, and reads back
        // AX as the word to store. Example: eax 0x1234ABCD with byte 0x7F becomes 0x1234AB7F, then
        // 0x1234007F, giving AX = 0x007F. Only the low word is stored, but the full eax is carried
        // forward.
        int ax0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAh = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(p.eax, byteAtBpMinus3), RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl))));
        try
        { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment1, address1, ax0); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag;
        // The flag values come from the AH self-XOR, the most recent flag-setting step. They are
        // rebuilt from eaxAfterAl here instead of being kept, so the normal path pays nothing for
        // them.
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setParityFlag(temppflag);
        // The offset 5 is where the faulting store starts within the block. The byte load and the
        // XOR before it are committed through eaxAfterAh and the flags, so resuming at this offset
        // does not repeat them.
        p.setCarryFlag(tempcflag);p.eax = eaxAfterAh;p.eip+=5; p.handleRealModeException(e); return x86Count; }

        Segment segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Re-reads the same BP-14 slot just written. The value is loaded from memory again, not
        // taken from ax0.
        int address2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));
        int word0;
        try
        { word0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2, address2); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag;
        // No flag-setting step has run since the XOR, so this handler rebuilds the same flags as
        // the previous one.
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setParityFlag(temppflag);
        // The store to BP-14 has already completed, and eip is left at offset 8, the start of the
        // reload.
        p.setCarryFlag(tempcflag);p.eax = eaxAfterAh;p.eip+=8; p.handleRealModeException(e); return x86Count; }

        Segment segment3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));
        int eaxAfterAx;
        int eaxAfterAh1;
        int eaxAfterAl1;
        // Loads the reloaded word into AX, copies AL into AH, then zeroes AL by XORing it with
        // itself. Example: word0 = 0x007F gives AX 0x007F, then 0x7F7F, then 0x7F00. That shifts
        // the original byte into the high half of the word.
        int ax1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAl1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAh1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAh, word0), RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAx)), RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1))));
        try
        { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment3, address3, ax1); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        // From here on the flags come from the AL self-XOR, computed from eaxAfterAh1, which is
        // the value before AL was cleared.
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setParityFlag(temppflag);
        // Commits eaxAfterAl1, so all three register steps before the faulting store at offset 15
        // stay in effect.
        p.setCarryFlag(tempcflag);p.eax = eaxAfterAl1;p.eip+=15; p.handleRealModeException(e); return x86Count; }

        Segment segment4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));
        // Second reload of BP-14, which feeds the addition below.
        int word1;
        try
        { word1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment4, address4); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setParityFlag(temppflag);
        // The failing reload has not changed AX, so eax is committed as it stood after AL was
        // cleared, and eip points at offset 18.
        p.setCarryFlag(tempcflag);p.eax = eaxAfterAl1;p.eip+=18; p.handleRealModeException(e); return x86Count; }

        Segment segment5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Byte at BP-2, used as the second operand of the following 8-bit addition.
        int address5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        int byteAtBpMinus2;
        // The byte goes into the second-operand register and not into AL, because AL still has to
        // receive the reloaded word first.
        try
        { byteAtBpMinus2 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segment5, address5); }
        catch (ProcessorException e)
        { int restoredEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAl1, word1);boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAh1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterAh1)));
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setParityFlag(temppflag);
        // restoredEax applies the reload of word1 into AX, which finished before this fault, on
        // top of eaxAfterAl1. eip moves past it to offset 21, the byte load that failed.
        p.setCarryFlag(tempcflag);p.eax = restoredEax;p.eip+=21; p.handleRealModeException(e); return x86Count; }

        Segment segment6 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int address6 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));
        int eaxAfterAx1;
        int sum;
        int eaxAfterAl2;
        int ah;
        int zeroImmediate;
        int adcResult;
        int eaxAfterAh2;
        // Loads word1 into AX, adds the BP-2 byte to AL, then adds immediate 0 plus the carry from
        // that addition to AH. Example: AX = 0x7FF0 and byte 0x20 give sum 0x110. The 8-bit carry
        // is set, so AL becomes 0x10 and AH becomes 0x7F + 0 + 1 = 0x80, storing 0x8010.
        int ax2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAh2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAl2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAx1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAl1, word1), sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterAx1), byteAtBpMinus2)), adcResult = RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ah = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl2), zeroImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0), RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum) ? 1 : 0)));
        try
        { RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment6, address6, ax2); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag, tempaflag;
        // Flags now describe the ADC. Its carry is derived from the carry-in of the ADD, the
        // immediate operand and the ADC result, so sum, zeroImmediate and adcResult must stay live
        // until the last exit.
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum), zeroImmediate, adcResult);
        temppflag = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        // Auxiliary carry is set only from this point on. The earlier handlers never touch it
        // because the bitwise steps do not compute one.
        tempaflag = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setAuxiliaryCarryFlag(tempaflag);
        p.setParityFlag(temppflag);
        // eaxAfterAh2 holds both the addition and the add-with-carry, and offset 27 is the store
        // that failed.
        p.setCarryFlag(tempcflag);p.eax = eaxAfterAh2;p.eip+=27; p.handleRealModeException(e); return x86Count; }

        Segment segment7 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Source slot for the word push, again BP-14.
        int address7 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));
        // The original stack pointer, captured inside the push call. Every later stack-pointer
        // value is derived from it.
        int esp;
        // Reads the word at BP-14 and pushes it in one call. The push writes memory relative to
        // esp, but p.esp is not updated here, so if this call fails the push is not recorded in
        // the stack pointer.
        try
        { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment7, address7), esp = p.esp); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag, tempaflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum), zeroImmediate, adcResult);
        temppflag = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempaflag = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -14));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setAuxiliaryCarryFlag(tempaflag);
        p.setParityFlag(temppflag);
        // Neither the load nor the push is reflected in esp, so eip offset 30 re-runs the whole
        // push.
        p.setCarryFlag(tempcflag);p.eax = eaxAfterAh2;p.eip+=30; p.handleRealModeException(e); return x86Count; }

        Segment segment8 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Positive offset from BP: the byte at BP+6.
        int address8 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));
        int byteAtBpPlus6;
        try
        { byteAtBpPlus6 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment8, address8); }
        catch (ProcessorException e)
        { int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag, tempaflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum), zeroImmediate, adcResult);
        temppflag = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempaflag = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 6));p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setAuxiliaryCarryFlag(tempaflag);
        p.setParityFlag(temppflag);
        // pushedEsp is the stack pointer after the completed push. It is committed together with
        // the ADC flags before eip is set to offset 33.
        p.setCarryFlag(tempcflag);p.esp = pushedEsp;p.eax = eaxAfterAh2;p.eip+=33; p.handleRealModeException(e); return x86Count; }

        int eaxAfterAl3;
        int xorResult;
        int eaxAfterAh3;
        // Moves the BP+6 byte into AL and zeroes AH by self-XOR, giving a zero-extended word in
        // AX. xorResult is kept because it becomes the source of the parity, zero and sign flags.
        int ax3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAh3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAl3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterAh2, byteAtBpPlus6), xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl3), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl3))));
        // Stack pointer after the first push, derived from the original esp. It is the base for
        // the second push.
        int espAfterPush1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        // Pushes AX below espAfterPush1. On success the stack holds the pushed BP-14 word and then
        // this value.
        try
        { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax3, espAfterPush1); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag, tempaflag;
        // Carry, parity, zero, sign and overflow now come from the AH self-XOR. Auxiliary carry
        // still comes from the earlier ADC.
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempaflag = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setAuxiliaryCarryFlag(tempaflag);
        p.setParityFlag(temppflag);
        // Only the first push is committed to esp. The second push is retried from offset 38.
        p.setCarryFlag(tempcflag);p.esp = espAfterPush1;p.eax = eaxAfterAh3;p.eip+=38; p.handleRealModeException(e); return x86Count; }

        // Stack pointer after both pushes. The call writes its return address relative to this
        // value.
        int espAfterPush2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPush1);
        // The return address is the first byte after the block: eip plus the block length of 42.
        // For example, eip 0x0100 gives 0x012A.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 42);
        // Writes the return address onto the stack. esp and eip in p are unchanged until this
        // succeeds.
        try
        { RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterPush2, returnEip); }
        catch (ProcessorException e)
        { boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag, tempaflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempaflag = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setAuxiliaryCarryFlag(tempaflag);
        p.setParityFlag(temppflag);
        // Both pushes are committed through espAfterPush2, and eip points at offset 39, where the
        // call instruction starts.
        p.setCarryFlag(tempcflag);p.esp = espAfterPush2;p.eax = eaxAfterAh3;p.eip+=39; p.handleRealModeException(e); return x86Count; }

        // Stack pointer after the return address has been pushed.
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterPush2);
        // The call target is derived from the return address and the 16-bit immediate word carried
        // in the instruction.
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(57691));
        // On the normal path the flags are built the same way as in the last handlers: from the
        // XOR, with auxiliary carry from the ADC.
        boolean tempoflag, tempsflag, tempzflag, temppflag, tempcflag, tempaflag;
        tempcflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temppflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempaflag = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, zeroImmediate, RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(ah));
        tempzflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempsflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(xorResult);
        tempoflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();p.setOverflowFlag(tempoflag);
        p.setSignFlag(tempsflag);
        p.setZeroFlag(tempzflag);
        p.setAuxiliaryCarryFlag(tempaflag);
        p.setParityFlag(temppflag);
        // eip jumps to the call target instead of advancing by the block length. esp includes both
        // pushes and the return address.
        p.setCarryFlag(tempcflag);p.eip = newEip;p.esp = espAfterCall;
        // eax ends as eaxAfterAh3: the BP+6 byte, zero-extended in AX.
        p.eax = eaxAfterAh3;return x86Count;
    }

    /**
     * Must agree with the 42 used for the return address in execute.
     */
    public int getX86Length()
    {
        return 42;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count()
    {
        return 16;
    }

    /**
     * Returns a new array on each call, so callers cannot change the table seen by later calls.
     * Its 96 entries pair, by index, with the 96 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            5,7,3,-3,1,22,24,0,
            46,68,41,60,39,6,5,7,
            3,-14,1,21,0,5,7,3,
            -14,1,9,12,0,34,60,34,
            73,41,24,39,6,5,7,3,
            -14,1,21,0,5,7,3,-14,
            1,9,12,0,34,5,7,3,
            -2,1,88,20,24,62,0,46,
            26,0,69,60,102,6,5,7,
            3,-14,1,21,0,5,7,3,
            -14,1,9,4,0,5,7,3,
            6,1,22,24,0,46,68,41,
            60,39,6,4,2,13,57691,28
        };
    }

    /**
     * One entry per microcode in getMicrocodes. The values never decrease, and the last one equals
     * getX86Length, 42.
     */
    public int[] getPositions()
    {
        return new int[] {
            3,3,3,3,3,3,3,3,
            5,5,5,5,5,8,8,8,
            8,8,8,8,8,11,11,11,
            11,11,11,11,11,13,13,15,
            15,15,15,15,18,18,18,18,
            18,18,18,18,21,21,21,21,
            21,21,21,21,24,24,24,24,
            24,24,24,24,24,24,24,27,
            27,27,27,27,27,30,30,30,
            30,30,30,30,30,33,33,33,
            33,33,33,33,33,36,36,36,
            36,36,36,36,36,38,38,38,
            38,38,39,39,42,42,42,42
        };
    }

    /**
     * Builds a text dump: the block's toString on the first line, then one "index: value" line for
     * each microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] microcodes = getMicrocodes();
        // Iterates over a fresh copy from getMicrocodes, so the dump always shows the fixed table.
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
