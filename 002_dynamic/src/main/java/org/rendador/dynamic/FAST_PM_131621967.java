/*
 * Runs a four-instruction protected-mode block that copies EBP into EAX, shifts EAX right
 * arithmetically by 16, compares it with ESI and takes a conditional jump. The pending EAX and the
 * flags stay in locals until the block exits. Only the jump helper is wrapped in try, and its
 * fault path commits EAX and the flags and sets eip to the jump's start before the cpu handles the
 * exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_131621967 extends ProtectedModeTemplateBlock
{
    public FAST_PM_131621967()
    {
        super();
    }

    /**
     * Returns x86Count (4) whether the jump completes or faults.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 4;
        int temp, reg0, reg1, reg2;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;


               // EBP goes to EAX and back, then is shifted by 0x10. For example, EBP = 0x00120000
               // yields EAX = 0x12, and the sign bit is copied down for negative values.
               reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x10)));
        int eaxv = reg0;
      Segment seg0;
      int addr0;
      int offset0;
      int src0;
      seg0 = cpu.cs;
      // Jump base is eip plus 9, the block's full length as returned by getX86Length.
      addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);
      offset0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xc);
      src0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxv);
      reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
      // Compare subtracts ESI from the shifted EAX; with EAX = 0x12 and ESI = 0x12, reg0 = 0 and
      // zflag is true.
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(src0, reg1);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
      try {
       // The jump helper gets zflag and the 8-bit displacement 0xc and returns the next eip.
       temp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, addr0, offset0, zflag);
      } catch (ProcessorException e) {
       // reg2 is derived from the compare's first operand and feeds the carry, auxiliary-carry and
       // overflow helpers, so it must be set before those calls.
       cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src0), reg1);
       pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
       aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
       sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
       oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
       cpu.setOverflowFlag(oflag);
       cpu.setSignFlag(sflag);
       cpu.setZeroFlag(zflag);
       cpu.setAuxiliaryCarryFlag(aflag);
       cpu.setParityFlag(pflag);
       cpu.setCarryFlag(cflag);
       cpu.eax = eaxv;
       // 7 is where the jump instruction starts, the end of the compare in getPositions.
       cpu.eip += 7;
       cpu.handleProtectedModeException(e);
       return x86Count;
      }
        // Normal exit repeats the flag derivation from the fault path, then commits eip from the
        // jump result and EAX.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(src0), reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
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

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * 16 entries, matched index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        final int[] plut = 
        {
        0xf1, 0x9b, 0x98, 0x1a, 0x10,
        0x168, 0x9b, 0x286, 0x98, 0x110, 0x10,
        0xa7, 2, 8, 0xc, 0x17
        };
        return plut;
    }

    /**
     * The distinct values 2, 5, 7 and 9 are the cumulative byte ends of the four instructions.
     */
    public int[] getPositions()
    {
        final int[] pic = 
        {
        2, 2, 5, 5,
        5, 5, 5, 5, 7,
        7, 7, 7, 9, 9,
        9, 9
        };
        return pic;
    }
}
