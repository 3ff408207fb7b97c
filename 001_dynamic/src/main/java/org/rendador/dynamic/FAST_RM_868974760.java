/*
 * Runs six real-mode x86 instructions as one compiled block: it pushes SI, XORs SI with itself,
 * pushes SI, stores 1 in SI and pushes it, then makes a near call, leaving flags from the XOR.
 * Registers are worked on as local copies and written back to cpu only at the end or in a fault
 * handler. Each handler first commits what earlier instructions finished, then points eip at the
 * start of the faulting instruction before handing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_868974760 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {

        Segment ss = cpu.ss;
        int esi, esp;
        esi = cpu.esi;
        esp = cpu.esp;
        int reg0, reg1, reg2;
        try {
            // The first push reads SI and esp as they were on entry, and nothing has changed yet.
            // Its handler therefore leaves esi and esp unwritten and keeps eip at the block start
            // (offset 0).
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi), esp);
        }
        catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 6;
        }
        // reg0 holds the XOR result the flags are derived from
        reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi), RealModeUCodeStaticMethods.reg1_nef_LOAD1_SI_esi(esi));
        // Both XOR operands come from the same entry SI, and the result goes back into SI. reg0 is
        // left untouched to the end because every later flag update reads it.
        reg1 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0);
        esi = reg1;
        reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg1, esp);
        }
        catch (ProcessorException e) {
            // The XOR has finished by now, so each handler from here on commits its flags plus the
            // current esi and esp. It then moves eip to the faulting instruction's start: 3 here,
            // then 7 and 8 below, matching instruction ends in getPositions.
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16());
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 6;
        }
        reg1 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        esi = reg1;
        reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg1, esp);
        }
        catch (ProcessorException e) {
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16());
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return 6;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        // The return address is eip plus 11, the full block length from getX86Length, so the
        // callee returns just past this block. It is written at the esp updated just above.
        reg1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, reg1);
        }
        catch (ProcessorException e) {
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
            cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16());
            cpu.esi = esi;
            cpu.esp = esp;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return 6;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        // The CALL step combines the return address in reg1 with this 16-bit immediate to form the
        // new eip. That eip is committed together with the XOR flags, esi and esp only after every
        // memory write has succeeded.
        reg2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64766);
        reg1 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(reg1, reg2);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
        cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
        cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0));
        cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16());
        cpu.eip = reg1;
        cpu.esi = esi;
        cpu.esp = esp;
        // Returns 6, the count from getX86Count, on the normal path and on each fault path.
        return 6;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // Fixed microcode sequence of 18 entries, indexed in parallel with getPositions.
        return new int[] {48, 4, 48, 90, 41, 40, 50, 48, 4, 13, 1, 40, 48, 4, 2, 13, 64766, 28};
    }

    public int[] getPositions() {
        // Holds one x86 byte offset per microcode, never decreasing. The distinct values 1, 3, 4,
        // 7, 8 and 11 are the instruction ends, and the last equals getX86Length.
        return new int[] {1, 1, 3, 3, 3, 3, 3, 4, 4, 7, 7, 7, 8, 8, 11, 11, 11, 11};
    }

    public String getDisplayString() {
        // Builds toString followed by one "index: microcode" line per entry, the first being "0:
        // 48".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
