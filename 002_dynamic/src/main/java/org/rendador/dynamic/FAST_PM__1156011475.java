/*
 * Runs a fixed sequence of three guest instructions as one block. The first loads a 32-bit value
 * from memory at EDX plus 1 into EBX, the second subtracts EAX from that value and keeps only the
 * flags, and the third is a short jump taken when the result is greater. All results stay in
 * locals until the jump target is known, and then the flags, EBX and EIP are written to the
 * processor together. If the jump raises a ProcessorException, the first two instructions are
 * still committed, EIP moves only past them, and the processor's handler takes over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1156011475 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
int eCount = 3;
// The load sits outside the try block, so a fault here leaves every register and flag on the
// processor unchanged.
int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 1)));
Segment segCs = cpu.cs;
// The base for the relative jump is computed with the whole block length of 7, the same value
// getX86Length returns.
int localScratch = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue);
int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
// Only the flags of this difference are kept, because EBX is later written with the loaded value,
// not with this result.
int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
int jumpAddress;
try {
// Only zero, sign and overflow are needed here, since the jump is taken when ZF is clear and SF
// equals OF.
jumpAddress = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(segCs, localScratch, jumpOffset, zflag, sflag, oflag);
} catch (ProcessorException e) {
// the instructions before the faulting jump are still committed
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxValue;
// Adds 5, the 3 bytes of the load plus the 2 of the compare (7 minus the jump's 2 bytes), so EIP
// is left on the jump's first byte.
cpu.eip += 5;
cpu.handleProtectedModeException(e);
// Reports all three instructions as executed even though the jump faulted.
return eCount;
}
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eip = jumpAddress;
cpu.ebx = ebxValue;
return eCount;
}
    public int getX86Length()
    {
        return 7;
    }
    
    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] { 14, 309, 3, 1, 79, 200, 0, 199, 192, 16, 167, 2, 8, 21, 138,  };
    }

    public int[] getPositions()
    {
        // The positions climb through 3, 5 and 7, and the last one equals the block length.
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7,  };
    }
}
