/*
 * Runs four real-mode x86 instructions as one block. It reads a byte from the stack segment at
 * BP-21 and puts it in BL, clears BH and doubles BX. It then loads a word from a table in CS
 * indexed by BX and sets EIP to that word. Intermediate values live in locals and reach the
 * Processor only at the end or in a fault handler, so a fault commits EBX and flags only for the
 * instructions that finished before it. The getters give the block's byte length, instruction
 * count and microcode stream, for the caller and for display.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1594103849 extends RealModeTemplateBlock
{
/**
 * Returns x86Count, 4, on every path, including both fault paths, which first pass the
 * ProcessorException to handleRealModeException.
 */
public int execute(Processor vm)
{
final int x86Count = 4;
Segment seg0_nef;
int addr0_nef;
int addr0_reset;
int ebx_nef;
int reg0_hef;
int reg0_nef;
int reg1_nef;
int reg1_shl_nef;
int reg2_nef;
int shifted_nef;
boolean cflag_nef;
boolean pflag_nef;
boolean zflag_nef;
boolean sflag_nef;
boolean oflag_nef;
int eip_nef;

seg0_nef = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(vm.ss);
// Address is BP minus 21, masked to 16 bits, so BP=0x0010 gives 0xFFFB and wraps within the
// segment.
addr0_nef = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, vm.ebp), -21));

 try { 
reg0_hef = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef, addr0_nef);
 } catch (ProcessorException pe) {  
 addr0_nef = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, vm.ebp), -21)); 
 {
// A fault on the first instruction leaves EIP at the block start and commits no registers, since
// every result so far is still local.
vm.eip+=0;
vm.handleRealModeException(pe);
return x86Count;
}}

seg0_nef = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(vm.cs);

// BX becomes the loaded byte shifted left once; it indexes a word table in CS holding the jump target.
addr0_reset = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
ebx_nef = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(vm.ebx, reg0_hef);
// XOR of BH with itself gives zero, so BH is cleared; reg0_nef is kept because the flag helpers
// below read it.
reg0_nef = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebx_nef), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(ebx_nef));
ebx_nef = RealModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebx_nef, reg0_nef);
reg2_nef = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef);
reg1_nef = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
// The shift count is the immediate 1, so BL=0x05 gives BX=0x0005, which becomes 0x000A.
shifted_nef = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg2_nef, reg1_nef);
ebx_nef = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef, shifted_nef);
// The table address is the doubled BX plus the word displacement 27153, masked to 16 bits and read
// from CS.
addr0_nef = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0_reset, ebx_nef), 27153));

 try { 
reg0_hef = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef, addr0_nef);
 } catch (ProcessorException pe) {  
// Each shift-flag helper takes the XOR's flag value as its first argument, so the flag effects of
// both instructions are folded into one set before being stored.
cflag_nef = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), shifted_nef, reg1_shl_nef = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef));
pflag_nef = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef), shifted_nef, reg1_shl_nef);
zflag_nef = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef), shifted_nef, reg1_shl_nef);
sflag_nef = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef), shifted_nef, reg1_shl_nef);
oflag_nef = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg2_nef), reg1_shl_nef);
RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef), 27153));
vm.setOverflowFlag(oflag_nef);
vm.setSignFlag(sflag_nef);
vm.setZeroFlag(zflag_nef);
vm.setParityFlag(pflag_nef);
vm.setCarryFlag(cflag_nef);
vm.ebx = ebx_nef;
// Only the first three instructions, 7 bytes in all, have completed, so EIP moves to the jump,
// matching position 7 in getPositions; EBX and the flags are stored first so the handler sees
// their state after SHL.
vm.eip+=7;
vm.handleRealModeException(pe);
return x86Count;
}

// The loaded word becomes the new EIP, but it is written to vm only at the end, together with the
// flags and EBX.
eip_nef = RealModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_reg0(reg0_hef);
cflag_nef = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), shifted_nef, reg1_shl_nef = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef));
pflag_nef = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef), shifted_nef, reg1_shl_nef);
zflag_nef = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef), shifted_nef, reg1_shl_nef);
sflag_nef = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef), shifted_nef, reg1_shl_nef);
oflag_nef = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg2_nef), reg1_shl_nef);
RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
vm.setOverflowFlag(oflag_nef);
vm.setSignFlag(sflag_nef);
vm.setZeroFlag(zflag_nef);
vm.setParityFlag(pflag_nef);
vm.setCarryFlag(cflag_nef);
vm.eip = eip_nef;
vm.ebx = ebx_nef;
return x86Count;
}

public int getX86Length()
{
// Total byte length of the four instructions; it equals the last value in getPositions.
return 12;
}

public int getX86Count()
{
return 4;
}

public int[] getMicrocodes()
{
// Microcode stream with its immediates inline, such as the -21 and 27153 used in execute; it has
// 28 entries, one for each entry of getPositions.
return new int[]{5,7,3,-21,1,22,81,0,65,64,41,58,39,25,26,1,80,15,82,2,76,18,49,27153,1,9,93,0};
}

public int[] getPositions()
{
// Pairs by index with getMicrocodes; each value tags a microcode with one of the byte offsets 3,
// 5, 7 and 12, the same points used by the eip+=7 fault path and getX86Length.
return new int[]{3,3,3,3,3,3,3,3,5,5,5,5,5,7,7,7,7,7,7,12,12,12,12,12,12,12,12,12};
}

public String getDisplayString()
{
StringBuilder buffer = new StringBuilder();
// The output is toString's text, then one "index: value" line per microcode.
buffer.append(toString()).append('\n');
int[] codes = getMicrocodes();
for (int i=0; i< codes.length; i++)
{
buffer.append(i).append(": ").append(codes[i]).append('\n');
}
return buffer.toString();
}
}
