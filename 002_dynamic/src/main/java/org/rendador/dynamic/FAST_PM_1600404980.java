/*
 * Carries out a fixed four-instruction block that loads 1 into eax, pops two stack values into esi
 * and ecx, and then loads eip through the return helper. Stack offsets pass from each step to the
 * next in locals, and the Processor registers are assigned once at the end. When a step throws,
 * the matching catch writes back what earlier instructions completed. It then sets eip to that
 * instruction's offset and defers to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1600404980 extends ProtectedModeTemplateBlock
{
  
  public int execute(Processor cpu)
  {
    int u0, u1, u2;
    Segment seg;
    int offset, t0, t1, t2, t3, t4, t5;

    seg = cpu.ss;
    offset = cpu.esp;
    try {
        // This is the only call in the pair that may throw. The reg1 call after it repeats the
        // read at the same offset and produces the stack pointer that goes to esp.
        u0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, offset);
    } catch (ProcessorException e) {
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t0);
        // Offset 5 is where the first fallible instruction starts, so eax holds 1 from the
        // instruction before it.
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        return 4;
    }
    u1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, offset);
    t0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(u1);
    try {
        u1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, t0);
    } catch (ProcessorException e) {
        t1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        t1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t1);
        cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(u0);
        // The pop into esi completed, so esp moves past it; ecx keeps its old value.
        cpu.esp = t0;
        cpu.eax = t1;
        cpu.eip += 6;
        cpu.handleProtectedModeException(e);
        return 4;
    }
    t1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, t0);
    t1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(t1);
    try {
        u2 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg, t1);
    } catch (ProcessorException e) {
        t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        t2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t2);
        // The second pop into ecx finished before the return faulted, so ecx is committed along
        // with esi.
        t3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(u1);
        cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(u0);
        cpu.esp = t1;
        cpu.ecx = t3;
        cpu.eax = t2;
        cpu.eip += 7;
        cpu.handleProtectedModeException(e);
        // Returns 4 like every other path, matching getX86Count even on a fault.
        return 4;
    }
    t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
    t2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t2);
    t3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(u1);
    // The final esp comes from t1, the pointer already advanced by both pops.
    t4 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg, t1);
    t5 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(u0);
    
    cpu.eip = u2;
    cpu.esi = t5;
    cpu.esp = t4;
    cpu.ecx = t3;
    cpu.eax = t2;

    return 4;
  }


  public int getX86Length()
  {
    return 8;
  }

  public int getX86Count()
  {
    return 4;
  }

  public int[] getMicrocodes()
  {
    // Eleven microcodes. Their order lines up with the same-length position array below.
    return new int[]{255, 1, 155, 516, 207, 10, 516, 205, 10, 2, 475};
  }

  public int[] getPositions()
  {
    return new int[]{5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8};
  }
}
