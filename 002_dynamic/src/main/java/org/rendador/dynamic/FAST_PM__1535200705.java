/*
 * Runs a fixed sequence of protected-mode steps on a Processor. It reads one dword twice from a
 * fixed DS address, sets EDX to the first read minus EAX, and sets ESI to the second read added to
 * itself. It then subtracts ESI from EDX to get flags and picks the next EIP through a conditional
 * jump helper that takes the carry and zero results. Results stay in locals until the end or a
 * catch, so a ProcessorException commits only the steps finished before the fault. The four
 * getters report length, step count, microcodes and their positions for
 * ProtectedModeTemplateBlock.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1535200705 extends ProtectedModeTemplateBlock
{
   /**
    * Every return gives trap, 6, which equals getX86Count. Faults are passed to
    * cpu.handleProtectedModeException rather than signalled by the result.
    */
   public int execute(Processor cpu)
   {
      int start = 0;
      int trap = start+6;

      int reg2;
      Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      // Both loads use DS and the immediate address 2094372, and nothing is written in between, so
      // they read the same dword.
      int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
      int reg0;
      try {
      reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0 );
      }
      catch (ProcessorException pe) {
         addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
         cpu.eip += 0;
         cpu.handleProtectedModeException(pe);
         return trap;
      }

      reg2 = reg0;
      Segment seg1_17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
      int addr0_18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
      int reg0_19;
      try {
      reg0_19 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1_17,addr0_18 );
      }
      catch (ProcessorException pe) {
         int edxdst;
         edxdst = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2);
         addr0_18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
         cpu.edx = edxdst;
         cpu.eip += 6;
         cpu.handleProtectedModeException(pe);
         return trap;
      }

      int reg3 = reg0_19;
      int reg3dst;
      // EDX becomes the first dword minus cpu.eax; for example, a dword of 100 with EAX 30 gives
      // EDX 70. EAX is only read in this method and never written.
      int reg0_20 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax)));
      // ESI is first set to the second dword, then that value is added to itself, so with the
      // dword at 100, ESI becomes 200.
      int reg0_21 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg3dst = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(reg3dst)));

      // jna disp8 
      int reg0_22;
      int reg2_23;
      int reg1;
      int reg0_24;
      boolean cflag_25;
      boolean eflag;
      int reg0_26;
      int eip;
      Segment seg0_27 = cpu.cs;
      // eip_28 is EIP past the whole 20-byte sequence. The immediate 22 is the 8-bit displacement
      // given to the jump helper along with it.
      int eip_28 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
      reg0_22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
      // reg2_23 holds the new EDX and reg1 the new ESI; the carry, auxiliary and overflow helpers
      // take these operands, not just the difference.
      cflag_25 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_23 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_26 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_20)), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(reg0_21));
      // Continuing the example, EDX 70 minus ESI 200 gives reg0_24 = -130, which is nonzero, and
      // that result feeds eflag.
      eflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_24 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_26, reg1));
      try {
      eip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(seg0_27, eip_28, reg0_22, cflag_25, eflag);
      }
      catch (ProcessorException pe) {
         boolean boolean_35 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_24);
         boolean boolean_36 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_24, reg1, reg2_23);
         boolean boolean_37 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_24);
         boolean boolean_38 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_24, reg1, reg2_23);
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         cpu.setOverflowFlag(boolean_38);
         cpu.setSignFlag(boolean_37);
         cpu.setZeroFlag(eflag);
         cpu.setAuxiliaryCarryFlag(boolean_36);
         cpu.setParityFlag(boolean_35);
         cpu.setCarryFlag(cflag_25);
         cpu.esi = reg0_21;
         cpu.edx = reg0_20;
         cpu.eip += 18;
         cpu.handleProtectedModeException(pe);
         return trap;
      }

      // The normal path commits the same flag set as the fault path, then the jump helper's EIP,
      // ESI and EDX.
      boolean boolean_40 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_24);
      boolean boolean_41 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_24, reg1, reg2_23);
      boolean boolean_42 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_24);
      boolean boolean_43 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_24, reg1, reg2_23);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(boolean_43);
      cpu.setSignFlag(boolean_42);
      cpu.setZeroFlag(eflag);
      cpu.setAuxiliaryCarryFlag(boolean_41);
      cpu.setParityFlag(boolean_40);
      cpu.setCarryFlag(cflag_25);
      cpu.eip = eip;
      cpu.esi = reg0_21;
      cpu.edx = reg0_20;

      return trap;
   }

   /**
    * 20 is the same length passed to EIP_UPDATE in execute and the last value in getPositions.
    */
   public int getX86Length()
   {
      return 20;
   }

   /**
    * 6 also serves as the trap value execute returns on every path.
    */
   public int getX86Count()
   {
      return 6;
   }

   /**
    * The 30 codes line up index by index with the 30 entries of getPositions.
    */
   public int[] getMicrocodes()
   {
      int[] ucodes = new int[30];
      ucodes [0] = 14;
      ucodes [1] = 229;
      ucodes [2] = -2780;
      ucodes [3] = 169;
      ucodes [4] = 209;
      ucodes [5] = 0;
      ucodes [6] = 14;
      ucodes [7] = 229;
      ucodes [8] = -2780;
      ucodes [9] = 169;
      ucodes [10] = 207;
      ucodes [11] = 0;
      ucodes [12] = 220;
      ucodes [13] = 192;
      ucodes [14] = 16;
      ucodes [15] = 209;
      ucodes [16] = 167;
      ucodes [17] = 204;
      ucodes [18] = 272;
      ucodes [19] = 20;
      ucodes [20] = 207;
      ucodes [21] = 202;
      ucodes [22] = 220;
      ucodes [23] = 272;
      ucodes [24] = 16;
      ucodes [25] = 167;
      ucodes [26] = 2;
      ucodes [27] = 8;
      ucodes [28] = 22;
      ucodes [29] = 99;

      return ucodes;
   }

   /**
    * Offsets never decrease and end at 20, the getX86Length value. The six distinct values 6, 12,
    * 14, 16, 18 and 20 match getX86Count. The catch blocks in execute advance EIP by 0, 6 and 18:
    * 0 is the start, and 6 and 18 come from this array.
    */
   public int[] getPositions()
   {
      int[] positions = new int[30];
      positions [0] = 6;
      positions [1] = 6;
      positions [2] = 6;
      positions [3] = 6;
      positions [4] = 6;
      positions [5] = 6;
      positions [6] = 12;
      positions [7] = 12;
      positions [8] = 12;
      positions [9] = 12;
      positions [10] = 12;
      positions [11] = 12;
      positions [12] = 14;
      positions [13] = 14;
      positions [14] = 14;
      positions [15] = 14;
      positions [16] = 14;
      positions [17] = 16;
      positions [18] = 16;
      positions [19] = 16;
      positions [20] = 16;
      positions [21] = 16;
      positions [22] = 18;
      positions [23] = 18;
      positions [24] = 18;
      positions [25] = 18;
      positions [26] = 20;
      positions [27] = 20;
      positions [28] = 20;
      positions [29] = 20;

      return positions;
   }

}
