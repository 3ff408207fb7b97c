/*
 * Runs a fixed two-instruction, 6-byte x86 sequence in protected mode. It reads a dword from DS at
 * a fixed offset and sends it on to EAX, then returns by popping EIP from SS:ESP. Results stay in
 * locals until both steps succeed, and only then are EAX, ESP and EIP written to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_315221346 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027836);
        int reg0;
        try {
          reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
          // The first read failed, so nothing has been committed; eip stays at the block start
          // (+0) before the processor handles the fault.
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027836);
          cpu.eip +=0;
          cpu.handleProtectedModeException(e);
          return 2;
        }
        Segment seg0_1 = cpu.ss;
        int addr0_1 = cpu.esp;
        int eip;
        try {
          eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0_1, addr0_1);
        } catch(ProcessorException e) {
          // The return failed after the read finished, so only EAX is committed, and eip advances
          // 5 bytes, the position where the first instruction ends.
          int eax_9 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          cpu.eax = eax_9;
          cpu.eip +=5;
          cpu.handleProtectedModeException(e);
          return 2;
        }
        int eax_9 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // ESP is advanced only once the pop of EIP has succeeded, so a failed return leaves the
        // stack pointer untouched.
        int esp_1 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0_1, addr0_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eip;
        cpu.esp = esp_1;
        cpu.eax = eax_9;
        return 2;
    }
    
    public int[] getMicrocodes() {
        // These entries line up index by index with getPositions, and both arrays hold eight.
        return new int[] {14, 229, -3780, 169, 155, 0, 2, 475};
    }
    
    public int[] getPositions() {
        return new int[] {5, 5, 5, 5, 5, 5, 6, 6};
    }
    
    public int getX86Length() {
        return 6;
    }
    
    public int getX86Count() {
        return 2;
    }
}
