/*
 * Runs a fixed three-instruction x86 sequence as one protected-mode block: AND AH with an
 * immediate, rotate AL left by one, then a conditional jump taken when carry is clear. execute
 * passes each intermediate value through ProtectedModeUCodeStaticMethods helpers in local
 * variables. It writes flags, EAX and EIP back to the Processor only at the end, so the register
 * changes land together. The length, count, microcode and position getters describe the same
 * sequence and must stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1760138050 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        
int eax;
int ah;
int ah0;
int reg01;
int reg11;
int al;
int al0;
int reg02;
int reg12;
boolean cflag;
boolean pflag;
boolean zflag;
boolean oflag;
boolean sflag;
boolean cflag0;
boolean oflag0;
Segment ck1;
int eip;
int ck2;
int pos;
        eax = cpu.eax;
ah = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
reg11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-20);
// Example: AH 0x3F AND -20 gives 0x2C. That result is merged back into EAX before AL is read from
// the merged value, so the rotate starts from the updated register.
reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ah, reg11);
ah0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg01);
al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ah0);
reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
// Example: AL 0x81 rotated left by one gives 0x03, and the bit rotated out sets carry, so the jump
// below is not taken.
reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_ROL_O8_reg0_reg1(al, reg12);
reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_ROL_O8_reg1(reg12);
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(); cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_ROL_O8_FLAGS_cflag_reg0_reg1(cflag, reg02, reg12);
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(); oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_ROL_O8_FLAGS_oflag_reg0_reg1(oflag, reg02, reg12);
// sign, zero and parity come from the AND result; the rotate leaves them unchanged
sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg01);
zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg01);
pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg01);
al0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ah0, reg02);
// reg12 is reused to hold the jump displacement 3, which is relative to the address after the
// whole block, computed on the next line.
ck1 = cpu.cs; reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
eip = cpu.eip; ck2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 7);
// If the jump throws, the AND and the rotate have already completed. Their flags and EAX are
// committed, and EIP moves 5 bytes forward to the jump before the processor handles the exception.
try { pos = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(ck1, ck2, reg12, cflag0); } catch (ProcessorException e) { cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag0); cpu.eax = al0;
cpu.eip += 5; cpu.handleProtectedModeException(e); return 3; }
cpu.setOverflowFlag(oflag0); cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag0); cpu.eip = pos;   cpu.eax = al0;
// Returns the number of x86 instructions executed, matching getX86Count.
return 3;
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
        return new int[]{
46,
26,
-20,
57,
60,
39,
34,
26,
1,
361,
24,
652,
2,
8,
3,
71
};
    }

    public int[] getPositions()
    {
        // Holds one entry per microcode. The values 3, 5 and 7 are the byte offsets reached after
        // each instruction and end at getX86Length.
        return new int[]{
3,
3,
3,
3,
3,
3,
5,
5,
5,
5,
5,
5,
7,
7,
7,
7
};
    }

    public String getDisplayString()
    {
        StringBuilder builder=new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        // Prints each microcode on its own line, prefixed by its index.
        for (int i=0; i<codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
