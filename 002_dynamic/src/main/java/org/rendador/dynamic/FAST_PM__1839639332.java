/*
 * Runs a fixed run of four protected-mode x86 instructions, 10 bytes long, as one straight-line
 * block. The first two load doublewords through the DS segment at eax+4 and eax+16 into esi and
 * edx. The third ANDs esi with itself only to set flags, and the fourth is a short jump taken when
 * the zero flag is set. Results stay in locals and are written to the processor together at the
 * end. Each step that can fault has its own catch, which commits exactly the instructions finished
 * before it, moves eip to the faulting instruction and hands the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1839639332 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
      // The same count is returned on every path, including the fault paths.
      int x86Count = 4;

      Segment ds;
      // ds is read once and reused for the second load, so both loads go through the same segment
      // value.
      Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
      int eax;
      int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
              eax = cpu.eax), 4);
      int loadedEsi;
      try {
         loadedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
      } catch (ProcessorException re) {
         // commit the state of the completed instructions before raising the fault
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                 eax), 4);
         // Adding 0 leaves eip on the first instruction, because nothing before it completed and
         // no register is written back.
         cpu.eip += 0;
         cpu.handleProtectedModeException(re);
         return x86Count;
      }

      Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
              eax), 16);
      int loadedEdx;
      try {
         loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
      } catch (ProcessorException re) {
         // The first load succeeded, so its value is committed to esi and eip moves 3 bytes past
         // it, while edx is left untouched.
         int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
         ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                 eax), 16);
         cpu.esi = esiStore;
         cpu.eip += 3;
         cpu.handleProtectedModeException(re);
         return x86Count;
      }

      int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
      int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
      Segment cs = cpu.cs;
      // Passes eip and the block's full 10-byte length, the same length getX86Length reports, as
      // the base for the short jump below.
      int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
      int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
      int andResult;
      // The AND result goes into no register; it only feeds the flags, and zeroFlag alone decides
      // the jump.
      boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiValue)));
      int newEip;
      try {
         newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
      } catch (ProcessorException re) {
         // A fault here means both loads and the AND completed, so flags, esi and edx are
         // committed and eip moves 8 bytes, onto the jump itself.
         int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
         boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
         boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
         boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
         boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         cpu.setOverflowFlag(overflowFlag);
         cpu.setSignFlag(signFlag);
         cpu.setZeroFlag(zeroFlag);
         cpu.setParityFlag(parityFlag);
         cpu.setCarryFlag(carryFlag);
         cpu.esi = esiValue;
         cpu.edx = edxStore;
         cpu.eip += 8;
         cpu.handleProtectedModeException(re);
         return x86Count;
      }

      // On success the remaining flags are derived only after the jump returned, so they are
      // written in one group with the registers.
      boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
      boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
      boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(overflowFlag);
      cpu.setSignFlag(signFlag);
      cpu.setZeroFlag(zeroFlag);
      cpu.setParityFlag(parityFlag);
      cpu.setCarryFlag(carryFlag);
      // eip takes the helper's result directly instead of being incremented.
      cpu.eip = newEip;
      cpu.esi = esiValue;
      cpu.edx = edxValue;
      return x86Count;
    }

    public int getX86Length() {
       return 10;
    }

    /**
     * Must equal the x86Count used in execute.
     */
    public int getX86Count() {
       return 4;
    }

    /**
     * Holds 22 entries, paired index by index with the array from getPositions.
     */
    public int[] getMicrocodes() {
	int[] t = {14,307,3,4,169,207,0
,14,307,3,16,169,209,0
,204,272,57,191,2,8,19,45};
	return t;
    }

    /**
     * Each value is the byte offset ending the instruction an entry belongs to: 3, 6, 8 and 10,
     * the same offsets the fault paths add to eip for completed instructions.
     */
    public int[] getPositions() {
	int[] t = {3,3,3,3,3,3,3
,6,6,6,6,6,6,6
,8,8,8,8
,10,10,10,10};
	return t;
    }

}
