/*
 * Runs a fixed three-instruction real-mode block: a LEAVE, then a RET, then a store of the
 * immediate 1 into AX. New EBP, ESP, EIP and EAX values are held in locals and written to the cpu
 * together at the end. Each stack read can throw a ProcessorException. When one does, part of the
 * state is written, EIP is advanced by a fixed amount, and the cpu's real-mode handler receives
 * the exception. The getters describe the block's size, count and microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_373613830 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int count = 3;
        int tempebp;
        int tempesp;
        int tempeip;
        int tempeax;
        // SS is read once and used for both stack reads.
        Segment base = cpu.ss;
        tempebp = cpu.ebp;
        try {
        tempebp = RealModeUCodeStaticMethods.ebp_hef_LEAVE_O16_A16_ss_ebp(base, tempebp);
        } catch (ProcessorException e) {
        // If the LEAVE read throws, AX is still set to 1, EIP moves on 3, and the new EBP is
        // dropped. The method then returns 3, the same as count.
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        cpu.eip += 3;
        cpu.handleRealModeException(e);
        return 3;
        }
        tempesp = cpu.esp;
        // esp is derived from the ebp value before the leave
        tempesp = RealModeUCodeStaticMethods.esp_nef_LEAVE_O16_A16_esp_ebp(tempesp, cpu.ebp);
        try {
        // The return address is read from SS at the ESP left by LEAVE; ESP itself is not yet
        // advanced.
        tempeip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(base, tempesp);
        } catch (ProcessorException e) {
        tempeax = cpu.eax;
        tempeax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempeax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        // If the RET read throws, the EBP and ESP from LEAVE and the new AX are kept, and EIP
        // moves on 4 before the handler runs.
        cpu.ebp = tempebp;
        cpu.esp = tempesp;
        cpu.eax = tempeax;
        cpu.eip += 4;
        cpu.handleRealModeException(e);
        return 3;
        }
        // ESP is only advanced past the return address after the read has succeeded.
        tempesp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(tempesp);
        tempeax = cpu.eax;
        tempeax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempeax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        // All four registers are committed together, so the cpu never holds a partial result from
        // the normal path.
        cpu.ebp = tempebp;
        cpu.esp = tempesp;
        cpu.eip = tempeip;
        cpu.eax = tempeax;
        return count;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Six entries, matched by index with the six in getPositions.
        int[] tempmicrocodes = new int[6];
        tempmicrocodes[0] = 13;
        tempmicrocodes[1] = 1;
        tempmicrocodes[2] = 12;
        tempmicrocodes[3] = 160;
        tempmicrocodes[4] = 2;
        tempmicrocodes[5] = 32;
        return tempmicrocodes;
    }

    public int[] getPositions() {
        int[] temppositions = new int[6];
        temppositions[0] = 3;
        temppositions[1] = 3;
        temppositions[2] = 3;
        temppositions[3] = 4;
        temppositions[4] = 5;
        temppositions[5] = 5;
        return temppositions;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] tempmicrocodes = getMicrocodes();
        // Lists each microcode on its own line as index and value.
        for (int i = 0; i < tempmicrocodes.length; i++)
            builder.append(i).append(": ").append(tempmicrocodes[i]).append('\n');
        return builder.toString();
    }

}
