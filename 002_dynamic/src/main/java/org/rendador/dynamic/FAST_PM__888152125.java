/*
 * Runs a fixed sequence of eight x86 instructions in protected mode directly against a Processor,
 * ending in a conditional short jump. execute reads registers from p into locals and computes each
 * step through ProtectedModeUCodeStaticMethods. Registers, flags and EIP are written back to p
 * only when a return path is reached. Each memory access and the jump sits in its own try block;
 * its catch commits only the state reached before that step, moves EIP to the faulting instruction
 * and hands the exception to handleProtectedModeException. The four getters describe the same
 * block as lengths and parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so all state lives in locals of execute and in the Processor passed to it.
 */
public class FAST_PM__888152125 extends ProtectedModeTemplateBlock {
  /**
   * Returns 8 on every path, including each fault path, so callers cannot tell from the count
   * alone whether the whole block ran.
   */
  public int execute(Processor p) {
      int blocks_executed = 8;
      Segment ds;
      // ds is captured once here and reused for every later DS-relative access, so all four memory
      // operations use the same segment object.
      Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
      int addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
              2056464);
      int loaded_dword;
      try {
          loaded_dword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                  addr0_immediate);
      } catch (ProcessorException pe) {
          // each fault path commits the state reached before the faulting instruction
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056464);
          // Nothing has been committed yet, so EIP stays at the block start and the whole block
          // re-executes after the fault is handled.
          p.eip += 0;
          p.handleProtectedModeException(pe);
          return blocks_executed;
      }
      int memory_value = loaded_dword;
      Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int esi;
      int eax_nef_STORE0_EAX_reg0;
      // The store address is ESI plus the dword just loaded. That dword becomes the new EAX, held
      // in a local until a return path writes p.eax.
      int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              esi = p.esi),
              eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memory_value));
      // EDX is the value stored, not a base register; p.edx is read before any later step can
      // change it.
      int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx);
      try {
          ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1,
                  addr0_nef_ADDR_EAX_addr0_eax, reg0_nef_LOAD0_EDX_edx);
      } catch (ProcessorException pe) {
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  esi), eax_nef_STORE0_EAX_reg0);
          // A faulting store still leaves EAX set from the earlier successful load, and EIP moves
          // 5 bytes to the store instruction.
          p.eax = eax_nef_STORE0_EAX_reg0;
          p.eip += 5;
          p.handleProtectedModeException(pe);
          return blocks_executed;
      }
      Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int ebx;
      // Address is EBX plus 8; the same EBX value is reused for the EBX plus 12 load further down.
      int addr0_ebx_plus_8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              ebx = p.ebx), 8);
      int loaded_dword_ebx8;
      try {
          loaded_dword_ebx8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2,
                  addr0_ebx_plus_8);
      } catch (ProcessorException pe) {
          int ecx_nef_STORE0_ECX_reg0;
          // This path commits ECX plus one and ESI plus four along with EAX, which the
          // fall-through path also writes before its load at EBX plus 12.
          int new_ecx = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
          // Carry comes from the ESI plus 4 addition, while parity, auxiliary, zero, sign and
          // overflow come from the ECX increment; under x86 rules INC leaves carry alone, so the
          // add is the last writer of carry.
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                  ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          // Recomputes the EBX plus 8 address and discards the result.
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  ebx), 8);
          p.setOverflowFlag(oflag);
          p.setSignFlag(sflag);
          p.setZeroFlag(zflag);
          p.setAuxiliaryCarryFlag(aflag);
          p.setParityFlag(pflag);
          p.setCarryFlag(cflag);
          p.esi = esi_nef_STORE0_ESI_reg0;
          p.ecx = new_ecx;
          p.eax = eax_nef_STORE0_EAX_reg0;
          // EIP advances 12 bytes, leaving it at the instruction that faulted.
          p.eip += 12;
          p.handleProtectedModeException(pe);
          return blocks_executed;
      }
      int edx_source = loaded_dword_ebx8;
      Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr0_ebx_plus_12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              ebx), 12);
      int loaded_dword_ebx12;
      try {
          loaded_dword_ebx12 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg3,
                  addr0_ebx_plus_12);
      } catch (ProcessorException pe) {
          int ecx_nef_STORE0_ECX_reg0;
          int new_ecx = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          // EDX already holds the dword loaded from EBX plus 8, so that partial value is committed
          // before the addition that would complete it.
          int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_source);
          int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                  ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                  ebx), 12);
          p.setOverflowFlag(oflag);
          p.setSignFlag(sflag);
          p.setZeroFlag(zflag);
          p.setAuxiliaryCarryFlag(aflag);
          p.setParityFlag(pflag);
          p.setCarryFlag(cflag);
          p.esi = esi_nef_STORE0_ESI_reg0;
          p.edx = edx_nef_STORE0_EDX_reg0;
          p.ecx = new_ecx;
          p.eax = eax_nef_STORE0_EAX_reg0;
          // EIP advances 15 bytes, three more than the previous fault path.
          p.eip += 15;
          p.handleProtectedModeException(pe);
          return blocks_executed;
      }
      // Second operand of the EDX addition; it only exists once the EBX plus 12 load has
      // succeeded.
      int addend = loaded_dword_ebx12;
      int ecx_nef_STORE0_ECX_reg0;
      int new_ecx = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(p.ecx)));
      int edx_nef_STORE0_EDX_reg0;
      // New EDX is the sum of the two dwords loaded from EBX plus 8 and EBX plus 12.
      int new_edx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx_source)),
              addend));
      int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
      Segment cs = p.cs;
      // The fall-through address is EIP plus 22, the full block length reported by getX86Length,
      // so the jump is measured from the end of the block.
      int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,
              22);
      // -54 is the signed 8-bit displacement handed to the JL helper with the fall-through
      // address.
      int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-54);
      int reg0_nef_LOAD0_ECX_ecx;
      int reg1_nef_LOAD1_EDX_edx;
      int reg0_nef_SUB_reg0_reg1;
      int reg2_nef_SUB_reg0;
      boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
      // Subtracts the new EDX from the new ECX only to derive flags; the difference is never
      // stored in a register, so ECX and EDX keep their updated values. Overflow uses the
      // difference, the subtrahend and the original ECX.
      boolean jump_oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0),
              reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
              reg1_nef_LOAD1_EDX_edx,
              reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ECX_ecx));
      boolean sflag_nef_SUB_O32_FLAGS_reg0;
      // Under x86 rules JL is taken when sign differs from overflow. Example: ECX 3 and EDX 5 give
      // a difference of -2, sign set and overflow clear, so the branch is taken.
      boolean jump_sflag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
      try {
          eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                  eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jump_oflag, jump_sflag);
      } catch (ProcessorException pe) {
          // On a jump fault all arithmetic before the jump has finished, so ESI plus four is
          // recomputed from the original ESI and committed.
          int fault_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
          // These four flags come from the same subtraction operands as the overflow and sign
          // flags already computed for the jump, so both paths leave identical flags.
          boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                  reg1_nef_LOAD1_EDX_edx);
          boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
          boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                  reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
          boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          p.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
          p.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
          p.setZeroFlag(zflag);
          p.setAuxiliaryCarryFlag(aflag);
          p.setParityFlag(pflag);
          p.setCarryFlag(cflag);
          p.esi = fault_esi;
          p.edx = edx_nef_STORE0_EDX_reg0;
          p.ecx = ecx_nef_STORE0_ECX_reg0;
          p.eax = eax_nef_STORE0_EAX_reg0;
          // EIP moves 20 bytes to the jump instruction itself; unlike the success path it is
          // offset from the old EIP rather than replaced.
          p.eip += 20;
          p.handleProtectedModeException(pe);
          return blocks_executed;
      }
      // The remaining flags are computed only after the jump succeeds; carry uses the original ECX
      // and the new EDX.
      boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
              reg1_nef_LOAD1_EDX_edx);
      boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
              reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
      boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      p.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      p.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
      p.setZeroFlag(zflag);
      p.setAuxiliaryCarryFlag(aflag);
      p.setParityFlag(pflag);
      p.setCarryFlag(cflag);
      // Assigned, not added to: the helper's result replaces EIP outright.
      p.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
      p.esi = esi_nef_STORE0_ESI_reg0;
      p.edx = new_edx;
      p.ecx = new_ecx;
      p.eax = eax_nef_STORE0_EAX_reg0;
      return blocks_executed;
  }
  
  /**
   * Byte length of the block; it must agree with the 22 passed to the EIP update in execute and
   * with the final entry of getPositions.
   */
  public int getX86Length() {
      return 22;
  }
  
  /**
   * Instruction count; it matches the blocks_executed value returned by every path of execute.
   */
  public int getX86Count() {
      return 8;
  }
  
  /**
   * Returns a new array on each call, so callers may change it without affecting later calls. It
   * holds 47 entries, the same count as getPositions, and the two are read index by index.
   */
  public int [] getMicrocodes() {
      return new int[] {
      0x000E,0x00E5,0x6110,0x00A9,0x009B,0x0000,0x00DC,0x000E,0x0139,0x0133,0x00A1,0x0000,0x00CC,0x00A8,0x0004,0x0014,
      0x00CF,0x00CA,0x00CB,0x0036,0x00CD,0x00AA,0x000E,0x0136,0x0003,0x0008,0x00A9,0x00D1,0x0000,0x00DC,0x000E,0x0136,
      0x0003,0x000C,0x00D7,0x0014,0x00D1,0x00CA,0x0000,0x00CB,0x00D9,0x0010,0x00A7,0x0002,0x0008,-54,0x0069};
  }
  
  /**
   * Byte offsets paired with each microcode entry. They never decrease across the array, and the
   * last group equals 22, the block length, so the final entries belong to the closing jump.
   */
  public int [] getPositions() {
      return new int[] {
      0x0005,0x0005,0x0005,0x0005,0x0005,0x0005,0x0008,0x0008,0x0008,0x0008,0x0008,0x0008,0x000B,0x000B,0x000B,0x000B,
      0x000B,0x000B,0x000C,0x000C,0x000C,0x000C,0x000F,0x000F,0x000F,0x000F,0x000F,0x000F,0x000F,0x0012,0x0012,0x0012,
      0x0012,0x0012,0x0012,0x0012,0x0012,0x0012,0x0012,0x0014,0x0014,0x0014,0x0014,0x0016,0x0016,0x0016,0x0016};
  }
  
  
}
