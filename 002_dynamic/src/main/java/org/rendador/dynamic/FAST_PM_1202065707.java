/*
 * Runs a fixed sequence of three guest instructions, 9 bytes long, against a Processor in
 * protected mode. It reads a dword from the stack segment, keeps it as the new eax, reads a byte
 * at that address through ds, compares the byte with 50 and takes or skips a conditional jump.
 * Intermediate values stay in locals and reach the Processor only when a step succeeds. So a fault
 * in any memory or jump step leaves the guest state as it was after the last finished instruction,
 * and only then is the exception handler called. The four getters describe the same sequence that
 * execute runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1202065707 extends ProtectedModeTemplateBlock   {

    public  int execute(Processor __internal_cpu__processor) {
      Segment __internal_cpu__ss__sl63_l1_;
      // Returned on every path, the fault paths included, so the caller always counts this block
      // as 3 instructions.
      int __internal_cpu__x86_block_count__sl66_l1_ = 3;
      // Zero because a fault in the first load happens before any instruction has finished, so eip
      // stays at the block's start.
      int __internal_cpu__eip_delta__sl67_l1_ = 0;
      Segment __internal_cpu__ds__sl68_l1_;
      int __internal_cpu__address__l2_;
      int __internal_cpu__data_32bit__l2_;
      int __internal_cpu__source__l2_;
      Segment __internal_cpu__cs__sl75_l1_;
      int __internal_cpu__offset__sl76_l1_;
      int __internal_cpu__next_eip__sl77_l1_;
      int __internal_cpu__destination__l2_;
      int __internal_cpu__data_8bit__l2_;
      int __internal_cpu__tempData__sl82_l1_;
      boolean __internal_cpu__aflag__sl83_l1_;
      boolean __internal_cpu__cflag__sl84_l1_;
      boolean __internal_cpu__oflag__sl85_l1_;
      boolean __internal_cpu__pflag__sl86_l1_;
      boolean __internal_cpu__sflag__sl87_l1_;
      boolean __internal_cpu__zflag__sl88_l1_;
      int __internal_cpu__eax__sl89_l1_;
      int __internal_cpu__eip__sl76_l2_;

      // load dword from ss:[esp + 4]
      __internal_cpu__ss__sl63_l1_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__internal_cpu__processor.ss);
      __internal_cpu__address__l2_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, __internal_cpu__processor.esp), 4);

      try {
          __internal_cpu__data_32bit__l2_ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__internal_cpu__ss__sl63_l1_, __internal_cpu__address__l2_);
      } catch (ProcessorException e) {
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, __internal_cpu__processor.esp), 4);
          // eip is adjusted before the handler call, so the handler runs with eip at the start of
          // the faulting instruction.
          __internal_cpu__processor.eip += __internal_cpu__eip_delta__sl67_l1_;
          __internal_cpu__processor.handleProtectedModeException(e);
          return __internal_cpu__x86_block_count__sl66_l1_;
      }

      // store it in eax and load a byte from ds:[eax]
      __internal_cpu__ds__sl68_l1_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__internal_cpu__processor.ds);
      // The address is rebuilt from a reset base, so the stack offset computed above does not
      // carry into the ds access; eax is then added to it.
      __internal_cpu__address__l2_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // The loaded dword becomes eax only in a local; the Processor's eax is written later, on the
      // success path or in the later fault paths.
      __internal_cpu__eax__sl89_l1_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(__internal_cpu__data_32bit__l2_);
      __internal_cpu__address__l2_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(__internal_cpu__address__l2_, __internal_cpu__eax__sl89_l1_);

      try {
          __internal_cpu__data_8bit__l2_ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__internal_cpu__ds__sl68_l1_, __internal_cpu__address__l2_);
      } catch (ProcessorException e) {
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), __internal_cpu__eax__sl89_l1_);
          // The byte load belongs to the second instruction, so the first instruction's result is
          // committed to eax.
          __internal_cpu__processor.eax = __internal_cpu__eax__sl89_l1_;
          // eip moves past the first instruction's 4 bytes, the same offset that heads
          // getPositions.
          __internal_cpu__processor.eip += 4;
          __internal_cpu__processor.handleProtectedModeException(e);
          return __internal_cpu__x86_block_count__sl66_l1_;
      }

      // compare the byte with 50 and jump if not greater
      __internal_cpu__cs__sl75_l1_ = __internal_cpu__processor.cs;
      // next_eip is derived from the current eip and the whole block length 9, the value
      // getX86Length returns, because the jump is the block's last instruction.
      __internal_cpu__next_eip__sl77_l1_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__internal_cpu__processor.eip 	 , 9);
      // 77 is the jump's byte displacement, handed to the jump helper as offset.
      __internal_cpu__offset__sl76_l1_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77);

      __internal_cpu__source__l2_ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(50);
      // tempData holds the byte minus 50, and every 8-bit flag helper below derives its flag from
      // it.
      __internal_cpu__tempData__sl82_l1_ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__internal_cpu__data_8bit__l2_, __internal_cpu__source__l2_	);
      __internal_cpu__zflag__sl88_l1_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(__internal_cpu__tempData__sl82_l1_);
      __internal_cpu__sflag__sl87_l1_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(__internal_cpu__tempData__sl82_l1_);
      // destination keeps the original byte, so the overflow and auxiliary-carry helpers see both
      // operands as well as the result.
      __internal_cpu__destination__l2_ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__internal_cpu__data_8bit__l2_);
      // Only zero, sign and overflow are computed before the jump, because the not-greater test
      // reads just these three; carry, parity and auxiliary carry are deferred until after it, on
      // both the fault and the normal path.
      __internal_cpu__oflag__sl85_l1_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
        	__internal_cpu__tempData__sl82_l1_, 
        	__internal_cpu__source__l2_, 
        	__internal_cpu__destination__l2_);

      try {
          __internal_cpu__eip__sl76_l2_ = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(__internal_cpu__cs__sl75_l1_, __internal_cpu__next_eip__sl77_l1_, __internal_cpu__offset__sl76_l1_, __internal_cpu__zflag__sl88_l1_, __internal_cpu__sflag__sl87_l1_, __internal_cpu__oflag__sl85_l1_);
      } catch (ProcessorException e) {
          __internal_cpu__cflag__sl84_l1_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(__internal_cpu__tempData__sl82_l1_);
          __internal_cpu__pflag__sl86_l1_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(__internal_cpu__tempData__sl82_l1_);
          __internal_cpu__aflag__sl83_l1_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
            	__internal_cpu__tempData__sl82_l1_, 
            	__internal_cpu__source__l2_, 
            	__internal_cpu__destination__l2_);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          // A fault in the jump comes after the compare has finished, so all six flags and eax are
          // committed before the handler runs.
          __internal_cpu__processor.setOverflowFlag(__internal_cpu__oflag__sl85_l1_);
          __internal_cpu__processor.setSignFlag(__internal_cpu__sflag__sl87_l1_);
          __internal_cpu__processor.setZeroFlag(__internal_cpu__zflag__sl88_l1_);
          __internal_cpu__processor.setAuxiliaryCarryFlag(__internal_cpu__aflag__sl83_l1_);
          __internal_cpu__processor.setParityFlag(__internal_cpu__pflag__sl86_l1_);
          __internal_cpu__processor.setCarryFlag(__internal_cpu__cflag__sl84_l1_);
          __internal_cpu__processor.eax = __internal_cpu__eax__sl89_l1_;
          // 7 is where the compare ends and the jump begins, matching the second group of values
          // in getPositions.
          __internal_cpu__processor.eip += 7;
          __internal_cpu__processor.handleProtectedModeException(e);
          return __internal_cpu__x86_block_count__sl66_l1_;
      }

      __internal_cpu__cflag__sl84_l1_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(__internal_cpu__tempData__sl82_l1_);
      __internal_cpu__pflag__sl86_l1_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(__internal_cpu__tempData__sl82_l1_);
      __internal_cpu__aflag__sl83_l1_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(
        	__internal_cpu__tempData__sl82_l1_, 
        	__internal_cpu__source__l2_, 
        	__internal_cpu__destination__l2_);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      __internal_cpu__processor.setOverflowFlag(__internal_cpu__oflag__sl85_l1_);
      __internal_cpu__processor.setSignFlag(__internal_cpu__sflag__sl87_l1_);
      __internal_cpu__processor.setZeroFlag(__internal_cpu__zflag__sl88_l1_);
      __internal_cpu__processor.setAuxiliaryCarryFlag(__internal_cpu__aflag__sl83_l1_);
      __internal_cpu__processor.setParityFlag(__internal_cpu__pflag__sl86_l1_);
      __internal_cpu__processor.setCarryFlag(__internal_cpu__cflag__sl84_l1_);
      // eip takes the value returned by the jump helper, written only after that helper succeeded,
      // so a faulting jump leaves eip for the catch block to set.
      __internal_cpu__processor.eip = __internal_cpu__eip__sl76_l2_;
      __internal_cpu__processor.eax = __internal_cpu__eax__sl89_l1_;

        return __internal_cpu__x86_block_count__sl66_l1_;
    }

    public int getX86Length() {
        return 9 	;
    }

    public int getX86Count() {
        return 3 	;
    }

    /**
     * Holds 19 values, one for each entry in getPositions, and describes the same instructions
     * that execute runs.
     */
    public int[] getMicrocodes() {
            return new int[] {
                5,
                311, 3,
                4, 169,
                155, 0,
                14, 307,
                22, 26,
                50, 16,
                44, 0,
                2, 8,
                77, 156
            };
    }


    /**
     * The offsets 4, 7 and 9 recur in execute: 4 and 7 are the eip advances on the later fault
     * paths, and 9 is the block length.
     */
    public int[] getPositions() {
            return new int[] {
                4, 4, 4, 4, 4, 4, 4,
                7, 7, 7, 7, 7, 7, 7, 7,
                9, 9, 9, 9
            };
    }	    

}
