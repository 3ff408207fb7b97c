/*
 * Sets AX from SI and DX from ES, then pushes a return address and makes a near call. The ES read
 * and the stack write can fault, so register results are kept in locals until both succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1774696925 extends RealModeTemplateBlock { 
  public int execute(Processor cpu) { 
    int esValue;
    { 
      try {
        // ES is read before AX is set, even though the move into AX comes first. A fault here
        // therefore commits AX=SI itself and moves eip 2 bytes, to the ES instruction.
        esValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(cpu.es);
      } catch (ProcessorException p) { 
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
        cpu.eip += 2;
        cpu.handleRealModeException(p);
        return 3;
      }
    } 
    int esp = cpu.esp;
    int returnAddress;
    { 
      Segment ss = cpu.ss;
      // The return address is eip advanced past the whole seven-byte block.
      returnAddress = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
      try {
        RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, returnAddress);
      } catch (ProcessorException p) { 
        int ax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
        cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
        cpu.eax = ax;
        // A failed push comes after both register moves, so AX and DX are committed and eip moves
        // to the call at byte 4.
        cpu.eip += 4;
        cpu.handleRealModeException(p);
        return 3;
      }
    } 
    { 
      int ax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
      int dx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
      int stack = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
      // The call target is derived from the return address and the word immediate 65293. ESP, DX
      // and AX are written only after that.
      cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnAddress, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65293));
      cpu.esp = stack;
      cpu.edx = dx;
      cpu.eax = ax;
    }

    return 3;
  }
  public int getX86Length() {
    return 7;
  }

  public int getX86Count() {
    return 3;
  }

  public int[] getMicrocodes() { 
    int[] result = new int[8];
    result[0] = 48;
    result[1] = 12;
    result[2] = 67;
    result[3] = 42;
    result[4] = 2;
    result[5] = 13;
    result[6] = -243;
    result[7] = 28;
    return result;
  }
  public int[] getPositions() { 
    int[] result = new int[8];
    result[0] = 2;
    result[1] = 2;
    result[2] = 4;
    result[3] = 4;
    result[4] = 7;
    result[5] = 7;
    result[6] = 7;
    result[7] = 7;
    return result;
  }
}
