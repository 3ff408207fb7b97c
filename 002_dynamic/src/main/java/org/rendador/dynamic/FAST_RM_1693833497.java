/*
 * Copies two words from ES-relative memory at DI+23 and DI+21 into stack-frame slots at BP-16 and
 * BP-22, going through AX each time, then takes an unconditional short jump. AX changes are kept
 * in the local eax and written to the processor only at the end or on a fault. A fault therefore
 * exposes exactly the register state of the instructions that finished before it. Each fault
 * handler advances eip by the byte offset of the failing instruction before calling the exception
 * handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1693833497 extends RealModeTemplateBlock { 
  public int execute(Processor cpu) { 
    Segment es = cpu.es;
    int edi = cpu.edi;
    // Holds the word most recently loaded from ES memory. It is overwritten by the second load
    // before the second store uses it.
    int word;
    { 
      Segment base = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
      int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, edi), 23));
      try {
        word = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(base, offset);
      } catch (ProcessorException p) { 
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, edi), 23));
        // Nothing has executed yet, so eip stays at the block start and cpu.eax is left untouched.
        cpu.eip += 0;
        cpu.handleRealModeException(p);
        return 5;
      }
    } 
    Segment ss = cpu.ss;
    int ebp = cpu.ebp;
    int eax;
    { 
      Segment base = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
      int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -16));
      // The loaded word is merged into the AX part of the old eax, and the merged register then
      // supplies the value to store. This mirrors a load into AX followed by a store of AX.
      int val = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, word));
      try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(base, offset, val);
      } catch (ProcessorException p) { 
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -16));
        // The first load has already completed, so its AX update is committed before the handler
        // runs. Adding 4 puts eip on the store, the instruction that starts at byte 4.
        cpu.eax = eax;
        cpu.eip += 4;
        cpu.handleRealModeException(p);
        return 5;
      }
    } 
    { 
      Segment base = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
      int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 21));
      try {
        word = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(base, offset);
      } catch (ProcessorException p) { 
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 21));
        // The eax committed here still holds the first loaded word, because the second load has
        // not replaced it yet. Adding 7 puts eip at the start of the third instruction.
        cpu.eax = eax;
        cpu.eip += 7;
        cpu.handleRealModeException(p);
        return 5;
      }
    } 
    { 
      Segment base = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
      int offset = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
      // The merge starts from the local eax rather than cpu.eax, since the processor has not yet
      // been given the first update.
      int val = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, word));
      try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(base, offset, val);
      } catch (ProcessorException p) { 
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
        cpu.eax = eax;
        // Adding 11 puts eip at the start of the fourth instruction. Entries 16 to 23 end at byte
        // 11 in getPositions, and the fourth instruction's entries end at 14.
        cpu.eip += 11;
        cpu.handleRealModeException(p);
        return 5;
      }
    } 
    { 
      // The target starts from eip advanced past all 16 bytes of the block, and the signed byte
      // immediate -19 is applied to it.
      int next = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-19));
      RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.eip = next;
      // This is the only place where the final AX value reaches the processor on the path without
      // a fault.
      cpu.eax = eax;
    }

    return 5;
  }
  public int getX86Length() {
    return 16;
  }

  public int getX86Count() {
    return 5;
  }

  public int[] getMicrocodes() { 
    int[] result = new int[36];
    result[0] = 59;
    result[1] = 95;
    result[2] = 3;
    result[3] = 23;
    result[4] = 1;
    result[5] = 9;
    result[6] = 12;
    result[7] = 0;
    result[8] = 6;
    result[9] = 5;
    result[10] = 7;
    result[11] = 3;
    result[12] = -16;
    result[13] = 1;
    result[14] = 21;
    result[15] = 0;
    result[16] = 59;
    result[17] = 95;
    result[18] = 3;
    result[19] = 21;
    result[20] = 1;
    result[21] = 9;
    result[22] = 12;
    result[23] = 0;
    result[24] = 6;
    result[25] = 5;
    result[26] = 7;
    result[27] = 3;
    result[28] = -22;
    result[29] = 1;
    result[30] = 21;
    result[31] = 0;
    result[32] = 2;
    result[33] = 8;
    result[34] = -19;
    result[35] = 70;
    return result;
  }
  /**
   * Each group of entries shares the end offset of its instruction: 4, 7, 11, 14 and 16. There are
   * 36 entries, as in getMicrocodes.
   */
  public int[] getPositions() { 
    int[] result = new int[36];
    result[0] = 4;
    result[1] = 4;
    result[2] = 4;
    result[3] = 4;
    result[4] = 4;
    result[5] = 4;
    result[6] = 4;
    result[7] = 4;
    result[8] = 7;
    result[9] = 7;
    result[10] = 7;
    result[11] = 7;
    result[12] = 7;
    result[13] = 7;
    result[14] = 7;
    result[15] = 7;
    result[16] = 11;
    result[17] = 11;
    result[18] = 11;
    result[19] = 11;
    result[20] = 11;
    result[21] = 11;
    result[22] = 11;
    result[23] = 11;
    result[24] = 14;
    result[25] = 14;
    result[26] = 14;
    result[27] = 14;
    result[28] = 14;
    result[29] = 14;
    result[30] = 14;
    result[31] = 14;
    result[32] = 16;
    result[33] = 16;
    result[34] = 16;
    result[35] = 16;
    return result;
  }
}
