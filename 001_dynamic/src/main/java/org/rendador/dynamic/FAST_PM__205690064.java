/*
 * Runs a fixed two-instruction protected-mode block. It subtracts 4 from EBP, then calls a JNS
 * helper with the sign of that result to choose the next EIP, and finally writes the six
 * arithmetic flags, EBP and EIP back to the processor. Nothing is written to the processor before
 * the jump helper returns, so on a fault the catch block commits the subtraction by itself. The
 * accessor methods describe the same block: 9 bytes, 2 instructions, and ten microcodes, each with
 * a byte position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__205690064 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on both paths, the same as getX86Count. The subtraction result reg024 drives EBP
     * and every flag. Only the sign flag is computed before the jump, because it is the one flag
     * the jump helper reads.
     */
    public int execute(Processor proc)
    {
        boolean cflag7, pflag7, aflag7, sflag9, zflag11, oflag17;
        int reg024, faultEbp;
        int eipUpdate, eip;
        Segment seg0;
        int reg027, reg129, newEbp, reg033;
        reg033 = proc.ebp;
reg027 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(reg033);
reg129 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
reg024 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg027, reg129);
newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg024);
seg0 = proc.cs;
eipUpdate = proc.eip;
// The next EIP is the current EIP plus the block's 9-byte length. The jump helper receives this
// value, the immediate 11036 and the sign flag.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eipUpdate, 9);
int reg035 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11036);
sflag9 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg024);
// The helper may throw ProcessorException. No field of proc has been changed yet, so the catch
// block can rebuild the post-subtraction state from the locals alone.
try { eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, nextEip, reg035, sflag9); }
catch (ProcessorException e) {
// The jump faulted: commit the SUB and step past it before handling the exception
int reg047 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg027);
cflag7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg047, reg129);
pflag7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg024);
aflag7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg024, reg129, reg047);
zflag11 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg024);
oflag17 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg024, reg129, reg047);
faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg024);
proc.setOverflowFlag(oflag17);
proc.setSignFlag(sflag9);
proc.setZeroFlag(zflag11);
proc.setAuxiliaryCarryFlag(aflag7);
proc.setParityFlag(pflag7);
proc.setCarryFlag(cflag7);
proc.ebp = faultEbp;
// Adding 3 moves EIP past the first instruction only, which matches position 3 for the first six
// microcodes. The exception is therefore handled with the jump as the current instruction.
proc.eip += 3;
proc.handleProtectedModeException(e);
return 2; }
// reg047 is derived from the EBP value before the subtraction. Together with the operand 4 and the
// result, it feeds the carry, auxiliary-carry and overflow helpers.
int reg047 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg027);
cflag7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg047, reg129);
pflag7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg024);
aflag7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg024, reg129, reg047);
zflag11 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg024);
oflag17 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg024, reg129, reg047);
proc.setOverflowFlag(oflag17);
proc.setSignFlag(sflag9);
proc.setZeroFlag(zflag11);
proc.setAuxiliaryCarryFlag(aflag7);
proc.setParityFlag(pflag7);
proc.setCarryFlag(cflag7);
// EIP and EBP are written last, after the flags, and only once the jump helper has returned
// normally.
proc.eip = eip;
proc.ebp = newEbp;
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
        int[] ms = new int[10];
        // Entry 8 holds the same immediate, 11036, that execute passes to the jump helper.
        ms[0] = 241; ms[1] = 168; ms[2] = 4; ms[3] = 16; ms[4] = 257; ms[5] = 167; ms[6] = 2; ms[7] = 255; ms[8] = 11036; ms[9] = 422; 
        return ms;
    }

    public int[] getPositions()
    {
        int[] ms = new int[10];
        // There is one position per microcode. Entries 0 to 5 hold 3, and entries 6 to 9 hold 9,
        // the block's total length.
        ms[0] = 3; ms[1] = 3; ms[2] = 3; ms[3] = 3; ms[4] = 3; ms[5] = 3; ms[6] = 9; ms[7] = 9; ms[8] = 9; ms[9] = 9; 
        return ms;
    }

    public String getDisplayString()
    {
        // The output is toString() on its own line, then one "index: code" line per microcode, for
        // example "8: 11036".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int []codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i).append(": ").append(codes[i]).append('\n');
        }
        return sb.toString();
    }
}
