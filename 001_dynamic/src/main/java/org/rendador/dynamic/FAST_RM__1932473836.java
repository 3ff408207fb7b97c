/*
 * Runs a short real-mode sequence: pushes BX and then CX through SS with 16-bit stack updates,
 * then compares DX with the immediate -1 and takes a JZ. ESP and the flags stay in locals until
 * the end. Either push may throw ProcessorException, and its handler commits only the completed
 * steps, adjusts eip and returns 4. That is the same count the normal path and getX86Count give.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1932473836 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment operand_29;
        Segment operand_12;
        // Both locals hold the same SS reference, one for each push.
        operand_29 = operand_12 = cpu.ss;
        int operand_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        int operand_31;
        int operand_30;
        // ESP is read once, and each push derives its new value from the previous local. cpu.esp
        // is written only on the second fault path or at the end.
        operand_31 = operand_30 = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                operand_12,
                operand_2,
                operand_30);

        } catch (ProcessorException e) {
            // A fault on the first push commits nothing and leaves eip at the block start.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 4;
        }

        int operand_9 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        // operand_27 is ESP after the first push; it is the base for the second write and the
        // value committed if that write faults.
        int operand_27 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(
            operand_31);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(
                operand_29,
                operand_9,
                operand_27);

        } catch (ProcessorException e) {
            cpu.esp = operand_27;
            // eip advances by 1, past the first push only, which matches the leading offsets in
            // getPositions.
            cpu.eip++;
            cpu.handleRealModeException(e);
            return 4;
        }

        int operand_26 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(
            operand_27);

        int operand_14;
        int operand_1;
        int operand_8;
        boolean operand_7;
        // DX minus -1 produces the zero flag that decides the JZ, whose target is eip plus 7 with
        // the byte offset 12 applied. The nested assignments keep the operands and the difference
        // for the remaining flag helpers.
        int operand_3 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(
            RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7),
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12),
            operand_7 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(operand_8 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                operand_14 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx),
                operand_1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(-1))
            )
        );

        // All six flags come from the same difference, and EDX itself is never written back.
        boolean operand_17 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(operand_8);
        boolean operand_6 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(operand_8);
        int operand_0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand_14);
        boolean operand_4 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(operand_8, operand_1, operand_0);

        boolean operand_10 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(operand_8);

        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(operand_8, operand_1, operand_0));
        cpu.setSignFlag(operand_10);
        cpu.setZeroFlag(operand_7);
        cpu.setAuxiliaryCarryFlag(operand_4);
        cpu.setParityFlag(operand_6);
        cpu.setCarryFlag(operand_17);
        // eip is replaced by the JZ result, and ESP receives the value after both pushes.
        cpu.eip = operand_3;
        cpu.esp = operand_26;
        return 4;
    }

    /**
     * 7 matches the length passed to EIP_UPDATE.
     */
    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            25,
            4,
            30,
            4,
            38,
            27,
            -1,
            16,
            36,
            2,
            8,
            12,
            45,
        };
    }

    /**
     * Holds 13 byte offsets paired index by index with getMicrocodes, ending at the block length
     * 7.
     */
    public int[] getPositions()
    {
        return new int[] {
            1,
            1,
            2,
            2,
            5,
            5,
            5,
            5,
            5,
            7,
            7,
            7,
            7,
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i < codes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
