/*
 * Runs one precompiled protected-mode block of nine guest instructions that span 26 bytes. The
 * block reads two words from DS at ECX and ECX+2 and passes each through BX. It writes the first
 * to DS at EAX+4 and the second to DS at the advanced EAX minus 2. It then adds 8 to EAX and 4 to
 * ECX, increments EDX, compares EDX with ESI and branches on less-than with a displacement that
 * cancels the block length. execute keeps every new register and flag value in locals and writes
 * them to the processor only at the end or in a catch, while the four getters describe the same
 * block as fixed data.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The only logic is execute, which is straight-line code with a try/catch around each step that
 * can raise ProcessorException: four memory accesses and the branch.
 */
public class FAST_PM_1004186535 extends ProtectedModeTemplateBlock
{
  /**
   * Returns 9 on every path, the same count getX86Count reports. Each catch commits the registers
   * and flags of the instructions already finished, moves eip past their bytes, and then hands the
   * exception to handleProtectedModeException.
   */
  public int execute(Processor processor)
    {
      Segment temp_ds = processor.ds;
      // The DS segment is read from the processor once, and the segment helper is applied again
      // before each access rather than reusing the earlier result.
      Segment temp_ds3 = seg0_nef_LOAD_SEG_DS_ds(temp_ds);
      int temp_ecx = processor.ecx;
      // The first address is built from a zero base plus ECX, so the first read comes from DS at
      // ECX.
      int reg_addr0 = addr0_nef_ADDR_ECX_addr0_ecx(0, temp_ecx);
      int temp_reg0;
      try
      {
         // The first step that can fault; nothing has been computed yet that would need to be
         // committed.
         temp_reg0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_ds3, reg_addr0);
      }
      catch (ProcessorException pe)
      {
         reg_addr0 = addr0_nef_ADDR_ECX_addr0_ecx(0, temp_ecx);
         // Adds nothing because the fault hit the first instruction, so eip still points at it and
         // no register or flag has been changed.
         processor.eip += 0;
         processor.handleProtectedModeException(pe);
         return 9;
      }
      // The loaded word is kept here because temp_reg0 is reused as scratch for every later step.
      int temp_reg01 = temp_reg0;
      Segment temp_ds4 = seg0_nef_LOAD_SEG_DS_ds(temp_ds);
      reg_addr0 = addr0_nef_MEM_RESET();
      int temp_eax = processor.eax;
      reg_addr0 = addr0_nef_ADDR_EAX_addr0_eax(reg_addr0, temp_eax);
      // The write address is EAX plus 4, taken from the EAX value at block entry; with EAX 0x1000
      // the word goes to 0x1004.
      reg_addr0 = addr0_nef_ADDR_IB_addr0_immediate(reg_addr0, 4);
      int temp_ebx = processor.ebx;
      // Merges the loaded word into the EBX value held locally; processor.ebx itself is only
      // assigned at commit or inside a catch.
      int ebx_nef_STORE0_BX_ebx_reg0 = ebx_nef_STORE0_BX_ebx_reg0(temp_ebx, temp_reg01);
      temp_reg0 = reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0);
      try
      {
         // A fault here leaves the processor registers as they were on entry, apart from what the
         // catch below writes back.
         memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_ds4, reg_addr0, temp_reg0);
      }
      catch (ProcessorException pe)
      {
         // Recomputes EDX plus one from processor.edx, then derives each INC flag from its own
         // fresh load and increment so every flag helper gets the same input. It commits EBX and
         // EDX and advances eip by 4 before handing off.
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         int edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         boolean pflag_nef_INC_O32_FLAGS_reg0 = pflag_nef_INC_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         boolean aflag_nef_INC_O32_FLAGS_reg0 = aflag_nef_INC_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         boolean zflag_nef_INC_O32_FLAGS_reg0 = zflag_nef_INC_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         boolean sflag_nef_INC_O32_FLAGS_reg0 = sflag_nef_INC_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         boolean oflag_nef_INC_O32_FLAGS_reg0 = oflag_nef_INC_O32_FLAGS_reg0(temp_reg0);
         reg_addr0 = addr0_nef_MEM_RESET();
         reg_addr0 = addr0_nef_ADDR_EAX_addr0_eax(reg_addr0, temp_eax);
         reg_addr0 = addr0_nef_ADDR_IB_addr0_immediate(reg_addr0, 4);
         // Carry is not set in this path, since INC leaves the carry flag alone; only overflow,
         // sign, zero, auxiliary and parity are written.
         processor.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
         processor.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
         processor.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
         processor.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
         processor.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
         processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
         processor.edx = edx_nef_STORE0_EDX_reg0;
         processor.eip += 4;
         processor.handleProtectedModeException(pe);
         return 9;
      }
      temp_ds4 = seg0_nef_LOAD_SEG_DS_ds(temp_ds);
      reg_addr0 = addr0_nef_MEM_RESET();
      reg_addr0 = addr0_nef_ADDR_ECX_addr0_ecx(reg_addr0, temp_ecx);
      reg_addr0 = addr0_nef_ADDR_IB_addr0_immediate(reg_addr0, 2);
      try
      {
         // The third access reads the second word from DS at ECX plus 2, again using ECX from
         // block entry.
         temp_reg0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_ds4, reg_addr0);
      }
      catch (ProcessorException pe)
      {
         // Rebuilds EAX plus 8 and all six of its ADD flags, including carry, together with the
         // EDX increment. It commits EBX, EDX and EAX and moves eip forward by 11.
         temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         int temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg1);
         int eax_nef_STORE0_EAX_reg0 = eax_nef_STORE0_EAX_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         int edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(temp_reg0);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         int temp_reg2 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg2 = reg2_nef_ADD_reg0(temp_reg2);
         boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg1, temp_reg2);
         temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg1);
         boolean pflag_nef_ADD_O32_FLAGS_reg0 = pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg1);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg2 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg2 = reg2_nef_ADD_reg0(temp_reg2);
         boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0, temp_reg1, temp_reg2);
         temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg1);
         boolean zflag_nef_ADD_O32_FLAGS_reg0 = zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg1);
         boolean sflag_nef_ADD_O32_FLAGS_reg0 = sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg1);
         temp_reg1 = reg1_nef_LOAD1_ID_immediate( 8);
         temp_reg2 = reg0_nef_LOAD0_EAX_eax(temp_eax);
         temp_reg2 = reg2_nef_ADD_reg0(temp_reg2);
         boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0, temp_reg1, temp_reg2);
         reg_addr0 = addr0_nef_MEM_RESET();
         reg_addr0 = addr0_nef_ADDR_ECX_addr0_ecx(reg_addr0, temp_ecx);
         reg_addr0 = addr0_nef_ADDR_IB_addr0_immediate(reg_addr0, 2);
         processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
         processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
         processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
         processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
         processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
         processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
         processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
         processor.edx = edx_nef_STORE0_EDX_reg0;
         processor.eax = eax_nef_STORE0_EAX_reg0;
         processor.eip += 11;
         processor.handleProtectedModeException(pe);
         return 9;
      }
      // The second word is held aside before temp_reg0 is reused to compute the new EAX.
      int temp_reg02 = temp_reg0;
      Segment temp_ds5 = seg0_nef_LOAD_SEG_DS_ds(temp_ds);
      reg_addr0 = addr0_nef_MEM_RESET();
      temp_reg0 = reg0_nef_LOAD0_EAX_eax(temp_eax);
      int temp_reg12 = reg1_nef_LOAD1_ID_immediate( 8);
      // EAX plus 8 is computed before the write, and the new value feeds the address. With EAX
      // 0x1000 this gives 0x1008, and the -2 below places the word at 0x1006, right after the
      // first write.
      temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
      int eax_nef_STORE0_EAX_reg03 = eax_nef_STORE0_EAX_reg0(temp_reg0);
      reg_addr0 = addr0_nef_ADDR_EAX_addr0_eax(reg_addr0, eax_nef_STORE0_EAX_reg03);
      reg_addr0 = addr0_nef_ADDR_IB_addr0_immediate(reg_addr0, -2);
      // Chains on the EBX produced by the first merge, so the earlier result carries into the
      // second store.
      int ebx_nef_STORE0_BX_ebx_reg03 = ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0, temp_reg02);
      temp_reg0 = reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg03);
      try
      {
         // The fourth access, and the last memory step in the block; a fault here needs the widest
         // rollback so far.
         memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_ds5, reg_addr0, temp_reg0);
      }
      catch (ProcessorException pe)
      {
         // Recomputes ECX plus 4 with all six ADD flags, so the flags left behind come from the
         // ECX addition, not the EAX one. It commits EBX, EDX, ECX and EAX and advances eip by 18.
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         int ecx_nef_STORE0_ECX_reg0 = ecx_nef_STORE0_ECX_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
         temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
         int edx_nef_STORE0_EDX_reg03 = edx_nef_STORE0_EDX_reg0(temp_reg0);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         int temp_reg2 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg2 = reg2_nef_ADD_reg0(temp_reg2);
         boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(temp_reg12, temp_reg2);
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         boolean pflag_nef_ADD_O32_FLAGS_reg0 = pflag_nef_ADD_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg2 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg2 = reg2_nef_ADD_reg0(temp_reg2);
         boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0, temp_reg12, temp_reg2);
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         boolean zflag_nef_ADD_O32_FLAGS_reg0 = zflag_nef_ADD_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         boolean sflag_nef_ADD_O32_FLAGS_reg0 = sflag_nef_ADD_O32_FLAGS_reg0(temp_reg0);
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg2 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg2 = reg2_nef_ADD_reg0(temp_reg2);
         boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_reg0, temp_reg12, temp_reg2);
         reg_addr0 = addr0_nef_MEM_RESET();
         reg_addr0 = addr0_nef_ADDR_EAX_addr0_eax(reg_addr0, eax_nef_STORE0_EAX_reg03);
         reg_addr0 = addr0_nef_ADDR_IB_addr0_immediate(reg_addr0, -2);
         processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
         processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
         processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
         processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
         processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
         processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
         processor.ebx = ebx_nef_STORE0_BX_ebx_reg03;
         processor.edx = edx_nef_STORE0_EDX_reg03;
         processor.ecx = ecx_nef_STORE0_ECX_reg0;
         processor.eax = eax_nef_STORE0_EAX_reg03;
         processor.eip += 18;
         processor.handleProtectedModeException(pe);
         return 9;
      }
      // ECX plus 4 and EDX plus 1 are only computed here, after every memory access has succeeded.
      temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
      temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
      temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
      int ecx_nef_STORE0_ECX_reg03 = ecx_nef_STORE0_ECX_reg0(temp_reg0);
      temp_reg0 = reg0_nef_LOAD0_EDX_edx(processor.edx);
      temp_reg0 = reg0_nef_INC_reg0(temp_reg0);
      int edx_nef_STORE0_EDX_reg0 = edx_nef_STORE0_EDX_reg0(temp_reg0);
      // CS is handed to the branch helper together with the target address.
      Segment temp_cs = processor.cs;
      // Gives the address just past the block, which is eip plus the 26 bytes reported by
      // getX86Length.
      int eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 26);
      // The branch displacement of -26 exactly cancels the block length, so a taken branch lands
      // back at the block's own first byte.
      int temp_reg0x = reg0_nef_LOAD0_IB_immediate(-26);
      // Compares the incremented EDX, not processor.edx, against ESI.
      temp_reg0 = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0);
      int temp_reg1 = reg1_nef_LOAD1_ESI_esi(processor.esi);
      // difference edx - esi for the JL flags
      int temp_reg03 = reg0_nef_SUB_reg0_reg1(temp_reg0, temp_reg1);
      // Keeps the minuend in temp_reg2 for the overflow, auxiliary and carry helpers, since
      // temp_reg0 is not reused for it.
      int temp_reg2 = reg2_nef_SUB_reg0(temp_reg0);
      // Only overflow and sign are needed before the branch, because the less-than condition
      // depends on those two alone. The other SUB flags are computed afterwards or in the catch.
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_reg03, temp_reg1, temp_reg2);
      boolean sflag_nef_SUB_O32_FLAGS_reg0 = sflag_nef_SUB_O32_FLAGS_reg0(temp_reg03);
      int temp_eip;
      try
      {
         // With EDX 3 and ESI 5 the difference is -2, so sign is set and overflow clear, and the
         // branch returns to the block start. With EDX 5 and ESI 5 the difference is 0, both flags
         // are clear, and execution continues at eip plus 26. The call can throw
         // ProcessorException.
         temp_eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(temp_cs, eip_nef_EIP_UPDATE_eip_x86length, temp_reg0x, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2, sflag_nef_SUB_O32_FLAGS_reg0);
      }
      catch (ProcessorException pe)
      {
         // Commits all four registers and all six SUB flags and moves eip forward by 24, the bytes
         // before the branch instruction.
         temp_reg0 = reg0_nef_LOAD0_ECX_ecx(temp_ecx);
         temp_reg12 = reg1_nef_LOAD1_ID_immediate( 4);
         temp_reg0 = reg0_nef_ADD_reg0_reg1(temp_reg0, temp_reg12);
         int ecx_nef_STORE0_ECX_reg0x = ecx_nef_STORE0_ECX_reg0(temp_reg0);
         boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2, temp_reg1);
         boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(temp_reg03);
         boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_reg03, temp_reg1, temp_reg2);
         boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(temp_reg03);
         reg_addr0 = addr0_nef_MEM_RESET();
         processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
         processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
         processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
         processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
         processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
         processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
         processor.ebx = ebx_nef_STORE0_BX_ebx_reg03;
         processor.edx = edx_nef_STORE0_EDX_reg0;
         processor.ecx = ecx_nef_STORE0_ECX_reg0x;
         processor.eax = eax_nef_STORE0_EAX_reg03;
         processor.eip += 24;
         processor.handleProtectedModeException(pe);
         return 9;
      }
      // These flags are computed only once the branch has returned without an exception.
      boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2, temp_reg1);
      boolean pflag_nef_SUB_O32_FLAGS_reg0 = pflag_nef_SUB_O32_FLAGS_reg0(temp_reg03);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_reg03, temp_reg1, temp_reg2);
      boolean zflag_nef_SUB_O32_FLAGS_reg0 = zflag_nef_SUB_O32_FLAGS_reg0(temp_reg03);
      reg_addr0 = addr0_nef_MEM_RESET();
      processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
      processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
      // eip is replaced by the branch result instead of being incremented, so both the taken and
      // the fall-through targets come from the branch helper.
      processor.eip = temp_eip;
      processor.ebx = ebx_nef_STORE0_BX_ebx_reg03;
      processor.edx = edx_nef_STORE0_EDX_reg0;
      processor.ecx = ecx_nef_STORE0_ECX_reg03;
      processor.eax = eax_nef_STORE0_EAX_reg03;
      // The same instruction count as every exception path returns.
      return 9;
    }

/**
 * The byte length of the block, matching the amount added to eip before the branch and cancelled
 * by its displacement.
 */
public int getX86Length() {
    return 26;
}
/**
 * Matches the value execute returns on every path.
 */
public int getX86Count() {
    return 9;
}
/**
 * Builds a fresh 50-entry array on each call, holding the block's fixed microcode sequence; the
 * entries line up by index with getPositions.
 */
public int[] getMicrocodes() {
    int[] microcodes = new int[50];
    microcodes[0] = 14;
    microcodes[1] = 308;
    microcodes[2] = 9;
    microcodes[3] = 15;
    microcodes[4] = 0;
    microcodes[5] = 220;
    microcodes[6] = 54;
    microcodes[7] = 209;
    microcodes[8] = 170;
    microcodes[9] = 25;
    microcodes[10] = 14;
    microcodes[11] = 307;
    microcodes[12] = 3;
    microcodes[13] = 4;
    microcodes[14] = 21;
    microcodes[15] = 0;
    microcodes[16] = 152;
    microcodes[17] = 168;
    microcodes[18] = 8;
    microcodes[19] = 20;
    microcodes[20] = 155;
    microcodes[21] = 202;
    microcodes[22] = 14;
    microcodes[23] = 308;
    microcodes[24] = 3;
    microcodes[25] = 2;
    microcodes[26] = 9;
    microcodes[27] = 15;
    microcodes[28] = 0;
    microcodes[29] = 203;
    microcodes[30] = 168;
    microcodes[31] = 4;
    microcodes[32] = 20;
    microcodes[33] = 205;
    microcodes[34] = 202;
    microcodes[35] = 25;
    microcodes[36] = 14;
    microcodes[37] = 307;
    microcodes[38] = 3;
    microcodes[39] = -2;
    microcodes[40] = 21;
    microcodes[41] = 0;
    microcodes[42] = 220;
    microcodes[43] = 272;
    microcodes[44] = 16;
    microcodes[45] = 167;
    microcodes[46] = 2;
    microcodes[47] = 8;
    microcodes[48] = -26;
    microcodes[49] = 105;
    return microcodes;
    }
/**
 * Pairs by index with getMicrocodes and also holds 50 entries. Values never decrease, running from
 * 3 to 26. The eip advances used in the catch blocks (4, 11, 18 and 24) all appear among them, and
 * the last entry equals getX86Length.
 */
public int[] getPositions() {
    int[] positions = new int[50];
    positions[0] = 3;
    positions[1] = 3;
    positions[2] = 3;
    positions[3] = 3;
    positions[4] = 3;
    positions[5] = 4;
    positions[6] = 4;
    positions[7] = 4;
    positions[8] = 4;
    positions[9] = 8;
    positions[10] = 8;
    positions[11] = 8;
    positions[12] = 8;
    positions[13] = 8;
    positions[14] = 8;
    positions[15] = 8;
    positions[16] = 11;
    positions[17] = 11;
    positions[18] = 11;
    positions[19] = 11;
    positions[20] = 11;
    positions[21] = 11;
    positions[22] = 15;
    positions[23] = 15;
    positions[24] = 15;
    positions[25] = 15;
    positions[26] = 15;
    positions[27] = 15;
    positions[28] = 15;
    positions[29] = 18;
    positions[30] = 18;
    positions[31] = 18;
    positions[32] = 18;
    positions[33] = 18;
    positions[34] = 18;
    positions[35] = 22;
    positions[36] = 22;
    positions[37] = 22;
    positions[38] = 22;
    positions[39] = 22;
    positions[40] = 22;
    positions[41] = 22;
    positions[42] = 24;
    positions[43] = 24;
    positions[44] = 24;
    positions[45] = 24;
    positions[46] = 26;
    positions[47] = 26;
    positions[48] = 26;
    positions[49] = 26;
    return positions;
    }
}
