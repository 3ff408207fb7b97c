/*
 * Runs a fixed run of three protected-mode instructions directly against a Processor: a word at a
 * DS-relative immediate address is read, incremented and written back; 10 is subtracted from EBP;
 * and a branch is taken on the sign flag. Intermediate values stay in local variables and reach
 * the processor only at commit points. On a fault, only the work of instructions before the
 * faulting one is written back. The metadata getters describe the same block: its total byte
 * length, its instruction count, its microcode list and a parallel list of byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;

public class FAST_PM_46151753
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    /**
     * Every path returns 3, whether the block completes or a ProcessorException is passed to
     * handleProtectedModeException. On success EIP becomes whatever the JNS helper returns; on a
     * fault EIP is left at the start of the faulting instruction.
     */
    public int execute (Processor processor) {
        int temp_int0;
        org.rendador.emulator.processor.Segment temp_seg1;
        int temp_addr0;
        boolean temp_sflag_cond0;
        org.rendador.emulator.processor.Segment temp_seg0;
        int temp_int2;
        int temp_int1;
        boolean temp_aflag_cond0;
        int temp_int0_2;
        boolean temp_pflag_cond0;
        boolean temp_cflag_cond0;
        int temp_int2_2;
        boolean temp_oflag_cond0;
        int temp_int1_2;
        boolean temp_zflag_cond0;
        int temp_int3;
        int temp_int4;
        int temp_int5;
        // The segment and address are resolved once and shared by the load and the store, so both
        // touch the same word.
        temp_seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        temp_addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678966);
        try {
            // The load, increment and store are nested in one call inside the try, so a fault in
            // either memory access happens before any register is changed.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg0, temp_addr0, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg0, temp_addr0)));
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // The faulting instruction is the first in the block and nothing has been committed
            // yet, so EIP stays at the block's start.
            processor.eip += 0;
            processor.handleProtectedModeException(ex);
            return 3;
        }
        temp_int0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        temp_int1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
        temp_int2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_int0, temp_int1);
        // The new EBP is only held in a local here; processor.ebp is not assigned until the branch
        // has either succeeded or faulted.
        temp_int0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_int2);
        temp_seg1 = processor.cs;
        // The helper receives the current EIP and the full block length of 16; it does not receive
        // the length of the branch alone.
        temp_int1_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16);
        temp_int2_2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19406);
        // Only the sign flag is derived before the branch because JNS consumes it; the other five
        // flags are computed afterwards from the same SUB operands.
        temp_sflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_int2);
        try {
            temp_int3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(temp_seg1, temp_int1_2, temp_int2_2, temp_sflag_cond0);
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // the SUB has completed, so its EBP and flag results are committed before the fault is raised
            temp_int5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_int2);
            // Flag derivation here mirrors the success path step for step, so any change to one
            // path must be copied to the other.
            temp_int4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_int0);
            temp_cflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_int4, temp_int1);
            temp_pflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_int2);
            temp_aflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int2, temp_int1, temp_int4);
            temp_zflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_int2);
            temp_oflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int2, temp_int1, temp_int4);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(temp_oflag_cond0);
            processor.setSignFlag(temp_sflag_cond0);
            processor.setZeroFlag(temp_zflag_cond0);
            processor.setAuxiliaryCarryFlag(temp_aflag_cond0);
            processor.setParityFlag(temp_pflag_cond0);
            processor.setCarryFlag(temp_cflag_cond0);
            processor.ebp = temp_int5;
            // Per getPositions, the first two instructions end at byte 10, so EIP is moved to the
            // start of the faulting branch before the handler runs.
            processor.eip += 10;
            processor.handleProtectedModeException(ex);
            return 3;
        }
        // CF uses a value derived from the original EBP (temp_int0) together with the subtrahend
        // 10. PF and ZF use only the result; AF and OF use the result, the subtrahend and that
        // derived value.
        temp_int4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_int0);
        temp_cflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_int4, temp_int1);
        temp_pflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_int2);
        temp_aflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int2, temp_int1, temp_int4);
        temp_zflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_int2);
        temp_oflag_cond0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int2, temp_int1, temp_int4);
        // No flag helpers run for the word increment, so every flag written below comes from the
        // SUB.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(temp_oflag_cond0);
        processor.setSignFlag(temp_sflag_cond0);
        processor.setZeroFlag(temp_zflag_cond0);
        processor.setAuxiliaryCarryFlag(temp_aflag_cond0);
        processor.setParityFlag(temp_pflag_cond0);
        processor.setCarryFlag(temp_cflag_cond0);
        // The JNS helper's result is committed here, which may be either the branch target or the
        // fall-through address.
        processor.eip = temp_int3;
        processor.ebp = temp_int0_2;
        return 3;
    }

    /**
     * Byte length of all three instructions together; equals the last entry of getPositions.
     */
    public int getX86Length () {
        return 16;
    }

    /**
     * Instruction count; the same value execute returns on each path.
     */
    public int getX86Count () {
        return 3;
    }

    /**
     * Microcode stream for the block, 18 entries kept parallel to getPositions. The values
     * 2678966, 10 and 19406 also appear as the immediates used in execute.
     */
    public int[] getMicrocodes () {
        return new int[] { 14, 229, 2678966, 9, 54, 21, 56, 0, 241, 168, 10, 16, 257, 167, 2, 255, 19406, 422 };
    }

    /**
     * Entry i belongs to microcode i: eight entries of 7, six of 10 and four of 16, matching the
     * instruction ends implied by the fault path's advance of 10 and the length 16.
     */
    public int[] getPositions () {
        return new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 16, 16, 16, 16 };
    }

    /**
     * Builds toString() followed by one "index: value" line per microcode, so the first line after
     * the header reads "0: 14".
     */
    public String getDisplayString () { StringBuilder sb = new StringBuilder(); sb.append(toString()).append('\n'); int[] ucodes = getMicrocodes(); for (int i=0; i<ucodes.length; i++) {sb.append(i).append(": ").append(ucodes[i]).append('\n'); } return sb.toString(); }
}
