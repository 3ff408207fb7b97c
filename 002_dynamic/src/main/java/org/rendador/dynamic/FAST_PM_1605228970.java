/*
 * Runs a four-instruction block. It adds 0x5c to eax, increments ecx, compares the new eax against
 * 0x313c by subtraction, and takes a conditional short jump decided by the overflow and sign
 * flags. The subtraction result t3 feeds only flag helpers and is never stored to a register.
 * Carry, parity, auxiliary and zero flags are computed only after the jump helper returns.
 * Registers and all six flags are committed together on either the normal path or the fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1605228970 extends ProtectedModeTemplateBlock
{
  
  public int execute(Processor cpu)
  {
    int u0, u1, u2;
    boolean SF, OF, ZF, AF, PF, CF;
    Segment seg;
    int offset, t0, t1, t2, t3;

    t0 = cpu.eax;
    u0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(t0);
    // With eax at 0x10, for example, u0 becomes 0x6c after the add, and that value goes on to the
    // comparison.
    u1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x5c);
    u0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(u0, u1);
    t0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(u0);
    t1 = cpu.ecx;
    u0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(t1);
    u0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(u0);
    t1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(u0);
    seg = cpu.cs;
    offset = cpu.eip;
    // The jump is relative to the address just past the whole 11-byte block, the same length
    // getX86Length reports.
    offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(offset, 11);
    // The displacement -23 is applied to the offset above if the jump is taken.
    t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-23);
    u0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(t0);
    u1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x313c);
    t3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(u0, u1);
    u2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(u0);
    OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, u1, u2);
    SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t3);
    
    try {
        // Only OF and SF are passed in, which is why the remaining flags can wait until after this
        // call.
        offset = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, offset, t2, OF, SF);
    } catch (ProcessorException e) {
        // The ecx increment is recomputed from cpu.ecx, which is still unwritten here, so it gives
        // the same value as t1.
        u0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        u0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(u0);
        t1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(u0);
        CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u2, u1);
        PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);
        AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, u1, u2);
        ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);
        cpu.setOverflowFlag(OF);
        cpu.setSignFlag(SF);
        cpu.setZeroFlag(ZF);
        cpu.setAuxiliaryCarryFlag(AF);
        cpu.setParityFlag(PF);
        cpu.setCarryFlag(CF);
        cpu.ecx = t1;
        cpu.eax = t0;
        // The 9 is the jump's position in getPositions; the add and the increment, at 3 and 4, are
        // already committed.
        cpu.eip += 9;
        cpu.handleProtectedModeException(e);
        return 4;
    }
    CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(u2, u1);
    PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t3);
    AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t3, u1, u2);
    ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t3);
    cpu.setOverflowFlag(OF);
    cpu.setSignFlag(SF);
    cpu.setZeroFlag(ZF);
    cpu.setAuxiliaryCarryFlag(AF);
    cpu.setParityFlag(PF);
    cpu.setCarryFlag(CF);
    // offset is either the taken target or the fall-through address, depending on the helper's
    // result.
    cpu.eip = offset;
    cpu.ecx = t1;
    cpu.eax = t0;

    return 4;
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
    // The -23 and 12604 here equal the immediates used in execute (12604 is 0x313c). The array has
    // 19 entries, one per position.
    return new int[]{152, 168, 92, 20, 155, 202, 203, 54, 205, 170, 152, 168, 12604, 16, 167, 2, 8, -23, 105};
  }

  public int[] getPositions()
  {
    // The distinct values 3, 4, 9 and 11 mark where each instruction's microcodes sit within the
    // block.
    return new int[]{3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 9, 9, 9, 9, 9, 11, 11, 11, 11};
  }
}
