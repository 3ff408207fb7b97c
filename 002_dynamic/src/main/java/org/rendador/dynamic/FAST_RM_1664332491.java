/*
 * Stores AX and DX as words into two stack-frame slots below BP, then ANDs DX with itself to set
 * the flags and ends with a conditional short branch. DX is held in a local so the flag test uses
 * the same value that was stored. If a write faults, eip is moved to the start of the failing
 * instruction before the exception handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1664332491 extends RealModeTemplateBlock { 
  public int execute(Processor cpu) { 
    Segment ss = cpu.ss;
    int ebp = cpu.ebp;
    { 
      Segment base = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
      // The offset is BP plus the signed displacement -4, passed through the 16-bit mask helper,
      // and is used within the SS segment.
      int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -4));
      int val = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
      try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(base, offset, val);
      } catch (ProcessorException p) { 
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -4));
        cpu.eip += 0;
        cpu.handleRealModeException(p);
        return 4;
      }
    } 
    int edx;
    { 
      Segment base = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
      int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
      // DX is read only once, here, and both AND operands below reuse it.
      int val = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx = cpu.edx);
      try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(base, offset, val);
      } catch (ProcessorException p) { 
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        // Adding 3 moves eip to the second instruction, which begins where the first ends:
        // microcode entries 0 to 7 carry position 3 in getPositions.
        cpu.eip += 3;
        cpu.handleRealModeException(p);
        return 4;
      }
    } 
    { 
      boolean oflag;
      int and;
      boolean sflag;
      // The branch starts from eip advanced past the whole ten-byte block and applies the signed
      // byte immediate 3 under the overflow and sign flags. Because the flags are arguments, they
      // are computed before the target is.
      int next = RealModeUCodeStaticMethods.eip_nef_JNL_O8_eip_reg0_oflag_sflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3),
          oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(),
          sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(and = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx))));
      // Carry and overflow come from operand-less helpers, while sign, parity and zero are taken
      // from the AND result.
      boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
      boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(and);
      boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(and);
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // Flags reach the processor only after both memory writes have succeeded, so a faulting
      // write leaves the earlier flags in place.
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.eip = next;
    }

    return 4;
  }
  public int getX86Length() {
    return 10;
  }

  public int getX86Count() {
    return 4;
  }

  public int[] getMicrocodes() { 
    int[] result = new int[24];
    result[0] = 6;
    result[1] = 5;
    result[2] = 7;
    result[3] = 3;
    result[4] = -4;
    result[5] = 1;
    result[6] = 21;
    result[7] = 0;
    result[8] = 38;
    result[9] = 5;
    result[10] = 7;
    result[11] = 3;
    result[12] = -2;
    result[13] = 1;
    result[14] = 21;
    result[15] = 0;
    result[16] = 38;
    result[17] = 108;
    result[18] = 57;
    result[19] = 50;
    result[20] = 2;
    result[21] = 8;
    result[22] = 3;
    result[23] = 149;
    return result;
  }
  /**
   * Entry i is the byte offset at which the instruction owning microcode entry i ends. The four
   * groups end at 3, 6, 8 and 10, and the last equals getX86Length.
   */
  public int[] getPositions() { 
    int[] result = new int[24];
    result[0] = 3;
    result[1] = 3;
    result[2] = 3;
    result[3] = 3;
    result[4] = 3;
    result[5] = 3;
    result[6] = 3;
    result[7] = 3;
    result[8] = 6;
    result[9] = 6;
    result[10] = 6;
    result[11] = 6;
    result[12] = 6;
    result[13] = 6;
    result[14] = 6;
    result[15] = 6;
    result[16] = 8;
    result[17] = 8;
    result[18] = 8;
    result[19] = 8;
    result[20] = 10;
    result[21] = 10;
    result[22] = 10;
    result[23] = 10;
    return result;
  }
}
