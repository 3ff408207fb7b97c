/*
 * Executes a fixed run of five emulated instructions against a Processor in protected mode. The
 * run increments ECX, XORs EDX with itself, loads a word from DS at a fixed immediate address into
 * EDX, compares ECX with EDX through a subtraction, and takes a jump chosen by that carry. Results
 * stay in locals and are written to cpu only at the end or inside a fault handler, so each exit
 * commits one consistent state. The other methods describe the same block: its length, instruction
 * count and parallel microcode and position lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_153278330 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned unchanged on every exit path, faulting or not.
        int x86Count = 5;

        int temp0, temp1, memWord;
        boolean flag0, flag1, flag2, flag3, flag4;

        // Only the memory load sits inside the try, so a fault there is handled before any
        // register or flag result of the block exists.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1889974);
        try {
            memWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // a faulting load still commits the register and flag updates that precede it

            temp0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));

            // The fault path recomputes ECX+1 and EDX^EDX itself because the normal-path temps are
            // assigned only after the load succeeds.
            temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));

            // Parity, zero and sign come from the XOR result and aux carry from the incremented
            // ECX, while carry and overflow come from helpers that take no operand.
            flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));

            flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));

            flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));

            flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));

            boolean tempFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1889974);
            // Flags and registers are written and eip is advanced by 3 before the exception goes
            // to the processor, so the handler sees the two completed instructions committed; 3 is
            // also the second group value in getPositions.
            cpu.setOverflowFlag(tempFlag);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag3);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);

            cpu.edx = temp1;
            cpu.ecx = temp0;

            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // From here memWord is valid: EDX is XORed with itself, giving zero, and the DX store
        // helper then combines that result with the loaded word.
        temp0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));

        temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx))),
                memWord);

        Segment seg00 = cpu.cs;
        // The jump is based on eip advanced by 14, the same length getX86Length returns, and -53
        // is the immediate passed as its operand.
        int addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int state0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-53);

        int regTmp0, regTmp1, regTmp2;
        // The carry is computed once and used both for the jump decision and for the carry flag
        // written back, so the branch and CF agree; regTmp0, regTmp1 and regTmp2 are kept for the
        // flag helpers that run after the jump.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                regTmp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regTmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(temp0)),
                regTmp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp1));

        int newEip;
        try {
            // If the jump helper faults, the subtraction's flags and the new ECX and EDX are still
            // committed and eip is advanced by 12, the group value just before the last one in
            // getPositions.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg00, addr1, state0, carry);
        } catch (ProcessorException e) {
            int diff;

            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                    diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regTmp0, regTmp1));

            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, regTmp1,
                            regTmp2);

            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            flag1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,
                    regTmp1, regTmp2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag1);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);

            cpu.edx = temp1;
            cpu.ecx = temp0;

            cpu.eip += 12;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int diff;

        // diff is rebuilt from the saved operands, so zero, sign, parity, aux carry and overflow
        // all describe the same subtraction that produced the carry.
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regTmp0, regTmp1));

        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, regTmp1,
                        regTmp2);

        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        flag1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff,
                regTmp1, regTmp2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag1);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the jump result only after the jump helper has returned, so a fault never
        // leaves it half-updated.
        cpu.eip = newEip;
        cpu.edx = temp1;
        cpu.ecx = temp0;
        return x86Count;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions, with 23 entries each; the immediates 1889974 and -53 used in
        // execute appear in this list. A new array is built on each call, so a caller changing it
        // does not affect later calls.
        int[] codes = {203, 54, 205, 170, 220, 217, 41, 209, 191, 14, 229, 1889974, 9, 42, 0, 203, 217, 16, 167, 2, 8,
                -53, 72,};

        return codes;
    }

    public int[] getPositions() {
        // Nondecreasing and grouped per instruction: four entries at 1, five at 3, six at 10, four
        // at 12 and four at 14, the last equal to getX86Length.
        int[] codes = {1, 1, 1, 1, 3, 3, 3, 3, 3, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 14, 14, 14, 14,};

        return codes;
    }

    public String getDisplayString() {
        // Produces toString() followed by one "index: value" line per microcode; for example, the
        // first line after the header reads "0: 203".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
