/*
 * Compares AL with 95 by an 8-bit subtraction and jumps 46 bytes when the result is above, that
 * is, when carry and zero are both clear, covering 4 bytes as 2 instructions. Carry and zero are
 * derived before the jump because it reads them. Parity, auxiliary, sign and overflow are derived
 * after it, and all six flags reach the processor before eip changes. If the jump faults, the
 * flags are still committed and eip moves by 2 before the exception is handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__48239939 extends ProtectedModeTemplateBlock
{
    /**
     * Both paths return 2, matching getX86Count.
     */
    public int execute(Processor __cpu_arg) 
    {
        Segment segment;
        int reg0, linearEIP;

        boolean flag0, flag1, flag2, flag3, flag4;
        int aluOperand00, aluOperand10;
        int aluResult0, aluOperand20;


        segment = __cpu_arg.cs;
        // linearEIP is eip plus the block's 4 bytes and is the base for the displacement of 46
        // loaded next.
        linearEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu_arg.eip, 4);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(46);
        aluOperand00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(__cpu_arg.eax);
        aluOperand10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(95);
        // Worked example: AL of 100 gives 5 with carry and zero clear, so the jump goes to
        // linearEIP plus 46. AL of 95 sets zero, and AL of 50 borrows and sets carry, so control
        // falls through in both cases.
        aluResult0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(aluOperand00, aluOperand10);
        flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(aluResult0);
        flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(aluResult0);

        try { reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(segment, linearEIP, reg0, flag0, flag1); }
        catch (ProcessorException e) {
            flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(aluResult0);
            aluOperand20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(aluOperand00);
            flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(aluResult0, aluOperand10, aluOperand20);
            flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(aluResult0);
            __cpu_arg.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(aluResult0, aluOperand10, aluOperand20));
            __cpu_arg.setSignFlag(flag4);
            __cpu_arg.setZeroFlag(flag1);
            __cpu_arg.setAuxiliaryCarryFlag(flag3);
            __cpu_arg.setParityFlag(flag2);
            __cpu_arg.setCarryFlag(flag0);
            __cpu_arg.eip += 2;
            __cpu_arg.handleProtectedModeException(e);
            return 2;
        }


        flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(aluResult0);
        // aluOperand20 is derived from the original AL and is used only for the auxiliary and
        // overflow flags.
        aluOperand20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(aluOperand00);
        flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(aluResult0, aluOperand10, aluOperand20);
        flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(aluResult0);
        __cpu_arg.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(aluResult0, aluOperand10, aluOperand20));
        __cpu_arg.setSignFlag(flag4);
        __cpu_arg.setZeroFlag(flag1);
        __cpu_arg.setAuxiliaryCarryFlag(flag3);
        __cpu_arg.setParityFlag(flag2);
        __cpu_arg.setCarryFlag(flag0);
        // eip is written after the flags and holds the jump target or the fall-through address.
        __cpu_arg.eip = reg0;

        return 2;
    }


    public FAST_PM__48239939() {
        super();
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Each microcode pairs with the position at the same index, and positions 2 and 4 mark the
     * ends of the two instructions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            34, 26, 95, 16, 44, 2, 8, 46, 98
        };
    }

    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 2, 4, 4, 4, 4
        };
    }
}
