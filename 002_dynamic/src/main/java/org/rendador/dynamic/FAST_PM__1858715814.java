/*
 * Runs a protected-mode pair of x86 instructions in one call: it subtracts EAX from EBX only to
 * set flags, then takes a short jump when the result is not greater. Both operands are registers,
 * so the jump helper is the only step that can throw. On that fault, every flag is committed and
 * EIP is moved to the jump before handleProtectedModeException runs. On the normal path, flags are
 * written and then EIP takes the helper's result.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1858715814 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int tempInt, tempInt2, tempInt3, tempInt4, tempInt5;
        boolean tempBoolean, tempBoolean1, tempBoolean2, tempBoolean3, tempBoolean4, tempBoolean5;
        Segment tempSeg;

        /* EIP_UPDATE */
        tempSeg = cpu.cs;
        // The fall-through EIP is built from the current EIP and the length of 4, the same value
        // getX86Length returns.
        tempInt = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        /* LOAD0_IB */
        tempInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(56);
        /* LOAD0_EBX */
        tempInt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        /* LOAD1_EAX */
        tempInt2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        /* SUB */
        tempInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt4, tempInt2);
        /* SUB_O32_FLAGS needed by JNG_O8 */
        tempBoolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        // The JNG test reads zero, sign and overflow, so those three are computed before the jump.
        // Under x86 rules, EBX 3 minus EAX 9 gives -6, SF set and OF clear, so the jump is taken
        // to the next EIP plus 56.
        tempBoolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        // tempInt4 is overwritten only after the subtraction has read it, and it then serves as
        // the third operand for the overflow, carry and auxiliary-carry helpers.
        tempInt4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt4);
        tempBoolean2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
        /* JNG_O8 */
        try {
            tempInt = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(tempSeg, tempInt, tempInt3, tempBoolean, tempBoolean1, tempBoolean2);
        } catch (ProcessorException e) {
            // The flags the jump does not read are still computed here, so a faulting jump leaves
            // the first instruction's complete flag result behind.
            tempBoolean3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt4, tempInt2);
            tempBoolean4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
            tempBoolean5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
            cpu.setOverflowFlag(tempBoolean2);
            cpu.setSignFlag(tempBoolean1);
            cpu.setZeroFlag(tempBoolean);
            cpu.setAuxiliaryCarryFlag(tempBoolean5);
            cpu.setParityFlag(tempBoolean4);
            cpu.setCarryFlag(tempBoolean3);
            // The first instruction occupies 2 bytes and has completed, so EIP is advanced to the
            // jump before the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            // This fault exit returns 2, the same count as the normal exit and getX86Count.
            return 2;
        }
        tempBoolean3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt4, tempInt2);
        tempBoolean4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt5);
        tempBoolean5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt5, tempInt2, tempInt4);
        cpu.setOverflowFlag(tempBoolean2);
        cpu.setSignFlag(tempBoolean1);
        cpu.setZeroFlag(tempBoolean);
        cpu.setAuxiliaryCarryFlag(tempBoolean5);
        cpu.setParityFlag(tempBoolean4);
        cpu.setCarryFlag(tempBoolean3);
        // There is no memory operand, so no address reset is needed before EIP is set. The
        // difference itself is discarded.
        cpu.eip = tempInt;

        return 2;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
/*0*/                199,
/*1*/                192,
/*2*/                16,
/*3*/                167,
/*4*/                2,
/*5*/                8,
/*6*/                56,
/*7*/                156
        };
    }

    /**
     * There is one position per microcode entry, eight in all. Four carry 2 and four carry 4,
     * matching the jump-fault EIP step and the block length.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 4, 4, 4, 4};
    }
}
