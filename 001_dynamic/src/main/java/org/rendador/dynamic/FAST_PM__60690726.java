/*
 * Executes a fixed 70-byte run of 19 x86 instructions against a Processor in protected mode. It
 * copies registers into locals, computes every intermediate register and flag value through
 * ProtectedModeUCodeStaticMethods helpers, and writes registers back to cpu0 only at an exit. The
 * run pushes EAX, then twice shifts a register right by 13 to index a dword table and reads a byte
 * through the loaded entry. It then builds a 16-bit sum in BX, stores a byte, and jumps
 * conditionally on bit 0 of a byte read from a fixed address. Each memory access and the jump has
 * its own try block. Its catch rebuilds the state of every instruction that finished before it,
 * advances eip to the faulting instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of ProtectedModeTemplateBlock with no fields, so each call to execute depends only on
 * the Processor passed in and the constants written in its body.
 */
public class FAST_PM__60690726 extends ProtectedModeTemplateBlock {
  /**
   * Returns 19 on every path, the same count getX86Count reports, whether the run completes or
   * stops at a fault. On completion eip comes from the jump helper; on a fault eip is advanced
   * from its entry value by the byte offset where the faulting instruction begins.
   */
  public int execute(Processor cpu0) {
    // Each fault handler commits the register and flag state reached before the faulting instruction.
    Segment ss = cpu0.ss;
    // Entry copies of cpu0 registers. No register field of cpu0 is written before an exit, so
    // cpu0.ebx and cpu0.eip read further down still hold their entry values.
    int eax = cpu0.eax;
    // The full 32-bit EAX is the pushed value, matching the O32 push helper used next.
    int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
    // esp stays at its entry value in this local. The post-push stack pointer is recomputed with
    // esp_nef_PUSH_O32_A32_ss_esp at each exit, so the write below and every later commit start
    // from the same number.
    int esp = cpu0.esp;

    try {
      // The stack write reaches memory at once, unlike register updates, which wait for an exit.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
    }
    catch (ProcessorException e) {
      // Offset 0: the push is the first instruction, so eip stays at the start of the run, and no
      // register or flag is changed before the exception is handled.
      cpu0.eip += 0;
      cpu0.handleProtectedModeException(e);
      // Same return value as every other exit, even though no instruction finished.
      return 19;
    }

    // DS is read once; the code never writes cpu0.ds, so every data access below reloads it from
    // this local through seg0_nef_LOAD_SEG_DS_ds.
    Segment ds = cpu0.ds;
    Segment tableSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Entry ESI. Every later SI increment and shift is computed from this local or from
    // esiIncremented, never from cpu0.esi.
    int esi = cpu0.esi;
    // First table address: EDI takes ESI, is shifted right by 13, and is scaled by 4 onto the
    // immediate displacement 1890416. For example ESI = 0x00012345 gives EDI = 0x9 and an address
    // of 1890416 + 36 = 1890452.
    int tableAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    // Declared before the try and assigned inside it. Every catch returns, so Java treats it as
    // assigned afterwards, and later steps and catches can read it.
    int tableEntry1;

    try {
      // Dword read of the first table entry. Its value becomes the EDI base for the byte read that
      // follows.
      tableEntry1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment1, tableAddr1);
    }
    catch (ProcessorException e) {
      // Fault on the table read (offset 6): the push and the two instructions that set EDI are
      // complete. So esp takes its post-push value, EDI gets ESI >> 13, and the SHR flags are
      // committed.
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // The SHR flag helpers receive three inputs: the flag as it stood before the shift, the
      // unshifted value and the count. Before the shift the flag is the one read from cpu0, which
      // still holds the entry state.
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu0.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu0.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu0.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu0.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
      // Flags, registers and eip are all set on cpu0 before handleProtectedModeException is
      // called.
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      // EDI gets the shifted ESI, not the table entry, because the instruction that loads the
      // entry never completed.
      cpu0.edi = newEdi;
      cpu0.esp = newEsp;
      // 6 is where the table-reading instruction begins; it is the third distinct value in
      // getPositions.
      cpu0.eip += 6;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    Segment sourceSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Byte address EDI + ESI, where EDI is the entry just loaded and ESI is still the entry value.
    // The two registers are added to the value MEM_RESET returns.
    int sourceAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1)), esi);
    int sourceByte1;

    try {
      // The byte read here reaches AL only at a later commit; until then it lives only in
      // sourceByte1.
      sourceByte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(sourceSegment1, sourceAddr1);
    }
    catch (ProcessorException e) {
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      // Fault on the first byte read (offset 13): EDI is committed as the loaded table entry. The
      // flags are still those of the SHR, since a plain load between them writes none.
      int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1);
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu0.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu0.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu0.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu0.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1)), esi);
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = newEdi;
      cpu0.esp = newEsp;
      // 13 is where the byte read begins, the fourth distinct value in getPositions.
      cpu0.eip += 13;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Fixed-address word operand: the address is only the immediate 2678968 applied to the
    // MEM_RESET value, with no register part.
    int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
    int word;

    try {
      // 16-bit read; the value is later added to BX as the second operand of a 16-bit ADD.
      word = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSegment, wordAddr);
    }
    catch (ProcessorException e) {
      // Fault on the word read (offset 22): AL now holds the first byte, BX holds its
      // sign-extended form, and SI has been incremented. These three are committed along with EDI
      // and esp.
      int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sourceByte1);
      // Sign extension from 8 to 16 bits fills only BX, and the old EBX is passed so the store can
      // keep bits 16-31. For example AL = 0x80 gives BX = 0xFF80, and AL = 0x7F gives BX = 0x007F.
      int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu0.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax)));
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      // SI is incremented as a 16-bit value, so 0xFFFF wraps to 0x0000. The old ESI is passed so
      // the store can keep bits 16-31.
      int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
      int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1);
      // Carry comes from the SHR, while parity, auxiliary, zero, sign and overflow come from the
      // 16-bit INC. An x86 INC leaves carry unchanged, so for each flag the last instruction that
      // writes it decides its value.
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu0.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = newEdi;
      cpu0.esi = newEsi;
      cpu0.esp = newEsp;
      cpu0.ebx = newEbx;
      cpu0.eax = newEax;
      // 22 is where the word-reading instruction begins, the seventh distinct value in
      // getPositions.
      cpu0.eip += 22;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    Segment tableSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int esiIncremented;
    // Second table lookup: ESI with SI incremented is copied to EDI, shifted right by 13 and
    // scaled by 4 onto the same 1890416 displacement. esiIncremented stays in use for every later
    // step. For example ESI = 0x00004000 becomes 0x00004001, EDI becomes 2, and the address is
    // 1890424.
    int tableAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    int tableEntry2;

    try {
      // Reads the second table entry, which serves as the EDI base of the second byte read.
      tableEntry2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment2, tableAddr2);
    }
    catch (ProcessorException e) {
      // Fault on the second table read (offset 34): BX now holds its sign-extended byte plus word,
      // and EDI holds esiIncremented >> 13.
      int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sourceByte1);
      int ebxSigned;
      // BX is built in two stages: ebxSigned holds the sign-extended AL, then word is added to its
      // low 16 bits. For example BX = 0xFF80 plus word 0x0100 gives 0x10080, stored into BX as
      // 0x0080.
      int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxSigned = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu0.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax))), ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word));
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // The ADD's carry is passed as the prior value to the SHR carry helper, since the shift
      // follows the add. Parity, zero, sign and overflow are chained the same way in the lines
      // below.
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // Auxiliary carry comes from the ADD alone, computed from the sum, the word and the pre-add
      // BX. No SHR helper is given an AF input, so the ADD's value stands.
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word), word, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned)));
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word), word, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = newEdi;
      cpu0.esi = esiIncremented;
      cpu0.esp = newEsp;
      cpu0.ebx = newEbx;
      cpu0.eax = newEax;
      // 34 is where the second table read begins, the tenth distinct value in getPositions.
      cpu0.eip += 34;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    Segment sourceSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Second byte address: the second table entry plus esiIncremented, in the same pattern as the
    // first byte read.
    int sourceAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry2)), esiIncremented);
    int sourceByte2;

    try {
      // This byte ends up in AL and is the value stored to memory further down.
      sourceByte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(sourceSegment2, sourceAddr2);
    }
    catch (ProcessorException e) {
      // Fault on the second byte read (offset 41): AL still holds the first byte, and EDI is
      // committed as the second table entry. The flags are the ADD and SHR values computed as in
      // the previous handler.
      int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sourceByte1);
      int ebxSigned;
      int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxSigned = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu0.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax))), ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word));
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry2);
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word), word, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned)));
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word), word, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry2)), esiIncremented);
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = newEdi;
      cpu0.esi = esiIncremented;
      cpu0.esp = newEsp;
      cpu0.ebx = newEbx;
      cpu0.eax = newEax;
      // 41 is where the second byte read begins, the eleventh distinct value in getPositions.
      cpu0.eip += 41;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    // The third lookup uses the 1890448 displacement rather than 1890416 and indexes by EBX
    // instead of ESI.
    Segment tableSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int eaxWithAl;
    int ebxSigned;
    int ebxSum;
    // Third table lookup; it also fixes the completion values of EAX and EBX. AL receives the
    // first byte (eaxWithAl), BX its sign extension (ebxSigned) and then that plus word (ebxSum).
    // ebxSum >> 13, scaled by 4, is then added to 1890448. For example EBX = 0x00004000 gives EDI
    // = 2 and an address of 1890456.
    int tableAddr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxSigned = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu0.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sourceByte1)))), ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    int tableEntry3;

    try {
      // Reads the third table entry, which becomes EDI and the base of the byte store.
      tableEntry3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment3, tableAddr3);
    }
    catch (ProcessorException e) {
      // Fault on the third table read (offset 51): AL has been overwritten by the second byte, SI
      // has been incremented a second time, and EDI is set from ebxSum >> 13. EBX is committed as
      // ebxSum.
      int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl, sourceByte2);
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int incremented;
      // incremented is SI after its second increment; its INC flags are the prior values given to
      // the final SHR helpers.
      int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiIncremented, incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiIncremented)));
      int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // Carry passes through three instructions in order: the ADD, the SHR of esiIncremented, then
      // the SHR of ebxSum. The INC between them leaves carry alone, so it is not in the chain.
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      // Parity, zero, sign and overflow come from the second INC and then the final SHR. That INC
      // overwrites the earlier ADD and SHR values, so those do not appear here.
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = newEdi;
      cpu0.esi = newEsi;
      cpu0.esp = newEsp;
      // EBX is committed straight from ebxSum, because the sign extension and add completed before
      // this read.
      cpu0.ebx = ebxSum;
      cpu0.eax = newEax;
      // 51 is where the third table read begins, the fifteenth distinct value in getPositions.
      cpu0.eip += 51;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    // The store goes through DS like every other data access in the run; only the push uses SS.
    Segment targetSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int edi;
    // Store address is EDI + EBX. EDI is the third table entry, kept in edi, which every later
    // exit commits; EBX is the 16-bit sum in ebxSum.
    int targetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry3)), ebxSum);
    int eaxFinal;
    // The stored byte is AL after the second byte was loaded into it; eaxFinal is also the EAX
    // committed by every later exit.
    int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl, sourceByte2));

    try {
      // Memory changes here at once and no later step undoes it. That is why every later fault
      // handler advances eip past this instruction.
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(targetSegment, targetAddr, storeValue);
    }
    catch (ProcessorException e) {
      // Fault on the byte store (offset 58): all register work before it is done. So EAX, EBX, EDI
      // and the twice-incremented SI are committed with the flags of the second INC and the last
      // SHR.
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int incremented;
      int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiIncremented, incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiIncremented)));
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), ebxSum);
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      // edi holds the third table entry, committed because its load finished before the store was
      // tried.
      cpu0.edi = edi;
      cpu0.esi = newEsi;
      cpu0.esp = newEsp;
      cpu0.ebx = ebxSum;
      cpu0.eax = eaxFinal;
      // 58 is where the store begins, the sixteenth distinct value in getPositions.
      cpu0.eip += 58;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    Segment flagSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // A byte at the fixed address 1889858 supplies the bit tested for the conditional jump.
    int flagAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
    int flagByte;

    try {
      // The value feeds only the AND with 1 below and is never committed to a register.
      flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSegment, flagAddr);
    }
    catch (ProcessorException e) {
      // Fault on the flag-byte read (offset 61): the commits match those of a store fault, since
      // the completed store changes no register or flag.
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int incremented;
      int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiIncremented, incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiIncremented)));
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned), word)), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
      boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(zf);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = edi;
      cpu0.esi = newEsi;
      cpu0.esp = newEsp;
      cpu0.ebx = ebxSum;
      cpu0.eax = eaxFinal;
      // 61 is where this read begins, the seventeenth distinct value in getPositions and three
      // bytes past the start of the store.
      cpu0.eip += 61;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    // Completion path begins: the stack pointer after the push and ESI after its second increment,
    // computed as the exits above compute them.
    int finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
    int siIncremented;
    int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiIncremented, siIncremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiIncremented)));
    // CS is read only here, for the jump helper.
    Segment cs = cpu0.cs;
    // nextEip is the address just past the 70-byte run, computed from the entry eip with the same
    // length getX86Length returns. The jump displacement is relative to it.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu0.eip, 70);
    // 29 is the 8-bit displacement of the JZ, added to nextEip when the jump is taken.
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
    int masked;
    // Only bit 0 of the flag byte is tested. 0x03 gives masked = 1 and testZero false, so JZ falls
    // through to nextEip; 0x02 gives masked = 0 and testZero true, so JZ goes to nextEip + 29.
    boolean testZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    int targetEip;

    try {
      // The jump helper receives cs and sits in its own try block, so computing the target can
      // raise a ProcessorException like a memory access.
      targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, testZero);
    }
    catch (ProcessorException e) {
      // Fault on the jump (offset 68): everything through the AND is committed. Zero comes from
      // the AND result, parity and sign from masked, carry and overflow from argument-free bitwise
      // helpers, and auxiliary carry from the second INC.
      int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
      int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiIncremented, siIncremented);
      boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
      boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
      boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(siIncremented);
      boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
      boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu0.setOverflowFlag(of);
      cpu0.setSignFlag(sf);
      cpu0.setZeroFlag(testZero);
      cpu0.setAuxiliaryCarryFlag(af);
      cpu0.setParityFlag(pf);
      cpu0.setCarryFlag(cf);
      cpu0.edi = edi;
      cpu0.esi = newEsi;
      cpu0.esp = newEsp;
      cpu0.ebx = ebxSum;
      cpu0.eax = eaxFinal;
      // 68 is where the jump begins, the eighteenth distinct value in getPositions; the final
      // value, 70, is where it ends.
      cpu0.eip += 68;
      cpu0.handleProtectedModeException(e);
      return 19;
    }

    // Final flags have the same sources as in the jump-fault handler, since the AND is the last
    // flag-writing instruction and an x86 JZ writes none.
    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    // AF keeps its value from the second INC, because the bitwise helpers supply no auxiliary
    // carry.
    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(siIncremented);
    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu0.setOverflowFlag(of);
    cpu0.setSignFlag(sf);
    // testZero is both the AND's zero-flag result and the jump condition, so the committed ZF
    // always agrees with the branch taken.
    cpu0.setZeroFlag(testZero);
    cpu0.setAuxiliaryCarryFlag(af);
    cpu0.setParityFlag(pf);
    cpu0.setCarryFlag(cf);
    // eip is replaced with the helper's target rather than advanced, because the target already
    // includes the entry eip through nextEip.
    cpu0.eip = targetEip;
    cpu0.edi = edi;
    cpu0.esi = finalEsi;
    cpu0.esp = finalEsp;
    cpu0.ebx = ebxSum;
    cpu0.eax = eaxFinal;
    // Returns 19, as every fault path does.
    return 19;
  }
  /**
   * Byte length of the run: the same 70 passed to eip_nef_EIP_UPDATE_eip_x86length, and equal to
   * the last getPositions entry.
   */
  public int getX86Length() {
    return 70;
  }
  /**
   * Instruction count; it matches the value execute returns and the number of distinct values in
   * getPositions.
   */
  public int getX86Count() {
    return 19;
  }
  /**
   * Builds a new 98-entry array on each call, so a caller may change the result without affecting
   * later calls. Its indexes line up one for one with getPositions.
   */
  public int[] getMicrocodes(){
    int[] ucodes = new int[98];
    ucodes[0] = 152;
    ucodes[1] = 514;
    ucodes[2] = 204;
    ucodes[3] = 206;
    ucodes[4] = 208;
    ucodes[5] = 26;
    ucodes[6] = 13;
    ucodes[7] = 96;
    ucodes[8] = 206;
    ucodes[9] = 210;
    ucodes[10] = 14;
    ucodes[11] = 229;
    ucodes[12] = 1890416;
    ucodes[13] = 334;
    ucodes[14] = 169;
    ucodes[15] = 206;
    ucodes[16] = 0;
    ucodes[17] = 14;
    ucodes[18] = 314;
    ucodes[19] = 313;
    ucodes[20] = 22;
    ucodes[21] = 24;
    ucodes[22] = 0;
    ucodes[23] = 48;
    ucodes[24] = 54;
    ucodes[25] = 40;
    ucodes[26] = 56;
    ucodes[27] = 34;
    ucodes[28] = 111;
    ucodes[29] = 15;
    ucodes[30] = 25;
    ucodes[31] = 14;
    ucodes[32] = 229;
    ucodes[33] = 2678968;
    ucodes[34] = 52;
    ucodes[35] = 20;
    ucodes[36] = 15;
    ucodes[37] = 35;
    ucodes[38] = 0;
    ucodes[39] = 204;
    ucodes[40] = 206;
    ucodes[41] = 208;
    ucodes[42] = 26;
    ucodes[43] = 13;
    ucodes[44] = 96;
    ucodes[45] = 206;
    ucodes[46] = 210;
    ucodes[47] = 14;
    ucodes[48] = 229;
    ucodes[49] = 1890416;
    ucodes[50] = 334;
    ucodes[51] = 169;
    ucodes[52] = 206;
    ucodes[53] = 0;
    ucodes[54] = 14;
    ucodes[55] = 314;
    ucodes[56] = 313;
    ucodes[57] = 22;
    ucodes[58] = 24;
    ucodes[59] = 0;
    ucodes[60] = 48;
    ucodes[61] = 54;
    ucodes[62] = 40;
    ucodes[63] = 56;
    ucodes[64] = 199;
    ucodes[65] = 206;
    ucodes[66] = 208;
    ucodes[67] = 26;
    ucodes[68] = 13;
    ucodes[69] = 96;
    ucodes[70] = 206;
    ucodes[71] = 210;
    ucodes[72] = 14;
    ucodes[73] = 229;
    ucodes[74] = 1890448;
    ucodes[75] = 334;
    ucodes[76] = 169;
    ucodes[77] = 206;
    ucodes[78] = 0;
    ucodes[79] = 34;
    ucodes[80] = 14;
    ucodes[81] = 314;
    ucodes[82] = 310;
    ucodes[83] = 66;
    ucodes[84] = 0;
    ucodes[85] = 14;
    ucodes[86] = 229;
    ucodes[87] = 1889858;
    ucodes[88] = 22;
    ucodes[89] = 26;
    ucodes[90] = 1;
    ucodes[91] = 57;
    ucodes[92] = 39;
    ucodes[93] = 0;
    ucodes[94] = 2;
    ucodes[95] = 8;
    ucodes[96] = 29;
    ucodes[97] = 45;
    return ucodes;
  }

  /**
   * Parallel to getMicrocodes and also rebuilt on each call. The values never decrease and take 19
   * distinct values from 1 to 70, matching getX86Count and getX86Length. Every nonzero eip offset
   * used by the fault handlers in execute is one of these values.
   */
  public int[] getPositions(){
    // Same length as the microcode array, so the two can be indexed together.
    int[] positions = new int[98];
    positions[0] = 1;
    positions[1] = 1;
    positions[2] = 3;
    positions[3] = 3;
    positions[4] = 6;
    positions[5] = 6;
    positions[6] = 6;
    positions[7] = 6;
    positions[8] = 6;
    positions[9] = 6;
    positions[10] = 13;
    positions[11] = 13;
    positions[12] = 13;
    positions[13] = 13;
    positions[14] = 13;
    positions[15] = 13;
    positions[16] = 13;
    positions[17] = 16;
    positions[18] = 16;
    positions[19] = 16;
    positions[20] = 16;
    positions[21] = 16;
    positions[22] = 16;
    positions[23] = 18;
    positions[24] = 18;
    positions[25] = 18;
    positions[26] = 18;
    positions[27] = 22;
    positions[28] = 22;
    positions[29] = 22;
    positions[30] = 29;
    positions[31] = 29;
    positions[32] = 29;
    positions[33] = 29;
    positions[34] = 29;
    positions[35] = 29;
    positions[36] = 29;
    positions[37] = 29;
    positions[38] = 29;
    positions[39] = 31;
    positions[40] = 31;
    positions[41] = 34;
    positions[42] = 34;
    positions[43] = 34;
    positions[44] = 34;
    positions[45] = 34;
    positions[46] = 34;
    positions[47] = 41;
    positions[48] = 41;
    positions[49] = 41;
    positions[50] = 41;
    positions[51] = 41;
    positions[52] = 41;
    positions[53] = 41;
    positions[54] = 44;
    positions[55] = 44;
    positions[56] = 44;
    positions[57] = 44;
    positions[58] = 44;
    positions[59] = 44;
    positions[60] = 46;
    positions[61] = 46;
    positions[62] = 46;
    positions[63] = 46;
    positions[64] = 48;
    positions[65] = 48;
    positions[66] = 51;
    positions[67] = 51;
    positions[68] = 51;
    positions[69] = 51;
    positions[70] = 51;
    positions[71] = 51;
    positions[72] = 58;
    positions[73] = 58;
    positions[74] = 58;
    positions[75] = 58;
    positions[76] = 58;
    positions[77] = 58;
    positions[78] = 58;
    positions[79] = 61;
    positions[80] = 61;
    positions[81] = 61;
    positions[82] = 61;
    positions[83] = 61;
    positions[84] = 61;
    positions[85] = 68;
    positions[86] = 68;
    positions[87] = 68;
    positions[88] = 68;
    positions[89] = 68;
    positions[90] = 68;
    positions[91] = 68;
    positions[92] = 68;
    positions[93] = 68;
    positions[94] = 70;
    positions[95] = 70;
    positions[96] = 70;
    positions[97] = 70;
    return positions;
  }

  /**
   * Text dump: the result of toString() on the first line, then one "index: value" line per
   * microcode, such as "0: 152" for the first entry.
   */
  public String getDisplayString() {
    StringBuilder dump = new StringBuilder();

    dump.append(toString()).append('\n');

    // getMicrocodes builds a new array, so the dump always shows the constants written there.
    int[] ucodes = getMicrocodes();
    for (int i = 0; i < ucodes.length; i++)
      dump.append(i).append(": ").append(ucodes[i]).append('\n');

    return dump.toString();
  }

}
