/*
 * Runs a fixed block of five x86 instructions, 14 bytes long, as one unit in protected mode. The
 * steps that matter on success are a 32-bit pop from SS:ESP whose value goes to ESI, subtracting
 * 17 from EBP, and a jump taken when the sign flag is clear. Results are kept in locals and
 * written to the Processor only at the end. If a step that can throw faults, its handler commits
 * just the instructions finished before it, moves eip to the start of the faulting instruction and
 * passes the exception to the processor. getMicrocodes and getPositions describe the same block as
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2071176980 extends ProtectedModeTemplateBlock {

    /**
     * Byte length of the block; it equals the last entry of getPositions.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Instruction count; it matches the five distinct values in getPositions and the label that
     * execute returns on every path.
     */
    public int getX86Count() {
        return 5;
    }

    public int execute(Processor cpu) {
        // label is returned unchanged on the normal path and on both fault paths.
        int REG0, REG1, REG2, PTR0, PTR1, label = 5;
        Segment SEG0, SEG1;
        SEG1 = cpu.ss;
        PTR0 = cpu.esp;
        int POPPED;
        try {
            // This is the only memory read of the pop; if it faults, nothing has been written to
            // cpu yet.
            POPPED = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(SEG1, PTR0);
        } catch (ProcessorException pe) {
            // commit the state of the instructions completed before the fault
            int ESI0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean PFLAG = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean AFLAG = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean ZFLAG = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            boolean SFLAG = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi))));
            cpu.setSignFlag(SFLAG);
            cpu.setZeroFlag(ZFLAG);
            cpu.setAuxiliaryCarryFlag(AFLAG);
            cpu.setParityFlag(PFLAG);
            cpu.esi = ESI0;
            // 4 is the byte offset where the faulting pop begins, the distinct position value just
            // before 5.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return label;
        }
        // The new ESP is derived from the same SS and ESP that the read used, but it is committed
        // only at the end.
        int NEW_ESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SEG1, PTR0));
        REG0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        REG1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(17);
        // Example: EBP = 10 gives DIFF = -7 (0xFFFFFFF9), so BOOL0, the sign flag, is set.
        int DIFF = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(REG0, REG1);
        int NEW_EBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(DIFF);
        int NEW_ESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(POPPED);
        SEG0 = cpu.cs;
        // PTR1 is eip advanced past all 14 bytes, which is the fall-through address; 5927 is the
        // displacement given to the jump helper.
        PTR1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int TARGET = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5927);
        boolean BOOL0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(DIFF);
        int NEW_EIP;
        try {
            // The jump is taken only when the sign flag is clear; in the EBP = 10 example it is
            // set, so execution falls through.
            NEW_EIP = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(SEG0, PTR1, TARGET, BOOL0);
        } catch (ProcessorException pe) {
            // A fault here means the pop and the subtraction have finished, so ESP, EBP, ESI and
            // all six subtraction flags are committed, and eip moves to 8, where the jump starts.
            int ESP1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(SEG1, PTR0));
            int EBP1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(DIFF);
            int ESI1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(POPPED);
            REG2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(REG0);
            boolean CFLAG = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(REG2, REG1);
            boolean PFLAG = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(DIFF);
            boolean AFLAG = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(DIFF, REG1, REG2);
            boolean ZFLAG = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(DIFF);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(DIFF, REG1, REG2));
            cpu.setSignFlag(BOOL0);
            cpu.setZeroFlag(ZFLAG);
            cpu.setAuxiliaryCarryFlag(AFLAG);
            cpu.setParityFlag(PFLAG);
            cpu.setCarryFlag(CFLAG);
            cpu.esi = ESI1;
            cpu.ebp = EBP1;
            cpu.esp = ESP1;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return label;
        }
        // REG2 is derived from the original EBP and, together with REG1 = 17, feeds carry,
        // auxiliary and overflow; in the example 10 < 17 unsigned, so the borrow sets CF.
        REG2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(REG0);
        boolean CFLAG = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(REG2, REG1);
        boolean PFLAG = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(DIFF);
        boolean AFLAG = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(DIFF, REG1, REG2);
        boolean ZFLAG = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(DIFF);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(DIFF, REG1, REG2));
        cpu.setSignFlag(BOOL0);
        cpu.setZeroFlag(ZFLAG);
        cpu.setAuxiliaryCarryFlag(AFLAG);
        cpu.setParityFlag(PFLAG);
        cpu.setCarryFlag(CFLAG);
        // Registers are written only after every step that can fault has succeeded.
        cpu.eip = NEW_EIP;
        cpu.esi = NEW_ESI;
        cpu.ebp = NEW_EBP;
        cpu.esp = NEW_ESP;
        return label;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions: both arrays hold 19 entries, matched by index.
        int[] mcodes = {48, 77, 40, 78, 199, 207, 516, 207, 10, 241, 168, 17, 16, 257, 167, 2, 255, 5927, 422};
        return mcodes;
    }

    public int[] getPositions() {
        // Values never decrease and end at 14, which equals getX86Length.
        int[] mcodes = {2, 2, 2, 2, 4, 4, 5, 5, 5, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14};
        return mcodes;
    }

    /**
     * Produces the block's toString followed by one "index: microcode" line per entry.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
