/*
 * Runs a fixed run of three guest instructions against a Processor in one call: an increment of
 * ESI, an 8-bit subtraction of a value taken from EDX from one taken from EBX, and a jump whose
 * target helper takes the resulting zero flag. Every result is first computed into locals and
 * written back only at the end, so the one call that can throw leaves the processor untouched
 * until the catch block commits the first two instructions' effects. The getters describe the same
 * block: five bytes, three instructions, and twelve microcode entries with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_719255530 extends ProtectedModeTemplateBlock {
   /**
    * Both paths return 3 cycles, matching getX86Count.
    */
   public int execute(Processor processor) {
      int cycles = 3;
      // The incremented ESI is computed here but stored only at the end, so a throw below never
      // leaves ESI half-updated.
      int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi)));
      Segment segment = processor.cs;
      int eip = processor.eip;
      // The fall-through EIP is the current EIP plus the whole block length of 5, and it is handed
      // to the jump helper together with the displacement -9.
      int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
      int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-9);
      int ebx = processor.ebx;
      int reg0_nef_LOAD0_BL_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx);
      int edx = processor.edx;
      int reg1_nef_LOAD1_DH_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(edx);
      // The difference only feeds the flag helpers; no register receives it.
      int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_BL_ebx, reg1_nef_LOAD1_DH_edx);
      // The zero flag is computed ahead of the try because the jump helper needs it; the other
      // flags are computed afterwards, identically on both paths.
      boolean zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      int eip_nef_JZ_O8_cs_eip_reg0_zflag;
      try {
         // This is the only call inside a try, and no processor field has been written when it
         // runs.
         eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O8_FLAGS_reg0);
      } catch (ProcessorException processorException) {
         // processor.esi is still unchanged here, so recomputing gives the same value as the
         // earlier local.
         int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi)));
         boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
         boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
         int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_BL_ebx);
         boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_DH_edx, reg2_nef_SUB_reg0);
         boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
         boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_DH_edx, reg2_nef_SUB_reg0);
         // The subtraction's flags and the new ESI are committed before the handler runs, so it
         // sees the state after the first two instructions.
         processor.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
         processor.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
         processor.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
         processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
         processor.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
         processor.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
         processor.esi = esi_nef_STORE0_ESI_reg01;
         // Adding 3 moves EIP past the first two instructions, whose position entries end at 3,
         // onto the start of the jump that threw.
         processor.eip += 3;
         processor.handleProtectedModeException(processorException);
         return cycles;
      }
      boolean cflag_nef_SUB_O8_FLAGS_reg01 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean pflag_nef_SUB_O8_FLAGS_reg01 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      int reg2_nef_SUB_reg01 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_BL_ebx);
      boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg21 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_DH_edx, reg2_nef_SUB_reg01);
      boolean sflag_nef_SUB_O8_FLAGS_reg01 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
      boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg22 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_DH_edx, reg2_nef_SUB_reg01);
      processor.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg22);
      processor.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg01);
      processor.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
      processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg21);
      processor.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg01);
      processor.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg01);
      // EIP is replaced by the helper's result rather than incremented.
      processor.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
      processor.esi = esi_nef_STORE0_ESI_reg0;
      return cycles;
   }

   public int getX86Length() {
      return 5;
   }

   public int getX86Count() {
      return 3;
   }

   public int[] getMicrocodes() {
      // The twelve entries pair index by index with the twelve entries of getPositions.
      return new int[] {204, 54, 207, 170, 131, 176, 16, 44, 2, 8, -9, 45};
   }

   public int[] getPositions() {
      // The values step 1, 3, 5; the last equals getX86Length and 3 is the EIP advance used when
      // the jump throws.
      return new int[] {1, 1, 1, 1, 3, 3, 3, 3, 5, 5, 5, 5};
   }

   public String getDisplayString() {
      // Builds toString() followed by one "index: value" line per microcode, e.g. "10: -9" for the
      // eleventh entry.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(toString()).append('\n');
      int[] microcodes = getMicrocodes();
      for (int i = 0; i < microcodes.length; i++) {
         stringBuilder.append(i).append(": ").append(microcodes[i]).append('\n');
      }
      return stringBuilder.toString();
   }
}
