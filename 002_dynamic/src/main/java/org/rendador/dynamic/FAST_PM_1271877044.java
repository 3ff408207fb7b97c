/*
 * Runs a fixed sequence of eleven x86 instructions, 42 bytes long, against a Processor in
 * protected mode as one block. execute keeps every intermediate register and flag value in locals
 * and writes them to cpu only at the end. If a memory access or the final branch throws a
 * ProcessorException, its catch block commits the state left by the instructions that had
 * finished, moves EIP to the start of the faulting instruction and passes the exception to
 * handleProtectedModeException. Memory stores already done are not undone. getX86Length and
 * getX86Count describe the same run, and getMicrocodes and getPositions are parallel 65-entry
 * arrays that tie each microcode to the end offset of its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1271877044 extends ProtectedModeTemplateBlock {
  /**
   * Returns 11 on every path, finished or faulted, matching getX86Count. A fault is handed to
   * handleProtectedModeException instead of being thrown to the caller.
   */
  public int execute(Processor cpu) {
    // The DS register is read once. Each of the six DS memory accesses below reloads its segment
    // from this same reference.
    final Segment dsReg = cpu.ds;
    final Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsReg);
    // The address is the immediate 2036536 with no base register. The second dword store later
    // writes to this same location.
    final int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036536);
    int temp;
    try {
      // If this first word read faults, nothing has run yet, so the catch block adds 0 to EIP and
      // commits no register.
      temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ds, addr);
    } catch(ProcessorException e) {
      final int addr$1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036536);
      cpu.eip += 0;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    final Segment ds$2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsReg);
    // The address is EBX plus the byte displacement 2, built up from a reset address value. For
    // example, EBX = 0x1000 gives 0x1002, and the later word store writes back to the same place.
    final int addr$2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 2);
    final int temp$2;
    try {
      // temp$2 later replaces the low 16 bits of ESI. Many catch blocks below rebuild ESI again
      // from it and cpu.esi.
      temp$2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ds$2, addr$2);
    } catch(ProcessorException e) {
      // The first load has already finished, so its word is merged into the low half of EAX. EIP
      // then moves 6 bytes, to the start of the second instruction.
      final int temp$3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp);
      final int addr$3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 2);
      cpu.eax = temp$3;
      cpu.eip += 6;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    final Segment ds$4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsReg);
    final int addr$3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 2);
    // The first loaded word replaces AX, and the whole EAX then goes through the SHL helper with
    // immediate 3. For example, an upper half of 0 and a word of 0x0010 give 0x0080. val0 is the
    // EAX value until the XOR helper replaces it.
    final int val0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
    final int val1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
    // The second loaded word replaces SI, then the shifted EAX is subtracted from the full ESI.
    // The subtraction's flags are computed only inside catch blocks. On the normal path, the later
    // XOR and compare flags replace them.
    final int val2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val1);
    // val3 is the low 16 bits of the new ESI, and it is the word the next store writes.
    final int val3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(val2));
    try {
      // Word store back to EBX + 2, the location the second instruction read.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ds$4, addr$3, val3);
    } catch(ProcessorException e) {
      // A fault here comes after the shift and the subtraction, so this block redoes the
      // subtraction to get the new ESI and all six flags. It commits them with EAX = val0 and
      // moves EIP 15 bytes, to the store's start.
      final int val1$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int temp$4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val1$4));
      final int val4$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      // reg2 holds the ESI value before the subtraction. The carry, auxiliary-carry and overflow
      // helpers take that original value together with the subtrahend and the result.
      final int val5$4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final boolean t0$4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(val5$4, val4$4);
      final int val6$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val7$4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val6$4);
      final boolean t0$5 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val7$4);
      final int val8$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val9$4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final int val10$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val11$4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val10$4);
      final boolean t0$6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val11$4, val8$4, val9$4);
      final int val12$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val13$4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val12$4);
      final boolean t0$7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(val13$4);
      final int val14$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val15$4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val14$4);
      final boolean t0$8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val15$4);
      final int val16$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val17$4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final int val18$4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val19$4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val18$4);
      final boolean t0$9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val19$4, val16$4, val17$4);
      final int addr$4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 2);
      // The flags are committed in the order overflow, sign, zero, auxiliary carry, parity, carry.
      // Every commit in this method uses that order.
      cpu.setOverflowFlag(t0$9);
      cpu.setSignFlag(t0$8);
      cpu.setZeroFlag(t0$7);
      cpu.setAuxiliaryCarryFlag(t0$6);
      cpu.setParityFlag(t0$5);
      cpu.setCarryFlag(t0$4);
      cpu.esi = temp$4;
      cpu.eax = val0;
      cpu.eip += 15;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    final Segment ds$6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsReg);
    // The fixed dword address 1932128. The value read there becomes the new ESI and replaces the
    // subtraction result.
    final int addr$4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932128);
    final int temp$5;
    try {
      temp$5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds$6, addr$4);
    } catch(ProcessorException e) {
      // A fault at this load, at offset 21, means the XOR helper applied to EAX and itself has
      // already run. EAX therefore gets that result, and the flags are the XOR's bitwise flags.
      // ESI still holds the subtraction result because the load did not finish.
      final int val1$7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int temp$7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val1$7));
      final int val5$9 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)), val1$7);
      final int temp$8 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(val5$9);
      final boolean t0$11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      final int val4$11 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val1$7);
      final boolean t0$12 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(val4$11);
      final int val8$12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val9$12 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final int val10$12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2));
      final int val11$12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val12$12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val10$12, val11$12);
      // Auxiliary carry is recomputed from the earlier subtraction instead of from the XOR, so the
      // XOR leaves that flag as the subtraction set it.
      final boolean t0$13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val12$12, val8$12, val9$12);
      final int val2$13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$13 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$13);
      final boolean t0$14 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(val3$13);
      final int val2$14 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$14 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$14);
      final boolean t0$15 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(val3$14);
      final boolean t0$16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      final int addr$7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932128);
      cpu.setOverflowFlag(t0$16);
      cpu.setSignFlag(t0$15);
      cpu.setZeroFlag(t0$14);
      cpu.setAuxiliaryCarryFlag(t0$13);
      cpu.setParityFlag(t0$12);
      cpu.setCarryFlag(t0$11);
      cpu.esi = temp$8;
      cpu.eax = temp$7;
      cpu.eip += 21;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    // From here on, temp$9 is the ESI value. Every later commit stores it into ESI instead of the
    // subtraction result.
    final int temp$9 = temp$5;
    final Segment ds$8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsReg);
    // The dword address 2036540 is four bytes above 2036536. The XOR result is stored to both
    // addresses in turn.
    final int addr$8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036540);
    // val4$8 is EAX after the XOR helper. It is the EAX value written by every later commit and by
    // the normal exit.
    final int val4$8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0)));
    final int val5$8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val4$8);
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds$8, addr$8, val5$8);
    } catch(ProcessorException e) {
      // From this block on, the commits differ only in the EIP offset: ESI comes from the dword
      // load, EAX from the XOR, and the flags are the bitwise ones with auxiliary carry taken from
      // the subtraction. Here EIP moves to 27, the start of this store.
      final int temp$11 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp$9);
      final boolean t0$17 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      final int val4$17 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0));
      final boolean t0$18 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(val4$17);
      final int val8$18 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val9$18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final int val10$18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2));
      final int val11$18 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val12$18 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val10$18, val11$18);
      final boolean t0$19 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val12$18, val8$18, val9$18);
      final int val2$19 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$19 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$19);
      final boolean t0$20 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(val3$19);
      final int val2$20 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$20 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$20);
      final boolean t0$21 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(val3$20);
      final boolean t0$22 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      final int addr$9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036540);
      cpu.setOverflowFlag(t0$22);
      cpu.setSignFlag(t0$21);
      cpu.setZeroFlag(t0$20);
      cpu.setAuxiliaryCarryFlag(t0$19);
      cpu.setParityFlag(t0$18);
      cpu.setCarryFlag(t0$17);
      cpu.esi = temp$11;
      cpu.eax = val4$8;
      cpu.eip += 27;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    final Segment ds$10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsReg);
    final int addr$9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036536);
    final int val5$10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val4$8);
    try {
      // The second dword store overwrites the location the first instruction read a word from.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ds$10, addr$9, val5$10);
    } catch(ProcessorException e) {
      // The same commit as the previous store's catch block, but EIP moves to 32, the start of
      // this store.
      final int temp$15 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp$9);
      final boolean t0$23 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      final int val4$23 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0));
      final boolean t0$24 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(val4$23);
      final int val8$24 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val9$24 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final int val10$24 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2));
      final int val11$24 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val12$24 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val10$24, val11$24);
      final boolean t0$25 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val12$24, val8$24, val9$24);
      final int val2$25 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$25 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$25);
      final boolean t0$26 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(val3$25);
      final int val2$26 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$26 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$26);
      final boolean t0$27 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(val3$26);
      final boolean t0$28 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      final int addr$11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036536);
      cpu.setOverflowFlag(t0$28);
      cpu.setSignFlag(t0$27);
      cpu.setZeroFlag(t0$26);
      cpu.setAuxiliaryCarryFlag(t0$25);
      cpu.setParityFlag(t0$24);
      cpu.setCarryFlag(t0$23);
      cpu.esi = temp$15;
      cpu.eax = val4$8;
      cpu.eip += 32;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    final Segment ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    // Reads a dword from SS at the current ESP as the compare's second operand. ESP itself is
    // never changed in this block.
    final int addr$11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
    final int t0$31;
    try {
      t0$31 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ss, addr$11);
    } catch(ProcessorException e) {
      // The stack read faulted, so EIP moves to 37, the start of the compare. All earlier results
      // are committed as in the previous two catch blocks.
      final int temp$19 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp$9);
      final boolean t0$32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      final int val4$32 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0));
      final boolean t0$33 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(val4$32);
      final int val8$33 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val9$33 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2)));
      final int val10$33 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp$2));
      final int val11$33 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val12$33 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val10$33, val11$33);
      final boolean t0$34 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val12$33, val8$33, val9$33);
      final int val2$34 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$34 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$34);
      final boolean t0$35 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(val3$34);
      final int val2$35 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(val0);
      final int val3$35 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(val0), val2$35);
      final boolean t0$36 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(val3$35);
      final boolean t0$37 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      final int addr$13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esp);
      cpu.setOverflowFlag(t0$37);
      cpu.setSignFlag(t0$36);
      cpu.setZeroFlag(t0$35);
      cpu.setAuxiliaryCarryFlag(t0$34);
      cpu.setParityFlag(t0$33);
      cpu.setCarryFlag(t0$32);
      cpu.esi = temp$19;
      cpu.eax = val4$8;
      cpu.eip += 37;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    final int t0$38 = t0$31;
    // The compare subtracts the stack value from the new ESI only to produce flags. val15$38 is
    // never stored, and ESI keeps temp$20.
    final int temp$20 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp$9);
    final Segment cs = cpu.cs;
    // The address right after the block is EIP plus 42, the value getX86Length reports. The branch
    // helper works from it and from the displacement 5. For EIP 0x1000 this gives 0x102A, and
    // under the usual relative-branch rule a taken branch lands 5 bytes further, at 0x102F.
    final int val12$38 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
    final int val13$38 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
    final int val14$38 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(temp$20);
    final int val15$38 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(val14$38, t0$38);
    final int val16$38 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(val14$38);
    // Only overflow and sign are computed before the branch, because the JNL helper takes just
    // those two flags. The other compare flags are computed afterward or in the catch block.
    final boolean t0$39 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val15$38, t0$38, val16$38);
    final boolean t0$40 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(val15$38);
    final int t0$41;
    try {
      // This call receives CS and can throw. If it does, EIP moves to 40, the branch's own start,
      // and the compare's full flag set is committed, since the compare has finished.
      t0$41 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, val12$38, val13$38, t0$39, t0$40);
    } catch(ProcessorException e) {
      final boolean t0$42 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(val16$38, t0$38);
      final boolean t0$43 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val15$38);
      final boolean t0$44 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val15$38, t0$38, val16$38);
      final boolean t0$45 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(val15$38);
      final int addr$17 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(t0$39);
      cpu.setSignFlag(t0$40);
      cpu.setZeroFlag(t0$45);
      cpu.setAuxiliaryCarryFlag(t0$44);
      cpu.setParityFlag(t0$43);
      cpu.setCarryFlag(t0$42);
      cpu.esi = temp$20;
      cpu.eax = val4$8;
      cpu.eip += 40;
      cpu.handleProtectedModeException(e);
      return 11;
    }
    // On the normal path, the remaining compare flags are computed and everything is written to
    // cpu at once. EIP takes the branch helper's result instead of being incremented.
    final boolean t0$42$47 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(val16$38, t0$38);
    final boolean t0$43$47 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(val15$38);
    final boolean t0$44$47 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(val15$38, t0$38, val16$38);
    final boolean t0$45$47 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(val15$38);
    final int addr$17$47 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(t0$39);
    cpu.setSignFlag(t0$40);
    cpu.setZeroFlag(t0$45$47);
    cpu.setAuxiliaryCarryFlag(t0$44$47);
    cpu.setParityFlag(t0$43$47);
    cpu.setCarryFlag(t0$42$47);
    cpu.eip = t0$41;
    cpu.esi = temp$20;
    cpu.eax = val4$8;
    return 11;
  }
  /**
   * The byte length of the instruction run. It equals the last offset in getPositions and the EIP
   * step given to the branch helper.
   */
  public int getX86Length() { return 42; }
  /**
   * The number of instructions in the run. It equals the count of distinct values in getPositions
   * and the value every execute path returns.
   */
  public int getX86Count() { return 11; }
  /**
   * Builds a new 65-entry array on each call. Entry i pairs with entry i of getPositions, so a
   * change to either array must keep both the same length and order.
   */
  public int[] getMicrocodes() {
    int[] ret = new int[65];
    ret[0] = 14;
    ret[1] = 229;
    ret[2] = 4920;
    ret[3] = 9;
    ret[4] = 12;
    ret[5] = 0;
    ret[6] = 14;
    ret[7] = 310;
    ret[8] = 3;
    ret[9] = 2;
    ret[10] = 9;
    ret[11] = 40;
    ret[12] = 0;
    ret[13] = 152;
    ret[14] = 26;
    ret[15] = 3;
    ret[16] = 80;
    ret[17] = 155;
    ret[18] = 216;
    ret[19] = 204;
    ret[20] = 192;
    ret[21] = 16;
    ret[22] = 207;
    ret[23] = 167;
    ret[24] = 48;
    ret[25] = 14;
    ret[26] = 310;
    ret[27] = 3;
    ret[28] = 2;
    ret[29] = 21;
    ret[30] = 0;
    ret[31] = 152;
    ret[32] = 192;
    ret[33] = 41;
    ret[34] = 155;
    ret[35] = 191;
    ret[36] = 14;
    ret[37] = 229;
    ret[38] = 31584;
    ret[39] = 169;
    ret[40] = 207;
    ret[41] = 0;
    ret[42] = 152;
    ret[43] = 14;
    ret[44] = 229;
    ret[45] = 4924;
    ret[46] = 161;
    ret[47] = 0;
    ret[48] = 152;
    ret[49] = 14;
    ret[50] = 229;
    ret[51] = 4920;
    ret[52] = 161;
    ret[53] = 0;
    ret[54] = 204;
    ret[55] = 5;
    ret[56] = 311;
    ret[57] = 215;
    ret[58] = 16;
    ret[59] = 167;
    ret[60] = 0;
    ret[61] = 2;
    ret[62] = 8;
    ret[63] = 5;
    ret[64] = 149;
    return ret;
  }
  /**
   * Entry i is the byte offset where the instruction that owns microcode i ends, which is also
   * where the next instruction starts. The values never decrease and step through 6, 10, 13, 15,
   * 19, 21, 27, 32, 37, 40 and 42.
   */
  public int[] getPositions() {
    int[] ret = new int[65];
    // Entries 0 to 5 carry 6, so the first instruction spans bytes 0 to 5. The second instruction
    // starts at 6, the step its catch block adds to EIP.
    ret[0] = 6;//x86_0
    ret[1] = 6;//x86_0
    ret[2] = 6;//x86_0
    ret[3] = 6;//x86_0
    ret[4] = 6;//x86_0
    ret[5] = 6;//x86_0
    ret[6] = 10;//x86_1
    ret[7] = 10;//x86_1
    ret[8] = 10;//x86_1
    ret[9] = 10;//x86_1
    ret[10] = 10;//x86_1
    ret[11] = 10;//x86_1
    ret[12] = 10;//x86_1
    // x86_2 and x86_3, ending at 13 and 15, make no memory access and so have no catch block of
    // their own. Their effects are rebuilt inside the catch blocks of later instructions.
    ret[13] = 13;//x86_2
    ret[14] = 13;//x86_2
    ret[15] = 13;//x86_2
    ret[16] = 13;//x86_2
    ret[17] = 13;//x86_2
    ret[18] = 13;//x86_2
    ret[19] = 15;//x86_3
    ret[20] = 15;//x86_3
    ret[21] = 15;//x86_3
    ret[22] = 15;//x86_3
    ret[23] = 15;//x86_3
    // x86_4 runs from byte 15 to 18 and is the word store. Its catch block adds 15 to EIP.
    ret[24] = 19;//x86_4
    ret[25] = 19;//x86_4
    ret[26] = 19;//x86_4
    ret[27] = 19;//x86_4
    ret[28] = 19;//x86_4
    ret[29] = 19;//x86_4
    ret[30] = 19;//x86_4
    ret[31] = 21;//x86_5
    ret[32] = 21;//x86_5
    ret[33] = 21;//x86_5
    ret[34] = 21;//x86_5
    ret[35] = 21;//x86_5
    // x86_6 runs from byte 21 to 26 and is the dword load. The 21 its catch block adds is where
    // x86_5 ends.
    ret[36] = 27;//x86_6
    ret[37] = 27;//x86_6
    ret[38] = 27;//x86_6
    ret[39] = 27;//x86_6
    ret[40] = 27;//x86_6
    ret[41] = 27;//x86_6
    // x86_7 and x86_8 start at 27 and 32, the offsets used by the two dword stores' catch blocks.
    ret[42] = 32;//x86_7
    ret[43] = 32;//x86_7
    ret[44] = 32;//x86_7
    ret[45] = 32;//x86_7
    ret[46] = 32;//x86_7
    ret[47] = 32;//x86_7
    ret[48] = 37;//x86_8
    ret[49] = 37;//x86_8
    ret[50] = 37;//x86_8
    ret[51] = 37;//x86_8
    ret[52] = 37;//x86_8
    ret[53] = 37;//x86_8
    // x86_9 runs from byte 37 to 39 and is the compare. Its stack read's catch block adds 37.
    ret[54] = 40;//x86_9
    ret[55] = 40;//x86_9
    ret[56] = 40;//x86_9
    ret[57] = 40;//x86_9
    ret[58] = 40;//x86_9
    ret[59] = 40;//x86_9
    ret[60] = 40;//x86_9
    // The final group ends at 42, the whole block length, so the conditional branch is the last
    // instruction and its start, 40, is the EIP step used when it faults.
    ret[61] = 42;//x86_10
    ret[62] = 42;//x86_10
    ret[63] = 42;//x86_10
    ret[64] = 42;//x86_10
    return ret;
  }
}
