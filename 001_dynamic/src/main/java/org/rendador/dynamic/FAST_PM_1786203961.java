/*
 * Runs a two-instruction protected-mode x86 block: subtract 15 from EBP with full 32-bit flags,
 * then jump when the sign flag is clear. execute keeps every result in locals. It commits flags,
 * EBP and EIP to the Processor only once the jump target is known, or in the exception path. The
 * getters report the block's 9 bytes and 2 instructions, along with its microcode and position
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1786203961 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        
int reg01;
int pos;
int ebp;
int ebp0;
int reg02;
boolean sflag;
Segment ck1;
int eip;
int ck2;
boolean cflag;
boolean pflag;
boolean aflag;
boolean oflag;
int ebp1;
int reg12;
boolean zflag0;
        ebp = cpu.ebp;
reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(15);
reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg01, reg12);
ebp0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg02);
sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg02);
zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
// The original EBP is kept as a third operand because auxiliary carry, carry and overflow depend
// on it as well as on the difference. Example: EBP 10 gives -5, so sign and carry are set and the
// jump below falls through.
ebp1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg01);
aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg12, ebp1);
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ebp1, reg12);
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg12, ebp1);
ck1 = cpu.cs; reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(38440);
// The displacement 38440 is applied relative to the address after the full 9-byte block.
eip = cpu.eip; ck2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
// A faulting jump still commits the subtraction's flags and EBP. EIP advances 3 bytes to the jump
// instruction before the processor handles the exception.
try { pos = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(ck1, ck2, reg12, sflag); } catch (ProcessorException e) { cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag0);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag); cpu.ebp = ebp0;
cpu.eip += 3; cpu.handleProtectedModeException(e); return 2; }
cpu.setOverflowFlag(oflag); cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag0);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag); cpu.eip = pos;   cpu.ebp = ebp0;
// Returns 2, the instruction count also reported by getX86Count.
return 2;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{
241,
168,
15,
16,
257,
167,
2,
255,
38440,
422
};
    }

    public int[] getPositions()
    {
        // Holds one entry per microcode: offset 3 for the subtraction's entries and 9 for the
        // jump's.
        return new int[]{
3,
3,
3,
3,
3,
3,
9,
9,
9,
9
};
    }

    public String getDisplayString()
    {
        StringBuilder builder=new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        // Prints each microcode on its own line after the block's toString, prefixed by its index.
        for (int i=0; i<codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
