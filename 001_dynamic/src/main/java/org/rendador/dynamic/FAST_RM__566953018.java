/*
 * Runs a fixed run of four real-mode x86 instructions, seven bytes long, as straight-line Java: a
 * 16-bit add of 4 to SP, SP loaded from BP, a 16-bit pop into BP and a 16-bit return, each built
 * from RealModeUCodeStaticMethods helpers. Register and flag results stay in locals and reach the
 * Processor only at the normal exit or in a fault path. getMicrocodes and getPositions describe
 * the same block as parallel 13-entry tables, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__566953018 extends RealModeTemplateBlock {

    public FAST_RM__566953018() {
        super();
    }

    /**
     * Each step reads locals produced by the step before, so the cpu fields stay untouched until a
     * commit point. On a ProcessorException the block writes back only the state of instructions
     * that finished, advances eip past their bytes and hands the exception to
     * handleRealModeException. x86Count is returned on every path, the fault paths included.
     */
    public int execute(Processor cpu) {
        int x86Count = 4;
        Segment memory = cpu.ss;
        int esp = cpu.esp;
        // ADD SP, 4: the sum becomes the stack pointer in addedEsp, and sum, immediate and
        // loadedSp are kept because the add's flags are derived from them later, not here.
        int loadedSp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedSp, immediate);
        int addedEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
        int ebp = cpu.ebp;
        // The move from BP replaces the stack pointer at once, so after this point the add's
        // result matters only through the flags.
        int storedEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(addedEsp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));

        int popped;
        try {
            // The pop reads from the stack segment at storedEsp and can fault, so BP is not
            // changed until this read and the return's read have both succeeded or failed.
            popped = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(memory, storedEsp);
        } catch (ProcessorException e) {
            // Fault during the pop: the add and the move are complete, so their flags and
            // storedEsp are committed and eip moves 5 bytes, the position reached by the move in
            // getPositions; BP keeps its old value.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedSp);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = storedEsp;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        // The stack pointer after the pop is taken from storedEsp, not from cpu.esp, which still
        // holds the value from before the block.
        int poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(
                RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(storedEsp));

        int returnEip;
        try {
            // The return reads the new instruction pointer from the stack at poppedEsp; a fault
            // here comes after the pop has completed.
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(memory, poppedEsp);
        } catch (ProcessorException e) {
            // Fault during the return: the pop is done, so BP gets the popped value, esp becomes
            // poppedEsp and eip advances 6 bytes, one more than the first fault path, covering the
            // one-byte pop.
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, popped);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedSp);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = newEbp;
            cpu.esp = poppedEsp;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return  x86Count;
        }

        // Normal exit: the return sets eip to the value read from the stack and moves the stack
        // pointer past it, so cpu.eip is assigned outright rather than advanced.
        int returnEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(poppedEsp);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, popped);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedSp);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, reg2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = returnEip;
        cpu.ebp = newEbp;
        cpu.esp = returnEsp;
        return  x86Count;
    }

    /**
     * Byte length of the block; the last entry of getPositions has the same value, 7.
     */
    public int getX86Length() {
        return 7;
    }

    /**
     * Matches the x86Count that execute returns on every path.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * A new array is built on each call, so a caller can change it without affecting later calls;
     * entries pair index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[13];

        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 4;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 31;
        microcodes[7] = 33;
        microcodes[8] = 11;
        microcodes[9] = 17;
        microcodes[10] = 10;
        microcodes[11] = 2;
        microcodes[12] = 32;

        return microcodes;
    }

    /**
     * For each microcode index, the byte offset in the block reached by its instruction; offsets
     * never decrease, and the fault paths in execute use the same offsets, 5 and 6, when advancing
     * eip.
     */
    public int[] getPositions() {
        int[] positions = new int[13];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 7;
        positions[12] = 7;
        return positions;
    }

    /**
     * Lists toString followed by one line per microcode as index, colon and value, for example "0:
     * 19" for the first entry.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
