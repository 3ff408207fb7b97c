/*
 * Runs a fixed block of five x86 instructions, 17 bytes in all, against a Processor in protected
 * mode: it moves the word at [bp-52] into ax and stores ax at [bp+0xff1e], stores SS at
 * [bp+0xff20], loads the word at [bp-2], compares it with zero and takes a jnz. Each step that can
 * raise ProcessorException sits in its own try block. On a throw, the handler commits the register
 * and flag state of the steps that finished and moves eip to the failing instruction. It then
 * passes the exception to cpu.handleProtectedModeException and returns early. The microcode and
 * position tables describe the same run step by step.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1645995395 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit path returns this value, and it equals getX86Count.
        int instructionCycles = 5;

        // mov [bp+0xff1e], ax (after loading ax from [bp-52])
        Segment ss = cpu.ss;
        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ebp = cpu.ebp;
        storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(storeAddr, ebp);
        storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(storeAddr, 65310);
        storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(storeAddr);
        int eaxValue = cpu.eax;
        // The load address starts from 0 here rather than from a MEM_RESET result, and is then
        // offset by -52.
        int loadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        loadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(loadAddr, -52);
        loadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(loadAddr);
        int loadedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(loadAddr);
        // eaxStored keeps the upper half of eax with the loaded word merged in, and axValue is
        // read back from it so the store writes the new ax.
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxValue, loadedValue);
        int axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxStored);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSeg, storeAddr, axValue);
        }
        catch (ProcessorException e) {
            storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(storeAddr, ebp);
            storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(storeAddr, 65310);
            storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(storeAddr);
            // The load into ax completed before the store failed, so eax is committed before
            // control passes to the exception handler.
            cpu.eax = eaxStored;
            // An offset of 3 matches the getPositions entries for microcodes 0 to 7, so eip points
            // at the store that faulted.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return instructionCycles;
        }

        // mov [bp+0xff20], ss
        try
        {
            // Reading SS is inside the try, so a failure there takes the same eip+7 path as a
            // failed write.
            int ssValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss);
            Segment ssStoreSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
            int ssStoreAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ssStoreAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ssStoreAddr, ebp);
            ssStoreAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ssStoreAddr, 65312);
            ssStoreAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ssStoreAddr);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ssStoreSeg, ssStoreAddr, ssValue);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eaxStored;
            // The earlier instructions finished, so only eax needs committing, and eip moves 7
            // bytes to this store.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return instructionCycles;
        }

        // load word [bp-2]
        Segment wordLoadSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(wordLoadAddr, ebp);
        wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(wordLoadAddr, -2);
        wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(wordLoadAddr);
        int wordValue;
        try
        {
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordLoadSeg, wordLoadAddr);
        }
        catch (ProcessorException e) {
            wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(wordLoadAddr, ebp);
            wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(wordLoadAddr, -2);
            wordLoadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(wordLoadAddr);
            cpu.eax = eaxStored;
            // At this point flags are still untouched, because the compare has not run yet.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return instructionCycles;
        }

        // cmp word, 0 followed by jnz
        Segment cs = cpu.cs;
        // 17 is the full block length, so nextEip is the fall-through address after the last
        // instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(wordValue, compareValue);
        // zflag is computed before the jump because the jnz helper takes it as an input. The other
        // flags are left until the jump resolves.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int jumpEip;
        try
        {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        }
        catch (ProcessorException e) {
            // The compare completed even though the jump threw, so all six flags are derived from
            // difference and written before the handler runs, and eip moves 15 bytes to the jnz.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, compareValue, subSource);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, compareValue, subSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eaxStored;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return instructionCycles;
        }

        // This is the same flag calculation as in the catch block, repeated for the path where the
        // jump succeeds.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, compareValue, subSource);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, compareValue, subSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // jumpEip is whatever the jnz helper chose from nextEip, the offset 3 and zflag.
        cpu.eip = jumpEip;
        cpu.eax = eaxStored;

        return instructionCycles;
    }

    /**
     * This matches the 17 passed to EIP_UPDATE and the last value in getPositions.
     */
    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * The table holds 39 entries, the same count as getPositions, so entry i of each array
     * describes the same step.
     */
    public int[] getMicrocodes() {
        return new int[] {
                5, 7, 3, -52, 1, 79, 12, 0,
                6, 5, 7, 49, 65310, 1, 21, 0,
                134, 5, 7, 49, 65312, 1, 21, 0,
                5, 7, 3, -2, 1, 9, 27, 0, 16, 36, 0,
                2, 8, 3, 23,
        };
    }

    /**
     * Each value is the byte offset within the block for the matching microcode: 3, 7, 11 and 15
     * are the eip increments used by the exception handlers, and 17 is the block length.
     */
    public int[] getPositions() {
        return new int[] {
                3, 3, 3, 3, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7,
                11, 11, 11, 11, 11, 11, 11, 11, 15, 15, 15, 15,
                15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17,
        };
    }

    /**
     * The output is a toString header followed by one "index: value" line per microcode; for
     * example, entry 3 prints as "3: -52".
     */
    public String getDisplayString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.toString()).append('\n');
        int[] microCodes = this.getMicrocodes();
        for (int i = 0; i < microCodes.length; i++) {
            stringBuilder.append(i).append(": ").append(microCodes[i]).append('\n');
        }

        return stringBuilder.toString();
    }
}
