/*
 * Runs a three-instruction protected-mode block: two 16-bit pops from the stack segment into BX
 * and then DX, followed by an unconditional short jump. Popped values and the new stack pointer
 * stay in locals. CPU registers are written only after the jump target is resolved, or, on a
 * fault, only for the pops that completed before EIP is advanced and the exception is handed to
 * the CPU.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__871094302 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count, tempCount;
        Segment s = cpu.ss;
        int temp;
        int temp0;
        int temp1;
try {
// The first pop reads at cpu.esp; temp0 receives the stack pointer as it stands after that pop.
temp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(s, cpu.esp);
temp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(s, cpu.esp));
} catch(ProcessorException e) {
        // A fault in the first pop commits nothing, so EIP stays on the first instruction.
        x86Count = 0; // length of completed x86 instructions
        tempCount = 3; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
try {
temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(s, temp0);
} catch(ProcessorException e) {
        // The first pop finished, so its value goes into BX and its stack pointer into ESP, and
        // EIP moves 1 byte to the second pop.
        cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp);
        cpu.esp = temp0;
        x86Count = 1; // length of completed x86 instructions
        tempCount = 3; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
// The merged DX, BX and ESP values are held in locals and are written to the CPU only after the
// jump helper returns without a fault.
int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp);
// The stack pointer after the second pop is derived again from temp0 rather than saved when that
// pop ran.
int espValue = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(s, temp0));
Segment cs = cpu.cs;
// The 4 here is the full block length, equal to getX86Length, so the jump is measured from the end
// of the block.
int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
int target;
try {
target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, eipNext, offset);
} catch(ProcessorException e) {
        // Both pops completed, so DX, BX and the stack pointer after two pops are committed, and
        // EIP advances 2 bytes to the jump.
        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, temp1);
        cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp);
        cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(s, temp0));
        x86Count = 2; // length of completed x86 instructions
        tempCount = 3; // x86 instructions in this block
        cpu.eip += x86Count;

        cpu.handleProtectedModeException(e);
        return tempCount;
}
cpu.eip = target;
cpu.esp = espValue;
cpu.ebx = ebxValue;
cpu.edx = edxValue;

        // Matches getX86Count and the tempCount set in every catch.
        return 3;
    }
    
    public int getX86Length() {
        return 0x04;
    }

    public int getX86Count() {
        return 0x03;
    }
    
    public int[] getMicrocodes() {
        int[] codes = new int[0x0a];
        codes[0] = 0x000b;
        codes[1] = 0x000f;
        codes[2] = 0x000a;
        codes[3] = 0x000b;
        codes[4] = 0x002a;
        codes[5] = 0x000a;
        codes[6] = 0x0002;
        codes[7] = 0x0008;
        codes[8] = 0x000f;
        codes[9] = 0x0046;
        return codes;
    }

    /**
     * Same 0x0a length as getMicrocodes; the values rise through 1, 2 and 4, ending at the block
     * length.
     */
    public int[] getPositions() {
        int[] codes = new int[0x0a];
        codes[0] = 0x0001;
        codes[1] = 0x0001;
        codes[2] = 0x0001;
        codes[3] = 0x0002;
        codes[4] = 0x0002;
        codes[5] = 0x0002;
        codes[6] = 0x0004;
        codes[7] = 0x0004;
        codes[8] = 0x0004;
        codes[9] = 0x0004;
        return codes;
    }
}
