/*
 * Runs a fixed sequence of two guest instructions, 6 bytes long, in protected mode. It reads a
 * byte at ds:[esi + 105], ANDs it with the 0x80 mask for the flags only, and takes or skips a
 * conditional jump on the zero flag. Results stay in locals until a step succeeds, so a fault
 * leaves the Processor as it was after the last finished instruction. No general register is ever
 * written. The four getters describe the same sequence and length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1202980491 extends ProtectedModeTemplateBlock   {

    public  int execute(Processor __internal_cpu__processor) {
      Segment __internal_cpu__ds__sl63_l1_;
      // Returned on every path, the fault paths included.
      int __internal_cpu__x86_block_count__sl65_l1_ = 2;
      // Zero because a fault in the first load leaves eip at the block's start.
      int __internal_cpu__eip_delta__sl66_l1_ = 0;
      int __internal_cpu__address__l2_;
      int __internal_cpu__source__l2_;
      Segment __internal_cpu__cs__sl73_l1_;
      int __internal_cpu__offset__sl74_l1_;
      int __internal_cpu__next_eip__sl75_l1_;
      int __internal_cpu__data_8bit__l2_;
      int __internal_cpu__tempData__sl80_l1_;
      boolean __internal_cpu__cflag__sl82_l1_;
      boolean __internal_cpu__oflag__sl83_l1_;
      boolean __internal_cpu__pflag__sl84_l1_;
      boolean __internal_cpu__sflag__sl85_l1_;
      boolean __internal_cpu__zflag__sl86_l1_;
      int __internal_cpu__eip__sl74_l2_;

      // load byte from ds:[esi + 105]
      __internal_cpu__ds__sl63_l1_ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__internal_cpu__processor.ds);
      __internal_cpu__address__l2_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, __internal_cpu__processor.esi), 105);

      try {
          __internal_cpu__data_8bit__l2_ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__internal_cpu__ds__sl63_l1_, __internal_cpu__address__l2_);
      } catch (ProcessorException e) {
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, __internal_cpu__processor.esi), 105);
          __internal_cpu__processor.eip += __internal_cpu__eip_delta__sl66_l1_;
          __internal_cpu__processor.handleProtectedModeException(e);
          return __internal_cpu__x86_block_count__sl65_l1_;
      }

      // test the byte against 0x80 and jump if not zero
      __internal_cpu__cs__sl73_l1_ = __internal_cpu__processor.cs;
      // next_eip comes from eip and the full block length 6, because the jump is the last
      // instruction.
      __internal_cpu__next_eip__sl75_l1_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__internal_cpu__processor.eip, 6);
      __internal_cpu__offset__sl74_l1_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);

      // -128 is the 0x80 mask as a byte immediate; the AND result only feeds the flags and is
      // never stored to memory or a register.
      __internal_cpu__source__l2_ = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
      __internal_cpu__tempData__sl80_l1_ = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(__internal_cpu__data_8bit__l2_, __internal_cpu__source__l2_	);
      // Only the zero flag is computed before the jump, since the not-zero test reads nothing
      // else; carry, parity, sign and overflow follow on both paths.
      __internal_cpu__zflag__sl86_l1_ = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(__internal_cpu__tempData__sl80_l1_);

      try {
          __internal_cpu__eip__sl74_l2_ = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(__internal_cpu__cs__sl73_l1_, __internal_cpu__next_eip__sl75_l1_, __internal_cpu__offset__sl74_l1_, __internal_cpu__zflag__sl86_l1_);
      } catch (ProcessorException e) {
          // The carry and overflow helpers take no operand, so those two flags do not depend on
          // the tested byte.
          __internal_cpu__cflag__sl82_l1_ = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
          __internal_cpu__pflag__sl84_l1_ = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(__internal_cpu__tempData__sl80_l1_);
          __internal_cpu__sflag__sl85_l1_ = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(__internal_cpu__tempData__sl80_l1_);
          __internal_cpu__oflag__sl83_l1_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          __internal_cpu__processor.setOverflowFlag(__internal_cpu__oflag__sl83_l1_);
          __internal_cpu__processor.setSignFlag(__internal_cpu__sflag__sl85_l1_);
          __internal_cpu__processor.setZeroFlag(__internal_cpu__zflag__sl86_l1_);
          __internal_cpu__processor.setParityFlag(__internal_cpu__pflag__sl84_l1_);
          __internal_cpu__processor.setCarryFlag(__internal_cpu__cflag__sl82_l1_);
          // The jump faulted after the test finished, so the test's flags are committed and eip
          // moves 4 bytes to the start of the jump, matching position 4.
          __internal_cpu__processor.eip += 4;
          __internal_cpu__processor.handleProtectedModeException(e);
          return __internal_cpu__x86_block_count__sl65_l1_;
      }

      __internal_cpu__cflag__sl82_l1_ = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
      __internal_cpu__pflag__sl84_l1_ = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(__internal_cpu__tempData__sl80_l1_);
      __internal_cpu__sflag__sl85_l1_ = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(__internal_cpu__tempData__sl80_l1_);
      __internal_cpu__oflag__sl83_l1_ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      __internal_cpu__processor.setOverflowFlag(__internal_cpu__oflag__sl83_l1_);
      __internal_cpu__processor.setSignFlag(__internal_cpu__sflag__sl85_l1_);
      __internal_cpu__processor.setZeroFlag(__internal_cpu__zflag__sl86_l1_);
      __internal_cpu__processor.setParityFlag(__internal_cpu__pflag__sl84_l1_);
      __internal_cpu__processor.setCarryFlag(__internal_cpu__cflag__sl82_l1_);
      // eip takes the helper's result only once the helper has returned without a fault.
      __internal_cpu__processor.eip = __internal_cpu__eip__sl74_l2_;

        return __internal_cpu__x86_block_count__sl65_l1_;
    }

    public int getX86Length() {
        return 6 	;
    }

    public int getX86Count() {
        return 2 	;
    }

    /**
     * Holds 14 values, one for each entry in getPositions.
     */
    public int[] getMicrocodes() {
            return new int[] {
                14,
                313, 3,
                105, 22,
                26, -128,
                57, 39,
                0, 2,
                8, 25,
                23
            };
    }


    /**
     * Positions 4 and 6 match the eip advance on the jump-fault path and the block length.
     */
    public int[] getPositions() {
            return new int[] {
                4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
                6, 6, 6, 6
            };
    }	    

}
