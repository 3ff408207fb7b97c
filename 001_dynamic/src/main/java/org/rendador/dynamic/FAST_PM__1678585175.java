/*
 * Runs five x86 instructions (20 bytes) as one call: AND DL with the byte at DS:2667504, load AL
 * from the byte at DS:2678993, AND AL with 64, AND EAX with 255, then JNZ with an 8-bit
 * displacement of 6. Both memory reads happen before any register is written. Each of the three
 * calls that can throw has its own catch path, which commits exactly the instructions before it
 * and leaves EIP on the faulting one. Flags come only from the last AND before each point, since a
 * later bitwise op overwrites the earlier flags.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1678585175 extends ProtectedModeTemplateBlock
{
public int execute(Processor cpu)
{
Segment ds;
Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
// Address for the first byte load; the immediate matches 2667504 in getMicrocodes.
int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667504);
int firstByte;
try {firstByte = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(firstSegment, firstAddress);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667504);
// Nothing has been committed yet, so EIP stays on the first instruction of the block.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return 5;
}
// DS is reused from the first read instead of being read again from the cpu.
Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
int secondByte;
try {secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSegment, secondAddress);
} catch (ProcessorException e) {
// Commit the byte AND on DL completed before the faulting load
int edx;
// The DL AND is recomputed from the saved edx and firstByte; only DL is replaced, and the rest of
// the register comes from edx.
int edxPartial = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx = cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),  firstByte));
// These are the 8-bit AND flags; carry and overflow take no operand because x86 AND clears them.
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),  firstByte));
boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),  firstByte));
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),  firstByte));
boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edx = edxPartial;
// 6 is the end of the first instruction, so EIP lands on the faulting AL load.
cpu.eip += 6;
cpu.handleProtectedModeException(e);
return 5;
}
int eaxWithAl;
int andResult;
// AL receives secondByte and is masked with 64, then all of EAX is masked with 255, so andResult
// is either 0 or 64. Example: byte 0xC5 gives AL 0x40 and andResult 64, while byte 0x85 gives 0.
// Flags for the AND AL step are never computed because the AND EAX flags replace them.
int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, secondByte), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( 64)))),  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 255)));
int edx;
// The DL AND is the block's first instruction but is computed here, after the second load; that
// order is harmless because it only touches locals until commit.
int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx = cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),  firstByte));
Segment cs = cpu.cs;
// The block end, 20 bytes past EIP, is the base for the 8-bit jump offset of 6.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 6);
// JNZ branches when this is false, which happens exactly when bit 6 of the second byte was set.
boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0( andResult);
int targetEip;
try {targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
} catch (ProcessorException e) {
// Commit the instructions completed before the faulting jump
int eaxPartial = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
int edxPartial = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),  firstByte));
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0( andResult);
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0( andResult);
boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.edx = edxPartial;
cpu.eax = eaxPartial;
// 18 is the end of the AND EAX, leaving EIP on the jump; all four earlier results and the 32-bit
// AND flags are committed before handling.
cpu.eip += 18;
cpu.handleProtectedModeException(e);
return 5;
}
// Flags on the success path are the same 32-bit AND flags as on the jump fault path, all derived
// from andResult.
boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0( andResult);
boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0( andResult);
boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
// Registers and EIP are written last, so no partial state exists if an earlier step throws.
cpu.eip = targetEip;
cpu.edx = edxResult;
cpu.eax = eaxResult;
// Every path returns 5, matching getX86Count.
return 5;
}

public int getX86Length()
    {
    return 20;
    }

public int getX86Count()
    {
    return 5;
    }

/**
 * Microcode stream; the two memory addresses and the immediates 64, 255 and 6 appear inline.
 */
public int[] getMicrocodes()
    {
    return new int[] {
    110,
    14,
    229,
    2667504,
    88,
    57,
    115,
    39,
    0,
    14,
    229,
    2678993,
    22,
    24,
    0,
    34,
    26,
    64,
    57,
    24,
    39,
    152,
    168,
    255,
    57,
    155,
    191,
    2,
    8,
    6,
    23
    }
;
    }

/**
 * Byte offset of the end of the x86 instruction each microcode belongs to, one entry per
 * microcode: 6, 11, 13, 18 and 20.
 */
public int[] getPositions()
    {
    return new int[] {
    6,
    6,
    6,
    6,
    6,
    6,
    6,
    6,
    6,
    11,
    11,
    11,
    11,
    11,
    11,
    13,
    13,
    13,
    13,
    13,
    13,
    18,
    18,
    18,
    18,
    18,
    18,
    20,
    20,
    20,
    20
    }
;
    }

/**
 * Builds this block's toString followed by one "index: value" line per microcode.
 */
public String getDisplayString()
    {
    int[] p = getMicrocodes();
    StringBuilder sb = new StringBuilder();
    sb.append(this.toString()).append('\n');
    for (int i = 0; i < p.length; i++)
        sb.append(i).append(": ").append(p[i]).append('\n');
    return sb.toString();
    }
}
