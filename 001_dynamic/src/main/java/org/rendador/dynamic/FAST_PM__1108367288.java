/*
 * Emulates a fixed run of twelve protected-mode x86 instructions, 51 bytes long, against a
 * Processor, as a ProtectedModeTemplateBlock. execute keeps every intermediate register and flag
 * value in locals and writes processor fields only at the very end or inside a fault handler. Each
 * memory access, and the final conditional branch, can throw ProcessorException and has its own
 * catch. That catch rebuilds and commits the state of the instructions before the faulting one,
 * moves EIP to the faulting instruction and hands the exception to handleProtectedModeException.
 * The remaining methods report the block's byte length, instruction count, microcode stream and
 * the byte position each microcode belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; each call works only on the Processor passed in and on locals, so nothing
 * carries over between calls.
 */
public class FAST_PM__1108367288 extends ProtectedModeTemplateBlock {

  /**
   * Returns 12 on every path, fault paths included, so the reported count does not depend on how
   * far the block got. Registers are read from processor only when first needed, and handlers
   * re-read processor.eax and processor.ebx, which is correct only because nothing writes them
   * before a commit.
   */
  public int execute(Processor processor) {
      int x86Count = 12;
      Segment ds;
      // processor.ds is read once into ds, and the four later segment loads reuse that local;
      // nothing in execute writes processor.ds.
      Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
      // The first address is built from a zero base, while every later address starts from
      // addr0_nef_MEM_RESET().
      int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
              2678958);
      int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
      // If this word load faults, no instruction before it has run, so the handler commits
      // nothing.
      try {
          reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment,
                  addr0_nef_ADDR_ID_addr0_immediate);
      } catch (ProcessorException e) {
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
          // The fault is at the first instruction of the block, so EIP stays at the block start.
          processor.eip += 0;
          processor.handleProtectedModeException(e);
          return x86Count;
      }
      // The loaded word is not yet in processor.eax; it is merged into the low 16 bits (AX) by
      // eax_nef_STORE0_AX_eax_reg0 only when state is committed.
      int loadedWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
      Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              2678987);
      int edx;
      int edx_nef_STORE0_DL_edx_reg0;
      // DL is XORed with itself, which leaves 0 in DL and the rest of EDX unchanged. reg0 is that
      // zero byte, and edx_nef_STORE0_DL_edx_reg0 is reused by the next two stores, so all three
      // write the same DL value.
      int reg0_nef_LOAD0_DL_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx = processor.edx,
              ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(edx))));
      // This store begins at byte offset 10. A fault here must commit the word load, the EBX clear
      // and the DL clear that come before it.
      try {
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment1,
                  addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_DL_edx);
      } catch (ProcessorException e) {
          // commit the state reached before the faulting instruction, then raise the fault
          int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord);
          int ebx;
          // EBX XORed with itself gives 0. The bitwise flags below come from that zero result; the
          // success path never commits them because the final compare overwrites all flags.
          int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = processor.ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
          boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  2678987);
          // Flags are set before registers and EIP, and all of them are set before the exception
          // is handed on, so the handler sees the complete pre-fault state.
          processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
          processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
          processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
          processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
          processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
          processor.ebx = ebx_nef_STORE0_EBX_reg0;
          processor.edx = edx_nef_STORE0_DL_edx_reg0;
          processor.eax = eax_nef_STORE0_AX_eax_reg0;
          // 10 is the offset where the faulting store starts, and it matches a group value in
          // getPositions.
          processor.eip += 10;
          processor.handleProtectedModeException(e);
          return x86Count;
      }
      Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              2678996);
      int reg0_nef_LOAD0_DL_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0);
      // No register-changing step lies between the first and second store, so this handler commits
      // the same values as the previous one and differs only in the EIP offset.
      try {
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment2,
                  addr0_nef_ADDR_ID_addr0_immediate2, reg0_nef_LOAD0_DL_edx1);
      } catch (ProcessorException e) {
          int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord);
          int ebx;
          int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = processor.ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
          boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  2678996);
          processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
          processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
          processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
          processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
          processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
          processor.ebx = ebx_nef_STORE0_EBX_reg0;
          processor.edx = edx_nef_STORE0_DL_edx_reg0;
          processor.eax = eax_nef_STORE0_AX_eax_reg0;
          // 16 is the start offset of this second store.
          processor.eip += 16;
          processor.handleProtectedModeException(e);
          return x86Count;
      }
      Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              2678988);
      int reg0_nef_LOAD0_DL_edx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx_nef_STORE0_DL_edx_reg0);
      // By this third store, EAX has also had 2 subtracted from it. The handler therefore commits
      // the new EAX and uses SUB flags in place of the XOR flags.
      try {
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment3,
                  addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_DL_edx2);
      } catch (ProcessorException e) {
          int eax_nef_STORE0_EAX_reg0;
          // AX is merged first and 2 is then subtracted from the full 32-bit EAX. Example: eax
          // 0x00010000 with loadedWord 0x0001 gives 0x00010001, and minus 2 gives 0x0000FFFF, so
          // the borrow reaches the upper half.
          int eaxAfterSub = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          int ebx;
          int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = processor.ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          // The carry flag is computed from reg2_nef_SUB_reg0, taken from the EAX value before the
          // subtraction, and the immediate 2. Parity, zero and sign use only the result; auxiliary
          // carry and overflow take the result, the immediate and the pre-subtraction value.
          boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2));
          boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord))));
          boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord))));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  2678988);
          processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
          processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
          // Auxiliary carry is set here but not in the two XOR-flag handlers above, which leave it
          // untouched.
          processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
          processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
          processor.ebx = ebx_nef_STORE0_EBX_reg0;
          processor.edx = edx_nef_STORE0_DL_edx_reg0;
          processor.eax = eaxAfterSub;
          // 25 is the start offset of the third store.
          processor.eip += 25;
          processor.handleProtectedModeException(e);
          return x86Count;
      }
      Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              1889888);
      int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
      // This byte load begins at offset 33. Before it, EDX has been replaced by the
      // post-subtraction EAX, so its handler commits that copy instead of the DL result.
      try {
          reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment4,
                  addr0_nef_ADDR_ID_addr0_immediate4);
      } catch (ProcessorException e) {
          int eax_nef_STORE0_EAX_reg0;
          int eaxAfterSub = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          int edx_nef_STORE0_EDX_reg0;
          // EDX takes the whole new EAX, which discards the DL zero set earlier.
          int edxFromEax = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
          int ebx;
          int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = processor.ebx),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
          boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2));
          boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord))));
          boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
          boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
                  loadedWord))));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  1889888);
          processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
          processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
          processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
          processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
          processor.ebx = ebx_nef_STORE0_EBX_reg0;
          processor.edx = edxFromEax;
          processor.eax = eaxAfterSub;
          // 33 is the start offset of the byte load.
          processor.eip += 33;
          processor.handleProtectedModeException(e);
          return x86Count;
      }
      // Held in a local until it is merged into BL below.
      int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
      int eax_nef_STORE0_EAX_reg0;
      // The same AX-merge-then-subtract-2 computation the handlers use, now on the success path.
      int eaxResult = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax,
              loadedWord)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
      int edx_nef_STORE0_EDX_reg0;
      // EDX is set to EAX, then DH is ANDed with 31, which keeps its low five bits. Example: EAX
      // 0x12345678 gives DH 0x56 AND 0x1F = 0x16, so EDX becomes 0x12341678.
      int edx_nef_STORE0_DH_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)),
              ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx_nef_STORE0_EDX_reg0),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
      int ebx;
      int ebx_nef_STORE0_BL_ebx_reg0;
      // EBX is first zeroed by XOR with itself and then BL receives the loaded byte, so EBX equals
      // the byte zero-extended. Example: byte 0xC8 gives EBX 0x000000C8.
      int ebxResult = ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = processor.ebx),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))), loadedByte);
      Segment cs = processor.cs;
      // The advanced EIP, covering all 51 bytes, is only an input to the branch; processor.eip is
      // set from the branch result instead.
      int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
              51);
      // 314 is the immediate operand passed to the conditional branch along with the zero flag.
      int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(314);
      int reg0_nef_LOAD0_EBX_ebx;
      int reg1_nef_LOAD1_ID_immediate;
      int reg0_nef_SUB_reg0_reg1;
      boolean zflag_nef_SUB_O32_FLAGS_reg0;
      // EBX minus 2 is computed only for its flags; the difference is never stored back to EBX.
      // Because EBX holds just the loaded byte, the zero flag is true only when that byte is 2.
      // Example: byte 2 gives 0 and true; byte 3 gives 1 and false.
      boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BL_ebx_reg0),
              reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
      int eip_nef_JNZ_O32_cs_eip_reg0_zflag;
      // The branch is evaluated before the compare flags are committed, so a fault here still
      // finds processor untouched.
      try {
          eip_nef_JNZ_O32_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs,
                  eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zeroFlag);
      } catch (ProcessorException e) {
          // Recomputes the DH masking from the saved EDX copy, giving the same value as
          // edx_nef_STORE0_DH_edx_reg0 on the main path.
          int edx_nef_STORE0_DH_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx_nef_STORE0_EDX_reg0,
                  ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx_nef_STORE0_EDX_reg0),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
          int reg2_nef_SUB_reg0;
          // The compare's remaining flags are computed inside the handler, because on the success
          // path they are computed only after the branch returns.
          boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
                  reg1_nef_LOAD1_ID_immediate);
          boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
          boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                  reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
          boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
          boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                  reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
          processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
          processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
          processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
          // ebx_nef_STORE0_BL_ebx_reg0 holds the same value as ebxResult.
          processor.ebx = ebx_nef_STORE0_BL_ebx_reg0;
          processor.edx = edx_nef_STORE0_DH_edx_reg01;
          processor.eax = eax_nef_STORE0_EAX_reg0;
          // 45 is the start offset of the branch instruction, the last group value before 51 in
          // getPositions.
          processor.eip += 45;
          processor.handleProtectedModeException(e);
          return x86Count;
      }
      // Reuses the compare's operands and result from the zero-flag expression, so none of them is
      // recomputed.
      int reg2_nef_SUB_reg0;
      boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx),
              reg1_nef_LOAD1_ID_immediate);
      boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
              reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
      boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
              reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // Only the compare's flags are written on this path; the XOR, SUB and AND steps earlier in
      // the block are superseded by it.
      processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
      processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
      // EIP is the value returned by the branch micro-op, not the plain 51-byte advance.
      processor.eip = eip_nef_JNZ_O32_cs_eip_reg0_zflag;
      // Registers are written last; eaxResult, edx_nef_STORE0_DH_edx_reg0 and ebxResult are each
      // the latest value of their register in the block.
      processor.ebx = ebxResult;
      processor.edx = edx_nef_STORE0_DH_edx_reg0;
      processor.eax = eaxResult;
      return x86Count;
  }

  /**
   * Matches the 51 passed to eip_nef_EIP_UPDATE_eip_x86length and the last value in getPositions.
   */
  public int getX86Length() {return 51;}
  /**
   * Matches x86Count in execute, which every path returns.
   */
  public int getX86Count() {return 12;}
  /**
   * Builds a new array on each call. Its 63 entries include the address immediates used in execute
   * and the values 2, 31 and 314 inline.
   */
  public int[] getMicrocodes() {
      return new int[] {14, 229, 2678958, 9, 12, 0, 110, 126, 41, 115, 39, 199, 222, 41, 200, 191, 110, 14, 229, 2678987, 66, 0, 110, 14, 229, 2678996, 66, 0, 152, 168, 2, 16, 155, 167, 110, 14, 229, 2678988, 66, 0, 152, 209, 14, 229, 1889888, 22, 81, 0, 175, 26, 31, 57, 174, 39, 199, 168, 2, 16, 167, 2, 255, 314, 418};
  }
  /**
   * Has the same 63 entries as getMicrocodes, index-aligned with it. Values are non-decreasing
   * byte offsets within the block, ending at 51; the EIP offsets 10, 16, 25, 33 and 45 used by the
   * fault handlers each appear as a group value.
   */
  public int[] getPositions() {
      return new int[] {6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 16, 16, 16, 16, 16, 16, 22, 22, 22, 22, 22, 22, 25, 25, 25, 25, 25, 25, 31, 31, 31, 31, 31, 31, 33, 33, 39, 39, 39, 39, 39, 39, 42, 42, 42, 42, 42, 42, 45, 45, 45, 45, 45, 51, 51, 51, 51};
  }
  /**
   * Starts with toString() and then lists the microcodes.
   */
  public String getDisplayString() {
      StringBuilder result = new StringBuilder();
      result.append(toString()).append('\n');
      int[] uCode = getMicrocodes();
      // Writes one line per microcode as index, colon, value; for this block the first line after
      // the header is 0: 14.
      for (int i = 0; i < uCode.length; i++)
          result.append(i).append(": ").append(uCode[i]).append('\n');
      return result.toString();
  }
}
