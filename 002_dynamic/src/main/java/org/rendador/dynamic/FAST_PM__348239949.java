/*
 * Runs three x86 instructions as one unit: EAX plus 2, a subtract of EBX from that sum kept only
 * for its flags, and a jump with an 8-bit displacement that tests zero, sign and overflow. execute
 * computes the new EAX, the flags and the jump result in locals and then commits them together. If
 * the jump throws a ProcessorException, the first two instructions are committed and the processor
 * handles the exception. The remaining methods return the block's length, its instruction count
 * and its microcode layout as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Template Block
 */
public class FAST_PM__348239949 extends ProtectedModeTemplateBlock
{
    public FAST_PM__348239949()
    {
    }

    /**
     * Always reports 3, which matches getX86Count, whether the jump completes or faults.
     */
    public int execute(Processor cpu)
    {
        int iter = 3;
        int source, destination, index;
        int newEax, difference, minuend;
        boolean auxiliaryCarry, carry, zero, sign, overflow;

        destination = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        source = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        destination = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(destination, source);
        // newEax holds the sum until the end; cpu.eax is not touched before the commit.
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(destination);

        Segment segment = cpu.cs;
        int eip = cpu.eip;

        // Moves eip to the end of this 7-byte block, which is the base for the short jump.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 7);
        // The displacement goes through the byte-immediate loader, unlike the 32-bit form used
        // with longer blocks.
        index = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(75);

        // Reads the sum from newEax, because cpu.eax has not yet been updated.
        destination = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax);
        source = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(destination, source);
        // The operand from before the subtract is needed as a third input to the auxiliary carry,
        // carry and overflow tests.
        minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(destination);
        auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, source, minuend);
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, source);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, source, minuend);
        try {
        // This is the only call guarded by the try; it receives cs, the end-of-block eip, the
        // displacement and three of the flags.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(segment, eip, index, zero, sign, overflow);
        } catch (ProcessorException e) {
        // The flags and EAX are written before handleProtectedModeException so that the handler
        // sees the state after the add and the compare.
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
        cpu.setCarryFlag(carry);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.eax = newEax;
        // 5 is the byte position recorded in getPositions for the compare's microcodes, which
        // leaves eip on the jump that faulted.
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        return iter; }
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
        cpu.setCarryFlag(carry);
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        // The flags are set before eip takes the value returned by the jump step.
        cpu.eip = eip;

        cpu.eax = newEax;
        return iter;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Entries pair index by index with getPositions; entry 12 equals the byte displacement 75
        // given to execute.
        int[] codes = new int[14];
        codes[0] = 152;
        codes[1] = 168;
        codes[2] = 2;
        codes[3] = 20;
        codes[4] = 155;
        codes[5] = 202;
        codes[6] = 152;
        codes[7] = 222;
        codes[8] = 16;
        codes[9] = 167;
        codes[10] = 2;
        codes[11] = 8;
        codes[12] = 75;
        codes[13] = 138;
        return codes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[14];
        // The byte offset for each microcode: 3 for indices 0 to 5, 5 for indices 6 to 9, and 7,
        // the full block length, for indices 10 to 13.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        return positions;
    }
}
