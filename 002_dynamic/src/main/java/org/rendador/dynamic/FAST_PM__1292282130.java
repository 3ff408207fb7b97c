/*
 * Runs a fixed run of eleven x86 instructions in protected mode against a Processor. It pushes
 * EBX, ECX, EDX, ESI and EDI onto the SS stack, sets ECX to EAX plus 244, and loads the dword at
 * DS:ECX into EBX. It then XORs ESI with itself, copies EAX into EDI, ANDs EBX with itself and
 * takes a zero-conditional jump. New register values stay in locals until a commit point, so the
 * cpu keeps its earlier state while the block runs. Each step that can raise ProcessorException
 * has its own handler, which commits the state it lists, advances EIP, passes the fault to
 * handleProtectedModeException and returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The length of 21 and the count of 11 used in execute must agree with the values the four
 * describing methods below return.
 */
public class FAST_PM__1292282130 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the number of x86 instructions the block stands for, both on success and after a
     * fault.
     */
    public int execute(Processor cpu)
    {
// All five pushes go through this one SS segment, read once here.
Segment seg = cpu.ss;
int dword4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
  // old_esp is the stack pointer before the first push. Each later push derives its ESP from the
  // one before, so cpu.esp is not written until a commit point.
  int old_esp = cpu.esp;
   try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, dword4, old_esp);
 } catch (ProcessorException pe4) {
// A fault on the first push happens before anything has been committed, so EIP moves by zero and
// no register changes.
cpu.eip += 0;
cpu.handleProtectedModeException(pe4);
return 11;
} 
int dword5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
  // esp_nef_PUSH returns the stack pointer one push below old_esp. That value is both the base for
  // the second write and the ESP to commit if that write faults.
  int old_esp7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp);
   try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, dword5, old_esp7);
 } catch (ProcessorException pe5) {
 // Committing old_esp7 keeps the first push, whose write succeeded, and EIP moves one past it. The
 // handlers for the later pushes follow this pattern, with one more push and one more EIP step
 // each.
 cpu.esp = old_esp7;
cpu.eip += 1;
cpu.handleProtectedModeException(pe5);
return 11;
} 
int dword6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
  int old_esp8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp7);
   try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, dword6, old_esp8);
 } catch (ProcessorException pe6) {
 cpu.esp = old_esp8;
cpu.eip += 2;
cpu.handleProtectedModeException(pe6);
return 11;
} 
int dword = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
  int old_esp9 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp8);
   try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, dword, old_esp9);
 } catch (ProcessorException pe7) {
 cpu.esp = old_esp9;
cpu.eip += 3;
cpu.handleProtectedModeException(pe7);
return 11;
} 
int dword7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
  int old_esp10 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp9);
   try {
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, dword7, old_esp10);
 } catch (ProcessorException pe8) {
 cpu.esp = old_esp10;
cpu.eip += 4;
cpu.handleProtectedModeException(pe8);
return 11;
} 
Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
// LOAD0_ADDR turns the effective address EAX plus 244 into a value and does not read memory. For
// EAX = 0x1000 the result is 0x10F4, which becomes the new ECX.
int dword8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 244));
 int ecx8;
 // The address is rebuilt from a reset accumulator plus ECX, so in that example the load below
 // reads DS:0x10F4.
 int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx8 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dword8));
 int dword9;
 try {
dword9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr8);
 } catch (ProcessorException pe9) {
 // commit the register and flag state of the block before handing the fault on
 int old_esp11 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp10);
 int dword15 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
 int dword17 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
boolean flag3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
boolean flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
boolean flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx8);
cpu.setOverflowFlag(flag4);
cpu.setSignFlag(flag1);
cpu.setZeroFlag(flag2);
cpu.setParityFlag(flag0);
cpu.setCarryFlag(flag3);
 cpu.edi = dword17;
cpu.esi = dword15;
cpu.esp = old_esp11;
cpu.ecx = ecx8;
cpu.eip += 15;
cpu.handleProtectedModeException(pe9);
return 11;
} 
 // The loaded dword becomes EBX. The ESP after all five pushes and the new ESI and EDI values are
 // also fixed here, but only in locals.
 int dword11 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(dword9);
 int old_esp12 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp10);
 int dword15 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
 int dword17 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
Segment cs = cpu.cs;
// int0 is the EIP just past the 21-byte block, which is the fall-through target of the jump.
int int0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
int argux2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
// ANDing EBX with itself leaves the loaded value unchanged, so ZF is set exactly when the dword
// read from memory was zero.
int and2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(dword11), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(dword11));
boolean flag2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and2);
int int1;
try {
// When ZF is set, the displacement 32 is applied to int0; otherwise int0 is kept. The call takes
// CS and can raise ProcessorException, whose handler commits everything computed before the jump.
int1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, int0, argux2, flag2);
} catch (ProcessorException pe0) {
int old_esp13 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, old_esp10);
 int dword18 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)));
 int dword19 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
boolean flag3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and2);
boolean flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and2);
boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(flag4);
cpu.setSignFlag(flag1);
cpu.setZeroFlag(flag2);
cpu.setParityFlag(flag0);
cpu.setCarryFlag(flag3);
 cpu.edi = dword19;
cpu.esi = dword18;
cpu.esp = old_esp13;
cpu.ebx = dword11;
cpu.ecx = ecx8;
cpu.eip += 19;
cpu.handleProtectedModeException(pe0);
return 11;
} 
// CF and OF come from calls that take no operand, while PF, SF and ZF all come from the AND result
// and2.
boolean flag3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and2);
boolean flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and2);
boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(flag4);
cpu.setSignFlag(flag1);
cpu.setZeroFlag(flag2);
cpu.setParityFlag(flag0);
cpu.setCarryFlag(flag3);
// EIP takes the jump result directly instead of being incremented, because a taken branch lands at
// int0 plus the displacement.
cpu.eip = int1;
cpu.edi = dword17;
cpu.esi = dword15;
cpu.esp = old_esp12;
cpu.ebx = dword11;
cpu.ecx = ecx8;
 // Every exit returns 11, the same count that getX86Count reports.
 return 11;
    }

    public int getX86Length()
    {
        // This matches the 21 passed to EIP_UPDATE in execute to form the fall-through address.
        return 21;
    }

    public int getX86Count()
    {
        // The eleven instructions are the five pushes, the address computation, the load, the XOR,
        // the EAX copy, the AND and the jump.
        return 11;
    }
    
    public int[] getMicrocodes()
    {
        // This array holds 37 entries, the same number as getPositions.
        return new int[] {
  199,
  514,
  203,
  514,
  220,
  514,
  204,
  514,
  208,
  514,
  152,
  206,
  14,
  307,
  229,
  244,
  79,
  205,
  0,
  204,
  272,
  41,
  207,
  191,
  14,
  308,
  169,
   200,
  0,
 199,
  222,
  57,
191,
2,
8,
32,
45,
};
    }

    public int[] getPositions()
    {
        // The positions never decrease and end at 21, the value getX86Length returns.
        return new int[] {
  1,
  1,
  2,
  2,
  3,
  3,
  4,
  4,
  5,
  5,
  7,
  7,
  13,
  13,  13,  13,  13,  13,  13,
  15,
  15,  15,  15,  15,
  17,
  17,  17,  17,  17,
  19,
  19,  19,  19,
  21,
  21,  21,  21,
  };
    }
}
