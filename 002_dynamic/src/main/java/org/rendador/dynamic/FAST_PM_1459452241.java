/*
 * Runs a fixed two-instruction protected-mode sequence in one call. It subtracts 7 from EBP only
 * to derive flags, then resolves the jump target through the JNZ helper, passing the zero flag of
 * that difference. The arithmetic happens first. The jump helper runs inside a try, and on both
 * the normal and the exception path all six arithmetic flags are committed to the Processor before
 * EIP is updated. The getters report the 5-byte length, the count of 2, and fixed microcode and
 * position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1459452241 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Both exits return 2, the same count getX86Count reports, even when the jump throws.
        int x86Count = 2;
        int neip;
        int immediate;
        int target;
        int result;
        int operand2;
        int operand1;
        int operand0;
        boolean condition5;
        boolean condition4;
        boolean condition3;
        boolean condition2;
        boolean condition1;
        boolean condition0;
        Segment cs = cpu.cs;
        // neip is EIP advanced by the whole 5-byte block; it goes to the jump helper together with
        // the 8-bit immediate 19.
        neip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
        operand0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        operand1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(operand0, operand1);
        // Only the zero flag is computed before the try, because the helper needs it; the catch
        // can still read it after a throw.
        condition3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        try
        {
                target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, neip, immediate, condition3);
        }
        catch (ProcessorException pe)
        {
        // The subtraction has completed when the jump throws, so its flags are derived and
        // committed here before the exception is passed to the Processor.
        operand2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand0);
        condition0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(operand2, operand1);
        condition1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        condition2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        condition4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        condition5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        cpu.setOverflowFlag(condition5);
        cpu.setSignFlag(condition4);
        cpu.setZeroFlag(condition3);
        cpu.setAuxiliaryCarryFlag(condition2);
        cpu.setParityFlag(condition1);
        cpu.setCarryFlag(condition0);
        // Adding 3, the first end offset in getPositions, moves EIP past the subtraction only,
        // leaving it on the jump that threw.
        cpu.eip = cpu.eip + 3;
        cpu.handleProtectedModeException(pe);
        return x86Count;
        }
        // On the normal path, EBP is never assigned, so the difference affects only the flags.
        operand2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(operand0);
        condition0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(operand2, operand1);
        condition1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        condition2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        condition4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        condition5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, operand1, operand2);
        cpu.setOverflowFlag(condition5);
        cpu.setSignFlag(condition4);
        cpu.setZeroFlag(condition3);
        cpu.setAuxiliaryCarryFlag(condition2);
        cpu.setParityFlag(condition1);
        cpu.setCarryFlag(condition0);
        // EIP takes the helper's target; neip reaches EIP only through that value.
        cpu.eip = target;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] array = new int[9];
        array[0] = 241;
        array[1] = 168;
        array[2] = 7;
        array[3] = 16;
        array[4] = 167;
        array[5] = 2;
        array[6] = 8;
        array[7] = 19;
        array[8] = 23;
        return array;
    }

    /**
     * Each entry lines up with the same index in getMicrocodes. The values 3 and 5 are the offsets
     * the code uses: 3 in the exception path and 5 as the block length.
     */
    public int[] getPositions()
    {
        int[] array = new int[9];
        array[0] = 3;
        array[1] = 3;
        array[2] = 3;
        array[3] = 3;
        array[4] = 3;
        array[5] = 5;
        array[6] = 5;
        array[7] = 5;
        array[8] = 5;
        return array;
    }
}
