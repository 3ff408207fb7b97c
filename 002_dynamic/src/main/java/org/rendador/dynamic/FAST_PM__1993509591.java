/*
 * Runs three guest instructions as one step against a Processor. A value built from cpu.ebp and
 * the immediate -1 becomes the new edx, and ecx minus that edx produces six flags. A short
 * conditional jump then picks the next eip from the overflow and sign flags. Results stay in
 * locals and reach cpu only at the end, so the jump, which may throw, decides whether eip gets the
 * jump target or is moved onto the jump and passed to the exception handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1993509591 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nextBlockID = 3;
        // storedEdx stays local until the commit, but the subtraction below reads it through
        // edxOperand, so it already sees the new edx while cpu.edx still holds the old one.
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), -1)));
        Segment seg0 = cpu.cs;
        // nextEip is built from the current eip and the block length 7, the same value
        // getX86Length returns, so the jump starts from the address after the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int edxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(storedEdx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxValue, edxOperand);
        // The unchanged ecx is kept as minuend because the overflow, carry and auxiliary-carry
        // helpers need the original operand as well as the difference.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxValue);
        // Overflow and sign are worked out before the try because the jump takes them as its
        // condition; the other four flags are computed on each path afterwards.
        boolean overflowResult, overflow = overflowResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxOperand, minuend);
        boolean signResult, sign = signResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            int jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg0, nextEip, jumpOffset, overflow, sign);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, edxOperand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxOperand, minuend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eip = jumpTarget;
            cpu.edx = storedEdx;
            return nextBlockID;
        } catch (ProcessorException e0) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, edxOperand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxOperand, minuend);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The fault path still commits every flag and the new edx, so the first two
            // instructions stay done; only eip differs from the normal path.
            cpu.edx = storedEdx;
            // point eip at the faulting instruction
            cpu.eip += 5;
            // Example: a block starting at eip 0x1000 reaches the handler with eip 0x1005, where
            // positions place the third instruction; nextBlockID 3 is returned as on the normal
            // path.
            cpu.handleProtectedModeException(e0);
            return nextBlockID;
        }
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Returns 15 entries, the same count as getPositions, in a new array on every call.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[15];
        ucodes[0] = 0x00000005;
        ucodes[1] = 0x00000138;
        ucodes[2] = 0x00000003;
        ucodes[3] = 0xffffffff;
        ucodes[4] = 0x0000004f;
        ucodes[5] = 0x000000d1;
        ucodes[6] = 0x00000000;
        ucodes[7] = 0x000000cb;
        ucodes[8] = 0x000000d9;
        ucodes[9] = 0x00000010;
        ucodes[10] = 0x000000a7;
        ucodes[11] = 0x00000002;
        ucodes[12] = 0x00000008;
        ucodes[13] = 0x00000006;
        ucodes[14] = 0x00000095;

        return ucodes;
    }

    /**
     * Positions never decrease and take three distinct values, 3, 5 and 7, matching getX86Count's
     * 3. The last equals getX86Length's 7, and 5 is the amount the fault path adds to eip.
     */
    public int[] getPositions() {
        int[] positions = new int[15];
        positions[0] = 0x00000003;
        positions[1] = 0x00000003;
        positions[2] = 0x00000003;
        positions[3] = 0x00000003;
        positions[4] = 0x00000003;
        positions[5] = 0x00000003;
        positions[6] = 0x00000003;
        positions[7] = 0x00000005;
        positions[8] = 0x00000005;
        positions[9] = 0x00000005;
        positions[10] = 0x00000005;
        positions[11] = 0x00000007;
        positions[12] = 0x00000007;
        positions[13] = 0x00000007;
        positions[14] = 0x00000007;

        return positions;
    }
}
