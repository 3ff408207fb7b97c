/*
 * Runs a fixed run of three x86 instructions spanning 11 bytes: a decrement of BX, a 32-bit
 * subtract of 11 from EBP, and a JNS. New EBX, EBP and eip values are computed into locals and
 * written to the Processor only after the jump helper returns normally. If it throws a
 * ProcessorException, the catch block commits the decrement and subtract, advances eip to the jump
 * and delegates to the processor's exception handler. The microcode and position arrays run
 * parallel, entry for entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1745473441 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p)
    {
int load0;
load0 = p.ebx;
// Only BX is decremented, and STORE0_BX merges it back into the ebx snapshot load0. No flag from
// the decrement is ever passed to p.
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
load0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(
ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(
load0)));
int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(
p.ebp);
int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(
11);
// For example, EBP 20 gives 9 with the sign clear, and EBP 5 gives 0xFFFFFFFA with the sign set.
// That sign is what the JNS helper tests.
int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
ebpValue, subtrahend);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
difference);
Segment cs = p.cs;
// The base passed to the jump helper is eip plus the whole 11-byte block, together with offset
// 1239.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
p.eip, 11);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(
1239);
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
difference);
int newEip;
// Up to this point p is untouched, so an exception from the jump leaves entry state intact for the
// catch block to commit selectively.
try {
newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
cs, nextEip, jumpOffset, sign);
} catch(ProcessorException e) {
    // commit the instructions preceding the faulting jump
    int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
load0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(
ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(
load0)));
    int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
difference);
    int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
ebpValue);
    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
minuend, subtrahend);
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
difference);
    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
difference, subtrahend, minuend);
    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
difference);
    p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
difference, subtrahend, minuend));
    p.setSignFlag(sign);
    p.setZeroFlag(zero);
    p.setAuxiliaryCarryFlag(auxCarry);
    p.setParityFlag(parity);
    p.setCarryFlag(carry);
    p.ebp = faultEbp;
    p.ebx = faultEbx;

    // The value 5 is the position getPositions records for the subtract group, so eip lands on the
    // start of the jump before the handler runs. The return value 3 still reports the full
    // instruction count.
    p.eip += 5;
    p.handleProtectedModeException(e);
    return 3;
} 
// Subtract flags are computed only on the normal path, after the jump has resolved. They use the
// unmodified EBP as minuend and 11 as subtrahend.
int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
ebpValue);
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
minuend, subtrahend);
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
difference);
boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
difference, subtrahend, minuend);
boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
difference);
p.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
difference, subtrahend, minuend));
p.setSignFlag(sign);
p.setZeroFlag(zero);
p.setAuxiliaryCarryFlag(auxCarry);
p.setParityFlag(parity);
p.setCarryFlag(carry);
// eip, ebp and ebx are written last, after all flags are set.
p.eip = newEip;
p.ebp = newEbp;
p.ebx = newEbx;
return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
 // There are 14 entries matching the 14 offsets in getPositions. The immediates 11 and 1239 appear
 // right after the codes that consume them.
 return new int[] {25, 77, 15, 78, 241, 168, 11, 16, 257, 167, 2
, 255, 1239, 422 };

    }

    public int[] getPositions()
    {
 // The offsets step from 2 to 5 to 11, one value per instruction; the last equals getX86Length.
 return new int[] {2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11 };

    }

    public String getDisplayString()
    {
        // The output gives one line per microcode, listing index then value, after the block's own
        // toString.
        StringBuilder out = new StringBuilder();
        out.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            out.append(i).append(": ").append(ucodes[i]).append('\n');
        
        return out.toString();
    }
}
