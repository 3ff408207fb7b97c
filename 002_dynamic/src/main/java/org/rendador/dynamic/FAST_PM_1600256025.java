/*
 * Runs four guest instructions as one precompiled block. It sets eax to 1, pops two stack values
 * into esi and ebx, then takes eip from the stack through the return helper. Results stay in
 * locals and reach the Processor only at the end. If a step faults, its catch writes back just the
 * registers that earlier instructions finished, moves eip to the faulting instruction and passes
 * the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1600256025 extends ProtectedModeTemplateBlock
{
  
  public int execute(Processor cpu)
  {
    int u0, u1, u2;
    Segment seg;
    int offset, t0, t1, t2, t3, t4, t5;

    seg = cpu.ss;
    offset = cpu.esp;
    try {
        // The throwing pop runs first. Only when it succeeds does the non-throwing pair below run
        // with the same offset, yielding the value stored as the new esp.
        u0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, offset);
    } catch (ProcessorException e) {
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t0);
        // The 5 here, and the 6 and 7 in the later catches, are the byte offsets of the faulting
        // instruction inside the block. They match the values in getPositions.
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        // Every exit returns 4, the same as getX86Count, whether it completes or faults.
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
        // The first pop finished, so esp is committed as t0, its updated value, while ebx stays
        // untouched.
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
        t3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(u1);
        cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(u0);
        cpu.esp = t1;
        cpu.ebx = t3;
        cpu.eax = t2;
        cpu.eip += 7;
        cpu.handleProtectedModeException(e);
        return 4;
    }
    t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
    t2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t2);
    t3 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(u1);
    // The return's stack pointer is worked out from t1, the esp left after both pops.
    t4 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg, t1);
    t5 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(u0);
    
    // Registers are written only after every helper has run, so nothing reaches cpu unless the
    // whole block succeeded.
    cpu.eip = u2;
    cpu.esi = t5;
    cpu.esp = t4;
    cpu.ebx = t3;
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
    // Has eleven entries, paired one to one and in order with the eleven positions below.
    return new int[]{255, 1, 155, 516, 207, 10, 516, 200, 10, 2, 475};
  }

  public int[] getPositions()
  {
    return new int[]{5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8};
  }
}
