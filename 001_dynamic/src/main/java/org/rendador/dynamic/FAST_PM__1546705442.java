/*
 * Runs a fixed block of four x86 instructions in protected mode against a Processor: a 16-bit push
 * of BP, copying the pushed-to SP into BP, an 8-bit compare of a DS memory byte with 3, and a
 * jump-if-no-carry. Apart from the stack write, execute keeps every result in locals and writes
 * registers and flags back only at the end. Each step that can throw ProcessorException has its
 * own catch, which commits just the instructions already finished, moves EIP past them and passes
 * the fault to handleProtectedModeException. The other methods describe the same block through its
 * length, its instruction count and two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1546705442 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {


    public int execute(Processor __processor) {
    // The same count of 4 is returned on every path, including each fault path.
    int __x86_instructions_count = 4;
        Segment __seg_ss = __processor.ss;
        int __reg_ebp = __processor.ebp;
        // Value for the push, read from the EBP value captured above.
        int __reg0_nef_LOAD0_BP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(__reg_ebp);
        int __reg_esp = __processor.esp;
        try {
            // The stack write uses the old ESP. The lowered ESP is only computed and stored after
            // every later step that can fault, so a failed write leaves ESP unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(__seg_ss, __reg0_nef_LOAD0_BP, __reg_esp);
        } catch (ProcessorException e) {
            // Nothing has completed yet, so EIP stays at the block start and no register is
            // written before the fault is raised.
            __processor.eip += 0;
            __processor.handleProtectedModeException(e);
            return __x86_instructions_count;
        }

        Segment __seg_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__processor.ds);
        // The immediate word 47 goes through the 16-bit address mask before the DS byte read.
        int __addr_mask16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 47));
        int __reg0_nef_LOAD0_MEM_BYTE;
        try {
            // A fault here comes after the push and the BP copy, so the catch rebuilds their ESP
            // and EBP values before committing them.
            __reg0_nef_LOAD0_MEM_BYTE = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__seg_ds, __addr_mask16);
        } catch (ProcessorException e) {
            // commit the push before reporting the fault
            int __esp_new = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(__seg_ss, __reg_esp);
            int __ebp_new = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(__reg_ebp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp_new));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 47));
            __processor.ebp = __ebp_new;
            __processor.esp = __esp_new;
            // 3 is a getPositions value, the end of the second instruction, so EIP is left at the
            // compare whose memory read faulted.
            __processor.eip += 3;
            __processor.handleProtectedModeException(e);
            return __x86_instructions_count;
        }

        // ESP is lowered only now, after the memory read has succeeded.
        int __esp_new_nef_PUSH = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(__seg_ss, __reg_esp);
        int __ebp_new0_nef_STORE0_BP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(__reg_ebp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp_new_nef_PUSH));
        Segment __seg_cs = __processor.cs;
        // The fall-through address is EIP plus the block length of 10, and the jump displacement
        // is relative to it.
        int __eip_next_nef_EIP_UPDATE = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 10);
        // Signed 8-bit displacement: by x86 rules, a taken jump from EIP 0x100 lands at 0x100 + 10
        // - 84 = 0xCE.
        int __reg0_nef_LOAD0_IB = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-84);
        int __reg1_nef_LOAD1_IB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        // The byte minus 3 only feeds the flags; no register or memory receives it. For a byte of
        // 2 the 8-bit subtraction borrows, carry is set, and JNC falls through to EIP + 10.
        int __reg0_nef_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__reg0_nef_LOAD0_MEM_BYTE, __reg1_nef_LOAD1_IB);
        boolean __cflag_nef_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
        int __eip_new_nef_JNC;
        try {
            // The branch helper also receives CS and can throw, so it runs before any flag or
            // register is committed.
            __eip_new_nef_JNC = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(__seg_cs, __eip_next_nef_EIP_UPDATE, __reg0_nef_LOAD0_IB, __cflag_nef_SUB);
        } catch (ProcessorException e) {
            // commit push, mov and compare before reporting the fault
            int __ebp_new = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(__reg_ebp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(__esp_new_nef_PUSH));
            // The flags other than carry are only needed when they are committed, so they are
            // computed here and again after the try.
            boolean __pflag_nef_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
            int __reg_2_nef_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg0_nef_LOAD0_MEM_BYTE);
            boolean __aflag_nef_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_IB, __reg_2_nef_SUB);
            boolean __zflag_nef_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
            boolean __sflag_nef_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
            boolean __oflag_nef_SUB = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_IB, __reg_2_nef_SUB);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor.setOverflowFlag(__oflag_nef_SUB);
            __processor.setSignFlag(__sflag_nef_SUB);
            __processor.setZeroFlag(__zflag_nef_SUB);
            __processor.setAuxiliaryCarryFlag(__aflag_nef_SUB);
            __processor.setParityFlag(__pflag_nef_SUB);
            __processor.setCarryFlag(__cflag_nef_SUB);
            __processor.ebp = __ebp_new;
            __processor.esp = __esp_new_nef_PUSH;
            // 8 is the end of the compare in getPositions, so push, move and compare are committed
            // and EIP is left at the jump.
            __processor.eip += 8;
            __processor.handleProtectedModeException(e);
            return __x86_instructions_count;
        }

        boolean __pflag_nef_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
        int __reg_2_nef_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg0_nef_LOAD0_MEM_BYTE);
        boolean __aflag_nef_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_IB, __reg_2_nef_SUB);
        boolean __zflag_nef_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
        boolean __sflag_nef_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(__reg0_nef_SUB);
        boolean __oflag_nef_SUB = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_IB, __reg_2_nef_SUB);
        // Called on both the fault path and the normal path, before the register writes.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor.setOverflowFlag(__oflag_nef_SUB);
        __processor.setSignFlag(__sflag_nef_SUB);
        __processor.setZeroFlag(__zflag_nef_SUB);
        __processor.setAuxiliaryCarryFlag(__aflag_nef_SUB);
        __processor.setParityFlag(__pflag_nef_SUB);
        __processor.setCarryFlag(__cflag_nef_SUB);
        // EIP takes the helper's result outright instead of being incremented, because the helper
        // was given EIP + 10 as the fall-through address.
        __processor.eip = __eip_new_nef_JNC;
        __processor.ebp = __ebp_new0_nef_STORE0_BP;
        __processor.esp = __esp_new_nef_PUSH;

        return __x86_instructions_count;
    }

    /**
     * Equals the last getPositions value, 0xa.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Prints toString() and then one "index: value" line per microcode, with each value in
     * decimal.
     */
    public String getDisplayString() {
        StringBuilder str1Builder = new StringBuilder();
        str1Builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            str1Builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return str1Builder.toString();
    }

    /**
     * A new array is built on each call. Its 18 entries pair by index with the 18 entries of
     * getPositions.
     */
    public int[] getMicrocodes() {
        return new int [] {
    0x1f,
    0x4,
    0x13,
    0x11,
    0xe,
    0x31,
    0x2f,
    0x1,
    0x16,
    0x1a,
    0x3,
    0x10,
    0x2c,
    0x0,
    0x2,
    0x8,
    0xffffffac,
    0x47,
        };
    }

    /**
     * The four distinct values 1, 3, 8 and 10 match getX86Count. 3 and 8 are the EIP steps used by
     * the fault paths, and 10 equals getX86Length.
     */
    public int[] getPositions() {
        return new int [] {
    0x1,
    0x1,
    0x3,
    0x3,
    0x8,
    0x8,
    0x8,
    0x8,
    0x8,
    0x8,
    0x8,
    0x8,
    0x8,
    0x8,
    0xa,
    0xa,
    0xa,
    0xa,
        };
    }

}
