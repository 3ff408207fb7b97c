/*
 * Runs two guest instructions as one block: a subtraction of EDI from EBX kept only for its flags,
 * then a short jump taken when the result is less. Only EIP and the flags are written, and nothing
 * on the processor changes until the jump target is resolved. A ProcessorException from the jump
 * commits the compare's flags, moves EIP past only the compare's 2 bytes, and hands the fault to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__115905406 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
int eCount = 2;
Segment segCs = cpu.cs;
// The base is computed with the full 4-byte length, so the offset of 60 counts from the end of the
// block.
int localScratch = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(60);
int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
// The difference feeds only the flag helpers, and EBX is never written back.
int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int jumpAddress;
try {
// A signed less-than jump is taken when SF differs from OF, so only those two flags are computed
// before this call.
jumpAddress = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(segCs, localScratch, jumpOffset, oflag, sflag);
} catch (ProcessorException e) {
// the instruction before the faulting jump is still committed
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// Adds 2, the compare's length (4 minus the jump's 2 bytes), leaving EIP on the jump's first byte.
cpu.eip += 2;
cpu.handleProtectedModeException(e);
return eCount;
}
// Carry, parity, auxiliary carry and zero are computed after the jump because the jump condition
// does not use them.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip = jumpAddress;
return eCount;
}
    public int getX86Length()
    {
        return 4;
    }
    
    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] { 199, 223, 16, 167, 2, 8, 60, 105,  };
    }

    public int[] getPositions()
    {
        // The positions rise from 2 to 4, ending at the block length.
        return new int[] { 2, 2, 2, 2, 4, 4, 4, 4,  };
    }
}
