/*
 * Runs a fixed run of five guest instructions, 22 bytes in all, as one straight-line method on a
 * protected-mode Processor. execute reads two doublewords from the data segment and shifts EAX and
 * the first loaded value right by one (SHR). It subtracts the second value from the shifted one
 * for its flags, then picks the next eip through a zero-flag jump. New register and flag values
 * stay in locals and reach the cpu only at the end. A ProcessorException at any of the three fault
 * points commits only the instructions before it, moves eip to the faulting instruction and hands
 * the exception to the cpu, while getMicrocodes and getPositions describe the block as parallel
 * 30-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call works only on the Processor passed in.
 */
public class FAST_PM_406154783 extends ProtectedModeTemplateBlock
{
  /**
   * Returns 5 on every path, normal and fault alike, and that value equals getX86Count. cpu.eip is
   * read as the block's start address both for the +22 fall-through and for the fault offsets.
   */
  public int execute(Processor cpu)
  {
    // Shared return value for all four exits; never reassigned.
    int exceptionIndex = 5;
    Segment ds;
    // DS is read once into ds and reused for the second load, so both loads use the same segment
    // object.
    Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
    // First operand address is the immediate 1866360 on a zero base; the second load uses 1866368,
    // eight bytes higher.
    int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866360);
    int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
    // First point that can fault; no cpu state has been changed yet.
    try
    {
      reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e)
    {
      // Commit the SHR on EAX, then report the fault
      int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      // Each flag takes the previous cpu flag plus values from the unmodified cpu.eax. cpu.eax
      // must not be written before these lines, since every expression here re-reads it.
      boolean cflag_nef_SHR_O32_FLAGS_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean pflag_nef_SHR_O32_FLAGS_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean zflag_nef_SHR_O32_FLAGS_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean sflag_nef_SHR_O32_FLAGS_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean oflag_nef_SHR_O32_FLAGS_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1866360);
      // Only the five flags the shift helpers produce are written; the auxiliary-carry flag keeps
      // its old value on this path.
      cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag);
      cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag);
      cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag);
      cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag);
      cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag);
      cpu.eax = eax_nef_STORE0_EAX_reg0;
      // Advance by 2, the first value in getPositions, so eip names the load that faulted when the
      // exception is handled.
      cpu.eip += 2;
      // Called only after registers and flags hold the state as of the faulting instruction.
      cpu.handleProtectedModeException(e);
      return exceptionIndex;
    }
    // Kept for the EBX shift and for both later fault paths.
    int firstDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
    Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Address rebuilt from the MEM_RESET result as base plus the immediate 1866368.
    int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866368);
    int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
    try
    {
      // Second fault point; the EAX shift and the first load still exist only in locals.
      reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1, addr1);
    }
    catch (ProcessorException e)
    {
      // Commit the SHRs on EAX and on the loaded EBX, then report the fault
      int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      // The loaded value goes through the EBX store and load helpers before its shift, so EBX is
      // committed as firstDword shifted right by 1, not the raw value.
      int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      // Each flag chains two shifts: the inner call gives the flag after the EAX shift, and that
      // result is the previous value for the EBX shift, whose helper decides the final flag.
      boolean cflag_nef_SHR_O32_FLAGS_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean pflag_nef_SHR_O32_FLAGS_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean zflag_nef_SHR_O32_FLAGS_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean sflag_nef_SHR_O32_FLAGS_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      boolean oflag_nef_SHR_O32_FLAGS_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1866368);
      cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag);
      cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag);
      cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag);
      cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag);
      cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag);
      cpu.ebx = ebx_nef_STORE0_EBX_reg0;
      cpu.eax = eax_nef_STORE0_EAX_reg0;
      // Advance by 10, past both shifts and the first load, so eip names the second load.
      cpu.eip += 10;
      cpu.handleProtectedModeException(e);
      return exceptionIndex;
    }
    int secondDword = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
    // Fault-free path recomputes both shifted values from cpu.eax and firstDword, because the
    // catch-block locals are out of scope here.
    int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstDword)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    Segment cs = cpu.cs;
    // Fall-through address is the start eip plus the block length 22, passed as the base for the
    // jump.
    int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
    // Constant 167 is the jump operand handed to the JZ helper with the fall-through eip and the
    // zero flag.
    int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(167);
    int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0);
    // Shifted EBX minus the second loaded value; the difference only feeds flags and no register
    // receives it.
    int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx, secondDword);
    // Only the zero flag is needed before the jump; the other subtraction flags are derived after
    // the jump helper returns, or in the catch if it throws.
    boolean zflag_nef_SUB_O32_FLAGS_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    int eip_nef_JZ_O32_cs_eip_reg0_zflag;
    try
    {
      // The jump helper takes cs and can throw, so choosing the target is the third fault point.
      eip_nef_JZ_O32_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zflag_nef_SUB_O32_FLAGS_zflag);
    }
    catch (ProcessorException e)
    {
      // EAX shift recomputed; cpu.eax is still untouched at this point.
      int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
      // Carry, auxiliary-carry and overflow take this value derived from the shifted EBX together
      // with secondDword, while parity and sign use only the difference.
      int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx);
      boolean cflag_nef_SUB_O32_FLAGS_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, secondDword);
      boolean pflag_nef_SUB_O32_FLAGS_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, secondDword, reg2_nef_SUB_reg0);
      boolean sflag_nef_SUB_O32_FLAGS_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean oflag_nef_SUB_O32_FLAGS_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, secondDword, reg2_nef_SUB_reg0);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // Unlike the shift fault paths, all six flags including auxiliary carry are written, and the
      // subtraction's flags replace those of the shifts.
      cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_oflag);
      cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_sflag);
      cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_zflag);
      cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_aflag);
      cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_pflag);
      cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_cflag);
      cpu.ebx = ebx_nef_STORE0_EBX_reg0;
      cpu.eax = faultEax;
      // Advance by 16, past the subtraction, so eip names the jump that faulted.
      cpu.eip += 16;
      cpu.handleProtectedModeException(e);
      return exceptionIndex;
    }
    // Same flag derivation as the catch block, repeated because its locals are out of scope.
    int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx);
    boolean cflag_nef_SUB_O32_FLAGS_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, secondDword);
    boolean pflag_nef_SUB_O32_FLAGS_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    boolean aflag_nef_SUB_O32_FLAGS_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, secondDword, reg2_nef_SUB_reg0);
    boolean sflag_nef_SUB_O32_FLAGS_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
    boolean oflag_nef_SUB_O32_FLAGS_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, secondDword, reg2_nef_SUB_reg0);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // Every value written from here on is a local, so the order of these writes does not change
    // the result.
    cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_oflag);
    cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_sflag);
    cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_zflag);
    cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_aflag);
    cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_pflag);
    cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_cflag);
    // eip takes the jump helper's result, either the fall-through or the taken target, instead of
    // an increment.
    cpu.eip = eip_nef_JZ_O32_cs_eip_reg0_zflag;
    cpu.ebx = ebx_nef_STORE0_EBX_reg0;
    cpu.eax = eax_nef_STORE0_EAX_reg0;
    // Same value 5 as the fault paths.
    return exceptionIndex;
  }

  /**
   * Byte length of the five instructions; equals the last getPositions entry and the length passed
   * to the eip update in execute.
   */
  public int getX86Length() {
    return 22;
  }

  /**
   * Instruction count, and the value execute returns.
   */
  public int getX86Count() {
    return 5;
  }

  /**
   * Builds a new 30-entry array on each call, so a caller that changes it does not affect later
   * calls.
   */
  public int[] getMicrocodes()
  {
    int[] microcodes = new int[30];
    microcodes[0] = 152;
    microcodes[1] = 26;

    microcodes[2] = 1;
    microcodes[3] = 96;

    microcodes[4] = 155;
    microcodes[5] = 210;

    microcodes[6] = 14;
    microcodes[7] = 229;

    microcodes[8] = 31352;

    microcodes[9] = 169;

    microcodes[10] = 200;
    microcodes[11] = 0;
    microcodes[12] = 199;
    microcodes[13] = 26;

    microcodes[14] = 1;
    microcodes[15] = 96;

    microcodes[16] = 200;
    microcodes[17] = 210;
    microcodes[18] = 199;
    microcodes[19] = 14;

    microcodes[20] = 229;

    microcodes[21] = 31360;

    microcodes[22] = 215;

    microcodes[23] = 16;

    microcodes[24] = 167;
    microcodes[25] = 0;

    microcodes[26] = 2;

    microcodes[27] = 255;

    microcodes[28] = 167;

    microcodes[29] = 417;

    return microcodes;
  }

  /**
   * Builds a new 30-entry array parallel to getMicrocodes. Its values form five runs, 2, 8, 10, 16
   * and 22, of six, six, six, eight and four entries, one run per instruction, ending at
   * getX86Length. The eip advances in execute's fault paths (2, 10 and 16) are among these values.
   */
  public int[] getPositions()
  {
    int[] positions = new int[30];
    positions[0] = 2;
    positions[1] = 2;
    positions[2] = 2;
    positions[3] = 2;
    positions[4] = 2;
    positions[5] = 2;
    positions[6] = 8;
    positions[7] = 8;
    positions[8] = 8;
    positions[9] = 8;
    positions[10] = 8;
    positions[11] = 8;
    positions[12] = 10;
    positions[13] = 10;
    positions[14] = 10;
    positions[15] = 10;
    positions[16] = 10;
    positions[17] = 10;
    positions[18] = 16;
    positions[19] = 16;
    positions[20] = 16;
    positions[21] = 16;
    positions[22] = 16;
    positions[23] = 16;
    positions[24] = 16;
    positions[25] = 16;
    positions[26] = 22;
    positions[27] = 22;
    positions[28] = 22;
    positions[29] = 22;
    return positions;
  }
}
