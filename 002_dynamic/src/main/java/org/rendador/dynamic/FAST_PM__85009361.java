/*
 * Runs two x86 instructions against a Processor in protected mode as one straight-line method,
 * working on local copies of hostCPU's eip, ecx, ds and cs taken at entry. A dword is read from ds
 * at ecx plus 44 and passed through a subtract against an immediate 0. The resulting zero flag
 * decides a conditional jump that uses offset 326 and the address ten bytes past the block start.
 * If the read or the jump throws a ProcessorException, hostCPU.eip is set to eip+0 or eip+4 and
 * the exception goes to hostCPU.handleProtectedModeException. getMicrocodes and getPositions
 * describe the same block as parallel 14-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__85009361 extends ProtectedModeTemplateBlock {
   /**
    * Every exit returns getX86Count(), which is 2, whether the block ran to the end or stopped at
    * an exception; hostCPU.eip is written only just before those returns.
    */
   public int execute(Processor hostCPU) {
      int eip = hostCPU.eip;
      int ecx = hostCPU.ecx;
      Segment ds = hostCPU.ds;
      Segment cs = hostCPU.cs;
      Segment seg0;
      int addr0;
      int reg0;
      // The operand address is ecx plus the immediate 44, so with ecx = 0x1000 the read targets
      // offset 0x102C in ds.
      seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
      addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 44);
      try {
         // Only this read and the jump below can throw, and nothing on hostCPU has been changed
         // when this read does.
         reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
      } catch (ProcessorException e) {
         addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
         addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 44);
         // Adding 0 leaves eip at the block start, so an exception in the read is tied to the
         // first instruction.
         hostCPU.eip = eip + 0;
         hostCPU.handleProtectedModeException(e);
         return getX86Count();
      }

      // nextEip is eip plus the 10 bytes that getX86Length reports.
      int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 10);
      int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(326);
      int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
      // reg2 has to be taken from reg0 before the subtraction overwrites it, because the carry,
      // auxiliary and overflow calls below need both values.
      int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
      reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
      // The zero flag is the only flag computed before the jump, since it alone drives the branch;
      // the other five are derived afterwards on both paths.
      boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
      try {
         eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
      } catch (ProcessorException e) {
         // The subtraction has already finished, so its flags are written to hostCPU even though
         // the jump threw.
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
         // The offset 4 matches the position value of the first ten entries of getPositions, so
         // the exception is tied to the jump instruction.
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
      // eip now holds the address returned by the jump helper, not the block start.
      hostCPU.eip = eip;

      return getX86Count();
   }

   /**
    * This must agree with the 10 passed to the EIP update in execute and with the last entries of
    * getPositions.
    */
   public int getX86Length() {
      return 10;
   }

   public int getX86Count() {
      return 2;
   }

   /**
    * Entry 3 holds the same 44 used for addr0, and entry 12 holds the same 326 jump offset used in
    * execute, so changing either constant means changing both places.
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
      ucodes[12] = 326;
      ucodes[13] = 417;
      return ucodes;
   }

   /**
    * The entries run parallel to getMicrocodes by index, with 4 for the first ten and 10 for the
    * last four, so both arrays must keep length 14.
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
