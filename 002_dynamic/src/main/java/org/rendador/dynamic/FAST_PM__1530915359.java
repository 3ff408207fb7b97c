/*
 * Runs a fixed sequence of protected-mode steps on a Processor in one call. It copies EAX toward
 * ESI, loads a dword from DS at an address built from EDI and 52, and makes that dword the new EAX
 * while also storing it to DS at a fixed address. It then sets flags from the dword ANDed with
 * itself and picks the next EIP through a conditional jump helper. Register and flag results are
 * held in locals and written to cpu only at the end or in a catch, so a ProcessorException leaves
 * cpu with just the steps before the faulting one. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same sequence to ProtectedModeTemplateBlock.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1530915359 extends ProtectedModeTemplateBlock
{
   /**
    * Every return, normal or after a fault, gives trap, which is 5 and equals getX86Count. A fault
    * is reported by calling cpu.handleProtectedModeException before returning, not by the return
    * value.
    */
   public int execute(Processor cpu)
   {
      int start = 0;
      int trap = start+5;

      int reg2;
      int reg2dst;
      Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // The load address is built from cpu.edi and the immediate 52, and is read through the DS
      // segment fetched just above.
      int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), 52);
      int reg0;
      try {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0 );
      }
      catch (ProcessorException pe) {
         int esidst;
         esidst = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
         addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), 52);
         cpu.esi = esidst;
         cpu.eip += 2;
         cpu.handleProtectedModeException(pe);
         return trap;
      }

      // The loaded dword becomes reg2dst, the value EAX will hold. cpu.eax is not written until a
      // commit point, so later reads of cpu.eax in this method still see EAX as it was on entry.
      reg2 = reg0;
      Segment seg1_63 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // The store target is the immediate address 2065112 in DS, not an address derived from any
      // register.
      int addr0_64 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065112);
      // reg2dst is the new EAX value, and reg0_65 is that same value read back as the operand for
      // the memory write.
      int reg0_65 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg2dst = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2));
      try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1_63, addr0_64, reg0_65);
      }
      catch (ProcessorException pe) {
         int esidst;
         esidst = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
         addr0_64 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065112);
         cpu.esi = esidst;
         cpu.eax = reg2dst;
         cpu.eip += 5;
         cpu.handleProtectedModeException(pe);
         return trap;
      }

      // Reads cpu.eax before any write to it, so ESI ends up with the entry EAX rather than the
      // loaded dword.
      int reg0_66 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));

      // jnz disp8 
      int reg0_67;
      boolean cflag_69;
      int eipdst;
      boolean eflag;
      Segment seg0_70 = cpu.cs;
      // eip_71 is EIP past the whole 14-byte sequence. The immediate 12 loaded next is the 8-bit
      // displacement handed to the jump helper.
      int eip_71 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
      reg0_67 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
      // ANDing the new EAX with itself yields that same value, so eflag, later passed to
      // setZeroFlag, depends only on whether the loaded dword was 0. For example, a loaded 0 gives
      // eflag true.
      int reg0_72 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg2dst), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg2dst));
      eflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_72);
      try {
      eipdst = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_70, eip_71, reg0_67, eflag);
      }
      catch (ProcessorException pe) {
         int esidst = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
         // The carry and overflow helpers take no operand, so their results do not depend on the
         // tested value.
         cflag_69 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
         boolean boolean_76 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_72);
         boolean boolean_77 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_72);
         boolean boolean_78 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         cpu.setOverflowFlag(boolean_78);
         cpu.setSignFlag(boolean_77);
         cpu.setZeroFlag(eflag);
         cpu.setParityFlag(boolean_76);
         cpu.setCarryFlag(cflag_69);
         cpu.esi = esidst;
         cpu.eax = reg2dst;
         cpu.eip += 12;
         cpu.handleProtectedModeException(pe);
         return trap;
      }

      // The normal path commits the same flags as the fault path, then the EIP chosen by the jump
      // helper, ESI and EAX.
      cflag_69 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean boolean_80 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_72);
      boolean boolean_81 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_72);
      boolean boolean_82 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(boolean_82);
      cpu.setSignFlag(boolean_81);
      cpu.setZeroFlag(eflag);
      cpu.setParityFlag(boolean_80);
      cpu.setCarryFlag(cflag_69);
      cpu.eip = eipdst;
      cpu.esi = reg0_66;
      cpu.eax = reg2dst;

      return trap;
   }

   /**
    * 14 matches the length passed to EIP_UPDATE in execute and the last entry of getPositions.
    */
   public int getX86Length()
   {
      return 14;
   }

   /**
    * 5 is also the trap value execute returns on every path.
    */
   public int getX86Count()
   {
      return 5;
   }

   /**
    * The 23 codes pair index by index with the 23 entries of getPositions.
    */
   public int[] getMicrocodes()
   {
      int[] ucodes = new int[23];
      ucodes [0] = 152;
      ucodes [1] = 207;
      ucodes [2] = 14;
      ucodes [3] = 314;
      ucodes [4] = 3;
      ucodes [5] = 52;
      ucodes [6] = 169;
      ucodes [7] = 155;
      ucodes [8] = 0;
      ucodes [9] = 152;
      ucodes [10] = 14;
      ucodes [11] = 229;
      ucodes [12] = -32040;
      ucodes [13] = 161;
      ucodes [14] = 0;
      ucodes [15] = 152;
      ucodes [16] = 192;
      ucodes [17] = 57;
      ucodes [18] = 191;
      ucodes [19] = 2;
      ucodes [20] = 8;
      ucodes [21] = 12;
      ucodes [22] = 23;

      return ucodes;
   }

   /**
    * Offsets never decrease and end at 14, the getX86Length value. The five distinct values 2, 5,
    * 10, 12 and 14 match getX86Count, and 2, 5 and 12 are the EIP advances execute applies in its
    * catch blocks.
    */
   public int[] getPositions()
   {
      int[] positions = new int[23];
      positions [0] = 2;
      positions [1] = 2;
      positions [2] = 5;
      positions [3] = 5;
      positions [4] = 5;
      positions [5] = 5;
      positions [6] = 5;
      positions [7] = 5;
      positions [8] = 5;
      positions [9] = 10;
      positions [10] = 10;
      positions [11] = 10;
      positions [12] = 10;
      positions [13] = 10;
      positions [14] = 10;
      positions [15] = 12;
      positions [16] = 12;
      positions [17] = 12;
      positions [18] = 12;
      positions [19] = 14;
      positions [20] = 14;
      positions [21] = 14;
      positions [22] = 14;

      return positions;
   }

}
