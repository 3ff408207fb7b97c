/*
 * Runs a fixed block of two x86 instructions in protected mode: subtract ESP from ESI, then jump
 * on the resulting carry flag. Only flags and EIP are written back; no register receives the
 * difference. Flags are computed right away, but they are stored on the Processor only after the
 * jump step has returned or faulted. A fault in the jump step leaves EIP at the start of the
 * second instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1518597882 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returns 2 on both the normal path and the fault path.
        int count = 2;
        Segment cs = cpu.cs;
        // EIP plus 4 is the end of this block and is passed to the jump helper as the fall-through
        // address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_SP_esp(cpu.esp);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the carry flag is computed before the jump, because the jump decision needs only
        // that flag.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        int newEip;
        try
        {
            // This is the only step in the block that can throw.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cs, nextEip, jumpOffset, carryFlag);
        }
        catch(ProcessorException e)
        {
            // commit the completed instruction before handling the fault
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            int reg2;
            // reg2 is assigned inside the argument list so that the overflow computation below can
            // reuse the same value.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // Advancing by 2 matches getPositions: the first four microcodes end at byte 2, where
            // the jump begins.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int reg2;
        // Aux-carry and overflow both take the difference, the subtrahend reg1 and a value derived
        // from reg0.
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2));
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // The jump result replaces EIP and already covers both the taken and the not-taken case.
        cpu.eip = newEip;
        return count;
    }

  public int getX86Length()
  {
    // Must agree with the length passed to the EIP update in execute and with the last position
    // entry.
    return 4;
  }

  public int getX86Count()
  {
    return 2;
  }

    public int[] getMicrocodes()
    {
        // The length of 8 matches the length of getPositions, one position per microcode.
        int[] f = new int[8];
        f[ 0] = 48;
        f[ 1] = 189;
        f[ 2] = 16;
        f[ 3] = 36;
        f[ 4] = 2;
        f[ 5] = 8;
        f[ 6] = 9;
        f[ 7] = 72;
        return f;
    }

    public int[] getPositions()
    {
        // Entries 0 to 3 belong to the 2-byte first instruction and entries 4 to 7 to the jump,
        // which ends at byte 4.
        int[] f = new int[8];
        f[ 0] = 2;
        f[ 1] = 2;
        f[ 2] = 2;
        f[ 3] = 2;
        f[ 4] = 4;
        f[ 5] = 4;
        f[ 6] = 4;
        f[ 7] = 4;
        return f;
    }
}
