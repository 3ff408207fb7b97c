/*
 * Runs a fixed group of protected-mode x86 operations, spanning 14 bytes, against a Processor.
 * execute pops a 32-bit value from the stack into ESI, subtracts 17 from EBP, sets the arithmetic
 * flags from that subtraction and makes a jump that depends on the sign flag. Every result is held
 * in locals and written to the cpu only at the end. Each of the two calls that can throw
 * ProcessorException has its own catch path, which writes the state reached so far, moves EIP
 * forward by a fixed amount and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2071170873 extends ProtectedModeTemplateBlock {
    public FAST_PM__2071170873() {
    }

    /**
     * Returns 5 on every path, the same value as getX86Count, even when an exception is passed to
     * the handler. ss and esp are read once at the start, and both stack pops use these same
     * copies.
     */
    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int reg0;

        try {
            // The first pop can fault; nothing on cpu has been written yet, so the catch path
            // starts from the register values the block began with.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // On this fault, ESI is taken from EBX, and the overflow, sign, zero, auxiliary and
            // parity flags are recomputed from a decrement of SI; carry is left as it was.
            int esi_nef_STORE0__1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            boolean pflag_nef_SUB_O16_FLAGS__57;
            boolean aflag_nef_SUB_O16_FLAGS__65;
            boolean zflag_nef_DEC_O16_FLAGS__71;
            boolean sflag_nef_DEC_O16_FLAGS__70;
            boolean oflag_nef_DEC_O16_FLAGS__69;

            pflag_nef_SUB_O16_FLAGS__57 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            aflag_nef_SUB_O16_FLAGS__65 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            zflag_nef_DEC_O16_FLAGS__71 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            sflag_nef_DEC_O16_FLAGS__70 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            oflag_nef_DEC_O16_FLAGS__69 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi)));
            cpu.setOverflowFlag(oflag_nef_DEC_O16_FLAGS__69);
            cpu.setSignFlag(sflag_nef_DEC_O16_FLAGS__70);
            cpu.setZeroFlag(zflag_nef_DEC_O16_FLAGS__71);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS__65);
            cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS__57);
            cpu.esi = esi_nef_STORE0__1;
            // The handler sees EIP 4 bytes past the block start, not the full 14.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // The new stack pointer is computed from the saved esp, not from cpu.esp, which still
        // holds its value from the start of the block.
        int esp_nef_STORE1__6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int reg0_nef_EBP__22;
        int reg1_nef_ID__25;
        int reg0_nef_SUB_reg0_reg1__18;
        // EBP minus the immediate 17; for example EBP 20 gives 3 and EBP 10 gives -7. The operands
        // are kept in named locals because the carry, auxiliary and overflow flags below need
        // them.
        int ebp_nef_STORE0__4 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1__18 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_EBP__22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1_nef_ID__25 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(17)));
        int esi_nef_STORE0__2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
        int reg1_nef_EIP__35;
        Segment cs = cpu.cs;
        // EIP just past the 14-byte block, the base the conditional jump works from.
        int reg1_nef_EIP_UPDATE__11 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int reg0_nef_ID__34 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6124);
        // The sign of EBP-17 goes to the jump helper: with EBP 20 the result 3 has the sign clear,
        // and with EBP 10 the result -7 has it set.
        boolean sflag_nef_SUB_O32_FLAGS__20 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__18);
        try {
            reg1_nef_EIP__35 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, reg1_nef_EIP_UPDATE__11, reg0_nef_ID__34, sflag_nef_SUB_O32_FLAGS__20);
        } catch (ProcessorException e) {
            // If the jump faults, the stack, EBP and ESI results and all six subtraction flags are
            // written to cpu, and EIP moves 8 bytes forward instead of taking the jump result
            // before the handler runs.
            int esp_nef_STORE1__7 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            int ebp_nef_STORE0__5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1__18);
            int esi_nef_STORE0__3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);

            int reg2_nef_EBP__24 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_EBP__22);
            boolean cflag_nef_SUB_O32_FLAGS__41 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_EBP__24, reg1_nef_ID__25);
            boolean pflag_nef_SUB_O32_FLAGS__37 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__18);
            boolean aflag_nef_SUB_O32_FLAGS__42 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__18, reg1_nef_ID__25, reg2_nef_EBP__24);
            boolean zflag_nef_SUB_O32_FLAGS__18 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__18);
            boolean oflag_nef_SUB_O32_FLAGS__18 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__18, reg1_nef_ID__25, reg2_nef_EBP__24);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS__18);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS__20);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS__18);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS__42);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS__37);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS__41);
            cpu.esi = esi_nef_STORE0__3;
            cpu.ebp = ebp_nef_STORE0__5;
            cpu.esp = esp_nef_STORE1__7;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // The original EBP value is passed as a separate operand so the carry, auxiliary and
        // overflow helpers can compare it with 17 and with the difference.
        int reg2_nef_EBP__24 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_EBP__22);
        boolean cflag_nef_SUB_O32_FLAGS__16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_EBP__24, reg1_nef_ID__25);
        boolean pflag_nef_SUB_O32_FLAGS__18 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__18);
        boolean aflag_nef_SUB_O32_FLAGS__34 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__18, reg1_nef_ID__25, reg2_nef_EBP__24);
        boolean zflag_nef_SUB_O32_FLAGS__16 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__18);
        boolean oflag_nef_SUB_O32_FLAGS__16 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__18, reg1_nef_ID__25, reg2_nef_EBP__24);
        // These writes happen only after both calls that can throw have succeeded, so a fault
        // never leaves part of this path's state on cpu.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS__16);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS__20);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS__16);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS__34);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS__18);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS__16);
        cpu.eip = reg1_nef_EIP__35;
        cpu.esi = esi_nef_STORE0__2;
        cpu.ebp = ebp_nef_STORE0__4;
        cpu.esp = esp_nef_STORE1__6;

        return 5;
    }

    /**
     * Byte length of the block; it equals the length passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Number of x86 instructions in the block, the same value execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new array on each call; each entry combines two numbers with bitwise OR, and its
     * index lines up with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{32 | 16, 13 | 64, 8 | 32, 14 | 64, 71 | 128, 15 | 192, 4 | 512, 15 | 192, 2 | 8, 16 | 225, 40 | 128, 17 | 0, 16 | 0, 1 | 256, 39 | 128, 2 | 0, 255 | 0, 6124 | 0, 422 | 0};
    }

    /**
     * Holds 19 entries, one for each microcode entry at the same index; the values never decrease,
     * and the last ones equal the 14-byte block length.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 4, 4, 5, 5, 5, 8, 8, 8, 8, 8, 8, 14, 14, 14, 14};
    }

    /**
     * Builds the toString text followed by one line per microcode in the form index: value, so the
     * first line after the header reads 0: 48, since 32 | 16 is 48.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = this.getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
