/*
 * Runs a fixed four-instruction x86 sequence in protected mode: load EAX from a fixed address
 * through DS, add 20 to EBX, compare EBX with EAX and take a carry-conditioned jump. New EAX and
 * EBX values stay in locals until the end or until the jump's catch block commits them, so proc
 * never sees a half-done instruction. On a ProcessorException, eip is moved to the start of the
 * faulting instruction before handleProtectedModeException is called. The block spans 12 bytes and
 * reports 4 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1397522524 extends ProtectedModeTemplateBlock {
   public int execute(Processor proc) {
      int ready, temp;
      Segment seg;

      /* MOV EAX, DWORD [1F2570] */
      seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
      temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2041200);
      try {
         ready = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, temp);
      } catch (ProcessorException e) {
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2041200);
         // The load is the first instruction, so eip stays at the block start and no register has
         // changed yet.
         proc.eip = (proc.eip + 0);
         proc.handleProtectedModeException(e);
         return 4;
      }

      // eaxOut reaches proc.eax only at the end or in the jump's catch block.
      int eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ready);

      /* ADD EBX, 20 */
      ready = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
      temp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
      ready = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ready, temp);
      // The sum goes only to ebxOut; proc.ebx keeps its old value until commit.
      int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ready);

      /* CMP EBX, EAX; JC -78 */
      seg = proc.cs;
      // target starts at the fall-through address, 12 bytes past the block start; the jump routine
      // gets it with the offset -78 and CF.
      int target = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 12);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-78);
      boolean flzf, flso, flco, flc1, flc2, flc3;

      ready = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxOut);
      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ready);
      temp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxOut);
      // JC needs only CF, so it is computed from the new EBX and EAX before the jump; the
      // difference and the other five flags are worked out afterwards on both paths.
      flc1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, temp);
      int diff;

      try {
         target = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg, target, offset, flc1);
      } catch (ProcessorException e) {
         diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ready, temp);
         flc2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
         flc3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);
         flzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
         flso = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
         flco = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         proc.setOverflowFlag(flco);
         proc.setSignFlag(flso);
         proc.setZeroFlag(flzf);
         proc.setAuxiliaryCarryFlag(flc3);
         proc.setParityFlag(flc2);
         proc.setCarryFlag(flc1);
         proc.ebx = ebxOut;

         proc.eax = eaxOut;

         // 10 is the start of the JC: 5 bytes of load, 3 of add and 2 of compare; a block at
         // 0x2000 faults with eip 0x200A.
         proc.eip = (proc.eip + 10);
         proc.handleProtectedModeException(e);
         return 4;
      }

      diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ready, temp);
      flc2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
      flc3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);
      flzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
      flso = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
      flco = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      proc.setOverflowFlag(flco);
      proc.setSignFlag(flso);
      proc.setZeroFlag(flzf);
      proc.setAuxiliaryCarryFlag(flc3);
      proc.setParityFlag(flc2);
      proc.setCarryFlag(flc1);
      // eip takes the jump routine's result in place of the fall-through value.
      proc.eip = target;

      proc.ebx = ebxOut;

      proc.eax = eaxOut;

      // 4 is returned on every path, equal to getX86Count.
      return 4;
   }

   public int getX86Length() {
      return 12;
   }

   public int getX86Count() {
      return 4;
   }

   public int[] getMicrocodes() {
      // The 20 entries pair by index with the 20 entries of getPositions.
      return new int[]{14, 229, 9584, 169, 155, 0, 199, 168, 20, 20, 200, 202, 199, 192, 16, 167, 2, 8, -78, 72};
   }

   public int[] getPositions() {
      // 5, 8, 10 and 12 are the byte offsets where the four instructions end, using the same sizes
      // as the eip adjustments above.
      return new int[]{5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 12, 12, 12, 12};
   }
}
