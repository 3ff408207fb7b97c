/*
 * Runs four protected-mode x86 instructions on a Processor in one call: a 16-bit decrement of BX,
 * a 32-bit pop into ECX, a subtraction of 20 from EBP, and a jump taken on a clear sign flag.
 * execute copies the registers it needs into locals and works on them through
 * ProtectedModeUCodeStaticMethods helpers. It writes the results back to cpu only at the end or
 * inside a catch block. Each catch commits the instructions before the faulting one, points eip at
 * that instruction and passes the exception to handleProtectedModeException. The length, count,
 * microcode and position methods describe the same four instructions.
 */
package org.rendador.dynamic;

public class FAST_PM__83059991 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        int x86Index;
        org.rendador.emulator.processor.Segment temp_seg;
        int operand;
        int reg0;
        int reg1;
        int reg2;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        int eip;
        int ebp;
        int esp;
        int ebx;
        int ecx;

        // Every return, including both fault paths, gives 4, the same count getX86Count reports.
        x86Index = 4;
        // The pop reads from ss at the stack pointer as it stood on entry; temp_seg is switched to
        // cs later for the jump, so the esp update below must stay ahead of that switch.
        temp_seg = cpu.ss;;
        esp = cpu.esp; 
        try {
        // The pop's memory read can throw, so it runs before the decrement that precedes it in x86
        // order; nothing has been written to cpu yet when it throws.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(temp_seg, esp);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // commit the instruction executed before the faulting pop
        ebx = cpu.ebx;
        // The decrement's flags are computed only on this path; on the normal path the
        // subtraction's flags replace them. Carry is left as it was, as DEC does.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(reg0);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(reg0);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(reg0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(reg0);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.ebx = ebx;
        // Adding 2 moves eip past the decrement to the pop, matching the first instruction's end
        // offset in getPositions, so the exception is taken at the pop.
        cpu.eip += 2;
        cpu.handleProtectedModeException(pe);
        return x86Index;
        }
        // The popped value is held as ECX and reaches cpu.ecx only at the write-back.
        ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
        ebx = cpu.ebx;
        // The decrement is redone here now that the pop did not fault; only BX changes, and its
        // flags are not kept.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        ebx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
        // A second pop call on the same ss and entry esp yields the stack pointer after the pop,
        // which becomes the new esp; it needs no handler because the same read already succeeded.
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(temp_seg, esp);
        esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        ebp = cpu.ebp;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        // Example: with EBP at 16, reg0 becomes 16 − 20 = −4 (0xFFFFFFFC), the sign flag is set,
        // and the jump falls through.
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // keep the value before the subtraction for the carry, aux and overflow flags
        reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        temp_seg = cpu.cs;;
        eip = cpu.eip;
        // eip is moved past all 12 bytes first, so the displacement counts from the end of the
        // block, as x86 relative jumps count from the next instruction.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 12);
        operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(40193);
        // Only the sign flag is needed to pick the jump's branch; the other subtraction flags are
        // left until after it.
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(temp_seg, eip, operand, sflag);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // commit the instructions executed before the faulting jump
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        // Adding 6 points eip at the jump, which starts after the 6 bytes of the first three
        // instructions.
        cpu.eip += 6;
        cpu.handleProtectedModeException(pe);
        return x86Index;
        }
        // Carry, auxiliary and overflow need the operand before the subtraction (reg2) and the
        // subtrahend (reg1) as well as the result.
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is now either the fall-through address or the target chosen by the jump helper.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.ecx = ecx;
        return x86Index;
    }

    /**
     * The same 12 that execute passes to the eip update and that ends the last position.
     */
    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * One entry per microcode step in execution order; the immediates 20 and 40193 that execute
     * loads appear inline after their steps.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[17];
        microcodes[ 0] =     25;
        microcodes[ 1] =     77;
        microcodes[ 2] =     15;
        microcodes[ 3] =     78;
        microcodes[ 4] =    516;
        microcodes[ 5] =    205;
        microcodes[ 6] =     10;
        microcodes[ 7] =    241;
        microcodes[ 8] =    168;
        microcodes[ 9] =     20;
        microcodes[10] =     16;
        microcodes[11] =    257;
        microcodes[12] =    167;
        microcodes[13] =      2;
        microcodes[14] =    255;
        microcodes[15] =  40193;
        microcodes[16] =    422;
        return microcodes;
    }

    /**
     * Each entry is the byte offset where the x86 instruction owning that microcode ends: 2, 3, 6
     * and 12. The values 2 and 6 match the eip adjustments in the fault paths.
     */
    public int[] getPositions() {
        int[] positions = new int[17];
        positions[ 0] =     2;
        positions[ 1] =     2;
        positions[ 2] =     2;
        positions[ 3] =     2;
        positions[ 4] =     3;
        positions[ 5] =     3;
        positions[ 6] =     3;
        positions[ 7] =     6;
        positions[ 8] =     6;
        positions[ 9] =     6;
        positions[10] =     6;
        positions[11] =     6;
        positions[12] =     6;
        positions[13] =    12;
        positions[14] =    12;
        positions[15] =    12;
        positions[16] =    12;
        return positions;
    }

    /**
     * Gives toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
