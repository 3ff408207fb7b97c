/*
 * Emulates a fixed run of nine protected-mode x86 instructions as one straight-line block. It sets
 * ECX to 1948200 plus EAX times 28 and writes ECX to the dword at DS:EBX. It then loads EAX from
 * DS:ECX+8 and writes it to DS:EBX+4, loads EDX from DS:ECX+20, tests EDX and takes a conditional
 * jump. Register and flag results stay in locals and reach the Processor only at the end or inside
 * a fault handler; each memory access and the jump sit in their own try block. getPositions,
 * getMicrocodes, getX86Count and getX86Length describe the same block as tables and sizes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call to execute reads and writes only the Processor it is given.
 */
public class FAST_PM_160436053 extends ProtectedModeTemplateBlock {
   /**
    * Runs the block against p and returns 9 on every path, including the five fault exits. Flags
    * are not updated after each step: the add's flags are computed only when a fault cuts the
    * block short, and on normal completion the test of EDX supplies them.
    */
   public int execute(Processor p){
      int addr;
      int temp;
      // Same count that getX86Count reports; it is returned even when a fault stops the block part
      // way.
      int x86Count = 9;
      boolean zflag_new;
      boolean oflag_new;
      boolean aflag_new;
      boolean cflag_new;
      boolean pflag_new;
      boolean sflag_new;
      Segment sval;
      int edxStored;
      int ecxStored;
      int eaxStored;
      int ebx;
      int ecxLoaded;
      int eaxProduct;
      int sum;
      Segment ds;
      // ds and ebx are read once and reused for all four memory accesses; nothing in the block
      // writes EBX or DS, so the cached values stay valid.
      ds = p.ds;
      sval = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      ebx = p.ebx;
      // The first store's effective address is EBX plus a zero displacement.
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
      // ECX is set from the immediate 1948200, and the value is loaded back as one operand of the
      // add. ecxLoaded is also kept for the add's flag calculations.
      ecxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1948200)));
      // Signed 32-bit multiply of EAX by 28, for example 56 when EAX is 2. The product stays in
      // eaxProduct for the add and its flags, and p.eax is not written here.
      eaxProduct = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28))));
      // ECX plus the product, wrapping at 32 bits. With EAX 2 this gives 1948200 + 56 = 1948256,
      // which becomes the new ECX and the base for the two loads below.
      sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxLoaded, eaxProduct);
      ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum);
      temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxStored);
      try {
         // If this store faults, none of the block's register results has reached p yet, so the
         // handler must write ECX, EAX and the add's flags itself.
         ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(sval, addr, temp);
      } catch (ProcessorException e) {
         // eaxStored is still unassigned on this path, so the product is recomputed from p.eax.
         // That field still holds the original EAX because p.eax is only written on exits.
         eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
         // The add's flags are derived here from its two operands and the sum, since a fault is
         // the first point at which they must become visible.
         cflag_new = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         pflag_new = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
         aflag_new = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         zflag_new = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
         sflag_new = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
         oflag_new = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
         // Flags and registers are committed before handleProtectedModeException is called. EDX is
         // not written because it has not been loaded yet.
         p.setOverflowFlag(oflag_new); p.setSignFlag(sflag_new); p.setZeroFlag(zflag_new); p.setAuxiliaryCarryFlag(aflag_new); p.setParityFlag(pflag_new); p.setCarryFlag(cflag_new);
         p.ecx = ecxStored;
         p.eax = eaxStored;
         // Moves eip 10 bytes into the block, to the faulting store; 10 is also one of the values
         // listed by getPositions.
         p.eip += 10;
         // The exception is handed to the processor rather than rethrown, and the block returns
         // normally with its full instruction count.
         p.handleProtectedModeException(e);
         return x86Count;
      }
      sval = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      // Second access is a dword load from DS:ECX+8 using the new ECX; with ECX 1948256 the
      // address is 1948264.
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored);
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 8);
      try {
         temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sval, addr);
      } catch (ProcessorException e) {
         // Same recomputation as in the first handler, because eaxStored is still unset when this
         // load faults.
         eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));
         cflag_new = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         pflag_new = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
         aflag_new = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         zflag_new = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
         sflag_new = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
         oflag_new = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored), 8);
         p.setOverflowFlag(oflag_new); p.setSignFlag(sflag_new); p.setZeroFlag(zflag_new); p.setAuxiliaryCarryFlag(aflag_new); p.setParityFlag(pflag_new); p.setCarryFlag(cflag_new);
         p.ecx = ecxStored;
         p.eax = eaxStored;
         // The earlier store to DS:EBX has already happened and stays in memory; only the register
         // and flag state is committed here.
         p.eip += 12;
         p.handleProtectedModeException(e);
         return x86Count;
      }
      sval = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 4);
      // The loaded dword becomes the new EAX and is then the value written to DS:EBX+4.
      eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp);
      temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStored);
      try {
         ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(sval, addr, temp);
      } catch (ProcessorException e) {
         // From here on eaxStored holds the loaded value, so handlers no longer recompute the
         // product. The add's flags are still built from eaxProduct and ecxLoaded.
         cflag_new = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         pflag_new = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
         aflag_new = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         zflag_new = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
         sflag_new = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
         oflag_new = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
         p.setOverflowFlag(oflag_new); p.setSignFlag(sflag_new); p.setZeroFlag(zflag_new); p.setAuxiliaryCarryFlag(aflag_new); p.setParityFlag(pflag_new); p.setCarryFlag(cflag_new);
         p.ecx = ecxStored;
         p.eax = eaxStored;
         // Offset 15 is the store to DS:EBX+4.
         p.eip += 15;
         p.handleProtectedModeException(e);
         return x86Count;
      }
      sval = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      // Fourth access reads the dword at DS:ECX+20, for example 1948276 when ECX is 1948256; the
      // result becomes EDX.
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored);
      addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 20);
      try {
         temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sval, addr);
      } catch (ProcessorException e) {
         cflag_new = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         pflag_new = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
         aflag_new = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         zflag_new = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
         sflag_new = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
         oflag_new = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecxStored), 20);
         p.setOverflowFlag(oflag_new); p.setSignFlag(sflag_new); p.setZeroFlag(zflag_new); p.setAuxiliaryCarryFlag(aflag_new); p.setParityFlag(pflag_new); p.setCarryFlag(cflag_new);
         p.ecx = ecxStored;
         p.eax = eaxStored;
         // EDX is left untouched on this exit because its load did not complete.
         p.eip += 18;
         p.handleProtectedModeException(e);
         return x86Count;
      }
      edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp);
      Segment cs = p.cs;
      // The address just past the whole 25-byte block, the same length getX86Length reports, is
      // passed to the jump helper as the next eip.
      int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 25);
      // Jump displacement of 17, passed together with nextEip and the zero flag to the jump
      // helper.
      int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
      // EDX ANDed with itself, so the result equals EDX and only the flags it produces matter.
      int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStored), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored));
      // The zero flag is computed before the jump because the jump consumes it; the other bitwise
      // flags are built afterwards.
      zflag_new = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      // The jump helper takes cs and can throw, so its eip result is only used if it returns
      // normally.
      try {
         // jump is taken when EDX is zero
         temp = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag_new);
      } catch (ProcessorException e) {
         // The test's flags replace the add's, except the auxiliary carry, which is still computed
         // from the add's operands.
         cflag_new = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
         pflag_new = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
         aflag_new = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
         sflag_new = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
         oflag_new = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         p.setOverflowFlag(oflag_new); p.setSignFlag(sflag_new); p.setZeroFlag(zflag_new); p.setAuxiliaryCarryFlag(aflag_new); p.setParityFlag(pflag_new); p.setCarryFlag(cflag_new);
         p.edx = edxStored;
         p.ecx = ecxStored;
         p.eax = eaxStored;
         // Offset 23 is the jump instruction itself; EDX is now committed together with ECX and
         // EAX.
         p.eip += 23;
         p.handleProtectedModeException(e);
         return x86Count;
      }
      // Normal completion: carry and overflow come from the operandless bitwise helpers, parity
      // and sign from EDX, and the zero flag from above.
      cflag_new = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      pflag_new = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      aflag_new = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxProduct, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxLoaded));
      sflag_new = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      oflag_new = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      p.setOverflowFlag(oflag_new); p.setSignFlag(sflag_new); p.setZeroFlag(zflag_new); p.setAuxiliaryCarryFlag(aflag_new); p.setParityFlag(pflag_new); p.setCarryFlag(cflag_new);
      // temp now holds the eip returned by the conditional-jump helper, which replaces the block's
      // start address.
      p.eip = temp;
      p.edx = edxStored;
      p.ecx = ecxStored;
      p.eax = eaxStored;
      return x86Count;
      }
   /**
    * Returns 47 values, the same count as getMicrocodes. They never decrease and end at 25, the
    * block length, and the eip advances 10, 12, 15, 18 and 23 used in execute are among them.
    */
   public int[] getPositions() {
         return (new int[] {3, 3, 3, 3, 3, 8, 8, 8, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 21, 23, 23, 23, 23, 25, 25, 25, 25});
   }
   /**
    * A new array is built on each call, so a caller that modifies the result does not affect later
    * calls.
    */
   public int[] getMicrocodes() {
         return (new int[] {152, 168, 28, 353, 155, 255, -17880, 205, 203, 192, 20, 205, 202, 203, 14, 310, 161, 0, 14, 308, 3, 8, 169, 155, 0, 152, 14, 310, 3, 4, 161, 0, 14, 308, 3, 20, 169, 209, 0, 220, 217, 57, 191, 2, 8, 17, 45});
   }
   /**
    * Matches x86Count in execute.
    */
   public int getX86Count() {
         return 9;
   }
   /**
    * Matches the 25 passed to the eip update before the jump.
    */
   public int getX86Length() {
         return 25;
   }
}
