/*
 * Runs four real-mode instructions as one compiled block: two word pops from the stack into BX, an
 * OR of AX with itself, and a conditional jump that uses the zero flag of that OR. Registers are
 * read into locals and each new value is computed before any is written. This lets a fault in
 * either pop commit exactly the work finished before it. The metadata methods return fixed tables
 * for the same six bytes of code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2134737640 extends RealModeTemplateBlock {
    
    public int execute(Processor processor) {
        // Returned as the executed-instruction count on every exit, matching getX86Count.
        int count = 4;
        Segment ss = processor.ss;
        int esp = processor.esp;
        int firstPop;
        try {
            firstPop = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // A fault on the first pop leaves every register as it was before the block.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return count;
        }
        // The stack pointer after the first pop feeds the second pop, so the second read starts
        // where the first one left SP.
        int espAfterFirst = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        int secondPop;
        try {
            secondPop = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterFirst);
        } catch (ProcessorException e) {
            // the first pop has already completed
            int ebxAfterFirst = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, firstPop);
            // Only the first pop is committed: esp and BX take its results, and eip moves past its
            // single byte, as getPositions marks the first instruction ending at offset 1.
            processor.esp = espAfterFirst;
            processor.ebx = ebxAfterFirst;
            processor.eip++;
            processor.handleRealModeException(e);
            return count;
        }
        int eax = processor.eax;
        // Both operands are loaded from the same eax, and OR of a value with itself is that value,
        // so AX keeps its value and the step mainly sets flags; AX=0 gives orResult 0.
        int orResult = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, orResult);
        // The inner store writes the first popped word and the outer one overwrites it with the
        // second, so BX ends with the second pop.
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx,
                firstPop), secondPop);
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterFirst));
        // nextEip is eip advanced by 6, the block's getX86Length, which is the base for the jump;
        // eip 256 gives 262.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        // zflag is computed before the jump so the branch can read it; 44 is the jump's immediate
        // offset.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zflag);
        // Carry and overflow come from helpers that take no operand, so neither depends on the OR
        // result.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        processor.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // All writes happen together at the end, after every value is known.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.eax = newEax;
        return count;
    }
    
    public int getX86Length() {
        return 6;
    }
    
    public int getX86Count() {
        return 4;
    }
    
    public int[] getMicrocodes() {
        int[] temp = new int[15];
        temp[0] = 11;
        temp[1] = 15;
        temp[2] = 10;
        temp[3] = 11;
        temp[4] = 15;
        temp[5] = 10;
        temp[6] = 6;
        temp[7] = 63;
        temp[8] = 84;
        temp[9] = 12;
        temp[10] = 50;
        temp[11] = 2;
        temp[12] = 8;
        temp[13] = 44;
        temp[14] = 45;
        return temp;
    }
    
    public int[] getPositions() {
        // Entries give the end offset of each microcode's instruction: three at 1, three at 2,
        // five at 4 and four at 6, so the instructions are 1, 1, 2 and 2 bytes long.
        int[] temp = new int[15];
        temp[0] = 1;
        temp[1] = 1;
        temp[2] = 1;
        temp[3] = 2;
        temp[4] = 2;
        temp[5] = 2;
        temp[6] = 4;
        temp[7] = 4;
        temp[8] = 4;
        temp[9] = 4;
        temp[10] = 4;
        temp[11] = 6;
        temp[12] = 6;
        temp[13] = 6;
        temp[14] = 6;
        return temp;
    }
    
    public String getDisplayString() {
        // Same listing format as the other block: toString, then one "index: value" line per
        // microcode.
        StringBuilder temp = new StringBuilder();
        temp.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i<mc.length; i++) {
            temp.append(i).append(": ").append(mc[i]).append('\n');
        }
        return temp.toString();
    }

}
