/*
 * Executes a fixed sequence of two x86 instructions in protected mode on a Processor, with
 * hostCPU's eip, ecx, ds and cs copied into locals at entry. A dword is read from ds at ecx plus
 * 44 and then subtracted against an immediate 0. Only the zero flag from that subtraction is used
 * to choose the result of a conditional jump that is built from offset 245 and the address ten
 * bytes on. All six arithmetic flags are committed to hostCPU whether or not the jump throws.
 * getMicrocodes and getPositions give the same block as two parallel 14-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Accelerated code block.
 * This block contains 2 x86 instructions.
 */
public class FAST_PM__85011872 extends ProtectedModeTemplateBlock {
   /**
    * Returns getX86Count(), which is 2, on the normal path and from both catch blocks; hostCPU
    * state is written only right before each return.
    */
   public int execute(Processor hostCPU) {
      int eip = hostCPU.eip;
      int ecx = hostCPU.ecx;
      Segment ds = hostCPU.ds;
      Segment cs = hostCPU.cs;
      Segment seg0;
      int addr0;
      int reg0;
      // With ecx = 0x2000, adding the immediate 44 makes the read target offset 0x202C in the ds
      // segment.
      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 44);
      try {
         // If this read throws, no flag, register or eip on hostCPU has been touched yet.
         reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
      } catch (ProcessorException e) {
         addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
         addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 44);
         // eip is left at the block start, so the exception is reported against the first
         // instruction.
         hostCPU.eip = eip + 0;
         hostCPU.handleProtectedModeException(e);
         return getX86Count();
      }

      // This is the fall-through address: eip plus 10, the same length that getX86Length returns.
      int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 10);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(245);
      int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
      // The call order matters here: reg2 keeps reg0's value from before the subtraction, and the
      // carry, auxiliary and overflow calls need it together with the result.
      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      // zflag is needed before the jump, so it is the one flag not deferred until after the
      // branch.
      boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
      try {
         eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
      } catch (ProcessorException e) {
         // The subtraction is complete, so its flags reach hostCPU even when the jump throws.
         boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
         boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
         boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
         boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
         boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         hostCPU.setOverflowFlag(oflag);
         hostCPU.setSignFlag(sflag);
         hostCPU.setZeroFlag(zflag);
         hostCPU.setAuxiliaryCarryFlag(aflag);
         hostCPU.setParityFlag(pflag);
         hostCPU.setCarryFlag(cflag);
         // 4 matches the position value for the first ten microcodes in getPositions, so the
         // exception is tied to the jump rather than to the read.
         hostCPU.eip = eip + 4;
         hostCPU.handleProtectedModeException(e);
         return getX86Count();
      }

      boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
      boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
      boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
      boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      hostCPU.setOverflowFlag(oflag);
      hostCPU.setSignFlag(sflag);
      hostCPU.setZeroFlag(zflag);
      hostCPU.setAuxiliaryCarryFlag(aflag);
      hostCPU.setParityFlag(pflag);
      hostCPU.setCarryFlag(cflag);
      // eip holds whatever the jump helper returned, which becomes the next instruction address.
      hostCPU.eip = eip;

      return getX86Count();
   }

   /**
    * This has to match the 10 used for nextEip in execute and the final position value.
    */
   public int getX86Length() {
      return 10;
   }

   public int getX86Count() {
      return 2;
   }

   /**
    * Entry 3 repeats the 44 address displacement and entry 12 repeats the 245 jump offset from
    * execute, so a change to either must be made in both places.
    */
   public int[] getMicrocodes() {
      int[] ucodes = new int[14];
      ucodes[0] = 14;
      ucodes[1] = 308;
      ucodes[2] = 3;
      ucodes[3] = 44;
      ucodes[4] = 169;
      ucodes[5] = 168;
      ucodes[6] = 0;
      ucodes[7] = 16;
      ucodes[8] = 167;
      ucodes[9] = 0;
      ucodes[10] = 2;
      ucodes[11] = 255;
      ucodes[12] = 245;
      ucodes[13] = 417;
      return ucodes;
   }

   /**
    * Each entry pairs by index with getMicrocodes, with 4 for the first ten and 10 for the last
    * four, so both arrays stay at length 14.
    */
   public int[] getPositions() {
      int[] positions = new int[14];
      positions[0] = 4;
      positions[1] = 4;
      positions[2] = 4;
      positions[3] = 4;
      positions[4] = 4;
      positions[5] = 4;
      positions[6] = 4;
      positions[7] = 4;
      positions[8] = 4;
      positions[9] = 4;
      positions[10] = 10;
      positions[11] = 10;
      positions[12] = 10;
      positions[13] = 10;
      return positions;
   }
}
