/*
 * Runs four x86 instructions as one protected-mode block, sixteen bytes in all: two dword loads
 * through DS, a 32-bit subtraction and a near call. execute keeps each result in locals. It writes
 * registers, flags and EIP to the processor only at the end, or in a catch block when an access
 * faults. Each catch commits only the instructions that finished before the fault and advances EIP
 * by their byte length, matching the boundaries in getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1276780743 extends ProtectedModeTemplateBlock {

/**
 * Returns 4, the count from getX86Count, on every path, including after a fault is passed to the
 * processor.
 */
public int execute(Processor cpu) {
  Segment ds;
  Segment seg0;
  Segment ss;
  int addr0;
  boolean overflow;
  boolean sign;
  boolean zero;
  boolean auxCarry;
  boolean parity;
  boolean carry;
  int reg0;
  int reg1;
  int reg2;
  int reg3;
  int reg4;
  int reg5;
  int eax;
  int edi;
  int eip0;
  int eip1;
  int esp0;
  int esp1;

  ds = cpu.ds;
  seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038252);
  try {
    // A fault here comes from the first instruction, with nothing yet completed, so EIP stays at
    // the block start and no register is written.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
  } catch (ProcessorException e) {
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038252);
    cpu.eip += 0;
    cpu.handleProtectedModeException(e);
    return 4;
  }
  seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, cpu.ebx);
  addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
  try {
    reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
  } catch (ProcessorException e) {
    // commit the state reached so far before handing the fault to the processor
    edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr0, cpu.ebx);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 16);
    cpu.edi = edi;
    // Six is the byte length of the first instruction, the first boundary in getPositions, so EIP
    // lands on the load that faulted.
    cpu.eip += 6;
    cpu.handleProtectedModeException(e);
    return 4;
  }
  ss = cpu.ss;
  esp0 = cpu.esp;
  // The return address is EIP plus the block length of 16, which is the byte after the call; it is
  // the value pushed at SS:ESP.
  eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
  try {
    // The stack write comes first inside the try, so a stack fault arrives before any result of
    // this step is committed.
    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp0,eip0);
    reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1));
    edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
    reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
    reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg3);
    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4);
    esp1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,esp0);
    eip1 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,eip0,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(92702));
  } catch (ProcessorException e) {
    // The subtraction had finished before the call, so it is recomputed here and EDI, EAX and the
    // six flags are committed, while ESP and EIP keep the values from before the call.
    reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1));
    edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
    reg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
    reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg3);
    eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg4);
    reg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
    carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg5,reg3);
    parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg4);
    auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg4,reg3,reg5);
    zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg4);
    sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg4);
    overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg4,reg3,reg5);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflow);
    cpu.setSignFlag(sign);
    cpu.setZeroFlag(zero);
    cpu.setAuxiliaryCarryFlag(auxCarry);
    cpu.setParityFlag(parity);
    cpu.setCarryFlag(carry);
    cpu.edi = edi;
    cpu.eax = eax;
    // Eleven is 6 + 3 + 2 bytes for the first three instructions, so EIP points at the faulting
    // call.
    cpu.eip += 11;
    cpu.handleProtectedModeException(e);
    return 4;
  }
  reg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
  carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg5,reg3);
  parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg4);
  auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg4,reg3,reg5);
  zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg4);
  sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg4);
  overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg4,reg3,reg5);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  cpu.setOverflowFlag(overflow);
  cpu.setSignFlag(sign);
  cpu.setZeroFlag(zero);
  cpu.setAuxiliaryCarryFlag(auxCarry);
  cpu.setParityFlag(parity);
  cpu.setCarryFlag(carry);
  // Only this path commits ESP and the call target, after every memory access has succeeded.
  cpu.eip = eip1;
  cpu.edi = edi;
  cpu.esp = esp1;
  cpu.eax = eax;

  return 4;
}

    public int[] getMicrocodes() {
	return new int[] { 
	    14,
	    229,
	    6636,
	    169,
	    206,
	    0,
	    14,
	    310,
	    3,
	    16,
	    169,
	    155,
	    0,
	    152,
	    223,
	    16,
	    155,
	    167,
	    2,
	    255,
	    27166,
	    472,
	};
 }
    /**
     * Each entry is the byte offset where the instruction for the matching microcode ends: six at
     * 6, seven at 9, five at 11 and four at 16, which gives 22, the same count as getMicrocodes;
     * the last equals getX86Length.
     */
    public int[] getPositions() {
	return new int[] {
	    6,
	    6,
	    6,
	    6,
	    6,
	    6,
	    9,
	    9,
	    9,
	    9,
	    9,
	    9,
	    9,
	    11,
	    11,
	    11,
	    11,
	    11,
	    16,
	    16,
	    16,
	    16,
};
}

    public int getX86Length() { return 16; }

    public int getX86Count() { return 4; }

}
