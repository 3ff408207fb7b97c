/*
 * Runs a fixed six-instruction x86 sequence against a Processor in protected mode: copy EAX into
 * EDX and into a fixed memory dword, load EAX from another fixed address, store EDX at EAX+12,
 * then compare ECX with EBP and branch. New register values are held in locals and written to proc
 * only after the last step. Each catch block commits the registers whose instructions had
 * finished, moves eip to the start of the faulting instruction and passes the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same sequence: 19 bytes and 6 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1396534839 extends ProtectedModeTemplateBlock {
   public int execute(Processor proc) {
      int ready, temp;
      int eaxOut, edxOut;
      Segment seg;

      /* MOV EDX, EAX; MOV DWORD [2201E0], EAX */
      Segment ds = proc.ds;
      seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228704);
      int eax = proc.eax;
      // The store writes the caller's EAX; proc.edx is not touched here, so on success EDX comes
      // only from edxOut at the end.
      ready = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);

      try {
         ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, temp, ready);
      } catch (ProcessorException e) {
         // MOV EDX, EAX finished before the faulting store, so its result is committed here from
         // the original eax.
         temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228704);
         proc.edx = temp;

         // Adding 2 points eip at the store, the second instruction, past the 2-byte register
         // move; a block at 0x1000 faults with eip 0x1002.
         proc.eip = (proc.eip + 2);
         proc.handleProtectedModeException(e);
         return 6;
      }


      /* MOV EAX, DWORD [1F60A8] */
      seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056360);
      try {
         ready = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, temp);
      } catch (ProcessorException e) {
         temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056360);
         proc.edx = temp;

         // 7 is the start of the load: 2 bytes of register move plus 5 bytes of the first store;
         // EAX is not committed because the load did not finish.
         proc.eip = (proc.eip + 7);
         proc.handleProtectedModeException(e);
         return 6;
      }


      /* MOV [EAX+C], EDX */
      seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      // eaxOut holds the value just loaded, which is both the new EAX and the address base; 12 is
      // then added, so a loaded 0x500 targets 0x50C.
      temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ready));
      temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp, 12);
      // EDX is rebuilt from the entry value eax, not from eaxOut, so the dword stored is EAX as it
      // was on entry.
      edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
      ready = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxOut);

      try {
         ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, temp, ready);
      } catch (ProcessorException e) {
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxOut), 12);
         proc.edx = edxOut;

         proc.eax = eaxOut;

         // The moves and the load are complete, so EAX and EDX are committed before eip moves to
         // the third store at byte 12.
         proc.eip = (proc.eip + 12);
         proc.handleProtectedModeException(e);
         return 6;
      }


      /* CMP ECX, EBP; JLE +55 */
      seg = proc.cs;
      // target starts as the fall-through address just past this 19-byte block; the jump routine
      // gets it with the offset 55.
      int target = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 19);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(55);
      boolean flzf, flos, flso, flc1, flc2, flc3;

      ready = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
      temp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc.ebp);
      // The signed less-or-equal test needs only ZF, SF and OF, so those are computed before the
      // jump; CF, PF and AF wait until the flags are committed.
      int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ready, temp);
      flzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
      flos = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);

      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ready);
      flso = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);

      try {
         target = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg, target, offset, flzf, flos, flso);
      } catch (ProcessorException e) {
         flc1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, temp);
         flc2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
         flc3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         proc.setOverflowFlag(flso);
         proc.setSignFlag(flos);
         proc.setZeroFlag(flzf);
         proc.setAuxiliaryCarryFlag(flc3);
         proc.setParityFlag(flc2);
         proc.setCarryFlag(flc1);
         proc.edx = edxOut;

         proc.eax = eaxOut;

         // 17 is the start of the JLE; the CMP has finished, so all six flags are committed along
         // with EAX and EDX.
         proc.eip = (proc.eip + 17);
         proc.handleProtectedModeException(e);
         return 6;
      }

      flc1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, temp);
      flc2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
      flc3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, temp, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      proc.setOverflowFlag(flso);
      proc.setSignFlag(flos);
      proc.setZeroFlag(flzf);
      proc.setAuxiliaryCarryFlag(flc3);
      proc.setParityFlag(flc2);
      proc.setCarryFlag(flc1);
      // eip takes the value returned by the jump routine in place of the fall-through address.
      proc.eip = target;

      proc.edx = edxOut;

      proc.eax = eaxOut;

      // 6 is returned on every path, equal to getX86Count.
      return 6;
   }

   public int getX86Length() {
      return 19;
   }

   public int getX86Count() {
      return 6;
   }

   public int[] getMicrocodes() {
      // The 29 entries pair by index with the 29 entries of getPositions.
      return new int[]{152, 209, 152, 14, 229, 480, 161, 0, 14, 229, 24744, 169, 155, 0, 220, 14, 307, 3, 12, 161, 0, 203, 271, 16, 167, 2, 8, 55, 156};
   }

   public int[] getPositions() {
      // The values 2, 7, 12, 15, 17 and 19 are the byte offsets where the instructions end, the
      // same boundaries the catch blocks use for eip.
      return new int[]{2, 2, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 19, 19, 19, 19};
   }
}
