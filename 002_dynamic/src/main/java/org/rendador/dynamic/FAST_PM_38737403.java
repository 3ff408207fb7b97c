/*
 * Runs a fixed run of seven x86 instructions against a Processor in one call, holding every
 * intermediate value in Java locals and writing registers, flags and eip back only at the end or
 * when a call throws. Data flows from loading 20 into EBX, through subtracting ESI from EAX into
 * both EDX and EAX and arithmetic-shifting EDX right by 31, to dividing the EDX:EAX pair by EBX,
 * and ends in a short relative jump. Each of the two calls that can throw a ProcessorException has
 * its own catch, which commits exactly the state reached before that instruction. The four getters
 * report the block's byte length, its instruction count and two parallel 24-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_38737403 extends ProtectedModeTemplateBlock {
   /**
    * Returns 7 on every path, including both fault paths after handleProtectedModeException has
    * run, so the return value alone does not tell a completed run from a faulted one.
    */
   public int execute(Processor processor) {
      int ecount = 7;
      int ebx_nef_STORE0_EBX_reg0;
      int reg0_nef_LOAD0_EBX_ebx;
      // EBX receives the immediate 20 and is read straight back, so the divisor here is always 20.
      // The stored value is also kept on its own so that it can be written to processor.ebx at
      // each commit point.
      int divisor = reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20)));
      int reg0_nef_LOAD0_EDX_edx;
      int reg1_nef_LOAD1_ESI_esi;
      int reg0_nef_SUB_reg0_reg1;
      int edx_nef_STORE0_EDX_reg0;
      int eax_nef_STORE0_EAX_reg0;
      // EAX is copied into EDX, ESI is subtracted from that copy, and the difference is stored to
      // EDX and then moved into EAX, so both hold eax - esi. For example, eax 100 and esi 30 give
      // 70 in each. The SUB operands and result stay in named locals because the flag helpers need
      // them later.
      int dividendLow = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax))),
            reg1_nef_LOAD1_ESI_esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi)))));
      int reg0_nef_LOAD0_EDX_edx1;
      int reg1_nef_LOAD1_IB_immediate;
      int reg0_nef_SAR_O32_reg0_reg1;
      int edx_nef_STORE0_EDX_reg01;
      // An arithmetic shift right by 31 leaves only copies of the sign bit: a difference of 70
      // becomes 0, and a difference of -4 becomes -1 (all bits set). EDX:EAX is then the 64-bit
      // sign extension of EAX before the divide.
      int dividendHigh = edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_SAR_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
            reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
      int eax_nef_IDIV_O32_reg0_eax_edx;
      try {
         // The divide is the first call that can throw. Every earlier step only touched locals, so
         // nothing on the processor has changed yet if it does.
         eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(divisor, dividendLow, dividendHigh);
      }
      catch (ProcessorException pe) {
         // commit the state reached before the faulting instruction, then hand off the exception
         int reg2_nef_SUB_reg0;
         int reg1_nef_SAR_O32_reg1;
         boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx),
               reg1_nef_LOAD1_ESI_esi),
               ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
               reg1_nef_SAR_O32_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate));
         boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
               reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
         boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
               reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
         boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
               reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
         boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
               reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
         processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
               reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0), reg1_nef_SAR_O32_reg1));
         processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
         processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
         processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
         processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
         processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
         processor.ebx = ebx_nef_STORE0_EBX_reg0;
         // EDX gets the shifted sign value and EAX gets the difference, not any quotient, because
         // the divide produced nothing on this path.
         processor.edx = edx_nef_STORE0_EDX_reg01;
         processor.eax = eax_nef_STORE0_EAX_reg0;
         // eip is advanced by 14, a value that also appears in getPositions, so it moves past only
         // the instructions already committed before the handler is called.
         processor.eip += 14;
         processor.handleProtectedModeException(pe);
         return ecount;
      }
      // This helper gets the same three inputs as the quotient-side call above, because these
      // locals hold the same values as divisor, dividendLow and dividendHigh.
      int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBX_ebx,
            eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg01);
      Segment cs = processor.cs;
      // 18 is the block's full byte length, the same as getX86Length, so the jump helper starts
      // from the address just past the block.
      int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
            18);
      // The 8-bit displacement 5 goes to the jump helper together with CS. That call can throw,
      // which makes the jump the second fault point.
      int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
      int eip_nef_JUMP_O8_cs_eip_reg0;
      try {
         eip_nef_JUMP_O8_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs,
               eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate);
      }
      catch (ProcessorException pe) {
         // By this point the divide has succeeded, so its two results are computed again from the
         // same inputs and committed to EAX and EDX.
         int eax_nef_IDIV_O32_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBX_ebx,
               eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg01);
         int edx_nef_IDIV_O32_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBX_ebx,
               eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg01);
         int reg2_nef_SUB_reg0;
         int reg1_nef_SAR_O32_reg1;
         boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx),
               reg1_nef_LOAD1_ESI_esi),
               ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
               reg1_nef_SAR_O32_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate));
         boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
               reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
         boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
               reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
         boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
               reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
         boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
               reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
         processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
               reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0), reg1_nef_SAR_O32_reg1));
         processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
         processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
         processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
         processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
         processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
         processor.ebx = ebx_nef_STORE0_EBX_reg0;
         processor.edx = edx_nef_IDIV_O32_reg0_eax_edx1;
         processor.eax = eax_nef_IDIV_O32_reg0_eax_edx1;
         // 16 also appears in getPositions and moves eip past the divide as well, two bytes
         // further than in the divide-fault case.
         processor.eip += 16;
         processor.handleProtectedModeException(pe);
         return ecount;
      }
      int reg2_nef_SUB_reg0;
      int reg1_nef_SAR_O32_reg1;
      // Flags are built in instruction order. Each SAR flag helper takes the flag from the SUB
      // helper along with the shift inputs, so each committed flag comes from the SUB followed by
      // the SAR.
      boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx),
            reg1_nef_LOAD1_ESI_esi), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx1),
            reg1_nef_SAR_O32_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(reg1_nef_LOAD1_IB_immediate));
      boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
            reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
      boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
      boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
            reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
      boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1),
            reg0_nef_SAR_O32_reg0_reg1, reg1_nef_SAR_O32_reg1);
      // Overflow passes only the SAR count on top of the SUB overflow, while the other SAR flag
      // helpers also take the shifted value.
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0), reg1_nef_SAR_O32_reg1));
      processor.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
      processor.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
      processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
      processor.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
      processor.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
      // On success eip takes the jump target outright instead of being incremented, and EAX and
      // EDX take the two divide results.
      processor.eip = eip_nef_JUMP_O8_cs_eip_reg0;
      processor.ebx = ebx_nef_STORE0_EBX_reg0;
      processor.edx = edx_nef_IDIV_O32_reg0_eax_edx;
      processor.eax = eax_nef_IDIV_O32_reg0_eax_edx;
      return ecount;
   }

      /**
       * Both agree with execute: 18 is the length passed to the eip update and 7 is the ecount
       * returned.
       */
      public int getX86Length() {return 18;}
      public int getX86Count() {return 7;}
      /**
       * Builds a new 24-entry array on each call, index-aligned with getPositions, so a caller
       * that changes it leaves later calls unaffected.
       */
      public int[] getMicrocodes() {
         int[] temp = new int[24];
         temp[0] = 152;
         temp[1] = 209;
         temp[2] = 220;
         temp[3] = 272;
         temp[4] = 16;
         temp[5] = 209;
         temp[6] = 167;
         temp[7] = 255;
         temp[8] = 20;
         temp[9] = 200;
         temp[10] = 220;
         temp[11] = 155;
         temp[12] = 220;
         temp[13] = 26;
         temp[14] = 31;
         temp[15] = 360;
         temp[16] = 209;
         temp[17] = 646;
         temp[18] = 199;
         temp[19] = 358;
         temp[20] = 2;
         temp[21] = 8;
         temp[22] = 5;
         temp[23] = 70;
         return temp;
      }
      /**
       * Each entry pairs with the same index in getMicrocodes. The values never decrease and step
       * through 2, 4, 9, 11, 14, 16 and 18, ending at the block length. The 14 and 16 entries
       * equal the eip increments used on the two fault paths.
       */
      public int[] getPositions() {
         int[] temp = new int[24];
         temp[0] = 2;
         temp[1] = 2;
         temp[2] = 4;
         temp[3] = 4;
         temp[4] = 4;
         temp[5] = 4;
         temp[6] = 4;
         temp[7] = 9;
         temp[8] = 9;
         temp[9] = 9;
         temp[10] = 11;
         temp[11] = 11;
         temp[12] = 14;
         temp[13] = 14;
         temp[14] = 14;
         temp[15] = 14;
         temp[16] = 14;
         temp[17] = 14;
         temp[18] = 16;
         temp[19] = 16;
         temp[20] = 18;
         temp[21] = 18;
         temp[22] = 18;
         temp[23] = 18;
         return temp;
      }
}
