/*
 * Runs a fixed run of five x86 instructions spanning 15 bytes: an OR of AL with CL, a LAHF, an AND
 * of AH with an immediate, a 32-bit subtract of 4 from EBP, and a JNS. execute computes every new
 * register value into locals and writes nothing to the Processor until the jump helper returns. If
 * that helper throws a ProcessorException, the catch block commits the effects of the earlier
 * instructions, moves eip to the jump and passes the exception to the processor. getMicrocodes and
 * getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1723397057 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p)
    {
// eax is read once here and the snapshot is used twice: as the AL input to the OR and as the base
// into which STORE0_AL merges the result.
int load0;
load0 = p.eax;
int orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
load0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(
p.ecx));
// LAHF is handed the OR's flags as arguments rather than reading them from p: carry comes from a
// helper with no arguments, and only AF is read from the processor's current state. AH therefore
// reflects the OR before any flag is written.
int lahfEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(
ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
load0, orResult), ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(
), ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
orResult), p.getAuxiliaryCarryFlag(), ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
orResult), ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
orResult));
// -60 as a signed byte is 0xC4, so the AND keeps only bits 7, 6 and 2 of AH. The result is built
// before the jump so that both exit paths can store it.
int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
lahfEax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(
lahfEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
-60)));
int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(
p.ebp);
int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(
4);
// For example, EBP 0x10 gives 0x0C with the sign clear, and EBP 2 gives 0xFFFFFFFE with the sign
// set. That sign bit is the condition handed to the jump helper below.
int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
ebpValue, subtrahend);
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
difference);
Segment cs = p.cs;
// The base is eip plus the full block length of 15, which is the address just past the last
// instruction; the jump helper combines it with offset 8283.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
p.eip, 15);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(
8283);
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
difference);
int newEip;
// Nothing has been written to p before this call, so if the helper throws, p still holds the entry
// state and the catch block can commit exactly the preceding instructions.
try {
newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
cs, nextEip, jumpOffset, sign);
} catch(ProcessorException e) {
    // commit the instructions preceding the faulting jump
    int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
lahfEax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(
lahfEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
-60)));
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
    p.eax = faultEax;

    // The value 9 matches the position getPositions records for the group before the final one, so
    // eip points at the start of the faulting jump when the handler runs.
    p.eip += 9;
    p.handleProtectedModeException(e);
    return 5;
} 
// These flags come from the SUB and are written only after the jump succeeds. They replace the
// OR's flags, which reach the processor only through AH.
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
// Registers are committed only at the end. The return value 5 equals getX86Count.
p.eip = newEip;
p.ebp = newEbp;
p.eax = newEax;
return 5;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
 // There are 22 entries, paired by index with getPositions. The immediates -60, 4 and 8283 sit
 // inline, right after the codes that consume them.
 return new int[] {34, 92, 84, 24, 39, 173, 46, 26, -60, 57, 60
, 39, 241, 168, 4, 16, 257, 167, 2, 255, 8283, 422 };

    }

    public int[] getPositions()
    {
 // Each entry is the byte offset reached by the instruction that owns the matching microcode; the
 // final 15 equals getX86Length.
 return new int[] {2, 2, 2, 2, 2, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9
, 9, 9, 9, 15, 15, 15, 15 };

    }

    public String getDisplayString()
    {
        // The output is the block's toString followed by one line per microcode in the form
        // "index: value", for example "0: 34".
        StringBuilder out = new StringBuilder();
        out.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            out.append(i).append(": ").append(ucodes[i]).append('\n');
        
        return out.toString();
    }
}
