/*
 * Runs three real-mode instructions, 6 bytes in all: a push of BX at the current stack pointer, a
 * load of BX from the immediate 0, and a jump step with the immediate 88 from the end of the
 * block. Only the push is in a try block, and it runs before any register changes, so its handler
 * leaves eip unmoved.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__893845723 extends RealModeTemplateBlock {

/**
 * Returns 3 on every path, matching getX86Count.
 */
public int execute(final Processor cpu)
{
    Segment _ss;
    int ebx;
    int esp;
    int result = 3;
    _ss = cpu.ss;
    try {
    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(_ss,(
    RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx = cpu.ebx) ),esp = cpu.esp );
    }
    catch (ProcessorException pe)
    {
        cpu.eip += 0;
        cpu.handleRealModeException(pe);
        return result;
    }

    // After the push succeeds, ebx, esp and eip are committed together; eip is the block start
    // plus 6, passed with 88 to the jump step.
    ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,(
    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0) ));esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,6 ),RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(88) );cpu.esp = esp;cpu.ebx = ebx;
    return result;
}
public int getX86Length() { return 6; }
public int getX86Count() { return 3; }
public int[] getMicrocodes() {
int[] result = new int[9];
result[0] = 25;
result[1] = 4;
result[2] = 13;
result[3] = 0;
result[4] = 15;
result[5] = 2;
result[6] = 8;
result[7] = 88;
result[8] = 70;
return result;}
/**
 * The position values 1, 4 and 6 group the nine microcodes under the three instructions, and 6
 * matches getX86Length.
 */
public int[] getPositions() {
int[] result = new int[9];
result[0] = 1;
result[1] = 1;
result[2] = 4;
result[3] = 4;
result[4] = 4;
result[5] = 6;
result[6] = 6;
result[7] = 6;
result[8] = 6;
return result;}
}
