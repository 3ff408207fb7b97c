/*
 * Runs a protected-mode block counted as five x86 instructions: EBP minus 11 with full 32-bit
 * flags, ESI loaded from EBX with its low 16 bits then set to 32, and a jump-if-not-sign with a
 * 32-bit displacement. Every result stays in locals until the branch helper has succeeded, because
 * that is the only call wrapped in a try. After it succeeds, the flags, EIP, ESI and EBP are
 * written back to the Processor. If it throws, the catch commits every earlier result and moves
 * EIP up to the jump before calling handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1573991538 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {


    public int execute(Processor __processor) {
    int __x86_instructions_count = 5;
        // EBP is read once. The same value feeds the subtraction and, through reg2, the carry,
        // auxiliary and overflow flags.
        int __reg_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(__processor.ebp);
        int __reg1_nef_LOAD1_ID = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        // Example: EBP 5 gives 5 - 11 = -6 (0xFFFFFFFA), so sign is set and by x86 JNS rules no
        // jump happens. EBP 20 gives 9 with sign clear, so the jump is taken.
        int __reg0_nef_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__reg_ebp, __reg1_nef_LOAD1_ID);
        int __ebp_new_nef_STORE0_EBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__reg0_nef_SUB);

        int __reg_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__processor.ebx);
        int __esi_new_nef_STORE0_ESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(__reg_ebx);
        int __reg0_nef_LOAD0_IW = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32);
        // The ESI value from EBX is merged with the 16-bit immediate 32, replacing only its low
        // half.
        int __esi_new0_nef_STORE0_SI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(__esi_new_nef_STORE0_ESI, __reg0_nef_LOAD0_IW);

        Segment __seg_cs = __processor.cs;
        // Fall-through is EIP plus the 17-byte block length. A taken jump from EIP 0x1000 lands at
        // 0x1000 + 17 + 2497 = 0x19D2.
        int __eip_next_nef_EIP_UPDATE = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 17);
        int __reg0_nef_LOAD0_ID = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2497);
        // Only the sign flag is needed before the jump; the other flags are computed on whichever
        // path commits them.
        boolean __sflag_nef_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__reg0_nef_SUB);
        int __eip_new_nef_JNS;
        try {
            __eip_new_nef_JNS = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(__seg_cs, __eip_next_nef_EIP_UPDATE, __reg0_nef_LOAD0_ID, __sflag_nef_SUB);
        } catch (ProcessorException e) {
            // commit the sub and the esi update before reporting the fault
            int __ebp_new = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(__reg0_nef_SUB);
            // Rebuilt from processor.ebx, which this block never changes, so it equals the value
            // computed before the try.
            int __esi_new = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__processor.ebx)), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32));
            int __reg_2_nef_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg_ebp);
            // Carry uses the original EBP and 11, not the result: EBP 5 borrows against 11, so
            // carry is set.
            boolean __cflag_nef_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__reg_2_nef_SUB, __reg1_nef_LOAD1_ID);
            boolean __pflag_nef_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__reg0_nef_SUB);
            boolean __aflag_nef_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_ID, __reg_2_nef_SUB);
            boolean __zflag_nef_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__reg0_nef_SUB);
            __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_ID, __reg_2_nef_SUB));
            __processor.setSignFlag(__sflag_nef_SUB);
            __processor.setZeroFlag(__zflag_nef_SUB);
            __processor.setAuxiliaryCarryFlag(__aflag_nef_SUB);
            __processor.setParityFlag(__pflag_nef_SUB);
            __processor.setCarryFlag(__cflag_nef_SUB);
            __processor.esi = __esi_new;
            __processor.ebp = __ebp_new;
            // 11 is the last getPositions value below the length 17, so EIP is left at the start
            // of the jump that faulted.
            __processor.eip += 11;
            __processor.handleProtectedModeException(e);
            return __x86_instructions_count;
        }

        int __reg_2_nef_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg_ebp);
        boolean __cflag_nef_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__reg_2_nef_SUB, __reg1_nef_LOAD1_ID);
        boolean __pflag_nef_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__reg0_nef_SUB);
        boolean __aflag_nef_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_ID, __reg_2_nef_SUB);
        boolean __zflag_nef_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__reg0_nef_SUB);
        __processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg0_nef_SUB, __reg1_nef_LOAD1_ID, __reg_2_nef_SUB));
        __processor.setSignFlag(__sflag_nef_SUB);
        __processor.setZeroFlag(__zflag_nef_SUB);
        __processor.setAuxiliaryCarryFlag(__aflag_nef_SUB);
        __processor.setParityFlag(__pflag_nef_SUB);
        __processor.setCarryFlag(__cflag_nef_SUB);
        // The helper was given EIP + 17 as fall-through, so its result replaces EIP instead of
        // being added.
        __processor.eip = __eip_new_nef_JNS;
        __processor.esi = __esi_new0_nef_STORE0_SI;
        __processor.ebp = __ebp_new_nef_STORE0_EBP;

        return __x86_instructions_count;
    }

    /**
     * Equals the last getPositions value, 0x11.
     */
    public int getX86Length() {
        return 17;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Prints toString() and then one "index: value" line per microcode, in decimal.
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
     * A new array is built on each call. Its 19 entries pair by index with the 19 entries of
     * getPositions.
     */
    public int[] getMicrocodes() {
        return new int [] {
    0x30,
    0x4d,
    0x28,
    0x4e,
    0xc7,
    0xcf,
    0xd,
    0x20,
    0x28,
    0xf1,
    0xa8,
    0xb,
    0x10,
    0x101,
    0xa7,
    0x2,
    0xff,
    0x9c1,
    0x1a6,
        };
    }

    /**
     * The five distinct values 2, 4, 8, 11 and 17 match getX86Count. 11 is the fault-path EIP
     * step, and 17 equals getX86Length.
     */
    public int[] getPositions() {
        return new int [] {
    0x2,
    0x2,
    0x2,
    0x2,
    0x4,
    0x4,
    0x8,
    0x8,
    0x8,
    0xb,
    0xb,
    0xb,
    0xb,
    0xb,
    0xb,
    0x11,
    0x11,
    0x11,
    0x11,
        };
    }

}
