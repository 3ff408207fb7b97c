/*
 * Runs a fixed three-instruction protected-mode sequence as one block. It pops a value from the
 * stack segment into eax, subtracts the immediate 23 from ebp, then takes a conditional relative
 * jump chosen by the sign flag of that subtraction. Every result is first held in locals. It is
 * written to the Processor only at the end, or inside a fault handler for the instructions that
 * had already finished, so eip points at the faulting instruction when
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__485483184 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int nextBlock = 3;
        Segment seg0 = cpu.ss;
        int esp = cpu.esp;
        int popped;
        // A fault in the pop comes before any Processor state has changed, so only the exception
        // is passed on. eip gains 0 because the pop is the first instruction of the block.
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp);
        } catch (ProcessorException pe1) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe1);
            return nextBlock;
        }
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
        // The new stack pointer is derived from the same saved esp used for the read, and is not
        // stored until the end.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp));
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(23);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment seg1 = cpu.cs;
        // nextEip is the address after all 10 bytes of the block; it is the base passed with the
        // 21916 offset to the jump helper.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21916);
        // Only the sign flag is computed before the jump, because the jump reads it; the remaining
        // flags of the subtraction are derived afterwards.
        boolean flag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg1, nextEip, offset, flag);
        } catch (ProcessorException pe2) {
            // The jump faulted after the pop and the subtraction had finished, so their register
            // and flag results are committed. eip moves 4 bytes, past those two instructions,
            // before the exception is handled.
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
            int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp));
            int ebp1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.ebp = ebp1;
            cpu.esp = esp1;
            cpu.eax = eax1;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe2);
            return nextBlock;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag6 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean flag7 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flag8 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean flag9 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean flag10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        cpu.setOverflowFlag(flag10);
        cpu.setSignFlag(flag);
        cpu.setZeroFlag(flag9);
        cpu.setAuxiliaryCarryFlag(flag8);
        cpu.setParityFlag(flag7);
        cpu.setCarryFlag(flag6);
        // Normal exit: the jump target and the three registers are committed together, and the
        // returned value matches getX86Count.
        cpu.eip = target;
        cpu.ebp = ebp;
        cpu.esp = newEsp;
        cpu.eax = eax;
        return nextBlock;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // This array and getPositions each have 13 entries that line up index for index. The
        // values 23 and 21916 match the immediates used in execute.
        return new int[] {516, 155, 10, 241, 168, 23, 16, 257, 167, 2, 255, 21916, 422};
    }

    public int[] getPositions()
    {
        return new int[] {1, 1, 1, 4, 4, 4, 4, 4, 4, 10, 10, 10, 10};
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();

        // Output is toString() on the first line, then one "index: microcode" line per entry, e.g.
        // "0: 516" followed by "1: 155".
        s.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++) {
            s.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return s.toString();
    }
}
