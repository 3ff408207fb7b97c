/*
 * Runs a fixed run of five protected-mode instructions as one block against a Processor. The block
 * chains three dword loads from DS through EDX and then through the loaded value, reads a word at
 * EAX+0xe, compares that word with zero, and takes a conditional jump. EAX and the six arithmetic
 * flags are staged in locals and written to the cpu only when the block exits. If a load or the
 * jump throws, the catch block commits what has finished so far, moves eip to the faulting
 * instruction's start and hands the exception to the cpu. getMicrocodes and getPositions describe
 * the same block as two arrays of equal length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1315948498 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1315948498()
    {
        super();
    }

    /**
     * Returns x86Count (5) on both the normal path and every fault path, so the caller is told the
     * same count either way.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 5;
        int temp, reg0, reg1, reg2;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;


      Segment seg0;
      int addr0;
      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // First load: the dword at DS:EDX.
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
      try {
       reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
      } catch (ProcessorException e) {
       addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
       // A fault in the first instruction leaves eip unchanged (offset 0), and cpu.eax is not
       // written because nothing has changed it yet.
       cpu.eip += 0;
       cpu.handleProtectedModeException(e);
       return x86Count;
      }
        // eaxv holds the pending EAX value; cpu.eax sees it only on exit.
        int eaxv = reg0;
      Segment seg1;
      int addr1;
      seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // Second load address is the current EAX plus displacement 0x34.
      addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), 0x34);
      try {
       reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
      } catch (ProcessorException e) {
       eaxv = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
       addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), 0x34);
       // reg0 still holds the first load's result here, so EAX keeps the completed earlier
       // instruction's value while eip moves 2 bytes to the faulting instruction.
       cpu.eax = eaxv;
       cpu.eip += 2;
       cpu.handleProtectedModeException(e);
       return x86Count;
      }
      Segment seg2;
      int addr2;
      seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // Third load address is the current EAX with no displacement.
      addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
      try {
       reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
      } catch (ProcessorException e) {
       eaxv = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
       addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
       cpu.eax = eaxv;
       // 5 is the byte offset of the third instruction, matching the second group's position in
       // getPositions.
       cpu.eip += 5;
       cpu.handleProtectedModeException(e);
       return x86Count;
      }
      Segment seg3;
      int addr3;
      seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // The assignment inside the call records the third load's result as the pending EAX before
      // the word read at EAX+0xe.
      addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxv = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), 0xe);
      try {
       reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg3, addr3);
      } catch (ProcessorException e) {
       addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxv), 0xe);
       cpu.eax = eaxv;
       cpu.eip += 7;
       cpu.handleProtectedModeException(e);
       return x86Count;
      }
        // The word is kept apart from EAX; it is only used as the compare operand.
        int ceaxw = reg0;
      Segment seg4;
      int addr4;
      int offset4;
      seg4 = cpu.cs;
      // Jump base is the block end, eip plus 14, the same value as getX86Length.
      addr4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xe);
      offset4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x7);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x0);
      // Subtracting zero leaves reg0 equal to the word, so a word of 0 gives reg0 = 0 and zflag
      // true, and any nonzero word gives zflag false.
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ceaxw, reg1);
      // Only the zero flag is computed before the jump because the branch depends on it; the other
      // five flags are derived afterwards from the same operands.
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
      try {
       temp = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg4, addr4, offset4, zflag);
      } catch (ProcessorException e) {
       // The compare has finished before the jump faults, so all six flags and EAX are committed
       // and eip is set to 12, the jump's own start.
       cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
       pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
       aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ceaxw));
       sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
       oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
       ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
       cpu.setOverflowFlag(oflag);
       cpu.setSignFlag(sflag);
       cpu.setZeroFlag(zflag);
       cpu.setAuxiliaryCarryFlag(aflag);
       cpu.setParityFlag(pflag);
       cpu.setCarryFlag(cflag);
       cpu.eax = eaxv;
       cpu.eip += 12;
       cpu.handleProtectedModeException(e);
       return x86Count;
      }
        // Normal exit: flags are computed and committed in the same order as on the fault path,
        // then eip takes the jump result.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ceaxw));
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = temp;
        cpu.eax = eaxv;
        return x86Count;
    }

    /**
     * Total byte length of the block, equal to the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * 31 entries, one per entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        final int[] plut = 
        {
        0xe, 0x135, 0xa9, 0x9b, 0,
        0xe, 0x133, 3, 0x34, 0xa9, 0x9b, 0,
        0xe, 0x133, 0xa9, 0x9b, 0,
        0xe, 0x133, 3, 0xe, 9, 0x1b, 0,
        0x10, 0x24, 0, 2, 8, 7, 0x2d
        };
        return plut;
    }

    /**
     * The distinct values 2, 5, 7, 12 and 14 are cumulative byte offsets; the fault paths use the
     * preceding value (0, 2, 5, 7, 12) as the faulting instruction's start.
     */
    public int[] getPositions()
    {
        final int[] pic = 
        {
        2, 2, 2, 2, 2,
        5, 5, 5, 5, 5, 5, 5,
        7, 7, 7, 7, 7,
        0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc,
        0xe, 0xe, 0xe, 0xe
        };
        return pic;
    }
}
